/*
 * Runs a slot-based screen system on a 128 by 128 canvas. Up to eight screens live in slots, and
 * the type code of each slot in v_2 chooses, through four switch tables, how that screen is drawn,
 * ticked and given keys and softkeys. Only the screen in N gets ticks and input, and none does
 * while a 12-tick transition counts down in a_10; when the count reaches zero, the stored target
 * and argument go to m_3 through n. A screen finishes by sending a result to the owner saved in
 * d_2, which goes to n at once with no transition. State for each type (carousel position, page
 * scroll, debriefing counters) sits in shared static fields, so only one screen of each type keeps
 * a consistent state at a time.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class __ extends MIDlet
{
    private static int[] p = new int[66];
    private static short[][] d = new short[22][];
    private static final byte[] v = new byte[11];
    private static final Object[] a_9 = new Object[11];
    private static final short[][] e = new short[2][];
    private static final byte[][] c = new byte[2][];
    public static final int[] c_2 = {1};
    private static final int[] r = new int[6];
    private static final String[] b_4 = {"Resume", "New Game", "Settings", "Help", "Credits", "Exit"};
    private static final int[] s = {0, 1, 2, 3, 4, 5};
    private static final int[] t = {41, 42, 43};
    private static final int[] u = {97, 98, 99};
    /**
     * Slot of the active screen, or -1 when there is none.
     */
    private static int N;
    private static int O;
    /**
     * Ticks left in the pending transition. O holds its effect, P its target and Q the argument
     * that n receives once this reaches zero.
     */
    public static int a_10;
    private static int P;
    private static int Q;
    /**
     * Type code of each slot. 0 marks a free slot, so every screen type must be nonzero.
     */
    private static final int[] v_2 = new int[8];
    /**
     * Owner of each slot, the target that p sends results to. E resets it to -1.
     */
    public static final int[] d_2 = new int[8];
    private static String a_11;
    private static String[] d_3;
    private static int[] w;
    /**
     * Carousel entry the user has moved to. It is not bounded when changed and is only reduced to
     * an index through j when read.
     */
    private static int R;
    private static int S;
    /**
     * Current carousel position in 16.16 fixed point, moving toward R << 16.
     */
    public static int b_5;
    /**
     * Softkey labels of framed screens, indexed by slot and then by softkey. Softkey 0 is drawn in
     * the bottom-left corner and softkey 1 in the bottom-right; b_6 holds the matching results,
     * with -1 meaning none.
     */
    private static String[][] a_12 = new String[8][2];
    private static int[][] b_6 = new int[8][2];
    /**
     * Child slot of each framed screen, or -1 when it has none.
     */
    private static int[] x = new int[8];
    private static String b_7;
    /**
     * Intro ticks shared by all framed screens. Below 12, a wipe is drawn and input is held back.
     */
    private static int T;
    private static String[] e_2;
    private static String[] f;
    private static int U;
    private static int V;
    private static int W;
    /**
     * True when the current page was laid out with a scroll bar.
     */
    private static boolean d_4;
    private static int X;
    private static int Y;
    /**
     * Scroll offset of the scrolling text in 16.16 lines. It starts negative, so the text rises in
     * from below.
     */
    private static int Z;
    private static int aa;
    /**
     * Debriefing stage. ac counts ticks within a pause, and ad, ae, af and ag are the counts shown
     * so far.
     */
    private static int ab;
    private static int ac;
    private static int ad;
    private static int ae;
    private static int af;
    private static int ag;
    public static int c_4;
    public static int d_5;
    public static int e_3;
    public static String[] a_13;
    public static int f_2;
    private static final String[] g = {"JUDGEDREDD", "TELEPORTER", "KEYMASTER", "GERONIMO", "WARPNOW"};
    private static final int[] y = new int[5];
    private static int[] z = new int[32];
    private static final int[] A = new int[16];
    private static final short[][] f_3 = new short[4][];
    private static short[] s_2;
    private static short[] t_2;
    public static int g_2;
    public static int h_3;
    public static int i_3;
    public static int j;
    private static int[] B = new int[2];
    public static int l;
    public static b a_20;
    public static int m;
    public static int n;
    public static int o;
    public static int p_2;
    public static int q_2;
    public static int r_2;
    public static int s_3;
    public static int u_2;
    public static short[] a_21;
    public static b c_9;
    public static int w_2;
    public static int x_2;
    private static int ay;
    /**
     * y_2 must be declared before the fields below, because static initialisers run in textual
     * order. With y_2 = 2, z_2 and B_2 are 64, A_2 is 224, and C and D are 2097152 (32 in 16.16).
     * They are computed once at class load, so later changes to y_2 don't reach them.
     */
    public static int y_2 = 2;
    public static final int z_2 = 128 / __.y_2;
    public static int A_2 = __.y_2 * 112;
    public static int B_2 = 128 / __.y_2;
    public static int C = 4194304 / __.y_2;
    public static int D = 4194304 / __.y_2;
    private static int[] E = new int[15];
    public static byte[] m_3;
    public static int F;
    public static int G;
    public static int H;

    // No screen is active.
    private static void w()
    {
        N = -1;
    }

    // Replaces the active screen, releasing the previous one.
    private static void p_2(int screen)
    {
        // Freeing through s_2 also frees a framed screen's child before the new slot becomes
        // active.
        if (N != -1)
        {
            s_2(N);
        }
        N = screen;
    }

    /**
     * Draws the active screen and then the transition overlay on top of it. The overlay step 13 -
     * a_10 runs from 1 to 12 as a_10 counts down from 12.
     */
    private static void b(Graphics graphics)
    {
        if (N != -1)
        {
            a(N, graphics);
        }
        if (a_10 > 0)
        {
            a(graphics, O, 13 - a_10, 12);
        }
    }

    /**
     * Softkeys go to the active screen's handler b_4 and are dropped during a transition or when
     * no screen is active. The handled flag returned by b_4 is not used here.
     */
    private static void q_2(int key)
    {
        if (a_10 <= 0 && N != -1)
        {
            b_4(N, key);
        }
    }

    /**
     * Other keys go through o under the same conditions.
     */
    private static void r_2(int key)
    {
        if (a_10 <= 0 && N != -1)
        {
            o(N, key);
        }
    }

    // Advances the pending transition, or ticks the active screen.
    private static void x()
    {
        // The active screen is not ticked while a transition runs. The tick that brings a_10 to
        // zero performs n(P, Q), and ticking resumes on the next tick.
        if (a_10 > 0)
        {
            if (--a_10 == 0)
            {
                n(P, Q);
            }
            return;
        }
        if (N != -1)
        {
            t_2(N);
        }
    }

    /**
     * Both finished transitions and screen results from p end here.
     */
    private static void n(int target, int argument)
    {
        m_3(target, argument);
    }

    // Draws a softkey label at the given corner.
    private static final void a(Graphics graphics, String label, int x, int y, int anchor)
    {
        int font;
        int width = a(font = s(29), label);
        // The anchor bits are Graphics constants, with 8 for RIGHT and 0x20 for BOTTOM. A
        // right-anchored label moves left by its width plus 2, so text drawn BOTTOM|LEFT (36) ends
        // 2 px short of x; a label 30 px wide at x 128 starts at 96. Other labels move 2 px right,
        // and bottom-anchored ones also move 2 px up.
        if ((anchor & 8) != 0)
        {
            x -= 2 + width;
        }
        else
        {
            x += 2;
        }
        if ((anchor & 0x20) != 0)
        {
            y -= 2;
        }
        graphics.setColor(16777215);
        a(font, graphics, label, x, y, 36);
    }

    private static void a(Graphics graphics, int action, String label, int side)
    {
        // Side 8 draws at the bottom-right corner (128, 128) anchored BOTTOM|RIGHT, and side 4 at
        // the bottom-left anchored BOTTOM|LEFT. Any other side draws nothing.
        if (side == 8)
        {
            a(graphics, label, 128, 128, 40);
            return;
        }
        if (side == 4)
        {
            a(graphics, label, 0, 128, 36);
        }
    }

    // Starts a timed transition to the given target.
    private static void a_9(int target, int argument, int effect)
    {
        O = effect;
        P = target;
        Q = argument;
        // Twelve ticks, matching the countdown in x() and the overlay steps in b.
        a_10 = 12;
    }

    public static final void a_10(int target, int argument)
    {
        a_9(target, argument, f_3(0, 1));
    }

    // Fills a panel and draws its two-tone border.
    private static void a(Graphics graphics, int x, int y, int width, int height)
    {
        // The fill colour is 0x334422.
        graphics.setColor(3359778);
        graphics.fillRect(x, y, width, height);
        // Ring 0 is black, one pixel outside the fill, and ring 1 is grey 0x777766, one pixel
        // further out. Each ring is 2 px wider and taller than the one inside it.
        int[] borderColors = {0, 7829350};
        for (int border = 0; border < borderColors.length; border++)
        {
            graphics.setColor(borderColors[border]);
            graphics.drawRect(x - border - 1, y - border - 1, width + 2 * border, height + 2 * border);
        }
    }

    // Draws a centred title on a panel.
    private static void a(Graphics graphics, String title, int y)
    {
        int font = s(29);
        // The panel spans x 6 to 122, centred on 64 like the TOP|HCENTER (17) text, and is p(font)
        // tall.
        a(graphics, 6, y, 116, p(font));
        graphics.setColor(16777215);
        a(font, graphics, title, 64, y, 17);
    }

    private static void c(Graphics graphics)
    {
        // Draws m(1) top-centred at the top edge.
        a(m(1), graphics, 64, 0, 17);
    }

    // Draws a progress bar with a bevelled frame.
    private static void a(Graphics graphics, int x, int y, int width, int height, int filled, int frameColor, int shadowColor, int fillColor, int backColor)
    {
        graphics.setColor(backColor);
        graphics.fillRect(x, y, width, height);
        graphics.setColor(fillColor);
        graphics.fillRect(x, y, filled, height);
        // After the background and the fill, width and height become offsets of the last pixel for
        // the line calls. The frame runs two pixels out above and to both sides, with the shadow
        // on the bottom row and the column just to the right.
        height--;
        width--;
        graphics.setColor(frameColor);
        graphics.drawLine(x, y - 2, x + width, y - 2);
        graphics.drawLine(x, y - 1, x + width + 1, y - 1);
        graphics.drawLine(x, y + height + 1, x + width, y + height + 1);
        graphics.drawLine(x - 1, y - 1, x - 1, y + height);
        graphics.drawLine(x - 2, y, x - 2, y + height - 1);
        graphics.drawLine(x + width + 2, y, x + width + 2, y + height);
        graphics.setColor(shadowColor);
        graphics.drawLine(x, y + height, x + width, y + height);
        graphics.drawLine(x + width + 1, y, x + width + 1, y + height);
    }

    // Allocates a free screen slot of the given type; returns -1 when none is free.
    private static int E(int type)
    {
        // Scans slots 7 down to 0 and takes the first free one. If none is free, the loop leaves
        // slot at -1, and that is returned.
        int slot = 8;
        while (--slot >= 0)
        {
            if (v_2[slot] == 0)
            {
                v_2[slot] = type;
                d_2[slot] = -1;
                break;
            }
        }
        return slot;
    }

    private static void s_2(int slot)
    {
        // A framed screen frees its child first through w_2, which goes back through s_2, so
        // nested children are freed in turn.
        if (v_2[slot] == 3)
        {
            w_2(slot);
        }
        v_2[slot] = 0;
    }

    private static void a(int slot, Graphics graphics)
    {
        // Free slots (type 0) draw nothing.
        switch (v_2[slot])
        {
            case 1:
                d(graphics);
                return;
            case 2:
                e(graphics);
                return;
            case 3:
                b(slot, graphics);
                return;
            case 4:
                f(graphics);
                return;
            case 5:
                h(graphics);
                return;
            case 6:
                g(graphics);
                return;
            case 7:
                i(graphics);
                break;
            default:
                break;
        }
    }

    private static void o(int slot, int key)
    {
        // Any key on the debriefing screen (type 7) goes to A_2.
        switch (v_2[slot])
        {
            case 1:
                u_2(key);
                return;
            case 2:
                r(slot, key);
                return;
            case 3:
                s(slot, key);
                return;
            case 4:
                u(slot, key);
                return;
            case 5:
                w(slot, key);
                return;
            case 6:
                v(slot, key);
                return;
            case 7:
                A_2(slot);
                break;
            default:
                break;
        }
    }

    private static boolean b_4(int slot, int softkey)
    {
        // Returns true when the screen handled the softkey. Type 4 and free slots return false, so
        // a framed parent falls back to its own softkey result.
        switch (v_2[slot])
        {
            case 1:
                return a_12();
            case 2:
                return c_2(slot, softkey);
            case 3:
                return d_2(slot, softkey);
            case 5:
                return h_3(slot);
            case 6:
                return g_2(slot);
            case 7:
                return i_3(slot);
            default:
                return false;
        }
    }

    private static void t_2(int slot)
    {
        switch (v_2[slot])
        {
            case 1:
                y();
                return;
            case 2:
                z();
                return;
            case 3:
                x_2(slot);
                return;
            case 4:
                B();
                return;
            case 5:
                C();
                return;
            case 6:
                z_2(slot);
                return;
            case 7:
                D();
                break;
            default:
                break;
        }
    }

    // Notifies the slot's owner of the chosen result.
    private static void p(int slot, int result)
    {
        // The owner is used as the target of n, so the result takes effect immediately.
        n(d_2[slot], result);
    }

    private static int a_11()
    {
        // The owner of a type 1 slot stays -1.
        return E(1);
    }

    private static void d(Graphics graphics)
    {
        n(graphics);
    }

    private static void y()
    {
        Q();
        ag();
        ad();
    }

    private static void u_2(int key)
    {
        // Action bit 0x200 from a_2.a calls ay; any other key goes to c_9.a_7.
        if ((a_2.a(key) & 0x200) != 0)
        {
            ay();
            return;
        }
        c_9.a_7(key);
    }

    private static boolean a_12()
    {
        // Starts a transition to 14 with argument 205 and always reports the softkey as handled.
        a_10(14, 205);
        return true;
    }

    // Opens a carousel selection screen.
    private static int F(int owner)
    {
        // Labels and values must be set through a(String[], int[]) before the first draw, since e
        // reads d_3 and w.length.
        a_11 = null;
        d_3 = null;
        w = null;
        R = 0;
        b_5 = 0;
        S = 0;
        int slot = E(2);
        d_2[slot] = owner;
        return slot;
    }

    private static void b(String title)
    {
        a_11 = title;
    }

    private static void a(String[] labels, int[] values)
    {
        d_3 = labels;
        w = values;
    }

    private static void v_2(int index)
    {
        // Sets the target and the position together, so the carousel jumps to the entry without
        // scrolling.
        R = b(index, 0, w.length - 1);
        b_5 = R << 16;
    }

    private static void q(int slot, int value)
    {
        // Searches from the last entry backwards, so with duplicate values the later entry wins.
        // When no value matches, the selection is left unchanged.
        int index = w.length;
        while (--index >= 0)
        {
            if (w[index] == value)
            {
                v_2(index);
                break;
            }
        }
    }

    private static void e(Graphics graphics)
    {
        if (a_11 != null)
        {
            a(graphics, a_11, 42);
        }
        // The entry drawn comes from the integer part of the current position, passed through j.
        int index = j(b_5 >> 16, 0, w.length);
        int font = s(29);
        // While scrolling, the label is grey 0xAAAA99. Once settled, it is red if f_2 holds for
        // its value (c_2 refuses those entries) and white otherwise.
        graphics.setColor(b_5() == 0 ? f_2(w[index]) ? 16711680 : 16777215 : 11184793);
        a(font, graphics, d_3[index], 64, 64, 17);
        if (a_10 == 0)
        {
            a(graphics, 12, "Select", 4);
        }
    }

    private static void r(int slot, int key)
    {
        int action;
        // Action 16 confirms only when the carousel has settled. Actions 4 and 8 move the target
        // one entry down or up.
        if ((action = a_2.a(key)) == 16)
        {
            if (b_5() == 0)
            {
                c_2(slot, 0);
                return;
            }
        }
        else
        {
            if (action == 4)
            {
                R--;
                return;
            }
            if (action == 8)
            {
                R++;
            }
        }
    }

    private static boolean c_2(int slot, int softkey)
    {
        if (softkey == 0)
        {
            int value;
            // Only softkey 0 is handled. An accepted value calls c_4(40) and is sent to the owner;
            // a refused one calls c_4(36) and returns false.
            if (!f_2(value = w[j(R, 0, w.length)]))
            {
                c_4(40);
                p(slot, value);
                return true;
            }
            c_4(36);
        }
        return false;
    }

    // Direction in which the carousel still has to scroll.
    private static int b_5()
    {
        int delta;
        // Example: with R = 2 and b_5 = 65536, delta is -65536, so this returns 1 and the position
        // must rise.
        if ((delta = b_5 - (R << 16)) < 0)
        {
            return 1;
        }
        if (delta > 0)
        {
            return -1;
        }
        return 0;
    }

    private static void z()
    {
        // S counts ticks of the carousel.
        S++;
        if (b_5() != 0)
        {
            boolean arrived = false;
            if (b_5() == 1)
            {
                // Each tick moves 10878, about a sixth of an entry, so one entry takes about 6
                // ticks. a_20 gets the new position and a one-step window at the target; on
                // arrival the position is set to exactly R << 16.
                arrived = a_20(b_5 += 10878, R << 16, (R << 16) + 10878);
            }
            else if (b_5() == -1)
            {
                arrived = a_20(b_5 -= 10878, (R << 16) - 10878, R << 16);
            }
            if (arrived)
            {
                b_5 = R << 16;
            }
        }
    }

    // Opens a framed screen with two softkeys and an optional child screen.
    private static int G(int owner)
    {
        int slot = E(3);
        String[] labels = a_12[slot];
        a_12[slot][1] = null;
        labels[0] = null;
        int[] results = b_6[slot];
        b_6[slot][1] = -1;
        results[0] = -1;
        x[slot] = -1;
        b_7 = null;
        // Setting T to 12 marks the intro as done, so no wipe plays unless A() is called after G.
        T = 12;
        d_2[slot] = owner;
        return slot;
    }

    private static void A()
    {
        T = 0;
    }

    private static void c(String title)
    {
        b_7 = title;
    }

    private static void w_2(int slot)
    {
        // The child is freed and cleared so that a later release doesn't free it twice.
        if (x[slot] != -1)
        {
            s_2(x[slot]);
            x[slot] = -1;
        }
    }

    private static void b(int slot, Graphics graphics)
    {
        // Draws the background, then the header, the title, the child and the intro wipe. Softkey
        // labels appear only after the intro and while no transition runs.
        a(graphics, 0, 0, 128, 128, 0);
        c(graphics);
        if (b_7 != null)
        {
            a(graphics, b_7, 6);
        }
        if (x[slot] != -1)
        {
            a(x[slot], graphics);
        }
        if (T < 12)
        {
            a(graphics, 0, 12 - T, 12);
            return;
        }
        if (a_10 == 0)
        {
            if (a_12[slot][0] != null)
            {
                a(graphics, b_6[slot][0], a_12[slot][0], 4);
            }
            if (a_12[slot][1] != null)
            {
                a(graphics, b_6[slot][1], a_12[slot][1], 8);
            }
        }
    }

    private static void s(int slot, int key)
    {
        // Keys are forwarded to the child only once the intro is over.
        if (T >= 12 && x[slot] != -1)
        {
            o(x[slot], key);
        }
    }

    private static void x_2(int slot)
    {
        // The child is ticked before T advances. T keeps counting past 12, which the >= tests
        // allow.
        if (x[slot] != -1)
        {
            t_2(x[slot]);
        }
        T++;
    }

    private static boolean d_2(int slot, int softkey)
    {
        // Softkeys are swallowed during the intro. After it, the child gets the first chance; if
        // the child doesn't handle the softkey, its own result (if any) goes to the owner. Always
        // returns true.
        if (T >= 12)
        {
            if (x[slot] != -1 && b_4(x[slot], softkey))
            {
                return true;
            }
            if (b_6[slot][softkey] != -1)
            {
                p(slot, b_6[slot][softkey]);
            }
        }
        return true;
    }

    private static void a(int slot, int softkey, String label, int result)
    {
        a_12[slot][softkey] = label;
        b_6[slot][softkey] = result;
    }

    private static void t(int slot, int child)
    {
        // Any previous child is freed before the new one is attached. The framed screen then owns
        // the child, and s_2 frees it with its parent.
        if (x[slot] != -1)
        {
            s_2(x[slot]);
            x[slot] = -1;
        }
        x[slot] = child;
    }

    // Opens a paged text screen with one tab per page.
    private static int a(String[] tabs, String[] pages)
    {
        // The owner stays -1. When there is more than one page, tabs needs an entry for every
        // page, since f draws e_2[U].
        int slot = E(4);
        e_2 = tabs;
        f = pages;
        X = 0;
        y_2(0);
        return slot;
    }

    private static void y_2(int page)
    {
        // Changing page resets both the scroll target V and the drawn offset W.
        U = page;
        W = 0;
        V = 0;
        // One line of the 80 px height is held back, even when there is only one page.
        int lineHeight = p(c_4);
        a_13(f[page], 114, 80 - lineHeight);
        d_4 = d() < c();
        if (d_4)
        {
            // Narrower text to leave room for the scroll bar.
            a_13(f[page], 110, 80 - lineHeight);
        }
    }

    private static void f(Graphics graphics)
    {
        // A tab header row is added only when there is more than one page.
        int tabHeight = f.length > 1 ? p(c_4) : 0;
        // Centres the box in the band from 28 to 110; with no header and e_3 = 60, y is 28 + 20 /
        // 2 = 38.
        int y = 28 + (82 - tabHeight - e_3 - 2) / 2;
        a(graphics, 6, y, d_5 + 2 + (d_4 ? 4 : 0), e_3 + 2 + tabHeight);
        y++;
        if (f.length > 1)
        {
            // The fraction X * 65536 / 12 (32768 at X = 6) goes through b with bounds 0 and 65536
            // and is passed to l with the panel colour and the text colour. The text fades in over
            // the 12 ticks after a() resets X, and a page change doesn't reset it.
            graphics.setColor(l(3359778, 16777215, b(X * 65536 / 12, 0, 65536)));
            a(c_4, graphics, new StringBuffer().append("< ").append(e_2[U]).append(" >").toString(), 7, y, 20);
            y += tabHeight;
        }
        graphics.setColor(l(3359778, 11184793, b(X * 65536 / 12, 0, 65536)));
        B_2(W);
        a(graphics, 7, y);
        if (d_4)
        {
            // Thumb example: with c() = 20, d() = 10, e_3 = 60 and V = 5, the thumb spans rows 15
            // to 45 of the track.
            int thumbTop = V * e_3 / c();
            int thumbBottom = (V + d()) * e_3 / c();
            graphics.setColor(11184793);
            graphics.fillRoundRect(7 + d_5 + 2, y, 2, e_3, 4, 4);
            graphics.setColor(16777215);
            graphics.fillRoundRect(7 + d_5 + 2, y + thumbTop, 2, thumbBottom - thumbTop, 4, 4);
        }
    }

    private static void B()
    {
        // W moves toward V << 16 by 16384, a quarter line per tick. Both are multiples of 16384,
        // so they meet exactly.
        X++;
        if (W < V << 16)
        {
            W += 16384;
            return;
        }
        if (W > V << 16)
        {
            W -= 16384;
        }
    }

    private static void u(int slot, int key)
    {
        int action;
        // Actions 4 and 8 change page through j. Actions 1 and 2 move V within b(..., 0, c() -
        // d()), and only when the scroll bar is shown.
        if ((action = a_2.a(key)) == 4)
        {
            y_2(j(U - 1, 0, f.length));
            return;
        }
        if (action == 8)
        {
            y_2(j(U + 1, 0, f.length));
            return;
        }
        if (action == 1)
        {
            if (d_4)
            {
                V = b(V - 1, 0, c() - d());
                return;
            }
        }
        else if (action == 2 && d_4)
        {
            V = b(V + 1, 0, c() - d());
        }
    }

    // Opens a scrolling text screen.
    private static int b(int owner, String text)
    {
        int slot = E(6);
        // Lays the text out 112 px wide and at most 46 px tall.
        a_13(text, 112, 46);
        // Starting at -d() << 16 places the text below the view, so it scrolls in from below.
        Z = -d() << 16;
        Y = 0;
        d_2[slot] = owner;
        return slot;
    }

    private static void g(Graphics graphics)
    {
        a(graphics, 0, 0, 128, 128, 0);
        c(graphics);
        // Z goes to B_2 before the text is drawn at (8, 64).
        B_2(Z);
        b(graphics, 8, 64);
        if (Y < 12)
        {
            a(graphics, 0, 12 - Y, 12);
            return;
        }
        if (a_10 == 0)
        {
            a(graphics, 11, "Next", 4);
        }
    }

    private static void v(int slot, int key)
    {
        // Action bit 0x10 skips the rest of the scroll and finishes at once.
        if ((a_2.a(key) & 0x10) != 0)
        {
            g_2(slot);
        }
    }

    private static void z_2(int slot)
    {
        Y++;
        if (Y >= 12)
        {
            // 5461 is about 65536 / 12, so each line takes about 12 ticks. With d() = 3 and c() =
            // 10, Z climbs from -196608 to 655360, which takes 157 ticks after the intro.
            Z += 5461;
            if (Z >= c() << 16)
            {
                g_2(slot);
            }
        }
    }

    private static boolean g_2(int slot)
    {
        p(slot, 11);
        return true;
    }

    private static int a(int owner, boolean blink)
    {
        int slot = E(5);
        d_2[slot] = owner;
        // The label shows while aa / 4 is odd, so during ticks 4 to 7 and hidden during 8 to 11.
        // Starting at 12 gives 12 / 4 = 3, which is odd, so the label appears at once.
        aa = blink ? 0 : 12;
        return slot;
    }

    private static void h(Graphics graphics)
    {
        a(graphics, 0, 0, 128, 128, 0);
        c(graphics);
        s(29);
        if (b_6() && aa / 4 % 2 != 0)
        {
            a(graphics, 11, "Next", 4);
        }
    }

    private static void w(int slot, int key)
    {
        // b_6 always returns true, so any key with bit 0x10 sends result 11.
        if (b_6() && (a_2.a(key) & 0x10) != 0)
        {
            p(slot, 11);
        }
    }

    private static void C()
    {
        aa++;
    }

    private static boolean h_3(int slot)
    {
        p(slot, 11);
        return true;
    }

    private static boolean b_6()
    {
        return true;
    }

    // Opens the debriefing screen.
    private static int H(int owner)
    {
        int slot = E(7);
        d_2[slot] = owner;
        ab = 0;
        ac = 0;
        ag = 0;
        af = 0;
        ae = 0;
        ad = 0;
        return slot;
    }

    private static void i(Graphics graphics)
    {
        a(graphics, 0, 0, 128, 128, 0);
        a(graphics, "Debriefing", 6);
        int font = s(29);
        // Bars are scaled to 98 px and percentages to 100, and a zero total gives 0. For example,
        // ad = 15 with x_2 = 20 gives a 73 px bar and 75%.
        int killsBar = x_2 > 0 ? ad * 98 / x_2 : 0;
        int killsPercent = x_2 > 0 ? ad * 100 / x_2 : 0;
        int itemsBar = w_2 > 0 ? ae * 98 / w_2 : 0;
        int itemsPercent = w_2 > 0 ? ae * 100 / w_2 : 0;
        int secretsBar = F > 0 ? af * 98 / F : 0;
        int secretsPercent = F > 0 ? af * 100 / F : 0;
        // Each percentage stage adds 19, so the rows sit at 33, 52, 71 and 90.
        int y = 33;
        int lineHeight = p(font);
        a(graphics, 6, 28, 116, 82);
        // Stages 1, 3 and 5 add a bar and its label, stages 2, 4 and 6 add its percentage, and
        // stage 7 adds the time row.
        if (ab >= 1)
        {
            a(graphics, 15, 33, 98, lineHeight, killsBar, 5657671, 11054486, 16711680, 0);
            y += 0;
            graphics.setColor(14078658);
            a(font, graphics, "Kills", 15, 33, 20);
        }
        if (ab >= 2)
        {
            graphics.setColor(14078658);
            a(font, graphics, new StringBuffer().append(Integer.toString(killsPercent)).append("%").toString(), 113, 33, 24);
            y += 19;
        }
        if (ab >= 3)
        {
            a(graphics, 15, y + 0, 98, lineHeight, itemsBar, 5657671, 11054486, 16711680, 0);
            y += 0;
            graphics.setColor(14078658);
            a(font, graphics, "Items", 15, y, 20);
        }
        if (ab >= 4)
        {
            graphics.setColor(14078658);
            a(font, graphics, new StringBuffer().append(Integer.toString(itemsPercent)).append("%").toString(), 113, y, 24);
            y += 19;
        }
        if (ab >= 5)
        {
            a(graphics, 15, y + 0, 98, lineHeight, secretsBar, 5657671, 11054486, 16711680, 0);
            y += 0;
            graphics.setColor(14078658);
            a(font, graphics, "Secrets", 15, y, 20);
        }
        if (ab >= 6)
        {
            graphics.setColor(14078658);
            a(font, graphics, new StringBuffer().append(Integer.toString(secretsPercent)).append("%").toString(), 113, y, 24);
            y += 19;
        }
        if (ab >= 7)
        {
            graphics.setColor(14078658);
            a(font, graphics, "Time", 15, y, 20);
            a(font, graphics, a_21(ag), 113, y, 24);
        }
        // During stage 0 the wipe advances with ac instead of any rows.
        if (ab == 0)
        {
            a(graphics, 0, 12 - ac, 12);
            return;
        }
        if (a_10 == 0)
        {
            a(graphics, 11, "Next", 4);
        }
    }

    // First press skips the count-up, the next one leaves.
    private static void A_2(int slot)
    {
        if (ab != 11)
        {
            // 11 passes every >= test, so all rows show, with the counts where they stopped. i_3
            // on the next press sets the final values and notifies the owner.
            ab = 11;
            return;
        }
        i_3(slot);
    }

    // Counts the debriefing statistics up one stage at a time.
    private static void D()
    {
        // Counting stages raise a value until it reaches its target, then call c_4(40), reset ac
        // and move to a 12-tick pause.
        switch (ab)
        {
            case 0:
                if (++ac >= 12)
                {
                    ab = 1;
                    return;
                }
                break;
            case 1:
                // The step comes from e_2 given 5% of x_2 and 1, and the sum goes through d_4 with
                // q_2. For x_2 = 40 the first argument is 2. The count stops at q_2 while its bar
                // is measured against x_2.
                ad = d_4(ad + e_2(5 * x_2 / 100, 1), q_2);
                if (ad >= q_2)
                {
                    c_4(40);
                    ac = 0;
                    ab = 2;
                    return;
                }
                break;
            case 2:
            case 4:
            case 6:
            case 8:
                // Each pause ends by moving to the next stage. After stage 8 the stage is 9, which
                // does nothing further.
                if (++ac >= 12)
                {
                    ab++;
                    return;
                }
                break;
            case 3:
                ae = d_4(ae + e_2(5 * w_2 / 100, 1), r_2);
                if (ae >= r_2)
                {
                    c_4(40);
                    ac = 0;
                    ab = 4;
                    return;
                }
                break;
            case 5:
                af = d_4(af + e_2(5 * F / 100, 1), s_3);
                if (af >= s_3)
                {
                    c_4(40);
                    ac = 0;
                    ab = 6;
                    return;
                }
                break;
            case 7:
                // The time uses m as both its step base and its target.
                ag = d_4(ag + e_2(5 * m / 100, 1), m);
                if (ag >= m)
                {
                    c_4(40);
                    ac = 0;
                    ab = 8;
                }
                break;
            default:
                break;
        }
    }

    private static boolean i_3(int slot)
    {
        // Jumps every count to its final value before sending 11, so the softkey leaves even in
        // the middle of counting.
        ad = q_2;
        ae = r_2;
        af = s_3;
        ag = m;
        p(slot, 11);
        return true;
    }

    // Wraps the text to the given width and splits it into lines.
    private static void a_13(String text, int width, int maxHeight)
    {
        // Sets the shared layout (d_5, the font in c_4, the lines in a_13 and the height e_3) used
        // by both the paged (type 4) and the scrolling (type 6) text screens. e_3 is d_4 applied
        // to maxHeight and the line count times p(c_4).
        d_5 = width;
        c_4 = s(29);
        a_13 = a(b(text, c_4, width), '\n');
        e_3 = d_4(maxHeight, a_13.length * p(c_4));
    }
}
