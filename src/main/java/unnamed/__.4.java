/*
 * Static core of a MIDlet that runs on a 128x128 screen. It draws clipped, scrollable text lists
 * and detects keypad cheat codes. Loading work goes through a 32-entry ring of packed events: one
 * event runs per step while a progress bar shows how far the queue has got. Resources come from
 * jar entries or from indexed archives, sprite sets go into four slots, and three settings flags
 * are kept in a record store. An eight-slot stepper moves per-index values between limits in small
 * increments with timed pauses.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class __ extends MIDlet {
   private static int J;
   private static int[] p
      = new int[66];
   private static short[][] d
      = new short[22][];
   public static int[] a_6
      = new int[8];
   private static int K;
   private static final short[][] e
      = new short[2][];
   private static final byte[][] c
      = new byte[2][];
   private static final int[] s = new int[]{0, 1, 2, 3, 4, 5};
   private static final String[] c_3
      = new String[]{"Easy", "Medium", "Hard"};
   private static int L;
   private static int M;
   private static int N;
   private static int O;
   public static int a_10;
   private static int P;
   private static int Q;
   private static String[] d_3;
   private static int[] x
      = new int[8];
   private static int T;
   private static String[] e_2;
   private static String[] f;
   private static int W;
   private static boolean d_4;
   private static int Y;
   private static int ae;
   public static int c_4;
   public static int d_5;
   public static int e_3;
   public static String[] a_13;
   public static int f_2;
   /**
    * Keypad codes, index-aligned with h_2. Each letter is matched through a(char), so only
    * uppercase letters are expected.
    */
   private static final String[] g = new String[]{"JUDGEDREDD",
         "TELEPORTER", "KEYMASTER", "GERONIMO", "WARPNOW"};
   private static final String[] h_2
      = new String[]{"Invulnerability", "All levels", "All keys",
                     "Full weapons", "Level complete"};
   /**
    * On/off states of the two toggle codes, indices 0 and 1. Codes 2 to 4 trigger one-off actions
    * instead.
    */
   private static final boolean[] b_8
      = new boolean[2];
   /**
    * Per-code count of letters typed correctly so far.
    */
   private static final int[] y
      = new int[5];
   /**
    * ah is the last accepted code, and ai is how many more calls to j(Graphics) will show its
    * message.
    */
   private static int ah = -1;
   private static int ai;
   private static int aj;
   private static String c_5;
   /**
    * Event ring buffer. ak is the read index, al the write index, am the events run since the last
    * enqueue, and an the pending count at that enqueue.
    */
   private static int[] z = new int[32];
   private static int ak;
   private static int al;
   private static int am;
   private static int an;
   /**
    * ao is the id currently applied through G_2, and ap is a request that J() consumes.
    */
   private static int ao = -1;
   private static int ap = -1;
   /**
    * The three flags saved by O() and restored by N(), in this order.
    */
   public static boolean a_14;
   public static boolean b_9;
   public static boolean c_6;
   private static Random a_15 = new Random();
   /**
    * Four groups of four, one entry per sprite slot. A[slot] is nonzero once loaded, and A[4+slot]
    * and A[8+slot] hold two header values.
    */
   private static final int[] A = new int[16];
   private static final short[][] f_3 = new short[4][];
   private static final int[][] c_7 = new int[4][];
   public static final int[] e_4 = new int[4];
   /**
    * Slot count for the arrays that P() allocates.
    */
   private static int aq = 8;
   public static byte[] a_16;
   public static byte[] b_10;
   public static byte[] c_8;
   public static int[] f_4;
   private static short[] s_2;
   private static short[] t_2;
   private static DataInputStream a_17;
   public static final int[] g_3 = new int[3];
   public static final int[] h_4
      = new int[12];
   public static short[][] a_18;
   public static int[][] a_19;
   public static int j;
   public static int k;
   public static int l;
   public static b a_20;
   private static final String[] k_2
      = new String[]{"Your goal is to infiltrate the outer bunker system and make your way to the Citadel, which houses the entrance to the Core.",
                     null,
                     "The final try upon you. Find entrance to the main console to overload power circuits.\n\nGood Luck!"};
   public static int m;
   public static int[] j_3;
   public static short[] a_21;
   public static int[] k_3;
   public static int[] l_2;
   public static final int[] n_2
      = new int[3];
   private static int aw;
   public static int B_2 = 128 / __.y_2;
   public static int D = 4194304 / __.y_2;
   private static boolean e_5;
   public static short[] d_8;
   private static int aB;
   private static short[][] i_5;
   private static int[] C_2 = new int[15];
   private static int[] D_2 = new int[15];
   private static int[] E = new int[15];
   public static int E_2;
   public static byte[] n_3;
   public static short[] j_5;
   public static short[] k_5;
   public static short[] l_4;
   public static short[] n_4;
   public static byte[] s_4;
   public static int F;
   public static int G;
   public static int H;
   private static final int[] F_2
      = new int[]{1048576, 786432, 786432, 1048576};
   private static final int[] G_2
      = new int[]{786432, 524288, 262144, 917504};
   private static final int[] H_2 = new int[]{10, 8, 50, 40};
   private static final int[] I = new int[]{1, 2, 1, 4};
   private static final int[] J_2 = new int[]{2, 5, 1, 3};
   private static final int[] N_2 = new int[]{32768, 52428, 32768, 13107};
   public static int I_2;

   /**
    * Draws a_13 inside the box at x,y, sized d_5 by e_3. f_2 is a 16.16 scroll position: the high
    * half is the first row drawn and the low half is the fraction of a row hidden above the box.
    */
   private static void a(Graphics graphics, int x, int y) {
      graphics.setClip(x, y, d_5, e_3);
      // For example, f_2 = 0x18000 with a row height of 12 starts at row 1, drawn 6 pixels above
      // y.
      int rowY
         = y - (f_2 & 65535) * p(c_4) / 65536;

      for (int row = f_2 >> 16;
            row < a_13.length && rowY < y + e_3;
            ++row, rowY += p(c_4)) {
         // Negative row indices and null entries leave blank rows, so the list can scroll past its
         // ends.
         if (row >= 0 && a_13[row] != null) {
            a(c_4, graphics, a_13[row], x, rowY, 20);
         }
      }

      // Restores the full-screen clip for whatever draws next.
      graphics.setClip(0, 0, 128, 128);
   }

   /**
    * Same walk as the plain list, but each row's colour comes from l(16777215, 0, t). Here t is 0
    * for a row starting at the box's vertical centre and reaches 65536 at half the box height away
    * or more. For example, with e_3 = 64 a row 16 pixels from the centre gets 16*65536/32 = 32768.
    */
   private static void b(Graphics graphics, int x, int y) {
      graphics.setClip(x, y, d_5, e_3);
      int rowY
         = y - (f_2 & 65535) * p(c_4) / 65536;

      for (int row = f_2 >> 16;
            row < a_13.length && rowY < y + e_3;
            ++row, rowY += p(c_4)) {
         if (row >= 0 && a_13[row] != null) {
            graphics.setColor(l(16777215, 0,
                  d_4(I(rowY - y - e_3 / 2) * 65536 / (e_3 / 2),
                        65536)));
            a(c_4, graphics, a_13[row], x, rowY, 20);
         }
      }

      graphics.setClip(0, 0, 128, 128);
   }

   private static int c() {
      return a_13.length;
   }

   /**
    * Whole rows that fit in the box. For example, 60 / 12 = 5.
    */
   private static int d() {
      return e_3 / p(c_4);
   }

   /**
    * Sets the scroll position in the 16.16 form read by the list drawing.
    */
   private static void B_2(int offset) {
      f_2 = offset;
   }

   // Maps a letter to the key code of the phone keypad key that carries it.
   private static final int a(char c) {
      // Returns '2' to '9' as character codes. For example, 'A' gives 50, 'S' gives 55 + 3/4 = 55,
      // and 'W' and later letters give 57.
      return c >= 87
            ? 57
            : (c >= 80 ? 55 + (c - 80) / 4 : 50 + (c - 65) / 3);
   }

   /**
    * Every code watches the same key. A match advances that code's progress and a mismatch resets
    * it to zero. A completed code is restarted and then handed to k_3 (codes 0 and 1) or j_3
    * (codes 2 to 4); only if that accepts does its message start for 12 frames.
    */
   private static void C_2(int key) {
      for (int i = 5; --i >= 0;) {
         if (a(g[i].charAt(y[i])) == key) {
            if (++y[i] == g[i].length()) {
               y[i] = 0;
               if (i < 2) {
                  if (!k_3(i)) {
                     // A rejected code shows no message.
                     continue;
                  }
               } else if (!j_3(i)) {
                  continue;
               }

               ah = i;
               ai = 12;
            }
         } else {
            y[i] = 0;
         }
      }

   }

   /**
    * Counts ai down once per call. While it is above zero it fills the screen with 0 and writes
    * the message for ah at the centre. Toggle messages get the current state added, as in
    * "Invulnerability on".
    */
   private static void j(Graphics graphics) {
      if (ai > 0) {
         --ai;
         e_5();
         a(graphics, 0, 0, 128, 128, 0);
         StringBuffer buffer
            = new StringBuffer(h_2[ah]);
         if (ah < 2) {
            buffer.append(' ').append(b_8[ah] ? "on" : "off");
         }

         graphics.setColor(16777215);
         a(s(29), graphics, buffer.toString(), 64, 64, 65);
      }
   }

   public static final boolean a_14(int index) {
      return b_8[index];
   }

   /**
    * Codes 2 to 4 only act when f() returns 2. Code 2 calls d_8(3), code 3 calls aB(), and code 4
    * calls d_5().
    */
   private static final boolean j_3(int index) {
      if (f() == 2) {
         if (index == 2) {
            d_8(3);
         } else if (index == 3) {
            aB();
         } else {
            d_5();
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Toggle 1 always flips; toggle 0 only flips when f() returns 2.
    */
   private static final boolean k_3(int index) {
      if (index == 1) {
         b_8[index] = !b_8[index];
         return true;
      } else if (f() == 2) {
         b_8[index] = !b_8[index];
         return true;
      } else {
         return false;
      }
   }

   /**
    * Queues zero events. F_2 ignores them, but each one still uses a step, which lengthens the
    * progress bar.
    */
   private static void D_2(int count) {
      while (--count >= 0) {
         E_2(0);
      }

   }

   /**
    * Each enqueue resets am and recomputes the pending count, so the bar measures from the latest
    * enqueue.
    */
   private static void E_2(int event) {
      // 32: length of z
      z[al] = event;
      al = (al + 1) % 32;
      am = 0;
      // Wraps into 0 to 31. For example, with ak = 30 and al now 2, j(-28, 0, 32) gives 4 pending.
      an = j(al - ak, 0, 32);
      f(1);
   }

   private static void E() {
      F();
   }

   /**
    * Runs at most one event per call, and dispatches it before moving the read index. After the
    * last event it calls f(2).
    */
   private static final void F() {
      if (ak != al) {
         F_2(z[ak]);
         ++am;
         ak = (ak + 1) % 32;
      }

      if (ak == al) {
         f(2);
      }

   }

   /**
    * Bar width is 98*(am+1)/an. For example, am = 2 and an = 15 gives 19. aj = 0 gives a plain
    * screen with grey bar colours. aj = 1 gives a white screen with image m(0) centred and blue
    * bar colours. The caption c_5 is drawn only when it is set.
    */
   private static void k(Graphics graphics) {
      int width = an > 0 ? 98 * (am + 1) / an : 0;
      if (aj == 0) {
         a(graphics, 0, 0, 128, 128, 0);
         a(graphics, 15, 107, 98, 6, width, 5657671, 11054486,
               7697252, 0);
      } else {
         a(graphics, 0, 0, 128, 128, 16777215);
         a(m(0), graphics, 64, 64, 3);
         a(graphics, 15, 107, 98, 6, width, 491968, 7785976,
               173033, 16777215);
      }

      if (c_5 != null) {
         a(graphics, c_5, 64);
      }

   }

   /**
    * An event's upper 16 bits choose a handler and its lower 16 bits are the argument; for
    * example, 0x20005 calls y(5). Values below 65536 are commands: 0 does nothing, 1 loads
    * settings and calls ae(), 2 calls h(0) and a_10(14, 204), and any other value calls k().
    */
   private static final void F_2(int event) {
      if (event != 0) {
         if ((event & -65536) == 65536) {
            m(event & '\uffff');
         } else if ((event & -65536) == 131072) {
            y(event & '\uffff');
         } else if ((event & -65536) == 196608) {
            c(event & '\uffff');
         } else if ((event & -65536) == 262144) {
            s(event & '\uffff');
         } else if ((event & -65536) == 393216) {
            M(event & '\uffff');
         } else if ((event & -65536) == 458752) {
            Y(event & '\uffff');
         } else if ((event & -65536) == 327680) {
            int value = event & '\uffff';
            D(value);
            // D is called once on its own and again for the value passed through A to e.
            e(A(D(value)), 1095911234);
         } else if (event == 1) {
            N();
            ae();
         } else if (event == 2) {
            h(0);
            a_10(14, 204);
         } else {
            k();
         }
      }

   }

   /**
    * Passing -1 to G_2 releases the current id before h(1) runs.
    */
   private static final void G() {
      G_2(-1);
      h(1);
   }

   /**
    * Startup sequence: the white progress screen with 12 padding events followed by events 1 and
    * 2, which gives a 14-step bar on an empty queue.
    */
   private static void H() {
      aj = 1;
      c_5 = null;
      D_2(12);
      E_2(1);
      E_2(2);
   }

   /**
    * Releases the current state, collects garbage, and shows the b_9(level) caption on the plain
    * progress screen. Event 3 is queued last, so k() runs after everything queued before it.
    */
   private static void a_15(int level, boolean reset) {
      G();
      System.gc();
      aj = 0;
      c_5 = b_9(level);
      L(level);
      if (reset) {
         aw();
      }

      E_2(3);
   }

   private static void I() {
      G();
      System.gc();
      aj = 0;
      c_5 = null;
      aw();
      E_2(3);
   }

   /**
    * Reads in 256-byte chunks until read returns 0 or -1. The caller owns the stream and closes
    * it.
    */
   private static byte[] a_16(InputStream stream) {
      try {
         ByteArrayOutputStream buffer = new ByteArrayOutputStream();
         byte[] chunk = new byte[256];

         int read;
         while ((read = stream.read(chunk, 0, 256)) > 0) {
            buffer.write(chunk, 0, read);
         }

         return buffer.toByteArray();
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   private static final InputStream a_17(String name) {
      return i_2.getClass().getResourceAsStream(name);
   }

   /**
    * The archive starts with 4-byte entries, each an unsigned short offset from the file start and
    * an unsigned short length. For example, index 2 skips 8 bytes and reads its entry, which
    * leaves it at byte 12; an offset of 100 then skips 88 more bytes.
    */
   private static final byte[] a(String name, int index) {
      try {
         DataInputStream stream = new DataInputStream(a_17(name));
         stream.skip(index << 2);
         int offset = stream.readUnsignedShort();
         int length = stream.readUnsignedShort();
         stream.skip(offset - (index << 2) - 4);
         byte[] bytes = new byte[length];
         stream.readFully(bytes);
         stream.close();
         return bytes;
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * A name of the form "file:n" is entry n of an archive and is served from memory. Any other
    * name is opened directly.
    */
   private static InputStream a_18(int index) {
      String name;
      if ((name = i_2[index]).indexOf(':') != -1) {
         return new ByteArrayInputStream(a_19(index));
      } else {
         InputStream stream = a_17(name);
         return stream;
      }
   }

   /**
    * Any exception that reaches this method makes it return null. For example, "x.bin:3" reads
    * entry 3 of x.bin.
    */
   private static byte[] a_19(int index) {
      try {
         String name;
         if ((name = i_2[index]).indexOf(':') != -1) {
            return a(name.substring(0, name.indexOf(':')),
                  Integer.parseInt(name.substring(name.indexOf(':') + 1)));
         }

         InputStream stream = a_18(index);
         byte[] bytes = a_16(stream);
         stream.close();
         return bytes;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Kind 29 takes its own path. Other kinds use resources 45 and 46, and 45 is read first.
    */
   private static void x(int index, int kind) {
      if (kind == 29) {
         a(index, 64, 1, 8);
      } else {
         byte[] data = a_19(45);
         a(index, 5, 0, 0, a_19(46), data);
      }

   }

   /**
    * Consumes a pending request in ap. It is dropped while an id is active with b_9 set. Otherwise
    * it goes to k_2, but only when a_14 is set. ap is cleared either way.
    */
   private static void J() {
      if (ap != -1) {
         if (ao != -1 && b_9) {
            ap = -1;
         } else {
            if (a_14) {
               k_2(y(ap));
            }

            ap = -1;
         }
      }

   }

   /**
    * Reapplies the active id to match b_9: j(…, -1) when b_9 is set, l_2 when it is clear.
    */
   public static final void c_3() {
      if (ao != -1 && b_9) {
         j(y(ao), -1);
      } else if (ao != -1) {
         l_2(y(ao));
      }

   }

   public static final void d_3() {
      if (c_6) {
         n_2(100);
      }

   }

   /**
    * Records a request only when no id is active under b_9, and J() handles it later.
    */
   public static final void c_4(int key) {
      if (ao == -1 || !b_9) {
         ap = key;
      }

   }

   /**
    * A different key first releases the old id through l_2. The new id is started only when b_9 is
    * set. Passing the current key changes nothing, and -1 leaves no id active.
    */
   private static void G_2(int key) {
      if (ao != -1 && key != ao) {
         l_2(y(ao));
      }

      if (ao != key) {
         ao = key;
         if (ao != -1 && b_9) {
            j(y(ao), -1);
         }
      }

   }

   private static void K() {
      a_14 = !a_14;
   }

   /**
    * Also calls b() and c_3(), so the new b_9 takes effect on the active id at once.
    */
   private static void L() {
      b_9 = !b_9;
      b();
      c_3();
   }

   private static void M() {
      c_6 = !c_6;
   }

   /**
    * Defaults apply first, and then record 1 overrides them in the order O() writes. On any
    * failure the values read so far are kept. If opening failed, store is null, and the second
    * close fails silently inside its own catch.
    */
   private static void N() {
      a_14 = true;
      b_9 = true;
      c_6 = false;
      RecordStore store = null;

      try {
         store = RecordStore.openRecordStore("SettingsStore", false);
         byte[] record = store.getRecord(1);
         store.closeRecordStore();
         DataInputStream stream
            = new DataInputStream(new ByteArrayInputStream(record));
         a_14 = stream.readBoolean();
         b_9 = stream.readBoolean();
         c_6 = stream.readBoolean();
      } catch (Exception e) {
         try {
            store.closeRecordStore();
         } catch (Exception e1) {
         }
      }

   }

   private static void O() {
      RecordStore store = null;

      try {
         ByteArrayOutputStream buffer = new ByteArrayOutputStream();
         DataOutputStream stream = new DataOutputStream(buffer);
         stream.writeBoolean(a_14);
         stream.writeBoolean(b_9);
         stream.writeBoolean(c_6);
         stream.close();
         byte[] bytes = buffer.toByteArray();
         store = RecordStore.openRecordStore("SettingsStore", true);
         // Record id 1 is assumed to be the first record, which matches what N() reads.
         if (store.getNumRecords() >= 1) {
            store.setRecord(1, bytes, 0, bytes.length);
         } else {
            store.addRecord(bytes, 0, bytes.length);
         }

         store.closeRecordStore();
      } catch (Exception e) {
         try {
            store.closeRecordStore();
         } catch (Exception e1) {
         }
      }

   }

   private static int I(int value) {
      return value < 0 ? -value : value;
   }

   public static final int d_4(int a, int b) {
      return a < b ? a : b;
   }

   private static int h(int a, int b, int c) {
      return d_4(d_4(a, b), c);
   }

   public static final int e_2(int a, int b) {
      return a > b ? a : b;
   }

   private static int i(int a, int b, int c) {
      return e_2(e_2(a, b), c);
   }

   /**
    * Result lies in [low, high) for any value. For example, j(35, 0, 32) gives 3 and j(-28, 0, 32)
    * gives 4. high must differ from low.
    */
   private static int j(int value, int low, int high) {
      int wrapped;
      return (wrapped = low + (value - low) % (high - low)) >= low
            ? wrapped
            : wrapped + (high - low);
   }

   public static final int b(int value, int low, int high) {
      if (value < low) {
         return low;
      } else {
         return value > high ? high : value;
      }
   }

   private static boolean a_20(int value, int low, int high) {
      return value >= low && value <= high;
   }

   /**
    * Result lies in [low, high). For example, f_3(3, 7) folds the remainder of nextInt() % 4,
    * which lies in -3 to 3, to 0 to 3, and so returns 3 to 6.
    */
   public static final int f_3(int low, int high) {
      return low + I(a_15.nextInt() % (high - low));
   }

   // Integer square root, built bit by bit from the highest bit down.
   private static int J(int value) {
      int result = 0;

      // Trying bits from 32768 down gives roots up to 65535. For example, J(50) rejects 8 (64 >
      // 50) and keeps 4, then 2, then 1, giving 7.
      int bit = 32768;
      do {
         int candidate = result ^ bit;
         result = candidate;
         if (candidate * candidate > value) {
            result ^= bit;
         }
      } while ((bit >>= 1) != 0);

      return result;
   }

   /**
    * Seven bits per byte, most significant group first, while the top bit is set. For example,
    * bytes 0x81 0x05 give 1<<7 | 5 = 133.
    */
   private static int a(DataInputStream stream) {
      try {
         int value = 0;

         int read;
         do {
            read = stream.read();
            value = value << 7 | read & 127;
         } while ((read & 128) != 0);

         return value;
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Copies the shorter length. Slots added when growing are null, and entries past size are
    * dropped when shrinking.
    */
   private static b[] a(b[] array, int size) {
      b[] resized = new b[size];
      System.arraycopy(array, 0, resized, 0, d_4(array.length, size));
      return resized;
   }

   /**
    * Each tick counts as 83 ms. For example, 1000 ticks is 83000 ms, so minutes is 1 and seconds
    * is 23, each then passed through a(…, 2, '0').
    */
   private static String a_21(int value) {
      int millis;
      int minutes = (millis = value * 83) / 1000 / 60;
      int seconds = millis / 1000 % 60;
      return (new StringBuffer())
         .append(a(Integer.toString(minutes), 2, '0'))
         .append(":")
         .append(a(Integer.toString(seconds), 2, '0'))
         .toString();
   }

   /**
    * Interpolates with amount in 16.16, where 65536 means all the way to the target. Both the
    * difference and the amount lose their low 8 bits. For example, 0 to 25600 at 32768 gives
    * 100*128 = 12800.
    */
   private static int k(int from, int to, int amount) {
      return from + (to - from >> 8) * (amount >> 8);
   }

   /**
    * Layout after the count and two header shorts: a table turned into e_4[index], then four
    * shorts per frame, then one int per frame, then one more int. Last come width*height pixel
    * bytes per frame, in frame order, each turned into a handle in c_7.
    */
   private static final void c(int index, InputStream stream) {
      try {
         DataInputStream data = new DataInputStream(stream);
         int count = data.readUnsignedShort();
         A[4 + index] = data.readUnsignedShort();
         A[8 + index] = data.readUnsignedShort();
         f_3[index] = new short[count << 2];
         int[] offsets = new int[count];
         short[] table = a_6(data);
         e_4[index] = a(table);

         short width;
         short height;
         byte[] pixels;
         for (int i = 0; i < f_3[index].length; ++i) {
            f_3[index][i] = data.readShort();
         }

         for (int i = 0; i < count; ++i) {
            offsets[i] = data.readInt();
         }

         data.readInt();
         c_7[index] = new int[count];

         for (int i = 0; i < count; ++i) {
            // Frame records are width, height, then two more shorts; the fourth is what g_3
            // returns.
            width = f_3[index][(i << 2) + 0];
            height = f_3[index][(i << 2) + 1];
            pixels = new byte[width * height];
            data.readFully(pixels);
            c_7[index][i] = a(width, height, pixels);
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   public static final int g_3(int index, int frame) {
      return f_3[index][(frame << 2) + 3];
   }

   /**
    * The leading variable-length value marks the slot as loaded for d(). Any exception abandons
    * the load without reporting it.
    */
   private static final void y(int index, int resource) {
      try {
         InputStream stream = a_18(resource);
         A[0 + index] = a(stream);
         c(index, stream);
         stream.close();
      } catch (Exception e) {
         return;
      }

   }

   /**
    * Releases the table handle and every frame handle. The slot must be loaded, because c_7[index]
    * is read without a check.
    */
   private static void H_2(int index) {
      A[0 + index] = 0;
      f_3[index] = null;
      T(e_4[index]);
      e_4[index] = -1;

      for (int i = 0; i < c_7[index].length; ++i) {
         W(c_7[index][i]);
      }

      c_7[index] = null;
   }

   public static final int h_4(int index, int frame) {
      return c_7[index][frame];
   }

   /**
    * Ids 23 to 26 map to slots 0 to 3 and load on first use. For example, id 25 is slot 2.
    */
   public static final int d(int id) {
      int index = id - 23;
      if (A[0 + index] == 0) {
         y(index, id);
      }

      return index;
   }

   private static void I_2(int id) {
      H_2(id - 23);
   }

   /**
    * Parallel per-slot arrays: a_16 is the state (0 means free), b_10 the target index, c_8 the
    * phase, f_4 a countdown, s_2 the upper limit and t_2 the lower limit.
    */
   private static void P() {
      a_16 = new byte[aq];
      b_10 = new byte[aq];
      c_8 = new byte[aq];
      f_4 = new int[aq];
      s_2 = new short[aq];
      t_2 = new short[aq];
   }

   private static void Q() {
      int slots = aq;

      while (--slots >= 0) {
         if (a_16[slots] != 0) {
            K(slots);
         }
      }

   }

   /**
    * Takes the highest free slot and links it both ways through s_4[target]. Returns -1 when all
    * slots are busy.
    */
   private static int n_3(int state, int target) {
      int slots = aq;

      while (--slots >= 0) {
         if (a_16[slots] == 0) {
            a_16[slots] = (byte)state;
            b_10[slots] = (byte)target;
            s_4[target] = (byte)slots;
            return slots;
         }
      }

      return -1;
   }

   private static void J_2(int index) {
      a_16[index] = 0;
      s_4[b_10[index]] = -1;
   }

   /**
    * Phase 0 raises l_4 by 8 per step up to s_2. State 3 then frees the slot; other states wait 40
    * steps in phase 1 and lower it in phase 2 down to k_5. A true result from j_5 returns to phase
    * 0. Phases 3 to 5 mirror this on k_5 with t_2 and i_5. For example, 100 rising to a limit of
    * 120 takes steps to 108, 116 and 120.
    */
   private static void K(int index) {
      switch (c_8[index]) {
         case 0: {
            int target = d_4(l_4[b_10[index]] + 8, s_2[index]);
            j_5(b_10[index], target);
            if (target == s_2[index]) {
               if (a_16[index] == 3) {
                  J_2(index);
               } else {
                  c_8[index] = 1;
                  f_4[index] = 40;
               }
            }
            break;
         }
         case 1:
            if (--f_4[index] < 0) {
               c_8[index] = 2;
            }
            break;
         case 2: {
            int target = e_2(l_4[b_10[index]] - 8, k_5[b_10[index]]);
            if (j_5(b_10[index], target)) {
               c_8[index] = 0;
               break;
            }

            if (target == k_5[b_10[index]]) {
               J_2(index);
            }
            break;
         }
         case 3: {
            int target = e_2(k_5[b_10[index]] - 8, t_2[index]);
            i_5(b_10[index], target);
            if (target == t_2[index]) {
               if (a_16[index] == 5) {
                  c_8[index] = 4;
                  f_4[index] = 40;
               } else {
                  J_2(index);
               }
            }
            break;
         }
         case 4:
            if (--f_4[index] < 0) {
               c_8[index] = 5;
            }
            break;
         case 5: {
            int target = d_4(k_5[b_10[index]] + 8, s_2[index]);
            if (i_5(b_10[index], target)) {
               c_8[index] = 3;
               break;
            }

            if (target == s_2[index]) {
               J_2(index);
            }
            break;
         }
         default:
            break;
      }

   }

   /**
    * Starts only when the index has no slot and one is free. State 4 begins by lowering, and every
    * other state begins by raising. One step runs at once; if the slot survives that step, c_4(35)
    * is called and true is returned.
    */
   private static boolean e_3(int id, int state) {
      int index = N_2(id);
      int slot;
      if (s_4[index] == -1 && (slot = n_3(state, index)) != -1) {
         c_8[slot] = (byte)(
               state == 4 ? 2 : 0);
         s_2[slot] = n_4[index];
         K(slot);
         if (a_16[slot] != 0) {
            c_4(35);
            return true;
         }
      }

      return false;
   }
}
