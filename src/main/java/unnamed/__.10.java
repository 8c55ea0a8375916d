/*
 * A MIDP game MIDlet whose static methods hold the game's shared state. The lifecycle methods
 * build the object kept in a_4 once, run w() and H() before it is shown, and route paint,
 * per-frame update and key events through the current screen id D, which only screens 1 and 2 act
 * on. Images are cached in numbered slots: a four-byte format tag in p picks the draw path, and
 * widths and heights in p support clipped region drawing. Font slots in a_6 hold either a system
 * Font or a bitmap glyph font with optional width and character-map tables. Small 16.16
 * fixed-point helpers close the class.
 */
package unnamed;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class __ extends MIDlet {
    /**
     * Static handle to the running instance, set in the constructor so static code such as j() can
     * reach destroyApp.
     */
    public static __ a_3;
    /**
     * Created once by x0 and made current on the Display; kept across pause and resume.
     */
    public static a_2 a_4;
    /**
     * Current screen id used by the paint, update and key dispatchers; only values 1 and 2 do
     * anything.
     */
    private static int D;
    // per image slot: [0..37] format tag, [38..75] width, [76..113] height
    private static int[] p = new int[114];
    /**
     * Decoded images, one per slot, matching the 38-entry segments of p.
     */
    private static Image[] a_5 = new Image[38];
    // per font slot: [0..1] kind, [2..3] spacing, [4..5] baseline, [6..7] glyph sheet
    public static int[] a_6 = new int[8];
    /**
     * Per bitmap-font slot width table, indexed by glyph index; null means every glyph uses the
     * fixed width n(slot).
     */
    private static final byte[][] a_7 = new byte[2][];
    /**
     * Per bitmap-font slot character map from (char - 32) to glyph index; null means the index is
     * used directly.
     */
    private static final byte[][] b_2 = new byte[2][];
    /**
     * System Font objects for font slots whose kind is -1.
     */
    private static final Font[] a_8 = new Font[2];
    // quarter sine table, 16.16 fixed point
    private static final int[] q = { 0, 1608, 3215, 4821, 6423, 8022, 9616, 11204, 12785, 14359, 15923, 17479, 19024,
            20557, 22078, 23586, 25079, 26557, 28020, 29465, 30893, 32302, 33692, 35061, 36409, 37736, 39039, 40319,
            41575, 42806, 44011, 45189, 46340, 47464, 48558, 49624, 50660, 51665, 52639, 53581, 54491, 55368, 56212,
            57022, 57797, 58538, 59243, 59913, 60547, 61144, 61705, 62228, 62714, 63162, 63571, 63943, 64276, 64571,
            64826, 65043, 65220, 65358, 65457, 65516, 65536 };
    private static final byte[] v = new byte[11];
    private static final Object[] a_9 = new Object[11];
    private static int E;
    private static final short[][] d = new short[4][];
    private static final byte[][] c = new byte[4][];
    /**
     * Glyph counts of bitmap fonts, written at index offset - 6, so bitmap font offsets must be 6
     * to 10.
     */
    public static final int[] b_3 = {10, 2, 3, 1, 1};
    public static final int[] c_2 = {1, 2, 1, 13, 3};
    private static final int[] r = new int[30];
    private static final String[] b_4 = {"Resume", "New Game", "Settings", "Help", "Credits", "Exit"};
    private static final int[] s = {0, 1, 2, 3, 4, 5};
    private static final int[] t = {41, 42, 43};
    private static final String[] c_3 = {"Easy", "Medium", "Hard"};
    private static final int[] u = {97, 98, 99};
    private static int F;
    private static int G;
    private static int H;
    private static int I;
    public static int a_10;
    private static int J;
    private static int K;
    private static final int[] v_2 = new int[8];
    public static final int[] d_2 = new int[8];
    private static final int[] w = {0, 0, 1, 1, 2, 2, 1, 1};
    private static String a_11;
    private static String[] d_3;
    private static int[] x;
    private static int L;
    private static int M;
    public static int b_5;
    private static String[][] a_12 = new String[8][2];
    private static int[][] b_6 = new int[8][2];
    private static int[] y = new int[8];
    private static String b_7;
    private static int N;
    private static String[] e;
    private static String[] f;
    private static int O;
    private static int P;
    private static int Q;
    private static boolean d_4;
    private static int R;
    private static int S;
    private static int T;
    private static int U;
    private static int V;
    private static int W;
    private static int X;
    private static int Y;
    private static int Z;
    private static int aa;
    public static int c_4;
    public static int d_5;
    public static int e_2;
    public static String[] a_13;
    public static int f_2;
    private static final String[] g = {"JUDGEDREDD", "TELEPORTER", "KEYMASTER", "GERONIMO", "WARPNOW"};
    private static final String[] h_2 = {"Invulnerability", "All levels", "All keys", "Full weapons", "Level complete"};
    private static final boolean[] b_8 = new boolean[2];
    private static final int[] z = new int[5];
    private static int ab = -1;
    private static int ac;
    private static int ad;
    private static String c_5;
    private static int[] A = new int[32];
    private static int ae;
    private static int af;
    private static int ag;
    private static int ah;
    private static final String[] i_2 = {"/a:10", "/a:17", "/b", "/a:13", "/a:14", "/a:3", "/a:8", "/a:9", "/a:11",
            "/a:12", "/a:2", "/c:0", "/c:1", "/c:5", "/c:6", "/c:7", "/c:8", "/c:9", "/c:10", "/c:11", "/c:12", "/c:13",
            "/c:14", "/d:0", "/d:1", "/d:2", "/d:3", "/d:4", "/d:5", "/d:6", "/c:2", "/c:3", "/c:4", "/a:15", "/a:4",
            "/e:1", "/f", "/g:0", "/g:1", "/e:0", "/e:2", "/a:16", "/a:5", "/a:0", "/a:1", "", "", "/h:0", "/h:1",
            "/h:2", "/h:3", "/i:0", "/i:1", "/j:11", "/j:1", "/j:3", "/j:4", "/j:5", "/j:0", "/j:9", "/j:6", "/j:8",
            "/j:7", "/j:2", "/a:7", "/a:6"};
    private static int ai = -1;
    private static int aj = -1;
    public static boolean a_14;
    public static boolean b_9;
    public static boolean c_6;
    private static Random a_15 = new Random();
    private static final int[] B = new int[24];
    private static final short[][] e_3 = new short[6][];
    private static final int[][] c_7 = new int[6][];
    public static final int[] e_4 = new int[6];
    private static int ak = 8;
    public static byte[] a_16;
    public static byte[] b_10;
    public static byte[] c_8;
    public static int[] f_3;
    private static short[] s_2;
    private static short[] t_2;
    public static int g_2;
    private static DataInputStream a_17;
    public static final int[] g_3 = new int[3];
    public static int h_3;
    public static int i_3;
    public static final int[] h_4 = new int[12];
    public static final int[] i_4 = new int[12];
    public static short[][] a_18;
    public static short[][] b_11;
    public static int[][] a_19;
    public static byte[] d_6;
    public static int j;
    public static int k;
    private static int[] C = new int[2];
    private static int al;
    private static int am;
    private static int an;
    private static int ao;
    public static int l;
    public static b a_20;
    private static final String[] j_2 = {"Bunkers", "Armory", "HRX Complex", "Tier A.R.M.E.", "Command Center", "Core"};
    private static final String[] k_2 = {"Your goal is to infiltrate the outer bunker system and make your way to the Citadel, which houses the entrance to the Core.",
            "The armory and warehouses are just ahead. This is a great occasion to restock on ammo and medi kits.",
            null,
            "The second tier of the complex houses command posts.\nYou must find a way to the Central Command Post.",
            null,
            "The Core of the power grid is before you.\nTo destroy it, you must short 3 main circuits.\n\nGood Luck!"};
    private static int ap;
    public static int m;
    public static int n;
    public static int o;
    public static int p_2;
    public static int q_2;
    public static int r_2;
    public static int s_3;
    public static int t_3;
    private static b d_7;
    public static b b_12;
    public static int u_2;
    public static int[] j_3;
    public static short[] a_21;
    public static int[] k_3;
    public static int[] l_2;
    public static int[] m_2;
    public static final int[] n_2 = new int[3];
    public static final int[] o_2 = new int[3];
    public static b c_9;
    public static b[] a_22;
    public static int v_3;
    public static int w_2;
    public static int x_2;
    private static b[] b_13;
    public static short[][] c_10 = new short[24][];
    private static short[][] f_4;
    private static short[][] g_4;
    public static short[] b_14;
    private static int aq;
    private static int ar;
    private static int as;
    private static int at;
    private static int au;
    private static boolean e_5;
    public static byte[] e_6;
    public static byte[] f_5;
    public static short[] c_11;
    public static byte[] g_5;
    public static short[] d_8;
    private static b[] c_12;
    private static int av;
    private static int aw;
    private static int ax;
    public static short a_23;
    private static short[][] h_5;
    private static int[] D_2 = new int[22];
    private static int[] E_2 = new int[22];
    private static int[] F_2 = new int[22];
    private static byte[][] d_9 = new byte[22][];
    public static short[] e_7;
    public static byte[] h_6;
    public static byte[] i_5;
    public static byte[] j_4;
    public static byte[] k_4;
    public static byte[] l_3;
    public static byte[] m_3;
    public static int y_2;
    public static final short[] f_6 = {-4096, -256, -16, -158, -3856};
    public static short[] g_6;
    public static short[] h_7;
    public static byte[] n_3;
    public static short[] i_6;
    public static short[] j_5;
    public static short[] k_5;
    public static short[] l_4;
    public static byte[] o_3;
    public static byte[] p_3;
    public static byte[] q_3;
    public static short[] m_4;
    public static short[] n_4;
    public static byte[] r_3;
    public static byte[] s_4;
    public static int z_2;
    public static int A_2;
    public static short[] o_4;
    public static byte[] t_4;
    public static short[] p_4;
    public static short[] q_4;
    private static byte[] w_3;
    public static int B_2;
    public static short[] r_4;
    public static byte[] u_3;
    public static boolean[] a_24;
    private static int ay;
    private static int az;
    private static int aA;
    private static int aB;
    private static int aC;
    private static int aD;
    private static int aE;
    private static int aF;
    private static int aG;
    private static int aH;
    private static int aI;
    private static int aJ;
    private static boolean f_7;
    private static int aK;
    private static final int[] G_2 = {1048576, 786432, 786432, 1048576};
    private static final int[] H_2 = {786432, 524288, 262144, 917504};
    private static final int[] I_2 = {10, 8, 50, 40};
    private static final int[] J_2 = {1, 2, 1, 4};
    private static final int[] K_2 = {2, 5, 1, 3};
    private static final int[] L_2 = {2, 5, 1, 4};
    private static final int[] M_2 = {5, 25, 7, 100};
    private static final int[] N_2 = {10, 50, 100, 20};
    private static final int[] O_2 = {32768, 52428, 32768, 13107};
    private static final int[] P_2 = {32768, 13108, 32768, 52429};
    private static int aL;
    private static int aM;
    private static int aN;
    private static int aO;
    private static int aP;
    private static int aQ;
    public static int C_2;
    private static int[] Q_2 = new int[4];

    /**
     * Publishes this instance before any lifecycle call so the static helpers can use it.
     */
    public __() {
        a_3 = this;
    }

    public void startApp() {
        x0();
    }

    /**
     * On the first start this builds and initialises the display object before showing it; on
     * later starts, after a pause, it shows the existing one again and calls its d().
     */
    public void x0() {
        if (null != a_4) {
            Display.getDisplay(this).setCurrent(a_4);
            a_4.d();
        } else {
            a_4 = new a_2();
            // w() and H() run before setCurrent, so the display object is never shown before they
            // finish.
            w();
            H();
            Display.getDisplay(this).setCurrent(a_4);
            a_4.a();
        }
    }

    /**
     * Does nothing if the app was paused before its first start finished creating a_4.
     */
    public void pauseApp() {
        if (null != a_4) {
            a_2.c();
        }
    }

    /**
     * Calls b() first, then destroyApp(false), whose checked exception is rethrown through
     * rethrow$, and last iMidlet.fxEnd().
     */
    private static void j() {
        b();
        try {
            a_3.destroyApp(false);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
        iMidlet.fxEnd();
    }

    /**
     * The unconditional flag is ignored; the only work is calling b() on the display object when
     * one exists.
     */
    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        if (null != a_4) {
            a_4.b();
        }
    }

    private static void f(int newScreen) {
        D = newScreen;
    }

    /**
     * Draws the current screen and then i(g), so whatever i draws sits on top of every screen.
     */
    public static final void a(Graphics g) {
        a(g, D);
        i(g);
    }

    /**
     * Screen 1 paints through j(g) and screen 2 through b(g); any other id paints nothing.
     */
    private static void a(Graphics g, int scr) {
        switch (scr) {
            default:
                return;
            case 1:
                j(g);
                return;
            case 2:
                b(g);
                return;
        }
    }

    /**
     * Key codes reach handlers only on screen 2, where D_2 runs before s_2 with the same code.
     */
    public static final void a(int code) {
        if (D == 2) {
            D_2(code);
            s_2(code);
        }
    }

    /**
     * Per-frame step: screen 1 runs E(), screen 2 runs x() and then J(); other screens are idle.
     */
    public static final void a() {
        switch (D) {
            case 1:
                E();
                return;
            case 2:
                x();
                J();
                break;
            default:
                break;
        }
    }

    /**
     * Second key entry point, also handled only on screen 2, through r_2.
     */
    public static final void b(int code) {
        if (D == 2) {
            r_2(code);
        }
    }

    /**
     * Returns a new array of the given size holding the leading elements of src. Growing pads with
     * zeros; for example {1,2,3} with size 5 gives {1,2,3,0,0}, and size 2 gives {1,2}.
     */
    private static int[] a(int[] src, int size) {
        int[] ret = new int[size];
        System.arraycopy(src, 0, ret, 0, Math.min(src.length, size));
        return ret;
    }

    private static short[][] a(short[][] src, int size) {
        short[][] ret = new short[size][];
        System.arraycopy(src, 0, ret, 0, Math.min(src.length, size));
        return ret;
    }

    private static byte[][] a(byte[][] src, int size) {
        byte[][] ret = new byte[size][];
        System.arraycopy(src, 0, ret, 0, Math.min(src.length, size));
        return ret;
    }

    /**
     * Fills the array in place and returns the same array so the call can be chained.
     */
    private static int[] b(int[] array, int value) {
        for (int i = array.length; --i >= 0;) {
            array[i] = value;
        }
        return array;
    }

    /**
     * Draws a sub-rectangle of img by clipping rather than by cutting the image. The clip is
     * narrowed to the destination box, whose width and height come from c and d so that
     * axis-swapping transforms use the swapped size. The whole image is then drawn shifted by
     * (srcX, srcY), so only the wanted region shows. For example, srcX 16, width 16 at x 40 draws
     * the image at x 24 and clips to 40..55.
     */
    private static void a(Graphics g, Image img, int srcX, int srcY, int width, int height, int transform, int x, int y) {
        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        // Transform 0 uses the plain MIDP drawImage; other transforms need the Nokia
        // DirectGraphics call with the value mapped by t.
        if (transform == 0) {
            g.clipRect(x, y, c(width, height, transform), d(width, height, transform));
            g.drawImage(img, x - srcX, y - srcY, Graphics.TOP | Graphics.LEFT);
        } else {
            g.clipRect(x, y, c(width, height, transform), d(width, height, transform));
            dg.drawImage(img, x - srcX, y - srcY, Graphics.TOP | Graphics.LEFT, t(transform));
        }
        // The caller's clip is restored, because clipRect only intersects and would otherwise
        // shrink every later draw.
        g.setClip(cx, cy, cw, ch);
    }

    /**
     * Leaves the Graphics colour set to color after filling.
     */
    private static void a(Graphics g, int x, int y, int width, int height, int color) {
        g.setColor(color);
        g.fillRect(x, y, width, height);
    }

    /**
     * Decodes the bytes into slot i and caches its size in the width and height segments of p, so
     * i must be below 38.
     */
    private static final void a(int i, byte[] b, int off, int len) {
        a_5[i] = a(b, off, len);
        p[38 + i] = a_5[i].getWidth();
        p[76 + i] = a_5[i].getHeight();
    }

    /**
     * Reads the big-endian format tag into p[i], then the rest of the stream through a_15, and
     * rebuilds a buffer that starts with the tag bytes. For example, tag 0x01020304 puts back
     * bytes 1, 2, 3, 4 before the data.
     */
    private static final void a(int i, InputStream inputstream) {
        p[0 + i] = a(inputstream);
        byte[] b = a_15(inputstream);
        byte[] bb = new byte[4 + b.length];
        System.arraycopy(b, 0, bb, 4, b.length);
        // the first four bytes were consumed as the format tag; put them back
        bb[0] = (byte) ((p[0 + i] & ~0xffffff) >> 24);
        bb[1] = (byte) ((p[0 + i] & 0xff0000) >> 16);
        bb[2] = (byte) ((p[0 + i] & 0xff00) >> 8);
        bb[3] = (byte) ((p[0 + i] & 0xff) >> 0);
        a(i, bb, 0, bb.length);
    }

    /**
     * Any exception while opening or loading is swallowed, so callers get no signal that a slot
     * failed to load.
     */
    private static final void d(int i, int key) {
        try {
            InputStream inputstream = a_17(key);
            a(i, inputstream);
            inputstream.close();
        } catch (Exception exception) {
        }
    }

    /**
     * Slot number equals the key; this loads unconditionally, even if the slot is already filled,
     * and returns the slot.
     */
    private static int j(int key) {
        int i;
        d(i = key - 0, key);
        return i;
    }

    /**
     * A slot of -1 is ignored, so a "no slot" marker can be passed without checking.
     */
    private static void g(int i) {
        if (i != -1) {
            // Resetting the tag to 0 marks the slot as unloaded, which makes m() load it again on
            // its next use.
            p[0 + i] = 0;
            a_5[i] = null;
        }
    }

    private static int k(int i) {
        return p[38 + i];
    }

    private static int l(int i) {
        return p[76 + i];
    }

    private static Image a_4(int i) {
        return a_5[i];
    }

    /**
     * The clipped path draws the full recorded width and height from the image origin.
     */
    private static void a(int i, Graphics g, int x, int y, int anchor) {
        // PNG, JPEG and unknown data are drawn directly; other formats go through the clipped path
        if (p[0 + i] != -1991225785 && p[0 + i] != -2555936 && p[0 + i] != -1) {
            a(i, g, 0, 0, p[38 + i], p[76 + i], x, y, anchor);
            return;
        }
        g.drawImage(a_4(i), x, y, anchor);
    }

    private static void a(int i, Graphics g, int srcX, int srcY, int width, int height, int x, int y, int anchor) {
        a(i, g, srcX, srcY, width, height, 0, x, y, anchor);
    }

    /**
     * The slot's image and the region arguments are passed on to the clipped drawer; the anchor
     * argument is not used here.
     */
    private static void a(int i, Graphics g, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        a(g, a_4(i), srcX, srcY, width, height, transform, x, y);
    }

    /**
     * Loads on demand: a tag of 0 means the slot was never loaded or was released, so the file is
     * read only then, and the slot is returned either way.
     */
    private static int m(int id) {
        int s = id - 0;
        if (p[0 + s] == 0) {
            d(s, id);
        }
        return s;
    }

    private static void h(int id) {
        g(id - 0);
    }

    /**
     * Sets up a system-font slot with kind -1, the font's own baseline and an extra
     * inter-character spacing.
     */
    private static void a(int slot, int face, int style, int size) {
        a_8[slot] = Font.getFont(face, style, size);
        // Spacing is whatever stringWidth adds beyond the per-character widths. For example, with
        // charWidth(' ') 3 and stringWidth("  ") 7 the spacing is 1; a font with no extra gap
        // gives 0.
        a_6[2 + slot] = a_8[slot].stringWidth("  ") - 2 * a_8[slot].charWidth(' ');
        a_6[0 + slot] = -1;
        a_6[4 + slot] = a_8[slot].getBaselinePosition();
    }

    /**
     * Sets up a bitmap-font slot: width becomes the gap added between glyphs, height the baseline
     * offset, and the tables are kept as given.
     */
    private static void a(int slot, int offset, int width, int height, byte[] widths, byte[] map) {
        a_6[2 + slot] = width;
        a_6[4 + slot] = height;
        a_7[slot] = widths;
        b_2[slot] = map;
        // offset - 6 indexes the five-entry b_3, so offset outside 6..10 throws
        // ArrayIndexOutOfBoundsException.
        b_3[offset - 6] = widths.length;
        a_6[6 + slot] = A(offset);
        // Kind -2 is set last, after every other field of the slot is filled.
        a_6[0 + slot] = -2;
    }

    /**
     * Exceptions are swallowed here as well, leaving the slot's kind unchanged.
     */
    private static final void e(int slot, int key) {
        try {
            InputStream inputstream;
            if ((inputstream = a_17(key)) != null) {
                inputstream.close();
                return;
            }
            w(slot, key);
        } catch (Exception exception) {
        }
    }

    /**
     * Kind is read before being reset to 0, because only bitmap fonts (kind -2) also pass their
     * glyph-sheet value to m_2.
     */
    private static void i(int slot) {
        int kind = a_6[0 + slot];
        a_6[0 + slot] = 0;
        a_8[slot] = null;
        if (kind == -2) {
            m_2(a_6[6 + slot]);
        }
    }

    /**
     * Fixed glyph width for bitmap fonts without a width table, taken from B on the glyph sheet;
     * system fonts and empty slots give 0.
     */
    private static final int n(int slot) {
        if (a_6[0 + slot] == -2) {
            return B(a_6[6 + slot]);
        }
        return 0;
    }

    /**
     * Line height of a bitmap font, taken from C on the glyph sheet; 0 for other kinds.
     */
    private static final int o(int slot) {
        if (a_6[0 + slot] == -2) {
            return C(a_6[6 + slot]);
        }
        return 0;
    }

    /**
     * String width in pixels for the slot's font kind.
     */
    private static int a(int slot, String s) {
        if (a_6[0 + slot] == -1) {
            return a_8[slot].stringWidth(s);
        }
        if (a_7[slot] == null) {
            return s.length() * n(slot);
        }
        // A width table adds the spacing once between each pair of adjacent glyphs. For example,
        // "AB" with widths 5 and 6 and spacing 1 gives 1 + 6 + 5 = 12; an empty string gives minus
        // the spacing.
        int i = (s.length() - 1) * a_6[2 + slot];
        for (int i1 = s.length(); --i1 >= 0;) {
            i += a(slot, s.charAt(i1));
        }
        return i;
    }

    /**
     * Width of one character; a bitmap character with no glyph counts as 0 wide.
     */
    private static int a(int slot, char ch) {
        if (a_6[0 + slot] == -1) {
            return a_8[slot].charWidth(ch);
        }
        if (a_7[slot] == null) {
            return n(slot);
        }
        int i;
        if ((i = b(slot, ch)) != -1) {
            return a_7[slot][i];
        }
        return 0;
    }

    private static int p(int slot) {
        if (a_6[0 + slot] == -1) {
            return a_8[slot].getHeight();
        }
        return o(slot);
    }

    private static int q(int slot) {
        return a_6[2 + slot];
    }

    private static int r(int slot) {
        return a_6[4 + slot];
    }

    /**
     * Maps a character to a glyph index, or -1 when the font has none.
     */
    private static final int b(int slot, char ch) {
        // Indices start at the space character, so ' ' is 0 and control characters such as '\n'
        // fall below 0.
        int index = ch - 32;
        if (b_2[slot] != null) {
            if (index >= 0 && index < b_2[slot].length) {
                return b_2[slot][index];
            } else {
                return -1;
            }
        }
        // Without a map every character from space up maps straight through; 'A' (65) becomes 33,
        // with no upper bound checked.
        if (index >= 0) {
            return index;
        } else {
            return -1;
        }
    }

    /**
     * Draws text at (x, y) honouring the MIDP anchor bits.
     */
    private static void a(int slot, Graphics g, String s, int x, int y, int anchor) {
        int i;
        int i1;
        if (a_6[0 + slot] == -1) {
            // MIDP drawString does not accept VCENTER, so it is turned into TOP with half the font
            // height taken off y.
            if ((anchor & Graphics.VCENTER) != 0) {
                y -= p(slot) >> 1;
                anchor = (anchor & ~Graphics.VCENTER) | Graphics.TOP;
            }
            g.setFont(a_8[slot]);
            g.drawString(s, x, y, anchor);
            return;
        }
        // Bitmap glyphs are drawn from their top-left corner, so horizontal and vertical anchors
        // are applied here by moving x and y. BASELINE uses the stored baseline offset and VCENTER
        // uses half the height.
        if ((anchor & Graphics.RIGHT) != 0) {
            x -= a(slot, s);
        } else if ((anchor & Graphics.HCENTER) != 0) {
            x -= a(slot, s) >> 1;
        }
        if ((anchor & Graphics.BOTTOM) != 0) {
            y -= p(slot);
        } else if ((anchor & Graphics.BASELINE) != 0) {
            y -= r(slot);
        } else if ((anchor & Graphics.VCENTER) != 0) {
            y -= p(slot) >> 1;
        }
        for (i1 = s.length(), i = 0; i < i1; i++) {
            int i2;
            char ch = s.charAt(i);
            // Characters with no glyph are neither drawn nor advanced over, and a slot that is not
            // a bitmap font draws nothing here.
            if ((i2 = b(slot, ch)) != -1 && a_6[0 + slot] == -2) {
                b(a_6[6 + slot], g, i2, x, y);
                x += a(slot, ch) + a_6[2 + slot];
            }
        }
    }

    /**
     * Font keys start at 45, so keys 45 and 46 map to slots 0 and 1; the font is loaded only while
     * its kind is 0.
     */
    private static int s(int id) {
        int fb = id - 45;
        if (a_6[0 + fb] == 0) {
            e(fb, id);
        }
        return fb;
    }

    private static void j_2(int key) {
        i(key - 45);
    }

    /**
     * Reads a big-endian 32-bit int. At end of stream read() returns -1, which the mask turns into
     * 0xFF, so a short stream yields 0xFF bytes instead of an error. Bytes 1, 2, 3, 4 give
     * 16909060.
     */
    private static int a(InputStream stream) {
        try {
            return (stream.read() & 0xff) << 24 | (stream.read() & 0xff) << 16
                    | (stream.read() & 0xff) << 8 | stream.read() & 0xff;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Image.createImage throws IllegalArgumentException when the bytes are not a decodable image.
     */
    private static Image a(byte buffer[], int offset, int length) {
        return Image.createImage(buffer, offset, length);
    }

    /**
     * Reads an unsigned 16-bit count and then that many big-endian signed shorts, so at most 65535
     * values; a count of 0 gives an empty array.
     */
    private static short[] a_5(InputStream stream) {
        try {
            DataInputStream dis = new DataInputStream(stream);
            short a[] = new short[dis.readUnsignedShort()];
            for (int i = 0; i < a.length; i++) {
                a[i] = dis.readShort();
            }
            return a;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // width after a transform; transforms 4..7 swap the axes
    private static int c(int a, int b, int transform) {
        switch (transform) {
            default:
                return a;
            case 4:
                return b;
            case 5:
                return b;
            case 6:
                return b;
            case 7:
                return b;
        }
    }

    // height after a transform; transforms 4..7 swap the axes
    private static int d(int a, int b, int transform) {
        switch (transform) {
            default:
                return b;
            case 4:
                return a;
            case 5:
                return a;
            case 6:
                return a;
            case 7:
                return a;
        }
    }

    // maps a sprite transform to the Nokia DirectGraphics manipulation value
    private static int t(int transform) {
        switch (transform) {
            case 1: return 8372;
            case 5: return 270;
            case 6: return 90;
            case 3: return 180;
            case 2: return 8192;
            case 4: return 16474;
            case 7: return 16654;
            default: return 0;
        }
    }

    /**
     * Drops the fraction of a 16.16 value, rounding toward negative infinity: -98304 (-1.5)
     * becomes -131072 (-2.0).
     */
    private static int u(int value) {
        return value & ~0xffff;
    }

    // 16.16 fixed-point multiply
    public static final int a(int a, int b) {
        // The product is formed in 64 bits before shifting, so it cannot overflow midway; 98304
        // (1.5) times 131072 (2.0) gives 196608 (3.0).
        return (int) ((long) a * b >> 16);
    }

    /**
     * Squares a 16.16 value with the same 64-bit intermediate; 131072 (2.0) gives 262144 (4.0).
     */
    private static int v(int value) {
        return (int) ((long) value * value >> 16);
    }

    // 16.16 fixed-point divide
    public static final int b(int a, int b) {
        // The dividend is widened and shifted before dividing to keep the fraction; 65536 / 131072
        // gives 32768 (0.5), and b of 0 throws ArithmeticException.
        return (int) (((long) a << 16) / b);
    }
}
