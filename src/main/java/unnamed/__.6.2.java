/*
 * Renders a column-based 3D view into the short buffer b_14, which holds 128 columns of 144 rows
 * each, stored column after column. Walls are projected, clipped to a column range, and drawn one
 * column at a time. Per-column clip layers record how much of each column is still open: layer
 * counts are in d_6, open tops in b_11, open bottoms in a_18, and layer depths in a_19. Sprites
 * queued in c_12 are later sorted by depth and drawn against those same layers, so nearer walls
 * hide them. The class also loads per-line tables from a stream, answers per-line queries, and
 * recolours palettes into two alternating buffers.
 */
package unnamed;
import java.io.DataInputStream;
import javax.microedition.midlet.MIDlet;

public class __ extends MIDlet {
    private static final short[][] d = new short[4][];
    private static final byte[][] c = new byte[4][];
    public static final int[] b_3 = {10, 2, 3, 1, 1};
    private static final int[] s = {0, 1, 2, 3, 4, 5};
    private static final int[] w = {0, 0, 1, 1, 2, 2, 1, 1};
    private static int[] y = new int[8];
    private static String[] e;
    private static boolean d_4;
    public static int e_2;
    private static final boolean[] b_8 = new boolean[2];
    private static String c_5;
    private static final int[] B = new int[24];
    public static byte[] c_8;
    /**
     * Element 1 is subtracted from every wall height before projection and is compared with each
     * texture anchor height.
     */
    public static final int[] g_3 = new int[3];
    public static int i_3;
    /**
     * Elements 2, 8 and 11 give a vertex's depth, and elements 0, 6 and 9 give its sideways
     * coordinate, each as (x*a + y*b >> 4) + c on whole map units.
     */
    public static final int[] h_4 = new int[12];
    /**
     * Per column and per layer, the lowest open row; the wall pass only ever lowers it.
     */
    public static short[][] a_18;
    /**
     * Per column and per layer, the highest open row; the wall pass only ever raises it.
     */
    public static short[][] b_11;
    /**
     * Per column and per layer, the depth value that opened the layer; the sprite pass compares
     * against it to pick a clip layer.
     */
    public static int[][] a_19;
    /**
     * Index of the current clip layer for each column; it never passes 15, so each column needs at
     * least 16 layer slots.
     */
    public static byte[] d_6;
    public static int j;
    public static int k;
    private static int ap;
    public static int[] j_3;
    private static b[] b_13;
    /**
     * Screen buffer: column x starts at x * 144, and rows follow one after another within it.
     */
    public static short[] b_14;
    private static int aq;
    private static int ar;
    private static int as;
    private static int at;
    /**
     * Set whenever any wall column draws pixels; the wall pass clears it for each two-sided wall
     * and reads it afterwards.
     */
    private static boolean e_5;
    /**
     * Line flags: bit 2 and bit 4 pick texture anchor heights, and bit 8 is set once a line has
     * drawn pixels.
     */
    public static byte[] e_6;
    public static byte[] f_5;
    /**
     * Two side entries per line (front, then back), stored as read minus one, so a stored 0
     * becomes -1 for "no side".
     */
    public static short[] c_11;
    public static byte[] g_5;
    public static short[] d_8;
    private static b[] c_12;
    /**
     * Number of sprites queued in c_12.
     */
    private static int av;
    /**
     * Which of the two h_5 buffers the next recoloured palette goes into.
     */
    private static int aw;
    /**
     * Colour mode: 0 returns palettes unchanged, 2 and 3 use the one-argument conversions, and any
     * other nonzero value blends with a_23.
     */
    private static int ax;
    public static short a_23;
    private static short[][] h_5;
    public static short[] e_7;
    public static byte[] h_6;
    public static byte[] i_5;
    public static byte[] j_4;
    public static byte[] k_4;
    public static byte[] l_3;
    public static byte[] m_3;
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
    public static short[] n_4;
    public static byte[] s_4;
    public static short[] o_4;
    public static short[] r_4;
    public static byte[] u_3;
    private static final int[] M_2 = {5, 25, 7, 100};
    private static final int[] N_2 = {10, 50, 100, 20};
    private static final int[] O_2 = {32768, 52428, 32768, 13107};
    private static final int[] P_2 = {32768, 13108, 32768, 52429};
    private static int[] Q_2 = new int[4];

