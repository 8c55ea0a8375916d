/*
 * Holds the MIDlet's shared static state and helper code. It covers 16.16 fixed-point arithmetic
 * with a table-driven sine, and loading raw ARGB4444 images, tone sounds, frame tables and a
 * one-sheet sprite grid from numbered resources. It also covers text splitting, wrapping and
 * formatting, and the menu screens with their command dispatcher. Each loader turns a resource
 * number into a slot by subtracting a fixed base (34 for sounds, 27 for frame tables, 5 for the
 * sprite sheet), fills the slot on first use and swallows load errors. Menu screens are built by
 * taking a screen number, then adding items and commands whose ids run parallel to label arrays.
 * m_3 then maps a screen number and command id to the next screen or action.
 */
package unnamed;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.DirectUtils;
import java.io.DataInputStream;
import java.io.InputStream;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class __ extends MIDlet {
   private static int[] p = new int[66];
   private static Image[] a_5 = new Image[22];
   private static short[][] d = new short[22][];
   public static int[] a_6 = new int[8];
   private static final byte[][] a_7 = new byte[2][];
   private static final Font[] a_8 = new Font[2];
   /**
    * Type code per sound slot, parallel to a_9: 2 for recognised tone data, 0 for never loaded or
    * unrecognised.
    */
   private static final byte[] v = new byte[11];
   /**
    * Sound objects by slot; an entry stays null if creating its Sound failed.
    */
   private static final Object[] a_9 = new Object[11];
   /**
    * l_2 sets this to -1 whenever it names the slot being stopped.
    */
   private static int K;
   /**
    * Per table slot: a (value, pool offset) pair of shorts for each frame, read by c(int,int) and
    * a(int,int,int).
    */
   private static final short[][] e = new short[2][];
   /**
    * Per table slot: the byte pool that the offsets in e index into.
    */
   private static final byte[][] c = new byte[2][];
   /**
    * Rows (b_3) and columns (c_2) per sprite-sheet slot, so slot 0 is one column of ten cells.
    */
   public static final int[] b_3 = {10};
   public static final int[] c_2 = {1};
   /**
    * Sprite-sheet record of six ints starting at the slot: handle (0 means not loaded), columns,
    * rows, cell width, cell height and image. Only slot 0 fits.
    */
   private static final int[] r = new int[6];
   /**
    * Main menu labels. s holds the command id for each and must stay parallel, with exactly one id
    * 0, because n() lowers the count by one when hiding it.
    */
   private static final String[] b_4 = {"Resume", "New Game", "Settings", "Help", "Credits", "Exit"};
   private static final int[] s = {0, 1, 2, 3, 4, 5};
   /**
    * Command ids for the sound, music and vibra entries that o() builds, in that order.
    */
   private static final int[] t = {41, 42, 43};
   private static final String[] c_3 = {"Easy", "Medium", "Hard"};
   /**
    * Difficulty ids. m_3 subtracts 97 to index c_3, and o_2 takes one of them as the preselected
    * entry.
    */
   private static final int[] u = {97, 98, 99};
   /**
    * Keeps the F(3) value, which every return to the main menu passes to q.
    */
   private static int L;
   private static int M;
   private static int N;
   private static int O;
   public static int a_10;
   private static String a_11;
   private static String[] d_3;
   private static int[] w;
   private static int[] x = new int[8];
   private static String[] f;
   private static int W;
   private static int X;
   private static int Y;
   private static int Z;
   private static int aa;
   private static int ab;
   private static int ac;
   public static int f_2;
   private static final String[] g = {"JUDGEDREDD", "TELEPORTER", "KEYMASTER", "GERONIMO", "WARPNOW"};
   private static final int[] y = new int[5];
   private static int[] z = new int[32];
   public static boolean a_14;
   public static boolean b_9;
   public static boolean c_6;
   private static final int[] A = new int[16];
   public static final int[] e_4 = new int[4];
   public static short[][] a_18;
   public static int[][] a_19;
   public static int j;
   public static int k;
   private static int[] B = new int[2];
   public static int l;
   private static final String[] k_2 = {"Your goal is to infiltrate the outer bunker system and make your way to the Citadel, which houses the entrance to the Core.",
         null, "The final try upon you. Find entrance to the main console to overload power circuits.\n\nGood Luck!"};
   public static int m;
   public static int n;
   public static int o;
   public static int p_2;
   public static int[] l_2;
   public static int[] m_2;
   public static final int[] n_2 = new int[3];
   public static final int[] o_2 = new int[3];
   private static int ax;
   public static int C = 4194304 / __.y_2;
   public static int D = 4194304 / __.y_2;
   public static byte[] l_3;
   public static byte[] m_3;
   public static int F;
   public static int G;
   public static int H;
   private static final int[] G_2 = {786432, 524288, 262144, 917504};
   private static final int[] I = {1, 2, 1, 4};

   // Raw image: header, 16-bit width and height, then ARGB4444 pixels.
   private static final Image a_5(byte[] data, int offset) {
      // Skips the 4-byte tag. Width and height are big-endian unsigned 16-bit values, so the data
      // needs 8 + 2*width*height bytes from offset; a 2x3 image needs 20.
      int pos = offset + 4;
      int width = (data[pos++] & 255) << 8 | data[pos++] & 255;
      int height = (data[pos++] & 255) << 8 | data[pos++] & 255;
      short[] pixels = new short[width * height];

      for (int index = 0; index < pixels.length; index++) {
         // Each pixel is two big-endian bytes, stored row by row.
         pixels[index] = (short)((data[pos++] & 255) << 8 | data[pos++] & 255);
      }

      Image image = DirectUtils.createImage(width, height, 0);
      // The scan length equals width, so the array is read row after row, with transparency on.
      DirectUtils.getDirectGraphics(image.getGraphics()).drawPixels(pixels, true, 0, width, 0, 0, width, height, 0, 4444);
      return image;
   }

   // 1095911234 is the "ARGB" tag of a raw image; anything else is decoded by the platform.
   private static Image a(byte[] data, int offset, int length) {
      // length is used only by the platform decoder; the raw path reads its size from the header.
      return 1095911234 == a(data, offset) ? a_5(data, offset) : Image.createImage(data, offset, length);
   }

   private static short[] a_6(InputStream input) {
      try {
         // Stream layout: an unsigned 16-bit count, then that many signed 16-bit values. Any read
         // error is rethrown through rethrow$.
         DataInputStream data = new DataInputStream(input);
         short[] values = new short[data.readUnsignedShort()];

         for (int index = 0; index < values.length; index++) {
            values[index] = data.readShort();
         }

         return values;
      } catch (Throwable undeclared) {
         throw rethrow$(undeclared);
      }
   }

   /**
    * RIGHT (bit 8) is tested before HCENTER (bit 1). For x 100 and width 30 this gives 70 for
    * RIGHT and 85 for HCENTER; with neither bit set, x is already the left edge.
    */
   private static int c(int x, int width, int anchor) {
      if ((anchor & 8) != 0) {
         return x - width;
      } else {
         if ((anchor & 1) != 0) {
            x -= width / 2;
         }
         return x;
      }
   }

   /**
    * Vertical counterpart: BOTTOM (bit 32) subtracts the full height and VCENTER (bit 2) half of
    * it. For y 50 and height 21, VCENTER gives 40 because 21 / 2 rounds down.
    */
   private static int d(int y, int height, int anchor) {
      if ((anchor & 32) != 0) {
         return y - height;
      } else {
         if ((anchor & 2) != 0) {
            y -= height / 2;
         }

         return y;
      }
   }

   // Transforms 4..7 swap width and height.
   private static int e(int first, int second, int transform) {
      switch (transform) {
         case 4:
         case 5:
         case 6:
         case 7:
            return second;
         default:
            return first;
      }
   }

   /**
    * Returns whichever value e does not, so e(w, h, t) and f(w, h, t) give the two sides after the
    * transform. For transform 5 with w 10 and h 20 they give 20 and 10.
    */
   private static int f(int first, int second, int transform) {
      switch (transform) {
         case 4:
         case 5:
         case 6:
         case 7:
            return first;
         default:
            return second;
      }
   }

   private static int t(int transform) {
      switch (transform) {
         case 1:
            return 8372;
         case 2:
            return 8192;
         case 3:
            return 180;
         case 4:
            return 16474;
         case 5:
            return 270;
         case 6:
            return 90;
         case 7:
            return 16654;
         default:
            return 0;
      }
   }

   // 16.16 fixed-point multiplication.
   public static final int a(int first, int second) {
      // The product is formed in 64 bits before the shift, so the intermediate does not wrap. For
      // 2.0 * 1.5: 131072 * 98304 >> 16 = 196608 (3.0).
      return (int)((long)first * (long)second >> 16);
   }

   /**
    * Squares a 16.16 value; 196608 (3.0) gives 589824 (9.0).
    */
   private static int u(int value) {
      return (int)((long)value * (long)value >> 16);
   }

   // 16.16 fixed-point division.
   public static final int b(int dividend, int divisor) {
      // The dividend is widened before the 16-bit shift so its high bits survive. 65536 / 131072
      // gives 32768 (0.5); a zero divisor throws ArithmeticException.
      return (int)(((long)dividend << 16) / (long)divisor);
   }

   private static int v(int value) {
      // Reciprocal in 16.16: 2^30 / (value / 4) equals 2^32 / value, so 131072 (2.0) gives 32768
      // (0.5). The shift keeps the numerator within int, and values 0 to 3 shift to a zero
      // divisor.
      return 1073741824 / (value >> 2);
   }

   private static int g(int from, int to, int fraction) {
      // Linear interpolation with a 16.16 fraction: 0 returns from and 65536 returns to. From 0 to
      // 100 at fraction 32768 gives 50.
      return from + (int)((long)(to - from) * (long)fraction >> 16);
   }

   // Fixed-point square root by Newton iteration.
   private static int w(int value) {
      int result = value;
      int previous;

      // Each step averages the guess with value / guess at 16.16 scale and stops once a step moves
      // it by no more than 4096 (1/16). For 262144 (4.0) the guesses run 163840, 134348, 131111,
      // ending near 2.0006. value must be positive, since the guess is used as a divisor.
      do {
         previous = result;
      } while ((result = (int)(result + ((long)value << 16) / result >> 1)) - previous > 4096 || result - previous < -4096);

      return result;
   }

   // Sine of an angle in 16.16 degrees (5898240 is 90 degrees), from the quarter-wave table q.
   public static final int a_7(int angle) {
      // 64 table steps make 90 degrees, so 256 is a full turn; 135 degrees (8847360) gives index
      // 96.
      int index = j(64 * angle / 5898240, 0, 256);
      // Indices 65 to 128 mirror onto 128 - index (96 reads q[32]). 129 to 192 negate q[index -
      // 128], and 193 to 256 negate q[256 - index].
      if (index <= 64) {
         return q[index];
      } else if (index <= 128) {
         return q[128 - index];
      } else {
         return index <= 192 ? -q[index - 128] : -q[256 - index];
      }
   }

   public static final int b_3(int angle) {
      // Cosine, taken as the sine of the angle plus 90 degrees.
      angle += 5898240;
      return a_7(angle);
   }

   private static int x(int value) {
      boolean negative = value < 0;
      // The scan stops at the first q entry not below the magnitude, so some entry must reach it.
      // Positive values give 90 degrees minus that many steps and negative values 90 degrees plus
      // them: a stop at index 32 gives 2949120 (45 degrees) or 8847360 (135 degrees).
      int target = Math.abs(b(value, -65536, 65536));

      int index;
      for (index = 0; q[index] < target; index++) {
      }

      return negative ? (64 + index) * 5898240 / 64 : (64 - index) * 5898240 / 64;
   }

   private static int m(int sign, int value) {
      // Gives the angle from x the sign of sign, with zero counted as positive.
      return sign >= 0 ? x(value) : -x(value);
   }

   private static final void a(int slot, byte[] data) {
      try {
         a_9[slot] = new Sound(data, 1);
      } catch (Exception e) {
      }
   }

   private static final void g(int slot, int resource) {
      a(slot, a_19(resource));
   }

   // Type 2 marks tone data recognised by its header, 0 anything else.
   private static byte a_8(InputStream input) {
      try {
         DataInputStream data = new DataInputStream(input);
         // Only the top three bytes of the first int are compared; the low byte is masked off.
         int header = data.readInt() & -256;
         return (byte)(38418944 == header ? 2 : 0);
      } catch (Throwable undeclared) {
         throw rethrow$(undeclared);
      }
   }

   private static void h(int slot, int resource) {
      try {
         byte type;
         // Only type 2 data becomes a Sound. The type is stored even when 0, but if a_8 throws,
         // v[slot] is left unchanged.
         switch (type = a_8(a_18(resource))) {
            case 2:
               g(slot, resource);
               break;
            default:
               break;
         }

         v[slot] = type;
      } catch (Exception e) {
      }
   }

   private static final void i(int slot, int loops) {
      // Only type 2 slots play; any other type does nothing.
      switch (v[slot]) {
         case 2:
            try {
               ((Sound)a_9[slot]).play(loops == -1 ? 0 : loops);
               return;
            } catch (Exception e) {
            }
      }
   }

   private static void j(int slot, int loops) {
      i(slot, loops);
   }

   private static void k_2(int slot) {
      // Plays the slot once.
      j(slot, 1);
   }

   private static void l_2(int slot) {
      switch (v[slot]) {
         case 2:
            if (a_9[slot] != null) {
               ((Sound)a_9[slot]).stop();
            }
         // Case 2 has no break, so K is cleared for the stopped slot whatever its type.
         default:
            if (K == slot) {
               K = -1;
            }
      }
   }

   public static final void b() {
      // Stops every slot, from the last to the first.
      int slot = v.length;

      while (--slot >= 0) {
         l_2(slot);
      }
   }

   private static int y(int resource) {
      // Sound resources 34 to 44 map to slots 0 to 10. A slot whose type is still 0 is loaded
      // again on every call.
      int slot = resource - 34;
      if (v[slot] == 0) {
         h(slot, resource);
      }
      return slot;
   }

   private static final void b(int slot, InputStream input) {
      try {
         DataInputStream data = new DataInputStream(input);
         // Layout: an unsigned 16-bit frame count n, an unsigned 16-bit pool size, then n (value,
         // offset) pairs of unsigned 16-bit values, then the pool bytes. Stored as short, values
         // above 32767 read back negative, so offsets must stay below 32768.
         e[slot] = new short[data.readUnsignedShort() << 1];
         c[slot] = new byte[data.readUnsignedShort()];

         for (int index = 0; index < e[slot].length; index++) {
            e[slot][index] = (short)data.readUnsignedShort();
         }

         data.readFully(c[slot]);
      } catch (Throwable undeclared) {
         throw rethrow$(undeclared);
      }
   }

   private static final void k(int slot, int resource) {
      try {
         InputStream input = a_18(resource);
         b(slot, input);
         input.close();
      } catch (Exception e) {
      }
   }

   public static final int c(int slot, int frame) {
      // Returns the first short of the frame's pair; frame 3 reads e[slot][6].
      return e[slot][frame << 1];
   }

   public static final int a(int slot, int frame, int index) {
      // Reads the signed pool byte at the frame's offset plus index; for frame 3 the offset is
      // e[slot][7].
      return c[slot][e[slot][(frame << 1) + 1] + index];
   }

   public static final int c(int resource) {
      // Table resources 27 and 28 map to slots 0 and 1 and are loaded on first use.
      int slot = resource - 27;
      if (e[slot] == null) {
         k(slot, resource);
      }
      return slot;
   }

   private static String[] a(String text, char separator) {
      // Counts separators first to size the array, so "a,b" gives two parts.
      int count = 1;
      int pos = text.length();

      while (--pos >= 0) {
         if (text.charAt(pos) == separator) {
            count++;
         }
      }

      String[] parts = new String[count];
      pos = 0;

      // The loop stops once pos reaches the end. Empty text, or text ending in the separator,
      // therefore leaves the last element null: "a,b," gives {"a", "b", null}.
      for (count = 0; pos < text.length(); count++) {
         int next;
         if ((next = text.indexOf(separator, pos)) == -1) {
            parts[count] = text.substring(pos);
            break;
         }

         parts[count] = text.substring(pos, next);
         pos = next + 1;
      }

      return parts;
   }

   // Word-wraps a single paragraph to the given pixel width in the given font.
   private static final String a(String text, int font, int maxWidth) {
      StringBuffer buffer = new StringBuffer(text.length());
      int spacing = q(font);
      int lineWidth = 0;
      int wordEnd;

      for (int wordStart = 0; wordStart < text.length(); wordStart = wordEnd) {
         // Skips whitespace, so leading and repeated spaces collapse into the single space added
         // between words.
         for (; wordStart < text.length() && " \t\n\r".indexOf(text.charAt(wordStart)) != -1; wordStart++) {
         }

         if ((wordEnd = a(text, " \t\n\r", wordStart)) == -1) {
            wordEnd = text.length();
         }

         String word;
         int wordWidth;
         // a word too wide for a whole line is cut short
         while (true) {
            word = text.substring(wordStart, wordEnd);
            if ((wordWidth = a(font, word)) <= maxWidth) {
               break;
            }
            // Drops one character at a time. The next pass starts at wordEnd, so the cut-off
            // remainder becomes the next word instead of being lost; this assumes at least one
            // character fits in maxWidth.
            wordEnd--;
         }

         // A space between words costs the space character's width plus twice the font's q
         // spacing.
         int spaceWidth = lineWidth > 0 ? a(font, ' ') + 2 * spacing : 0;
         // Breaks before the word if it would overflow. With a line of 50, a space of 4 and a word
         // of 30 against 80, the total is 84, so the word starts a new line.
         if (lineWidth + spaceWidth + wordWidth > maxWidth) {
            buffer.append('\n');
            lineWidth = 0;
         }

         if (lineWidth > 0) {
            buffer.append(' ');
            lineWidth += spaceWidth;
         }

         buffer.append(word);
         lineWidth += wordWidth;
      }

      return buffer.toString();
   }

   private static String b(String text, int font, int maxWidth) {
      StringBuffer buffer = new StringBuffer(text.length());
      int start = 0;

      // Runs while start <= length, so text ending in a newline yields a final empty paragraph and
      // empty text yields one. Each newline is copied back between the wrapped paragraphs.
      while (start <= text.length()) {
         int end;
         if ((end = text.indexOf(10, start)) == -1) {
            end = text.length();
         }

         buffer.append(a(text.substring(start, end), font, maxWidth));
         if (end < text.length()) {
            buffer.append(text.charAt(end));
         }
         start = end + 1;
      }

      return buffer.toString();
   }

   private static int a(String text, String chars, int from) {
      // Returns the earliest index at or after from of any character in chars, or -1. Because of
      // the 0 < found test, a match at index 0 is not counted.
      int first = text.length();
      int index = chars.length();

      while (true) {
         --index;
         if (index < 0) {
            return first < text.length() ? first : -1;
         }

         int found;
         if (0 < (found = text.indexOf(chars.charAt(index), from))) {
            first = Math.min(found, first);
         }
      }
   }

   private static String a(String text, String target, String replacement) {
      int found;
      // Replaces every occurrence by recursing on the text after the first match, so inserted
      // replacement text is never searched again. target must be non-empty, or the recursion never
      // ends.
      return (found = text.indexOf(target)) < 0
         ? text
         : new StringBuffer().append(text.substring(0, found)).append(replacement).append(a(text.substring(found + target.length()), target, replacement)).toString();
   }

   private static String a(String text, int length, char padding) {
      StringBuffer buffer = new StringBuffer(length);
      // Left-pads to length: ("7", 3, '0') gives "007". Text already that long or longer comes
      // back unchanged.
      int count = length - text.length();

      while (--count >= 0) {
         buffer.append(padding);
      }

      buffer.append(text);
      return buffer.toString();
   }

   private static String a(String format, String argument) {
      // %% is collapsed before %1 is replaced, so "100%% %1" with "x" gives "100% x". A "%%1"
      // becomes "%1" and is then replaced too.
      return a(a(format, "%%", "%"), "%1", argument);
   }

   private static final void b(int slot, int image, int columns, int rows) {
      // Cell size is k(image) and l(image) divided by columns and rows, rounding down.
      r[5 + slot] = image;
      r[1 + slot] = columns;
      r[2 + slot] = rows;
      r[3 + slot] = k(image) / columns;
      r[4 + slot] = l(image) / rows;
   }

   private static final void l(int slot, int resource) {
      try {
         InputStream input = a_18(resource);
         // D reads this handle to tell whether the sheet is loaded; if the read throws, the catch
         // leaves the record unchanged.
         r[0 + slot] = a(input);
         input.close();
         // c_2 and b_3 make slot 0 a 1 by 10 grid, so with k(image) 40 and l(image) 200 each cell
         // is 40 by 20.
         b(slot, j(resource), c_2[slot], b_3[slot]);
      } catch (Exception e) {
      }
   }

   private static int z(int resource) {
      // Sprite resource 5 maps to slot 0. Unlike D, this always reloads.
      int slot = resource - 5;
      l(slot, resource);
      return slot;
   }

   private static void m_2(int slot) {
      // Clearing the handle makes the next D call reload the sheet.
      r[0 + slot] = 0;
      g(r[5 + slot]);
   }

   private static int A(int slot) {
      return r[5 + slot];
   }

   private static int B(int slot) {
      return r[3 + slot];
   }

   private static int C(int slot) {
      return r[4 + slot];
   }

   private static void b(int slot, Graphics graphics, int cell, int x, int y) {
      // Cells are numbered row by row: cell % columns picks the column and cell / columns the row.
      // With one column of 20-high cells, cell 3 sits at (0, 60). Anchor 20 is Graphics.TOP |
      // Graphics.LEFT.
      int cellX = cell % r[1 + slot] * r[3 + slot];
      int cellY = cell / r[1 + slot] * r[4 + slot];
      a(r[5 + slot], graphics, cellX, cellY, r[3 + slot], r[4 + slot], x, y, 20);
   }

   private static int D(int resource) {
      int slot = resource - 5;
      if (r[0 + slot] == 0) {
         l(slot, resource);
      }

      return slot;
   }

   private static void n_2(int duration) {
      try {
         // Any exception from starting the vibration is ignored.
         DeviceControl.startVibra(1, duration);
      } catch (Exception e) {
      }
   }

   private static void k() {
      p_2(a_11());
   }

   private static void a(boolean flag) {
      G_2(34);
      p_2(a(2, flag));
   }

   private static void l() {
      G_2(34);
      p_2(b(0, "Ferrinox 9, a human colony in the Alpha Quadrant. \n\n\"Hostile ships have slipped through the Colony Defense System. I am ordering immediate evacuation.\u201d  "));
   }

   private static void m() {
      p_2(b(1, "\"To all member of the Special Forces:\nDestroy colony Command Center at all cost. Critical data about other human colonies can not get into the hands of the attackers.\u201d"));
   }

   // Main menu items; the entry with id 0 is shown only when e_4() allows it.
   private static final void n() {
      // The count must match the loop below. Dropping one entry when e_4() is false holds only
      // while s contains exactly one id 0.
      int count = s.length;
      if (!e_4()) {
         count--;
      }

      String[] labels = new String[count];
      int[] ids = new int[count];
      int index = 0;

      for (int item = 0; item < b_4.length; item++) {
         if (s[item] != 0 || e_4()) {
            labels[index] = b_4[item];
            ids[index] = s[item];
            index++;
         }
      }

      a(labels, ids);
   }

   private static void b(boolean reset) {
      G_2(34);
      int screen = G(3);
      if (reset) {
         A();
      }

      L = F(3);
      n();
      t(screen, L);
      a(screen, 1, "Back", 10);
      p_2(screen);
   }

   private static final void o() {
      // Label order must match t: sound 41, music 42, vibra 43. Each label reads its flag when
      // built, so m_3 calls o() again after every toggle.
      String[] labels = new String[]{a("Sound: %1", a_14 ? "on" : "off"), a("Music: %1", b_9 ? "on" : "off"), a("Vibra: %1", c_6 ? "on" : "off")};
      a(labels, t);
   }

   private static void p() {
      int screen = G(5);
      M = F(5);
      o();
      t(screen, M);
      a(screen, 1, "Back", 10);
      p_2(screen);
   }

   private static void o_2(int selected) {
      int screen = G(8);
      int selection = F(8);
      b("Select difficulty");
      a(c_3, u);
      // Takes a difficulty id from u: 98 from New Game, or 97 + n from the level screen.
      q(screen, selected);
      t(screen, selection);
      a(screen, 1, "Back", 10);
      p_2(screen);
   }

   private static void q() {
      int screen = G(4);
      int selection = F(4);
      b("Select level");
      String[] labels = new String[3];
      int[] ids = new int[3];
      // Filled from the last level down but indexed by level, so the entries come out in order:
      // level 0 becomes "1. " plus b_9(0), with id 100.
      int level = 3;

      while (--level >= 0) {
         StringBuffer label = new StringBuffer().append("").append(level + 1).append(". ");
         String name = b_9(level);
         labels[level] = label.append(name).toString();
         ids[level] = 100 + level;
      }

      a(labels, ids);
      t(screen, selection);
      a(screen, 1, "Back", 10);
      p_2(screen);
   }

   private static void r() {
      int screen = G(6);
      c("Help");
      t(screen, a(new String[]{"Alpha Zone 1/2", "Controls 2/2"}, new String[]{"Ferrinox 9, a human colony in the Alpha Quadrant. \n\nColony Defense System was unable to detect hostile spaceships and now the colony is being invaded. \n\nAs a Special Forces agent you have to destroy colony Command Center to prevent aliens from revealing critical data about humans.", "2 (up) - walk forward;\n8 (down) - step backwards;\n4 (left), 6 (right) - turn;\n1, 3 - quick turn;\n7, 9 - strafe;\n5 (action) - fire, open door;\n0 - open door;\n* - map;\n# - select weapon;"}));
      a(screen, 1, "Back", 10);
      p_2(screen);
   }

   private static void s() {
      int screen = G(7);
      c("Credits");
      t(screen, a(new String[]{"Page 1/2", "Team 2/2"}, new String[]{"Alpha Zone 1.0.0\n\nPowered by GEM Xenotime 3D engine.\n\n(C) Example Studio Sp. z o. o. 2005. All rights reserved.\n\nwww.studio.example\n\nPlease write to info@studio.example for distribution and licensing information.", "Design:\nAlex Sample\n\nProgramming:\nSam Example\nChris Sample\n\n2D Graphics:\nJordan Example\n\n3D Graphics:\nTaylor Sample\n\nSound:\nMorgan Example\n\nThanks to:\nCasey Sample\nRobin Example\nJamie Sample\nDrew Example\nKim Sample"}));
      a(screen, 1, "Back", 10);
      p_2(screen);
   }

   private static void a(String message) {
      p_2(b(10, message));
   }

   private static void t() {
      p_2(H(11));
   }

   private static void u() {
      int screen = G(13);
      // No titles and a single page; Yes sends command 12 and No sends 10.
      t(screen, a(null, new String[]{"Exit game?"}));
      a(screen, 0, "Yes", 12);
      a(screen, 1, "No", 10);
      p_2(screen);
   }

   private static void v() {
      p_2(b(12, "You have successfully destroyed the colony Command Center and kept critical information from the attackers.\n\nAn armada Coalition Forces is on the way, soon another battle will start - a battle to recapture the colony."));
   }

   // Dispatches a command from the given screen.
   private static void m_3(int screen, int command) {
      // Screen 2 ignores the command and opens the main menu.
      if (screen == 2) {
         b(false);
      }
      else if (screen == 3) {
         // Other ids follow s: 0 Resume, 1 New Game, 2 Settings, 3 Help, 4 Credits. Any remaining
         // id opens the exit prompt.
         if (command == 10) {
            a(false);
         } else if (command == 0) {
            ac();
         } else if (command == 1) {
            // Opens difficulty with 98, the Medium id, preselected.
            o_2(98);
         } else if (command == 2) {
            p();
         } else if (command == 3) {
            r();
         } else if (command == 4) {
            s();
         } else {
            u();
         }
      } else if (screen == 13) {
         if (command == 12) {
            j();
         } else {
            b(false);
            // Returning to the menu passes the id of the item that was opened, here 5 for Exit;
            // the branches below pass 1, 2, 3 and 4 the same way.
            q(L, 5);
         }
      } else if (screen == 8) {
         if (command >= 97) {
            // Ids 97 to 99 become indices 0 to 2, so 98 gives 1.
            N(command - 97);
         } else {
            b(false);
            q(L, 1);
         }
      } else if (screen == 5) {
         // 41 to 43 match the sound, music and vibra labels; vibra also calls d_3().
         if (command == 41) {
            K();
            o();
         } else if (command == 42) {
            L();
            o();
         } else if (command == 43) {
            M();
            o();
            d_3();
         } else {
            // Any other command, such as Back, calls O() before returning to the menu.
            O();
            b(false);
            q(L, 2);
         }
      } else if (screen == 6) {
         b(false);
         q(L, 3);
      } else if (screen == 7) {
         b(false);
         q(L, 4);
      } else if (screen == 4) {
         if (command >= 100) {
            // Level ids 100 and up become level indices. Back reopens difficulty with 97 + n
            // preselected, so n must be 0 to 2.
            O(command - 100);
         } else {
            o_2(97 + n);
         }
      } else if (screen == 10) {
         // 203 is the id that screen 14 maps to W().
         a_10(14, 203);
      } else if (screen == 11) {
         if (command == 11) {
            Y();
         } else {
            b(false);
         }
      } else if (screen == 12) {
         a(true);
      } else if (screen == 0) {
         // 208 is the id that screen 14 maps to m().
         a_10(14, 208);
      } else if (screen == 1) {
         a(true);
      } else if (screen == 14) {
         // Commands 201, 205 and 207 call ax() before their action. Any id not listed, such as
         // 209, goes to Z().
         if (command == 200) {
            aa();
         } else if (command == 201) {
            ax();
            ab();
         } else if (command == 202) {
            a(true);
         } else if (command == 203) {
            W();
         } else if (command == 207) {
            ax();
            X();
         } else if (command == 204) {
            l();
         } else if (command == 205) {
            ax();
            b(true);
         } else if (command == 206) {
            I();
         } else if (command == 208) {
            m();
         } else {
            Z();
         }
      }
   }

   private static boolean f_2(int id) {
      // Ids 100 and up give the negation of l_3 for that level index; every other id gives false.
      if (id >= 100) {
         return !l_3(id - 100);
      } else {
         return false;
      }
   }
}
