package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class __ extends MIDlet {

	private static int D;

	private static int[] p = new int[114];

	private static Image[] a_5 = new Image[38];

	private static final Object[] a_9 = new Object[11];

	private static int E;

	private static final short[][] d = new short[4][];

	private static final byte[][] c = new byte[4][];

	private static final int[] s = {0, 1, 2, 3, 4, 5};

	private static final String[] c_3 = {"Easy", "Medium", "Hard"};

	private static int F;

	private static int G;

	private static int H;

	private static int I;

	private static int J;

	private static int K;

	private static final int[] w = {0, 0, 1, 1, 2, 2, 1, 1};

	private static String[] d_3;

	private static int[] x;

	private static int L;

	private static int M;

	private static String[][] a_12 = new String[8][2];

	private static int N;

	private static String[] f;

	private static int O;

	private static int P;

	private static int Q;

	private static boolean d_4;

	private static int U;

	private static int V;

	private static int W;

	private static int X;

	private static int Y;

	private static int Z;

	private static int aa;

	public static int c_4;

	public static int d_5;

	public static int e_2;

	public static String[] a_13;

	public static int f_2;

	private static void D() {
		// Each meter grows by 5% of its scale per call, at least 1, and d_4 caps it at its target;
		// with x_2 = 200, X rises by 10 per call. Phase 9 has no case, so the sequence stops
		// there.
		switch (V) {
			// phase 0: short delay before the first meter
			case 0:
				if (++W < 12) {
					break ;
				}
				V = 1;
				break ;

			// phase 1: animate meter A toward q_2, advancing on completion
			case 1:
				X = d_4(X + e_2(5 * x_2 / 100, 1), q_2);
				if (X < q_2) {
					break ;
				}
				c_4(59);
				W = 0;
				V = 2;
				break ;

			// phases 2, 4, 6, 8: short pauses between meters
			case 2:
			// fall through
			case 4:
			// fall through
			case 6:
			// fall through
			case 8:
				if (++W < 12) {
					break ;
				}
				V++;
				break ;

			// phase 3: animate meter B
			case 3:
				Y = d_4(Y + e_2(5 * w_2 / 100, 1), r_2);
				if (Y < r_2) {
					break ;
				}
				c_4(59);
				W = 0;
				V = 4;
				break ;

			// phase 5: animate meter C
			case 5:
				Z = d_4(Z + e_2(5 * z_2 / 100, 1), s_3);
				if (Z < s_3) {
					break ;
				}
				c_4(59);
				W = 0;
				V = 6;
				break ;

			// phase 7: animate meter D
			case 7:
				aa = d_4(aa + e_2(5 * m / 100, 1), m);
				if (aa < m) {
					break ;
				}
				c_4(59);
				W = 0;
				V = 8;
				break ;
		}
	}

	private static boolean i_3(int stage) {
		X = q_2;
		Y = r_2;
		Z = s_3;
		aa = m;
		o(stage, 11);
		return true;
	}

	private static void a_12(String msg, int width, int height) {
		__.d_5 = width;
		// load font
		c_4 = s(45);
		// split the text into lines that fit the width
		a_13 = a(b(msg, c_4, width), '\n');
		// clip the height to the lesser of the given and the natural text height
		e_2 = d_4(height, a_13.length * p(c_4));
	}

	/**
	 * f_2 is a 16.16 line position: the high half is the first line drawn, and the low half shifts
	 * the text up by that fraction of a line. For example, 0x28000 starts at line 2, half a line
	 * higher. Negative line indices are skipped, which lets text start below the top.
	 */
	private static void b(Graphics g, int x, int y) {
		g.setClip(x, y, d_5, e_2);
		// compute y of top line, adjusted for any fractional part of the scroll position
		int lineY = y - ((f_2 & 0xffff) * p(c_4)) / 0x10000;
		// draw remaining lines
		for (int i = f_2 >> 16; i < a_13.length && lineY < y + e_2; i++) {
			if (i >= 0 && a_13[i] != null) {
				// draw line
				a(c_4, g, a_13[i], x, lineY, 20);
			}
			// increment line y
			lineY += p(c_4);
		}
		g.setClip(0, 0, 128, 160);
	}

	/**
	 * The blend factor runs from 0 at the middle of the box to 0x10000 at its edges and is capped
	 * there; with e_2 = 40, a line at the top gives 20 * 0x10000 / 20 = 0x10000.
	 */
	private static void c(Graphics g, int x, int y) {
		g.setClip(x, y, d_5, e_2);
		// compute y of top line, adjusted for any fractional part of the scroll position
		int lineY = y - ((f_2 & 0xffff) * p(c_4)) / 0x10000;
		// draw remaining lines
		for (int i = f_2 >> 16; i < a_13.length && lineY < y + e_2; i++) {
			if (i >= 0 && a_13[i] != null) {
				// blend the colour by the line's distance from the middle of the text box
				g.setColor(j(16777215, 0, d_4((K(lineY - y - e_2 / 2) * 0x10000) / (e_2 / 2), 0x10000)));
				// draw line
				a(c_4, g, a_13[i], x, lineY, 20);
			}
			// increment line y
			lineY += p(c_4);
		}
		g.setClip(0, 0, 128, 160);
	}

	// --------------------------------------------------
	// Text drawing and layout helpers
	// --------------------------------------------------
	private static int c() {
		return a_13.length;
	}

	private static int d() {
		return e_2 / p(c_4);
	}

	private static void C_2(int offset) {
		__.f_2 = offset;
	}

	// keypad key code for a letter (ABC -> '2', ..., WXYZ -> '9')
	private static final int a(char c) {
		// Only uppercase letters map. For example, 'J' gives 50 + 9 / 3 = 53, the code of '5', and
		// 'S' gives 55 + 3 / 4 = 55, the code of '7'.
		return c >= 'W' ? 57 : c >= 'P' ? 55 + (c - 80) / 4 : 50 + (c - 65) / 3;
	}

	// --------------------------------------------------
	// Cheat code matcher
	// --------------------------------------------------
	private static final String[] g = {"JUDGEDREDD", "TELEPORTER", "KEYMASTER", "GERONIMO", "WARPNOW"};

	private static final String[] h_2 = {"Invulnerability", "All levels", "All keys", "Full weapons", "Level complete"};

	private static final boolean[] b_8 = new boolean[2];

	private static final int[] z = new int[5];

	private static int ab = -1;

	private static int ac;

	/**
	 * Each code keeps its own progress in z, so one key press can advance several codes at once.
	 * Keys are compared as keypad digit codes, so any letter on the same key counts.
	 */
	private static void D_2(int ch) {
		int i = 5;
		// check input against all cheat codes
		while (--i >= 0) {
			// if input matches next char in cheat
			if (a(g[i].charAt(z[i])) == ch) {
				// advance progress; if at end of code
				if (++z[i] == g[i].length()) {
					// reset progress
					z[i] = 0;
					// toggle the cheat or run its action, depending on cheat index
					if ((i < 2) ? k_3(i) : j_3(i)) {
						// store index of cheat and set message timer
						ab = i;
						// The message stays up for 12 calls of i(Graphics), one decrement per
						// call.
						ac = 12;
					}
				}
			// input doesn't match; go back to start of code
			} else {
				// A mismatched key is not tried again as the code's first character, so the code
				// restarts with the next key.
				z[i] = 0;
			}
		}
	}

	private static void i(Graphics g) {
		// if message is active
		if (ac > 0) {
			// decrement timer
			ac--;
			e_5();
			// clear the screen
			a(g, 0, 0, 128, 160, 0);
			// draw cheat name
			StringBuffer buffer = new StringBuffer(h_2[ab]);
			// if cheat is first 2, append on/off
			if (ab < 2) {
				buffer.append(' ').append(b_8[ab] ? "on" : "off");
			}
			g.setColor(16777215);
			a(s(45), g, buffer.toString(), 64, 80, 65);
		}
	}

	public static final boolean a_13(int cheatIndex) {
		return b_8[cheatIndex];
	}

	private static final boolean j_3(int cheatIndex) {
		// only works in game state 2
		if (f() == 2) {
			// cheatIndex == 2 -> KEYMASTER
			if (cheatIndex == 2) {
				d_8(3);
				return true;
			// cheatIndex == 3 -> GERONIMO
			} else if (cheatIndex == 3) {
				aA();
				return true;
			// WARPNOW
			} else {
				d_5();
				return true;
			}
		}
		return false;
	}

	/**
	 * Only a true return makes D_2 show the message, so a toggle refused outside state 2 stays
	 * silent.
	 */
	private static final boolean k_3(int i) {
		// "All levels" works at any time
		if (i == 1) {
			b_8[i] = !b_8[i];
			return true;
		}
		// the other toggle only works in game state 2
		if (f() == 2) {
			b_8[i] = !b_8[i];
			return true;
		}
		return false;
	}

	// --------------------------------------------------
	// Loading screen and event queue
	// --------------------------------------------------
	private static int ad;

	private static String c_5;

	private static int[] A = new int[32];

	private static int ae;

	private static int af;

	private static int ag;

	private static int ah;

	private static void E_2(int count) {
		while (--count >= 0) {
			F_2(0);
		}
	}

	/**
	 * A and its two indices form a 32-slot ring buffer, with af as the write index and ae as the
	 * read index. With 32 events pending, af catches up to ae and the queue reads as empty, so at
	 * most 31 events may be pending.
	 */
	private static void F_2(int event) {
		A[af] = event;
		af = (af + 1) % 32;
		ag = 0;
		// Each enqueue restarts the progress count and measures the backlog by wrapping; for
		// example, ae = 30 and af = 2 give h(-28, 0, 32) = 4.
		ah = h(af - ae, 0, 32);
		f(1);
	}

	private static void E() {
		F();
	}

	private static final void F() {
		if (ae != af) {
			G_2(A[ae]);
			ag++;
			ae = (ae + 1) % 32;
		}
		// queue drained
		if (ae == af) {
			f(2);
		}
	}

	private static void j(Graphics g) {
		// compute width of the filled part of the load bar, in pixels
		int value = (ah > 0) ? (((ag + 1) * 98) / ah) : 0;
		// loading mode 0
		if (ad == 0) {
			// clear background and draw load bar
			a(g, 0, 0, 128, 160, 0);
			a(g, 15, 139, 98, 6, value, 5657671, 11054486, 7697252, 0);
		// loading mode 1
		} else {
			// draw background
			a(g, 0, 0, 128, 160, 16777215);
			// draw icon
			a(m(0), g, 64, 80, 3);
			// draw load bar
			a(g, 15, 139, 98, 6, value, 491968, 7785976, 173033, 16777215);
		}
		// if current status message is active, print it
		if (c_5 != null) {
			a(g, c_5, 80);
		}
	}

	/**
	 * The high half selects the handler; for example, 196613 (0x30005) has high half 0x30000 and
	 * calls c(5). Values below 65536 other than 0, 1 and 2 go to k().
	 */
	private static final void G_2(int argument) {
		// event 0 does nothing
		if (argument != 0) {
			// high half selects the handler, low half is its argument
			if ((argument & -65536) == 65536) {
				m(argument & 65535);
			} else if ((argument & -65536) == 131072) {
				z(argument & 65535);
			} else if ((argument & -65536) == 196608) {
				c(argument & 65535);
			} else if ((argument & -65536) == 262144) {
				s(argument & 65535);
			} else if ((argument & -65536) == 393216) {
				N(argument & 65535);
			} else if ((argument & -65536) == 458752) {
				Y(argument & 65535);
			} else if ((argument & -65536) == 327680) {
				D(argument & 65535);
			} else if (argument == 1) {
				N();
				ae();
			} else if (argument == 2) {
				h(0);
				a_9(14, 204);
			} else {
				k();
			}
		}
	}

	private static final void G() {
		H_2(-1);
		h(1);
		h(2);
		n_2(7);
		n_2(8);
		n_2(9);
	}

	private static void H() {
		// enter loading mode 1 & clear text
		ad = 1;
		c_5 = null;
		// queue 12 empty events
		E_2(12);

		F_2(1);
		// With the 12 empty events ahead of these two, ah becomes 14, so the bar moves before the
		// real work runs.
		F_2(2);
	}

	private static void a_14(int i, boolean flag) {
		// reset resources and stop the music
		G();
		// run garbage collection
		System.gc();
		// enter loading mode 0 with status text for level index i
		ad = 0;
		c_5 = b_9(i);
		M(i);

		if (flag) {

			av();
		}
		// queue event 3
		F_2(3);
	}

	private static void I() {
		// reset resources and stop the music
		G();
		// run garbage collection
		System.gc();
		// enter loading mode 0 with no status text
		ad = 0;
		c_5 = null;

		av();

		// queue event 3
		F_2(3);
	}

	// --------------------------------------------------
	// Stream and resource reading
	// --------------------------------------------------
	private static byte[] a_15(InputStream is) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[256];
			int n;
			while ((n = is.read(buf, 0, 256)) > 0) {
				bos.write(buf, 0, n);
			}
			return bos.toByteArray();
		} catch (Throwable t) {
			throw rethrow$(t);
		}
	}

	private static final InputStream a_16(String name) {
		return i_2.getClass().getResourceAsStream(name);
	}

	/**
	 * The pack starts with a table of 4-byte entries, each an unsigned 16-bit offset from the file
	 * start and then an unsigned 16-bit length. Chunks must therefore start within the first 65535
	 * bytes and be at most 65535 bytes long.
	 */
	private static final byte[] a(String packPath, int index) {
		try {
			DataInputStream dis = new DataInputStream(a_16(packPath));
			// skip ahead to appropriate index in table of contents
			dis.skip(index << 2);
			// read offset of the chunk
			int pos = dis.readUnsignedShort();
			// read its length
			int blobLen = dis.readUnsignedShort();
			// skip to beginning of the chunk
			dis.skip(pos - (index << 2) - 4);
			// The table read has already consumed (index << 2) + 4 bytes; for example, index 3
			// with offset 100 skips 100 - 16 = 84 more.
			byte[] data = new byte[blobLen];
			dis.readFully(data);
			dis.close();
			return data;
		} catch (Throwable t) {
			throw rethrow$(t);
		}
	}

	private static InputStream a_17(int index) {
		// get a description of the resource
		String desc;
		if ((desc = i_2[index]).indexOf(':') != -1) {
			return new ByteArrayInputStream(a_18(index));
		} else {
			return a_16(desc);
		}
	}

	/**
	 * A description "name:n" names chunk n of pack file name, and one without ':' is a resource
	 * path. Any failure yields null rather than an exception.
	 */
	private static byte[] a_18(int index) {
		try {
			// get a description of the resource
			String desc;
			// if there is a data offset in the description
			if ((desc = i_2[index]).indexOf(':') != -1) {
				return a(desc.substring(0, desc.indexOf(':')),
						Integer.parseInt(desc.substring(desc.indexOf(':') + 1)));
			} else {
				InputStream is = a_17(index);
				byte[] data = a_15(is);
				is.close();
				return data;
			}
		} catch (Exception e) {
			return null;
		}
	}

	// --------------------------------------------------
	// Sound and music output
	// --------------------------------------------------
	private static int ai = -1;

	private static int aj = -1;

	public static boolean a_14;

	public static boolean b_9;

	public static boolean c_6;

	private static void w(int id, int channel) {
		if (channel == 45) {
			a(id, 64, 1, 8);
			return;
		}

		byte[] head = a_18(64);
		a(id, 6, 0, 0, a_18(65), head);
	}

	/**
	 * A request made while music is on and a track is set is dropped, not delayed. Otherwise it
	 * plays only when a_14 is set, and either way the request is cleared.
	 */
	private static void J() {
		// if there's a new track to be played
		if (aj != -1) {
			// if music is playing
			if (ai != -1 && b_9) {
				// clear without playing
				aj = -1;
				return;
			}
			// if sound is on, start requested track
			if (a_14) {
				k_2(z(aj));
			}
			// clear
			aj = -1;
		}
	}

	public static final void c_3() {
		// if music is on, play the current track
		if (ai != -1 && b_9) {
			i(z(ai), -1);
		// otherwise stop it
		} else if (ai != -1) {
			l_2(z(ai));
		}
	}

	public static final void d_3() {
		// if vibration is on
		if (c_6) {
			o_2(100);
		}
	}

	public static final void c_4(int index) {
		// if no track is playing or music is off
		if (ai == -1 || !b_9) {
			// flag the track to be played
			__.aj = index;
		}
	}

	/**
	 * ai keeps the requested track even when music is off, so c_3 can start it once music is
	 * switched on.
	 */
	private static void H_2(int index) {
		// if another track is playing when requesting -1 or a different track
		if (ai != -1 && index != ai) {
			// set it to stop
			l_2(z(ai));
		}
		// if the track isn't changing, return early
		if (ai == index) {
			return;
		}
		// set state to new track/-1
		ai = index;
		// if -1 was passed, just return early
		if (ai == -1) {
			return;
		}
		if (!b_9) {
			return;
		}
		// play the new track
		i(z(ai), -1);
	}

	// --------------------------------------------------
	// Settings persistence
	// --------------------------------------------------
	private static void K() {
		a_14 = !a_14;
	}

	private static void L() {
		b_9 = !b_9;
		b();
		c_3();
	}

	private static void M() {
		// flip vibrate flag
		c_6 = !c_6;
	}

	/**
	 * The defaults are set first, so a missing store or a short record keeps them for any field
	 * not read. Fields must be read in the order O writes them.
	 */
	private static void N() {
		a_14 = true;
		b_9 = true;
		c_6 = false;

		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore("SettingsStore", false);
			// read settings at index 1
			byte[] data = rs.getRecord(1);
			rs.closeRecordStore();
			// restore settings
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
			a_14 = dis.readBoolean();
			b_9 = dis.readBoolean();
			c_6 = dis.readBoolean();
		} catch (Exception e) {
			// If the open itself failed, rs is still null, and the resulting NullPointerException
			// is swallowed here.
			try {
				rs.closeRecordStore();
			} catch (Exception e2) {
			}
		}
	}

	private static void O() {
		RecordStore rs = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			dos.writeBoolean(a_14);
			dos.writeBoolean(b_9);
			dos.writeBoolean(c_6);
			dos.close();
			byte[] data = bos.toByteArray();

			rs = RecordStore.openRecordStore("SettingsStore", true);
			// set if record already exists
			if (rs.getNumRecords() >= 1) {
				rs.setRecord(1, data, 0, data.length);
			// otherwise add
			} else {
				rs.addRecord(data, 0, data.length);
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			try {
				rs.closeRecordStore();
			} catch (Exception e2) {
			}
		}
	}

	// --------------------------------------------------
	// Numeric and math helpers
	// --------------------------------------------------
	private static Random a_15 = new Random();

	private static int K(int i) {
		return i < 0 ? -i : i;
	}

	public static final int d_4(int a, int b) {
		return a < b ? a : b;
	}

	private static int f(int a, int b, int c) {
		return d_4(d_4(a, b), c);
	}

	public static final int e_2(int a, int b) {
		return a > b ? a : b;
	}

	private static int g(int a, int b, int c) {
		return e_2(e_2(a, b), c);
	}

	/**
	 * Returns {@code x} wrapped into the range {@code [lo, hi)}.
	 */
	private static int h(int x, int lo, int hi) {
		int range = hi - lo;
		// Java's % keeps the sign of the dividend, so a negative remainder is moved up by one
		// range; for example, h(-3, 0, 32) = 29. hi must exceed lo.
		int result = lo + (x - lo) % range;
		return (result < lo) ? result + range : result;
	}

	public static final int b(int x, int lo, int hi) {
		return (x < lo) ? lo : (x > hi) ? hi : x;
	}

	private static boolean a_19(int x, int lo, int hi) {
		return x >= lo && x <= hi;
	}

	public static final int f_3(int lo, int hi) {
		// The remainder lies strictly between -(hi - lo) and hi - lo, so its absolute value gives
		// results from lo to hi - 1. Equal lo and hi divide by zero.
		return lo + K(a_15.nextInt() % (hi - lo));
	}

	/*
		integer square root, found bit by bit
	*/
	private static int L(int x) {
		// Each bit from 32768 down is kept while r * r stays at or below x, so the result is at
		// most 65535; for example, L(50) = 7.
		int r = 0;
		int e = 32768;
		do {
			if ((r ^= e) * r > x) {
				r ^= e;
			}
		} while ((e >>= 1) != 0);
		return r;
	}

	// --------------------------------------------------
	// Stream decoding helpers
	// --------------------------------------------------
	private static int a(DataInputStream dis) {
		try {
			int v = 0;
			int read;
			// Values are read as big-endian groups of 7 bits, with the high bit marking that
			// another byte follows; bytes 0x81 0x05 give (1 << 7) | 5 = 133.
			do {
				read = dis.read();
				v = v << 7 | read & 127;
			} while ((read & 128) != 0);
			return v;
		} catch (Throwable t) {
			throw rethrow$(t);
		}
	}

	private static b[] a(b[] a, int size) {
		b[] result = new b[size];
		System.arraycopy(a, 0, result, 0, d_4(a.length, size));
		return result;
	}

	// --------------------------------------------------
	// Formatting helpers
	// --------------------------------------------------
	private static String a_20(int ticks) {
		// 83 ms per tick
		ticks *= 83;
		// For example, 723 ticks are 60009 ms, which gives 1 minute and 0 seconds.
		int min = ticks / 1000 / 60;
		int sec = (ticks / 1000) % 60;
		return a(Integer.toString(min), 2, '0') + ":" + a(Integer.toString(sec), 2, '0');
	}

	private static int i(int a, int b, int t) {
		// t is a 16.16 fraction. Both factors are shifted right by 8 to keep the product in int
		// range, at the cost of their low 8 bits; a = 0, b = 65536 and t = 32768 give 256 * 128 =
		// 32768, the midpoint.
		return a + ((b - a) >> 8) * (t >> 8);
	}

	// --------------------------------------------------
	// Sprite loading
	// --------------------------------------------------
	private static final int[] B = new int[24];

	private static final short[][] e_3 = new short[6][];

	private static final int[][] c_7 = new int[6][];

	public static final int[] e_4 = new int[6];

	/**
	 * Stream layout is: frame count, two 16-bit values for B[6 + i] and B[12 + i], the short
	 * table, 4 shorts per frame (width, height, two more), a 32-bit offset per frame, one int read
	 * and discarded, then width * height pixel bytes per frame.
	 */
	private static final void c(int i, InputStream in) {
		try {
			// read 16-bit number of frames
			DataInputStream dis = new DataInputStream(in);
			int frameCount = dis.readUnsignedShort();
			// read 16-bit value to index 6 + i
			B[6 + i] = dis.readUnsignedShort();
			// read 16-bit value to index 12 + i
			B[12 + i] = dis.readUnsignedShort();

			// allocate frame header array, 4 shorts per frame
			e_3[i] = new short[frameCount << 2];
			int[] offsets = new int[frameCount];
			// read the short table and store its handle
			short[] data = a_5(dis);
			e_4[i] = a(data);
			// read header data into array
			for (int j = 0; j < e_3[i].length; j++) {
				e_3[i][j] = dis.readShort();
			}
			// read offset data into array
			for (int j = 0; j < frameCount; j++) {
				offsets[j] = dis.readInt();
			}
			// skip an integer
			dis.readInt();
			c_7[i] = new int[frameCount];
			// read each frame's pixels
			for (int j = 0; j < frameCount; j++) {
				// read width & height
				short width = e_3[i][(j << 2) + 0];
				short height = e_3[i][(j << 2) + 1];
				// read pixel data into array of size width * height
				byte[] frameData = new byte[width * height];
				dis.readFully(frameData);
				c_7[i][j] = a(width, height, frameData);
			}
		} catch (Throwable t) {
			throw rethrow$(t);
		}
	}

	public static final int g_3(int i, int j) {
		// fourth header value of frame j
		return e_3[i][(j << 2) + 3];
	}

	private static final void x(int i, int entry) {
		try {
			InputStream in = a_17(entry);
			B[0 + i] = a(in);
			c(i, in);
			in.close();
		} catch (Exception e) {
			return ;
		}
	}

	/**
	 * The slot must be loaded, since c_7[i] is used without a check.
	 */
	private static void I_2(int i) {
		B[0 + i] = 0;
		e_3[i] = null;

		U(e_4[i]);
		e_4[i] = -1;

		for (int j = 0; j < c_7[i].length; j++) {
			W(c_7[i][j]);
		}
		c_7[i] = null;
	}

	public static final int h_4(int spriteIdx, int frame) {
		return c_7[spriteIdx][frame];
	}

	/**
	 * Ids 35 to 40 map to slots 0 to 5. A zero B[index] marks the slot unloaded, so the first call
	 * loads it and later calls reuse it.
	 */
	public static final int d(int id) {
		int index = id - 35;
		if (B[0 + index] == 0) {
			x(index, id);
		}
		return index;
	}

	private static void J_2(int i) {
		I_2(i - 35);
	}

	private static int ak = 8;

	public static byte[] a_16;

	public static byte[] b_10;

	public static byte[] c_8;

	public static int[] f_3;

	private static short[] s_2;

	private static short[] t_2;

	private static void P() {
		a_16 = new byte[ak];
		b_10 = new byte[ak];
		c_8 = new byte[ak];
		f_3 = new int[ak];
		s_2 = new short[ak];
		t_2 = new short[ak];
	}

	private static void Q() {
		int i = ak;
		while (--i >= 0) {
			if (a_16[i] != 0) {
				L_2(i);
			}
		}
	}

	/**
	 * A nonzero a_16 entry marks a used slot, so slotIdx 0 cannot be stored. The search runs from
	 * the highest slot down and returns -1 when all ak slots are taken. entityId must stay within
	 * 0..127 to survive the byte round trip that K_2 relies on.
	 */
	private static int n_3(int slotIdx, int entityId) {
		int i = ak;
		while (--i >= 0) {
			if (a_16[i] == 0) {
				a_16[i] = (byte)slotIdx;
				b_10[i] = (byte)entityId;
				s_4[entityId] = (byte)i;
				return i;
			}
		}
		return -1;
	}

	private static void K_2(int slotIdx) {
		a_16[slotIdx] = 0;
		s_4[b_10[slotIdx]] = -1;
	}

	private static DataInputStream a_17;

	public static final int[] g_3 = new int[3];

	public static int i_3;

	public static final int[] h_4 = new int[12];

	public static short[][] a_18;

	public static int[][] a_19;

	public static int j;

	public static int k;

	public static b a_20;

	public static int m;

	public static int o;

	public static int q_2;

	public static int r_2;

	public static int s_3;

	public static int[] j_3;

	public static int[] k_3;

	public static int[] l_2;

	public static final int[] n_2 = new int[3];

	public static final int[] o_2 = new int[3];

	public static int w_2;

	public static int x_2;

	private static boolean e_5;

	public static short[] d_8;

	private static int av;

	private static int[] D_2 = new int[22];

	private static int[] E_2 = new int[22];

	private static int[] F_2 = new int[22];

	public static byte[] n_3;

	public static byte[] s_4;

	public static int z_2;

	private static int aA;

	private static final int[] G_2 = {1048576, 786432, 786432, 1048576};

	private static final int[] H_2 = {786432, 524288, 262144, 917504};

	private static final int[] I_2 = {10, 8, 50, 40};

	private static final int[] J_2 = {1, 2, 1, 4};

	private static final int[] K_2 = {2, 5, 1, 3};

	private static final int[] L_2 = {2, 5, 1, 4};

	public static int C_2;
}