    // Narrows the per-column clip ranges over the columns covered by a wall span.
    private static final void a(int x0, int z0, int x1, int z1, int yTop, int yBottom) {
        int eye = g_3[1];
        // The same projection is applied to both heights at both ends. 18432 >> 8 is 72, the
        // middle of the 144 rows, so the projected value becomes a screen row once shifted.
        int top0 = a(-16384, a(yTop - eye, z0)) + 18432;
        int bottom0 = a(-16384, a(yBottom - eye, z0)) + 18432;
        int top1 = a(-16384, a(yTop - eye, z1)) + 18432;
        int bottom1 = a(-16384, a(yBottom - eye, z1)) + 18432;
        int clippedStart;
        // If M_2 moves the start column, the heights and depth at the new start are rebuilt with i
        // from both ends, using a factor t formed from the cut-off width and the full width.
        if ((clippedStart = M_2(x0)) != x0) {
            int t = b(clippedStart - x0, x1 - x0);
            top0 = i(top0, top1, t);
            bottom0 = i(bottom0, bottom1, t);
            z0 = i(z0, z1, t);
            x0 = clippedStart;
        }
        // A span that is empty or reversed after start clipping changes nothing.
        if (x0 < x1 && x0 != x1) {
            int clippedEnd;
            if ((clippedEnd = N_2(x1)) != x1) {
                int t = b(x1 - clippedEnd, x1 - x0);
                top1 = i(top1, top0, t);
                bottom1 = i(bottom1, bottom0, t);
                z1 = i(z1, z0, t);
                x1 = clippedEnd;
            }
            if (x1 >= x0 && x0 != x1) {
                int steps = x1 - x0;
                // Integer division drops the remainder. For example, top0=0, top1=1000 and 3 steps
                // give a step of 333, so the last column gets 666 rather than 1000.
                int topStep = (top1 - top0) / steps;
                int bottomStep = (bottom1 - bottom0) / steps;
                int zStep = (z1 - z0) / steps;
                byte[] layerCounts = d_6;
                short[][] clipTops = b_11;
                short[][] clipBottoms = a_18;
                int[][] layerDepths = a_19;
                while (--steps >= 0) {
                    int top = b(top0 >> 8, 0, 144);
                    int bottom = b(bottom0 >> 8, 0, 144);
                    // open a new clip layer when the depth changes
                    if (layerDepths[x0][layerCounts[x0]] != z0 && layerCounts[x0] < 15) {
                        layerCounts[x0]++;
                        // A new layer starts as a copy of the previous layer's bounds, so the open
                        // range can only shrink as walls are added.
                        clipTops[x0][layerCounts[x0]] = clipTops[x0][layerCounts[x0] - 1];
                        clipBottoms[x0][layerCounts[x0]] = clipBottoms[x0][layerCounts[x0] - 1];
                    }
                    // Once a column holds 15 extra layers, no more are opened. Later walls then
                    // narrow layer 15 and overwrite its depth, even when their depth differs.
                    byte layer = layerCounts[x0];
                    if (top > clipTops[x0][layer]) {
                        clipTops[x0][layer] = (short) top;
                    }
                    if (bottom < clipBottoms[x0][layer]) {
                        clipBottoms[x0][layer] = (short) bottom;
                    }
                    // Recording the depth lets a later span at exactly the same depth reuse this
                    // layer instead of opening another.
                    layerDepths[x0][layer] = z0;
                    top0 += topStep;
                    bottom0 += bottomStep;
                    z0 += zStep;
                    x0++;
                }
                if (c_5()) {
                    B(j, k);
                }
            }
        }
    }

