/*
 * Holds the game's state in static fields and drives it through static methods. Triggers decoded
 * from f_5 start per-slot sector movements, and L_2 then advances them one state at a time. Level
 * data is read step by step from one shared stream, and a binary tree of nodes in p_4 locates
 * points and traces segments against objects and lines. Per-column buffers for 128 columns are
 * allocated, reset and narrowed, and small helpers convert and blend 16-bit ARGB 4444 colors.
 * Progress is the single int o kept in record 1 of the "GameStore" record store.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class __ extends MIDlet {
    public static a_2 a_4;
    private static final byte[] v = new byte[11];
    private static final Object[] a_9 = new Object[11];
    private static final short[][] d = new short[4][];
    private static final byte[][] c = new byte[4][];
    private static final int[] t = {41, 42, 43};
    private static int M;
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
    private static final String[] g = {"JUDGEDREDD", "TELEPORTER", "KEYMASTER", "GERONIMO", "WARPNOW"};
    private static final boolean[] b_8 = new boolean[2];
    private static final int[] z = new int[5];
    private static int ab = -1;
    private static int ac;
    private static int ad;
    private static String c_5;
    private static int ae;
    private static int af;
    public static boolean a_14;
    public static boolean b_9;
    private static final int[] B = new int[24];
    private static final short[][] e_3 = new short[6][];
    private static final int[][] c_7 = new int[6][];
    public static final int[] e_4 = new int[6];
    /**
     * Per-slot kind checked by L_2: kind 3 calls K_2 as soon as state 0 arrives, kind 5 waits in
     * state 4 after state 3; e_3 and f_4 treat nonzero after the first step as a started movement.
     */
    public static byte[] a_16;
    /**
     * Sector index moved by each slot.
     */
    public static byte[] b_10;
    /**
     * Movement state of each slot, 0 to 5, advanced by L_2.
     */
    public static byte[] c_8;
    /**
     * Per-slot countdown for the wait states 1 and 4.
     */
    public static int[] f_3;
    /**
     * Per-slot targets: states 0 and 5 move toward s_2, state 3 toward t_2.
     */
    private static short[] s_2;
    private static short[] t_2;
    /**
     * Current level; N step 0 opens resource 47 plus this value.
     */
    public static int g_2;
    /**
     * Stream shared by load steps 1 to 10 of N; only step 0 opens it and only step 10 closes and
     * clears it.
     */
    private static DataInputStream a_17;
    /**
     * Point whose entries 0 and 2 locate the leaf in S and are tested by b_8.
     */
    public static final int[] g_3 = new int[3];
    public static int h_3;
    public static int i_3;
    /**
     * Twelve-entry transforms built by R; entries 9 to 11 hold the translation.
     */
    public static final int[] h_4 = new int[12];
    public static final int[] i_4 = new int[12];
    /**
     * Per-column buffers of 16 entries for each of 128 columns, allocated by T, released by U and
     * reset by V; d_6 holds each column's current entry index.
     */
    public static short[][] a_18;
    public static short[][] b_11;
    public static int[][] a_19;
    public static byte[] d_6;
    /**
     * Half-open range [j, k) of columns that c_5 has not yet found closed.
     */
    public static int j;
    public static int k;
    /**
     * Intersection output of the segment helper a; callers copy it out before recursing since the
     * next split overwrites it.
     */
    private static int[] C = new int[2];
    /**
     * Endpoints of the whole segment being traced, kept so leaf tests use the full segment rather
     * than a split piece.
     */
    private static int al;
    private static int am;
    private static int an;
    private static int ao;
    /**
     * Line hit by the last trace, or -1.
     */
    public static int l;
    /**
     * Object hit by the last trace, or null.
     */
    public static b a_20;
    private static final String[] j_2 = {"Bunkers", "Armory", "HRX Complex", "Tier A.R.M.E.", "Command Center", "Core"};
    /**
     * Mode set by Q and read by f; ac and e_4 branch on it.
     */
    private static int ap;
    public static int m;
    public static int n;
    /**
     * Saved progress, the only value written to and read from the record store.
     */
    public static int o;
    /**
     * Current area index into j_2; Y treats reaching 6 as past the last area.
     */
    public static int p_2;
    /**
     * Target mode a_26 uses to choose which object kinds count; 0 disables object hits entirely.
     */
    public static int t_3;
    /**
     * Object a_26 always rejects; cleared by b_10.
     */
    private static b d_7;
    public static b b_12;
    public static int u_2;
    public static int[] j_3;
    public static short[] a_21;
    public static int[] k_3;
    public static int[] l_2;
    public static int[] m_2;
    /**
     * Objects scanned by the trace and proximity tests; only the first v_3 entries are used.
     */
    public static b[] a_22;
    public static int v_3;
    private static short[][] f_4;
    public static byte[] e_6;
    /**
     * Trigger flags per index: bits 0-1 go to b.a_8, bit 2 marks repeatable, bits 3-6 give the
     * type; set to 0 after a one-shot trigger fires.
     */
    public static byte[] f_5;
    public static short[] d_8;
    public static short a_23;
    private static int[] F_2 = new int[22];
    public static short[] e_7;
    public static byte[] i_5;
    public static byte[] j_4;
    public static byte[] l_3;
    public static short[] h_7;
    public static byte[] n_3;
    public static short[] i_6;
    public static short[] j_5;
    public static short[] k_5;
    public static short[] l_4;
    public static short[] m_4;
    public static short[] n_4;
    public static byte[] s_4;
    /**
     * Node count; the root is node A_2 - 1.
     */
    public static int A_2;
    public static short[] o_4;
    public static byte[] t_4;
    /**
     * Tree children, two per node at 2n and 2n+1; a value with bit 0x8000 set is a leaf number in
     * its low 15 bits.
     */
    public static short[] p_4;
    public static boolean[] a_24;
    private static int az;
    private static final int[] H_2 = {786432, 524288, 262144, 917504};
    private static final int[] K_2 = {2, 5, 1, 3};
    private static final int[] L_2 = {2, 5, 1, 4};
    private static final int[] M_2 = {5, 25, 7, 100};
    private static final int[] N_2 = {10, 50, 100, 20};
    private static final int[] P_2 = {32768, 13108, 32768, 52429};
    private static int[] Q_2 = new int[4];

    // Steps the movement state machine of one moving sector slot.
    private static void L_2(int slot) {
        // States 0-2 work on l_4 of the slot's sector and 3-5 on k_5: each moves in steps of 8
        // toward a target, may wait 40 calls, then moves back, with K_2 ending the movement.
        switch (c_8[slot]) {
            case 0:
                {
                    // Adds 8 to the current value and combines it with the target through d_4; the
                    // result is compared with s_2 below to detect arrival.
                    int height = d_4(l_4[b_10[slot]] + 8, s_2[slot]);
                    j_5(b_10[slot], height);
                    if (height == s_2[slot]) {
                        // Kind 3 has no wait or return phase.
                        if (a_16[slot] == 3) {
                            K_2(slot);
                            return;
                        }
                        c_8[slot] = 1;
                        // With 40 the wait lasts 41 calls, since the move to state 2 happens only
                        // once the decrement goes below zero.
                        f_3[slot] = 40;
                        return;
                    }
                    break;
                }
            case 1:
                if (--f_3[slot] < 0) {
                    c_8[slot] = 2;
                    return;
                }
                break;
            case 2:
                {
                    int height = e_2(l_4[b_10[slot]] - 8, k_5[b_10[slot]]);
                    // A true result from j_5 sends the slot back to state 0 instead of continuing.
                    if (j_5(b_10[slot], height)) {
                        c_8[slot] = 0;
                        return;
                    }
                    // Reaching the sector's k_5 value ends the movement.
                    if (height == k_5[b_10[slot]]) {
                        K_2(slot);
                        return;
                    }
                    break;
                }
            case 3:
                {
                    int height = e_2(k_5[b_10[slot]] - 8, t_2[slot]);
                    i_5(b_10[slot], height);
                    if (height == t_2[slot]) {
                        // Only kind 5 waits and returns; other kinds end at t_2.
                        if (a_16[slot] == 5) {
                            c_8[slot] = 4;
                            f_3[slot] = 40;
                            return;
                        }
                        K_2(slot);
                        return;
                    }
                    break;
                }
            case 4:
                if (--f_3[slot] < 0) {
                    c_8[slot] = 5;
                    return;
                }
                break;
            case 5:
                {
                    int height = d_4(k_5[b_10[slot]] + 8, s_2[slot]);
                    // A true result from i_5 reverses the slot back to state 3.
                    if (i_5(b_10[slot], height)) {
                        c_8[slot] = 3;
                        return;
                    }
                    if (height == s_2[slot]) {
                        K_2(slot);
                    }
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Starts a movement for trigger types 2 to 4 on the sector P_2 maps the index to. It proceeds
     * only when s_4 marks the sector free with -1 and n_3 supplies a slot. Type 4 begins in state
     * 2, the others in state 0 toward n_4 of the sector. One step runs at once; a nonzero a_16
     * then calls c_4(54) and reports the trigger as fired.
     */
    private static boolean e_3(int index, int type) {
        int sector = P_2(index);
        int slot;
        if (s_4[sector] == -1 && (slot = n_3(type, sector)) != -1) {
            c_8[slot] = type == 4 ? (byte) 2 : (byte) 0;
            s_2[slot] = n_4[sector];
            L_2(slot);
            if (a_16[slot] != 0) {
                c_4(54);
                return true;
            }
        }
        return false;
    }

    /**
     * Starts a state 3 or state 5 movement for trigger types 5 to 8. Type 8 runs state 5 toward
     * c_7 of the sector, type 7 state 3 toward d_6, and types 5 and 6 state 3 toward m_4 with s_2
     * set to k_5 for the return. Like e_3 it steps once immediately and reports success only when
     * a_16 is nonzero.
     */
    private static boolean f_4(int index, int type) {
        int sector = P_2(index);
        int slot;
        if (s_4[sector] == -1 && (slot = n_3(type, sector)) != -1) {
            if (type == 8) {
                c_8[slot] = 5;
                s_2[slot] = c_7(sector);
            } else if (type == 7) {
                c_8[slot] = 3;
                t_2[slot] = d_6(sector);
            } else {
                c_8[slot] = 3;
                s_2[slot] = k_5[sector];
                t_2[slot] = m_4[sector];
            }
            L_2(slot);
            if (a_16[slot] != 0) {
                c_4(54);
                return true;
            }
        }
        return false;
    }

    /**
     * Decodes and fires the trigger at index; when b.a_8 rejects the low two bits it calls c_4(55)
     * and still returns true. Example: flags 0x1D give low bits 1, type (0x1D & 0x78) >> 3 = 3
     * handled by e_3, and bit 2 set so the flags survive firing; types 0 and 9 to 15 start
     * nothing.
     */
    public static final boolean b_7(int index) {
        if (b.a_8(f_5[index] & 3)) {
            int type = (f_5[index] & 0x78) >> 3;
            boolean triggered = false;
            if (type == 1) {
                triggered = d_5();
            } else if (type >= 2 && type <= 4) {
                triggered = e_3(index, type);
            } else if (type >= 5 && type <= 8) {
                triggered = f_4(index, type);
            }
            boolean repeatable = (f_5[index] & 4) != 0;
            if (triggered && !repeatable) {
                // One-shot triggers are cleared, so later calls decode type 0, which starts no
                // movement.
                f_5[index] = 0;
            }
            return triggered;
        }
        c_4(55);
        return true;
    }

    private static void M(int level) {
        g_2 = level;
        for (int i = 0; i < 12; i++) {
            F_2(0x60000 | i);
        }
    }

    // Runs one step of loading the current level; errors are ignored.
    private static void N(int step) {
        // Steps must run in order 0 to 11 because steps 1 to 10 each read the next section of the
        // same stream. Any exception is swallowed, so after a failed step later steps read from
        // wherever the stream stopped.
        try {
            switch (step) {
                case 0:
                    a_17 = new DataInputStream(a_17(47 + g_2));
                    return;
                case 1:
                    b(a_17);
                    return;
                case 2:
                    e(a_17);
                    return;
                case 3:
                    f(a_17);
                    return;
                case 4:
                    d(a_17);
                    return;
                case 5:
                    h(a_17);
                    return;
                case 6:
                    g(a_17);
                    return;
                case 7:
                    k(a_17);
                    return;
                case 8:
                    i(a_17);
                    return;
                case 9:
                    j(a_17);
                    return;
                case 10:
                    c(a_17);
                    a_17.close();
                    a_17 = null;
                    return;
                case 11:
                    P();
                    break;
                default:
                    break;
            }
            return;
        } catch (Exception e) {
            return;
        }
    }

    // Walks the tree down to the leaf containing the given point.
    public static final int i_4(int x, int z) {
        short[] nodes = p_4;
        int node;
        // From the root, each internal node moves to child 2n plus l's result until a value with
        // bit 0x8000 appears; for example 0x8005 yields leaf 5.
        for (node = A_2 - 1; (node & 0x8000) == 0; node = nodes[(node << 1) + l(node, x, z)]) {}
        return node & 0x7fff;
    }

    /**
     * Goes from leaf to sector through i_6 and returns that sector's k_5 shifted left 12, the
     * scale the trace applies to vertex coordinates.
     */
    public static final int j_4(int x, int z) {
        return k_5[i_6(i_4(x, z))] << 12;
    }

    /**
     * h_4 is built from a_28 with the negated h_3, plus a translation from the negated g_3 mixed
     * through a with entries 0, 2, 6 and 8. i_4 is built with h_3 and takes g_3 unchanged as its
     * translation.
     */
    private static final void R() {
        a_28(h_4, -h_3);
        h_4[9] = a(-g_3[0], h_4[0]) - a(g_3[2], h_4[6]);
        h_4[10] = -g_3[1];
        h_4[11] = a(-g_3[0], h_4[2]) - a(g_3[2], h_4[8]);
        a_28(i_4, h_3);
        i_4[9] = g_3[0];
        i_4[10] = g_3[1];
        i_4[11] = g_3[2];
    }

    /**
     * Finds the leaf containing g_3, rebuilds both transforms, then calls B for columns 0 to 128.
     */
    private static void S() {
        i_3 = i_4(g_3[0], g_3[2]);
        R();
        B(0, 128);
    }

    /**
     * Tells which side of the line through (x1, z1) and (x2, z2) g_3 lies on from the sign of a
     * cross product, computed in long so large coordinate products don't overflow int. Example:
     * line (0,0) to (1,0) and point (0,1) give 0 > -1, so true.
     */
    private static boolean b_8(int x1, int z1, int x2, int z2) {
        if ((long) (g_3[0] - x1) * (z1 - z2) > (long) (z1 - g_3[2]) * (x2 - x1)) {
            return true;
        }
        return false;
    }

    /**
     * Allocates 16 entries for each of 128 columns; entries stay zero until V resets them.
     */
    private static void T() {
        a_19 = new int[128][16];
        b_11 = new short[128][16];
        a_18 = new short[128][16];
        d_6 = new byte[128];
    }

    private static void U() {
        a_19 = null;
        b_11 = null;
        a_18 = null;
        d_6 = null;
    }

    /**
     * Resets every column to one open span, then opens the full range j = 0, k = 128. Each span
     * has top 0, bottom 144, depth Integer.MAX_VALUE and entry index 0.
     */
    private static void V() {
        byte[] counts = d_6;
        short[][] tops = b_11;
        short[][] bottoms = a_18;
        int[][] depths = a_19;
        int column = 128;
        while (--column >= 0) {
            depths[column][0] = Integer.MAX_VALUE;
            tops[column][0] = 0;
            bottoms[column][0] = 144;
            counts[column] = 0;
        }
        j = 0;
        k = 128;
    }

    // Narrows the range of still open columns; returns whether it changed.
    private static boolean c_5() {
        byte[] counts = d_6;
        short[][] tops = b_11;
        short[][] bottoms = a_18;
        int oldStart = j;
        int oldEnd = k;
        int start;
        // A column is closed when the top at its current entry index is at least the bottom. Start
        // moves right from j and end moves left from k, so closed columns in the middle stay
        // inside the range; if all are closed, j ends at 128 and k at 0.
        for (start = j; start < 128 && tops[start][counts[start]] >= bottoms[start][counts[start]]; start++) {}
        j = start;
        int end;
        for (end = k; end > 0 && tops[end - 1][counts[end - 1]] >= bottoms[end - 1][counts[end - 1]]; end--) {}
        k = end;
        if (start == oldStart && end == oldEnd) {
            return false;
        }
        return true;
    }

    private static int M_2(int column) {
        return e_2(column, j);
    }

    private static int N_2(int column) {
        return d_4(column, k);
    }

    // Converts an ARGB 8888 color to ARGB 4444.
    private static short a_21(int argb) {
        // Each channel keeps its top four bits; for example 0xFF804020 gives 0xF842. The alpha
        // shift sign-extends, but the cast to short drops the extra high bits.
        return (short) ((argb & ~0xffffff) >> 28 << 12 | (argb & 0xff0000) >> 20 << 8 | (argb & 0xff00) >> 12 << 4
                | (argb & 0xff) >> 4);
    }

    /**
     * Blends the red, green and blue nibbles of two 4444 colors through e with amount, keeping the
     * alpha nibble of from.
     */
    private static short a(short from, short to, int amount) {
        return (short) (from & 0xf000 | e((from & 0xf00) >> 8, (to & 0xf00) >> 8, amount) << 8
                | e((from & 0xf0) >> 4, (to & 0xf0) >> 4, amount) << 4 | e(from & 0xf, to & 0xf, amount));
    }

    /**
     * Same blend on the 8-bit channels of an ARGB int, keeping the alpha byte of from.
     */
    private static int j(int from, int to, int amount) {
        return from & ~0xffffff | e((from & 0xff0000) >> 16, (to & 0xff0000) >> 16, amount) << 16
                | e((from & 0xff00) >> 8, (to & 0xff00) >> 8, amount) << 8 | e(from & 0xff, to & 0xff, amount);
    }

    /**
     * Averages the three color nibbles into a gray with alpha 0; for example 0xF842 gives (8 + 4 +
     * 2) / 3 = 4, so 0x0444.
     */
    private static short a(short color) {
        int gray = (((color & 0xf00) >> 8) + ((color & 0xf0) >> 4) + (color & 0xf)) / 3;
        return (short) (gray << 8 | gray << 4 | gray);
    }

    /**
     * Puts inverted red in the red nibble and inverted blue in both green and blue, ignoring green
     * and clearing alpha; for example 0x0F84 gives 0x0BB.
     */
    private static short b(short color) {
        int red = (color & 0xf00) >> 8;
        int blue = color & 0xf;
        return (short) (15 - red << 8 | 15 - blue << 4 | 15 - blue);
    }

    /**
     * Clears the previous results, remembers the full segment for the leaf tests and traces from
     * the root. On true, either a_20 holds the object hit or l holds the line index; each leaf
     * checks objects first.
     */
    public static final boolean a_22(int x1, int z1, int x2, int z2) {
        l = -1;
        a_20 = null;
        al = x1;
        am = z1;
        an = x2;
        ao = z2;
        return a(A_2 - 1, x1, z1, x2, z2);
    }

    // Traces a segment through the tree, stopping at the first object or wall hit.
    private static final boolean a(int node, int x1, int z1, int x2, int z2) {
        // Index -1 is an empty child.
        if (node == -1) {
            return false;
        }
        if ((node & 0x8000) != 0) {
            // Leaf tests use the full segment in al to ao, not the split piece passed in.
            a_20 = a_23(node & 0x7fff, al, am, an, ao);
            if (a_20 != null) {
                return true;
            }
            l = a_33(node & 0x7fff, al, am, an, ao);
            if (l != -1) {
                return true;
            }
            return false;
        }
        // k rates each endpoint against the node as 0, 1 or 2; an end rated 2 takes the start's
        // side.
        int side = k(node, x1, z1);
        int otherSide;
        if ((otherSide = k(node, x2, z2)) == 2) {
            otherSide = side;
        }
        int splitX;
        int splitZ;
        // With the start rated 2, the near piece is empty and the whole segment goes to the far
        // child.
        if (side == 2) {
            splitX = x1;
            splitZ = z1;
        } else if (side != otherSide) {
            int first = d_8[(o_4[node] << 1) + t_4[node]] << 1;
            int second = d_8[(o_4[node] << 1) + (1 - t_4[node])] << 1;
            a(x1, z1, x2, z2, e_7[first] << 12, e_7[first + 1] << 12, e_7[second] << 12, e_7[second + 1] << 12, C);
            // Copied out of the shared buffer C because the recursive calls overwrite it.
            splitX = C[0];
            splitZ = C[1];
        } else {
            splitX = x2;
            splitZ = z2;
        }
        boolean hit;
        // The near piece is searched before the far piece, so the first hit found is the one
        // closest to the start.
        if (side != 2 && (hit = a(p_4[(node << 1) + side], x1, z1, splitX, splitZ))) {
            return hit;
        }
        boolean hitFar;
        // The far child index is 0 when otherSide is 0, otherwise 1.
        if (otherSide != side && (hitFar = a(p_4[(node << 1) + (otherSide == 0 ? otherSide : 1)], splitX, splitZ, x2, z2))) {
            return hitFar;
        }
        return false;
    }

    /**
     * Scans objects from the end of a_22, keeping those in this sector that a_26 accepts and that
     * the a test finds on the segment with radius c. It returns the one with the smallest v(dx) +
     * v(dz) from the segment start; on a tie the higher index, scanned first, wins.
     */
    private static final b a_23(int sector, int x1, int z1, int x2, int z2) {
        if (t_3 == 0) {
            return null;
        }
        int bestDistance = Integer.MAX_VALUE;
        b closest = null;
        b[] objects = a_22;
        int count = v_3;
        while (--count >= 0) {
            b obj;
            if ((obj = objects[count]).e == sector && a_26(obj)) {
                int objX = obj.a_4[0];
                int objZ = obj.a_4[2];
                int distance;
                if (a(objX, objZ, obj.c, x1, z1, x2, z2) && (distance = v(objX - x1) + v(objZ - z1)) < bestDistance) {
                    bestDistance = distance;
                    closest = obj;
                }
            }
        }
        return closest;
    }

    /**
     * Scanning from the end, returns the first accepted object whose v(dx) + v(dz) is below
     * v(radius + c). Unlike a_23 it ignores sectors and takes the first match, not the nearest.
     */
    public static final b a_24(int x, int z, int radius) {
        if (t_3 == 0) {
            return null;
        }
        b[] objects = a_22;
        int count = v_3;
        while (--count >= 0) {
            b obj;
            if (a_26(obj = objects[count])) {
                int objX = obj.a_4[0];
                int objZ = obj.a_4[2];
                int objRadius = obj.c;
                if (v(objX - x) + v(objZ - z) < v(radius + objRadius)) {
                    return obj;
                }
            }
        }
        return null;
    }

    private static String b_9(int index) {
        return j_2[index];
    }

    /**
     * True for levels below the count given by e.
     */
    private static boolean l_3(int level) {
        if (level < e()) {
            return true;
        }
        return false;
    }

    /**
     * Returns 6 when a_13(1) holds, otherwise b applied to o + 1, 1 and 6.
     */
    private static int e() {
        if (a_13(1)) {
            return 6;
        }
        return b(o + 1, 1, 6);
    }

    /**
     * Optionally resets through az, then clears the counter m, sets mode 2 and starts area p_2
     * through a_14.
     */
    private static void c(boolean reset) {
        if (reset) {
            az();
        }
        m = 0;
        Q(2);
        a_14(p_2, true);
    }

    private static void W() {
        c(false);
    }

    private static void X() {
        c(true);
    }

    /**
     * Advances to the next area; reaching 6, past the last of the six names in j_2, calls a_9 with
     * 209 instead of 200.
     */
    private static void Y() {
        if (++p_2 == 6) {
            a_9(14, 209);
            return;
        }
        a_9(14, 200);
    }

    /**
     * Type 1 trigger: updates o through b from the next area index, saves it with af and always
     * reports fired.
     */
    private static boolean d_5() {
        o = b(p_2 + 1, o, 6);
        af();
        a_9(14, 201);
        return true;
    }

    private static void O(int value) {
        n = value;
        q();
    }

    private static void P(int level) {
        p_2 = level;
        az();
        a_9(14, 200);
    }

    private static void Z() {
        Q(0);
        v();
    }

    /**
     * Uses k_2 of the current area in mode 1 when present; otherwise starts the area as W does.
     */
    private static void aa() {
        if (k_2[p_2] != null) {
            Q(1);
            H_2(-1);
            a(k_2[p_2]);
            return;
        }
        W();
    }

    private static void ab() {
        Q(3);
        t();
    }

    /**
     * Mode 1 calls a_9 with 200, mode 3 runs ab, and every other mode calls a_9 with 206.
     */
    private static void ac() {
        if (ap == 1) {
            a_9(14, 200);
            return;
        }
        if (ap == 3) {
            ab();
            return;
        }
        a_9(14, 206);
    }

    private static int f() {
        return ap;
    }

    private static final void Q(int mode) {
        ap = mode;
    }

    private static boolean e_4() {
        if (ap != 0) {
            return true;
        }
        return false;
    }

    private static void ad() {
        m++;
    }

    // Loads the saved progress from the record store.
    private static void ae() {
        RecordStore store = null;
        try {
            // Opening with false fails when the store is absent; the catch then calls
            // closeRecordStore on null, whose exception is also caught, so o stays unchanged.
            store = RecordStore.openRecordStore("GameStore", false);
            // Progress always sits in record 1, which af writes as the first record of a new
            // store.
            byte[] record = store.getRecord(1);
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(record));
            a_25(stream);
            stream.close();
            store.closeRecordStore();
            return;
        } catch (Exception e) {
            try {
                store.closeRecordStore();
                return;
            } catch (Exception e1) {
                return;
            }
        }
    }

    // Replaces the saved progress in the record store.
    private static void af() {
        // The old store is deleted first with errors ignored, so the new store holds one record,
        // given ID 1 as the first added, where ae reads it.
        try {
            RecordStore store = null;
            try {
                store = RecordStore.openRecordStore("GameStore", false);
                store.deleteRecord(1);
                store.closeRecordStore();
            } catch (Exception e) {
                try {
                    store.closeRecordStore();
                } catch (Exception e1) {}
            }
            RecordStore.deleteRecordStore("GameStore");
        } catch (Exception e) {}
        RecordStore store = null;
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            DataOutputStream output = new DataOutputStream(stream);
            a(output);
            output.close();
            byte[] data = stream.toByteArray();
            store = RecordStore.openRecordStore("GameStore", true);
            store.addRecord(data, 0, data.length);
            store.closeRecordStore();
            return;
        } catch (Exception e) {
            try {
                store.closeRecordStore();
                return;
            } catch (Exception e1) {
                return;
            }
        }
    }

    /**
     * Writes only o; a_25 reads the same single int, so both must change together.
     */
    private static final void a(DataOutputStream stream) {
        try {
            stream.writeInt(o);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private static final void a_25(DataInputStream stream) {
        try {
            o = stream.readInt();
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Sets the use and target modes and clears any exclusion, so a must be called after it.
     */
    public static final void b_10(int useMode, int targetMode) {
        u_2 = useMode;
        t_3 = targetMode;
        d_7 = null;
    }

    /**
     * Excludes one object from a_26 until the next b_10.
     */
    public static final void a(b excluded) {
        d_7 = excluded;
    }

    /**
     * Target mode 1 accepts kind 3, mode 2 kind 2, mode 3 kind 1, and any other nonzero mode kinds
     * 1 or 3. Mode 0 and the excluded object are never accepted.
     */
    private static boolean a_26(b obj) {
        if (obj == d_7) {
            return false;
        }
        if (t_3 == 0) {
            return false;
        }
        if (t_3 == 1) {
            if (obj.a == 3) {
                return true;
            }
            return false;
        }
        if (t_3 == 2) {
            if (obj.a == 2) {
                return true;
            }
            return false;
        }
        if (t_3 == 3) {
            if (obj.a == 1) {
                return true;
            }
            return false;
        }
        if (obj.a != 1 && obj.a != 3) {
            return false;
        }
        return true;
    }

    /**
     * Lines without a target (-1) and use mode 0 give false. Mode 1 needs nonzero f_5 flags for
     * the target, and mode 3 needs b_12.a_5 to reject the target with the line's n_3 value. Other
     * modes need Q_2 at least R_2 or bit 0 of e_6.
     */
    private static boolean m_4(int line) {
        short target;
        if ((target = h_7[line]) == -1) {
            return false;
        }
        if (u_2 == 0) {
            return false;
        }
        if (u_2 == 1) {
            if (f_5[target] != 0) {
                return true;
            }
            return false;
        }
        if (u_2 == 3) {
            if (!b_12.a_5(target, n_3[line])) {
                return true;
            }
            return false;
        }
        if (Q_2(target) >= R_2(target)) {
            return true;
        }
        if ((e_6[target] & 1) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Replaces five arrays of length count, then reads one typed entry each. Types 0 and 1 read an
     * ARGB int stored as 4444 in a_21, and types 2 and 3 one unsigned byte in k_3. Type 4 reads
     * three unsigned bytes into k_3, l_2 and m_2; other types read nothing further. A negative
     * count throws at allocation and is rethrown.
     */
    private static void b(DataInputStream stream) {
        try {
            short count = stream.readShort();
            j_3 = new int[count];
            a_21 = new short[count];
            k_3 = new int[count];
            l_2 = new int[count];
            m_2 = new int[count];
            for (int i = 0; i < count; i++) {
                j_3[i] = stream.readByte();
                if (j_3[i] == 0) {
                    a_21[i] = a_21(stream.readInt());
                } else if (j_3[i] == 1) {
                    a_21[i] = a_21(stream.readInt());
                } else if (j_3[i] == 3) {
                    k_3[i] = stream.readUnsignedByte();
                } else if (j_3[i] == 2) {
                    k_3[i] = stream.readUnsignedByte();
                } else if (j_3[i] == 4) {
                    k_3[i] = stream.readUnsignedByte();
                    l_2[i] = stream.readUnsignedByte();
                    m_2[i] = stream.readUnsignedByte();
                }
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
}
