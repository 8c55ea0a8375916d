/*
 * Holds the game's shared static state and routines for a level stored as a binary partition tree
 * over the x–z plane. A level loads in numbered steps from one resource stream (M). The tree
 * answers point lookups (i_4) and segment traces that report the nearest hit actor or a leaf
 * result (a_23). A per-row span buffer is reset and then narrowed between passes (V, c_5). Colours
 * are packed to four bits per channel, one progress value o is saved to and loaded from a record
 * store, and av tracks which screen flow is running; most methods share these fields, so call
 * order matters.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * Every member shown is static, so all callers share one copy of the level, view and progress
 * state.
 */
public class __ extends MIDlet {
    public static Screen a_4;
    private static short[][] d = new short[22][];
    private static final byte[] v = new byte[11];
    private static int K;
    private static final short[][] e = new short[2][];
    private static final byte[][] c = new byte[2][];
    private static final int[] t = {41, 42, 43};
    private static final int[] u = {97, 98, 99};
    private static int L;
    private static int M;
    private static int N;
    private static int O;
    public static int a_10;
    private static int P;
    private static int Q;
    private static int[] w;
    private static int R;
    private static int S;
    private static String b_7;
    private static int T;
    private static String[] e_2;
    private static String[] f;
    private static int U;
    private static int V;
    private static int W;
    private static boolean d_4;
    private static int X;
    private static int Y;
    private static int Z;
    private static int aa;
    private static int ab;
    private static int ac;
    private static int ad;
    private static int ae;
    private static int af;
    public static int c_4;
    public static int d_5;
    public static int e_3;
    private static final String[] g = {"JUDGEDREDD", "TELEPORTER", "KEYMASTER", "GERONIMO", "WARPNOW"};
    private static final boolean[] b_8 = new boolean[2];
    private static String c_5;
    private static int[] z = new int[32];
    public static boolean a_14;
    public static boolean b_9;
    private static Random a_15 = new Random();
    private static final int[][] c_7 = new int[4][];
    public static final int[] e_4 = new int[4];
    public static byte[] a_16;
    public static byte[] b_10;
    public static byte[] c_8;
    public static int[] f_4;
    private static short[] s_2;
    private static short[] t_2;
    public static int g_2;
    /**
     * Opened by M step 0 and read by steps 1 to 10; it is null outside a load.
     */
    private static DataInputStream a_17;
    /**
     * Elements 0 and 2 are the ground-plane coordinates used by i_4 lookups and b_8; element 1
     * enters only the translation rows built by R.
     */
    public static final int[] g_3 = new int[3];
    public static int h_3;
    public static int i_3;
    /**
     * Two 4x3 matrices laid out as a_29 writes them: entries 0 to 8 are rotation and 9 to 11
     * translation.
     */
    public static final int[] h_4 = new int[12];
    public static final int[] i_4 = new int[12];
    public static short[][] a_18;
    public static short[][] b_11;
    public static int[][] a_19;
    public static byte[] d_6;
    /**
     * j and k bound the rows still open in the span buffer as the half-open range [j, k); V opens
     * every row and c_5 narrows the range.
     */
    public static int j;
    public static int k;
    /**
     * Scratch output of the intersection call in a(node, ...); nested calls overwrite it, so both
     * values are copied out at once.
     */
    private static int[] B = new int[2];
    /**
     * The full segment of the current trace; leaves test this whole segment, not the clipped piece
     * that reached them.
     */
    private static int ar;
    private static int as;
    private static int at;
    private static int au;
    /**
     * Results of a_23: l holds a_34's leaf result or -1, and a_20 holds the hit actor or null.
     */
    public static int l;
    public static Actor a_20;
    private static final String[] j_2 = {"Bunkers", "Citadel", "Headquarters"};
    /**
     * Per-level intro text indexed by p_2; a null entry makes aa skip the text screen and go
     * straight to W.
     */
    private static final String[] k_2 = {"Your goal is to infiltrate the outer bunker system and make your way to the Citadel, which houses the entrance to the Core.",
            null, "The final try upon you. Find entrance to the main console to overload power circuits.\n\nGood Luck!"};
    /**
     * Flow state: Z sets 0, aa sets 1, c sets 2 and ab sets 3; e_4 tests for non-zero.
     */
    private static int av;
    /**
     * o is the only value written by af and read back by ae.
     */
    public static int m;
    public static int n;
    public static int o;
    public static int p_2;
    /**
     * t_3 selects which actors a_27 accepts, 0 meaning none, and d_7 is one actor it always
     * rejects.
     */
    public static int t_3;
    private static Actor d_7;
    public static Actor b_12;
    public static int u_2;
    public static int[] j_3;
    public static short[] a_21;
    public static int[] k_3;
    public static int[] l_2;
    public static int[] m_2;
    public static Actor[] a_22;
    public static int v_3;
    /**
     * z_2 fixes the row capacity allocated by T, while B_2 is the number of rows V and c_5 walk;
     * B_2 must stay at or below z_2 or those loops index past the arrays.
     */
    public static final int z_2 = 128 / __.y_2;
    public static int B_2 = 128 / __.y_2;
    public static int C = 4194304 / __.y_2;
    private static int aA;
    public static byte[] e_6;
    public static byte[] f_5;
    public static short[] d_8;
    public static short a_23;
    public static short[] e_7;
    public static byte[] i_6;
    public static byte[] j_4;
    public static byte[] k_4;
    public static byte[] l_3;
    public static int E_2;
    public static short[] h_7;
    public static byte[] n_3;
    public static short[] k_5;
    public static short[] l_4;
    public static byte[] o_3;
    public static short[] m_4;
    public static byte[] r_3;
    public static byte[] s_4;
    public static int G;
    public static short[] o_4;
    public static byte[] t_4;
    public static short[] p_4;
    public static boolean[] a_24;
    private static final int[] G_2 = {786432, 524288, 262144, 917504};
    private static final int[] K_2 = {2, 5, 1, 4};
    private static final int[] L_2 = {5, 25, 7, 100};
    private static final int[] M_2 = {10, 50, 100, 20};
    private static final int[] N_2 = {32768, 52428, 32768, 13107};
    private static final int[] O_2 = {32768, 13108, 32768, 52429};
    private static int[] P_2 = new int[4];

