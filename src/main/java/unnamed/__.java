/*
 * A MIDlet that keeps all game-wide state in static fields and routes lifecycle, paint, tick and
 * key calls by the state value J; only states 1 and 2 do anything. The first start builds a_2,
 * runs w and H, shows it and calls a on it; later starts reshow it and call d. Image slots keep
 * header, width and height in p with a stride of 22, and hold either a decoded Image in a_5 or
 * 4444 pixel data in d. Font slots keep flag, spacing, baseline and bitmap handle in a_6 with a
 * stride of 2, and hold either a system Font in a_8 or bitmap width data in a_7 and b_2; text code
 * branches on the flag, where -1 means system and -2 means bitmap.
 */
package unnamed;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class __ extends MIDlet {

	/**
	 * Set by the constructor so that static code such as j can reach the MIDlet instance and call
	 * destroyApp on it.
	 */
	public static __ a_3;
	/**
	 * Null until the first x0 call creates it; pauseApp and destroyApp check it for null before
	 * use.
	 */
	public static a_2 a_4;

	/**
	 * State selector read by every dispatcher; values other than 1 and 2 make paint, tick and key
	 * handling do nothing. Written only through f.
	 */
	private static int J;

	// IMAGE_DATA
	// HEADER = 0
	// WIDTH = 22
	// HEIGHT = 44
	private static int[] p = new int[66];
	/**
	 * Decoded image per slot; e and g set an entry back to null once the slot holds pixel data or
	 * is freed.
	 */
	private static Image[] a_5 = new Image[22];
	/**
	 * Per-slot 4444 pixel arrays, filled by e and drawn with a row stride equal to the slot width.
	 */
	private static short[][] d = new short[22][];

	// FONT_DATA
	// FLAG = 0
	// SPACING = 2
	// BASELINE = 4
	// BITMAP = 6
	public static int[] a_6 = new int[8];
	/**
	 * Bitmap font tables per font slot; a(int,char) reads a character's width as the byte at the
	 * offset that b returns.
	 */
	private static final byte[][] a_7 = new byte[2][];
	/**
	 * Maps a character code minus 32 to a table offset; a null map means the offset equals the
	 * code minus 32.
	 */
	private static final byte[][] b_2 = new byte[2][];

	/**
	 * System fonts per font slot, used only while the slot flag is -1.
	 */
	private static final Font[] a_8 = new Font[2];

	// Quarter sine wave in 16.16 fixed point.
	private static final int[] q = {0, 1608, 3215, 4821, 6423, 8022, 9616, 11204, 12785, 14359, 15923, 17479, 19024,
			20557, 22078, 23586, 25079, 26557, 28020, 29465, 30893, 32302, 33692, 35061, 36409, 37736, 39039, 40319,
			41575, 42806, 44011, 45189, 46340, 47464, 48558, 49624, 50660, 51665, 52639, 53581, 54491, 55368, 56212,
			57022, 57797, 58538, 59243, 59913, 60547, 61144, 61705, 62228, 62714, 63162, 63571, 63943, 64276, 64571,
			64826, 65043, 65220, 65358, 65457, 65516, 65536};
	private static final byte[] v = new byte[11];
	private static final Object[] a_9 = new Object[11];

	private static int K;

	private static final short[][] e = new short[2][];
	private static final byte[][] c = new byte[2][];

	/**
	 * Has one element, so the bitmap font setup can store a length only for resId 5, since it
	 * writes to index resId - 5.
	 */
	public static final int[] b_3 = {10};
	public static final int[] c_2 = {1};
	private static final int[] r = new int[6];

	private static final String[] b_4 = {
		"Resume", "New Game", "Settings", "Help", "Credits", "Exit"
	};

	private static final int[] s = {
		0, 1, 2, 3, 4, 5
	};
	private static final int[] t = {
		41, 42, 43
	};
	private static final String[] c_3 = {
		"Easy", "Medium", "Hard"
	};
	private static final int[] u = {
		97, 98, 99
	};
	private static int L;
	private static int M;
	private static int N;
	private static int O;
	public static int a_10;
	private static int P;
	private static int Q;
	private static final int[] v_2 = new int[8];
	public static final int[] d_2 = new int[8];
	private static String a_11;
	private static String[] d_3;

	private static int[] w;

	private static int R;
	private static int S;
	public static int b_5;
	private static String[][] a_12 = new String[8][2];
	private static int[][] b_6 = new int[8][2];
	private static int[] x = new int[8];
	private static String b_7;
	private static int T;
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
	private static int ac;
	private static int ad;
	private static int ae;
	private static int af;
	private static int ag;

	public static int c_4;
	public static int d_5;
	public static int e_3;
	public static String[] a_13;
	public static int f_2;
	private static final String[] g = {
		"JUDGEDREDD", "TELEPORTER", "KEYMASTER", "GERONIMO", "WARPNOW"
	};
	private static final String[] h_2 = {
		"Invulnerability",
		"All levels",
		"All keys",
		"Full weapons",
		"Level complete"
	};
	private static final boolean[] b_8 = new boolean[2];
	private static final int[] y = new int[5];

	private static int ah = -1;

	private static int ai;
	private static int aj;
	private static String c_5;
	private static int[] z = new int[32];

	private static int ak;
	private static int al;
	private static int am;
	private static int an;
	private static final String[] i_2 = {"/a:6", "/a:11", "/a:7", "/a:8", "/a:0", "/a:5", "/b:0", "/b:1", "/b:5",
			"/b:6", "/b:7", "/b:8", "/b:9", "/b:10", "/b:11", "/b:12", "/b:13", "/b:14", "/b:2", "/b:3", "/b:4", "/a:9",
			"/a:1", "/c:2", "/c:0", "/c:1", "/c:3", "/a:10", "/a:2", "", "", "/d:0", "/d:1", "/d:2", "/e:11", "/e:1",
			"/e:3", "/e:4", "/e:5", "/e:0", "/e:9", "/e:6", "/e:8", "/e:7", "/e:2", "/a:4", "/a:3"};
	private static int ao = -1;
	private static int ap = -1;

	public static boolean a_14;

	public static boolean b_9;
	public static boolean c_6;

	private static Random a_15 = new Random();
	private static final int[] A = new int[16];
	private static final short[][] f_3 = new short[4][];
	private static final int[][] c_7 = new int[4][];
	public static final int[] e_4 = new int[4];

	private static int aq = 8;
	public static byte[] a_16;
	public static byte[] b_10;
	public static byte[] c_8;
	public static int[] f_4;
	private static short[] s_2;
	private static short[] t_2;
	public static int g_2;
	private static DataInputStream a_17;

	public static final int[] g_3 = new int[3];
	public static int h_3;
	public static int i_3;
	public static final int[] h_4 = new int[12];
	public static final int[] i_4 = new int[12];
	public static short[][] a_18;
	public static short[][] b_11;
	public static int[][] a_19;
	public static byte[] d_6;
	public static int j;
	public static int k;
	private static int[] B = new int[2];
	private static int ar;
	private static int as;
	private static int at;
	private static int au;
	public static int l;
	public static b a_20;
	private static final String[] j_2 = {"Bunkers", "Citadel", "Headquarters"};
	private static final String[] k_2 = {"Your goal is to infiltrate the outer bunker system and make your way to the Citadel, which houses the entrance to the Core.",
			null, "The final try upon you. Find entrance to the main console to overload power circuits.\n\nGood Luck!"};
	private static int av;
	public static int m;
	public static int n;
	public static int o;
	public static int p_2;
	public static int q_2;
	public static int r_2;
	public static int s_3;
	public static int t_3;
	private static b d_7;
	public static b b_12;
	public static int u_2;
	public static int[] j_3;
	public static short[] a_21;
	public static int[] k_3;
	public static int[] l_2;
	public static int[] m_2;
	public static final int[] n_2 = new int[3];
	public static final int[] o_2 = new int[3];
	public static b c_9;
	public static b[] a_22;
	public static int v_3;
	public static int w_2;
	public static int x_2;
	private static b[] b_13;
	public static short[][] c_10 = new short[17][];
	private static short[][] g_4;
	private static short[][] h_5;
	public static short[] b_14;
	private static int aw;
	private static int ax;
	private static int ay;
	private static int az;
	public static int y_2 = 2;
	/**
	 * Computed once at class load from y_2 = 2, giving z_2 = 64, A_2 = 224, B_2 = 64 and C = D =
	 * 2097152; changing y_2 later does not update them.
	 */
	public static final int z_2 = 128 / __.y_2;
	public static int A_2 = __.y_2 * 112;
	public static int B_2 = 128 / __.y_2;
	public static int C = 4194304 / __.y_2;
	public static int D = 4194304 / __.y_2;
	private static short[] u_3;
	private static int aA;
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
	private static int[] C_2 = new int[15];
	private static int[] D_2 = new int[15];
	private static int[] E = new int[15];
	private static byte[][] d_9 = new byte[15][];
	public static short[] e_7;
	public static byte[] h_6;
	public static byte[] i_6;
	public static byte[] j_4;
	public static byte[] k_4;
	public static byte[] l_3;
	public static byte[] m_3;
	public static int E_2;
	public static final short[] f_6 = {-4096, -256, -16, -158, -3856};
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
	public static int F;
	public static int G;
	public static short[] o_4;
	public static byte[] t_4;
	public static short[] p_4;
	public static short[] q_4;
	private static byte[] w_3;
	public static int H;
	public static short[] r_4;
	public static byte[] u_4;
	public static boolean[] a_24;
	private static int aE;
	private static int aF;
	private static int aG;
	private static int aH;
	private static int aI;
	private static int aJ;
	private static int aK;
	private static int aL;
	private static int aM;
	private static int aN;
	private static int aO;
	private static int aP;
	private static int aQ;
	private static int aR;
	private static int aS;
	private static int aT;
	private static boolean f_7;
	private static int aU;
	private static final int[] F_2 = {1048576, 786432, 786432, 1048576};
	private static final int[] G_2 = {786432, 524288, 262144, 917504};
	private static final int[] H_2 = {10, 8, 50, 40};
	private static final int[] I = {1, 2, 1, 4};
	private static final int[] J_2 = {2, 5, 1, 3};
	private static final int[] K_2 = {2, 5, 1, 4};
	private static final int[] L_2 = {5, 25, 7, 100};
	private static final int[] M_2 = {10, 50, 100, 20};
	/**
	 * The entries at the same index in N_2 and O_2 always sum to 65536, for example 52428 + 13108.
	 */
	private static final int[] N_2 = {32768, 52428, 32768, 13107};
	private static final int[] O_2 = {32768, 13108, 32768, 52429};
	private static int aV;
	private static int aW;
	private static int aX;
	private static int aY;
	private static int aZ;
	private static int ba;
	public static int I_2;
	private static int[] P_2 = new int[4];

	/**
	 * Publishes the instance in a_3 before any static code needs it.
	 */
	public __() {
		a_3 = this;
	}

	/**
	 * The first call builds and initializes a_4 before showing it, so w and H have run before
	 * a_4.a starts. Later calls only show it again and call d.
	 */
	public void x0() {
		if (a_4 == null) {
			a_4 = new a_2();
			w();
			H();
			Display.getDisplay(this).setCurrent(a_4);
			a_4.a();
			return;
		}
		Display.getDisplay(this).setCurrent(a_4);
		a_4.d();
	}

	/**
	 * Calls the static a_2.c only once a_4 exists, so a pause before the first start does nothing.
	 */
	public void pauseApp() {
		if (a_4 != null)
			a_2.c();
	}

	/**
	 * Runs b, then destroyApp(false), ignoring a state-change refusal, and ends with
	 * iMidlet.fxEnd.
	 */
	private static void j() {
		b();
		try {
			a_3.destroyApp(false);
		} catch (MIDletStateChangeException ex) {
		}
		iMidlet.fxEnd();
	}

	public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		if (a_4 != null)
			a_4.b();
	}

	private static void f(int newState) {
		J = newState;
	}

	/**
	 * Draws the current state first and then always calls j(g), whatever the state.
	 */
	public static final void a(Graphics g) {
		a(g, J);
		j(g);
	}

	/**
	 * State 2 draws through b and state 1 through k; any other state draws nothing here.
	 */
	private static void a(Graphics g, int state0) {
		switch (state0) {
			case 2:
				b(g);
				break;

			case 1:
				k(g);
				break;
		}

	}

	/**
	 * Forwards i only in state 2, calling C_2 before r_2.
	 */
	public static final void a(int i) {
		if (J == 2) {
			C_2(i);
			r_2(i);
		}
	}

	/**
	 * One tick: state 1 runs E; state 2 runs x and then J, in that order.
	 */
	public static final void a() {
		switch (J) {
			case 1:
				E();
				break;

			case 2:
				x();
				J();
				break;
		}

	}

	/**
	 * Key input is handled only in state 2.
	 */
	public static final void b(int keyState) {
		if (J == 2) {
			q_2(keyState);
		}
	}

	/**
	 * Returns a new array of newSize and copies min(old length, newSize) entries from the first
	 * argument, which is the source despite its name. Growing from 8 to 12 keeps 8 values and adds
	 * 4 zeros; shrinking truncates.
	 */
	private static int[] a(int[] dest, int newSize) {
		int[] array;
		System.arraycopy(dest, 0, array = new int[newSize], 0, Math.min(
				dest.length,
				newSize));

		return array;
	}

	/**
	 * Same resize rule for rows of shorts; the slots that are added are null.
	 */
	private static short[][] a(short[][] dest, int newSize) {
		short[][] array;
		System.arraycopy(dest, 0, array = new short[newSize][], 0, Math.min(
				dest.length,
				newSize));

		return array;
	}

	/**
	 * Same resize rule for byte rows; the slots that are added are null.
	 */
	private static byte[][] a(byte[][] dest, int newSize) {
		byte[][] array;
		System.arraycopy(dest, 0, array = new byte[newSize][], 0, Math.min(
				dest.length,
				newSize));

		return array;
	}

	/**
	 * Fills every element with n, from the last to the first, and returns the same array; an empty
	 * array is returned unchanged.
	 */
	private static int[] b(int[] dst, int n) {
		int len = dst.length;
		while (--len >= 0)
			dst[len] = n;
		return dst;
	}

	/**
	 * Draws raw 4444 pixels with the transparency flag set; off selects the first pixel,
	 * scanlength is the row stride, and transform is converted by t.
	 */
	private static void a(Graphics g, short[] full, int off, int scanlength, int x, int y, int width, int height, int transform) {
		DirectUtils.getDirectGraphics(g).drawPixels(
				full,
				true,
				off,
				scanlength,
				x, y,
				width, height,
				t(transform),
				4444);
	}

	/**
	 * Clips to a destination box sized by e and f, then draws the whole image shifted by the
	 * source origin so that only the chosen region shows. For example, srcX 16 and dstX 40 place
	 * the image at 24, which puts source column 16 at 40. The previous clip is restored
	 * afterwards.
	 */
	private static void a(Graphics g, Image img, int srcX, int srcY, int srcW, int srcH, int transform, int dstX, int dstY) {
		DirectGraphics dg;
		if (transform == 0) {
			dg = DirectUtils.getDirectGraphics(g);
			int cx = g.getClipX();
			int cy = g.getClipY();
			int cw = g.getClipWidth();
			int ch = g.getClipHeight();

			g.clipRect(
					dstX, dstY,
					e(srcW, srcH, transform),
					f(srcW, srcH, transform));
			g.drawImage(
					img,
					dstX - srcX, dstY - srcY,
					Graphics.TOP | Graphics.LEFT);
			g.setClip(cx, cy, cw, ch);
		} else {
			dg = DirectUtils.getDirectGraphics(g);
			int cx = g.getClipX();
			int cy = g.getClipY();
			int cw = g.getClipWidth();
			int ch = g.getClipHeight();

			g.clipRect(
					dstX, dstY,
					e(srcW, srcH, transform),
					f(srcW, srcH, transform));
			// A non-zero transform needs the DirectGraphics draw, because plain Graphics.drawImage
			// takes no transform.
			dg.drawImage(img, dstX - srcX, dstY - srcY, Graphics.TOP | Graphics.LEFT, t(transform));
			g.setClip(cx, cy, cw, ch);
		}
	}

	/**
	 * Opaque fill: sets the colour and fills the rectangle.
	 */
	private static void a(Graphics g, int x, int y, int w, int h, int rgb) {
		g.setColor(rgb);
		g.fillRect(x, y, w, h);
	}

	/**
	 * Fill with alpha, since the colour is set as ARGB through DirectGraphics.
	 */
	private static void b(Graphics g, int x, int y, int w, int h, int argb) {
		DirectUtils.getDirectGraphics(g).setARGBColor(argb);
		g.fillRect(x, y, w, h);
	}

	/**
	 * Decodes the bytes into slot id and caches the image size at p[22 + id] and p[44 + id], where
	 * k and l read it.
	 */
	private static final void a(int id, byte[] rawData, int off, int len) {
		a_5[id] = a(rawData, off, len);
		p[22 + id] = a_5[id].getWidth();
		p[44 + id] = a_5[id].getHeight();
	}

	/**
	 * Reads the 4-byte big-endian header into p[id], then rebuilds the full byte buffer with the
	 * header back in front, so the decoder receives the complete data including the signature. For
	 * example, 0x89504E47 becomes the bytes 0x89, 0x50, 0x4E, 0x47; the sign extension from >> 24
	 * is dropped by the byte cast.
	 */
	private static final void a(int id, InputStream is) {
		int header;
		p[0 + id] = header = a(is);

		// Copy the remaining stream data to a buffer and put the header back in front.
		byte[] buffer0 = a_16(is);
		byte[] buffer1 = new byte[4 + buffer0.length];
		System.arraycopy(buffer0, 0, buffer1, 4, buffer0.length);
		buffer1[0] = (byte) ((header & 0xFF000000) >> 24);
		buffer1[1] = (byte) ((header & 0x00FF0000) >> 16);
		buffer1[2] = (byte) ((header & 0x0000FF00) >> 8);
		buffer1[3] = (byte) ((header & 0x000000FF) >> 0);

		a(id, buffer1, 0, buffer1.length);
	}

	/**
	 * Opens the resource, loads it into slot id and closes it; any exception is swallowed, so
	 * callers get no signal that a load failed.
	 */
	private static final void d(int id, int resId) {
		try {
			InputStream is = a_18(resId);
			a(id, is);
			is.close();
		} catch (Exception e) {
		}
	}

	/**
	 * The slot index equals id; unlike m, it loads even if the slot is already filled.
	 */
	private static int j(int id) {
		int index;
		d(index = id - 0, id);
		return index;
	}

	/**
	 * Ignores -1. Resetting the header to 0 marks the slot as empty, so m will reload it on its
	 * next call.
	 */
	private static void g(int id) {
		if (id == -1)
			return;
		p[0 + id] = 0;
		a_5[id] = null;
		d[id] = null;
	}

	// Converts a PNG, JPEG or unknown image into 4444 pixel data.
	private static void e(int id, int format) {
		// Converts only slots whose header is -1 or a PNG or JPEG signature. The image is drawn
		// onto a blank image of the same size, read back as width × height 4444 shorts, and the
		// Image is released. The header is replaced with format, so a_5 must not be used for that
		// slot afterwards.
		int header;
		if ((((header = p[0 + id]) == -1)
				|| (header == 0x89504E47)
				|| (header == 0xFFD8FFE0))
				) {
			int width = p[22 + id];
			int height = p[44 + id];
			Graphics g = DirectUtils.createImage(width, height, 0).getGraphics();
			DirectGraphics dg = DirectUtils.getDirectGraphics(g);
			dg.drawImage(a_5[id], 0, 0, Graphics.TOP | Graphics.LEFT, 0);
			a_5[id] = null;
			d[id] = new short[width * height];
			dg.getPixels(d[id], 0,
					width,
					0, 0, width, height, 4444);
			p[0 + id] = format;
		}
	}

	private static int k(int id) {
		return p[22 + id];
	}

	private static int l(int id) {
		return p[44 + id];
	}

	private static Image a_4(int id) {
		return a_5[id];
	}

	/**
	 * A slot that still holds an Image, marked by the -1, PNG or JPEG header, is drawn directly
	 * with the anchor; any other slot is drawn as a region covering its full width and height.
	 */
	private static void a(int id, Graphics g, int x, int y, int anchor) {
		if ((p[0 + id] == 0x89504E47)
				|| (p[0 + id] == 0xFFD8FFE0)
				|| (p[0 + id] == -1))
			g.drawImage(a_4(id), x, y, anchor);
		else
			a(id, g,
					0, 0, p[22 + id], p[44 + id],
					x, y,
					anchor);
	}

	private static void a(int id, Graphics g, int xSrc, int ySrc, int width, int height, int xDest, int yDest, int anchor) {
		a(id, g, xSrc, ySrc, width, height, 0, xDest, yDest, anchor);
	}

	private static void a(int id, Graphics g,
			int xSrc, int ySrc, int width, int height, int transform, int xDest, int yDest, int anchor) {
		// Slots with header 1095911234 use pixel data: c and d adjust the destination by the
		// anchor using the full slot size, and the start offset is ySrc × width + xSrc, for
		// example 2 × 32 + 4 = 68 for a 32-wide slot. The transform is not passed on, since 0 is
		// used. The Image path uses xDest and yDest without applying the anchor.
		if (p[0 + id] == 1095911234) {
			xDest = c(xDest, p[22 + id], anchor);
			yDest = d(yDest, p[44 + id], anchor);
			a(
					g,
					d[id],
					ySrc * p[22 + id] + xSrc,
					p[22 + id],
					xDest,
					yDest,
					width, height,
					0);
		} else
			a(
					g,
					a_4(id),
					xSrc, ySrc, width, height,
					transform,
					xDest, yDest);
	}

	/**
	 * Lazy load: reads the resource only while the slot header is 0, so repeated calls reuse the
	 * loaded slot.
	 */
	private static int m(int id) {
		int index = id - 0;
		if (p[0 + index] == 0)
			d(index, id);
		return index;
	}

	private static void h(int id) {
		g(id - 0);
	}

	/**
	 * System font slot: spacing is the width of two spaces minus twice the width of one space,
	 * which is the extra gap the font adds between characters. The flag -1 routes all text calls
	 * to Font.
	 */
	private static void a(int id, int face, int style, int size) {
		a_8[id] = Font.getFont(face, style, size);

		a_6[2 + id] = a_8[id].stringWidth("  ") - 2 * a_8[id].charWidth(' ');
		a_6[0 + id] = -1;
		a_6[4 + id] = a_8[id].getBaselinePosition();
	}

	/**
	 * Bitmap font slot: stores spacing, baseline and tables, records font.length in b_3[resId -
	 * 5], takes the bitmap handle from z(resId), and sets the flag to -2.
	 */
	private static void a(int id, int resId,
			int charPadding, int baseline, byte[] font, byte[] indexMap) {
		a_6[2 + id] = charPadding;
		a_6[4 + id] = baseline;
		a_7[id] = font;
		b_2[id] = indexMap;
		b_3[resId - 5] = font.length;
		a_6[6 + id] = z(resId);
		a_6[0 + id] = -2;
	}

	/**
	 * When a_18 returns a stream it is only closed; x builds the font only when a_18 returns null.
	 * Exceptions are swallowed.
	 */
	private static final void f(int id, int resId) {
		try {
			InputStream is;
			if ((is = a_18(resId)) != null)
				is.close();
			else
				x(id, resId);
		} catch (Exception e) {
		}
	}

	/**
	 * Clears the flag to 0 so that s reloads the slot later; a bitmap font also releases its
	 * handle through m_2.
	 */
	private static void i(int id) {
		int flag = a_6[0 + id];
		a_6[0 + id] = 0;
		a_8[id] = null;

		// -2 marks a bitmap font.
		switch (flag) {
			case -2:
				m_2(a_6[6 + id]);
				break;
		}
	}

	/**
	 * Fallback character width for a bitmap font, taken from B on its handle; 0 for any other
	 * flag.
	 */
	private static final int n(int id) {
		switch (a_6[0 + id]) {
			case -2:
				return B(a_6[6 + id]);
		}
		return 0;
	}

	/**
	 * Bitmap font height taken from C on its handle; 0 for any other flag.
	 */
	private static final int o(int id) {
		switch (a_6[0 + id]) {
			case -2:
				return C(a_6[6 + id]);
		}
		return 0;
	}

	/**
	 * A system font measures directly. Without width tables every character counts n(id).
	 * Otherwise the width is the sum of the character widths plus (length − 1) × spacing: "AB"
	 * with widths 5 and 6 and spacing 1 gives 12, and an empty string gives minus the spacing.
	 */
	private static int a(int id, String text) {
		if (a_6[0 + id] == -1)
			return a_8[id].stringWidth(text);
		if (a_7[id] == null)
			return text.length() * n(id);
		int textWidth = (text.length() - 1) * a_6[2 + id];

		int len = text.length();
		while (--len >= 0)
			textWidth += a(id, text.charAt(len));

		return textWidth;
	}

	/**
	 * Characters that do not map to an offset have width 0.
	 */
	private static int a(int id, char c) {
		if (a_6[0 + id] == -1)
			return a_8[id].charWidth(c);
		if (a_7[id] == null)
			return n(id);
		int offset;
		if ((offset = b(id, c)) != -1)
			return a_7[id][offset];
		return 0;
	}

	/**
	 * Line height: the Font height for system fonts, otherwise o.
	 */
	private static int p(int id) {
		if (a_6[0 + id] == -1)
			return a_8[id].getHeight();
		return o(id);
	}

	private static int q(int id) {
		return a_6[2 + id];
	}

	private static int r(int id) {
		return a_6[4 + id];
	}

	/**
	 * Without a map, any character from 32 upward maps to code − 32 with no upper bound, so 'A'
	 * (65) gives 33. With a map, an index outside the map gives -1.
	 */
	private static final int b(int id, char c) {
		int index = c - 32; // The first 32 characters are control, so ignore them.
		if (b_2[id] != null) {
			if ((index >= 0)
					&& (index < b_2[id].length))
				return b_2[id][index];
		} else if (index >= 0)
			return index;
		return -1;
	}

	private static void a(int id, Graphics g, String text, int x, int y, int anchor) {
		if (a_6[0 + id] == -1) {
			// MIDP drawString does not accept VCENTER, so the text is shifted up by half its
			// height and drawn with TOP instead.
			if ((anchor & Graphics.VCENTER) != 0) {
				y -= p(id) >> 1;
				anchor = (anchor & (~Graphics.VCENTER)) | Graphics.TOP;
			}
			g.setFont(a_8[id]);
			g.drawString(text, x, y, anchor);
			return;
		}

		// Bitmap text is placed by hand: RIGHT subtracts the full width and HCENTER subtracts half
		// of it; LEFT and TOP leave the position unchanged.
		if ((anchor & Graphics.RIGHT) != 0)
			x -= a(id, text);
		else if ((anchor & Graphics.HCENTER) != 0)
			x -= a(id, text) >> 1;

		// Apply vertical transformation.
		if ((anchor & Graphics.BOTTOM) != 0)
			y -= p(id);
		else if ((anchor & Graphics.BASELINE) != 0)
			y -= r(id);
		else if ((anchor & Graphics.VCENTER) != 0)
			y -= p(id) >> 1;

		char c;
		int c_idx;
		for (int pos = 0, len = text.length(); pos < len;) {
			c = text.charAt(pos++);
			// Unmapped characters are skipped without advancing, and nothing is drawn unless the
			// flag is -2.
			if ((c_idx = b(id, c)) != -1 && a_6[0 + id] == -2) {
				b(a_6[6 + id], g, c_idx, x, y);

				// Update the horizontal position by the width of the character plus a spacing.
				x += a(id, c) + a_6[2 + id];
			}
		}
	}

	/**
	 * Font ids start at 29, so id 30 is slot 1; the slot loads lazily while its flag is 0.
	 */
	private static int s(int id) {
		int index = id - 29;
		if (a_6[0 + index] == 0)
			f(index, id);
		return index;
	}

	/**
	 * Frees the font slot for a font id, using the same offset of 29.
	 */
	private static void j_2(int id) {
		i(id - 29);
	}

	/**
	 * Builds a big-endian int from 4 bytes starting at pos; the bytes 0x89, 0x50, 0x4E, 0x47 give
	 * 0x89504E47.
	 */
	private static int a(byte[] buffer, int pos) {
		return ((buffer[pos++] & 0xFF) << 24) | ((buffer[pos++] & 0xFF) << 16)
				| ((buffer[pos++] & 0xFF) << 8) | (buffer[pos] & 0xFF);
	}

	/**
	 * At end of stream read() returns -1, which the mask turns into 0xFF, so a short stream yields
	 * 0xFF bytes rather than an error. Any Throwable is passed to rethrow$, and the result is
	 * thrown.
	 */
	private static int a(InputStream is) {
		try {
			return ((is.read() & 0xFF) << 24) | ((is.read() & 0xFF) << 16)
					| ((is.read() & 0xFF) << 8) | (is.read() & 0xFF);
		} catch (Throwable ex) {
			throw rethrow$(ex);
		}
	}

}
