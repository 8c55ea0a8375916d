/*
 * Reads level geometry from data streams into parallel static arrays, keeps a growable slot table
 * of byte grids, and draws the scene and a line overlay from the position of c_9. Points (e),
 * per-entry records (f), links (g), region values (h) and a binary node tree (i) each go into
 * their own arrays and refer to each other by index, so a reader must run only after the arrays it
 * indexes exist. For drawing, z walks the tree from c_9's x and z to flag leaves in a_24, and au
 * then draws shapes whose leaf is flagged. The overlay path (A, c_6, aa, Z, c) projects link lines
 * through h_4 to the screen, and m chooses each frame which parts run from a_10 and y_2.
 */
package unnamed;
import java.io.DataInputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * All state is static and methods pass data through fields rather than parameters, so the order in
 * which loaders and drawing steps run is part of the contract.
 */
public class __ extends MIDlet
{
    public static a_2 a_4;
    public static int[] a_6 = new int[8];
    private static final short[][] d = new short[4][];
    private static final byte[][] c = new byte[4][];
    public static final int[] b_3 = {10, 2, 3, 1, 1};
    private static final int[] s = {0, 1, 2, 3, 4, 5};

    public static int a_10;
    private static int L;
    private static String[] e;
    private static String[] f;
    private static boolean d_4;
    private static int R;
    private static int S;
    private static int T;
    private static int V;
    private static int W;
    private static int X;
    private static int Y;
    private static int Z;
    private static int aa;
    public static int e_2;

    private static final String[] g =
    {
        "JUDGEDREDD",
        "TELEPORTER",
        "KEYMASTER",
        "GERONIMO",
        "WARPNOW"
    };
    private static final int[] z = new int[5];

    private static int ab = -1;
    private static int[] A = new int[32];
    private static int ah;
    private static int ai = -1;
    private static int aj = -1;

    public static boolean c_6;
    private static final int[][] c_7 = new int[6][];
    private static int ak = 8;
    private static DataInputStream a_17;

    public static final int[] g_3 = new int[3];

    public static int h_3;
    public static final int[] h_4 = new int[12];
    public static byte[] d_6;
    public static int k;
    private static int al;
    private static int am;
    private static int an;
    private static int ao;

    public static int l;
    private static final String[] j_2 =
    {
        "Bunkers",
        "Armory",
        "HRX Complex",
        "Tier A.R.M.E.",
        "Command Center",
        "Core"
    };
    public static int m;

    public static int n;
    public static b b_12;
    public static int[] j_3;

    public static b c_9;

    public static b[] a_22;

    public static int v_3;

    private static b[] b_13;
    public static short[] b_14;
    private static int au;
    private static boolean e_5;
    public static byte[] e_6;
    public static short[] c_11;
    public static byte[] g_5;
    public static short[] d_8;

    private static int av;
    private static int aw;
    private static int ax;

    /**
     * Flags per slot; 0 means free. Slots 0 to 21 belong to stream-loaded ids, and h() hands out
     * only slots from 22 upward.
     */
    private static int[] D_2 = new int[22];
    /**
     * Width of each slot's grid; F_2 holds the height, and d_9 holds width*height bytes stored
     * column by column, so element (column j, row i) sits at j*height+i.
     */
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

    /**
     * Line colours for the overlay: indices 0 to 3 match the values returned by S_2, and index 4
     * is used by ay.
     */
    public static final short[] f_6 = {-4096, -256, -16, -158, -3856};
    /**
     * Two point indices per link (start, end) into e_7, filled by g().
     */
    public static short[] g_6;

    /**
     * Side of each link, or -1 when the link has none; n_3 picks which of the side's two points in
     * d_8 the link starts from.
     */
    public static short[] h_7;

    public static byte[] n_3;

    /**
     * Per link, the value of b_15 for its own two points; j_5 holds b_16, taken from its start to
     * the side's point.
     */
    public static short[] i_6;

    public static short[] j_5;

    /**
     * Two short values per region, read as interleaved pairs; m_3 maps a record to its region
     * index in these arrays.
     */
    public static short[] k_5;

    public static short[] l_4;

    public static byte[] o_3;

    public static byte[] p_3;

    public static byte[] q_3;

    /**
     * Per region, values folded from neighbouring regions by h(); both start at 0x7FFF.
     */
    public static short[] m_4;

