/*
 * Holds the level geometry queries, the camera side tests, the HUD and weapon-like unit state for
 * one large MIDlet class. Two stream readers fill a per-sector edge index (start offsets and
 * counts) and a pairwise bit table, and the sector routines walk that index over shared vertex and
 * edge arrays. B derives camera lines into the a-prefixed fields, which s_3 and t_3 read, so it
 * must run before any box or segment test. A small state machine driven once per tick by h_7 moves
 * between switching, ready, attacking and recovering. That machine spends and refills the
 * per-index amounts in Q_2, and every change that affects the HUD raises the f_7 redraw flag.
 */
package unnamed;
import java.io.DataInputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

// This file shows part of a large MIDlet class. It holds the geometry and visibility
// helpers for sectors and edges, the camera bounds, the HUD drawing and the unit and
// level logic. Members declared elsewhere in the class that this code uses:
//   private static int[] b(int[] is, int i)
//   private static int f(int i, int i1, int i2)
//   private static int g(int i, int i1, int i2)
//   private static int h(int i, int i1, int i2)
//   private static int e(int i, int i1, int i2)
//   private static int k(int i)
//   private static int l(int i)
//   private static int m(int i)
//   private static int s(int i)
//   public static final int e(int i)
//   public static final int a_6(int i)
//   public static final int b_3(int i)
//   public static final int b(int i, int i1)
//   public static final int a_27(int i, int i1, int i2, int i3)
//   private static int o_3(int i, int i1)
//   private static int v(int i)
//   public static final void c_4(int aj)
//   public static final int d(int i)
//   private static void d(int i, int i1, int i2, int i3)
//   public static final int h_4(int i, int i1)
//   public static final int g_5(int i)
//   public static final int h_6(int i)
//   private static int p_3(int i, int i1)
//   public static final void b_10(int u_2, int t_3)
//   public static final int k_4(int i, int i1)
//   public static final boolean a_22(int al, int am, int an, int ao)
//   private static boolean m_4(int i)
public class __ extends MIDlet {

    public static a_2 a_4;

    public static int[] a_6 = new int[8];

    private static final byte[] v = new byte[11];

    private static final short[][] d = new short[4][];
    private static final byte[][] c = new byte[4][];

    public static final int[] b_3 = {10, 2, 3, 1, 1};

    private static final int[] s = {0, 1, 2, 3, 4, 5};

    private static String[] e;
    private static String[] f;

    private static int T;
    public static int c_4;

    private static final String[] g = {"JUDGEDREDD", "TELEPORTER", "KEYMASTER", "GERONIMO", "WARPNOW"};

    private static int ac;

    private static final int[] B = new int[24];
    public static final int[] e_4 = new int[6];

    public static byte[] b_10;
    public static byte[] c_8;

    public static final int[] h_4 = new int[12];
    public static final int[] i_4 = new int[12];

    public static int j;
    public static int k;
    public static int l;
    public static b a_20;
    public static int m;
    public static int n;
    public static int s_3;
    public static int t_3;
    private static b d_7;
    public static int u_2;

    public static final int[] n_2 = new int[3];
    public static final int[] o_2 = new int[3];

    public static b c_9;
    public static b[] a_22;

    public static short[][] c_10 = new short[24][];

    private static boolean e_5;

    public static byte[] e_6;
    public static short[] c_11;
    public static byte[] g_5;
    public static short[] d_8;

    private static byte[][] d_9 = new byte[22][];

    public static short[] e_7;
    public static byte[] h_6;
    public static byte[] k_4;
    public static byte[] m_3;

    public static final short[] f_6 = {-4096, -256, -16, -158, -3856};

    public static short[] g_6;
    public static short[] h_7;
    public static byte[] n_3;
    public static short[] i_6;
    public static short[] k_5;
    public static byte[] p_3;
    public static byte[] q_3;
    public static short[] m_4;
    public static short[] o_4;
    public static byte[] t_4;
    public static short[] q_4;

    /**
     * Pairwise bit table read by j and queried by a_32; null when the stream gave a length of
     * zero.
     */
    private static byte[] w_3;