    private static boolean f_4(int index, int kind) {
        int tile = N_2(index);
        int slot;
        // This proceeds only when the tile's s_4 entry is -1 and n_3 finds a slot; kind 8 sets
        // only s_2, kind 7 only t_2, and kinds 5 and 6 copy both from k_5 and m_4.
        if (s_4[tile] == -1 && (slot = n_3(kind, tile)) != -1) {
            if (kind == 8) {
                c_8[slot] = 5;
                s_2[slot] = c_7(tile);
            } else if (kind == 7) {
                c_8[slot] = 3;
                t_2[slot] = d_6(tile);
            } else {
                c_8[slot] = 3;
                s_2[slot] = k_5[tile];
                t_2[slot] = m_4[tile];
            }

            // a_16[slot] is read after K(slot), so the outcome reflects whatever K leaves there.
            K(slot);
            if (a_16[slot] != 0) {
                c_4(35);
                return true;
            }
        }

        return false;
    }

    /**
     * Decodes f_5[index]: the low two bits go to Actor.isActive, bit 2 marks the entry reusable,
     * and bits 3 to 6 give the kind. For 0x2D the low bits are 1, bit 2 is set and the kind is
     * (0x2D & 0x78) >> 3 = 5, so f_4 handles it and the entry survives use.
     */
    public static final boolean b_7(int index) {
        if (Actor.isActive(f_5[index] & 3)) {
            int kind = (f_5[index] & 0x78) >> 3;
            boolean used = false;
            if (kind == 1) {
                used = d_5();
            } else if (kind >= 2 && kind <= 4) {
                used = e_3(index, kind);
            } else if (kind >= 5 && kind <= 8) {
                used = f_4(index, kind);
            }

            // Kinds 0 and 9 to 15 call nothing and report false; a used entry that is not reusable
            // is zeroed so it cannot fire again.
            int reusable = (f_5[index] & 4) != 0 ? 1 : 0;
            if (used && reusable == 0) {
                f_5[index] = 0;
            }

            return used;
        } else {
            // An inactive entry runs c_4(36) and still returns true, so callers treat the attempt
            // as handled.
            c_4(36);
            return true;
        }
    }