    public static short[] n_4;

    /**
     * Bit 1 is set for regions whose type byte read was 9; z_2 counts those regions.
     */
    public static byte[] r_3;

    public static byte[] s_4;

    public static int z_2;

    /**
     * Node count of the tree; the root is node A_2-1.
     */
    public static int A_2;

    public static short[] o_4;

    public static byte[] t_4;

    /**
     * Two children per node; a child with bit 0x8000 set is a leaf index in the low 15 bits, and
     * -1 means no child.
     */
    public static short[] p_4;

    /**
     * Eight bounds per node: entries 0 to 3 for child 0 and 4 to 7 for child 1.
     */
    public static short[] q_4;

    public static int B_2;

    /**
     * For each leaf, r_4 gives the first link and u_3 the number of consecutive links drawn by aa.
     */
    public static short[] r_4;

    public static byte[] u_3;

    /**
     * Visibility flag per leaf, cleared and refilled by z before au reads it.
     */
    public static boolean[] a_24;

    private static int ay;
    private static int aD;

    private static final int[] J_2 = {1, 2, 1, 4};

    /**
     * Draws shapes from index v_3-1 down to 0, skipping any of type 3 and any whose leaf e was not
     * flagged by the last z walk.
     */
    private static void au()
    {
        final b[] localShapes = a_22;

        final boolean[] v = a_24;
        b shape;

        int i = v_3;
        while (--i >= 0)
        {
            shape = localShapes[i];

            if (shape.a == 3)
                continue;
            if (!v[shape.e])
                continue;

            // Fills shape.b_3 from the shape position and h_4; the depth test below reads its
            // index 2.
            a(shape.a_4, h_4, shape.b_3);
            // only shapes within the visible depth range are drawn
            if (shape.b_3[2] < 8388 ||
                    shape.b_3[2] > 2097152)
                continue;

            d(shape);
        }
    }

    /**
     * Reads one grid into slot id: a skipped int, then width and height as unsigned shorts, then
     * a_30's part of the stream, then width*height bytes.
     */
    private static void a(int id, DataInputStream stream, int flags)
    {
        try
        {
            int i, j;

            stream.readInt();
            E_2[id] = stream.readUnsignedShort();
            F_2[id] = stream.readUnsignedShort();

            d_9[id] = new byte[E_2[id] * F_2[id]];

            a_30(11 + id, stream);

            // data stored row by row is transposed to column order
            if ((flags & 0x10000) != 0)
            {
                for (i = 0; i < F_2[id]; i++)
                {
                    for (j = 0; j < E_2[id]; j++)
                    {
                        // Example: width 3, height 2; the byte read at row 1, column 2 lands at
                        // 2*2+1 = 5.
                        d_9[id][(j * F_2[id]) + i] = stream.readByte();
                    }
                }
            }
            else
            {
                stream.readFully(d_9[id]);
            }
        }
        catch (Throwable t)
        {
            throw rethrow$(t);
        }
    }