    public static int B_2;
    /**
     * Start offset of each sector's run in the per-edge arrays, as prefix sums of u_3.
     */
    public static short[] r_4;
    public static byte[] u_3;
    public static boolean[] a_24;

    /**
     * ay through aJ hold three camera lines, each stored as a point and a direction, written only
     * by B.
     */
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

    /**
     * HUD redraw flag, raised by e_5 and cleared by n once it has drawn.
     */
    private static boolean f_7;
    /**
     * Bit mask cleared by f_6, set by d_8 and tested by c_9; n reads bits 1 and 2.
     */
    private static int aK;

    /**
     * The tables from here to P_2 are indexed by aN, or by the index being granted or fired, so
     * they have entries only for indexes 0 to 3.
     */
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

    /**
     * aL is the state (0 and 1 switching, 2 ready, 3 attacking, 4 recovering), aM its timer, aN
     * the current index, aO the pending one, aP the owned-index mask and aQ the refill counter.
     */
    private static int aL;
    private static int aM;
    private static int aN;
    private static int aO;
    private static int aP;
    private static int aQ;
    public static int C_2;

    /**
     * Amount held per index, kept within 0..N_2[index] by c_10.
     */
    private static int[] Q_2 = new int[4];

    /**
     * q_4 holds eight shorts per index, two boxes of four in the order b writes them (maxY, minY,
     * minX, maxX). They are shifted up by 12 to match the vertex scale used by the line tests. The
     * result is true unless d_7 finds all four corners on the rejected side of one line.
     */
    private static boolean k_5(int index, int half) {
        int ti = index << 3;
        int o = ti + (half << 2);
        int maxY = q_4[o] << 12, minY = q_4[++o] << 12, minX = q_4[++o] << 12,
            maxX = q_4[++o] << 12;
        return !d_7(minX, minY, maxX, maxY);
    }

    /**
     * t_4[i] chooses which endpoint of the o_4[i] pair comes first, so it flips the direction of a
     * to b. The normal (b_y - a_y, a_x - b_x) is perpendicular to that direction. a_34 returns 0
     * or 1 for the two sides, or 2 when the point lies on the line.
     */
    private static int k(int i, int x, int y) {
        int i0 = d_8[(o_4[i] << 1) + (t_4[i])] << 1;
        int i1 = d_8[(o_4[i] << 1) + (1 - t_4[i])] << 1;
        int a_x = e_7[i0] << 12;
        int a_y = e_7[i0 + 1] << 12;
        int b_x = e_7[i1] << 12;
        int b_y = e_7[i1 + 1] << 12;
        return a_34(x, y, a_x, a_y, b_y - a_y, a_x - b_x);
    }

    /**
     * Same edge setup as k, but it uses the two-way test b, so a point on the line reports side 1.
     */
    private static int l(int i, int x, int y) {
        int i0 = d_8[(o_4[i] << 1) + (t_4[i])] << 1;
        int i1 = d_8[(o_4[i] << 1) + (1 - t_4[i])] << 1;
        int a_x = e_7[i0] << 12;
        int a_y = e_7[i0 + 1] << 12;
        int b_x = e_7[i1] << 12;
        int b_y = e_7[i1 + 1] << 12;
        return b(x, y, a_x, a_y, b_y - a_y, a_x - b_x);
    }

