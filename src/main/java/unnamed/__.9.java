/*
 * Loads per-sector line ranges and a symmetric pair bit table from a DataInputStream, then answers
 * geometry queries against map lines and against four planes rebuilt by C. A second part keeps
 * four slot counters in P_2 and enables them through the bitmask aZ. It also runs a tick-driven
 * state machine (aV with countdown aW) that switches the current slot aX to the pending aY, spends
 * counters and applies damage along a ray. The shared flag f_7 makes o redraw the status graphics
 * only after some counter or flag has changed.
 */
package unnamed;
import java.io.DataInputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class __ extends MIDlet {
    public static a_2 a_4;
    private static short[][] d = new short[22][];
    private static final byte[][] a_7 = new byte[2][];
    private static final short[][] e = new short[2][];
    private static final byte[][] c = new byte[2][];
    public static final int[] b_3 = {10};
    private static final int[] s = {0, 1, 2, 3, 4, 5};
    private static final int[] u = {97, 98, 99};
    private static int T;
    private static String[] f;
    private static int ac;
    public static int c_4;
    private static final String[] g = {"JUDGEDREDD", "TELEPORTER", "KEYMASTER", "GERONIMO", "WARPNOW"};
    public static final int[] e_4 = new int[4];
    public static byte[] b_10;
    public static byte[] c_8;
    public static final int[] h_4 = new int[12];
    public static final int[] i_4 = new int[12];
    public static int j;
    public static int k;
    public static int l;
    public static b a_20;
    public static int m;
    public static int n;
    public static int o;
    public static int s_3;
    public static int t_3;
    private static b d_7;
    public static int u_2;
    public static final int[] n_2 = new int[3];
    public static final int[] o_2 = new int[3];
    public static b c_9;
    public static short[][] c_10 = new short[17][];
    public static int B_2 = 128 / __.y_2;
    public static int C = 4194304 / __.y_2;
    private static int aA;
    private static boolean e_5;
    public static byte[] e_6;
    public static short[] c_11;
    public static byte[] g_5;
    public static short[] d_8;
    private static int aB;
    private static int aC;
    private static int aD;
    public static short a_23;
    private static byte[][] d_9 = new byte[15][];
    public static short[] e_7;
    public static byte[] h_6;
    public static byte[] i_6;
    public static byte[] k_4;
    public static byte[] m_3;
    public static final short[] f_6 = {-4096, -256, -16, -158, -3856};
    public static short[] g_6;
    public static short[] h_7;
    public static byte[] n_3;
    public static short[] i_7;
    public static byte[] p_3;
    public static byte[] q_3;
    public static short[] m_4;
    public static short[] o_4;
    public static byte[] t_4;
    public static short[] q_4;
    /**
     * Bit table read by j and queried by a_33; null means no table was present.
     */
    private static byte[] w_3;
    public static int H;
    /**
     * Index of each sector's first line, the running sum of the counts in u_4.
     */
    public static short[] r_4;
    public static byte[] u_4;
    public static boolean[] a_24;
    /**
     * aE through aT hold origins and normals of the four planes that C builds and s_3/t_3 test
     * against.
     */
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
    /**
     * Flag bits set by d_8 and tested by c_9; drawn by o as flags 1 and 2.
     */
    private static int aU;
    private static final int[] F_2 = {1048576, 786432, 786432, 1048576};
    private static final int[] G_2 = {786432, 524288, 262144, 917504};
    private static final int[] H_2 = {10, 8, 50, 40};
    private static final int[] I = {1, 2, 1, 4};
    /**
     * J_2 and K_2 are countdowns for states 3 and 4, L_2 base damage, M_2 counter maxima, N_2/O_2
     * base factor and accuracy weight.
     */
    private static final int[] J_2 = {2, 5, 1, 3};
    private static final int[] K_2 = {2, 5, 1, 4};
    private static final int[] L_2 = {5, 25, 7, 100};
    private static final int[] M_2 = {10, 50, 100, 20};
    private static final int[] N_2 = {32768, 52428, 32768, 13107};
    private static final int[] O_2 = {32768, 13108, 32768, 52429};
    /**
     * aV is the state (0 to 4, 2 idle), aW its tick counter, aX the current slot, aY the pending
     * slot, aZ the enabled-slot mask, ba the refill tick counter.
     */
    private static int aV;
    private static int aW;
    private static int aX;
    private static int aY;
    private static int aZ;
    private static int ba;
    public static int I_2;
    private static int[] P_2 = new int[4];

    /**
     * Picks the line's two vertices in an order flipped by t_4, shifts them by 12 into the point's
     * scale, and returns b's 0 when the point lies strictly on the positive side of the normal
     * (dz, -dx).
     */
    private static int n(int line, int x, int z) {
        int first = d_8[(o_4[line] << 1) + t_4[line]] << 1;
        int second = d_8[(o_4[line] << 1) + (1 - t_4[line])] << 1;
        int firstX = e_7[first] << 12;
        int firstZ = e_7[first + 1] << 12;
        int secondX = e_7[second] << 12;
        return b(x, z, firstX, firstZ, (e_7[second + 1] << 12) - firstZ, firstX - secondX);
    }

    private static void j(DataInputStream stream) {
        try {
            int length;
            // A zero length stores null, so a_33 then reports false for every pair.
            if ((length = stream.readUnsignedShort()) > 0) {
                stream.readFully(w_3 = new byte[length]);
                return;
            }
            w_3 = null;
        } catch (Throwable thrown) {
            // Any IOException leaves unchecked through rethrow$, so callers need no throws clause.
            throw rethrow$(thrown);
        }
    }

    // Bits of a triangular matrix indexed by an unordered pair; a clear bit yields true.
    public static final boolean a_33(int first, int second) {
        if (w_3 == null) {
            return false;
        }
        // The larger index selects the row, so (2,5) and (5,2) share bit 5*6/2+2 = 17, which is
        // byte 2, bit 1.
        int bit = first > second ? first * (first + 1) / 2 + second : second * (second + 1) / 2 + first;
        if ((w_3[bit >> 3] & 1 << (bit & 7)) == 0) {
            return true;
        }
        return false;
    }

    private static void k(DataInputStream stream) {
        try {
            // Per-sector line counts are single signed bytes, and the offsets are summed into a
            // short; for counts 3, 2, 4 the offsets become 0, 3, 5.
            H = stream.readUnsignedShort();
            r_4 = new short[H];
            stream.readFully(u_4 = new byte[H]);
            a_24 = new boolean[H];
            short offset = 0;
            for (int i = 0; i < H; i++) {
                r_4[i] = offset;
                offset += u_4[i];
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Scans the sector's lines in order and returns m_3 of the first line whose h_7 side and c_11
     * entry are both not -1; returns -1 when no line qualifies.
     */
    public static final int i_6(int sector) {
        int line = r_4[sector];
        int count = u_4[sector];
        while (--count >= 0) {
            short side;
            short target;
            if ((side = h_7[line]) != -1 && (target = c_11[(side << 1) + n_3[line]]) != -1) {
                return m_3[target];
            }
            line++;
        }
        return -1;
    }

    private static int a_34(int sector, int x1, int z1, int x2, int z2) {
        // With u_2 at zero no line is ever reported.
        if (u_2 == 0) {
            return -1;
        }
        int line = r_4[sector];
        int count = u_4[sector];
        while (--count >= 0) {
            short start = g_6[line << 1];
            short end = g_6[(line << 1) + 1];
            int startX = e_7[start << 1] << 12;
            int startZ = e_7[(start << 1) + 1] << 12;
            int endX = e_7[end << 1] << 12;
            int endZ = e_7[(end << 1) + 1] << 12;
            // The segment crosses a line when its endpoints get different side codes and the
            // line's endpoints do too; an endpoint exactly on a line gives 2, so touching also
            // counts.
            int sideA = a_35(x1, z1, startX, startZ, endZ - startZ, startX - endX);
            int sideB = a_35(x2, z2, startX, startZ, endZ - startZ, startX - endX);
            int sideC = a_35(startX, startZ, x1, z1, z2 - z1, x1 - x2);
            int sideD = a_35(endX, endZ, x1, z1, z2 - z1, x1 - x2);
            // m_4 must also accept the line; the first accepted crossing in storage order is
            // returned.
            if (sideA != sideB && sideC != sideD && m_4(line)) {
                return line;
            }
            line++;
        }
        return -1;
    }

    /**
     * Writes the sector's vertex box as maxZ, minZ, minX, maxX at bounds[offset..offset+3] in raw
     * vertex units; a sector with no lines writes 0 and -1 for the Z entries from the short casts
     * of MIN_VALUE and MAX_VALUE.
     */
    private static void b(int sector, short[] bounds, int offset) {
        int maxZ = Integer.MIN_VALUE;
        int minZ = Integer.MAX_VALUE;
        int minX = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int line = r_4[sector];
        int count = u_4[sector];
        while (--count >= 0) {
            short start = g_6[line << 1];
            short end = g_6[(line << 1) + 1];
            maxZ = i(maxZ, e_7[(start << 1) + 1], e_7[(end << 1) + 1]);
            minZ = h(minZ, e_7[(start << 1) + 1], e_7[(end << 1) + 1]);
            minX = h(minX, e_7[start << 1], e_7[end << 1]);
            maxX = i(maxX, e_7[start << 1], e_7[end << 1]);
            line++;
        }
        bounds[offset] = (short) maxZ;
        bounds[offset + 1] = (short) minZ;
        bounds[offset + 2] = (short) minX;
        bounds[offset + 3] = (short) maxX;
    }

    // Side of a point against a line: 0 in front, 1 behind, 2 on it.
    private static int a_35(int px, int pz, int ox, int oz, int nx, int nz) {
        long dot;
        // Products are formed in long because shifted coordinates times a normal can exceed int
        // range.
        if ((dot = (long) (px - ox) * nx + (long) (pz - oz) * nz) > 0L) {
            return 0;
        }
        if (dot < 0L) {
            return 1;
        }
        return 2;
    }

    /**
     * Same test as a_35 written as (px-ox)*nx > (oz-pz)*nz, with points on the line merged into 1.
     */
    private static int b(int px, int pz, int ox, int oz, int nx, int nz) {
        if ((long) (px - ox) * nx > (long) (oz - pz) * nz) {
            return 0;
        }
        return 1;
    }

    private static boolean a(int px, int pz, int radius, int x1, int z1, int x2, int z2) {
        int dx = x2 - x1;
        int dz = z2 - z1;
        int relX = px - x1;
        int relZ = pz - z1;
        int length;
        int t;
        // t is the projection of the point onto the segment, bounded to 0..65536. When o_3 gives 0
        // for the direction, t stays 0 and the first endpoint is the nearest point.
        if ((length = o_3(dx, dz)) != 0) {
            t = b(b(a_28(relX, relZ, dx, dz), length), 0, 65536);
        } else {
            t = 0;
        }
        // True when o_3 of the offset from that nearest point is within u(radius).
        if (o_3(px - (x1 + a(t, dx)), pz - (z1 + a(t, dz))) <= u(radius)) {
            return true;
        }
        return false;
    }

    // Fraction along the first segment where it meets the second one, or -65536 when parallel.
    private static int a(int ax1, int az1, int ax2, int az2, int bx1, int bz1, int bx2, int bz2) {
        int denominator;
        // A zero cross product of the two directions means parallel segments, reported by the
        // sentinel -65536.
        if ((denominator = a(bz2 - bz1, ax2 - ax1) - a(bx2 - bx1, az2 - az1)) == 0) {
            return -65536;
        }
        return b(a(bx2 - bx1, az1 - bz1) - a(bz2 - bz1, ax1 - bx1), denominator);
    }

    /**
     * Stores the meeting point in result[0] and result[1] and returns true; on parallel input,
     * result is left untouched.
     */
    private static boolean a(int ax1, int az1, int ax2, int az2, int bx1, int bz1, int bx2, int bz2, int[] result) {
        int t;
        if ((t = a(ax1, az1, ax2, az2, bx1, bz1, bx2, bz2)) == -65536) {
            return false;
        }
        result[0] = ax1 + a(t, ax2 - ax1);
        result[1] = az1 + a(t, az2 - az1);
        return true;
    }

    private static void C(int left, int right) {
        // n_2[1] is not set here, so the transforms use whatever it already holds.
        n_2[0] = 0;
        n_2[2] = 8388;
        b(n_2, i_4, o_2);
        // The first plane passes through the transform of (0, 8388) and faces along i_4[6],
        // i_4[8]. The second plane passes through the transform of (0, 1048576) and faces the
        // opposite way.
        aM = o_2[0];
        aN = o_2[2];
        aO = i_4[6];
        aP = i_4[8];
        n_2[0] = 0;
        n_2[2] = 1048576;
        b(n_2, i_4, o_2);
        aQ = o_2[0];
        aR = o_2[2];
        aS = -i_4[6];
        aT = -i_4[8];
        // Both side planes start at (i_4[9], i_4[11]). Their directions come from c applied to
        // vectors whose z part comes from g with the left and right columns scaled by B_2.
        aI = aE = i_4[9];
        aJ = aF = i_4[11];
        n_2[0] = 65536;
        n_2[2] = g(65536, -65536, 65536 * left / B_2);
        c(n_2, i_4, o_2);
        aG = o_2[0];
        aH = o_2[2];
        n_2[0] = -65536;
        n_2[2] = g(65536, -65536, 65536 - 65536 * right / B_2);
        c(n_2, i_4, o_2);
        aK = o_2[0];
        aL = o_2[2];
    }

    private static int s_3(int x, int z) {
        // Returns one-bit codes (1 or 4 when outside, 2 when inside) so that the codes of several
        // points can be OR-ed; the first plane is checked first.
        if (b(x, z, aM, aN, aO, aP) == 1) {
            return 1;
        }
        if (b(x, z, aQ, aR, aS, aT) == 1) {
            return 4;
        }
        return 2;
    }

    private static int t_3(int x, int z) {
        // Same scheme for the side planes with codes 8, 16 and 32.
        if (b(x, z, aE, aF, aG, aH) == 1) {
            return 8;
        }
        if (b(x, z, aI, aJ, aK, aL) == 1) {
            return 16;
        }
        return 32;
    }

    private static boolean c_8(int x1, int z1, int x2, int z2) {
        int lateral;
        // The OR of the codes is exactly 8 or exactly 16 only when every point is outside the same
        // side plane. For example 8|8 = 8 returns true, while 8|16 = 24 or any 32 falls through.
        if ((((lateral = t_3(x1, z1) | t_3(x2, z2)) & 0x38) != 8 && (lateral & 0x38) != 16 ? 0 : 1) != 0) {
            return true;
        }
        int depth;
        if (((depth = s_3(x1, z1) | s_3(x2, z2)) & 7) != 1 && (depth & 7) != 4) {
            return false;
        }
        return true;
    }

    private static boolean d_7(int x1, int z1, int x2, int z2) {
        int lateral;
        if ((((lateral = t_3(x1, z1) | t_3(x1, z2) | t_3(x2, z1) | t_3(x2, z2)) & 0x38) != 8 && (lateral & 0x38) != 16 ? 0 : 1) != 0) {
            return true;
        }
        int depth;
        // Applies the same rejection to the four corners of the box x1..x2 by z1..z2.
        if (((depth = s_3(x1, z1) | s_3(x1, z2) | s_3(x2, z1) | s_3(x2, z2)) & 7) != 1 && (depth & 7) != 4) {
            return false;
        }
        return true;
    }

    public static final void e_5() {
        f_7 = true;
    }

    private static void o(Graphics graphics) {
        // Draws only after e_5 has requested it, then clears the request so later calls draw
        // nothing until the next change.
        if (f_7) {
            a(m(2), graphics, 0, 112, 20);
            int font;
            a(font = s(30), graphics, a(Integer.toString(c_9.p), 3, '0'), 16, 119, 20);
            // The second number is the current slot's counter from i().
            a(font, graphics, a(Integer.toString(i()), 3, '0'), 88, 119, 20);
            int image;
            int halfWidth = k(image = m(3)) / 2;
            int height = l(image);
            // Flag bits 1 and 2 each show one half of the m(3) image.
            if (c_9(1)) {
                a(image, graphics, 0, 0, halfWidth, height, 55, 117, 20);
            }
            if (c_9(2)) {
                a(image, graphics, halfWidth, 0, halfWidth, height, 65, 117, 20);
            }
            f_7 = false;
        }
    }

    public static final void f_6() {
        aU = 0;
    }

    public static final boolean c_9(int flag) {
        if ((aU & flag) != 0) {
            return true;
        }
        return false;
    }

    public static final void d_8(int flag) {
        aU |= flag;
        e_5();
    }

    private static void aA() {
        // Clears every slot and the state, leaving state 2 idle on slot 0. Then e_6(0) grants and
        // enables slot 0; since aX is already 0, no switch is queued.
        aZ = 0;
        b(P_2, 0);
        e_5();
        I_2 = 0;
        aY = 0;
        aX = 0;
        aV = 2;
        aW = 0;
        e_6(0);
    }

    private static void aB() {
        // 15 sets all four enable bits, and every counter is copied from its maximum.
        aZ = 15;
        System.arraycopy(M_2, 0, P_2, 0, M_2.length);
        e_5();
    }

    public static final void e_6(int slot) {
        // The counter grows first, so a slot that is already enabled only gains its H_2 amount.
        c_10(slot, H_2[slot]);
        if (!d_9(slot)) {
            aZ |= 1 << slot;
            // A newly enabled slot becomes the pending slot only when its index is above the
            // current one; with aX = 1, enabling slot 3 queues it but enabling slot 0 does not.
            if (aX < slot) {
                ac(slot);
            }
        }
    }

    public static final boolean d_9(int slot) {
        if ((aZ & 1 << slot) != 0) {
            return true;
        }
        return false;
    }

    public static final void c_10(int slot, int amount) {
        // The new value is passed through b with bounds 0 and M_2[slot]; e_5 then marks the status
        // graphics for redraw.
        P_2[slot] = b(P_2[slot] + amount, 0, M_2[slot]);
        e_5();
    }

    public static final boolean e_7(int slot) {
        if (P_2[slot] < M_2[slot]) {
            return true;
        }
        return false;
    }

    private static int i() {
        return R_2(aX);
    }

    private static int R_2(int slot) {
        return P_2[slot];
    }

    public static final void g_6() {
        // I_2 is a phase that only advances by 1900544 through e; aE derives its sway from it.
        I_2 = e(I_2 + 1900544);
    }

    private static int o(int slot, int distance, int accuracy) {
        // The tables are indexed by aX and not by slot, so callers pass the current slot; only L_2
        // uses slot.
        int factor = N_2[aX] + a(accuracy, O_2[aX]);
        int falloff = 65536;
        // Past G_2 the 65536 multiplier shrinks by b of the excess over the falloff span F_2 -
        // G_2.
        if (distance > G_2[aX]) {
            falloff -= b(distance - G_2[aX], F_2[aX] - G_2[aX]);
        }
        int damage = L_2[slot] * a(factor, falloff) >> 16;
        // While b.w is positive the result is doubled.
        if (b.w > 0) {
            damage <<= 1;
        }
        return damage;
    }

    public static final void h_7() {
        // Every seventh call, while idle or using a nonzero slot, slot 0's counter gains 1; ba is
        // reset by aD when slot 0 is used.
        if ((aV == 2 || aX != 0) && ++ba > 6) {
            ba = 0;
            c_10(0, 1);
        }
        switch (aV) {
            case 0:
                // In state 0, after 7 ticks the pending slot becomes current and state 1 runs 7
                // more ticks; aE uses aW to offset the drawing in both states.
                if (++aW > 6) {
                    aX = aY;
                    aV = 1;
                    aW = 0;
                }
                break;
            case 1:
                if (++aW > 6) {
                    aV = 2;
                    aW = 0;
                }
                break;
            case 3:
                // aW counts down from J_2 and then from K_2, so state 3 lasts J_2+1 ticks (6 for
                // J_2 = 5) before state 4 and then idle.
                if (--aW < 0) {
                    aW = K_2[aX];
                    aV = 4;
                }
                break;
            case 4:
                if (--aW < 0) {
                    aV = 2;
                    aW = 0;
                }
                break;
            default:
                break;
        }
        // A use is attempted only while idle, with bit 0x10 of a_2.a set and b.b_4() true.
        if (aV == 2 && (a_2.a & 0x10) != 0 && b.b_4()) {
            aD();
        }
    }

    private static boolean q_4(int slot) {
        if (R_2(slot) >= I[slot]) {
            return true;
        }
        return false;
    }

    private static final void aC() {
        b shooter = __.c_9;
        int x = shooter.a_4[0];
        int z = shooter.a_4[2];
        // The ray runs from c_9's position along its facing c_9.f for the current slot's F_2
        // length.
        int reachX = a(F_2[aX], a_7(shooter.f));
        int reachZ = a(F_2[aX], b_3(shooter.f));
        int endX = x + reachX;
        int endZ = z + reachZ;
        b_10(2, 3);
        if (a_23(x, z, endX, endZ) && __.a_20 != null) {
            b target = __.a_20;
            int distance = k_4(x - target.a_4[0], z - target.a_4[2]) - target.c;
            a(target.a_4, h_4, target.b_3);
            // The target is projected into target.b_3; the column screenX and width size come from
            // its depth b_3[2].
            int screenX = b(a(4194304, target.b_3[0]), target.b_3[2]) + 4194304 >> 16;
            int size = b(a(4194304, target.k), target.b_3[2]) >> 16;
            // Accuracy is 65536 at column 64 and falls to 0 when the offset reaches half the
            // width, for example |screenX-64| = size/2.
            int accuracy = b(65536 - 131072 * Math.abs(screenX - 64) / size, 0, 65536);
            int damage;
            if ((damage = o(aX, distance, accuracy)) > 0) {
                target.a(shooter, damage);
            }
        }
    }

    private static void aD() {
        if (aV == 2) {
            // When the counter is short, slot 0 stays put while any other slot triggers a downward
            // search.
            if (q_4(aX)) {
                c_4(40 + aX);
                aW = J_2[aX];
                if (aX == 0) {
                    ba = 0;
                }
                aV = 3;
                // The cost is deducted before aC runs, so the state and counter change even when
                // nothing is hit.
                c_10(aX, -I[aX]);
                aC();
                return;
            }
            if (aX != 0) {
                aF();
            }
        }
    }

    private static void aE() {
        if (!c_9.c_3()) {
            // Frames are paired per slot: index 2*aX for idle and 2*aX+1 during state 3, which
            // also forces tint 255.
            int firing = aV == 3 ? 1 : 0;
            int sheet;
            int frame = h_4(sheet = d(26), (aX << 1) + (firing != 0 ? 1 : 0));
            int tint = firing != 0 ? 255 : q_3[c_9.d] & 0xff;
            // The sway is about 5 pixels; the vertical part uses two thirds of the phase, so the
            // two axes drift apart.
            int swayX = 5 * (65536 + b_3(I_2)) >> 16;
            int swayY = 5 * (65536 + a_7((I_2 + I_2) / 3)) >> 16;
            if (aV == 0) {
                swayX += aW * g_5(frame) / 6;
                swayY += aW * h_6(frame) / 6;
            } else if (aV == 1) {
                swayX += g_5(frame) - aW * g_5(frame) / 6;
                swayY += h_6(frame) - aW * h_6(frame) / 6;
            }
            d(128 - g_5(frame) + swayX, 112 - h_6(frame) + swayY + 0, frame, p_3(e_4[sheet], tint));
        }
    }

    public static final void i_7() {
        int next = __.aY;
        int tries = 4;
        // Tries at most four candidates for one that is enabled and can pay its cost. If none
        // qualifies, the last candidate tried is still passed to ac.
        while (--tries >= 0 && (!d_9(next = j(next + 1, 0, 4)) || !q_4(next))) {
        }
        ac(next);
    }

    private static void aF() {
        int next = __.aY;
        int tries = 4;
        while (--tries >= 0 && (!d_9(next = j(next - 1, 0, 4)) || !q_4(next))) {
        }
        ac(next);
    }

    private static void ac(int slot) {
        // A new pending slot restarts state 0 from any other state, including state 3. When
        // already in state 0, aW keeps its progress.
        if (aX != slot) {
            __.aY = slot;
            if (aV != 0) {
                aV = 0;
                aW = 0;
            }
        }
    }

    private static void a(Graphics graphics, int mode, int step, int steps) {
        if (mode == 0) {
            // Mode 0 fills the whole 128 by 128 area with alpha step*255/steps in the top byte;
            // step 5 of 10 gives 127 << 24.
            b(graphics, 0, 0, 128, 128, step * 255 / steps << 24);
        }
    }

    /**
     * The unchecked cast to the type variable lets a checked Throwable be thrown without a throws
     * clause, and the return type lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
