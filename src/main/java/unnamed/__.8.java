/*
 * Keeps the game's static state: a table of byte images held column by column, and level data read
 * from streams (vertices, sides, segments, sector heights and a node tree with a bounding box for
 * each child). Resource images sit in slots 0 to 14 at resource id minus 6, and images built at
 * run time go in slots from 15 up. Rendering copies the player position into the view fields,
 * walks the node tree near side first to mark visible leaves, and in map mode draws line segments
 * through the view matrix. The segment reader needs the vertices, side sectors and line vertices
 * already loaded, and the sector reader needs the line flags and side indices.
 */
package unnamed;
import java.io.DataInputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class __ extends MIDlet {
    public static a_2 a_4;
    private static int J;
    private static short[][] d = new short[22][];
    public static int[] a_6 = new int[8];
    private static final byte[][] a_7 = new byte[2][];
    private static final short[][] e = new short[2][];
    private static final byte[][] c = new byte[2][];
    public static final int[] b_3 = new int[] { 10 };
    private static final int[] s = new int[] { 0, 1, 2, 3, 4, 5 };
    public static int a_10;
    private static int Q;
    private static int R;
    private static int S;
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
    private static final String[] g = new String[] { "JUDGEDREDD", "TELEPORTER", "KEYMASTER", "GERONIMO", "WARPNOW" };
    private static int ah = -1;
    private static int ai;
    private static int aj;
    private static int ak;
    private static int am;
    private static int an;
    private static int ao = -1;
    private static int ap = -1;
    public static boolean c_6;
    private static final int[] A = new int[16];
    private static final int[][] c_7 = new int[4][];
    public static final int[] g_3 = new int[3];
    public static int h_3;
    public static final int[] h_4 = new int[12];
    public static short[][] a_18;
    public static byte[] d_6;
    private static int[] B = new int[2];
    public static int l;
    private static final String[] j_2 = new String[] { "Bunkers", "Citadel", "Headquarters" };
    private static int av;
    public static int m;
    public static int n;
    public static int o;
    private static b d_7;
    public static b b_12;
    public static int[] j_3;
    public static b c_9;
    private static b[] b_13;
    public static short[] b_14;
    private static int aw;
    private static int ax;
    private static int ay;
    private static int az;
    private static boolean e_5;
    public static byte[] e_6;
    public static short[] c_11;
    public static byte[] g_5;
    public static short[] d_8;
    private static short[][] i_5;
    /**
     * Flags for each image slot; 0 marks a free slot, and bit 0x1 marks pixels read from a
     * resource stream.
     */
    private static int[] C_2 = new int[15];
    /**
     * Width of each image slot, in pixels.
     */
    private static int[] D_2 = new int[15];
    /**
     * Height of each image slot, in pixels.
     */
    private static int[] E = new int[15];
    /**
     * Pixel bytes of each slot, stored column-major, so pixel (column, row) is at column * height
     * + row.
     */
    private static byte[][] d_9 = new byte[15][];
    public static short[] e_7;
    public static byte[] h_6;
    public static byte[] i_6;
    public static byte[] j_4;
    public static byte[] k_4;
    public static byte[] l_3;
    public static byte[] m_3;
    public static int E_2;
    /**
     * Map line colours: index 1 to 3 comes from Q_2's line class, and index 4 draws the player
     * arrow.
     */
    public static final short[] f_6 = new short[] { (short)-4096, (short)-256, (short)-16, (short)-158, (short)-3856 };
    public static short[] g_6;
    public static short[] h_7;
    public static byte[] n_3;
    public static short[] i_7;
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
    /**
     * Number of sectors whose type byte in the sector stream is 9, counted by h(DataInputStream).
     */
    public static int F;
    /**
     * Node count; the tree root is always node G - 1.
     */
    public static int G;
    public static short[] o_4;
    public static byte[] t_4;
    public static short[] p_4;
    public static short[] q_4;
    /**
     * Number of leaf flags cleared in a_24 before each visibility walk.
     */
    public static int H;
    public static short[] r_4;
    public static byte[] u_4;
    /**
     * Set for each leaf reached by the latest walk from A(int, int).
     */
    public static boolean[] a_24;
    private static int aE;
    public static int I_2;

    /**
     * Reads an image body: a skipped int, then width and height as unsigned shorts, then a section
     * passed to a_31 under resource id 6 + slot, then width * height pixel bytes. The pixel buffer
     * is sized before a_31 runs, so a_31 reads only what lies between the header and the pixels.
     */
    private static void a(final int slot, final DataInputStream stream, final int flags) {
        try {
            stream.readInt();
            __.D_2[slot] = stream.readUnsignedShort();
            __.E[slot] = stream.readUnsignedShort();
            __.d_9[slot] = new byte[__.D_2[slot] * __.E[slot]];
            a_31(6 + slot, stream);
            // With bit 0x10000 the pixels come row by row and are transposed. For example, in a 4
            // by 3 image the byte for column 2, row 1 goes to index 2 * 3 + 1 = 7. Without the bit
            // the stream order is already column-major.
            if ((flags & 0x10000) != 0x0) {
                // stored row by row, kept column by column
                for (int row = 0; row < __.E[slot]; ++row) {
                    for (int column = 0; column < __.D_2[slot]; ++column) {
                        __.d_9[slot][column * __.E[slot] + row] = stream.readByte();
                    }
                }
            }
            else {
                stream.readFully(__.d_9[slot]);
            }
        }
        catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Loads resource resourceId into slot. Pixels are read only when flag bit 0x1 is set. Any
     * exception is swallowed, so a failure before the flags are stored leaves the slot at 0, and
     * r_3 will try again on its next call.
     */
    private static void b_12(final int slot, final int resourceId, final int flags) {
        try {
            final DataInputStream dataInputStream = new DataInputStream(a_18(resourceId));
            if ((flags & 0x1) != 0x0) {
                a(slot, dataInputStream, flags);
            }
            __.C_2[slot] = flags;
            dataInputStream.close();
        }
        catch (Exception ex) {}
    }

    private static final int h() {
        int slot;
        // The scan starts at 15, so resource slots 0 to 14 are never handed out here.
        for (slot = 15; slot < __.C_2.length && __.C_2[slot] != 0; ++slot) {}
        if (slot < __.C_2.length) {
            return slot;
        }
        // No slot is free, so all four parallel arrays are doubled together to keep them the same
        // length. The first new slot is the old length: with 15 entries the arrays grow to 30 and
        // slot 15 is returned.
        __.C_2 = a(__.C_2, __.C_2.length << 1);
        __.D_2 = a(__.D_2, __.D_2.length << 1);
        __.E = a(__.E, __.E.length << 1);
        __.d_9 = a(__.d_9, __.d_9.length << 1);
        return __.C_2.length / 2;
    }

    /**
     * Stores a row-major width by height buffer as a new run-time image. data.length must equal
     * width * height, because the copy loops index by width and height.
     */
    private static int a(final int width, final int height, final byte[] data) {
        final int slot = h();
        // Flag 1 marks the slot used. It also tells W that the slot has resource data, but W only
        // releases resources below slot 15.
        __.C_2[slot] = 1;
        __.D_2[slot] = width;
        __.E[slot] = height;
        __.d_9[slot] = new byte[data.length];
        for (int row = 0; row < __.E[slot]; ++row) {
            for (int column = 0; column < __.D_2[slot]; ++column) {
                __.d_9[slot][column * __.E[slot] + row] = data[row * __.D_2[slot] + column];
            }
        }
        return slot;
    }

    private static byte[] b_13(final int slot) {
        return __.d_9[slot];
    }

    public static final int g_5(final int slot) {
        return __.D_2[slot];
    }

    public static final int h_6(final int slot) {
        return __.E[slot];
    }

    /**
     * Frees a slot. Resource slots that loaded pixels also get U called on their resource id, and
     * clearing the flags makes the slot free for reuse.
     */
    private static void W(final int slot) {
        __.d_9[slot] = null;
        if ((__.C_2[slot] & 0x1) != 0x0 && slot < 15) {
            U(6 + slot);
        }
        __.C_2[slot] = 0;
    }

    /**
     * Loads a resource image on first use and returns its slot, resource id minus 6. A slot
     * already in use is returned as it is, and the new flags are ignored.
     */
    private static int r_3(final int resourceId, final int flags) {
        final int slot = resourceId - 6;
        if (__.C_2[slot] == 0) {
            b_12(slot, resourceId, flags);
        }
        return slot;
    }

    private static void X(final int resourceId) {
        W(resourceId - 6);
    }

    /**
     * Reads a vertex count, then an x and a y short for each vertex into e_7. Vertex v sits at
     * indices 2v and 2v + 1.
     */
    private static void e(final DataInputStream stream) {
        try {
            __.e_7 = new short[stream.readUnsignedShort() << 1];
            for (int i = 0; i < __.e_7.length; ++i) {
                __.e_7[i] = stream.readShort();
            }
        }
        catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Reads one record for each side. The low 5 bits of the flag byte minus 1 go to j_4. Bits 0x80
     * and 0x40 each add an optional byte, stored as -1 when absent, and bit 0x20 adds two bytes,
     * the second divided by 4. After the records, one sector index for each side is read into m_3.
     */
    private static void f(final DataInputStream stream) {
        try {
            final int count = stream.readUnsignedShort();
            __.h_6 = new byte[count];
            __.i_6 = new byte[count];
            __.j_4 = new byte[count];
            __.k_4 = new byte[count];
            __.l_3 = new byte[count];
            __.m_3 = new byte[count];
            for (int i = 0; i < count; ++i) {
                final int flags = stream.readUnsignedByte();
                __.j_4[i] = (byte)((flags & 0x1F) - 1);
                __.h_6[i] = (byte)(((flags & 0x80) != 0x0) ? stream.readByte() : -1);
                __.i_6[i] = (byte)(((flags & 0x40) != 0x0) ? stream.readByte() : -1);
                if ((flags & 0x20) != 0x0) {
                    __.k_4[i] = stream.readByte();
                    __.l_3[i] = (byte)(stream.readByte() / 4);
                }
            }
            stream.readFully(__.m_3);
        }
        catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Calls E_2 with ids 0x70000 to 0x70006.
     */
    private static void aw() {
        for (int i = 0; i < 7; ++i) {
            E_2(0x70000 | i);
        }
    }

    /**
     * Runs one numbered step; the ids 2, 4, 3, 30 and 26 and the j_3 range are the ones ax also
     * uses.
     */
    private static void Y(final int action) {
        switch (action) {
            case 1: {
                d(26);
                break;
            }
            case 2: {
                // Walks j_3 from its last index down to 0.
                int length = __.j_3.length;
                while (--length >= 0) {
                    Q(length);
                }
                break;
            }
            case 3: {
                ah();
                break;
            }
            case 4: {
                e(m(2), 1095911234);
                e(m(4), 1095911234);
                e(m(3), 1095911234);
                break;
            }
            case 5: {
                e(A(__.a_6[6 + s(30)]), 1095911234);
                break;
            }
            case 6: {
                aj();
                break;
            }
            // Step 0 also leaves map mode by setting E_2 to 0.
            case 0: {
                __.E_2 = 0;
                e_5();
                am();
                break;
            }
        }
    }

    private static void ax() {
        an();
        ak();
        h(2);
        h(4);
        h(3);
        j_2(30);
        ai();
        int length = __.j_3.length;
        while (--length >= 0) {
            R(length);
        }
        I_2(26);
    }

    /**
     * Toggles between view mode 0 and map mode 1.
     */
    private static void ay() {
        __.E_2 = 1 - __.E_2;
    }

    /**
     * Picks a tint from the b counters in a fixed priority order, r first and then w, v and s, so
     * the first positive one wins. It then walks visible leaves from the player's x and z before
     * drawing.
     */
    private static void m(final Graphics graphics) {
        if (b.r > 0) {
            a(1, (short)(-256));
        }
        else if (b.w > 0) {
            a(3, (short)0);
        }
        else if (b.v > 0) {
            a(2, (short)0);
        }
        else if (b.s > 0) {
            a(1, (short)(-3085));
        }
        else {
            a(0, (short)0);
        }
        ao();
        A(__.c_9.a_4[0], __.c_9.a_4[2]);
        av();
        ap();
    }

    private static void n(final Graphics graphics) {
        // V(4) is chosen when any of bits 0x183 in a_2.a is set or b.x is nonzero, and V(2)
        // otherwise.
        if ((a_2.a & 0x183) == 0x0 && b.x == 0) {
            V(2);
        }
        else {
            V(4);
        }
        // Copies the player's x, y and z into the view position, then raises the y value by b_5()
        // and takes the view angle from f.
        System.arraycopy(__.c_9.a_4, 0, __.g_3, 0, 3);
        __.g_3[1] += __.c_9.b_5();
        __.h_3 = __.c_9.f;
        S();
        // The world is drawn only while a_10 is 0. Map mode adds the map over the view, and in
        // view mode image m(4) is drawn at 64, 56 unless c_3() is true.
        if (__.a_10 == 0) {
            m(graphics);
            aE();
            if (__.E_2 == 1) {
                az();
            }
        }
        l(graphics);
        if (__.E_2 == 0 && !__.c_9.c_3()) {
            a(m(4), graphics, 64, 56, 3);
        }
        o(graphics);
    }

    /**
     * Clears the first H leaf flags, then walks the tree from the root at (x, z) to mark the
     * leaves that are reached.
     */
    private static void A(final int x, final int z) {
        final boolean[] a_24 = __.a_24;
        int index = __.H;
        while (--index >= 0) {
            a_24[index] = false;
        }
        b_14(__.G - 1, x, z);
    }

    /**
     * Marks the leaf reached. n_4 decides whether the walk stops here.
     */
    private static boolean p_4(final int leaf) {
        __.a_24[leaf] = true;
        return n_4(leaf);
    }

    // walks the node tree near side first; leaves are tagged with bit 0x8000
    private static final boolean b_14(final int node, final int x, final int z) {
        if (node == -1) {
            return false;
        }
        // Leaves are tagged with bit 0x8000; the low 15 bits give the leaf index.
        if ((node & 0x8000) != 0x0) {
            return p_4(node & 0x7FFF);
        }
        final int side = n(node, x, z);
        // The near child comes first. Each child is entered only when k_5 accepts its box, and a
        // true result from the near side skips the far side.
        return (k_5(node, side) && b_14(__.p_4[(node << 1) + side], x, z)) || (k_5(node, 1 - side) && b_14(__.p_4[(node << 1) + (1 - side)], x, z));
    }

    /**
     * Draws the map: every segment through B, then three arrow lines around the player. The tip is
     * at position + (dx, dz), and the two rear corners are at position - (dx, dz) plus or minus
     * (dz, -dx). The lines are the rear edge and the two sides from the tip.
     */
    private static void az() {
        final b player = __.c_9;
        final int x = player.a_4[0];
        final int z = player.a_4[2];
        B(x, z);
        final int dx = a(81920, a_7(player.f));
        final int dz = a(81920, b_3(player.f));
        c(x - dx - dz, z - dz + dx, x - dx + dz, z - dz - dx, __.f_6[4]);
        c(x + dx, z + dz, x - dx - dz, z - dz + dx, __.f_6[4]);
        c(x + dx, z + dz, x - dx + dz, z - dz - dx, __.f_6[4]);
    }

    /**
     * Projects two world points, each a 12-bit fixed-point x and z, into screen space and draws a
     * line between them. The fraction is dropped (>> 12) before each point is multiplied by h_4
     * entries 0, 6 and 9 for screen x and 2, 8 and 11 for screen y. The result is scaled through
     * a(..., 190650) >> 16, and the origin is placed at 64, 56 with y flipped.
     */
    private static void c(final int x1, final int z1, final int x2, final int z2, final short color) {
        b((a(((x1 >> 12) * __.h_4[0] + (z1 >> 12) * __.h_4[6] >> 4) + __.h_4[9], 190650) >> 16) + 64, -(a(((x1 >> 12) * __.h_4[2] + (z1 >> 12) * __.h_4[8] >> 4) + __.h_4[11], 190650) >> 16) + 56, (a(((x2 >> 12) * __.h_4[0] + (z2 >> 12) * __.h_4[6] >> 4) + __.h_4[9], 190650) >> 16) + 64, -(a(((x2 >> 12) * __.h_4[2] + (z2 >> 12) * __.h_4[8] >> 4) + __.h_4[11], 190650) >> 16) + 56, color);
    }

    /**
     * Sorts a line for the map. It returns 1 for flag 0x20 or a one-sided line, 2 when the two
     * sectors' l_4 heights differ, 3 when only the k_5 heights differ, and 0 when both match.
     */
    private static final int Q_2(final int line) {
        if ((__.e_6[line] & 0x20) != 0x0) {
            return 1;
        }
        final short front = __.c_11[line << 1];
        final short back = __.c_11[(line << 1) + 1];
        if (front == -1 || back == -1) {
            return 1;
        }
        if (__.l_4[__.m_3[front]] == __.l_4[__.m_3[back]]) {
            return (__.k_5[__.m_3[front]] == __.k_5[__.m_3[back]]) ? 0 : 3;
        }
        return 2;
    }

    private static void Z(final int segment) {
        final short line;
        final int colorIndex;
        // A segment is drawn only when it has a line, that line lacks flag 0x10, has flag 0x8, and
        // Q_2 does not rate it 0.
        if ((line = __.h_7[segment]) != -1 && (__.e_6[line] & 0x10) == 0x0 && (__.e_6[line] & 0x8) != 0x0 && (colorIndex = Q_2(line)) != 0) {
            // Vertex indices are doubled to reach the x and y pair in e_7. The coordinates are
            // shifted left 12 bits to match the fixed-point units c expects.
            final int start = __.g_6[segment << 1] << 1;
            final int end = __.g_6[(segment << 1) + 1] << 1;
            c(__.e_7[start] << 12, __.e_7[start + 1] << 12, __.e_7[end] << 12, __.e_7[end + 1] << 12, __.f_6[colorIndex]);
        }
    }

    /**
     * A leaf owns u_4[leaf] consecutive segments starting at r_4[leaf].
     */
    private static void aa(final int leaf) {
        int segment = __.r_4[leaf];
        int remaining = __.u_4[leaf];
        while (--remaining >= 0) {
            Z(segment);
            ++segment;
        }
    }

    private static void B(final int x, final int z) {
        c_6(__.G - 1, x, z);
    }

    /**
     * Visits every leaf, near side first, with no box test and no early stop, so all segments are
     * passed to Z.
     */
    private static void c_6(final int node, final int x, final int z) {
        if (node == -1) {
            return;
        }
        if ((node & 0x8000) != 0x0) {
            aa(node & 0x7FFF);
            return;
        }
        final int side = n(node, x, z);
        c_6(__.p_4[(node << 1) + side], x, z);
        c_6(__.p_4[(node << 1) + (1 - side)], x, z);
    }

    /**
     * Reads segments. The low 12 bits of each flag word minus 1 give the line, where -1 means
     * none, and bit 0x8000 gives the side. Bit 0x1000 clear makes the start vertex the previous
     * segment's end. Otherwise bit 0x4000 reads the start vertex from the stream, and without it
     * the line's vertex on that side is used. Bit 0x2000 reads the end vertex in the same way, or
     * else the line's other vertex is used.
     */
    private static void g(final DataInputStream stream) {
        try {
            final int count = stream.readUnsignedShort();
            __.g_6 = new short[count << 1];
            __.h_7 = new short[count];
            __.n_3 = new byte[count];
            for (int i = 0; i < count; ++i) {
                final int flags = stream.readUnsignedShort();
                __.h_7[i] = (short)((flags & 0xFFF) - 1);
                __.n_3[i] = (byte)(((flags & 0x8000) != 0x0) ? 1 : 0);
                if ((flags & 0x1000) == 0x0) {
                    __.g_6[i << 1] = __.g_6[(i << 1) - 1];
                }
                else if ((flags & 0x4000) != 0x0) {
                    __.g_6[i << 1] = (short)a(stream);
                }
                else {
                    __.g_6[i << 1] = __.d_8[(__.h_7[i] << 1) + __.n_3[i]];
                }
                if ((flags & 0x2000) != 0x0) {
                    __.g_6[(i << 1) + 1] = (short)a(stream);
                }
                else {
                    __.g_6[(i << 1) + 1] = __.d_8[(__.h_7[i] << 1) + (1 - __.n_3[i])];
                }
            }
            // Two values are derived once all vertices are known: the segment length, and the
            // distance from the line's own start vertex to the segment start.
            __.i_7 = new short[count];
            __.j_5 = new short[count];
            for (int i = 0; i < count; ++i) {
                __.i_7[i] = b_15(__.g_6[i << 1], __.g_6[(i << 1) + 1]);
                __.j_5[i] = b_16(i);
            }
        }
        catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Passes the squared distance between two vertices to J. Equal indices return 0 without
     * reading e_7.
     */
    private static short b_15(final int from, final int to) {
        if (from == to) {
            return 0;
        }
        final short fromX = __.e_7[from << 1];
        final short fromY = __.e_7[(from << 1) + 1];
        final short toX = __.e_7[to << 1];
        final short toY = __.e_7[(to << 1) + 1];
        final int dx = toX - fromX;
        final int dy = toY - fromY;
        return (short)J(dx * dx + dy * dy);
    }

    /**
     * Returns 0 for a segment with no line. Otherwise it measures from the line's vertex on the
     * segment's side to the segment start.
     */
    private static short b_16(final int segment) {
        final short line;
        if ((line = __.h_7[segment]) == -1) {
            return 0;
        }
        return b_15(__.g_6[segment << 1], __.d_8[(line << 1) + __.n_3[segment]]);
    }

    /**
     * Reads the sector tables. It depends on e_6, c_11 and m_3 being loaded already, since it
     * scans every two-sided line to fold each neighbour's k_5 and l_4 values into m_4 and n_4.
     */
    private static void h(final DataInputStream stream) {
        try {
            final int count = stream.readUnsignedShort();
            __.k_5 = new short[count];
            __.l_4 = new short[count];
            __.o_3 = new byte[count];
            __.p_3 = new byte[count];
            __.q_3 = new byte[count];
            __.r_3 = new byte[count];
            __.F = 0;
            for (int i = 0; i < count; ++i) {
                __.k_5[i] = stream.readShort();
                __.l_4[i] = stream.readShort();
            }
            stream.readFully(__.o_3);
            stream.readFully(__.p_3);
            stream.readFully(__.q_3);
            for (int i = 0; i < count; ++i) {
                if (stream.readByte() == 9) {
                    __.r_3[i] |= 0x1;
                    ++__.F;
                }
            }
            __.s_4 = new byte[count];
            __.m_4 = new short[count];
            __.n_4 = new short[count];
            int index = count;
            // 32767 is the start value the d_4 folds begin from, so a sector with no two-sided
            // line keeps 32767.
            while (--index >= 0) {
                __.s_4[index] = -1;
                __.n_4[index] = 32767;
                __.m_4[index] = 32767;
            }
            int length = __.e_6.length;
            while (--length >= 0) {
                if (__.c_11[length << 1] != -1) {
                    if (__.c_11[(length << 1) + 1] != -1) {
                        final byte front = __.m_3[__.c_11[length << 1]];
                        final byte back = __.m_3[__.c_11[(length << 1) + 1]];
                        __.m_4[front] = (short)d_4(__.m_4[front], __.k_5[back]);
                        __.m_4[back] = (short)d_4(__.m_4[back], __.k_5[front]);
                        __.n_4[front] = (short)d_4(__.n_4[front], __.l_4[back]);
                        __.n_4[back] = (short)d_4(__.n_4[back], __.l_4[front]);
                    }
                }
            }
        }
        catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Folds through d_4, from 32767, the k_5 of every neighbour sharing a two-sided line whose k_5
     * is above this sector's. The result stays 32767 when no neighbour is higher.
     */
    private static short c_7(final int sector) {
        short result = 32767;
        int length = __.e_6.length;
        while (--length >= 0) {
            if (__.c_11[length << 1] != -1) {
                if (__.c_11[(length << 1) + 1] != -1) {
                    final byte front = __.m_3[__.c_11[length << 1]];
                    final byte back = __.m_3[__.c_11[(length << 1) + 1]];
                    if (front == sector && __.k_5[back] > __.k_5[sector]) {
                        result = (short)d_4(result, __.k_5[back]);
                    }
                    if (back == sector && __.k_5[front] > __.k_5[sector]) {
                        result = (short)d_4(result, __.k_5[front]);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Folds through e_2, from -32768, the k_5 of every neighbour across a two-sided line. The
     * result stays -32768 when the sector has none.
     */
    private static short d_6(final int sector) {
        short result = -32768;
        int length = __.e_6.length;
        while (--length >= 0) {
            if (__.c_11[length << 1] != -1) {
                if (__.c_11[(length << 1) + 1] != -1) {
                    final byte front = __.m_3[__.c_11[length << 1]];
                    final byte back = __.m_3[__.c_11[(length << 1) + 1]];
                    if (front == sector) {
                        result = (short)e_2(result, __.k_5[back]);
                    }
                    if (back == sector) {
                        result = (short)e_2(result, __.k_5[front]);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Sets a sector's k_5 height and then calls S with the sector; it always returns false.
     */
    private static boolean i_5(final int sector, final int height) {
        __.k_5[sector] = (short)height;
        S(sector);
        return false;
    }

    /**
     * Refuses the change and returns true only when the sector is the player's (c_9.d) and the new
     * height is no more than k_5 + 262144. Otherwise l_4 is set and false is returned.
     */
    private static boolean j_5(final int sector, final int height) {
        if (sector == __.c_9.d && height <= __.k_5[sector] + 262144) {
            return true;
        }
        __.l_4[sector] = (short)height;
        return false;
    }

    /**
     * Reads the node tree. Each flag word holds the line index in its low 12 bits and the side in
     * bit 0x8000, and is followed by the child pair for each node. It then builds eight box shorts
     * for each node, four for each child, starting from the root at G - 1.
     */
    private static void i(final DataInputStream stream) {
        try {
            __.G = stream.readUnsignedShort();
            __.o_4 = new short[__.G];
            __.t_4 = new byte[__.G];
            __.p_4 = new short[__.G << 1];
            for (int i = 0; i < __.G; ++i) {
                final int flags = stream.readUnsignedShort();
                __.o_4[i] = (short)(flags & 0xFFF);
                __.t_4[i] = (byte)(((flags & 0x8000) != 0x0) ? 1 : 0);
            }
            for (int i = 0; i < __.G; ++i) {
                __.p_4[i << 1] = stream.readShort();
                __.p_4[(i << 1) + 1] = stream.readShort();
            }
            __.q_4 = new short[__.G << 3];
            ab(__.G - 1);
        }
        catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    // fills the bounding boxes of both children of a node, depth first
    private static void ab(final int node) {
        if ((__.p_4[node << 1] & 0x8000) != 0x0) {
            b(__.p_4[node << 1] & 0x7FFF, __.q_4, (node << 3) + 0);
        }
        else {
            ab(__.p_4[node << 1]);
            a(__.p_4[node << 1], __.q_4, (node << 3) + 0);
        }
        if ((__.p_4[(node << 1) + 1] & 0x8000) != 0x0) {
            b(__.p_4[(node << 1) + 1] & 0x7FFF, __.q_4, (node << 3) + 4);
        }
        else {
            ab(__.p_4[(node << 1) + 1]);
            a(__.p_4[(node << 1) + 1], __.q_4, (node << 3) + 4);
        }
    }

    // merges the two child boxes of a node into one box
    private static void a(final int node, final short[] array, final int offset) {
        final int first = (node << 3) + 0;
        final int second = (node << 3) + 4;
        final short box0 = (short)e_2(__.q_4[first + 0], __.q_4[second + 0]);
        final short box1 = (short)d_4(__.q_4[first + 1], __.q_4[second + 1]);
        final short box2 = (short)d_4(__.q_4[first + 2], __.q_4[second + 2]);
        final short box3 = (short)e_2(__.q_4[first + 3], __.q_4[second + 3]);
        array[offset] = box0;
        array[offset + 1] = box1;
        array[offset + 2] = box2;
        array[offset + 3] = box3;
    }

    /**
     * Tests the box of one child. The shorts are shifted to 12-bit fixed point and passed to d_7
     * in the order 2, 1, 3, 0, and a false result from d_7 means the child is entered.
     */
    private static boolean k_5(final int node, final int side) {
        final int box = (node << 3) + (side << 2);
        final int box0 = __.q_4[box] << 12;
        final int box1 = __.q_4[box + 1] << 12;
        return !d_7(__.q_4[box + 2] << 12, box1, __.q_4[box + 3] << 12, box0);
    }

    /**
     * Takes the node's line vertices in side order, start first, and passes to a_35 the point, the
     * start vertex and the pair (endY - startY, startX - endX), which is the line direction turned
     * a quarter.
     */
    private static int m(final int node, final int x, final int z) {
        final int start = __.d_8[(__.o_4[node] << 1) + __.t_4[node]] << 1;
        final int end = __.d_8[(__.o_4[node] << 1) + (1 - __.t_4[node])] << 1;
        final int startX = __.e_7[start] << 12;
        final int startY = __.e_7[start + 1] << 12;
        final int endX = __.e_7[end] << 12;
        return a_35(x, z, startX, startY, (__.e_7[end + 1] << 12) - startY, startX - endX);
    }
}