    /**
     * Stores the index that M step 0 turns into resource 31 + g_2, then calls E_2 with the twelve
     * codes 0x60000 to 0x6000B.
     */
    private static void L(int level) {
        g_2 = level;

        for (int i = 0; i < 12; ++i) {
            E_2(0x60000 | i);
        }

    }

    /**
     * Runs one loading stage per call. Steps must go 0 to 11 in order, because steps 1 to 10 each
     * continue reading the shared stream where the previous step stopped. Exceptions are
     * discarded, so a caller gets no signal that a step failed.
     */
    private static void M(int step) {
        try {
            switch (step) {
                case 0:
                    a_17 = new DataInputStream(a_18(31 + g_2));
                    break;
                case 1:
                    b(a_17);
                    break;
                case 2:
                    e(a_17);
                    break;
                case 3:
                    f(a_17);
                    break;
                case 4:
                    d(a_17);
                    break;
                case 5:
                    h(a_17);
                    break;
                case 6:
                    g(a_17);
                    break;
                case 7:
                    k(a_17);
                    break;
                case 8:
                    i(a_17);
                    break;
                case 9:
                    j(a_17);
                    break;
                case 10:
                    c(a_17);
                    a_17.close();
                    a_17 = null;
                    break;
                case 11:
                    P();
            }

        } catch (Exception ex) {
        }
    }

    // Descends the node tree to the leaf that holds the point (x, z).
    public static final int i_4(int x, int z) {
        short[] tree = p_4;
        int node;
        // The root is the last node, G - 1, and n picks between the child words at 2·node and
        // 2·node + 1. A word with bit 0x8000 set is a leaf, so 0x8003 ends the walk at leaf 3.
        for (node = G - 1; (node & 0x8000) == 0; node = tree[(node << 1) + n(node, x, z)]) {
        }

        return node & 0x7fff;
    }

    public static final int j_4(int x, int z) {
        // Takes the k_5 entry for the point's leaf through i_6 and shifts it left 12, the same
        // scale applied to e_7 vertex coordinates in a(node, ...).
        return k_5[i_6(i_4(x, z))] << 12;
    }

    private static final void R() {
        // h_4 gets rotation by -h_3 and a translation built from the negated position, while i_4
        // gets rotation by +h_3 and a translation equal to g_3, so the two map in opposite
        // directions.
        a_29(h_4, -h_3);
        h_4[9] = a(-g_3[0], h_4[0]) - a(g_3[2], h_4[6]);
        h_4[10] = -g_3[1];
        h_4[11] = a(-g_3[0], h_4[2]) - a(g_3[2], h_4[8]);
        a_29(i_4, h_3);
        i_4[9] = g_3[0];
        i_4[10] = g_3[1];
        i_4[11] = g_3[2];
    }

    private static void S() {
        // Order is leaf lookup, then the matrix rebuild, then C over all B_2 rows.
        i_3 = i_4(g_3[0], g_3[2]);
        R();
        C(0, B_2);
    }

    private static boolean b_8(int x0, int z0, int x1, int z1) {
        // Takes the sign of a 2D cross product between the segment direction and the vector to
        // g_3, widened to long so fixed-point products cannot overflow int. With g_3 at (0, 0) and
        // the segment (1, 0) to (1, 1): (0-1)(0-1) = 1 > (0-0)(1-1) = 0, so the result is true.
        return (long) (g_3[0] - x0) * (z0 - z1) > (long) (z0 - g_3[2]) * (x1 - x0);
    }

    private static void T() {
        // Allocates z_2 rows of four entries each; U drops the same arrays so they can be
        // collected.
        a_19 = new int[z_2][4];
        b_11 = new short[z_2][4];
        a_18 = new short[z_2][4];
        d_6 = new byte[z_2];
    }

    private static void U() {
        a_19 = (int[][]) null;
        b_11 = (short[][]) null;
        a_18 = (short[][]) null;
        d_6 = null;
    }

