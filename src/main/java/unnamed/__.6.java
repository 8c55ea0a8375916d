/*
 * Holds the static state of a MIDlet that loads entities from a stream into a growable list, keeps
 * a lazily filled table of shapes, and renders into a 112 x 128 short frame buffer that l pushes
 * to the screen through Nokia DirectGraphics. Entity records are read by c(DataInputStream),
 * dispatched by category in c(int, int, int, int), appended by b(Entity) and removed by c(Entity),
 * which swaps in the last entry. Spans write each pixel as two adjacent shorts into logical rows
 * A_2 shorts long, and al then copies each rendered row down according to the scale y_2 that V
 * sets. Lines are clipped by b(int, int, int, int, short) through the shared ratio state aw..az
 * before a Bresenham pass.
 */
package unnamed;
import com.nokia.mid.ui.DirectUtils;
import java.io.DataInputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class __ extends MIDlet {
    private static short[][] d = new short[22][];
    public static int[] a_6 = new int[8];
    private static final byte[][] c = new byte[2][];
    private static final int[] s = {0, 1, 2, 3, 4, 5};
    private static int S;
    private static int T;
    private static String[] e_2;
    private static int U;
    private static int V;
    private static boolean d_4;
    private static int ag;
    private static final String[] g = {"JUDGEDREDD", "TELEPORTER", "KEYMASTER", "GERONIMO", "WARPNOW"};
    private static int ah = -1;
    private static int ai;
    private static int aj;
    private static int ak;
    private static int al;
    private static int am;
    private static int an;
    private static int ao = -1;
    private static int ap = -1;
    private static int aq = 8;
    public static final int[] g_3 = new int[3];
    public static int h_3;
    public static short[][] a_18;
    public static short[][] b_11;
    public static byte[] d_6;
    public static int j;
    public static int k;
    private static int ar;
    private static int as;
    private static int at;
    private static int au;
    public static int l;
    public static int n;
    /**
     * Per-entry kind read by the renderer: 1 makes a_32 go through h_5 and c, 2 makes the row
     * routine fill its first part from texture bytes instead of a solid colour.
     */
    public static int[] j_3;
    public static short[] a_21;
    public static Entity c_9;
    /**
     * Live entity list; only the first v_3 slots are in use, and their order is not kept because
     * removal swaps in the last entry.
     */
    public static Entity[] a_22;
    public static int v_3;
    public static int w_2;
    public static int x_2;
    /**
     * Scratch copy that ag walks, so its update pass sees a fixed snapshot of a_22.
     */
    private static Entity[] b_13;
    public static short[][] c_10 = new short[17][];
    private static short[][] g_4;
    private static short[][] h_5;
    public static short[] b_14;
    /**
     * Clip ratios stored as numerator/denominator pairs, aw/ax for entry and ay/az for exit; the
     * denominators stay positive so h_5 can compare ratios by cross-multiplying instead of
     * dividing.
     */
    private static int aw;
    private static int ax;
    private static int ay;
    private static int az;
    /**
     * Pixel scale; A_2, B_2, C and D are derived from it and must be refreshed through V whenever
     * it changes. Their defaults equal V(2): 224, 64, 2097152 and 2097152.
     */
    public static int y_2 = 2;
    public static int A_2 = __.y_2 * 112;
    public static int B_2 = 128 / __.y_2;
    public static int C = 4194304 / __.y_2;
    public static int D = 4194304 / __.y_2;
    /**
     * A row of one shade that ap copies into gaps; it exists only between am and an.
     */
    private static short[] u_3;
    /**
     * Vertical texture shift, set by ao and subtracted from the scaled row before wrapping mod 32.
     */
    private static int aA;
    public static byte[] f_5;
    public static byte[] p_3;
    private static final int[] M_2 = {10, 50, 100, 20};

    // Fixed-point (16.16) point transform by a 3x3 rotation plus translation in matrix[9..11].
    private static void a(int[] in, int[] matrix, int[] out) {
        // Products are widened to long before the shift, so large 16.16 values do not overflow.
        // out must be a different array from in, because out[0] is written before in[0] is read
        // again for out[1]. With 65536 on m0, m4 and m8 and zeros elsewhere in m0..m8, the result
        // is in plus m9..m11.
        out[0] = (int) ((long) in[0] * matrix[0] + (long) in[1] * matrix[3] + (long) in[2] * matrix[6] >> 16) + matrix[9];
        out[1] = (int) ((long) in[0] * matrix[1] + (long) in[1] * matrix[4] + (long) in[2] * matrix[7] >> 16) + matrix[10];
        out[2] = (int) ((long) in[0] * matrix[2] + (long) in[1] * matrix[5] + (long) in[2] * matrix[8] >> 16) + matrix[11];
    }

    /**
     * Same transform restricted to the horizontal plane: in[1] and the m3..m5 terms are ignored,
     * and out[1] is left untouched.
     */
    private static void b(int[] in, int[] matrix, int[] out) {
        out[0] = (int) ((long) in[0] * matrix[0] + (long) in[2] * matrix[6] >> 16) + matrix[9];
        out[2] = (int) ((long) in[0] * matrix[2] + (long) in[2] * matrix[8] >> 16) + matrix[11];
    }

    /**
     * Like b but without the m9/m11 translation, so it turns a direction rather than placing a
     * point.
     */
    private static void c(int[] in, int[] matrix, int[] out) {
        out[0] = (int) ((long) in[0] * matrix[0] + (long) in[2] * matrix[6] >> 16);
        out[2] = (int) ((long) in[0] * matrix[2] + (long) in[2] * matrix[8] >> 16);
    }

    /**
     * Each record is a kind byte, x and y shorts scaled by 4096, and a flags byte. The entity
     * counters and v_3 are reset first, so the stream replaces any earlier list.
     */
    private static void c(DataInputStream stream) {
        try {
            int count = stream.readUnsignedShort();
            x_2 = 0;
            w_2 = 0;
            v_3 = 0;
            a_22 = new Entity[count];
            b_13 = new Entity[count];
            int remaining = count;
            while (--remaining >= 0) {
                int kind = stream.readUnsignedByte();
                int x = stream.readShort() * 4096;
                int y = stream.readShort() * 4096;
                int flags = stream.readUnsignedByte();
                // The shift binds looser than the arithmetic, so the angle is (90 - 45 * (flags &
                // 7)) in 16.16; for example, flags & 7 = 3 gives -45 << 16.
                int angle = 90 - 45 * (flags & 7) << 16;
                // The bits above the low three form a mask, and a record creates an entity only
                // when bit n of that mask is set.
                if ((flags >> 3 & 1 << n) != 0) {
                    c(kind, x, y, angle);
                }
            }
        } catch (Throwable thrown) {
            // Any failure, a short stream included, is handed to rethrow$, and whatever it returns
            // is thrown.
            throw rethrow$(thrown);
        }
    }

    /**
     * The top three bits of kind pick the category and the low five the subtype; for example, kind
     * 0x41 gives category 2, subtype 1. Category 3 replaces c_9, category 1 always counts in x_2,
     * category 2 counts in w_2 only when a_6() is true, category 4 is added uncounted, and any
     * other category creates nothing.
     */
    private static void c(int kind, int x, int y, int angle) {
        Entity entity = null;
        int category = kind >> 5;
        int sub = kind & 0x1f;
        if (category == 3) {
            Entity player = new Entity();
            c_9 = player;
            entity = player;
            player.c(x, y, angle);
        } else if (category == 1) {
            entity = new Entity();
            entity.a(x, y, angle, sub);
            x_2++;
        } else if (category == 2) {
            entity = new Entity();
            entity.a(x, y, sub);
            if (entity.a_6()) {
                w_2++;
            }
        } else if (category == 4) {
            entity = new Entity();
            entity.b(x, y, sub);
        }
        if (entity != null) {
            b(entity);
        }
    }

    /**
     * Calls b() on the entities present at the start, from last to first. Because the loop walks
     * the b_13 copy with a count fixed beforehand, adds and swap-removals made on a_22 during
     * those calls do not change which entities are visited. b_13 is reallocated only when it is
     * too small.
     */
    private static void ag() {
        if (b_13 == null || b_13.length < v_3) {
            b_13 = new Entity[v_3];
        }
        int count = v_3;
        System.arraycopy(a_22, 0, b_13, 0, v_3);
        Entity[] copy = b_13;
        int i = count;
        while (--i >= 0) {
            copy[i].b();
        }
    }

    public static final void b(Entity entity) {
        // Regrows the array before the store, so v_3 never passes its length.
        if (v_3 >= a_22.length) {
            a_22 = a(a_22, e_2(2 * a_22.length, 16));
        }
        a_22[v_3++] = entity;
    }

    /**
     * Only the first slot holding this exact object is cleared, by moving the last live entry into
     * it; an entity that is not listed leaves everything unchanged.
     */
    public static final void c(Entity entity) {
        int i = v_3;
        while (--i >= 0) {
            if (a_22[i] == entity) {
                a_22[i] = a_22[--v_3];
                break;
            }
        }
    }

    /**
     * Walks from the end and calls c() on every live entity whose d equals type.
     */
    private static void S(int type) {
        int i = v_3;
        while (--i >= 0) {
            Entity entity;
            if ((entity = a_22[i]).d == type) {
                entity.c();
            }
        }
    }

    private static void a(int index, DataInputStream stream) {
        short[] shape = a_6(stream);
        c_10[index] = shape;
    }

    /**
     * Load failures are swallowed, so the slot keeps its previous value, which is null on a first
     * load.
     */
    private static void b(int index, DataInputStream stream) {
        try {
            a(index, stream);
        } catch (Exception e) {
        }
    }

    // Slots below 17 are reserved; the table doubles when no free slot is left.
    private static final int g() {
        // Example: at the initial length 17 the scan finds no free slot, so the table grows to 34
        // and slot 17 is returned. After doubling, the old length is always the first free index,
        // because every older slot was full.
        int i;
        for (i = 17; i < c_10.length && c_10[i] != null; i++) {
        }
        if (i < c_10.length) {
            return i;
        }
        c_10 = a(c_10, c_10.length << 1);
        return c_10.length / 2;
    }

    private static int a(short[] shape) {
        int slot = g();
        c_10[slot] = shape;
        return slot;
    }

    private static short[] a_30(int index) {
        return c_10[index];
    }

    private static void T(int index) {
        c_10[index] = null;
    }

    /**
     * The stream is read only when slot i - 6 is empty; the index is returned even if loading
     * failed and the slot is still null.
     */
    private static int a_31(int i, DataInputStream stream) {
        int index = i - 6;
        if (c_10[index] == null) {
            b(index, stream);
        }
        return index;
    }

    /**
     * Like a_31, but it opens its own stream from a_18(i); any exception is ignored and the slot
     * stays empty.
     */
    public static final int f_5(int i) {
        int index = i - 6;
        if (c_10[index] == null) {
            try {
                DataInputStream stream = new DataInputStream(a_18(i));
                b(index, stream);
                stream.close();
            } catch (Exception e) {
            }
        }
        return index;
    }

    private static void U(int i) {
        T(i - 6);
    }

    /**
     * Builds one-entry tables: g_4 maps each loaded shape slot to itself, and h_5 keeps the a_21
     * value for entries whose j_3 kind is 1. It must run after c_10, a_21 and j_3 are set and
     * before p_3 or a_32 are used.
     */
    private static void ah() {
        g_4 = new short[c_10.length][];
        int index = g_4.length;
        while (--index >= 0) {
            if (c_10[index] != null) {
                g_4[index] = new short[1];
                g_4[index][0] = (short) index;
            }
        }
        h_5 = new short[a_21.length][];
        int index2 = a_21.length;
        while (--index2 >= 0) {
            if (j_3[index2] == 1) {
                h_5[index2] = new short[1];
                h_5[index2][0] = a_21[index2];
            }
        }
    }

    /**
     * Nulls every g_4 entry but keeps the outer array.
     */
    private static void ai() {
        if (g_4 != null) {
            int index = g_4.length;
            while (--index >= 0) {
                if (g_4[index] != null) {
                    g_4[index] = null;
                }
            }
        }
    }

    /**
     * Each g_4 row has a single entry, so b must lie in 0..255 for b >> 8 to reach it.
     */
    private static int p_3(int a, int b) {
        return g_4[a][b >> 8];
    }

    /**
     * Kind-1 entries pass their h_5 value through c; every other entry returns a_21 unchanged.
     */
    private static short a_32(int a, int b) {
        if (j_3[a] == 1) {
            return c(h_5[a][b >> 8]);
        }
        return a_21[a];
    }

    private static void aj() {
        // 112 x 128 shorts; every drawing routine and l need it to exist.
        b_14 = new short[14336];
    }

    private static void ak() {
        b_14 = null;
    }

    // Duplicates the rendered rows to fill the full frame height for scaled rendering.
    private static void al() {
        short[] buffer = b_14;
        // At scale 2 a logical row is 224 shorts: the first 112 are drawn, then copied into the
        // second 112. At scale 4 the 112-short copy is followed by a 224-short copy from the row
        // start, filling all 448. Rows are walked from the last, and any other scale copies
        // nothing.
        if (y_2 == 2) {
            int offset = (B_2 - 1) * A_2;
            int row = B_2;
            while (--row >= 0) {
                System.arraycopy(buffer, offset, buffer, offset + 112, 112);
                offset -= A_2;
            }
        } else if (y_2 == 4) {
            int offset = (B_2 - 1) * A_2;
            int row = B_2;
            while (--row >= 0) {
                System.arraycopy(buffer, offset, buffer, offset + 112, 112);
                System.arraycopy(buffer, offset, buffer, offset + 224, 224);
                offset -= A_2;
            }
        }
    }

    private static void l(Graphics graphics) {
        // Sends the whole buffer at the top-left corner with scan length 112.
        DirectUtils.getDirectGraphics(graphics).drawPixels(b_14, false, 0, 112, 0, 0, 112, 128, 8462, 444);
    }

    // Bresenham line into the frame buffer.
    private static void a(int x0, int y0, int x1, int y1, short color) {
        int dx = x1 - x0;
        int dy = y1 - y0;
        int stepX;
        if (dx < 0) {
            dx = -dx;
            stepX = -112;
        } else {
            stepX = 112;
        }
        int stepY;
        if (dy < 0) {
            dy = -dy;
            stepY = -1;
        } else {
            stepY = 1;
        }
        // x moves by whole rows of 112 shorts and y by single shorts, which matches the 128 by 112
        // clip in b.
        int offset = x0 * 112 + y0 * 1;
        // Steps along the longer axis and draws exactly dx (or dy) pixels, so the end point is not
        // plotted and a zero-length line draws nothing. Example (0,0)-(4,2): err goes -4, 0, -4,
        // 0, which plots (0,0), (1,0), (2,1) and (3,1).
        if (dy <= dx) {
            int twoDx = dx + dx;
            int twoDy = dy + dy;
            int err = -dx;
            int remaining = dx;
            while (true) {
                int n = remaining;
                remaining = n - 1;
                if (n <= 0) {
                    return;
                }
                b_14[offset] = color;
                offset += stepX;
                if ((err += twoDy) > 0) {
                    offset += stepY;
                    err -= twoDx;
                }
            }
        } else {
            int twoDy = dy + dy;
            int twoDx = dx + dx;
            int err = -dy;
            int remaining = dy;
            while (true) {
                int n = remaining;
                remaining = n - 1;
                if (n <= 0) {
                    return;
                }
                b_14[offset] = color;
                offset += stepY;
                if ((err += twoDx) > 0) {
                    offset += stepX;
                    err -= twoDy;
                }
            }
        }
    }

    // Parametric clipping step: keeps the entry ratio in aw/ax and the exit ratio in ay/az.
    private static final boolean g_4(int a, int b) {
        // A zero b means the line runs parallel to this edge; it is kept only when a <= 0, that
        // is, when the start lies inside.
        if (b == 0) {
            if (a <= 0) {
                return true;
            }
            return false;
        }
        // With b > 0 the ratio a/b is an entry point: above 1 the whole line is outside, and a
        // positive ratio can be stored directly because the state starts at 0/1.
        if (b > 0) {
            if (a > b) {
                return false;
            }
            if (a > 0) {
                aw = a;
                ax = b;
            }
        } else {
            // With b < 0 a positive a means the start is already outside; otherwise a > b gives an
            // exit ratio below 1, stored with both signs flipped.
            if (a > 0) {
                return false;
            }
            if (a > b) {
                ay = -a;
                az = -b;
            }
        }
        return true;
    }

    /**
     * Runs the same test for the later edges, but against the stored ratios: the line is rejected
     * when a new entry would pass the current exit or a new exit would fall before the current
     * entry, and only a later entry or an earlier exit replaces a stored one.
     */
    private static final boolean h_5(int a, int b) {
        if (b == 0) {
            if (a <= 0) {
                return true;
            }
            return false;
        }
        if (b > 0) {
            if (a * az > ay * b) {
                return false;
            }
            if (a * ax > aw * b) {
                aw = a;
                ax = b;
            }
        } else {
            if (a * ax > aw * b) {
                return false;
            }
            if (a * az > ay * b) {
                ay = -a;
                az = -b;
            }
        }
        return true;
    }

    /**
     * Clips to x in 0..127 and y in 0..111, then draws. The far end is moved first because it is
     * computed from the unmoved start. Example (-10,5)-(10,5): the x >= 0 edge sets the entry to
     * 10/20, so x0 becomes 0. Integer division truncates the clipped coordinates.
     */
    private static void b(int x0, int y0, int x1, int y1, short color) {
        int dx = x1 - x0;
        int dy = y1 - y0;
        aw = 0;
        ax = 1;
        ay = 1;
        az = 1;
        if (g_4(-x0, dx) && h_5(x0 - 128 + 1, -dx) && h_5(-y0, dy) && h_5(y0 - 112 + 1, -dy)) {
            if (ay < az) {
                x1 = x0 + ay * dx / az;
                y1 = y0 + ay * dy / az;
            }
            if (aw > 0) {
                x0 += aw * dx / ax;
                y0 += aw * dy / ax;
            }
            a(x0, y0, x1, y1, color);
        }
    }

    /**
     * Blits a tile stored as one run of dataH bytes per x, with width from g_5, and treats index 0
     * as transparent. It clips only against 128 and 112, so x and y must not be negative. Example:
     * a tile 16 high placed at y = 100 draws 12 bytes per run and skips the other 4.
     */
    private static void d(int x, int y, int tile, int shade) {
        short[] buffer = b_14;
        byte[] rows = b_13(tile);
        int visibleW = g_5(tile);
        if (x + visibleW > 128) {
            visibleW = 128 - x;
        }
        int dataH = h_6(tile);
        int visibleH = dataH;
        if (y + visibleH > 112) {
            visibleH = 112 - y;
        }
        short[] palette = b_11(shade);
        int pos = x * 112 + y * 1;
        int src = 0;
        int cols = visibleW;
        while (--cols >= 0) {
            int rowsLeft = visibleH;
            while (--rowsLeft >= 0) {
                byte idx;
                if ((idx = rows[src++]) != 0) {
                    buffer[pos] = palette[idx];
                }
                pos++;
            }
            src += dataH - visibleH;
            // Together with the visibleH increments inside the loop, this moves pos exactly 112
            // per run, to the start of the next row.
            pos += 112 - 1 * visibleH;
        }
    }

    /**
     * am and an bracket the lifetime of u_3, which ap requires.
     */
    private static void am() {
        T();
        aq();
        au();
        u_3 = new short[112];
    }

    private static void an() {
        U();
        ar();
        u_3 = null;
    }

    /**
     * Scale 1 gives A_2 = 112 and B_2 = 128; scale 4 gives 448 and 32.
     */
    private static void V(int scale) {
        y_2 = scale;
        A_2 = y_2 * 112;
        B_2 = 128 / y_2;
        C = 4194304 / y_2;
        D = 4194304 / y_2;
    }

    private static void ao() {
        V();
        as();
        // Only the integer part of the 16.16 result is kept.
        aA = a(93206, -h_3) >> 16;
    }

    /**
     * When j < k, each logical row's gap between the b_11 and a_18 entries chosen by d_6[row] is
     * filled from u_3. Because pixels are written as pairs, the copy length is twice the gap, so a
     * gap can be at most 56. u_3 is refilled only when its first entry differs from the shade. al
     * then copies the rows down.
     */
    private static void ap() {
        short[] buffer = b_14;
        byte[] offsets = d_6;
        short[][] tableB = b_11;
        short[][] tableA = a_18;
        if (j < k) {
            short shade = c((short) 0);
            if (u_3[0] != shade) {
                int k = 112;
                while (--k >= 0) {
                    u_3[k] = shade;
                }
            }
            int offset = (B_2 - 1) * A_2;
            int row = B_2;
            while (--row >= 0) {
                if (tableB[row][offsets[row]] < tableA[row][offsets[row]]) {
                    System.arraycopy(u_3, 0, buffer, offset + 2 * tableB[row][offsets[row]],
                            2 * (tableA[row][offsets[row]] - tableB[row][offsets[row]]));
                }
                offset -= A_2;
            }
        }
        al();
        at();
    }

    /**
     * Draws x0..x1-1 from a 32 x 32 texture, writing each texel to two adjacent shorts. The
     * texture row is (row * y_2 - aA) & 31; for example, row 3 at scale 2 with aA 4 gives row 2,
     * at byte 64. Columns start at x0 << 1, advance by 2 and wrap every 32. The shown caller calls
     * it only when x1 > x0.
     */
    private static final void a(short[] buf, int row, int x0, int x1, byte[] idx, short[] palette) {
        int pos = row * A_2 + (x0 << 1);
        int base = (row * y_2 - aA & 0x1f) * 32;
        int src = x0 << 1;
        int count = x1 - x0;
        int blocks = count >> 3;
        int rest = count & 7;
        while (--blocks >= 0) {
            buf[pos + 1] = buf[pos] = palette[idx[base + (src & 0x1f)]];
            pos += 2;
            src += 2;
            buf[pos + 1] = buf[pos] = palette[idx[base + (src & 0x1f)]];
            pos += 2;
            src += 2;
            buf[pos + 1] = buf[pos] = palette[idx[base + (src & 0x1f)]];
            pos += 2;
            src += 2;
            buf[pos + 1] = buf[pos] = palette[idx[base + (src & 0x1f)]];
            pos += 2;
            src += 2;
            buf[pos + 1] = buf[pos] = palette[idx[base + (src & 0x1f)]];
            pos += 2;
            src += 2;
            buf[pos + 1] = buf[pos] = palette[idx[base + (src & 0x1f)]];
            pos += 2;
            src += 2;
            buf[pos + 1] = buf[pos] = palette[idx[base + (src & 0x1f)]];
            pos += 2;
            src += 2;
            buf[pos + 1] = buf[pos] = palette[idx[base + (src & 0x1f)]];
            pos += 2;
            src += 2;
        }
        while (--rest >= 0) {
            buf[pos + 1] = buf[pos] = palette[idx[base + (src & 0x1f)]];
            pos += 2;
            src += 2;
        }
    }

    /**
     * start and step are 16.16 texture coordinates. Shifting them left 11 puts the low five
     * integer bits on top, so acc >>> 27 is a wrapping column 0..31: start 0x28000 (2.5) gives
     * column 2, and step 0x8000 advances one column every second pixel. tex >> 16 selects a
     * 32-byte strip.
     */
    private static final void a(short[] buf, int row, int start, int step, int x0, int x1, int tex,
            byte[] idx, short[] palette) {
        int pos = row * A_2 + (x0 << 1);
        int seg = tex >> 16 << 5;
        int acc = start << 11;
        int inc = step << 11;
        int count;
        int blocks = (count = x1 - x0) >> 3;
        int rest = count & 7;
        while (--blocks >= 0) {
            // The left index is taken before the right one, so each texel fills two consecutive
            // shorts.
            buf[pos++] = buf[pos++] = palette[idx[seg + (acc >>> 27)]];
            int a1 = acc + inc;
            buf[pos++] = buf[pos++] = palette[idx[seg + (a1 >>> 27)]];
            int a2 = a1 + inc;
            buf[pos++] = buf[pos++] = palette[idx[seg + (a2 >>> 27)]];
            int a3 = a2 + inc;
            buf[pos++] = buf[pos++] = palette[idx[seg + (a3 >>> 27)]];
            int a4 = a3 + inc;
            buf[pos++] = buf[pos++] = palette[idx[seg + (a4 >>> 27)]];
            int a5 = a4 + inc;
            buf[pos++] = buf[pos++] = palette[idx[seg + (a5 >>> 27)]];
            int a6 = a5 + inc;
            buf[pos++] = buf[pos++] = palette[idx[seg + (a6 >>> 27)]];
            int a7 = a6 + inc;
            buf[pos++] = buf[pos++] = palette[idx[seg + (a7 >>> 27)]];
            acc = a7 + inc;
        }
        while (--rest >= 0) {
            buf[pos++] = buf[pos++] = palette[idx[seg + (acc >>> 27)]];
            acc += inc;
        }
    }

    // Like the span above, but index 0 is transparent.
    private static final void b(short[] buf, int row, int start, int step, int x0, int x1, int tex,
            byte[] idx, short[] palette) {
        // Skipped pixels still advance pos and acc, so the texels that follow stay aligned.
        int pos = row * A_2 + (x0 << 1);
        int seg = tex >> 16 << 5;
        int acc = start << 11;
        int inc = step << 11;
        int remaining = x1 - x0;
        while (--remaining >= 0) {
            byte b1;
            if ((b1 = idx[seg + (acc >>> 27)]) != 0) {
                buf[pos + 1] = buf[pos] = palette[b1];
            }
            pos += 2;
            acc += inc;
        }
    }

    /**
     * Fills x0..x1-1 with one colour. The width is (x1 - x0) << 1 and counts shorts, not pixels;
     * for example, x0 2 and x1 7 write 10 shorts starting at 4, as one block of eight and two
     * single stores.
     */
    private static final void a(short[] buf, int row, short color, int x0, int x1) {
        int pos = row * A_2 + (x0 << 1);
        int width;
        int blocks = (width = x1 - x0 << 1) >> 3;
        int rest = width & 7;
        while (--blocks >= 0) {
            int i7 = pos++;
            int i8 = pos++;
            int i9 = pos++;
            int i10 = pos++;
            int i11 = pos++;
            int i12 = pos++;
            int i13 = pos++;
            buf[pos++] = color;
            buf[i13] = color;
            buf[i12] = color;
            buf[i11] = color;
            buf[i10] = color;
            buf[i9] = color;
            buf[i8] = color;
            buf[i7] = color;
        }
        while (--rest >= 0) {
            buf[pos++] = color;
        }
    }

    /**
     * Draws a run of logical rows. The edge values colA/rowA at row0 and colB/rowB at row1 come
     * from a() applied to left and right measured against g_3[1]. If e_2 moves row0 against j or
     * d_4 moves row1 against k, k and b shift the matching edge values by the rows cut off, so the
     * interpolation stays aligned with the new ends.
     */
    private static final void a(int row0, int x0, int row1, int x1, int left, int right, int unused1,
            int unused2, int unused3, int unused4, int matA, int matB, int uv) {
        int base = g_3[1];
        int colA = a(-8192, a(left - base, x0)) + 7168;
        int colB = a(-8192, a(left - base, x1)) + 7168;
        int rowA = a(-8192, a(right - base, x0)) + 7168;
        int rowB = a(-8192, a(right - base, x1)) + 7168;
        int clamped0;
        if ((clamped0 = e_2(row0, j)) != row0) {
            int t = b(clamped0 - row0, row1 - row0);
            colA = k(colA, colB, t);
            rowA = k(rowA, rowB, t);
            row0 = clamped0;
        }
        if (row0 < row1 && row0 != row1) {
            int clamped1;
            if ((clamped1 = d_4(row1, k)) != row1) {
                int t = b(row1 - clamped1, row1 - row0);
                colB = k(colB, colA, t);
                rowB = k(rowB, rowA, t);
                row1 = clamped1;
            }
            if (row1 >= row0 && row0 != row1) {
                int span = row1 - row0;
                // Edge values step linearly, and the division drops the remainder; for example, a
                // difference of 1000 over 3 rows steps by 333.
                int stepA = (colB - colA) / span;
                int stepB = (rowB - rowA) / span;
                int rowIdxA = p_3(M_2(matA), uv);
                int lightB = M_2(matB);
                byte[] bytesB = b_13(lightB);
                int kindB = j_3[matB];
                // Kind 2 looks up at 255, whose >> 8 is 0, so uv does not matter for it.
                int rowIdxB = p_3(lightB, kindB == 2 ? 255 : uv);
                short[] buf = b_14;
                b_11(rowIdxA);
                short[] palB = b_11(rowIdxB);
                short pixA = a_32(matA, uv);
                short pixB = a_32(matB, uv);
                byte[] offsets = d_6;
                short[][] tableB = b_11;
                short[][] tableA = a_18;
                // Each row's span low..high is split in three: [low, mid) gets texture bytes for
                // kind 2 or solid pixB otherwise, [end, high) gets solid pixA, and mid..end is
                // left as it was. mid and end come from b of the interpolated values shifted down
                // 8 bits, bounded by the span.
                while (--span >= 0) {
                    short low = tableB[row0][offsets[row0]];
                    short high = tableA[row0][offsets[row0]];
                    int mid;
                    if ((mid = b(rowA >> 8, low, high)) > low) {
                        if (kindB == 2) {
                            a(buf, row0, low, mid, bytesB, palB);
                        } else {
                            a(buf, row0, pixB, low, mid);
                        }
                    }
                    int end;
                    if ((end = b(colA >> 8, mid, high)) < high) {
                        a(buf, row0, pixA, end, high);
                    }
                    colA += stepA;
                    rowA += stepB;
                    row0++;
                }
            }
        }
    }
}
