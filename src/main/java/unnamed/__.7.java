/*
 * Renders a column-based 3D view into the short[] screen buffer b_14, which is 128 columns of 112
 * rows stored column after column. z projects one wall into a range of clip columns and, through
 * b, draws its textured spans. The six-argument a then narrows that range's per-column clip
 * windows: d_6 selects the level, b_11 and a_18 hold the upper and lower rows, and a_19 holds the
 * scale. av queues visible objects through d, at orders and draws them, and the eleven-argument a
 * clips each sprite column against the windows that walls left, so walls of a frame must be
 * processed before sprites to hide them. d(DataInputStream) fills the per-line tables that q_3,
 * N_2, o_4, O_2 and P_2 query.
 */
package unnamed;

import java.io.DataInputStream;
import javax.microedition.midlet.MIDlet;

public class __
extends MIDlet
{
  public static a_2 a_4;
  private static short[][] d = new short[22][];
  private static final byte[] v = new byte[11];
  private static final short[][] e = new short[2][];
  private static final byte[][] c = new byte[2][];
  public static final int[] b_3 = { 10 };
  private static final int[] s = { 0, 1, 2, 3, 4, 5 };
  private static String[] e_2;
  private static boolean d_4;
  private static final boolean[] b_8 = new boolean[2];
  private static String c_5;
  private static int[] z = new int[32];
  private static int aq = 8;
  public static byte[] c_8;
  public static final int[] g_3 = new int[3];
  public static int i_3;
  public static final int[] h_4 = new int[12];
  public static short[][] a_18;
  public static short[][] b_11;
  public static int[][] a_19;
  public static byte[] d_6;
  public static int j;
  public static int k;
  private static int ar;
  private static int as;
  private static int at;
  private static int au;
  private static int av;
  public static int[] j_3;
  public static b[] a_22;
  public static int v_3;
  private static b[] b_13;
  public static short[] b_14;
  public static int y_2 = 2;
  /**
   * Static initializers run in textual order, so y_2 is already 2 here and C and D both become
   * 2097152; z and e later use C >> 16 and D >> 16, which is 32.
   */
  public static int C = 4194304 / __.y_2;
  public static int D = 4194304 / __.y_2;
  private static boolean e_5;
  public static byte[] e_6;
  public static byte[] f_5;
  public static short[] c_11;
  public static byte[] g_5;
  public static short[] d_8;
  private static b[] c_12;
  private static int aB;
  private static int aC;
  private static int aD;
  public static short a_23;
  private static short[][] i_5;
  public static short[] e_7;
  public static byte[] h_6;
  public static byte[] i_6;
  public static byte[] j_4;
  public static byte[] k_4;
  public static byte[] l_3;
  public static byte[] m_3;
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
  public static short[] n_4;
  public static byte[] s_4;
  public static short[] o_4;
  public static short[] r_4;
  public static byte[] u_4;
  public static boolean[] a_24;
  private static final int[] K_2 = { 2, 5, 1, 4 };
  private static final int[] L_2 = { 5, 25, 7, 100 };
  private static final int[] M_2 = { 10, 50, 100, 20 };
  private static final int[] N_2 = { 32768, 52428, 32768, 13107 };
  private static final int[] O_2 = { 32768, 13108, 32768, 52429 };
  private static int[] P_2 = new int[4];
  
  /**
   * Marks a span as drawn for columns x0 to x1 without writing pixels, by narrowing each column's
   * clip window at the current level. Both heights are taken relative to the eye height g_3[1] and
   * projected at each end's scale. When K_2 or L_2 moves an end, that end's values are recomputed
   * with b and k from both ends, so the stepping below starts from the moved column.
   */
  private static final void a(int x0, int scale0, int x1, int scale1, int lowY, int highY)
  {
    int eyeHeight = g_3[1];
    int low0 = a(-8192, a(lowY - eyeHeight, scale0)) + 7168;
    int high0 = a(-8192, a(highY - eyeHeight, scale0)) + 7168;
    int low1 = a(-8192, a(lowY - eyeHeight, scale1)) + 7168;
    int high1 = a(-8192, a(highY - eyeHeight, scale1)) + 7168;
    int clippedStart;
    if ((clippedStart = K_2(x0)) != x0)
    {
      int fraction = b(clippedStart - x0, x1 - x0);
      low0 = k(low0, low1, fraction);
      high0 = k(high0, high1, fraction);
      scale0 = k(scale0, scale1, fraction);
      x0 = clippedStart;
    }
    // After the start has moved, a start at or past the end means no column is covered and nothing
    // is marked.
    if (x0 < x1 && x0 != x1)
    {
      int clippedEnd;
      if ((clippedEnd = L_2(x1)) != x1)
      {
        int fraction = b(x1 - clippedEnd, x1 - x0);
        low1 = k(low1, low0, fraction);
        high1 = k(high1, high0, fraction);
        scale1 = k(scale1, scale0, fraction);
        x1 = clippedEnd;
      }
      if (x1 >= x0 && x0 != x1)
      {
        // The per-column steps use integer division, so any remainder is dropped: a difference of
        // 1000 over 3 columns steps by 333 and ends 1 short.
        int count = x1 - x0;
        int lowStep = (low1 - low0) / count;
        int highStep = (high1 - high0) / count;
        int scaleStep = (scale1 - scale0) / count;
        byte[] levels = __.d_6;
        short[][] upper = __.b_11;
        short[][] lower = __.a_18;
        int[][] scales = __.a_19;
        while (--count >= 0)
        {
          // The shift divides the projected value by 256 before b bounds it with 0 and 56, the
          // clip row range.
          int top = b(low0 >> 8, 0, 56);
          int bottom = b(high0 >> 8, 0, 56);
          // open a new clip level when the scale changes, up to four levels per column
          if (scales[x0][levels[x0]] != scale0 && levels[x0] < 3)
          {
            // Levels run 0 to 3, so every column needs four entries in b_11, a_18 and a_19; once
            // level 3 is reached, a new scale reuses that level and overwrites its scale.
            levels[x0]++;
            upper[x0][levels[x0]] = upper[x0][levels[x0] - 1];
            lower[x0][levels[x0]] = lower[x0][levels[x0] - 1];
          }
          byte level = levels[x0];
          // upper only rises and lower only falls at a level, so the open window between them can
          // only shrink as more spans are marked.
          if (top > upper[x0][level]) {
            upper[x0][level] = (short) top;
          }
          if (bottom < lower[x0][level]) {
            lower[x0][level] = (short) bottom;
          }
          scales[x0][level] = scale0;
          low0 += lowStep;
          high0 += highStep;
          scale0 += scaleStep;
          x0++;
        }
        if (c_5()) {
          C(j, k);
        }
      }
    }
  }
  
  /**
   * Draws one textured wall span per column between lowY and highY, bounding each column by that
   * column's current clip window. j_3[texture] selects the style: kinds 3 and 4 compute a texture
   * column per screen column, kind 4 also draws an overlay image, kind 2 uses another fill routine
   * and ignores light, and every other kind draws the flat colour from a_32. e_5 is set whenever
   * any column draws, and z reads that flag.
   */
  private static final void b(int x0, int scale0, int x1, int scale1, int lowY, int highY, int texStart, int texEnd, int texture, int light, int anchorY, int texOffset, int line)
  {
    int eyeHeight = g_3[1];
    int low0 = a(-8192, a(lowY - eyeHeight, scale0)) + 7168;
    int high0 = a(-8192, a(highY - eyeHeight, scale0)) + 7168;
    int low1 = a(-8192, a(lowY - eyeHeight, scale1)) + 7168;
    int high1 = a(-8192, a(highY - eyeHeight, scale1)) + 7168;
    int u0 = a(texStart, scale0);
    int u1 = a(texEnd, scale1);
    int clippedStart;
    if ((clippedStart = K_2(x0)) != x0)
    {
      int fraction = b(clippedStart - x0, x1 - x0);
      low0 = k(low0, low1, fraction);
      high0 = k(high0, high1, fraction);
      u0 = k(u0, u1, fraction);
      scale0 = k(scale0, scale1, fraction);
      x0 = clippedStart;
    }
    if (x0 < x1 && x0 != x1)
    {
      int clippedEnd;
      if ((clippedEnd = L_2(x1)) != x1)
      {
        int fraction = b(x1 - clippedEnd, x1 - x0);
        low1 = k(low1, low0, fraction);
        high1 = k(high1, high0, fraction);
        u1 = k(u1, u0, fraction);
        scale1 = k(scale1, scale0, fraction);
        x1 = clippedEnd;
      }
      if (x1 >= x0 && x0 != x1)
      {
        int count = x1 - x0;
        int lowStep = (low1 - low0) / count;
        int highStep = (high1 - high0) / count;
        int uStep = (u1 - u0) / count;
        int scaleStep = (scale1 - scale0) / count;
        int image;
        // The subtraction binds before the shift, so the mask is (g_5(image) - 1) << 16; for a
        // result of 64 that is 63 << 16. The texture column wraps cleanly only when g_5 returns a
        // power of two.
        int uMask = g_5(image = M_2(texture)) - 1 << 16;
        byte[] texels = b_13(image);
        int kind = j_3[texture];
        int paletteIndex = p_3(image, kind == 2 ? 255 : light);
        int overlayImage;
        int overlayMask = g_5(overlayImage = b(texture, o_4(line))) - 1 << 16;
        byte[] overlayTexels = b_13(overlayImage);
        int overlayPaletteIndex = p_3(overlayImage, 255);
        // When a palette mode is set, b_11 alternates between its two buffers, so these two
        // palettes stay distinct; a third call before drawing would overwrite the first.
        short[] palette = b_11(paletteIndex);
        short[] overlayPalette = b_11(overlayPaletteIndex);
        short[] screen = __.b_14;
        short flatColor = a_32(texture, light);
        byte[] levels = __.d_6;
        short[][] upper = __.b_11;
        short[][] lower = __.a_18;
        // For example, texOffset 0, eye height 100 and anchorY 60 give a vBase of -160.
        int vBase = texOffset + -4 * (eyeHeight - anchorY);
        while (--count >= 0)
        {
          short clipTop = upper[x0][levels[x0]];
          short clipBottom = lower[x0][levels[x0]];
          int top = b(low0 >> 8, clipTop, clipBottom);
          int bottom;
          // Only columns whose bounded bottom lies below the bounded top draw; a column whose
          // window is already closed is skipped but still advances the stepping.
          if ((bottom = b(high0 >> 8, top, clipBottom)) > top)
          {
            if (kind != 3 && kind != 4)
            {
              if (kind == 2) {
                a(screen, x0, top, bottom, texels, palette);
              } else {
                a(screen, x0, flatColor, top, bottom);
              }
            }
            else
            {
              int inverseScale = v(scale0);
              int u = a(u0, inverseScale) & uMask;
              int vStep = b(inverseScale, 524288);
              // vStart is measured from row 28, so a span whose top is row 28 starts at vBase
              // exactly.
              int vStart = vBase + vStep * (top - 28);
              a(screen, x0, vStart, vStep, top, bottom, u, texels, palette);
              if (kind == 4) {
                b(screen, x0, vStart, vStep, top, bottom, a(u0, inverseScale) & overlayMask, overlayTexels, overlayPalette);
              }
            }
            e_5 = true;
          }
          low0 += lowStep;
          high0 += highStep;
          u0 += uStep;
          scale0 += scaleStep;
          x0++;
        }
      }
    }
  }
  
  /**
   * Returns false at once when a_33 rejects the area; otherwise it runs z over u_4[area]
   * consecutive walls in ascending order starting at r_4[area]. The result is true only when the
   * column window j..k has become empty.
   */
  private static boolean n_4(int area)
  {
    if (a_33(i_3, area)) {
      return false;
    }
    int wall = r_4[area];
    int count = u_4[area];
    while (--count >= 0)
    {
      z(area, wall);
      wall++;
    }
    if (j >= k) {
      return true;
    }
    return false;
  }
  
  /**
   * Projects one wall and, if part of it lies inside the column window j..k, draws its textures
   * and marks its clip bounds. A line of -1 has no sidedef, and its sector comes from i_6(area)
   * instead of m_3.
   */
  private static final void z(int area, int wall)
  {
    short line = h_7[wall];
    // g_6 holds two vertex numbers per wall, and e_7 holds x,y pairs per vertex, so both are
    // doubled to index.
    int start = g_6[wall << 1] << 1;
    int end = g_6[(wall << 1) + 1] << 1;
    int x0 = e_7[start] << 12;
    int y0 = e_7[start + 1] << 12;
    int x1 = e_7[end] << 12;
    int y1 = e_7[end + 1] << 12;
    if (!b_8(x0, y0, x1, y1))
    {
      byte side = n_3[wall];
      short sideDef = line == -1 ? (short) -1 : c_11[(line << 1) + side];
      // depth of both end points in view space
      int depth0 = ((x0 >> 12) * h_4[2] + (y0 >> 12) * h_4[8] >> 4) + h_4[11];
      int depth1 = ((x1 >> 12) * h_4[2] + (y1 >> 12) * h_4[8] >> 4) + h_4[11];
      if (depth0 >= 8388 || depth1 >= 8388)
      {
        int viewX0 = ((x0 >> 12) * h_4[0] + (y0 >> 12) * h_4[6] >> 4) + h_4[9];
        int viewX1 = ((x1 >> 12) * h_4[0] + (y1 >> 12) * h_4[6] >> 4) + h_4[9];
        int texEnd;
        int texStart;
        if (sideDef == -1)
        {
          texEnd = 0;
          texStart = 0;
        }
        else
        {
          // For example, j_5 2, k_4 1 and i_7 10 give a texStart of 49152 and a texEnd of 212992.
          texEnd = (texStart = (j_5[wall] + k_4[sideDef]) * 16384) + i_7[wall] * 16384;
        }
        // clip against the near plane
        if (depth0 < 8388)
        {
          int fraction = b(8388 - depth0, depth1 - depth0);
          depth0 = 8388;
          viewX0 = k(viewX0, viewX1, fraction);
          texStart = k(texStart, texEnd, fraction);
        }
        if (depth1 < 8388)
        {
          int fraction = b(8388 - depth1, depth0 - depth1);
          depth1 = 8388;
          viewX1 = k(viewX1, viewX0, fraction);
          texEnd = k(texEnd, texStart, fraction);
        }
        int screen0;
        int screen1;
        // Only spans that overlap the window j..k and project left to right are drawn, so an end
        // order reversed on screen skips the wall.
        if ((screen0 = a(C >> 16, b(viewX0, depth0)) + (D >> 16)) < k && (screen1 = a(C >> 16, b(viewX1, depth1)) + (D >> 16)) > j
            && screen0 < screen1 && screen0 != screen1)
        {
          int scale0 = v(depth0);
          int scale1 = v(depth1);
          int sector = line == -1 ? i_6(area) : (int) m_3[sideDef];
          int light = q_3[sector] & 0xff;
          int floorHeight = l_4[sector] << 12;
          int ceilingHeight = k_5[sector] << 12;
          byte floorTexture = p_3[sector];
          a(screen0, scale0, screen1, scale1, ceilingHeight, floorHeight, 0, 0, 0, 0, o_3[sector], floorTexture, light);
          // With no sidedef, or when c_8 accepts the wall, the full floor-to-ceiling range is
          // marked and no wall texture is drawn.
          if (sideDef == -1 || c_8(x0, y0, x1, y1))
          {
            a(screen0, scale0, screen1, scale1, floorHeight, ceilingHeight);
            return;
          }
          // e_5 is cleared here so that after the texture calls it shows whether any of this
          // line's textures drew a column.
          e_5 = false;
          int clipCeiling = ceilingHeight;
          int clipFloor = floorHeight;
          short backSideDef;
          if ((backSideDef = c_11[(line << 1) + 1 - side]) != -1)
          {
            byte backSector = m_3[backSideDef];
            int backFloor = l_4[backSector] << 12;
            int backCeiling = k_5[backSector] << 12;
            // clipCeiling and clipFloor combine front and back heights through e_2 and d_4, and
            // are used to mark the columns when no middle texture exists.
            clipCeiling = e_2(clipCeiling, backCeiling);
            clipFloor = d_4(clipFloor, backFloor);
            byte upperTexture;
            if ((upperTexture = h_6[sideDef]) != -1)
            {
              int offset = l_3[sideDef] << 16;
              // Bit 2 of the line flags anchors the upper texture at the front floor instead of
              // the back floor; bit 4 does the same choice for the lower and middle textures
              // below.
              if ((e_6[line] & 2) != 0) {
                b(screen0, scale0, screen1, scale1, floorHeight, e_2(backFloor, ceilingHeight), texStart, texEnd, upperTexture, light, floorHeight, offset, line);
              } else {
                b(screen0, scale0, screen1, scale1, floorHeight, e_2(backFloor, ceilingHeight), texStart, texEnd, upperTexture, light, backFloor, offset, line);
              }
            }
            byte lowerTexture;
            if ((lowerTexture = i_6[sideDef]) != -1)
            {
              int offset = l_3[sideDef] << 16;
              if ((e_6[line] & 4) != 0) {
                b(screen0, scale0, screen1, scale1, d_4(backCeiling, floorHeight), ceilingHeight, texStart, texEnd, lowerTexture, light, floorHeight, offset, line);
              } else {
                b(screen0, scale0, screen1, scale1, d_4(backCeiling, floorHeight), ceilingHeight, texStart, texEnd, lowerTexture, light, backCeiling, offset, line);
              }
            }
          }
          byte middleTexture;
          if ((middleTexture = j_4[sideDef]) != -1)
          {
            int offset = l_3[sideDef] << 16;
            if ((e_6[line] & 4) != 0) {
              b(screen0, scale0, screen1, scale1, floorHeight, ceilingHeight, texStart, texEnd, middleTexture, light, ceilingHeight, offset, line);
            } else {
              b(screen0, scale0, screen1, scale1, floorHeight, ceilingHeight, texStart, texEnd, middleTexture, light, floorHeight, offset, line);
            }
          }
          if (e_5) {
            // Bit 8 of the line's flags records that this line drew at least one column in the
            // current call.
            e_6[line] |= 8;
          }
          if (middleTexture != -1)
          {
            a(screen0, scale0, screen1, scale1, ceilingHeight, floorHeight);
            return;
          }
          a(screen0, scale0, screen1, scale1, clipFloor, clipCeiling);
        }
      }
    }
  }
  
  /**
   * Reads the line tables from the stream in a fixed order: a count, the flag bytes, two side
   * values per line, a type byte per line with an extra byte only when it is non-zero, and then
   * two further values per line. Lines whose type byte is 0 keep the default 0 in g_5. A count of
   * 0 makes every array empty.
   */
  private static void d(DataInputStream stream)
  {
    try
    {
      int count;
      e_6 = new byte[count = stream.readUnsignedShort()];
      f_5 = new byte[count];
      c_11 = new short[count << 1];
      g_5 = new byte[count];
      d_8 = new short[count << 1];
      stream.readFully(e_6);
      for (int i = 0; i < c_11.length; i++) {
        // Side values are stored one higher, so a stored 0 becomes -1, the no-sidedef marker
        // tested elsewhere.
        c_11[i] = (short) (a(stream) - 1);
      }
      for (int i = 0; i < count; i++)
      {
        f_5[i] = stream.readByte();
        if (f_5[i] != 0) {
          g_5[i] = stream.readByte();
        }
      }
      for (int i = 0; i < d_8.length; i++) {
        d_8[i] = (short) a(stream);
      }
    }
    catch (Throwable thrown)
    {
      // Any failure, including a short stream, is passed to rethrow$ and its result is thrown, so
      // the tables may be left half filled.
      throw rethrow$(thrown);
    }
  }
  
  private static int q_3(int line, int side)
  {
    short sideDef;
    if ((sideDef = c_11[(line << 1) + side]) == -1) {
      return -1;
    }
    return m_3[sideDef];
  }
  
  /**
   * A g_5 entry of -1 falls back to the sector on the line's side 1.
   */
  private static int N_2(int line)
  {
    if (g_5[line] == -1) {
      return q_3(line, 1);
    }
    return g_5[line];
  }
  
  /**
   * The type is bits 3 to 6 of f_5, so it ranges from 0 to 15; for example, a flag byte of 0x13
   * gives type 2. Type 0 is always true, type 2 depends on the sector's s_4 state and c_8, type 3
   * is true when floor and ceiling differ, and every other type is false.
   */
  private static boolean o_4(int line)
  {
    int type;
    if ((type = (f_5[line] & 0x78) >> 3) == 0) {
      return true;
    }
    if (type == 2)
    {
      int sector = N_2(line);
      byte state;
      if ((state = s_4[sector]) != -1)
      {
        if (c_8[state] != 0 && c_8[state] != 1) {
          return false;
        }
        return true;
      }
      return false;
    }
    if (type == 3)
    {
      int sector = N_2(line);
      if (l_4[sector] != k_5[sector]) {
        return true;
      }
      return false;
    }
    return false;
  }
  
  /**
   * Folds e_2 over the k_5 values of the line's existing sides, starting from Integer.MIN_VALUE,
   * so a line with no sides returns Integer.MIN_VALUE.
   */
  private static int O_2(int line)
  {
    int highest = Integer.MIN_VALUE;
    if (c_11[line << 1] != -1) {
      highest = e_2(highest, k_5[m_3[c_11[line << 1]]]);
    }
    if (c_11[(line << 1) + 1] != -1) {
      highest = e_2(highest, k_5[m_3[c_11[(line << 1) + 1]]]);
    }
    return highest;
  }
  
  /**
   * Same fold over floor heights l_4 using d_4, starting from Integer.MAX_VALUE, which is returned
   * when neither side exists.
   */
  private static int P_2(int line)
  {
    int lowest = Integer.MAX_VALUE;
    if (c_11[line << 1] != -1) {
      lowest = d_4(lowest, l_4[m_3[c_11[line << 1]]]);
    }
    if (c_11[(line << 1) + 1] != -1) {
      lowest = d_4(lowest, l_4[m_3[c_11[(line << 1) + 1]]]);
    }
    return lowest;
  }
  
  private static void aq()
  {
    // The queue must be allocated here before d queues anything; ar sets it back to null.
    c_12 = new b[16];
  }
  
  private static void ar()
  {
    c_12 = null;
  }
  
  private static void as()
  {
    aB = 0;
  }
  
  private static void at()
  {
    // sort queued sprites by depth, then draw them back to front
    int outer = __.aB;
    while (--outer >= 0)
    {
      int inner = __.aB;
      while (--inner >= outer) {
        // Each outer pass leaves c_12[outer] holding the smallest b_3[2] among indices outer to
        // aB-1; depths 3,1,2 become 1,2,3, and the draw loop below then starts with depth 3.
        if (c_12[inner].b_3[2] < c_12[outer].b_3[2])
        {
          b swap = c_12[outer];
          c_12[outer] = c_12[inner];
          c_12[inner] = swap;
        }
      }
    }
    int index = __.aB;
    while (--index >= 0) {
      e(c_12[index]);
    }
  }
  
  /**
   * When the queue is full it is replaced by a(c_12, length * 2), so 16 slots become 32; the
   * sprite's a_4 runs before the sprite is stored.
   */
  private static void d(b sprite)
  {
    if (aB >= c_12.length) {
      c_12 = a(c_12, c_12.length << 1);
    }
    sprite.a_4();
    c_12[aB++] = sprite;
  }
  
  private static final void e(b sprite)
  {
    // Depths outside 8388 to 1048576 are not drawn, the same range av uses when queuing.
    if (sprite.b_3[2] >= 8388 && sprite.b_3[2] <= 1048576)
    {
      int centerX = b(a(4194304, sprite.b_3[0]), sprite.b_3[2]) + 4194304 >> 16;
      int baseY = b(a(-4194304, sprite.b_3[1] + sprite.l + sprite.m), sprite.b_3[2]) + 3670016 >> 16;
      int width = b(a(4194304, sprite.k), sprite.b_3[2]) >> 16;
      int height = b(a(-4194304, sprite.l), sprite.b_3[2]) >> 16;
      int depth = sprite.b_3[2];
      a(centerX - width / 2, baseY, centerX + width / 2, baseY - height, depth, 0, 0, 65536, 65536, sprite.h, p_3(sprite.i, sprite.a()));
    }
  }
  
  /**
   * Draws an image scaled into the rectangle x0..x1 by y0..y1 at full screen resolution. Bounds
   * pass through b with 0 to 128 and 0 to 112, and the texture range is cut down in proportion.
   * Colour index 0 is left unwritten, so it shows whatever is already on screen.
   */
  private static void a(int x0, int y0, int x1, int y1, int depth, int u0, int v0, int u1, int v1, int image, int paletteIndex)
  {
    short[] screen = __.b_14;
    int left = b(x0, 0, 128);
    int right;
    if ((right = b(x1, 0, 128)) != left)
    {
      int top = b(y0, 0, 112);
      int bottom;
      if ((bottom = b(y1, 0, 112)) != top)
      {
        // For example, x0 -10, x1 30, left 0 and u running 0 to 65536 give a clippedU0 of 65536 -
        // 30 * 65536 / 40 = 16384.
        int clippedU0 = u1 - (x1 - left) * (u1 - u0) / (x1 - x0);
        int clippedV0 = v1 - (y1 - top) * (v1 - v0) / (y1 - y0);
        int clippedU1 = u0 + (right - x0) * (u1 - u0) / (x1 - x0);
        int clippedV1 = v0 + (bottom - y0) * (v1 - v0) / (y1 - y0);
        int width = g_5(image);
        int height = h_6(image);
        int uStart = clippedU0 * (width - 1);
        int uEnd = clippedU1 * (width - 1);
        int vStart = clippedV0 * (height - 1);
        int vEnd = clippedV1 * (height - 1);
        // The earlier checks that right differs from left and bottom from top keep these divisions
        // away from zero.
        int uStep = (uEnd - uStart) / (right - left);
        int vStep = (vEnd - vStart) / (bottom - top);
        byte[] texels = b_13(image);
        short[] palette = b_11(paletteIndex);
        byte[] levels = __.d_6;
        short[][] upper = __.b_11;
        short[][] lower = __.a_18;
        int[][] scales = __.a_19;
        int scale = v(depth);
        int u = uStart;
        int rowOffset = left * 112;
        for (int x = left; x < right; x++)
        {
          // Texels are stored column by column, so the index is row plus column times height, held
          // as 16.16; with a height of 32, column 3 and row 5 give index 101.
          int texel = (vStart >> 16) + (u >> 16) * height << 16;
          int clipTop = 0;
          int clipBottom = 112;
          // Clip columns are coarser than screen columns by y_2, and their rows are half scale, so
          // they are doubled: clip row 56 becomes screen row 112.
          int column = x / y_2;
          // use the clip bounds of walls that are nearer than the sprite
          for (int level = 0; level <= levels[column] && scale < scales[column][level]; level++)
          {
            clipTop = 2 * upper[column][level];
            clipBottom = 2 * lower[column][level];
          }
          int y = top;
          int yEnd = bottom;
          if (y < clipTop)
          {
            texel += vStep * (clipTop - y);
            y = clipTop;
          }
          if (yEnd > clipBottom) {
            yEnd = clipBottom;
          }
          int pixel = rowOffset + y * 1;
          int remaining = yEnd - y;
          while (--remaining >= 0)
          {
            byte colorIndex;
            if ((colorIndex = texels[texel >> 16]) != 0) {
              screen[pixel] = palette[colorIndex];
            }
            texel += vStep;
            pixel++;
          }
          rowOffset += 112;
          u += uStep;
        }
      }
    }
  }
  
  /**
   * i_5 is allocated only here, so au must run before a non-zero palette mode is set.
   */
  private static void au()
  {
    i_5 = new short[2][128];
    aD = 0;
  }
  
  private static void a(int mode, short tint)
  {
    __.aD = mode;
    __.a_23 = tint;
  }
  
  private static short c(short color)
  {
    // The tinted colour has its top four bits forced on by the OR with 0xf000.
    return (short) (a(color, a_23, 32768) | 0xf000);
  }
  
  /**
   * Mode 0 returns the source palette itself. Mode 2 maps each entry with a(short), mode 3 maps
   * each with b(short), and every other mode blends each entry with a_23 through a with 32768. The
   * result goes into one of two 128-entry buffers, taken in turn.
   */
  private static short[] b_11(int paletteIndex)
  {
    short[] source = a_30(paletteIndex);
    if (aD == 0) {
      return source;
    }
    short[] target = i_5[aC];
    aC = (aC + 1) % 2;
    if (aD == 2)
    {
      int length = source.length;
      while (--length >= 0) {
        target[length] = a(source[length]);
      }
    }
    else if (aD == 3)
    {
      int length = source.length;
      while (--length >= 0) {
        target[length] = b(source[length]);
      }
    }
    else
    {
      int length = source.length;
      while (--length >= 0) {
        target[length] = a(source[length], a_23, 32768);
      }
    }
    return target;
  }
  
  /**
   * Walks the objects from index v_3-1 down to 0. It skips objects whose a is 3 or whose e entry
   * in a_24 is false, transforms each remaining position in place with a and h_4, and queues the
   * object only when its transformed depth lies in the drawable range.
   */
  private static void av()
  {
    b[] objects = __.a_22;
    boolean[] visible = __.a_24;
    int count = __.v_3;
    while (--count >= 0)
    {
      b object;
      if ((object = objects[count]).a != 3 && visible[object.e])
      {
        a(object.a_4, h_4, object.b_3);
        int[] position;
        if ((position = object.b_3)[2] >= 8388 && position[2] <= 1048576) {
          d(object);
        }
      }
    }
  }
}