    private static void V() {
        byte[] layers = d_6;
        short[][] lows = b_11;
        short[][] highs = a_18;
        int[][] depths = a_19;

        // Each row starts with one open range from 0 to 56 at layer 0 and a depth of
        // Integer.MAX_VALUE.
        int row = B_2;
        while (--row >= 0) {
            depths[row][0] = Integer.MAX_VALUE;
            lows[row][0] = 0;
            highs[row][0] = 56;
            layers[row] = 0;
        }

        j = 0;
        k = B_2;
    }

    /**
     * Moves j up past leading rows, and k down past trailing rows, whose current layer range is
     * empty (low >= high), stopping at the first open row from each end; it returns whether either
     * bound moved. With B_2 = 4 and only rows 0 and 3 closed, j becomes 1, k becomes 3 and the
     * result is true. If every row is closed, j reaches B_2 and k reaches 0.
     */
    private static boolean c_5() {
        byte[] layers = d_6;
        short[][] lows = b_11;
        short[][] highs = a_18;
        int oldTop = j;
        int oldBottom = k;

        int top;
        for (top = j; (top < B_2) && (lows[top][layers[top]] >= highs[top][layers[top]]); ++top) {
        }

        j = top;

        int bottom;
        for (bottom = k; (bottom > 0) && (lows[bottom - 1][layers[bottom - 1]] >= highs[bottom - 1][layers[bottom - 1]]); --bottom) {
        }

        k = bottom;
        return (top != oldTop) || (bottom != oldBottom);
    }

    private static int K_2(int value) {
        return e_2(value, j);
    }

    private static int L_2(int value) {
        return d_4(value, k);
    }

    // Packs a 32-bit ARGB colour into 4 bits per channel.
    private static short a_22(int argb) {
        // 0xFF80C0F0 gives 0xF8CF: the alpha shift sign-extends, but the short cast keeps only the
        // low 16 bits.
        return (short) ((argb & ~0xffffff) >> 28 << 12 | (argb & 0xff0000) >> 20 << 8 | (argb & 0xff00) >> 12 << 4 | (argb & 0xff) >> 4);
    }

    private static short a(short from, short to, int amount) {
        // Keeps from's alpha nibble and forms each of the other three nibbles with g(from, to,
        // amount).
        return (short) (from & 0xf000 | g((from & 0xf00) >> 8, (to & 0xf00) >> 8, amount) << 8 | g((from & 0xf0) >> 4, (to & 0xf0) >> 4, amount) << 4 | g(from & 0xf, to & 0xf, amount));
    }

    private static int l(int from, int to, int amount) {
        // Does the same for the 8-bit channels of an int colour, taking the alpha byte from from.
        return from & ~0xffffff | g((from & 0xff0000) >> 16, (to & 0xff0000) >> 16, amount) << 16 | g((from & 0xff00) >> 8, (to & 0xff00) >> 8, amount) << 8 | g(from & 0xff, to & 0xff, amount);
    }

    private static short a(short color) {
        // Averages the three colour nibbles with truncation and drops alpha, so 0xF369 gives
        // (3+6+9)/3 = 6, that is 0x0666.
        int gray = (((color & 0xf00) >> 8) + ((color & 0xf0) >> 4) + (color & 0xf)) / 3;
        return (short) (gray << 8 | gray << 4 | gray);
    }

    private static short b(short color) {
        int red = (color & 0xf00) >> 8;
        int blue = color & 0xf;
        // Red becomes 15 - red, and green and blue both become 15 - blue; the input's green and
        // alpha are ignored, so 0x0F2A gives 0x0055.
        return (short) ((15 - red) << 8 | (15 - blue) << 4 | 15 - blue);
    }

    public static final boolean a_23(int x0, int z0, int x1, int z1) {
        // Results are cleared first so a miss leaves l = -1 and a_20 = null. The call returns true
        // at the first hit found along the tree walk.
        l = -1;
        a_20 = null;
        ar = x0;
        as = z0;
        at = x1;
        au = z1;
        return a(G - 1, x0, z0, x1, z1);
    }