    // Draws a textured or flat wall span column by column inside the current clip ranges.
    private static final void b(int x0, int z0, int x1, int z1, int yTop, int yBottom, int u0, int u1, int texture,
            int light, int anchor, int offset, int line) {
        int eye = g_3[1];
        int top0 = a(-16384, a(yTop - eye, z0)) + 18432;
        int bottom0 = a(-16384, a(yBottom - eye, z0)) + 18432;
        int top1 = a(-16384, a(yTop - eye, z1)) + 18432;
        int bottom1 = a(-16384, a(yBottom - eye, z1)) + 18432;
        // The texture coordinate is stepped across the columns together with depth, and each
        // textured column combines it with w(z0) to get the texel column.
        int uz0 = a(u0, z0);
        int uz1 = a(u1, z1);
        int clippedStart;
        if ((clippedStart = M_2(x0)) != x0) {
            int t = b(clippedStart - x0, x1 - x0);
            top0 = i(top0, top1, t);
            bottom0 = i(bottom0, bottom1, t);
            uz0 = i(uz0, uz1, t);
            z0 = i(z0, z1, t);
            x0 = clippedStart;
        }
        if (x0 < x1 && x0 != x1) {
            int clippedEnd;
            if ((clippedEnd = N_2(x1)) != x1) {
                int t = b(x1 - clippedEnd, x1 - x0);
                top1 = i(top1, top0, t);
                bottom1 = i(bottom1, bottom0, t);
                uz1 = i(uz1, uz0, t);
                z1 = i(z1, z0, t);
                x1 = clippedEnd;
            }
            if (x1 >= x0 && x0 != x1) {
                int steps = x1 - x0;
                int topStep = (top1 - top0) / steps;
                int bottomStep = (bottom1 - bottom0) / steps;
                int uzStep = (uz1 - uz0) / steps;
                int zStep = (z1 - z0) / steps;
                int picture;
                // The value from g_5 minus one, shifted to 16.16, masks the texel column so it
                // wraps. The wrap is exact only when that value is a power of two.
                int widthMask = g_5(picture = O_2(texture)) - 1 << 16;
                byte[] texels = b_13(picture);
                // Kind 2 fills the span from the texels without per-column coordinates. Kinds 3
                // and 4 sample by row and column, and kind 4 also draws the overlay. Any other
                // kind fills with one flat colour.
                int kind = j_3[texture];
                // Kind 2 ignores the wall light and always uses 255.
                int palette = p_3(picture, kind == 2 ? 255 : light);
                int overlay;
                int overlayMask = g_5(overlay = b(texture, o_4(line))) - 1 << 16;
                byte[] overlayTexels = b_13(overlay);
                int overlayPalette = p_3(overlay, 255);
                short[] colors = b_11(palette);
                // Two consecutive b_11 calls return different buffers when recolouring is active,
                // so both palettes stay valid for the whole span.
                short[] overlayColors = b_11(overlayPalette);
                short[] screen = b_14;
                short color = a_31(texture, light);
                byte[] layerCounts = d_6;
                short[][] clipTops = b_11;
                short[][] clipBottoms = a_18;
                // The texture's vertical origin is tied to the anchor height. With eye equal to
                // anchor, rowBase is just offset; if eye - anchor is 4096 and offset is 0, rowBase
                // is -32768.
                int rowBase = offset + -8 * (eye - anchor);
                while (--steps >= 0) {
                    // Only the column's current (topmost) clip layer limits the wall.
                    short clipTop = clipTops[x0][layerCounts[x0]];
                    short clipBottom = clipBottoms[x0][layerCounts[x0]];
                    int spanStart = b(top0 >> 8, clipTop, clipBottom);
                    int spanEnd;
                    // A column whose span is empty inside the clip range draws nothing and leaves
                    // e_5 unchanged.
                    if ((spanEnd = b(bottom0 >> 8, spanStart, clipBottom)) > spanStart) {
                        if (kind != 3 && kind != 4) {
                            if (kind == 2) {
                                a(screen, x0, spanStart, spanEnd, texels, colors);
                            } else {
                                a(screen, x0, color, spanStart, spanEnd);
                            }
                        } else {
                            int invZ = w(z0);
                            int column = a(uz0, invZ) & widthMask;
                            int rowStep = b(invZ, 524288);
                            // Rows are counted from row 72, the screen middle. A span starting at
                            // row 72 begins exactly at rowBase, and each row further down adds
                            // rowStep.
                            int row = rowBase + rowStep * (spanStart - 72);
                            a(screen, x0, row, rowStep, spanStart, spanEnd, column, texels, colors);
                            if (kind == 4) {
                                b(screen, x0, row, rowStep, spanStart, spanEnd, a(uz0, invZ) & overlayMask,
                                        overlayTexels, overlayColors);
                            }
                        }
                        e_5 = true;
                    }
                    top0 += topStep;
                    bottom0 += bottomStep;
                    uz0 += uzStep;
                    z0 += zStep;
                    x0++;
                }
            }
        }
    }

