/*
 * Runs the game on its own thread over a full-screen canvas. Each pass of run() calls the frame
 * update while holding the canvas lock, then repaints, then waits for the rest of an 83 ms frame.
 * Key presses set bits in the shared static keyMask, which Unit reads on each tick. hideNotify
 * pauses the loop and clears keyMask. stopThread ends the loop by nulling the static thread field,
 * which run() compares against its own thread.
 */
package unnamed;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends FullCanvas implements Runnable
{

	public GameCanvas()
	{
		setFullScreenMode(true);
	}

	public final synchronized void startThread()
	{
		thread = new Thread(this);
		thread.start();
	}

	public final synchronized void stopThread()
	{
		thread = null;
		notify();
	}

	public final static synchronized void pause()
	{
		paused = true;
	}

	public final synchronized void resume()
	{
		paused = false;
		notify();
	}

	public final synchronized void paint(Graphics g)
	{
		g.setClip(0, 0, 176, 208);
		__.a(g);
	}

	public final void run()
	{
		Thread t = Thread.currentThread();
		// The loop ends once stopThread or a later startThread replaces the thread field. The
		// second check after the update keeps a stopped thread from repainting.
		while (t == thread)
		{
			while (paused && t == thread)
				synchronized (this)
				{
					try
					{
						wait();
					}
					catch (Exception ignored)
					{
					}
				}

			if (paused)
				continue;
			long now = System.currentTimeMillis();
			synchronized (this)
			{
				__.a();
			}
			if (t != thread)
				break;
			repaint();
			serviceRepaints();
			long elapsed;
			// keep a frame at about 83 ms
			if ((elapsed = System.currentTimeMillis() - now) < 83L)
			{
				synchronized (this)
				{
					try
					{
						wait(83L - elapsed);
					}
					catch (Exception ignored)
					{
					}
				}
			} else
			{
				Thread.yield();
			}
		}
	}

	/**
	 * Maps the MIDP game actions UP, DOWN, RIGHT, LEFT and FIRE to bits 1, 2, 8, 4 and 16. The
	 * keys '*', '#', '7', '9', '0', '1' and '3' get higher bits. Game actions are tested first,
	 * each key yields one bit, and an unmapped key yields 0.
	 */
	public final static int getKeyMask(int k)
	{
		int ga;
		if ((ga = ((Canvas) __.canvas).getGameAction(k)) == 1)
			return 1;
		if (ga == 6)
			return 2;
		if (ga == 5)
			return 8;
		if (ga == 2)
			return 4;
		if (ga == 8)
			return 16;
		if (k == 42)
			return 512;
		if (k == 35)
			return 2048;
		if (k == 55)
			return 128;
		if (k == 57)
			return 256;
		if (k == 48)
			return 1024;
		if (k == 49)
			return 32;
		if (k == 51)
			return 64;
		return 0;
	}

	public final synchronized void keyPressed(int k)
	{
		if (k == -6)
		{
			__.b(0);
		} else
		{
			if (k == -7)
			{
				__.b(1);
				return;
			}
			keyMask |= getKeyMask(k);
			__.a(k);
		}
	}

	public final void keyReleased(int k)
	{
		keyMask &= ~getKeyMask(k);
	}

	public final void hideNotify()
	{
		pause();
		__.b();
		// Cleared so that no key stays held while the canvas is hidden, since no release event may
		// arrive.
		keyMask = 0;
	}

	public final void showNotify()
	{
		resume();
		__.applyMusicSetting();
		__.requestHudRedraw();
	}

	public static int keyMask;
	private volatile static Thread thread;
	private volatile static boolean paused;
}