    /**
     * At a leaf, actors are tested before a_34, so an actor hit hides any a_34 result in that
     * leaf; -1 marks an empty child.
     */
    private static final boolean a(int node, int x0, int z0, int x1, int z1) {
        if (node == -1) {
            return false;
        } else if ((node & 0x8000) != 0) {
            a_20 = a_24(node & 0x7fff, ar, as, at, au);
            if (a_20 != null) {
                return true;
            } else {
                l = a_34(node & 0x7fff, ar, as, at, au);
                return l != -1;
            }
        } else {
            int startSide = m(node, x0, z0);
            int endSide = m(node, x1, z1);
            // A side of 2 means the point lies on the splitter. An end on it takes the start's
            // side, and a start on it skips the near child and sends the whole piece to the end's
            // child. If both ends lie on it, neither child is visited and the result is false.
            if (endSide == 2) {
                endSide = startSide;
            }

            int midX;
            int midZ;
            if (startSide == 2) {
                midX = x0;
                midZ = z0;
            } else if (startSide != endSide) {
                // The splitter's endpoints come from d_8 through o_4, with t_4 choosing their
                // order, and are shifted by 12 bits to match the segment's scale.
                int vertexA = d_8[(o_4[node] << 1) + t_4[node]] << 1;
                int vertexB = d_8[(o_4[node] << 1) + (1 - t_4[node])] << 1;
                a(x0, z0, x1, z1, e_7[vertexA] << 12, e_7[vertexA + 1] << 12, e_7[vertexB] << 12, e_7[vertexB + 1] << 12, B);
                midX = B[0];
                midZ = B[1];
            } else {
                midX = x1;
                midZ = z1;
            }

            // The near child is visited first and the far child only when the piece crosses, so
            // hits nearer the start are found first; any non-zero end side maps to child 1.
            if (startSide != 2 && a(p_4[(node << 1) + startSide], x0, z0, midX, midZ)) {
                return true;
            } else {
                return (endSide != startSide) && a(p_4[(node << 1) + (endSide == 0 ? endSide : 1)], midX, midZ, x1, z1);
            }
        }
    }

    /**
     * Among actors in this leaf that pass a_27 and whose size c is met by the segment according to
     * a(...), returns the one with the smallest u(dx) + u(dz) from the segment start. Ties keep
     * the first actor found, scanning down from index v_3 - 1.
     */
    private static final Actor a_24(int leaf, int x0, int z0, int x1, int z1) {
        if (t_3 == 0) {
            return null;
        } else {
            int best = Integer.MAX_VALUE;
            Actor nearest = null;
            Actor[] list = a_22;

            for (int index = v_3; --index >= 0; ) {
                Actor actor = list[index];
                if ((actor.e == leaf) && a_27(actor)) {
                    int actorX = actor.a_4[0];
                    int actorZ = actor.a_4[2];
                    int distance;
                    if (a(actorX, actorZ, actor.c, x0, z0, x1, z1) && (distance = u(actorX - x0) + u(actorZ - z0)) < best) {
                        best = distance;
                        nearest = actor;
                    }
                }
            }

            return nearest;
        }
    }

    /**
     * Returns the first accepted actor, scanning down from v_3 - 1, for which u(dx) + u(dz) <
     * u(radius + c); it is not necessarily the closest. It returns null at once when t_3 is 0.
     */
    public static final Actor a_25(int x, int z, int radius) {
        if (t_3 == 0) {
            return null;
        } else {
            Actor[] list = a_22;

            for (int index = v_3; --index >= 0; ) {
                Actor actor = list[index];
                if (a_27(actor)) {
                    int actorX = actor.a_4[0];
                    int actorZ = actor.a_4[2];
                    int size = actor.c;
                    if (u(actorX - x) + u(actorZ - z) < u(radius + size)) {
                        return actor;
                    }
                }
            }

            return null;
        }
    }

    private static String b_9(int index) {
        return j_2[index];
    }

    private static boolean l_3(int index) {
        // True for indices below e(), which is 3 when a_14(1) holds and otherwise b(o + 1, 1, 3),
        // so the saved o governs the result.
        return index < e();
    }

    private static int e() {
        return a_14(1) ? 3 : b(o + 1, 1, 3);
    }

    /**
     * Optionally runs aA first, then resets m, enters state 2 and calls a_15 for the current
     * level; W and X are the two variants.
     */
    private static void c(boolean save) {
        if (save) {
            aA();
        }

        m = 0;
        P(2);
        a_15(p_2, true);
    }