    // Draws all walls of a sector; true once the screen columns are fully closed.
    private static boolean n_4(int sector) {
        // When a_32 holds for this sector and i_3, no walls are drawn and false is returned.
        if (a_32(i_3, sector)) {
            return false;
        }
        // A sector's walls are stored one after another, starting at r_4[sector], with u_3[sector]
        // of them.
        int wall = r_4[sector];
        int count = u_3[sector];
        while (--count >= 0) {
            y(sector, wall);
            wall++;
        }
        // Returns true once j is no longer below k, the same pair that bounds the columns each
        // wall must overlap.
        if (j >= k) {
            return true;
        }
        return false;
    }

    // Projects one wall and draws its floor, ceiling and upper, lower and middle parts.
    private static final void y(int sector, int wall) {
        short line;
        // A wall with no line (-1) is skipped entirely.
        if ((line = h_7[wall]) != -1) {
            // g_6 holds two vertex indices per wall and e_7 holds two coordinates per vertex.
            // Coordinates are shifted left by 12 into fixed point, and the depth formula shifts
            // them back.
            int vertex0 = g_6[wall << 1] << 1;
            int vertex1 = g_6[(wall << 1) + 1] << 1;
            int x0 = e_7[vertex0] << 12;
            int y0 = e_7[vertex0 + 1] << 12;
            int x1 = e_7[vertex1] << 12;
            int y1 = e_7[vertex1 + 1] << 12;
            if (!b_8(x0, y0, x1, y1)) {
                byte side = n_3[wall];
                short sideDef = line == -1 ? (short) -1 : c_11[(line << 1) + side];
                int depth0 = ((x0 >> 12) * h_4[2] + (y0 >> 12) * h_4[8] >> 4) + h_4[11];
                int depth1 = ((x1 >> 12) * h_4[2] + (y1 >> 12) * h_4[8] >> 4) + h_4[11];
                // A wall with both ends nearer than 8388 is dropped. If only one end is nearer,
                // that end is clipped below.
                if (depth0 >= 8388 || depth1 >= 8388) {
                    int view0 = ((x0 >> 12) * h_4[0] + (y0 >> 12) * h_4[6] >> 4) + h_4[9];
                    int view1 = ((x1 >> 12) * h_4[0] + (y1 >> 12) * h_4[6] >> 4) + h_4[9];
                    int planeX0 = 8 * x0;
                    int planeX1 = 8 * x1;
                    int planeY0 = 8 * y0;
                    int planeY1 = 8 * y1;
                    int texEnd;
                    int texStart;
                    if (sideDef == -1) {
                        texEnd = 0;
                        texStart = 0;
                    } else {
                        // Texture offsets grow by 32768 per unit. For example, j_5=2, k_4=1 and
                        // i_6=10 give texStart 98304 and texEnd 425984.
                        texEnd = (texStart = (j_5[wall] + k_4[sideDef]) * 32768) + i_6[wall] * 32768;
                    }
                    // clip both ends against the near plane
                    if (depth0 < 8388) {
                        // Here depth1 is at least 8388 and depth0 is below it, so the divisor is
                        // positive. View position, plane coordinates and texture start are all
                        // pulled along by the same t.
                        int t = b(8388 - depth0, depth1 - depth0);
                        depth0 = 8388;
                        view0 = i(view0, view1, t);
                        planeX0 = i(planeX0, planeX1, t);
                        planeY0 = i(planeY0, planeY1, t);
                        texStart = i(texStart, texEnd, t);
                    }
                    if (depth1 < 8388) {
                        // depth0 is at least 8388 by this point, so depth0 - depth1 is positive.
                        int t = b(8388 - depth1, depth0 - depth1);
                        depth1 = 8388;
                        view1 = i(view1, view0, t);
                        planeX1 = i(planeX1, planeX0, t);
                        planeY1 = i(planeY1, planeY0, t);
                        texEnd = i(texEnd, texStart, t);
                    }
                    int screen0;
                    int screen1;
                    // 64 is half of the 128 columns, so the projected position is centred. The
                    // wall proceeds only if it overlaps the j..k column range and is not empty.
                    if ((screen0 = a(64, b(view0, depth0)) + 64) < k && (screen1 = a(64, b(view1, depth1)) + 64) > j
                            && screen0 < screen1 && screen0 != screen1) {
                        int invDepth0 = w(depth0);
                        int invDepth1 = w(depth1);
                        // m_3 maps the side to a sector. Its q_3, l_4, k_5, p_3 and o_3 entries
                        // supply the light, heights and plane data used below.
                        int front = line == -1 ? i_6(sector) : (int) m_3[sideDef];
                        int light = q_3[front] & 0xff;
                        int ceiling = l_4[front] << 12;
                        int floor = k_5[front] << 12;
                        byte planeTexture = p_3[front];
                        a(screen0, invDepth0, screen1, invDepth1, floor, ceiling, planeX0, planeX1, planeY0, planeY1,
                                o_3[front], planeTexture, light);
                        // A one-sided wall, or one for which c_8 holds, draws no textured parts.
                        // Only the clip layers are updated, and then the method returns.
                        if (sideDef == -1 || c_8(x0, y0, x1, y1)) {
                            a(screen0, invDepth0, screen1, invDepth1, ceiling, floor);
                            return;
                        }
                        // Cleared here so that e_5 afterwards reflects only the upper, lower and
                        // middle parts of this wall.
                        e_5 = false;
                        int openFloor = floor;
                        int openCeiling = ceiling;
                        short backSide;
                        if ((backSide = c_11[(line << 1) + 1 - side]) != -1) {
                            byte back = m_3[backSide];
                            int backCeiling = l_4[back] << 12;
                            int backFloor = k_5[back] << 12;
                            // The opening shared with the back sector is formed from both sectors'
                            // floors and ceilings with e_2 and d_4.
                            openFloor = e_2(openFloor, backFloor);
                            openCeiling = d_4(openCeiling, backCeiling);
                            byte upper;
                            if ((upper = h_6[sideDef]) != -1) {
                                int rowOffset = l_3[sideDef] << 16;
                                // Bit 2 measures the upper texture from this sector's ceiling
                                // instead of the back ceiling.
                                if ((e_6[line] & 2) != 0) {
                                    b(screen0, invDepth0, screen1, invDepth1, ceiling, e_2(backCeiling, floor), texStart,
                                            texEnd, upper, light, ceiling, rowOffset, line);
                                } else {
                                    b(screen0, invDepth0, screen1, invDepth1, ceiling, e_2(backCeiling, floor), texStart,
                                            texEnd, upper, light, backCeiling, rowOffset, line);
                                }
                            }
                            byte lower;
                            if ((lower = i_5[sideDef]) != -1) {
                                int rowOffset = l_3[sideDef] << 16;
                                // Bit 4 measures the lower texture from this sector's ceiling
                                // instead of the back floor.
                                if ((e_6[line] & 4) != 0) {
                                    b(screen0, invDepth0, screen1, invDepth1, d_4(backFloor, ceiling), floor, texStart,
                                            texEnd, lower, light, ceiling, rowOffset, line);
                                } else {
                                    b(screen0, invDepth0, screen1, invDepth1, d_4(backFloor, ceiling), floor, texStart,
                                            texEnd, lower, light, backFloor, rowOffset, line);
                                }
                            }
                        }
                        byte middle;
                        if ((middle = j_4[sideDef]) != -1) {
                            int rowOffset = l_3[sideDef] << 16;
                            // For the middle texture, bit 4 measures from the floor instead of the
                            // ceiling.
                            if ((e_6[line] & 4) != 0) {
                                b(screen0, invDepth0, screen1, invDepth1, ceiling, floor, texStart, texEnd, middle, light,
                                        floor, rowOffset, line);
                            } else {
                                b(screen0, invDepth0, screen1, invDepth1, ceiling, floor, texStart, texEnd, middle, light,
                                        ceiling, rowOffset, line);
                            }
                        }
                        if (e_5) {
                            e_6[line] |= 8;
                        }
                        // With a middle texture, the clip layers get this sector's own heights.
                        // Without one, they get the opening computed from both sectors.
                        if (middle != -1) {
                            a(screen0, invDepth0, screen1, invDepth1, floor, ceiling);
                            return;
                        }
                        a(screen0, invDepth0, screen1, invDepth1, openCeiling, openFloor);
                    }
                }
            }
        }
    }

