/*
 * Runs up to eight screen slots. v_2 holds each slot's screen type, with 0 meaning free, and d_2
 * holds the target that the slot reports its result to through o, m_3 and l. Each creator method
 * claims a slot with G and resets the static state for its type. Four switch methods then route
 * drawing, key presses, soft-button presses and updates to the handler for the slot's type. Apart
 * from the slot arrays, each type's state sits in single static fields, so every slot of the same
 * type shares it. A type 3 slot can hold one child slot in y and hands keys, updates and soft
 * buttons to that child.
 */
package unnamed;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class __ extends MIDlet {
   private static int D;
   private static int[] p = new int[114];
   public static int[] a_6 = new int[8];
   private static final Font[] a_8 = new Font[2];
   private static final byte[] v = new byte[11];
   private static final Object[] a_9 = new Object[11];
   private static int E;
   private static final short[][] d = new short[4][];
   private static final byte[][] c = new byte[4][];
   public static final int[] b_3 = new int[]{10, 2, 3, 1, 1};
   public static final int[] c_2 = new int[]{1, 2, 1, 13, 3};
   private static final int[] r = new int[30];
   private static final String[] b_4 = new String[]{"Resume", "New Game", "Settings", "Help", "Credits", "Exit"};
   private static final int[] s = new int[]{0, 1, 2, 3, 4, 5};
   private static final int[] t = new int[]{41, 42, 43};
   private static final int[] u = new int[]{97, 98, 99};
   private static int F;
   private static int G;
   private static int H;
   private static int I;
   public static int a_10;
   private static int J;
   private static int K;
   /**
    * Screen type of each slot: 0 marks a free slot, and 1 to 7 pick the handlers in the four
    * dispatch switches.
    */
   private static final int[] v_2 = new int[8];
   /**
    * Result target of each slot, which o forwards together with the result value. G resets it to
    * -1 and the creators overwrite it right after claiming.
    */
   public static final int[] d_2 = new int[8];
   /**
    * Frame table for the wheel sprite, indexed by M % 8, so the sequence repeats every eight
    * updates.
    */
   private static final int[] w = new int[]{0, 0, 1, 1, 2, 2, 1, 1};
   private static String a_11;
   private static String[] d_3;
   private static int[] x;
   /**
    * Wheel cursor index. b_5 chases L << 16, so the cursor moves at once and the drawing follows
    * over several updates.
    */
   private static int L;
   private static int M;
   /**
    * Displayed wheel position in 16.16 fixed point: 65536 per entry, so entry 3 at rest is 196608.
    */
   public static int b_5;
   /**
    * Soft-button labels for each slot. Index 0 is drawn with side 4 (left corner) and index 1 with
    * side 8 (right corner); null hides the button.
    */
   private static String[][] a_12 = new String[8][2];
   /**
    * Value sent through o when the matching soft button is pressed, or -1 for none.
    */
   private static int[][] b_6 = new int[8][2];
   /**
    * Child slot held by each container slot, or -1.
    */
   private static int[] y = new int[8];
   private static String b_7;
   /**
    * Fade counter of the container screen. It counts up once per update, and at 12 or more the
    * fade is over and input is accepted.
    */
   private static int N;
   private static String[] e;
   private static String[] f;
   private static int O;
   /**
    * First visible line of the paged text, which the up and down keys move.
    */
   private static int P;
   /**
    * Drawn scroll offset in 16.16, which B moves toward P << 16.
    */
   private static int Q;
   /**
    * Whether the current page needs the scrollbar, set by z_2 when d() is below c().
    */
   private static boolean d_4;
   /**
    * Update count since the paged screen opened. It drives the header and text blend, which is
    * complete after 12 updates.
    */
   private static int R;
   private static int S;
   /**
    * Scroll offset of the scrolling text in 16.16. It starts negative so the text enters from
    * below its drawing origin.
    */
   private static int T;
   /**
    * Fade counter of the fading screen, starting at 12 when no fade is wanted.
    */
   private static int U;
   /**
    * Reveal step of the debriefing. Each threshold from 1 to 7 adds one label or value, and 11
    * shows everything.
    */
   private static int V;
   private static int W;
   private static int X;
   private static int Y;
   private static int Z;
   private static int aa;
   public static int c_4;
   public static int d_5;
   public static int e_2;
   public static int f_2;
   private static final String[] g = new String[]{"JUDGEDREDD", "TELEPORTER", "KEYMASTER", "GERONIMO", "WARPNOW"};
   private static final int[] z = new int[5];
   private static int ad;
   private static int[] A = new int[32];
   private static int ag;
   private static final int[] B = new int[24];
   public static int[] f_3;
   private static short[] t_2;
   public static int g_2;
   public static int h_3;
   public static int i_3;
   public static int[][] a_19;
   public static int j;
   private static int[] C = new int[2];
   public static int l;
   public static b a_20;
   public static int m;
   public static int n;
   public static int o;
   public static int u_2;
   public static b c_9;
   public static int w_2;
   public static int x_2;
   private static int ax;
   public static byte[] m_3;
   public static int y_2;
   public static int z_2;
   public static int A_2;
   public static int B_2;
   public static int C_2;

   private static void m_3(int target, int value) {
      l(target, value);
   }

   // Draws a soft-key icon; bit 8 of the anchor aligns it to the right edge, bit 0x20 to the bottom.
   private static final void a(Graphics g, int icon, int left, int bottom, int anchor) {
      int id = D(10);
      int h = B(id);
      // Bit 8 puts the icon B(id) plus a 2-pixel margin to the left of the given x; otherwise it
      // sits 2 pixels to the right.
      if ((anchor & 8) != 0) {
         left -= 2 + h;
      } else {
         left += 2;
      }

      if ((anchor & 32) != 0) {
         bottom -= 2;
      }

      // The vertical position subtracts C(id), so the given y stays the icon's lower edge.
      b(id, g, E(icon), left, bottom - C(id));
   }

   private static void a(Graphics g, int icon, String label, int side) {
      // Anchor 40 combines bits 8 and 32, placing the icon at the bottom-right corner (128, 160).
      // Anchor 36 places it at the bottom-left corner. Any other side draws nothing.
      if (side == 8) {
         a(g, icon, 128, 160, 40);
      } else if (side == 4) {
         a(g, icon, 0, 160, 36);
      }
   }

   private static void a_8(int left, int top, int value) {
      I = value;
      J = left;
      K = top;
      a_10 = 12;
   }

   public static final void a_9(int left, int top) {
      a_8(left, top, f_3(0, 1));
   }

   /**
    * Draws a filled panel with a four-ring border. Ring k lies k+1 pixels outside the box and
    * takes colors[k], so the first color touches the fill and the last is 4 pixels out.
    */
   private static void b(Graphics g, int left, int top, int width, int height) {
      g.setColor(3359778);
      g.fillRect(left, top, width, height);
      int[] colors = new int[]{0, 7829350, 3355426, 11184793};

      for(int k = 0; k < colors.length; ++k) {
         g.setColor(colors[k]);
         g.drawLine(left, top - k - 1, left + width - 1, top - k - 1);
         g.drawLine(left, top + height + k, left + width - 1, top + height + k);
         g.drawLine(left - k - 1, top, left - k - 1, top + height - 1);
         g.drawLine(left + width + k, top, left + width + k, top + height - 1);
      }

      // corner pieces
      int id = D(7);
      int size = B(id);
      // Corner frames 0 to 3 are placed 6 pixels outside each corner. The right and bottom ones
      // are shifted back by size so they end 6 pixels past the edge.
      b(id, g, 0, left - 6, top - 6);
      b(id, g, 1, left + width - size + 6, top - 6);
      b(id, g, 2, left - 6, top + height - size + 6);
      b(id, g, 3, left + width - size + 6, top + height - size + 6);
   }

   /**
    * Title strip: a panel 120 pixels wide at x = 4, as tall as the font, with white text centred
    * at x = 64.
    */
   private static void a(Graphics g, String text, int top) {
      int font = s(45);
      b(g, 4, top, 120, p(font));
      g.setColor(16777215);
      a(font, g, text, 64, top, 17);
   }

   private static void c(Graphics g) {
      a(m(1), g, 64, 0, 17);
   }

   /**
    * Draws a bevelled progress bar. backColor covers the full width, then fillColor covers the
    * first filled pixels. lightColor draws a two-pixel rim at the top and left and one-pixel lines
    * at the bottom and right. darkColor draws the inner bottom and right edges.
    */
   private static void a(Graphics g, int left, int top, int width, int height, int filled, int lightColor, int darkColor, int fillColor, int backColor) {
      g.setColor(backColor);
      g.fillRect(left, top, width, height);
      g.setColor(fillColor);
      g.fillRect(left, top, filled, height);
      int barHeight = height - 1;
      int barWidth = width - 1;
      g.setColor(lightColor);
      g.drawLine(left, top - 2, left + barWidth, top - 2);
      g.drawLine(left, top - 1, left + barWidth + 1, top - 1);
      g.drawLine(left, top + barHeight + 1, left + barWidth, top + barHeight + 1);
      g.drawLine(left - 1, top - 1, left - 1, top + barHeight);
      g.drawLine(left - 2, top, left - 2, top + barHeight - 1);
      g.drawLine(left + barWidth + 2, top, left + barWidth + 2, top + barHeight);
      g.setColor(darkColor);
      g.drawLine(left, top + barHeight, left + barWidth, top + barHeight);
      g.drawLine(left + barWidth + 1, top, left + barWidth + 1, top + barHeight);
   }

   // Claims a free screen slot of the given type; returns -1 when all slots are in use.
   private static int G(int type) {
      int i = 8;

      // Scans from slot 7 down to 0 and takes the first free one. If every slot is taken, the loop
      // exits with i at -1.
      while(--i >= 0) {
         if (v_2[i] == 0) {
            v_2[i] = type;
            d_2[i] = -1;
            break;
         }
      }

      return i;
   }

   private static void t_2(int slot) {
      // Freeing a container also frees its child first, so no child stays claimed after its parent
      // is gone.
      if (v_2[slot] == 3) {
         x_2(slot);
      }

      v_2[slot] = 0;
   }

   private static void a(int slot, Graphics g) {
      // Draw dispatch keyed on the slot's type. Free slots and unknown types draw nothing.
      switch(v_2[slot]) {
      case 1:
         d(g);
         return;
      case 2:
         b(slot, g);
         return;
      case 3:
         c(slot, g);
         return;
      case 4:
         e(g);
         return;
      case 5:
         g(g);
         return;
      case 6:
         f(g);
         return;
      case 7:
         h(g);
         break;
      default:
         break;
      }

   }

   private static void n(int slot, int key) {
      // Key dispatch. Type 7 ignores which key was pressed and only advances its reveal.
      switch(v_2[slot]) {
      case 1:
         v_2(key);
         return;
      case 2:
         q(slot, key);
         return;
      case 3:
         r(slot, key);
         return;
      case 4:
         t(slot, key);
         return;
      case 5:
         v(slot, key);
         return;
      case 6:
         u(slot, key);
         return;
      case 7:
         B_2(slot);
         break;
      default:
         break;
      }

   }

   private static boolean b_4(int slot, int button) {
      // Soft-button dispatch. It returns true when the press was used, and false for type 4 and
      // free slots, so a container then falls back to its own button value.
      switch(v_2[slot]) {
      case 1:
         return a_11();
      case 2:
         return c_2(slot, button);
      case 3:
         return d_2(slot, button);
      case 5:
         return h_3(slot);
      case 6:
         return g_2(slot);
      case 7:
         return i_3(slot);
      default:
         return false;
      }
   }

   /**
    * Update dispatch, one step of animation for the slot's screen.
    */
   private static void u_2(int slot) {
      switch(v_2[slot]) {
      case 1:
         y();
         return;
      case 2:
         z();
         return;
      case 3:
         y_2(slot);
         return;
      case 4:
         B();
         return;
      case 5:
         C();
         return;
      case 6:
         A_2(slot);
         return;
      case 7:
         D();
         break;
      default:
         break;
      }

   }

   /**
    * Reports a result: sends value to the target this slot was created with.
    */
   private static void o(int slot, int value) {
      m_3(d_2[slot], value);
   }

   private static int a_10() {
      return G(1);
   }

   private static void d(Graphics g) {
      m(g);
   }

   private static void y() {
      Q();
      ag();
      ad();
   }

   private static void v_2(int key) {
      // Keys whose code has bit 512 set go to ax. All other keys go to c_9.
      if ((a_2.a(key) & 512) != 0) {
         ax();
         return;
      }

      c_9.a_7(key);
   }

   private static boolean a_11() {
      a_9(14, 205);
      return true;
   }

   /**
    * Creates the wheel screen. The shared wheel state is cleared first, so titles, entries and
    * position from an earlier wheel do not leak in. Entries must then be set through a before the
    * screen is drawn.
    */
   private static int H(int target) {
      a_11 = null;
      d_3 = null;
      x = null;
      L = 0;
      b_5 = 0;
      M = 0;
      int slot = G(2);
      d_2[slot] = target;
      return slot;
   }

   private static void b(String text) {
      a_11 = text;
   }

   private static void a(String[] names, int[] values) {
      d_3 = names;
      x = values;
   }

   private static void w_2(int index) {
      // Jumps without animation: b_5 is set straight to the new cursor, so b_5() returns 0 and
      // selection is allowed at once.
      L = b(index, 0, x.length - 1);
      b_5 = L << 16;
   }

   private static void p(int slot, int value) {
      // Searches from the end, so with duplicate values the last match wins. If nothing matches,
      // the cursor stays put.
      int i = x.length;

      while(--i >= 0) {
         if (x[i] == value) {
            w_2(i);
            break;
         }
      }

   }

   // Places one entry on the rotating wheel according to its fixed-point position.
   private static final void a(Graphics g, int index, int pos) {
      // pos - b_5 gives the entry's distance from the current wheel position. Adding 65536 and
      // halving maps the entry at the current position to 32768.
      int angle = e(-1966080, 1966080, (pos - b_5 + 65536) / 2);
      // The pivot is (64, 240), below the 160-pixel screen, and the radius is 118. The >> 16 drops
      // the 16 fractional bits of the product.
      int left = 64 + (118 * a_6(angle) >> 16);
      int top = 240 - (118 * b_3(angle) >> 16);
      int id = D(9);
      b(id, g, F(x[h(index, 0, x.length)]), left - B(id) / 2, top - C(id) / 2);
   }

   private static void b(int slot, Graphics g) {
      if (a_11 != null) {
         a(g, a_11, 53);
      }

      // Draws four neighbours, from one before the current entry to two after it. Their positions
      // are one entry (65536) apart, so they slide smoothly while b_5 is between entries.
      int index = h(b_5 >> 16, 0, x.length);
      int id = D(8);
      b(id, g, w[M % 8], 64 - B(id) / 2, 122 - C(id) / 2);
      a(g, index - 1, u(b_5 - 65536));
      a(g, index, u(b_5));
      a(g, index + 1, u(b_5 + 65536));
      a(g, index + 2, u(b_5 + 131072));
      int font = s(45);
      // The name is grey while the wheel turns, red when f_2 rejects the value (c_2 refuses
      // those), and white otherwise.
      if (b_5() != 0) {
         g.setColor(11184793);
      } else if (f_2(x[index])) {
         g.setColor(16711680);
      } else {
         g.setColor(16777215);
      }

      a(font, g, d_3[index], 64, 80, 17);
      if (a_10 == 0) {
         a(g, 12, "Select", 4);
      }

   }

   private static void q(int slot, int key) {
      int k = a_2.a(key);
      if (k == 16) {
         // Selection is accepted only once the wheel has settled on L. Left and right just move L,
         // and z animates toward it.
         if (b_5() == 0) {
            c_2(slot, 0);
            return;
         }
      } else if (k == 4) {
         --L;
      } else if (k == 8) {
         ++L;
      }

   }

   private static boolean c_2(int slot, int button) {
      if (button == 0) {
         // Accepted values play sound 59 and are sent to the target. Rejected ones play 55 and
         // return false.
         int value = x[h(L, 0, x.length)];
         if (!f_2(value)) {
            c_4(59);
            o(slot, value);
            return true;
         }

         c_4(55);
      }

      return false;
   }

   // Direction the wheel still has to turn to reach the cursor: 1, -1 or 0 when settled.
   private static int b_5() {
      int distance = b_5 - (L << 16);
      if (distance < 0) {
         return 1;
      } else {
         return distance > 0 ? -1 : 0;
      }
   }

   private static void z() {
      ++M;
      // Moves 10878 per update toward the cursor, so one entry of 65536 takes about six updates.
      // Once a_19 reports that the step reached the target band, b_5 snaps to exactly L << 16 so
      // b_5() reads 0.
      if (b_5() != 0) {
         boolean reached = false;
         if (b_5() == 1) {
            b_5 += 10878;
            reached = a_19(b_5, L << 16, (L << 16) + 10878);
         } else if (b_5() == -1) {
            b_5 -= 10878;
            reached = a_19(b_5, (L << 16) - 10878, L << 16);
         }

         if (reached) {
            b_5 = L << 16;
         }
      }

   }

   /**
    * Creates a container with no child, no title and no buttons. N starts at 12, so there is no
    * fade unless A is called.
    */
   private static int I(int target) {
      int slot = G(3);
      a_12[slot][1] = null;
      a_12[slot][0] = null;
      b_6[slot][1] = -1;
      b_6[slot][0] = -1;
      y[slot] = -1;
      b_7 = null;
      N = 12;
      d_2[slot] = target;
      return slot;
   }

   private static void A() {
      N = 0;
   }

   private static void c(String text) {
      b_7 = text;
   }

   private static void x_2(int slot) {
      if (y[slot] != -1) {
         t_2(y[slot]);
         y[slot] = -1;
      }

   }

   private static void c(int slot, Graphics g) {
      a(m(2), g, 0, 0, 20);
      c(g);
      if (b_7 != null) {
         a(g, b_7, 4);
      }

      if (y[slot] != -1) {
         a(y[slot], g);
      }

      // During the fade the soft buttons are not drawn, and the child is drawn under the overlay.
      if (N < 12) {
         a(g, 0, 12 - N, 12);
         return;
      }

      if (a_10 == 0) {
         if (a_12[slot][0] != null) {
            a(g, b_6[slot][0], a_12[slot][0], 4);
         }

         if (a_12[slot][1] != null) {
            a(g, b_6[slot][1], a_12[slot][1], 8);
         }
      }

   }

   private static void r(int slot, int key) {
      // Keys are held back from the child until the fade has finished.
      if (N >= 12 && y[slot] != -1) {
         n(y[slot], key);
      }

   }

   private static void y_2(int slot) {
      if (y[slot] != -1) {
         u_2(y[slot]);
      }

      // N keeps counting past 12. The checks use only N >= 12, so the count never needs a reset.
      ++N;
   }

   private static boolean d_2(int slot, int button) {
      if (N >= 12) {
         // The child gets the button first. Only if it does not use the press is this slot's own
         // button value reported. The method returns true even during the fade, so presses are
         // swallowed there.
         if (y[slot] != -1 && b_4(y[slot], button)) {
            return true;
         }

         if (b_6[slot][button] != -1) {
            o(slot, b_6[slot][button]);
         }
      }

      return true;
   }

   private static void a(int slot, int button, String text, int value) {
      a_12[slot][button] = text;
      b_6[slot][button] = value;
   }

   private static void s(int slot, int child) {
      // Setting a new child frees the previous one, so each container owns at most one child slot.
      if (y[slot] != -1) {
         t_2(y[slot]);
         y[slot] = -1;
      }

      y[slot] = child;
   }

   private static int a(String[] titles, String[] pages) {
      int slot = G(4);
      e = titles;
      f = pages;
      R = 0;
      z_2(0);
      return slot;
   }

   /**
    * Opens a page at the top with no scroll animation. The text is laid out 112 pixels wide and
    * 100 pixels tall minus one header line. If d() is then below c(), it is laid out again 6
    * pixels narrower, matching the 6 pixels that e adds to the panel for the scrollbar.
    */
   private static void z_2(int page) {
      O = page;
      Q = 0;
      P = 0;
      int lineHeight = p(c_4);
      a_12(f[page], 112, 100 - lineHeight);
      d_4 = d() < c();
      if (d_4) {
         // narrower text to leave room for the scrollbar
         a_12(f[page], 106, 100 - lineHeight);
      }

   }

   private static void e(Graphics g) {
      int header = f.length > 1 ? p(c_4) : 0;
      // Centres the panel in the area that starts at y = 32 and is 108 tall. For example, a
      // 12-pixel header and e_2 = 60 give 32 + (108 - 12 - 60 - 8) / 2 = 46.
      int top = 32 + (108 - header - e_2 - 8) / 2;
      b(g, 4, top, d_5 + 8 + (d_4 ? 6 : 0), e_2 + 8 + header);
      top += 4;
      if (f.length > 1) {
         // R * 65536 / 12 reaches 65536 after 12 updates, ending the blend of the header colour
         // from the panel colour.
         g.setColor(j(3359778, 16777215, b(R * 65536 / 12, 0, 65536)));
         a(c_4, g, "< " + e[O] + " >", 8, top, 20);
         top += header;
      }

      g.setColor(j(3359778, 11184793, b(R * 65536 / 12, 0, 65536)));
      C_2(Q);
      b(g, 8, top);
      if (d_4) {
         // The thumb covers the share of the text area from P to P + d() out of c(), scaled to the
         // text height e_2.
         int start = P * e_2 / c();
         int end = (P + d()) * e_2 / c();
         g.setColor(11184793);
         g.fillRoundRect(8 + d_5 + 2, top, 4, e_2, 4, 4);
         g.setColor(16777215);
         g.fillRoundRect(8 + d_5 + 2, top + start, 4, end - start, 4, 4);
      }

   }

   private static void B() {
      ++R;
      // Moves a quarter line (16384) per update. 16384 divides 65536 evenly, so Q lands exactly on
      // P << 16 and does not oscillate.
      if (Q < P << 16) {
         Q += 16384;
      } else if (Q > P << 16) {
         Q -= 16384;
      }

   }

   private static void t(int slot, int key) {
      int k = a_2.a(key);
      // Left and right change the page through h, which resets the scroll. Up and down scroll only
      // when the page has a scrollbar, with P bounded to 0 through c() - d().
      if (k == 4) {
         z_2(h(O - 1, 0, f.length));
      } else if (k == 8) {
         z_2(h(O + 1, 0, f.length));
      } else if (k == 1) {
         if (d_4) {
            P = b(P - 1, 0, c() - d());
         }
      } else if (k == 2) {
         if (d_4) {
            P = b(P + 1, 0, c() - d());
         }
      }

   }

   private static int b(int target, String text) {
      int slot = G(6);
      a_12(text, 112, 76);
      // The unary minus applies before the shift, so T starts at -(d() << 16).
      T = -d() << 16;
      S = 0;
      d_2[slot] = target;
      return slot;
   }

   private static void f(Graphics g) {
      a(g, 0, 0, 128, 160, 0);
      c(g);
      C_2(T);
      c(g, 8, 64);
      if (S < 12) {
         a(g, 0, 12 - S, 12);
         return;
      }

      if (a_10 == 0) {
         a(g, 11, "Next", 4);
      }

   }

   private static void u(int slot, int key) {
      // The select key (code bit 16) skips the scroll and reports 11 at once.
      if ((a_2.a(key) & 16) != 0) {
         g_2(slot);
      }

   }

   private static void A_2(int slot) {
      ++S;
      // Scrolling starts after 12 updates and moves 5461 per update, about one line (65536) every
      // 12 updates. Once T reaches c() lines, the screen ends itself with value 11.
      if (S >= 12) {
         T += 5461;
         if (T >= c() << 16) {
            g_2(slot);
         }
      }

   }

   private static boolean g_2(int slot) {
      o(slot, 11);
      return true;
   }

   private static int a(int target, boolean fadeIn) {
      int slot = G(5);
      d_2[slot] = target;
      // A fading screen starts at 0 and needs 12 updates. Otherwise U starts at 12, so input is
      // accepted from the first update.
      U = fadeIn ? 0 : 12;
      return slot;
   }

   private static void g(Graphics g) {
      a(m(2), g, 0, 0, 20);
      if (U < 12) {
         a(g, 0, 12 - U, 12);
      }

      c(g);
      s(45);
      // blinking prompt once the fade has finished
      if (b_6() && U / 4 % 2 != 0) {
         a(g, 11, "Next", 4);
      }

   }

   private static void v(int slot, int key) {
      // Select is ignored until the fade completes. The soft button in h_3 reports 11 without that
      // check.
      if (b_6() && (a_2.a(key) & 16) != 0) {
         o(slot, 11);
      }

   }

   private static void C() {
      ++U;
   }

   private static boolean h_3(int slot) {
      o(slot, 11);
      return true;
   }

   private static boolean b_6() {
      return U >= 12;
   }

   private static int J(int target) {
      int slot = G(7);
      d_2[slot] = target;
      V = 0;
      W = 0;
      aa = 0;
      Z = 0;
      Y = 0;
      X = 0;
      return slot;
   }

   private static void h(Graphics g) {
      a(g, 0, 0, 128, 160, 0);
      a(g, "Debriefing", 4);
      int font = s(45);
      // The bar fill is scaled to the 98-pixel bar while the label uses percent. For example, X =
      // 3 of x_2 = 4 fills 73 pixels and shows 75%. A zero total gives 0 and avoids division by
      // zero.
      int kpct = x_2 > 0 ? X * 98 / x_2 : 0;
      int kpctR = x_2 > 0 ? X * 100 / x_2 : 0;
      int ipct = w_2 > 0 ? Y * 98 / w_2 : 0;
      int ipctR = w_2 > 0 ? Y * 100 / w_2 : 0;
      int spct = z_2 > 0 ? Z * 98 / z_2 : 0;
      int spctR = z_2 > 0 ? Z * 100 / z_2 : 0;
      // Rows are 19 pixels apart. Kills sits at 37, and row advances after each value label, so
      // Items lands at 56, Secrets at 75 and Time at 94.
      int row = 37;
      int barHeight = p(font);
      b(g, 4, 32, 120, 108);
      if (V >= 1) {
         a(g, 15, 37, 98, barHeight, kpct, 5657671, 11054486, 16711680, 0);
         row += 0;
         g.setColor(14078658);
         a(font, g, "Kills", 15, 37, 20);
      }

      if (V >= 2) {
         g.setColor(14078658);
         a(font, g, Integer.toString(kpctR) + "%", 113, 37, 24);
         row += 19;
      }

      if (V >= 3) {
         a(g, 15, row + 0, 98, barHeight, ipct, 5657671, 11054486, 16711680, 0);
         row += 0;
         g.setColor(14078658);
         a(font, g, "Items", 15, row, 20);
      }

      if (V >= 4) {
         g.setColor(14078658);
         a(font, g, Integer.toString(ipctR) + "%", 113, row, 24);
         row += 19;
      }

      if (V >= 5) {
         a(g, 15, row + 0, 98, barHeight, spct, 5657671, 11054486, 16711680, 0);
         row += 0;
         g.setColor(14078658);
         a(font, g, "Secrets", 15, row, 20);
      }

      if (V >= 6) {
         g.setColor(14078658);
         a(font, g, Integer.toString(spctR) + "%", 113, row, 24);
         row += 19;
      }

      if (V >= 7) {
         g.setColor(14078658);
         a(font, g, "Time", 15, row, 20);
         a(font, g, a_20(aa), 113, row, 24);
      }

      // Before the first reveal step, only the fade overlay driven by W is drawn and the soft key
      // stays hidden.
      if (V == 0) {
         a(g, 0, 12 - W, 12);
         return;
      }

      if (a_10 == 0) {
         a(g, 11, "Next", 4);
      }

   }

   // First key press reveals all rows at once, the second one leaves the screen.
   private static void B_2(int slot) {
      if (V != 11) {
         V = 11;
         return;
      }

      i_3(slot);
   }
}