    private static void W() {
        c(false);
    }

    private static void X() {
        c(true);
    }

    private static void Y() {
        // p_2 is advanced first. Reaching 3, one past the last entry of j_2 and k_2, selects 209
        // instead of 200.
        if (++p_2 == 3) {
            a_10(14, 209);
        } else {
            a_10(14, 200);
        }
    }

    private static boolean d_5() {
        // Updates o from p_2 + 1 and writes it to the record store before a_10 runs; the trigger
        // is always reported as used.
        o = b(p_2 + 1, o, 3);
        af();
        a_10(14, 201);
        return true;
    }

    private static void N(int value) {
        n = value;
        q();
    }

    private static void O(int level) {
        p_2 = level;
        aA();
        a_10(14, 200);
    }

    private static void Z() {
        P(0);
        v();
    }

    private static void aa() {
        // p_2 must be 0 to 2, because it indexes k_2 directly.
        if (k_2[p_2] != null) {
            P(1);
            G_2(-1);
            a(k_2[p_2]);
        } else {
            W();
        }

    }

    private static void ab() {
        P(3);
        t();
    }

    private static void ac() {
        if (av == 1) {
            a_10(14, 200);
        } else if (av == 3) {
            ab();
        } else {
            a_10(14, 206);
        }

    }

    private static int f() {
        return av;
    }

    private static final void P(int state) {
        av = state;
    }

    private static boolean e_4() {
        return av != 0;
    }

    private static void ad() {
        ++m;
    }