    /**
     * Reads, in this fixed order: a line count, one flag byte per line, two side entries per line,
     * a type byte per line (followed by one extra byte only when the type is nonzero), and two
     * shorts per line. Lines whose type byte is zero keep 0 in g_5. Any failure is rethrown
     * through rethrow$.
     */
    private static void d(DataInputStream stream) {
        try {
            int count;
            e_6 = new byte[count = stream.readUnsignedShort()];
            f_5 = new byte[count];
            c_11 = new short[count << 1];
            g_5 = new byte[count];
            d_8 = new short[count << 1];
            stream.readFully(e_6);
            for (int index = 0; index < c_11.length; index++) {
                c_11[index] = (short) (a(stream) - 1);
            }
            for (int index = 0; index < count; index++) {
                f_5[index] = stream.readByte();
                if (f_5[index] != 0) {
                    g_5[index] = stream.readByte();
                }
            }
            for (int index = 0; index < d_8.length; index++) {
                d_8[index] = (short) a(stream);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Returns the sector of the given side of a line, or -1 when that side is absent.
     */
    private static int q_3(int line, int side) {
        short sideDef;
        if ((sideDef = c_11[(line << 1) + side]) == -1) {
            return -1;
        }
        return m_3[sideDef];
    }

    /**
     * A stored -1 falls back to the sector behind the line's back side.
     */
    private static int P_2(int line) {
        if (g_5[line] == -1) {
            return q_3(line, 1);
        }
        return g_5[line];
    }

    /**
     * Bits 3 to 6 of f_5 give a type from 0 to 15; for example, 0x10 gives type 2. Type 0 is
     * always true. Type 2 is true only when the sector has a state whose c_8 entry is 0 or 1. Type
     * 3 is true when the sector's l_4 and k_5 differ. Every other type is false.
     */
    private static boolean o_4(int line) {
        int type;
        if ((type = (f_5[line] & 0x78) >> 3) == 0) {
            return true;
        }
        if (type == 2) {
            int sector = P_2(line);
            byte state;
            if ((state = s_4[sector]) != -1) {
                if (c_8[state] != 0 && c_8[state] != 1) {
                    return false;
                }
                return true;
            }
            return false;
        }
        if (type == 3) {
            int sector = P_2(line);
            if (l_4[sector] != k_5[sector]) {
                return true;
            }
            return false;
        }
        return false;
    }

    private static int Q_2(int line) {
        // With no sides at all, Integer.MIN_VALUE is returned unchanged.
        int result = Integer.MIN_VALUE;
        if (c_11[line << 1] != -1) {
            result = e_2(result, k_5[m_3[c_11[line << 1]]]);
        }
        if (c_11[(line << 1) + 1] != -1) {
            result = e_2(result, k_5[m_3[c_11[(line << 1) + 1]]]);
        }
        return result;
    }

    private static int R_2(int line) {
        // With no sides at all, Integer.MAX_VALUE is returned unchanged.
        int result = Integer.MAX_VALUE;
        if (c_11[line << 1] != -1) {
            result = d_4(result, l_4[m_3[c_11[line << 1]]]);
        }
        if (c_11[(line << 1) + 1] != -1) {
            result = d_4(result, l_4[m_3[c_11[(line << 1) + 1]]]);
        }
        return result;
    }

    private static void ap() {
        // d(b) needs this array to exist before any sprite is queued.
        c_12 = new b[16];
    }

    private static void aq() {
        c_12 = null;
    }

    private static void ar() {
        av = 0;
    }

    // Sorts the queued sprites by depth and draws them back to front.
    private static void as() {
        // After each outer pass, slot outer holds the smallest depth among the remaining slots, so
        // depths end up ascending. For example, [5, 9, 2] becomes [2, 5, 9]. Drawing from the last
        // index then goes 9, 5, 2.
        int outer = av;
        while (--outer >= 0) {
            int inner = av;
            while (--inner >= outer) {
                if (c_12[inner].b_3[2] < c_12[outer].b_3[2]) {
                    b swap = c_12[outer];
                    c_12[outer] = c_12[inner];
                    c_12[inner] = swap;
                }
            }
        }
        int index = av;
        while (--index >= 0) {
            e(c_12[index]);
        }
    }

    private static void d(b sprite) {
        // A full array is doubled in size, so queuing never fails for lack of room.
        if (av >= c_12.length) {
            c_12 = a(c_12, c_12.length << 1);
        }
        sprite.a_4();
        c_12[av++] = sprite;
    }

    private static final void e(b sprite) {
        // Sprites nearer than 8388 or farther than 2097152 are not drawn.
        if (sprite.b_3[2] < 8388)
            return;
        if (sprite.b_3[2] > 2097152)
            return;
        // 4194304 >> 16 is 64 and 4718592 >> 16 is 72, so the projected position is offset from
        // the middle column and row.
        int centerX = b(a(4194304, sprite.b_3[0]), sprite.b_3[2]) + 4194304 >> 16;
        int baseY = b(a(-4194304, sprite.b_3[1] + sprite.l + sprite.m), sprite.b_3[2]) + 4718592 >> 16;
        int width = b(a(4194304, sprite.k), sprite.b_3[2]) >> 16;
        int height = b(a(-4194304, sprite.l), sprite.b_3[2]) >> 16;
        int depth = sprite.b_3[2];
        // The sprite covers the full texture, with u and v running from 0 to 65536 in 16.16.
        a(centerX - width / 2, baseY, centerX + width / 2, baseY - height, depth, 0, 0, 65536, 65536, sprite.h,
                p_3(sprite.i, sprite.a()));
    }

    // Draws a scaled texture rectangle, clipped against the per-column clip layers in front of it.
    private static void a(int left, int top, int right, int bottom, int depth, int u0, int v0, int u1, int v1,
            int texture, int palette) {
        short[] screen = b_14;
        int xStart = b(left, 0, 128);
        int xEnd;
        if ((xEnd = b(right, 0, 128)) != xStart) {
            int yStart = b(top, 0, 144);
            int yEnd;
            if ((yEnd = b(bottom, 0, 144)) != yStart) {
                // The texture coordinates at the clipped edges are found by linear interpolation.
                // For example, left=-10, right=10 and u 0..65536 with xStart 0 give uStart 32768.
                int uStart = u1 - (right - xStart) * (u1 - u0) / (right - left);
                int vStart = v1 - (bottom - yStart) * (v1 - v0) / (bottom - top);
                int uEnd = u0 + (xEnd - left) * (u1 - u0) / (right - left);
                int vEnd = v0 + (yEnd - top) * (v1 - v0) / (bottom - top);
                int width = g_5(texture);
                int height = h_6(texture);
                int uFrom = uStart * (width - 1);
                int uTo = uEnd * (width - 1);
                int vFrom = vStart * (height - 1);
                int vTo = vEnd * (height - 1);
                int uStep = (uTo - uFrom) / (xEnd - xStart);
                int vStep = (vTo - vFrom) / (yEnd - yStart);
                byte[] texels = b_13(texture);
                short[] colors = b_11(palette);
                byte[] layerCounts = d_6;
                short[][] clipTops = b_11;
                short[][] clipBottoms = a_18;
                int[][] layerDepths = a_19;
                int invDepth = w(depth);
                int u = uFrom;
                int rowBase = xStart * 144;
                for (int x = xStart; x < xEnd; x++) {
                    // Texels are read column by column, height entries per column. The index is
                    // kept in 16.16 so vStep can be added row by row.
                    int texel = (vFrom >> 16) + (u >> 16) * height << 16;
                    int clipTop = 0;
                    int clipBottom = 144;
                    int column = x / 1;
                    // Layers are walked upward while the sprite's value is below the layer's
                    // depth, and the last such layer gives the clip. If even layer 0 fails, the
                    // whole column 0..144 stays open.
                    for (int layer = 0; layer <= layerCounts[column] && invDepth < layerDepths[column][layer]; layer++) {
                        clipTop = 1 * clipTops[column][layer];
                        clipBottom = 1 * clipBottoms[column][layer];
                    }
                    int y = yStart;
                    int yLimit = yEnd;
                    if (y < clipTop) {
                        // Skipping rows above the clip also advances the texel index by one vStep
                        // per skipped row.
                        texel += vStep * (clipTop - y);
                        y = clipTop;
                    }
                    if (yLimit > clipBottom) {
                        yLimit = clipBottom;
                    }
                    int position = rowBase + y * 1;
                    int remaining = yLimit - y;
                    while (--remaining >= 0) {
                        byte colorIndex;
                        // Colour index 0 is transparent and leaves the screen pixel untouched.
                        if ((colorIndex = texels[texel >> 16]) != 0) {
                            screen[position] = colors[colorIndex];
                        }
                        texel += vStep;
                        position++;
                    }
                    rowBase += 144;
                    u += uStep;
                }
            }
        }
    }

    private static void at() {
        // Two 128-entry buffers are created, so a palette longer than 128 cannot be recoloured.
        // The mode is reset to 0.
        h_5 = new short[2][128];
        ax = 0;
    }

    private static void a(int mode, short tint) {
        __.ax = mode;
        __.a_23 = tint;
    }

    private static short c(short color) {
        // The low bits come from blending with a_23 at 32768, and the top four bits are always
        // forced on.
        return (short) (a(color, a_23, 32768) | 0xf000);
    }

    // Returns the palette, recoloured into one of two alternating buffers when a colour mode is set.
    private static short[] b_11(int palette) {
        // In mode 0, the palette from a_29 is returned as is.
        short[] source = a_29(palette);
        if (ax == 0) {
            return source;
        }
        short[] result = h_5[aw];
        // Buffers alternate, so a third recolouring overwrites the result of the first one.
        aw = (aw + 1) % 2;
        if (ax == 2) {
            int length = source.length;
            while (--length >= 0) {
                result[length] = a(source[length]);
            }
        } else if (ax == 3) {
            int length = source.length;
            while (--length >= 0) {
                result[length] = b(source[length]);
            }
        } else {
            int length = source.length;
            while (--length >= 0) {
                result[length] = a(source[length], a_23, 32768);
            }
        }
        return result;
    }
}