    /**
     * Loads slot id from the stream opened for index. Data is read only when flags bit 1 is set;
     * if opening or reading throws, the error is dropped and D_2[id] keeps its old value, so the
     * slot still reads as free.
     */
    private static void b_12(int id, int index, int flags)
    {
        try
        {
            DataInputStream stream = new DataInputStream(a_17(index));

            if ((flags & 1) != 0)
                a(id, stream, flags);

            D_2[id] = flags;

            stream.close();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Finds a free slot from 22 up. At the start D_2 has 22 entries, so the loop body never runs,
     * all four tables get 44 entries, and 22 is returned.
     */
    private static final int h()
    {
        int i;
        for (i = 22; i < D_2.length; i++)
        {
            if (D_2[i] == 0)
                break;
        }

        if (i < D_2.length)
            return i;

        // no free slot: double all tables and hand out the first new slot
        D_2 = a(D_2, D_2.length << 1);
        E_2 = a(E_2, E_2.length << 1);
        F_2 = a(F_2, F_2.length << 1);
        d_9 = a(d_9, d_9.length << 1);

        // After doubling, the old length is the first of the new slots.
        return D_2.length / 2;
    }

    /**
     * Stores a row-ordered grid in a new slot in column order and marks it used. data must hold at
     * least width*height bytes; extra bytes stay zero in the slot.
     */
    private static int a(int width, int height, byte[] data)
    {
        int i, j;

        int slot = h();

        D_2[slot] = 1;
        E_2[slot] = width;
        F_2[slot] = height;

        d_9[slot] = new byte[data.length];

        for (i = 0; i < F_2[slot]; i++)
        {
            for (j = 0; j < E_2[slot]; j++)
            {
                d_9[slot][(j * F_2[slot]) + i] = data[(i * E_2[slot]) + j];
            }
        }

        return slot;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    private static byte[] b_13(int id)
    {
        return d_9[id];
    }

    public static final int g_5(int id)
    {
        return E_2[id];
    }

    public static final int h_6(int id)
    {
        return F_2[id];
    }

    /**
     * Frees slot id so h() can reuse it. Slots below 22 that were loaded with bit 1 also pass
     * their index 11+id to V.
     */
    private static void W(int id)
    {
        d_9[id] = null;

        if (((D_2[id] & 1) != 0) &&
                (id < 22))
            V(11 + id);

        D_2[id] = 0;
    }

    /**
     * Takes a stream index, not a slot id: index 15 means slot 4, loaded from index 15 only if
     * that slot is free. Returns the slot id.
     */
    private static int r_3(int id, int flags)
    {
        id -= 11;

        if (D_2[id] == 0)
            b_12(id, id + 11, flags);

        return id;
    }

    /**
     * Frees by stream index, using the same offset of 11 as r_3.
     */
    private static void X(int index)
    {
        W(index - 11);
    }

    /**
     * The count gives points, each stored as an x, y pair, so a count of 3 fills 6 shorts.
     */
    private static void e(DataInputStream stream)
    {
        try
        {
            e_7 = new short[stream.readUnsignedShort() << 1];

            for (int i = 0; i < e_7.length; i++)
            {
                e_7[i] = stream.readShort();
            }
        }
        catch (Throwable t)
        {
            throw rethrow$(t);
        }
    }

    /**
     * Reads one header byte per record plus its optional bytes, then m_3 for all records at once.
     * Example: header 0xA3 (163) sets bits 128 and 32 with low bits 3, so j_4 is 2, h_6, k_4 and
     * l_3 are read, and i_5 is -1.
     */
    private static void f(DataInputStream stream)
    {
        try
        {
            int i, j;

            int count = (h_6 = new byte[stream.readUnsignedShort()]).length;

            i_5 = new byte[count];
            j_4 = new byte[count];
            k_4 = new byte[count];
            l_3 = new byte[count];
            m_3 = new byte[count];

            for (i = 0; i < count; i++)
            {
                j = stream.readUnsignedByte();

                // Low five bits minus one, so a stored 0 becomes -1.
                j_4[i] = (byte) ((j & 31) - 1);
                h_6[i] = (j & 128) != 0 ? stream.readByte() : (byte) -1;
                i_5[i] = (j & 64) != 0 ? stream.readByte() : (byte) -1;

                if ((j & 32) != 0)
                {
                    k_4[i] = stream.readByte();
                    // Halved with Java division, which rounds toward zero for negative bytes.
                    l_3[i] = (byte) (stream.readByte() / 2);
                }
            }

            stream.readFully(m_3);
        }
        catch (Throwable t)
        {
            throw rethrow$(t);
        }
    }

    private static void av()
    {
        for (int i = 0; i < 7; i++)
        {
            F_2(0x70000 | i);
        }
    }

    /**
     * Runs one action from 0 to 6; any other value does nothing. Case 0 resets y_2 to 0 before its
     * calls.
     */
    private static void Y(int action)
    {
        switch (action)
        {
            case 0:
                y_2 = 0;
                e_5();
                al();
                break;
            case 1:
                d(40);
                break;
            case 2:
                int i;
                i = j_3.length;

                while (--i >= 0)
                    R(i);
                break;
            case 3:
                ah();
                break;
            case 4:
                m(3);
                m(5);
                m(4);
                break;
            case 5:
                s(46);
                break;
            case 6:
                aj();
                break;
        }
    }

    /**
     * Calls with the same arguments and in the same order as cases 4, 5, 2 and 1 of Y, each
     * through a different method.
     */
    private static void aw()
    {
        am();
        ak();

        h(3);
        h(5);
        h(4);
        j_2(46);
        ai();

        int i;
        i = j_3.length;

        while (--i >= 0)
            S(i);
        J_2(40);
    }

    /**
     * Flips y_2 between 0 and 1, which makes m draw or skip the ay overlay.
     */
    private static void ax()
    {
        y_2 = 1 - y_2;
    }

    /**
     * Chooses the a(...) arguments from the first positive counter among b.r, b.w, b.v and b.s.
     * The z walk must come before au, which reads the flags it sets.
     */
    private static void l(Graphics g)
    {
        if (b.r > 0)
            a(1, (short) -256);
        else if (b.w > 0)
            a(3, (short) 0);
        else if (b.v > 0)
            a(2, (short) 0);
        else if (b.s > 0)
            a(1, (short) -3085);
        else
            a(0, (short) 0);

        an();

        z(c_9.a_4[0], c_9.a_4[2]);
        au();
        ao();
    }

    /**
     * Copies c_9's position into g_3, adding c_9.b_5() to its index 1, before S() runs. The scene
     * is drawn only while a_10 is 0; k and n always run.
     */
    private static void m(Graphics g)
    {
        System.arraycopy(c_9.a_4, 0, g_3, 0, 3);

        g_3[1] += c_9.b_5();
        h_3 = c_9.f;

        S();

        if (a_10 == 0)
        {
            l(g);
            aD();

            if (y_2 == 1)
                ay();
        }

        k(g);

        if ((y_2 == 0) && !c_9.c_3())
            a(m(5), g, 64, 72, 3);

        n(g);
    }

    /**
     * Clears the first B_2 flags, then starts the walk at the root node A_2-1.
     */
    private static void z(int x, int y)
    {
        final boolean[] v = a_24;

        int i;

        i = B_2;

        while (--i >= 0)
            v[i] = false;

        b_14(A_2 - 1, x, y);
    }

    /**
     * Flags the leaf, then returns n_4's result, which can stop the walk in b_14.
     */
    private static boolean p_4(int index)
    {
        a_24[index] = true;
        return n_4(index);
    }

    /**
     * Walks the tree taking first the child that l picks for (x, y), then the other, each only
     * when k_5 allows it. It returns true as soon as a leaf's p_4 does, so leaves after it stay
     * unflagged; 0x8005, for example, is leaf 5.
     */
    private static final boolean b_14(int id, int x, int y)
    {
        int i;

        if (id == -1)
            return false;
        // bit 0x8000 marks a leaf index
        else if ((id & 0x8000) != 0)
            return p_4(id & 0x7fff);
        else
        {
            i = l(id, x, y);

            if (
                    k_5(id, i) &&
                            b_14(p_4[(id << 1) + i], x, y))
                return true;
            else if (
                    k_5(id, 1 - i) && b_14(p_4[(id << 1) + (1 - i)], x, y))
                return true;
            else
                return false;
        }
    }

    /**
     * Draws three lines in colour f_6[4] around c_9's x and z, sized from offsets based on c_9.f,
     * after A has drawn every link.
     */
    private static void ay()
    {
        b player;
        int x, y, radius, thickness;

        A(x = (player = __.c_9).a_4[0],
                y = player.a_4[2]);

        radius = a(81920,
                a_6(player.f));

        thickness = a(81920,
                b_3(player.f));

        c(x - radius - thickness, y - thickness + radius, x - radius + thickness,
                y - thickness - radius, f_6[4]);

        c(x + radius, y + thickness, x - radius - thickness,
                y - thickness + radius, f_6[4]);

        c(x + radius, y + thickness, x - radius + thickness,
                y - thickness - radius, f_6[4]);
    }

    /**
     * Inputs use 12 fractional bits; >>12 gives whole units before h_4 entries 0, 6, 2 and 8 and
     * the translation in 9 and 11 apply. Y is negated because screen rows grow downward. Example:
     * x1 = 4096, y1 = 0 gives tx1 = (h_4[0] >> 4) + h_4[9].
     */
    private static void c(int x1, int y1, int x2, int y2, short side)
    {
        int tx1, ty1, tx2, ty2;
        int x, y, x_, y_;

        tx1 = ((((x1 >> 12) * h_4[0]) + ((y1 >> 12) * h_4[6])) >> 4) + h_4[9];
        ty1 = ((((x1 >> 12) * h_4[2]) + ((y1 >> 12) * h_4[8])) >> 4) + h_4[11];

        tx2 = ((((x2 >> 12) * h_4[0]) + ((y2 >> 12) * h_4[6])) >> 4) + h_4[9];
        ty2 = ((((x2 >> 12) * h_4[2]) + ((y2 >> 12) * h_4[8])) >> 4) + h_4[11];

        // project to screen coordinates centred at (64, 72)
        x = (a(tx1, 190650) >> 16) + 64;
        y = -(a(ty1, 190650) >> 16) + 72;

        x_ = (a(tx2, 190650) >> 16) + 64;
        y_ = -(a(ty2, 190650) >> 16) + 72;

        b(x, y, x_, y_, side);
    }

    /**
     * Line type of a side: 1 when flag 0x20 is set or either reference is -1. Otherwise 2 if the
     * two regions' l_4 differ, 3 if only their k_5 differ, and 0 if both match.
     */
    private static final int S_2(int id)
    {
        if ((e_6[id] & 0x20) != 0)
            return 1;
        else
        {
            int a, b;

            a = c_11[id << 1];
            b = c_11[(id << 1) + 1];

            if (a == -1 || b == -1)
                return 1;
            else if (l_4[m_3[a]] ==
                    l_4[m_3[b]])
            {
                if (k_5[m_3[a]] ==
                        k_5[m_3[b]])
                    return 0;
                else
                    return 3;
            }
            else
                return 2;
        }
    }

    /**
     * Draws link id only if it has a side with flag 8 set, flag 0x10 clear, and a type other than
     * 0.
     */
    private static void Z(int id)
    {
        int side, type, i, j;

        if ((side = h_7[id]) == -1)
            return;
        else if ((e_6[side] & 0x10) == 0 &&
                (e_6[side] & 8) != 0)
        {
            type = S_2(side);
            if (type == 0)
                return;

            // Point indices are doubled to reach x in e_7; y follows at +1, and both are shifted
            // left 12 to match the scale c() expects.
            i = g_6[id << 1] << 1;

            j = g_6[(id << 1) + 1] << 1;

            c(
                    e_7[i] << 12, e_7[i + 1] << 12,
                    e_7[j] << 12,
                    e_7[j + 1] << 12,
                    f_6[type]);
        }
    }

    private static void aa(int id)
    {
        int offset, count;

        offset = r_4[id];

        // u_3 is a signed byte, so a stored value above 127 reads as negative and draws nothing.
        count = u_3[id];

        while (--count >= 0)
        {
            Z(offset);
            offset++;
        }
    }

    private static void A(int x, int y)
    {
        c_6(A_2 - 1, x, y);
    }

    /**
     * Visits every leaf under id, near child first, and draws its links; unlike b_14 it never
     * stops early or checks visibility.
     */
    private static void c_6(int id, int x, int y)
    {
        int i;

        if (id == -1)
            return;
        else if ((id & 0x8000) != 0)
            aa(id & 0x7fff);
        else
        {
            i = l(id, x, y);

            c_6(p_4[(id << 1) + i], x, y);
            c_6(p_4[(id << 1) + (1 - i)], x, y);
        }
    }

    /**
     * Reads links, each led by a 16-bit word. Example: 0x9005 sets bit 15 (n_3 = 1) and bit 12,
     * with side 4; bits 14 and 13 are clear, so the start is d_8[9] and the end is d_8[8].
     */
    private static void g(DataInputStream stream)
    {
        try
        {
            int i, j;

            int count = stream.readUnsignedShort();

            g_6 = new short[count << 1];
            h_7 = new short[count];
            n_3 = new byte[count];

            for (i = 0; i < count; i++)
            {
                j = stream.readUnsignedShort();

                h_7[i] = (short) ((j & 4095) - 1);
                n_3[i] = (byte) ((j & 32768) != 0 ? 1 : 0);

                // start point: shared with the previous link, read, or taken from the side
                if ((j & 4096) == 0)
                    g_6[i << 1] = g_6[(i << 1) - 1];
                else if ((j & 16384) != 0)
                    g_6[i << 1] = (short) a(stream);
                else
                    g_6[i << 1] =
                            d_8[
                                    (h_7[i] << 1) +
                                            n_3[i]
                                    ];

                if ((j & 8192) != 0)
                    g_6[(i << 1) + 1] = (short) a(stream);
                else
                    g_6[(i << 1) + 1] =
                            d_8[
                                    (h_7[i] << 1) +
                                            (1 - n_3[i])
                                    ];
            }

            i_6 = new short[count];
            j_5 = new short[count];

            // Lengths are worked out in a second pass, after every link's points are known.
            for (i = 0; i < count; i++)
            {
                i_6[i] = b_15(g_6[i << 1],
                        g_6[(i << 1) + 1]);

                j_5[i] = b_16(i);
            }
        }
        catch (Throwable t)
        {
            throw rethrow$(t);
        }
    }

    private static short b_15(int a, int b)
    {
        // Same point gives 0; otherwise the squared x, y distance goes to L, and its result is cut
        // to a short.
        if (a == b)
            return 0;

        short x1 = e_7[a << 1];
        short y1 = e_7[(a << 1) + 1];

        short x2 = e_7[b << 1];
        short y2 = e_7[(b << 1) + 1];

        int x2d = x2 - x1;
        int y2d = y2 - y1;

        return (short) L(x2d * x2d + y2d * y2d);
    }

    /**
     * For a link with no side (-1) this gives 0.
     */
    private static short b_16(int i)
    {
        int head = h_7[i];
        if (head == -1)
            return 0;

        else
            return b_15(g_6[i << 1],
                    d_8[
                            (head << 1) +
                                    n_3[i]]);
    }

    /**
     * Reads region data: value pairs, three byte arrays read whole, and one type byte per region.
     * It then folds each two-sided side's neighbour values into m_4 and n_4, so e_6, c_11 and m_3
     * must already be loaded.
     */
    private static void h(DataInputStream stream)
    {
        try
        {
            int count, i;

            count = (k_5 = new short[stream.readUnsignedShort()]).length;

            l_4 = new short[count];

            o_3 = new byte[count];
            p_3 = new byte[count];
            q_3 = new byte[count];
            r_3 = new byte[count];

            // Reset so a second load does not add to the previous count.
            z_2 = 0;

            for (i = 0; i < count; i++)
            {
                k_5[i] = stream.readShort();
                l_4[i] = stream.readShort();
            }

            stream.readFully(o_3);
            stream.readFully(p_3);
            stream.readFully(q_3);

            for (i = 0; i < count; i++)
            {
                if (stream.readByte() == 9)
                {
                    r_3[i] |= 1;
                    z_2++;
                }
            }

            s_4 = new byte[count];
            m_4 = new short[count];
            n_4 = new short[count];

            i = count;

            while (--i >= 0)
            {
                s_4[i] = -1;
                n_4[i] = m_4[i] = 0x7FFF;
            }

            for (i = (e_6.length) - 1; i >= 0; i--)
            {
                if (c_11[i << 1] != -1)
                {
                    if (c_11[(i << 1) + 1] != -1)
                    {
                        int left, right;

                        left = m_3[c_11[i << 1]];
                        right = m_3[c_11[(i << 1) + 1]];

                        m_4[left] = (short) d_4(m_4[left], k_5[right]);

                        m_4[right] = (short) d_4(m_4[right], k_5[left]);

                        n_4[left] = (short) d_4(n_4[left], l_4[right]);

                        n_4[right] = (short) d_4(n_4[right], l_4[left]);
                    }
                }
            }
        }
        catch (Throwable t)
        {
            throw rethrow$(t);
        }
    }

    /**
     * Folds through d_4 the k_5 of every region that shares a two-sided side with region i and has
     * a larger k_5; returns 0x7FFF when there is none.
     */
    private static short c_7(int i)
    {
        short max;
        max = 0x7FFF;

        for (int j = (e_6.length) - 1; j >= 0; j--)
        {
            if (c_11[j << 1] != -1)
            {
                if (c_11[(j << 1) + 1] != -1)
                {
                    int left, right;

                    left = m_3[c_11[j << 1]];
                    right = m_3[c_11[(j << 1) + 1]];

                    if (left == i)
                    {
                        if (k_5[right] > k_5[i])
                        {
                            max = (short) d_4(max, k_5[right]);
                        }
                    }

                    if (right == i)
                    {
                        if (k_5[left] > k_5[i])
                        {
                            max = (short) d_4(max, k_5[left]);
                        }
                    }
                }
            }
        }

        return max;
    }

    /**
     * Like c_7 but over every neighbour, using e_2 from -0x8000, which is returned when region i
     * has no neighbour.
     */
    private static short d_6(int i)
    {
        short min;
        min = -0x8000;

        for (int j = (e_6.length) - 1; j >= 0; j--)
        {
            if (c_11[j << 1] != -1)
            {
                if (c_11[(j << 1) + 1] != -1)
                {
                    int left, right;

                    left = m_3[c_11[j << 1]];
                    right = m_3[c_11[(j << 1) + 1]];

                    if (left == i)
                        min = (short) e_2(min, k_5[right]);

                    if (right == i)
                        min = (short) e_2(min, k_5[left]);
                }
            }
        }

        return min;
    }

    /**
     * Stores x, runs T on the region, and always returns false.
     */
    private static boolean i_5(int index, int x)
    {
        k_5[index] = (short) x;

        T(index);

        return false;
    }

    /**
     * Refuses and returns true when the region is c_9's own and x is at most k_5 + 262144; with
     * k_5 = 100, for example, x = 1000 is refused. Otherwise x is stored cut to a short.
     */
    private static boolean j_5(int index, int x)
    {
        if ((index == c_9.d) &&
                (x <= k_5[index] +
                        (4 << 16)))
            return true;

        else
        {
            l_4[index] = (short) x;

            return false;
        }
    }

    private static void i(DataInputStream stream)
    {
        try
        {
            int i, j;

            // The count is also stored in A_2, which every tree walk uses to find the root.
            int count = A_2 = stream.readUnsignedShort();

            o_4 = new short[count];
            t_4 = new byte[count];

            p_4 = new short[count << 1];

            for (i = 0; i < count; i++)
            {
                j = stream.readUnsignedShort();

                o_4[i] = (short) (j & 4095);

                t_4[i] = (byte) ((j & 32768) != 0 ? 1 : 0);
            }

            for (i = 0; i < count; i++)
            {
                p_4[i << 1] = stream.readShort();
                p_4[(i << 1) + 1] = stream.readShort();
            }

            // four bounds per child, two children per node
            q_4 = new short[count << 3];

            // Fills q_4 from the root down, so the bounds exist before any walk uses them.
            ab(A_2 - 1);
        }
        catch (Throwable t)
        {
            throw rethrow$(t);
        }
    }

    /**
     * Fills both child boxes of node index. A leaf child gets its box from b; an inner child is
     * processed first so its own eight entries are ready, then merged by a. Child 0 writes at
     * offset 0 and child 1 at offset 4, so node 3 uses q_4[24..31].
     */
    private static void ab(int index)
    {
        if ((p_4[index << 1] & 0x8000) != 0)
            b(p_4[index << 1] & 0x7fff, q_4,
                    (index << 3) + 0);

        else
        {
            ab(p_4[index << 1]);

            a(p_4[index << 1], q_4,
                    (index << 3) + 0);
        }

        if ((p_4[(index << 1) + 1] & 0x8000) != 0)
            b(p_4[(index << 1) + 1] & 0x7fff, q_4,
                    (index << 3) + 4);

        else
        {
            ab(p_4[(index << 1) + 1]);

            a(p_4[(index << 1) + 1], q_4,
                    (index << 3) + 4);
        }
    }

    /**
     * Merges node index's two child boxes into array[i..i+3]: entries 0 and 3 go through e_2,
     * entries 1 and 2 through d_4. Node 2, for example, reads q_4[16..19] and q_4[20..23].
     */
    private static void a(int index, short[] array, int i)
    {
        int a, b;

        a = (index << 3) + 0;
        b = (index << 3) + 4;

        array[i + 0] = (short) e_2(q_4[a + 0], q_4[b + 0]);

        array[i + 1] = (short) d_4(q_4[a + 1], q_4[b + 1]);

        array[i + 2] = (short) d_4(q_4[a + 2], q_4[b + 2]);

        array[i + 3] = (short) e_2(q_4[a + 3], q_4[b + 3]);
    }
}