    private static void ae() {
        // Opens the store without creating it and reads record 1. If the store is absent or the
        // read fails, o keeps its current value, and a close on a null store is swallowed as well.
        RecordStore store = null;
        try {
            byte[] record = (store = RecordStore.openRecordStore("GameStore", false)).getRecord(1);
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(record));
            a_26(stream);
            stream.close();
            store.closeRecordStore();
        } catch (Exception ex) {
            try {
                store.closeRecordStore();
            } catch (Exception ignored) {
            }
        }
    }

    private static void af() {
        try {
            // The old store is deleted entirely, not just its record, so the recreated store gives
            // the new record id 1, the id ae reads.
            RecordStore oldStore = null;

            try {
                (oldStore = RecordStore.openRecordStore("GameStore", false)).deleteRecord(1);
                oldStore.closeRecordStore();
            } catch (Exception ex) {
                try {
                    oldStore.closeRecordStore();
                } catch (Exception ignored) {
                }
            }

            RecordStore.deleteRecordStore("GameStore");
        } catch (Exception ex) {
        }

        RecordStore store = null;

        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream stream = new DataOutputStream(bytes);
            a(stream);
            stream.close();
            byte[] data = bytes.toByteArray();
            (store = RecordStore.openRecordStore("GameStore", true)).addRecord(data, 0, data.length);
            store.closeRecordStore();
        } catch (Exception ex) {
            try {
                store.closeRecordStore();
            } catch (Exception ignored) {
            }
        }
    }

    private static final void a(DataOutputStream stream) {
        try {
            // The saved format is a single big-endian int; a_26 must read exactly what this
            // writes.
            stream.writeInt(o);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private static final void a_26(DataInputStream stream) {
        try {
            o = stream.readInt();
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public static final void b_10(int mode, int type) {
        // Clears the excluded actor, so a(Actor) must be called after b_10, not before it.
        u_2 = mode;
        t_3 = type;
        d_7 = null;
    }

    public static final void a(Actor actor) {
        d_7 = actor;
    }

    private static boolean a_27(Actor actor) {
        // d_7 is always rejected. t_3 values 1, 2 and 3 accept actor.a values 3, 2 and 1, and any
        // other non-zero t_3 accepts 1 or 3.
        if (actor == d_7) {
            return false;
        } else if (t_3 == 0) {
            return false;
        } else if (t_3 == 1) {
            return actor.a == 3;
        } else if (t_3 == 2) {
            return actor.a == 2;
        } else if (t_3 == 3) {
            return actor.a == 1;
        } else {
            return (actor.a == 1) || (actor.a == 3);
        }
    }

    private static boolean m_4(int index) {
        short tile;
        // A -1 entry in h_7 and mode 0 both give false. Mode 1 tests f_5, mode 3 negates b_12.a_5
        // with this index's n_3 byte, and any other mode compares O_2 with P_2 before falling back
        // to bit 0 of e_6.
        if ((tile = h_7[index]) == -1) {
            return false;
        } else if (u_2 == 0) {
            return false;
        } else if (u_2 == 1) {
            return f_5[tile] != 0;
        } else if (u_2 == 3) {
            return !b_12.a_5(tile, n_3[index]);
        } else if (O_2(tile) >= P_2(tile)) {
            return true;
        } else {
            return (e_6[tile] & 1) != 0;
        }
    }

    private static void b(DataInputStream stream) {
        try {
            // The arrays are reallocated at the entry count read from the stream. Types 0 and 1
            // read an ARGB int packed by a_22, types 2 and 3 read one unsigned byte, and type 4
            // reads three; other type values read nothing more.
            short count = stream.readShort();
            j_3 = new int[count];
            a_21 = new short[count];
            k_3 = new int[count];
            l_2 = new int[count];
            m_2 = new int[count];

            for (int i = 0; i < count; ++i) {
                j_3[i] = stream.readByte();
                if (j_3[i] == 0) {
                    a_21[i] = a_22(stream.readInt());
                } else if (j_3[i] == 1) {
                    a_21[i] = a_22(stream.readInt());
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

    private static int M_2(int index) {
        // Each lookup adds 6 to the stored byte before calling r_3; Q and R cover the same three
        // fields of one entry.
        return r_3(6 + k_3[index], 65537);
    }

    private static int b(int index, boolean first) {
        return r_3(6 + (first ? l_2[index] : m_2[index]), 65537);
    }

    private static void Q(int index) {
        M_2(index);
        b(index, false);
        b(index, true);
    }

    private static void R(int index) {
        X(6 + k_3[index]);
        X(6 + l_2[index]);
        X(6 + m_2[index]);
    }

    public static final int k_4(int x, int z) {
        // The sum of squares is shifted right 16 to stay in 16.16 scale. For 3.0 and 4.0 (196608,
        // 262144) it is 1638400, that is 25.0, before w; o_3 returns the same value without w.
        return w((int) ((long) x * x + (long) z * z >> 16));
    }

    private static int o_3(int x, int z) {
        return (int) ((long) x * x + (long) z * z >> 16);
    }

    private static void a(int[] vector) {
        int length = k_4(vector[0], vector[1]);
        // Shifting left 16 before dividing keeps the quotient in 16.16. A zero k_4 result throws
        // ArithmeticException, which l_4 avoids by testing the squared length first.
        vector[0] = (int) (((long) vector[0] << 16) / length);
        vector[1] = (int) (((long) vector[1] << 16) / length);
    }

    public static final int e(int angle) {
        return j(angle, 0, 23592960);
    }

    public static final int l_4(int x, int z) {
        int[] vector = new int[]{x, z};
        // The zero test uses the shifted squared length, so very short non-zero vectors also
        // return 0.
        if ((int) ((long) vector[0] * vector[0] + (long) vector[1] * vector[1] >> 16) == 0) {
            return 0;
        } else {
            a(vector);
            // Java's % keeps the left operand's sign, so the result is non-negative only while m
            // returns at most 17694720.
            return (17694720 - m(vector[1], vector[0])) % 23592960;
        }
    }

    public static final int a_28(int x0, int z0, int x1, int z1) {
        return a(x0, x1) + a(z0, z1);
    }

    // Fills a 4x3 matrix with a rotation about the vertical axis and no translation.
    private static void a_29(int[] matrix, int angle) {
        int sin = a_7(angle);
        int cos = b_3(angle);
        // Entries 9 to 11 are zeroed for R to fill in later, and 65536 at index 4 leaves the
        // vertical axis unscaled.
        matrix[8] = cos;
        matrix[0] = cos;
        matrix[2] = -sin;
        matrix[4] = 65536;
        matrix[6] = sin;
        matrix[11] = 0;
        matrix[10] = 0;
        matrix[9] = 0;
        matrix[7] = 0;
        matrix[5] = 0;
        matrix[3] = 0;
        matrix[1] = 0;
    }
}
