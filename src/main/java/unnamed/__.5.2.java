/*
 * Keeps the game's shared static state: objects loaded from a level stream, a table of tile pixel
 * arrays with sixteen darkened copies each, and an 18432-entry short pixel buffer that the line,
 * sprite and span routines fill before k passes it to DirectUtils. The buffer is indexed as x *
 * 144 + y, with x below 128 and y below 144, so each x is one 144-entry scanline, and every span
 * routine's y argument picks that scanline. Per-type slot numbers are offset by 11 on the way in
 * (O_2, b, S) and by -11 on the way to c_10 (a_30, f_5, V). ah must run once tiles sit in c_10 and
 * before p_3 or a_31 are used, and ai releases the tiles ah generated.
 */
package unnamed;
import com.nokia.mid.ui.DirectUtils;
import java.io.DataInputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class __ extends MIDlet {
    private static Image[] a_5 = new Image[38];
    private static final short[][] d = new short[4][];
    private static final byte[][] c = new byte[4][];
    private static final int[] s = {0, 1, 2, 3, 4, 5};
    private static final int[] w = {0, 0, 1, 1, 2, 2, 1, 1};
    private static int[] x;
    private static String[] e;
    private static boolean d_4;
    private static int R;
    private static int S;
    private static int T;
    private static int U;
    private static int V;
    private static int X;
    public static int e_2;
    private static final String[] g = {"JUDGEDREDD", "TELEPORTER", "KEYMASTER", "GERONIMO", "WARPNOW"};
    private static int ag;
    private static int ah;
    private static int ai = -1;
    private static int aj = -1;
    private static int ak = 8;
    private static DataInputStream a_17;
    /**
     * Eye position; the wall renderer uses index 1 as the height directly and multiplies indices 0
     * and 2 by 8 before offsetting texture coordinates.
     */
    public static final int[] g_3 = new int[3];
    public static int h_3;
    /**
     * Per-column lower drawing limits, read as a_18[column][d_6[column]]; b_11 holds the matching
     * upper limits and d_6 selects the entry for each column.
     */
    public static short[][] a_18;
    public static short[][] b_11;
    public static byte[] d_6;
    /**
     * The wall renderer passes a span's start with j through e_2 and its end with k through d_4,
     * and treats a changed result as a clipped end.
     */
    public static int j;
    public static int k;
    private static int al;
    private static int am;
    private static int an;
    private static int ao;
    private static int ap;
    public static int m;
    public static int n;
    /**
     * Per-type surface kind: the wall renderer draws 3 with perspective texturing, 2 (surface B
     * only) with the 64-wide tiled span, and anything else as a flat colour; only kind 1 gets
     * shaded colours in ah.
     */
    public static int[] j_3;
    public static short[] a_21;
    public static int[] k_3;
    public static int[] l_2;
    public static int[] m_2;
    /**
     * Holds the object built for kind 3; when a level has several, the last one built stays here.
     */
    public static b c_9;
    /**
     * Live objects occupy a_22[0 .. v_3 - 1]; w_2 and x_2 count objects of kinds 2 and 1 while a
     * level loads.
     */
    public static b[] a_22;
    public static int v_3;
    public static int w_2;
    public static int x_2;
    private static b[] b_13;
    /**
     * Tile pixel arrays by id; ids 0 to 23 come from files and later ids are handed out by g, with
     * null marking a free id.
     */
    public static short[][] c_10 = new short[24][];
    /**
     * For each tile id, sixteen tile ids from darkest (0) to the original (15); ai stores -1 for
     * the ones it has freed.
     */
    private static short[][] f_4;
    private static short[][] g_4;
    public static short[] b_14;
    /**
     * Current clip interval for b: the start fraction is aq / ar and the end fraction as / at,
     * both along the line from its first point.
     */
    private static int aq;
    private static int ar;
    private static int as;
    private static int at;
    /**
     * Row offset that the 64-wide tiled span subtracts before wrapping; an sets it from h_3.
     */
    private static int au;
    public static byte[] f_5;
    private static short[][] h_5;
    public static byte[] k_4;
    public static short[] l_4;
    public static byte[] o_3;
    public static byte[] p_3;
    public static byte[] r_3;
    private static final int[] O_2 = {32768, 52428, 32768, 13107};

    private static int O_2(int slot) {
        // The stored slot number plus 11 goes to r_3; f_5, a_30 and V subtract 11 again to reach
        // the c_10 index.
        return r_3(11 + k_3[slot], 65537);
    }

    private static int b(int slot, boolean alt) {
        return r_3(11 + (alt ? l_2[slot] : m_2[slot]), 65537);
    }

    private static void R(int slot) {
        // All three results are dropped, so these calls are made only for their effect; S passes
        // the same three values to X.
        O_2(slot);
        b(slot, false);
        b(slot, true);
    }

    private static void S(int slot) {
        X(11 + k_3[slot]);
        X(11 + l_2[slot]);
        X(11 + m_2[slot]);
    }

    public static final int k_4(int x, int z) {
        // Squares are taken in long so that 16.16 inputs above 1.0 cannot overflow int; for
        // example x = z = 65536 gives 2 << 32, shifted back to 131072 (2.0) before x is applied.
        return x((int)((long)x * x + (long)z * z >> 16));
    }

    private static int o_3(int dx, int dz) {
        return (int)((long)dx * dx + (long)dz * dz >> 16);
    }

    private static void a(int[] v) {
        // Each component is shifted up 16 bits before dividing so the quotient stays 16.16; a zero
        // length would throw, so l_4 tests the squared length before calling.
        int length = k_4(v[0], v[1]);
        v[0] = (int)(((long)v[0] << 16) / length);
        v[1] = (int)(((long)v[1] << 16) / length);
    }

    // Angles are 16.16 fixed-point degrees; 23592960 is 360 << 16.
    public static final int e(int angle) {
        return h(angle, 0, 23592960);
    }

    public static final int l_4(int dx, int dz) {
        int[] v = new int[]{dx, dz};
        int length = (int)((long)v[0] * v[0] + (long)v[1] * v[1] >> 16);
        if(length == 0) return 0;
        a(v);
        // 17694720 is 270 << 16; m's result for the unit vector is subtracted from it and wrapped
        // by 360 << 16. A zero vector returns 0 early instead of reaching the division in a.
        return (17694720 - m(v[1], v[0])) % 23592960;
    }

    public static final int a_27(int ax, int az, int bx, int bz) {
        return a(ax, bx) + a(az, bz);
    }

    // Rotation about the vertical axis; entries 9..11 are the translation.
    private static void a_28(int[] m, int angle) {
        int sin = a_6(angle);
        int cos = b_3(angle);
        // Output component j uses m[j], m[3 + j] and m[6 + j], so this gives x' = x cos + z sin
        // and z' = z cos - x sin, with y kept by the 65536 (1.0) in m[4].
        m[0] = cos;
        m[1] = 0;
        m[2] = -sin;
        m[3] = 0;
        m[4] = 65536;
        m[5] = 0;
        m[6] = sin;
        m[7] = 0;
        m[8] = cos;
        m[9] = 0;
        m[10] = 0;
        m[11] = 0;
    }

    private static void a(int[] p, int[] m, int[] dst) {
        dst[0] = (int)((long)p[0] * m[0] + (long)p[1] * m[3] + (long)p[2] * m[6] >> 16) + m[9];
        dst[1] = (int)((long)p[0] * m[1] + (long)p[1] * m[4] + (long)p[2] * m[7] >> 16) + m[10];
        dst[2] = (int)((long)p[0] * m[2] + (long)p[1] * m[5] + (long)p[2] * m[8] >> 16) + m[11];
    }

    private static void b(int[] p, int[] m, int[] dst) {
        // Drops the p[1] terms and leaves dst[1] alone; this matches the full transform only for
        // matrices like a_28's, whose y row and column are zero apart from m[4].
        dst[0] = (int)((long)p[0] * m[0] + (long)p[2] * m[6] >> 16) + m[9];
        dst[2] = (int)((long)p[0] * m[2] + (long)p[2] * m[8] >> 16) + m[11];
    }

    private static void c(int[] p, int[] m, int[] dst) {
        // Same as b without adding m[9] and m[11], which suits directions rather than points.
        dst[0] = (int)((long)p[0] * m[0] + (long)p[2] * m[6] >> 16);
        dst[2] = (int)((long)p[0] * m[2] + (long)p[2] * m[8] >> 16);
    }

    private static void c(DataInputStream stream) {
        try {
            // The count sizes both object arrays exactly, and the counters restart at zero, so
            // each call replaces the previous level's objects.
            int count = stream.readUnsignedShort();
            x_2 = 0;
            w_2 = 0;
            v_3 = 0;
            a_22 = new b[count];
            b_13 = new b[count];
            int i = count;
            while(--i >= 0) {
                int type = stream.readUnsignedByte();
                // Stored coordinates are scaled by 4096, that is shifted left 12 bits.
                int px = stream.readShort() * 4096;
                int pz = stream.readShort() * 4096;
                int tag = stream.readUnsignedByte();
                // Low three bits give the facing in 45-degree steps.
                int yaw = 90 - 45 * (tag & 7) << 16;
                // Remaining bits mask the variants the object appears in.
                if((tag >> 3 & 1 << n) != 0) c(type, px, pz, yaw);
            }
        }
        catch(Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private static void c(int type, int px, int pz, int yaw) {
        b object = null;
        // The top three bits of type pick the kind and the low five the subtype; for example 0x45
        // gives kind 2, subtype 5. Kinds 0, 5, 6 and 7 create nothing.
        int kind = type >> 5;
        int sub = type & 0x1f;
        if(kind == 3) {
            b created = new b();
            c_9 = created;
            object = created;
            created.c(px, pz, yaw);
        }
        else if(kind == 1) {
            object = new b();
            object.a(px, pz, yaw, sub);
            x_2++;
        }
        else if(kind == 2) {
            object = new b();
            object.a(px, pz, sub);
            if(object.a_6()) w_2++;
        }
        else if(kind == 4) {
            object = new b();
            object.b(px, pz, sub);
        }
        if(object != null) b(object);
    }

    // Updates a snapshot so objects may add or remove themselves meanwhile.
    private static void ag() {
        // The snapshot buffer is reused and only reallocated when it is smaller than the live
        // count.
        if(__.b_13 == null || __.b_13.length < v_3) __.b_13 = new b[v_3];
        int count = v_3;
        System.arraycopy(a_22, 0, __.b_13, 0, v_3);
        b[] batch = __.b_13;
        int i = count;
        while(--i >= 0) batch[i].b();
    }

    public static final void b(b object) {
        // When full, the array is replaced by a(a_22, e_2(2 * length, 16)) before storing; an
        // array of length 0, as the loader makes for a count of 0, also takes this path.
        if(v_3 >= a_22.length) a_22 = a(a_22, e_2(2 * a_22.length, 16));
        a_22[v_3++] = object;
    }

    // Swap-remove; order is not kept.
    public static final void c(b object) {
        // Only the highest matching index is removed, and an absent object leaves the list
        // unchanged.
        int i = v_3;
        while(--i >= 0)
            if(a_22[i] == object) {
                a_22[i] = a_22[--v_3];
                break;
            }
    }

    private static void T(int type) {
        // Walking downward means that if an object's c() swap-removes itself, the entry moved into
        // its slot comes from a higher index already visited.
        int i = v_3;
        while(--i >= 0) {
            b object;
            if((object = a_22[i]).d == type) object.c();
        }
    }

    private static void a(int index, DataInputStream stream) {
        short[] tile = a_5(stream);
        c_10[index] = tile;
    }

    private static void b(int index, DataInputStream stream) {
        try {
            // Any exception is swallowed, leaving the slot null, so callers see a failed load only
            // as a null entry.
            a(index, stream);
        }
        catch(Exception e) {
        }
    }

    // Slots below 24 are reserved for file tiles.
    private static final int g() {
        // If every slot from 24 up is taken, the table is replaced at twice its length and half
        // the new length is returned; for a full table of 24 that is 24, the first new slot.
        int id = 24;
        while(id < c_10.length && c_10[id] != null) id++;
        if(id < c_10.length) return id;
        c_10 = a(c_10, c_10.length << 1);
        return c_10.length / 2;
    }

    private static int a(short[] tile) {
        int id = g();
        c_10[id] = tile;
        return id;
    }

    private static short[] a_29(int id) {
        return c_10[id];
    }

    private static void U(int id) {
        c_10[id] = null;
    }

    private static int a_30(int index, DataInputStream stream) {
        int i = index - 11;
        // Loads from the given stream only when the slot is empty, so a repeated call leaves the
        // stream unread.
        if(c_10[i] == null) b(i, stream);
        return i;
    }

    public static final int f_5(int slot) {
        int i = slot - 11;
        // The slot's stream is opened only when the tile is absent; the index is returned even if
        // loading failed and the slot stayed null.
        if(c_10[i] == null) try {
            DataInputStream stream = new DataInputStream(a_17(slot));
            b(i, stream);
            stream.close();
        }
        catch(Exception e) {
        }
        return i;
    }

    private static void V(int slot) {
        U(slot - 11);
    }

    // Builds 16 darkening levels per tile and per flat colour; level 15 is the original.
    private static void ah() {
        // f_4 is sized to c_10 before the loop, but the darkened copies it creates are stored back
        // into c_10 through g.
        f_4 = new short[c_10.length][];
        int i = f_4.length;
        while(--i >= 0) {
            if(c_10[i] == null) continue;
            f_4[i] = new short[16];
            f_4[i][15] = (short)i;
            int level = 15;
            while(--level >= 0)
                f_4[i][level] = (short)a(i, (short)0, 65536 - level * 65536 / 15);
        }
        g_4 = new short[a_21.length][];
        int i2 = a_21.length;
        while(--i2 >= 0) {
            // Only kind-1 types get a colour ramp, built from the flat colour with the same
            // weights as the tile levels.
            if(j_3[i2] != 1) continue;
            g_4[i2] = new short[16];
            g_4[i2][15] = a_21[i2];
            int level = 15;
            while(--level >= 0) g_4[i2][level] = a(a_21[i2], (short)0, 65536 - level * 65536 / 15);
        }
    }

    private static void ai() {
        if(f_4 != null) {
            int i = f_4.length;
            while(--i >= 0)
                if(f_4[i] != null) {
                    // Levels 0 to 14 are freed; level 15 holds the original tile id and is left in
                    // c_10.
                    int level = 15;
                    while(--level >= 0)
                        if(f_4[i][level] != -1) {
                            U(f_4[i][level]);
                            f_4[i][level] = -1;
                        }
                    f_4[i] = null;
                }
        }
    }

    private static int p_3(int id, int light) {
        // Light 0 to 255 is mapped to a level by dropping four bits, so 200 gives level 12 and 255
        // gives 15, the original tile; 256 or more would index past the ramp.
        return f_4[id][light >> 4];
    }

    private static short a_31(int type, int light) {
        // Kind-1 types take a shaded colour from their ramp; every other type keeps its flat
        // colour regardless of light.
        if(j_3[type] == 1) return c(g_4[type][light >> 4]);
        return a_21[type];
    }

    private static int a(int id, short target, int weight) {
        short[] src = a_29(id);
        short[] dst = new short[src.length];
        int k = src.length;
        while(--k >= 0) {
            short color = a(src[k], target, weight);
            // Any blended colour with its top four bits clear is stored as 0.
            if((color & 0xf000) == 0) color = 0;
            dst[k] = color;
        }
        return a(dst);
    }

    private static void aj() {
        // 18432 is 144 * 128, one entry per pixel of the 144-wide, 128-high area k draws.
        b_14 = new short[18432];
    }

    private static void ak() {
        b_14 = null;
    }

    private static void k(Graphics graphics) {
        DirectUtils.getDirectGraphics(graphics).drawPixels(b_14, false, 0, 144, 0, 0, 144, 128, 8462, 444);
    }

    private static void a(int x0, int y0, int x1, int y1, short color) {
        int dx = x1 - x0;
        int dy = y1 - y0;
        int stepX;
        if(dx < 0) {
            dx = -dx;
            stepX = -144;
        }
        else stepX = 144;
        int stepY;
        if(dy < 0) {
            dy = -dy;
            stepY = -1;
        }
        else stepY = 1;
        // A step in x moves one 144-entry scanline and a step in y moves one entry; there is no
        // bounds check here, b clips first.
        int idx = x0 * 144 + y0 * 1;
        int i;
        int accum;
        // Integer Bresenham stepping along the longer axis; it draws the larger of dx and dy
        // pixels, so the end point is not drawn. From (0, 0) to (4, 2) it draws (0, 0), (1, 0),
        // (2, 1) and (3, 1).
        if(dy <= dx) {
            i = dx;
            int step = i + i;
            int stepSquare = dy + dy;
            accum = -i;
            while(--i >= 0) {
                b_14[idx] = color;
                idx += stepX;
                accum += stepSquare;
                if(accum > 0) {
                    idx += stepY;
                    accum -= step;
                }
            }
        }
        else {
            i = dy;
            int step = i + i;
            int stepSquare = dx + dx;
            accum = -i;
            while(--i >= 0) {
                b_14[idx] = color;
                idx += stepY;
                accum += stepSquare;
                if(accum > 0) {
                    idx += stepX;
                    accum -= step;
                }
            }
        }
    }

    // Clip tests narrowing the parametric interval aq/ar .. as/at.
    private static final boolean g_4(int d, int a) {
        // Each test takes an edge distance d and the line's rate a toward that edge; a zero rate
        // means parallel, kept only when d <= 0. A fraction beyond the far end rejects the line,
        // and otherwise it can move the start forward (aq / ar) or the end back (as / at).
        if(a == 0) return d <= 0;
        if(a > 0) {
            if(d > a) return false;
            if(d > 0) {
                aq = d;
                ar = a;
            }
            return true;
        }
        if(d > 0) return false;
        if(d > a) {
            as = -d;
            at = -a;
        }
        return true;
    }

    private static final boolean h_5(int d, int a) {
        if(a == 0) return d <= 0;
        if(a > 0) {
            // Comparisons cross-multiply instead of dividing, so the fractions stay exact
            // integers.
            if(d * at > as * a) return false;
            if(d * ar > aq * a) {
                aq = d;
                ar = a;
            }
            return true;
        }
        if(d * ar > aq * a) return false;
        if(d * at > as * a) {
            as = -d;
            at = -a;
        }
        return true;
    }

    private static void b(int x0, int y0, int x1, int y1, short color) {
        int dx = x1 - x0;
        int dy = y1 - y0;
        aq = 0;
        ar = 1;
        as = 1;
        at = 1;
        // The four tests keep x in 0..127 and y in 0..143; g_4 runs first because it compares
        // against the starting interval 0..1 directly.
        if(g_4(-x0, dx) && h_5(x0 - 128 + 1, -dx) && h_5(-y0, dy) && h_5(y0 - 144 + 1, -dy)) {
            // The end is pulled back only when as / at is below 1, and the start moved only when
            // aq is positive, so an unclipped line keeps both points.
            if(as < at) {
                x1 = x0 + as * dx / at;
                y1 = y0 + as * dy / at;
            }
            if(aq > 0) {
                x0 += aq * dx / ar;
                y0 += aq * dy / ar;
            }
            a(x0, y0, x1, y1, color);
        }
    }

    private static void d(int x, int y, int slot, int paletteIndex) {
        short[] screen = b_14;
        byte[] data = b_13(slot);
        int w = g_5(slot);
        // Only the right and bottom edges are clipped; rowW keeps the unclipped source row length
        // so src can skip the clipped part of each row.
        if(x + w > 128) w = 128 - x;
        int h = h_6(slot);
        int rowW = h;
        if(y + h > 144) h = 144 - y;
        short[] palette = b_11(paletteIndex);
        int idx = x * 144 + y * 1;
        int src = 0;
        int row = w;
        while(--row >= 0) {
            int col = h;
            while(--col >= 0) {
                byte pix;
                // Pixel value 0 is transparent; other values are looked up in the palette.
                if((pix = data[src++]) != 0) screen[idx] = palette[pix];
                idx++;
            }
            src += rowW - h;
            idx += 144 - 1 * h;
        }
    }

    private static void al() {
        T();
        ap();
        at();
    }

    private static void am() {
        U();
        aq();
    }

    private static void an() {
        V();
        ar();
        // Sets the row offset used by the 64-wide tiled span.
        au = a(93206, -h_3) >> 16;
    }

    private static void ao() {
        as();
    }

    private static final void a(short[] screen, int y, int xs, int xe, byte[] source, short[] palette) {
        int idx = y * 144 + xs * 1;
        // The texture is 64 by 64: the row is (y - au) wrapped to 0..63, times 64, and the column
        // is the position wrapped the same way. For y = 70 and au = 5 the row offset is 64.
        int v = (y * 1 - au & 0x3f) * 64;
        int u = xs * 1;
        int count = xe - xs;
        while(--count >= 0) {
            screen[idx] = palette[source[v + (u & 0x3f)]];
            idx++;
            u++;
        }
    }

    // Perspective-correct row; a zero depth ends the row.
    private static final void a(short[] screen, int y, int xs, int xe, int iy, byte[] source, short[] palette, int iux, int fx, int fy, int kx, int ky) {
        int idx = y * 144 + xs * 1;
        int mapU = fx << 11;
        int mapV = fy << 11;
        try {
            int count = xe - xs;
            while(--count >= 0) {
                int depth = iy >> 5;
                // The texture is 32 by 32: 0x3e0 keeps a row times 32 and 0x1f a column, so
                // indices stay within 0..1023; kx and ky are added after the divide, before the
                // shift.
                screen[idx++] = palette[source[(mapV / depth + ky >> 11 & 0x3e0) + (mapU / depth + kx >> 16 & 0x1f)]];
                iy += iux;
            }
        }
        catch(ArithmeticException e) {
        }
    }

    private static final void a(short[] screen, int y, int u, int du, int xs, int xe, int v, byte[] source, short[] palette) {
        int idx = y * 144 + xs * 1;
        int base = v >> 16 << 6;
        // u is 16.16; shifting it up 10 places the column in the top six bits, so >>> 26 gives
        // 0..63 and overflow wraps the texture. For u = 63 << 16 the column is 63, and one more
        // unit wraps to 0.
        int mapU = u << 10;
        int stepU = du << 10;
        int count = xe - xs;
        while(--count >= 0) {
            screen[idx++] = palette[source[base + (mapU >>> 26)]];
            mapU += stepU;
        }
    }

    // Like the above, but index 0 is transparent.
    private static final void b(short[] screen, int y, int u, int du, int xs, int xe, int v, byte[] source, short[] palette) {
        int idx = y * 144 + xs * 1;
        int base = v >> 16 << 6;
        int mapU = u << 10;
        int stepU = du << 10;
        int count = xe - xs;
        while(--count >= 0) {
            byte index;
            if((index = source[base + (mapU >>> 26)]) != 0) screen[idx] = palette[index];
            idx++;
            mapU += stepU;
        }
    }

    private static final void a(short[] screen, int y, short color, int xs, int xe) {
        int idx = y * 144 + xs * 1;
        int count = (xe - xs) * 1;
        while(--count >= 0) screen[idx++] = color;
    }

    // Draws the two surfaces of a wall span between rows x0 and x1.
    private static final void a(int x0, int z0, int x1, int z1, int hA, int hB, int wx0, int wx1, int wz0, int wz1, int typeA, int typeB, int light) {
        int eyeY = g_3[1];
        // Rows carry eight fraction bits; 18432 is 72 << 8, the middle of the 144 entries.
        int yA0 = a(-16384, a(hA - eyeY, z0)) + 18432;
        int yA1 = a(-16384, a(hA - eyeY, z1)) + 18432;
        int yB0 = a(-16384, a(hB - eyeY, z0)) + 18432;
        int yB1 = a(-16384, a(hB - eyeY, z1)) + 18432;
        int eyeX = 8 * g_3[0];
        int u0 = a(wx0 - eyeX, z0);
        int u1 = a(wx1 - eyeX, z1);
        int eyeZ = 8 * g_3[2];
        int v0 = a(wz0 - eyeZ, z0);
        int v1 = a(wz1 - eyeZ, z1);
        int clipped;
        // A clipped start moves every per-end value by the same fraction of the span so the
        // interpolation stays consistent.
        if((clipped = e_2(x0, j)) != x0) {
            int ratio = b(clipped - x0, x1 - x0);
            yA0 = i(yA0, yA1, ratio);
            yB0 = i(yB0, yB1, ratio);
            z0 = i(z0, z1, ratio);
            u0 = i(u0, u1, ratio);
            v0 = i(v0, v1, ratio);
            x0 = clipped;
        }
        if(x0 < x1 && x0 != x1) {
            if((clipped = d_4(x1, k)) != x1) {
                int ratio = b(x1 - clipped, x1 - x0);
                yA1 = i(yA1, yA0, ratio);
                yB1 = i(yB1, yB0, ratio);
                z1 = i(z1, z0, ratio);
                u1 = i(u1, u0, ratio);
                v1 = i(v1, v0, ratio);
                x1 = clipped;
            }
            if(x1 >= x0 && x0 != x1) {
                int count = x1 - x0;
                // Per-column steps use integer division, so any remainder is dropped over the
                // span.
                int dyA = (yA1 - yA0) / count;
                int dyB = (yB1 - yB0) / count;
                int dz = (z1 - z0) / count;
                int du = (u1 - u0) / count;
                int dv = (v1 - v0) / count;
                // A surface at eye height gets a step of 0 instead of passing a zero height into
                // a.
                int stepA = hA - eyeY != 0 ? w(a(-4194304, hA - eyeY)) : 0;
                int stepB = hB - eyeY != 0 ? w(a(-4194304, hB - eyeY)) : 0;
                int texIdA;
                byte[] texA = b_13(texIdA = O_2(typeA));
                int kindA = j_3[typeA];
                int palIdA = p_3(texIdA, light);
                int texIdB;
                byte[] texB = b_13(texIdB = O_2(typeB));
                int kindB = j_3[typeB];
                // Kind-2 surfaces use light 255, level 15, the unshaded tile.
                int palIdB = p_3(texIdB, kindB == 2 ? 255 : light);
                short[] screen = b_14;
                short[] palA = b_11(palIdA);
                short[] palB = b_11(palIdB);
                short colorA = a_31(typeA, light);
                short colorB = a_31(typeB, light);
                byte[] rowMap = d_6;
                short[][] tops = b_11;
                short[][] bottoms = a_18;
                while(--count >= 0) {
                    short top = tops[x0][rowMap[x0]];
                    short bottom = bottoms[x0][rowMap[x0]];
                    int rowB;
                    int yB;
                    // Surface B fills from the column's upper limit to its clamped row; surface A
                    // starts at its own clamped row, bounded above by B's row, and fills to the
                    // lower limit.
                    if((yB = b(rowB = yB0 >> 8, top, bottom)) > top) {
                        // The starting depth is moved back from the projected row to the first
                        // drawn row, since the span begins at top.
                        if(kindB == 3) a(screen, x0, top, yB, z0 - stepB * (rowB - top), texB, palB, stepB, u0, v0, eyeX, eyeZ);
                        else if(kindB == 2) a(screen, x0, top, yB, texB, palB);
                        else a(screen, x0, colorB, top, yB);
                    }
                    int rowA;
                    int yA;
                    if((yA = b(rowA = yA0 >> 8, yB, bottom)) < bottom) {
                        if(kindA == 3) a(screen, x0, yA, bottom, z0 + stepA * (yA - rowA), texA, palA, stepA, u0, v0, eyeX, eyeZ);
                        else a(screen, x0, colorA, yA, bottom);
                    }
                    yA0 += dyA;
                    yB0 += dyB;
                    z0 += dz;
                    u0 += du;
                    v0 += dv;
                    x0++;
                }
            }
        }
    }
}