    /**
     * Any read failure is rethrown unchanged through rethrow, without being wrapped.
     */
    private static void j(DataInputStream stream) {
        try {
            int len;
            if ((len = stream.readUnsignedShort()) <= 0) {
                w_3 = null;
                return;
            }
            w_3 = new byte[len];
            stream.readFully(w_3);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Treats the unordered pair as a lower-triangle cell, where hi*(hi+1)/2 + lo counts the cells
     * before it. For example, (3,5) gives 5*6/2+3 = 18, which is byte 2, bit 2. The pair order
     * does not matter, and the result is true only when that bit is clear.
     */
    public static final boolean a_32(int first, int second) {
        if (w_3 == null) {
            return false;
        }
        byte[] idx = w_3;
        int i;
        if (first > second) {
            i = first * (first + 1) / 2 + second;
        }
        else {
            i = second * (second + 1) / 2 + first;
        }
        if ((idx[i >> 3] & (1 << (i & 7))) == 0) {
            return true;
        }
        return false;
    }

    /**
     * Reads one count byte per sector and turns them into start offsets. Counts of 3, 2 and 4 give
     * starts of 0, 3 and 5. a_24 is reallocated here, so every flag starts false.
     */
    private static void k(DataInputStream stream) {
        try {
            B_2 = stream.readUnsignedShort();
            r_4 = new short[B_2];
            u_3 = new byte[B_2];
            stream.readFully(u_3);
            a_24 = new boolean[B_2];
            short offset = 0;
            for (int i = 0; i < B_2; i++) {
                r_4[i] = offset;
                offset += (short) u_3[i];
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * For each slot in the sector, h_7 gives an edge, or -1 for none. n_3 then picks one of that
     * edge's two c_11 entries. The first entry that is not -1 gives the m_3 value, and a sector
     * with no such slot, or a count of zero, yields -1.
     */
    public static final int i_6(int sector) {
        int idx = r_4[sector];
        int count = u_3[sector];
        int i = count;
        while (--i >= 0) {
            short edge;
            short seg;
            if ((edge = h_7[idx]) != -1 && (seg = c_11[(edge << 1) + n_3[idx]]) != -1) {
                return m_3[seg];
            }
            idx++;
        }
        return -1;
    }

    /**
     * Finds the first edge of the sector that segment A-B crosses. The ends of each segment must
     * fall on different sides of the other's line, and m_4 must accept the edge. Because the
     * on-line result 2 differs from both 0 and 1, a touching endpoint also passes the comparison.
     * It returns the global edge slot, or -1 when none is found or when u_2 is 0.
     */
    private static int a_33(int sector, int ax, int ay, int bx, int by) {
        if (u_2 == 0) {
            return -1;
        }
        int start = r_4[sector];
        int count = u_3[sector];
        int j = count;
        while (--j >= 0) {
            short e1 = g_6[start << 1];
            short e2 = g_6[(start << 1) + 1];
            int ex = e_7[e1 << 1] << 12;
            int ey = e_7[(e1 << 1) + 1] << 12;
            int ex2 = e_7[e2 << 1] << 12;
            int ey2 = e_7[(e2 << 1) + 1] << 12;
            int s0 = a_34(ax, ay, ex, ey, ey2 - ey, ex - ex2);
            int s1 = a_34(bx, by, ex, ey, ey2 - ey, ex - ex2);
            int s2 = a_34(ex, ey, ax, ay, by - ay, ax - bx);
            int s3 = a_34(ex2, ey2, ax, ay, by - ay, ax - bx);
            if (s0 != s1 && s2 != s3 && m_4(start)) {
                return start;
            }
            start++;
        }
        return -1;
    }

    /**
     * Coordinates are taken unshifted from e_7 and stored as shorts in the order k_5 reads back
     * from q_4. The running values start at the opposite int extremes so that the first endpoint
     * replaces them.
     */
    private static void b(int sector, short[] out, int off) {
        int maxY = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;
        int minX = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int start = r_4[sector];
        int count = u_3[sector];
        int i = count;
        while (--i >= 0) {
            short e1 = g_6[start << 1];
            short e2 = g_6[(start << 1) + 1];
            int ea = e1 << 1;
            int eb = e2 << 1;
            maxY = g(maxY, e_7[ea + 1], e_7[eb + 1]);
            minY = f(minY, e_7[ea + 1], e_7[eb + 1]);
            minX = f(minX, e_7[ea], e_7[eb]);
            maxX = g(maxX, e_7[ea], e_7[eb]);
            start++;
        }
        out[off] = (short) maxY;
        out[off + 1] = (short) minY;
        out[off + 2] = (short) minX;
        out[off + 3] = (short) maxX;
    }

    /**
     * Sign of the dot product of (p - o) with (dx, dy), computed in long so that coordinates
     * shifted by 12 cannot overflow. For example, p=(3,0), o=(0,0) and d=(1,0) give a dot of 3 and
     * a result of 0.
     */
    private static int a_34(int px, int py, int ox, int oy, int dx, int dy) {
        long dot;
        if ((dot = (long) (px - ox) * dx + (long) (py - oy) * dy) > 0) {
            return 0;
        } else if (dot < 0) {
            return 1;
        }
        return 2;
    }

    /**
     * The same sign test rearranged, with the zero case folded into 1.
     */
    private static int b(int px, int py, int ox, int oy, int dx, int dy) {
        if ((long) (px - ox) * dx > (long) (oy - py) * dy) {
            return 0;
        }
        return 1;
    }

    /**
     * t is the position of the closest point along a-b, clamped by the three-argument b to the
     * range 0 at a through 65536 at b. A zero-length segment forces t to 0, so the test measures
     * from a alone. The offset from that closest point is then measured with o_3 and compared with
     * v(radius).
     */
    private static boolean a(int px, int py, int radius, int ax, int ay, int bx, int by) {
        int dx = bx - ax, dy = by - ay;
        int relX = px - ax, relY = py - ay;
        int t;
        int len2;
        if ((len2 = o_3(dx, dy)) != 0) {
            t = b(b(a_27(relX, relY, dx, dy), len2), 0, 65536);
        } else {
            t = 0;
        }
        if (o_3(px - (ax + a(t, dx)), py - (ay + a(t, dy))) <= v(radius)) {
            return true;
        }
        return false;
    }

    /**
     * denom is the cross product of the two directions, and 0 means the lines are parallel. -65536
     * is returned as the parallel marker, so callers treat exactly that value as no intersection.
     */
    private static int a(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        int denom;
        if ((denom = a(y4 - y3, x2 - x1) - a(x4 - x3, y2 - y1)) == 0) {
            return -65536;
        }
        return b(a(x4 - x3, y1 - y3) - a(y4 - y3, x1 - x3), denom);
    }

    /**
     * out is written only when the lines meet, and the point is placed at parameter t along
     * segment 1-2.
     */
    private static boolean a(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, int[] out) {
        int t;
        if ((t = a(x1, y1, x2, y2, x3, y3, x4, y4)) == -65536) {
            return false;
        }
        out[0] = x1 + a(t, (x2 - x1));
        out[1] = y1 + a(t, (y2 - y1));
        return true;
    }

    /**
     * Only components 0 and 2 of n_2 are set, and component 1 is left as it was. i_4 must already
     * hold the matrix that b and c apply. Both the ay/az and aC/aD lines start from i_4[9] and
     * i_4[11], and they differ only in the directions built from zoom and tilt. For example, a
     * zoom of 64 feeds 32768 into e before the transform.
     */
    private static void B(int zoom, int tilt) {
        n_2[0] = 0;
        n_2[2] = 8388;
        b(n_2, i_4, o_2);
        aG = o_2[0];
        aH = o_2[2];
        aI = i_4[6];
        aJ = i_4[8];
        aC = ay = i_4[9];
        aD = az = i_4[11];
        n_2[0] = 65536;
        n_2[2] = e(65536, -65536, 65536 * zoom / 128);
        c(n_2, i_4, o_2);
        aA = o_2[0];
        aB = o_2[2];
        n_2[0] = -65536;
        n_2[2] = e(65536, -65536, 65536 - 65536 * tilt / 128);
        c(n_2, i_4, o_2);
        aE = o_2[0];
        aF = o_2[2];
    }

    /**
     * Returns 1 or 2, so that OR-ing several results equals 1 only when every point returned 1.
     */
    private static int s_3(int x, int y) {
        if (b(x, y, aG, aH, aI, aJ) == 1) {
            return 1;
        }
        return 2;
    }

    /**
     * Checks the first line before the second, so a point outside both reports 8.
     */
    private static int t_3(int x, int y) {
        if (b(x, y, ay, az, aA, aB) == 1) {
            return 8;
        }
        if (b(x, y, aC, aD, aE, aF) == 1) {
            return 16;
        }
        return 32;
    }

    /**
     * 8+16+32 is the mask 56. The OR equals 8 or 16 only when both points gave that same value, so
     * points giving 8 and 16 make 24 and pass on to the s_3 test.
     */
    private static boolean c_8(int x1, int y1, int x2, int y2) {
        int q1;
        if ((((q1 = t_3(x1, y1) | t_3(x2, y2)) & 8 + 16 + 32) == 8)
            || (q1 & 8 + 16 + 32) == 16) {
            return true;
        }
        q1 = s_3(x1, y1) | s_3(x2, y2);
        if ((q1 & 1 + 2) == 1) {
            return true;
        }
        return false;
    }

    /**
     * Tests the four corners (v0,v1), (v0,v3), (v2,v1) and (v2,v3) of an axis box. k_5 passes them
     * as minX, minY, maxX, maxY.
     */
    private static boolean d_7(int v0, int v1, int v2, int v3) {
        int q;
        if ((((q = t_3(v0, v1) | t_3(v0, v3) | t_3(v2, v1) | t_3(v2, v3))
            & 8 + 16 + 32) == 8)
             || (q & 8 + 16 + 32) == 16) {
            return true;
        }
        q = s_3(v0, v1) | s_3(v0, v3) | s_3(v2, v1) | s_3(v2, v3);
        if ((q & 1 + 2) == 1) {
            return true;
        }
        return false;
    }

    public static final void e_5() {
        f_7 = true;
    }

    /**
     * 0+16+4 is Graphics.TOP|LEFT. Two numbers are drawn, taken from a(text, 3, '0'): c_9.p at x
     * 16 and the current index amount at x 88. Each half of the m(4) sheet is k(sheet)/2 wide and
     * appears only while its bit in aK is set.
     */
    private static void n(Graphics graphics) {
        if (f_7) {
            a(m(3), graphics, 0, 144, 0 + 16 + 4);
            int font;
            a(font = s(46), graphics, a(Integer.toString(c_9.p), 3, '0'), 16, 151, 0 + 16 + 4);
            a(font, graphics, a(Integer.toString(i()), 3, '0'), 72 + 16, 151,
                0 + 16 + 4);
            int sheet = m(4);
            int half = k(sheet) / 2;
            int size = l(sheet);
            if (c_9(1)) {
                a(sheet, graphics, 0, 0, half, size, 33 + 16 + 6, 149, 0 + 16 + 4);
            }
            if (c_9(2)) {
                a(sheet, graphics, half, 0, half, size, 33 + 16 + 16, 149, 0 + 16 + 4);
            }
            f_7 = false;
        }
    }

    public static final void f_6() {
        aK = 0;
    }

    public static final boolean c_9(int mask) {
        if ((aK & mask) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Requests a redraw because n shows bits 1 and 2 of this mask.
     */
    public static final void d_8(int mask) {
        aK |= mask;
        e_5();
    }

    /**
     * Resets to the ready state with index 0 current and no owned indexes, then grants index 0
     * through e_6. Because aN is 0, that grant does not start a switch.
     */
    private static void az() {
        aP = 0;
        b(Q_2, 0);
        e_5();
        C_2 = 0;
        aO = 0;
        aN = aO;
        aL = 2;
        aM = 0;
        e_6(0);
    }

    /**
     * 1+2+4+8 marks indexes 0 to 3 as owned, and each amount is set to its maximum from N_2, such
     * as 100 for index 2.
     */
    private static void aA() {
        int lev = 0 + 1 + 2 + 4 + 8;
        aP = lev;
        System.arraycopy(N_2, 0, Q_2, 0, N_2.length);
        e_5();
    }

    /**
     * The amount is always added. A switch is requested only on the first grant, and only when the
     * new index is above the current one. For example, with aN at 0, a first grant of index 2 adds
     * 50 and starts a switch to 2.
     */
    public static final void e_6(int index) {
        c_10(index, I_2[index]);
        if (!d_9(index)) {
            aP |= 1 << index;
            if (aN < index) {
                ac(index);
            }
        }
    }

    public static final boolean d_9(int index) {
        if ((aP & (1 << index)) != 0) {
            return true;
        }
        return false;
    }

    /**
     * The value may be negative, and aC passes the firing cost that way. With a maximum of 10, a
     * current 8 plus 5 clamps to 10.
     */
    public static final void c_10(int index, int value) {
        Q_2[index] = b(Q_2[index] + value, 0, N_2[index]);
        e_5();
    }

    public static final boolean e_7(int index) {
        if (Q_2[index] < N_2[index]) {
            return true;
        }
        return false;
    }

    private static int i() {
        return T_2(aN);
    }

    private static int T_2(int index) {
        return Q_2[index];
    }

    /**
     * C_2 steps by a fixed amount through e, and aD reads it for the sprite's sway.
     */
    public static final void g_6() {
        C_2 = e(C_2 + 1900544);
    }

    /**
     * dir blends O_2 and P_2 by weight. scale starts at 65536 and, once dist passes H_2, loses
     * b(dist - H_2, G_2 - H_2); for index 0 that span is 262144. The result is doubled while b.w
     * is positive.
     */
    private static int m(int t, int dist, int weight) {
        int dir = O_2[aN] + a(weight, P_2[aN]);
        int scale = 65536;
        if (dist > H_2[aN]) {
            scale -= b(dist - H_2[aN], G_2[aN] - H_2[aN]);
        }
        int p = M_2[t] * a(dir, (scale)) >> 16;
        if (b.w > 0) {
            p <<= 1;
        }
        return p;
    }

    /**
     * Runs once per tick. While the state is ready, or the current index is not 0, aQ counts up,
     * and on reaching 7 it resets and adds 1 to index 0. States 0 and 1 each last seven ticks, and
     * the end of state 0 is where the pending index becomes current. States 3 and 4 count down to
     * -1, so an attack lasts K_2+1 ticks and its recovery L_2+1 ticks.
     */
    public static final void h_7() {
        if ((aL == 2) || (aN != 0)) {
            aQ++;
            if (aQ > 6) {
                aQ = 0;
                c_10(0, 1);
            }
        }
        switch (aL) {
            case 0: {
                aM++;
                if (aM > 6) {
                    aN = aO;
                    aL = 1;
                    aM = 0;
                }
                break;
            }
            case 1: {
                aM++;
                if (aM > 6) {
                    aL = 2;
                    aM = 0;
                }
                break;
            }
            case 3: {
                aM--;
                if (aM < 0) {
                    aM = L_2[aN];
                    aL = 4;
                }
                break;
            }
            case 4: {
                aM--;
                if (aM < 0) {
                    aL = 2;
                    aM = 0;
                }
                break;
            }
        }
        // Firing is tried only in the ready state, and only when bit 0x10 of a_2.a and b.b_4()
        // both agree.
        if ((aL == 2) && ((a_2.a & 0x10) != 0)) {
            if (b.b_4()) {
                aC();
            }
        }
    }

    /**
     * True when the index holds at least the cost of one shot.
     */
    private static boolean q_4(int t) {
        if (T_2(t) >= J_2[t]) {
            return true;
        }
        return false;
    }

    /**
     * Casts from c_9's position a distance of G_2[aN] along its facing f. a_20 is read only after
     * a_22 returns true, and nothing is hit when it is null. weight is 65536 when angle equals 64
     * and shrinks as angle moves away, clamped at 0, and only a positive power reaches victim.a.
     */
    private static final void aB() {
        b shooter;
        int srcX = (shooter = c_9).a_4[0];
        int srcY = shooter.a_4[2];
        int distX = a(G_2[aN], a_6(shooter.f));
        int distY = a(G_2[aN], b_3(shooter.f));
        int tx = srcX + distX;
        int ty = srcY + distY;
        b_10(2, 3);
        if (a_22(srcX, srcY, tx, ty)) {
            if (a_20 != null) {
                b victim = a_20;
                int dist = k_4(srcX - victim.a_4[0], srcY - victim.a_4[2]) - victim.c;
                a(victim.a_4, h_4, (victim.b_3));
                int angle = b(
                    a(1024 * 4096, victim.b_3[0]), victim.b_3[2])
                    + 1024 * 4096 >> 16;
                int width = b(a(1024 * 4096, victim.k),
                    victim.b_3[2]) >> 16;
                int weight = 65536 - (1024 * 128 * Math.abs(angle - 64) / width);
                weight = b(weight, 0, 65536);
                int power = m(aN, dist, weight);
                if (power > 0) {
                    victim.a(shooter, power);
                }
            }
        }
    }

    /**
     * The sound or sequence number is 59 plus the index. Index 0 resets aQ so its refill count
     * restarts after each shot. The cost is deducted before aB resolves the hit. When the amount
     * is short, any index other than 0 steps back to another index through aE.
     */
    private static void aC() {
        if (aL == 2) {
            if (q_4(aN)) {
                int seqs = 59;
                int seq = seqs + aN;
                c_4(seq);
                aM = K_2[aN];
                if (aN == 0) {
                    aQ = 0;
                }
                aL = 3;
                c_10(aN, -J_2[aN]);
                aB();
                return;
            }
            if (aN != 0) {
                aE();
            }
        }
    }

    /**
     * Each index has two sequences: for example, index 2 uses 4 at rest and 5 while attacking.
     * alpha stays 255 during an attack and is otherwise q_3[c_9.d] read as unsigned. In state 0
     * the offset grows from 0 to a full frame size by aM 6, and state 1 runs that offset in
     * reverse.
     */
    private static void aD() {
        if (!c_9.c_3()) {
            boolean attacking = aL == 3;
            int bank = d(40);
            int seq = (aN << 1) + (attacking ? 1 : 0);
            int frame = h_4(bank, seq);
            int alpha = 255;
            if (!attacking) {
                alpha = q_3[c_9.d] & 255;
            }
            int dx = (65536 + b_3(C_2)) * 5 >> 16;
            int dy = (65536 + a_6((C_2 + C_2) / 3)) * 5 >> 16;
            if (aL == 0) {
                dx += aM * g_5(frame) / 6;
                dy += aM * h_6(frame) / 6;
            }
            else if (aL == 1) {
                dx += g_5(frame) - (aM * g_5(frame) / 6);
                dy += h_6(frame) - (aM * h_6(frame) / 6);
            }
            d(128 - g_5(frame) + dx, 144 - h_6(frame) + dy
                + 0, frame, p_3(e_4[bank], alpha));
        }
    }

    /**
     * Tries up to four following indexes and stops at the first one that is owned and can fire. If
     * none qualifies, ac still receives the last candidate tried.
     */
    public static final void i_7() {
        int t = aO;
        int count = 4;
        while (--count >= 0) {
            if (d_9(t = h(t + 1, 0, 4))) {
                if (q_4(t)) {
                    break;
                }
            }
        }
        ac(t);
    }

    private static void aE() {
        int t = aO;
        int count = 4;
        while (--count >= 0) {
            if (d_9(t = h(t - 1, 0, 4))) {
                if (q_4(t)) {
                    break;
                }
            }
        }
        ac(t);
    }

    /**
     * Does nothing when the slot is already current. When a switch is already running in state 0,
     * only the target changes and the timer continues.
     */
    private static void ac(int slot) {
        if (aN != slot) {
            aO = slot;
            if (aL != 0) {
                aL = 0;
                aM = 0;
            }
        }
    }

    /**
     * Only mode 0 draws. It paints black lines on alternating columns from the top and bottom, and
     * on alternating rows from the left and right, each covering value/max of the 128 by 160 area.
     * value equal to max covers the whole area, and a max of 0 throws ArithmeticException.
     */
    private static void a(Graphics graphics, int mode, int value, int max) {
        int middleHeight;
        if (mode == 0) {
            graphics.setColor(0);
            middleHeight = (value * 160) / max;
            int x = 0;
            while (x < 128) {
                graphics.drawLine(x, 0, x, middleHeight);
                graphics.drawLine(x + 1, 160 - middleHeight, x + 1, 160);
                x += 2;
            }
            middleHeight = (value * 128) / max;
            int y = 0;
            while (y < 160) {
                graphics.drawLine(0, y, middleHeight, y);
                graphics.drawLine(128 - middleHeight, y + 1, 128, y + 1);
                y += 2;
            }
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave without a throws clause. It never
     * returns, and the return type only lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
