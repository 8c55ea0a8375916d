/*
 * Runs a fixed-rate game loop on a full-screen canvas: start() spawns a thread running run(),
 * which each frame calls __.a() under the canvas lock, repaints synchronously, then waits out the
 * rest of an 83 ms frame. stop() clears gameThread to end the loop, and pause()/resume() toggle a
 * flag the loop waits on. Key events fold game actions and number keys into the keyState bit mask.
 * Hiding and showing the canvas pause and resume the loop.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import unnamed.__;

public final class GameScreen extends FullCanvas implements Runnable {
    /**
     * Bit mask of held keys built from keyToMask, e.g. UP=1, DOWN=2, LEFT=4, RIGHT=8, FIRE=16.
     */
    public static int keyState;
    private static volatile Thread gameThread;
    private static volatile boolean paused;
    
    public GameScreen() {
        setFullScreenMode(true);
    }
    
    /**
     * A second call replaces gameThread, so the older thread leaves its loop at its next check.
     */
    public final synchronized void start() {
        gameThread = new Thread(this);
        gameThread.start();
    }
    
    public final synchronized void stop() {
        gameThread = null;
        // Wakes a loop waiting on pause or frame delay so it sees the change and exits.
        notify();
    }
    
    public static synchronized void pause() {
        paused = true;
    }
    
    public final synchronized void resume() {
        paused = false;
        notify();
    }
    
    public final synchronized void paint(Graphics g) {
        g.setClip(0, 0, 176, 208);
        __.a(g);
    }
    
    public final void run() {
        Thread thread = Thread.currentThread();
        while (thread == gameThread) {
            while (paused && thread == gameThread) {
                synchronized (this) {
                    try {
                        wait();
                    } catch (Exception exception) {}
                }
            }
            // Reached when the pause wait ended because the thread was replaced; continue lets the
            // outer test exit.
            if (paused) {
                continue;
            }
            long start = System.currentTimeMillis();
            synchronized (this) {
                __.a();
            }
            // A stop during the update skips painting.
            if (thread != gameThread) {
                break;
            }
            repaint();
            serviceRepaints();
            // Keep each frame at least 83 ms long
            long elapsed = System.currentTimeMillis() - start;
            // A 30 ms frame waits 53 ms; longer frames only yield.
            if (elapsed < 83L) {
                synchronized (this) {
                    try {
                        wait(83L - elapsed);
                    } catch (Exception exception) {}
                }
                continue;
            }
            Thread.yield();
        }
    }
    
    /**
     * Game actions are tested first, so a key with an action never reaches the numeric checks;
     * unmatched keys give 0.
     */
    public static final int keyToMask(int keyCode) {
        int gameAction = ((Canvas) __.canvas).getGameAction(keyCode);
        if (gameAction == 1) {
            return 1;
        }
        if (gameAction == 6) {
            return 2;
        }
        if (gameAction == 5) {
            return 8;
        }
        if (gameAction == 2) {
            return 4;
        }
        if (gameAction == 8) {
            return 16;
        }
        if (keyCode == 42) {
            return 512;
        }
        if (keyCode == 35) {
            return 2048;
        }
        if (keyCode == 55) {
            return 128;
        }
        if (keyCode == 57) {
            return 256;
        }
        if (keyCode == 48) {
            return 1024;
        }
        if (keyCode == 49) {
            return 32;
        }
        if (keyCode == 51) {
            return 64;
        }
        return 0;
    }
    
    public final synchronized void keyPressed(int keyCode) {
        // Soft keys go to __.b and never enter keyState.
        if (keyCode == -6) {
            __.b(0);
            return;
        }
        if (keyCode == -7) {
            __.b(1);
            return;
        }
        keyState |= keyToMask(keyCode);
        __.a(keyCode);
    }
    
    public final void keyReleased(int keyCode) {
        keyState &= ~keyToMask(keyCode);
    }

    public final void hideNotify() {
        pause();
        __.b();
        // Clearing the mask leaves no key set after hiding.
        keyState = 0;
    }
    
    public final void showNotify() {
        resume();
        __.applyMusicSetting();
        __.requestHudRedraw();
    }
}
