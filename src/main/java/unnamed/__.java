/*
 * A MIDlet that keeps all game-wide state in static fields and routes lifecycle, paint, tick and
 * key calls by the state value appState; only states 1 and 2 do anything. The first start builds GameCanvas,
 * runs clearActiveScreen and queueStartup, shows it and calls startThread on it; later starts reshow it and call resume. Image slots keep
 * header, width and height in p with a stride of 22, and hold either a decoded Image in a_5 or
 * 4444 pixel data in d. Font slots keep flag, spacing, baseline and bitmap handle in a_6 with a
 * stride of 2, and hold either a system Font in a_8 or bitmap width data in fontCharWidths and fontCharMaps; text code
 * branches on the flag, where -1 means system and -2 means bitmap.
 *
 * Holds the MIDlet's shared static state and helper code. It covers 16.16 fixed-point arithmetic
 * with a table-driven sine, and loading raw ARGB4444 images, tone sounds, frame tables and a
 * one-sheet sprite grid from numbered resources. It also covers text splitting, wrapping and
 * formatting, and the menu screens with their command dispatcher. Each loader turns a resource
 * number into a slot by subtracting a fixed base (34 for sounds, 27 for frame tables, 5 for the
 * sprite sheet), fills the slot on first use and swallows load errors. Menu screens are built by
 * taking a screen number, then adding items and commands whose ids run parallel to label arrays.
 * m_3 then maps a screen number and command id to the next screen or action.
 *
 * Runs a slot-based screen system on a 128 by 128 canvas. Up to eight screens live in slots, and
 * the type code of each slot in screenTypes chooses, through four switch tables, how that screen is drawn,
 * ticked and given keys and softkeys. Only the screen in N gets ticks and input, and none does
 * while a 12-tick transition counts down in a_10; when the count reaches zero, the stored target
 * and argument go to m_3 through n. A screen finishes by sending a result to the owner saved in
 * screenOwners, which goes to n at once with no transition. State for each type (carousel position, page
 * scroll, debriefing counters) sits in shared static fields, so only one screen of each type keeps
 * a consistent state at a time.
 *
 * Static core of a MIDlet that runs on a 128x128 screen. It draws clipped, scrollable text lists
 * and detects keypad cheat codes. Loading work goes through a 32-entry ring of packed events: one
 * event runs per step while a progress bar shows how far the queue has got. Resources come from
 * jar entries or from indexed archives, sprite sets go into four slots, and three settings flags
 * are kept in a record store. An eight-slot stepper moves per-index values between limits in small
 * increments with timed pauses.
 *
 * Holds the game's shared static state and routines for a level stored as a binary partition tree
 * over the x–z plane. A level loads in numbered steps from one resource stream (loadLevelStep). The tree
 * answers point lookups (leafAt) and segment traces that report the nearest hit actor or a leaf
 * result (traceSegment). A per-row span buffer is reset and then narrowed between passes (V, trimClosedColumns). Colours
 * are packed to four bits per channel, one progress value levelsCompleted is saved to and loaded from a record
 * store, and gamePhase tracks which screen flow is running; most methods share these fields, so call
 * order matters.
 *
 * Holds the static state of a MIDlet that loads entities from a stream into a growable list, keeps
 * a lazily filled table of shapes, and renders into a 112 x 128 short frame buffer that l pushes
 * to the screen through Nokia DirectGraphics. Entity records are read by c(DataInputStream),
 * dispatched by category in c(int, int, int, int), appended by b(Unit) and removed by c(Unit),
 * which swaps in the last entry. Spans write each pixel as two adjacent shorts into logical rows
 * A_2 shorts long, and duplicateScaledRows then copies each rendered row down according to the scale y_2 that V
 * sets. Lines are clipped by b(int, int, int, int, short) through the shared ratio state aw..az
 * before a Bresenham pass.
 *
 * Renders a column-based 3D view into the short[] screen buffer b_14, which is 128 columns of 112
 * rows stored column after column. z projects one wall into a range of clip columns and, through
 * b, draws its textured spans. The six-argument a then narrows that range's per-column clip
 * windows: d_6 selects the level, b_11 and a_18 hold the upper and lower rows, and clipScales holds the
 * scale. queueVisibleUnits queues visible objects through d, drawQueuedSprites orders and draws them, and the eleven-argument a
 * clips each sprite column against the windows that walls left, so walls of a frame must be
 * processed before sprites to hide them. d(DataInputStream) fills the per-line tables that lineSideSector,
 * lineTargetSector, isLineOpen, highestFloorAtLine and lowestCeilingAtLine query.
 *
 * Keeps the game's static state: a table of byte images held column by column, and level data read
 * from streams (vertices, sides, segments, sector heights and a node tree with a bounding box for
 * each child). Resource images sit in slots 0 to 14 at resource id minus 6, and images built at
 * run time go in slots from 15 up. Rendering copies the player position into the view fields,
 * walks the node tree near side first to mark visible leaves, and in map mode draws line segments
 * through the view matrix. The segment reader needs the vertices, side sectors and line vertices
 * already loaded, and the sector reader needs the line flags and side indices.
 *
 * Loads per-sector line ranges and a symmetric pair bit table from a DataInputStream, then answers
 * geometry queries against map lines and against four planes rebuilt by C. A second part keeps
 * four slot counters in ammo and enables them through the bitmask ownedWeapons. It also runs a tick-driven
 * state machine (aV with countdown aW) that switches the current slot aX to the pending pendingWeapon, spends
 * counters and applies damage along a ray. The shared flag hudDirty makes o redraw the status graphics
 * only after some counter or flag has changed.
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
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DeviceControl;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import javax.microedition.rms.RecordStore;

public class __ extends MIDlet {

	/**
	 * Set by the constructor so that static code such as j can reach the MIDlet instance and call
	 * destroyApp on it.
	 */
	public static __ instance;
	/**
	 * Null until the first x0 call creates it; pauseApp and destroyApp check it for null before
	 * use.
	 */
	public static GameCanvas canvas;

	/**
	 * State selector read by every dispatcher; values other than 1 and 2 make paint, tick and key
	 * handling do nothing. Written only through f.
	 */
	private static int appState;

	// IMAGE_DATA
	// HEADER = 0
	// WIDTH = 22
	// HEIGHT = 44
	private static int[] p = new int[66];
	/**
	 * Decoded image per slot; e and clearImageSlot set an entry back to null once the slot holds pixel data or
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
	private static final byte[][] fontCharWidths = new byte[2][];
	/**
	 * Maps a character code minus 32 to a table offset; a null map means the offset equals the
	 * code minus 32.
	 */
	private static final byte[][] fontCharMaps = new byte[2][];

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
	/**
	 * Type code per sound slot, parallel to sounds: 2 for recognised tone data, 0 for never loaded or
	 * unrecognised.
	 */
	private static final byte[] soundTypes = new byte[11];
	/**
	 * Sound objects by slot; an entry stays null if creating its Sound failed.
	 */
	private static final Object[] sounds = new Object[11];

	/**
	 * stopSound sets this to -1 whenever it names the slot being stopped.
	 */
	private static int playingSound;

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
	 * Has one element, so the bitmap font setup can store a length only for resId 5, since it
	 * writes to index resId - 5.
	 *
	 * Rows (sheetRows) and columns (sheetColumns) per sprite-sheet slot, so slot 0 is one column of ten cells.
	 */
	public static final int[] sheetRows = {10};
	public static final int[] sheetColumns = {1};
	/**
	 * Sprite-sheet record of six ints starting at the slot: handle (0 means not loaded), columns,
	 * rows, cell width, cell height and image. Only slot 0 fits.
	 */
	private static final int[] r = new int[6];

	/**
	 * Main menu labels. mainMenuIds holds the command id for each and must stay parallel, with exactly one id
	 * 0, because n() lowers the count by one when hiding it.
	 */
	private static final String[] mainMenuLabels = {
		"Resume", "New Game", "Settings", "Help", "Credits", "Exit"
	};

	private static final int[] mainMenuIds = {
		0, 1, 2, 3, 4, 5
	};
	/**
	 * Command ids for the sound, music and vibra entries that o() builds, in that order.
	 */
	private static final int[] settingsMenuIds = {
		41, 42, 43
	};
	private static final String[] difficultyLabels = {
		"Easy", "Medium", "Hard"
	};
	/**
	 * Difficulty ids. m_3 subtracts 97 to index difficultyLabels, and showDifficultyMenu takes one of them as the preselected
	 * entry.
	 */
	private static final int[] difficultyIds = {
		97, 98, 99
	};
	/**
	 * Keeps the openCarousel(3) value, which every return to the main menu passes to selectCarouselValue.
	 */
	private static int mainMenuCarousel;
	private static int settingsCarousel;
	/**
	 * Slot of the active screen, or -1 when there is none.
	 */
	private static int N;
	private static int transitionEffect;
	/**
	 * Ticks left in the pending transition. transitionEffect holds its effect, transitionTarget its target and transitionArgument the argument
	 * that n receives once this reaches zero.
	 */
	public static int a_10;
	private static int transitionTarget;
	private static int transitionArgument;
	/**
	 * Type code of each slot. 0 marks a free slot, so every screen type must be nonzero.
	 */
	private static final int[] screenTypes = new int[8];
	/**
	 * Owner of each slot, the target that p sends results to. E resets it to -1.
	 */
	public static final int[] screenOwners = new int[8];
	private static String carouselTitle;
	private static String[] carouselLabels;

	private static int[] w;

	/**
	 * Carousel entry the user has moved to. It is not bounded when changed and is only reduced to
	 * an index through j when read.
	 */
	private static int carouselSelection;
	private static int carouselTicks;
	/**
	 * Current carousel position in 16.16 fixed point, moving toward carouselSelection << 16.
	 */
	public static int carouselPosition;
	/**
	 * Softkey labels of framed screens, indexed by slot and then by softkey. Softkey 0 is drawn in
	 * the bottom-left corner and softkey 1 in the bottom-right; softkeyResults holds the matching results,
	 * with -1 meaning none.
	 */
	private static String[][] softkeyLabels = new String[8][2];
	private static int[][] softkeyResults = new int[8][2];
	/**
	 * Child slot of each framed screen, or -1 when it has none.
	 */
	private static int[] x = new int[8];
	private static String frameTitle;
	/**
	 * Intro ticks shared by all framed screens. Below 12, a wipe is drawn and input is held back.
	 */
	private static int T;
	private static String[] e_2;
	private static String[] f;
	private static int currentPage;
	private static int V;
	private static int W;
	/**
	 * True when the current page was laid out with a scroll bar.
	 */
	private static boolean d_4;
	private static int pageTicks;
	private static int scrollTextTicks;
	/**
	 * Scroll offset of the scrolling text in 16.16 lines. It starts negative, so the text rises in
	 * from below.
	 */
	private static int scrollTextOffset;
	private static int blinkTicks;
	/**
	 * Debriefing stage. ac counts ticks within a pause, and debriefKills, debriefItems, debriefSecrets and debriefTime are the counts shown
	 * so far.
	 */
	private static int ab;
	private static int ac;
	private static int debriefKills;
	private static int debriefItems;
	private static int debriefSecrets;
	private static int debriefTime;

	public static int c_4;
	public static int textBoxWidth;
	public static int e_3;
	public static String[] a_13;
	public static int textScroll;
	/**
	 * Keypad codes, index-aligned with cheatNames. Each letter is matched through a(char), so only
	 * uppercase letters are expected.
	 */
	private static final String[] cheatCodes = {
		"JUDGEDREDD", "TELEPORTER", "KEYMASTER", "GERONIMO", "WARPNOW"
	};
	private static final String[] cheatNames = {
		"Invulnerability",
		"All levels",
		"All keys",
		"Full weapons",
		"Level complete"
	};
	/**
	 * On/off states of the two toggle codes, indices 0 and 1. Codes 2 to 4 trigger one-off actions
	 * instead.
	 */
	private static final boolean[] cheatToggles = new boolean[2];
	/**
	 * Per-code count of letters typed correctly so far.
	 */
	private static final int[] y = new int[5];

	/**
	 * lastCheat is the last accepted code, and cheatMessageTicks is how many more calls to j(Graphics) will show its
	 * message.
	 */
	private static int lastCheat = -1;

	private static int cheatMessageTicks;
	private static int aj;
	private static String loadingCaption;
	/**
	 * Event ring buffer. eventReadIndex is the read index, eventWriteIndex the write index, eventsRun the events run since the last
	 * enqueue, and eventsTotal the pending count at that enqueue.
	 */
	private static int[] z = new int[32];

	private static int eventReadIndex;
	private static int eventWriteIndex;
	private static int eventsRun;
	private static int eventsTotal;
	private static final String[] resourceNames = {"/a:6", "/a:11", "/a:7", "/a:8", "/a:0", "/a:5", "/b:0", "/b:1", "/b:5",
			"/b:6", "/b:7", "/b:8", "/b:9", "/b:10", "/b:11", "/b:12", "/b:13", "/b:14", "/b:2", "/b:3", "/b:4", "/a:9",
			"/a:1", "/c:2", "/c:0", "/c:1", "/c:3", "/a:10", "/a:2", "", "", "/d:0", "/d:1", "/d:2", "/e:11", "/e:1",
			"/e:3", "/e:4", "/e:5", "/e:0", "/e:9", "/e:6", "/e:8", "/e:7", "/e:2", "/a:4", "/a:3"};
	/**
	 * ao is the id currently applied through G_2, and ap is a request that playRequestedSound() consumes.
	 */
	private static int ao = -1;
	private static int ap = -1;

	/**
	 * The three flags saved by saveSettings() and restored by loadSettings(), in this order.
	 */
	public static boolean soundEnabled;

	public static boolean b_9;
	public static boolean vibraEnabled;

	private static Random random = new Random();
	/**
	 * Four groups of four, one entry per sprite slot. A[slot] is nonzero once loaded, and A[4+slot]
	 * and A[8+slot] hold two header values.
	 */
	private static final int[] A = new int[16];
	private static final short[][] f_3 = new short[4][];
	private static final int[][] c_7 = new int[4][];
	public static final int[] e_4 = new int[4];

	/**
	 * Slot count for the arrays that allocateMovers() allocates.
	 */
	private static int aq = 8;
	public static byte[] moverKinds;
	public static byte[] moverSectors;
	public static byte[] c_8;
	public static int[] f_4;
	private static short[] s_2;
	private static short[] moverLowerLimits;
	public static int loadingLevel;
	/**
	 * Opened by step 0 of loadLevelStep and read by steps 1 to 10; it is null outside a load.
	 */
	private static DataInputStream levelStream;

	/**
	 * Elements 0 and 2 are the ground-plane coordinates used by leafAt lookups and facesAwayFromCamera; element 1
	 * enters only the translation rows built by updateViewMatrices.
	 */
	public static final int[] viewPosition = new int[3];
	public static int viewAngle;
	public static int viewLeaf;
	/**
	 * Two 4x3 matrices laid out as setRotationY writes them: entries 0 to 8 are rotation and 9 to 11
	 * translation.
	 */
	public static final int[] viewMatrix = new int[12];
	public static final int[] inverseViewMatrix = new int[12];
	public static short[][] a_18;
	public static short[][] b_11;
	public static int[][] clipScales;
	public static byte[] d_6;
	/**
	 * j and k bound the rows still open in the span buffer as the half-open range [j, k); V opens
	 * every row and trimClosedColumns narrows the range.
	 */
	public static int j;
	public static int k;
	/**
	 * Scratch output of the intersection call in a(node, ...); nested calls overwrite it, so both
	 * values are copied out at once.
	 */
	private static int[] B = new int[2];
	/**
	 * The full segment of the current trace; leaves test this whole segment, not the clipped piece
	 * that reached them.
	 */
	private static int traceStartX;
	private static int traceStartZ;
	private static int traceEndX;
	private static int traceEndZ;
	/**
	 * Results of traceSegment: traceHitSegment holds findCrossedSegment's leaf result or -1, and traceHitUnit holds the hit actor or null.
	 */
	public static int traceHitSegment;
	public static Unit traceHitUnit;
	private static final String[] levelNames = {"Bunkers", "Citadel", "Headquarters"};
	/**
	 * Per-level intro text indexed by currentLevel; a null entry makes beginLevel skip the text screen and go
	 * straight to startLevelKeepingWeapons.
	 */
	private static final String[] levelIntros = {"Your goal is to infiltrate the outer bunker system and make your way to the Citadel, which houses the entrance to the Core.",
			null, "The final try upon you. Find entrance to the main console to overload power circuits.\n\nGood Luck!"};
	/**
	 * Flow state: showVictory sets 0, beginLevel sets 1, c sets 2 and enterDebriefing sets 3; isGameInProgress tests for non-zero.
	 */
	private static int gamePhase;
	/**
	 * levelsCompleted is the only value written by saveProgress and read back by loadProgress.
	 */
	public static int m;
	public static int n;
	public static int levelsCompleted;
	public static int currentLevel;
	public static int enemiesKilled;
	public static int itemsCollected;
	public static int secretsFound;
	/**
	 * traceUnitFilter selects which actors traceHitsActor accepts, 0 meaning none, and traceIgnoredUnit is one actor it always
	 * rejects.
	 */
	public static int traceUnitFilter;
	private static Unit traceIgnoredUnit;
	public static Unit traceMovingUnit;
	public static int traceLineMode;
	/**
	 * Per-entry kind read by the renderer: 1 makes surfaceColor go through shadeColors and c, 2 makes the row
	 * routine fill its first part from texture bytes instead of a solid colour.
	 */
	public static int[] materialKinds;
	public static short[] materialColors;
	public static int[] materialTextures;
	public static int[] materialOverlays;
	public static int[] materialAltOverlays;
	public static final int[] cameraVector = new int[3];
	public static final int[] worldVector = new int[3];
	public static Unit playerUnit;
	/**
	 * Live entity list; only the first v_3 slots are in use, and their order is not kept because
	 * removal swaps in the last entry.
	 */
	public static Unit[] units;
	public static int v_3;
	public static int totalItems;
	public static int totalEnemies;
	/**
	 * Scratch copy that updateUnits walks, so its update pass sees a fixed snapshot of units.
	 */
	private static Unit[] unitsToUpdate;
	public static short[][] c_10 = new short[17][];
	private static short[][] g_4;
	private static short[][] shadeColors;
	public static short[] b_14;
	/**
	 * Clip ratios stored as numerator/denominator pairs, aw/ax for entry and ay/az for exit; the
	 * denominators stay positive so clipEdge can compare ratios by cross-multiplying instead of
	 * dividing.
	 */
	private static int aw;
	private static int ax;
	private static int ay;
	private static int az;
	/**
	 * y_2 must be declared before the fields below, because static initialisers run in textual
	 * order. With y_2 = 2, z_2 and B_2 are 64, A_2 is 224, and C and D are 2097152 (32 in 16.16).
	 * They are computed once at class load, so later changes to y_2 don't reach them.
	 *
	 * Pixel scale; A_2, B_2, C and D are derived from it and must be refreshed through V whenever
	 * it changes. Their defaults equal V(2): 224, 64, 2097152 and 2097152.
	 */
	public static int y_2 = 2;
	/**
	 * Computed once at class load from y_2 = 2, giving z_2 = 64, A_2 = 224, B_2 = 64 and C = D =
	 * 2097152; changing y_2 later does not update them.
	 *
	 * z_2 fixes the row capacity allocated by allocateColumnClips, while B_2 is the number of rows V and trimClosedColumns walk;
	 * B_2 must stay at or below z_2 or those loops index past the arrays.
	 */
	public static final int z_2 = 128 / __.y_2;
	public static int A_2 = __.y_2 * 112;
	public static int B_2 = 128 / __.y_2;
	/**
	 * Static initializers run in textual order, so y_2 is already 2 here and C and D both become
	 * 2097152; z and e later use C >> 16 and D >> 16, which is 32.
	 */
	public static int C = 4194304 / __.y_2;
	public static int D = 4194304 / __.y_2;
	/**
	 * A row of one shade that finishWorldFrame copies into gaps; it exists only between allocateRenderBuffers and freeRenderBuffers.
	 */
	private static short[] u_3;
	/**
	 * Vertical texture shift, set by beginWorldFrame and subtracted from the scaled row before wrapping mod 32.
	 */
	private static int skyOffset;
	private static boolean wallDrawn;
	public static byte[] lineFlags;
	public static byte[] lineSpecials;
	public static short[] c_11;
	public static byte[] lineTags;
	public static short[] d_8;
	private static Unit[] spriteQueue;
	private static int spriteCount;
	private static int tintBufferIndex;
	private static int tintMode;
	public static short tintColor;
	private static short[][] tintPalettes;
	/**
	 * Flags for each image slot; 0 marks a free slot, and bit 0x1 marks pixels read from a
	 * resource stream.
	 */
	private static int[] C_2 = new int[15];
	/**
	 * Width of each image slot, in pixels.
	 */
	private static int[] D_2 = new int[15];
	/**
	 * Height of each image slot, in pixels.
	 */
	private static int[] E = new int[15];
	/**
	 * Pixel bytes of each slot, stored column-major, so pixel (column, row) is at column * height
	 * + row.
	 */
	private static byte[][] d_9 = new byte[15][];
	public static short[] e_7;
	public static byte[] sideUpperMaterials;
	public static byte[] sideLowerMaterials;
	public static byte[] sideMiddleMaterials;
	public static byte[] sideXOffsets;
	public static byte[] sideYOffsets;
	public static byte[] m_3;
	public static int E_2;
	/**
	 * Map line colours: index 1 to 3 comes from mapLineColorIndex's line class, and index 4 draws the player
	 * arrow.
	 */
	public static final short[] mapColors = {-4096, -256, -16, -158, -3856};
	public static short[] g_6;
	public static short[] segmentLines;
	public static byte[] segmentSides;
	public static short[] segmentLengths;
	public static short[] segmentOffsets;
	public static short[] k_5;
	public static short[] l_4;
	public static byte[] sectorFloorMaterials;
	public static byte[] sectorCeilingMaterials;
	public static byte[] sectorLights;
	public static short[] lowestNeighborFloors;
	public static short[] lowestNeighborCeilings;
	public static byte[] sectorFlags;
	public static byte[] s_4;
	/**
	 * Number of sectors whose type byte in the sector stream is 9, counted by readSectors(DataInputStream).
	 */
	public static int F;
	/**
	 * Node count; the tree root is always node G - 1.
	 */
	public static int G;
	public static short[] o_4;
	public static byte[] t_4;
	public static short[] p_4;
	public static short[] q_4;
	/**
	 * Bit table read by j and queried by cannotSee; null means no table was present.
	 */
	private static byte[] sightTable;
	/**
	 * Number of leaf flags cleared in visibleLeaves before each visibility walk.
	 */
	public static int H;
	/**
	 * Index of each sector's first line, the running sum of the counts in u_4.
	 */
	public static short[] leafFirstSegments;
	public static byte[] u_4;
	/**
	 * Set for each leaf reached by the latest walk from drawVisibleLeaves(int, int).
	 */
	public static boolean[] visibleLeaves;
	/**
	 * leftPlaneX through farNormalZ hold origins and normals of the four planes that C builds and depthPlaneCode/sidePlaneCode test
	 * against.
	 */
	private static int leftPlaneX;
	private static int leftPlaneZ;
	private static int leftNormalX;
	private static int leftNormalZ;
	private static int rightPlaneX;
	private static int rightPlaneZ;
	private static int rightNormalX;
	private static int rightNormalZ;
	private static int nearPlaneX;
	private static int nearPlaneZ;
	private static int nearNormalX;
	private static int nearNormalZ;
	private static int farPlaneX;
	private static int farPlaneZ;
	private static int farNormalX;
	private static int farNormalZ;
	private static boolean hudDirty;
	/**
	 * Flag bits set by addKeys and tested by hasKey; drawn by o as flags 1 and 2.
	 */
	private static int keysHeld;
	private static final int[] weaponRanges = {1048576, 786432, 786432, 1048576};
	private static final int[] weaponFalloffStarts = {786432, 524288, 262144, 917504};
	private static final int[] weaponPickupAmmo = {10, 8, 50, 40};
	private static final int[] weaponAmmoCosts = {1, 2, 1, 4};
	/**
	 * weaponFireTicks and weaponRecoveryTicks are countdowns for states 3 and 4, weaponDamages base damage, weaponMaxAmmo counter maxima, weaponBaseFactors/weaponAccuracyWeights
	 * base factor and accuracy weight.
	 */
	private static final int[] weaponFireTicks = {2, 5, 1, 3};
	private static final int[] weaponRecoveryTicks = {2, 5, 1, 4};
	private static final int[] weaponDamages = {5, 25, 7, 100};
	private static final int[] weaponMaxAmmo = {10, 50, 100, 20};
	/**
	 * The entries at the same index in weaponBaseFactors and weaponAccuracyWeights always sum to 65536, for example 52428 + 13108.
	 */
	private static final int[] weaponBaseFactors = {32768, 52428, 32768, 13107};
	private static final int[] weaponAccuracyWeights = {32768, 13108, 32768, 52429};
	/**
	 * aV is the state (0 to 4, 2 idle), aW its tick counter, aX the current slot, pendingWeapon the pending
	 * slot, ownedWeapons the enabled-slot mask, ammoRegenTimer the refill tick counter.
	 */
	private static int aV;
	private static int aW;
	private static int aX;
	private static int pendingWeapon;
	private static int ownedWeapons;
	private static int ammoRegenTimer;
	public static int bobPhase;
	private static int[] ammo = new int[4];

	/**
	 * Publishes this MIDlet in instance before any static code needs it.
	 */
	public __() {
		instance = this;
	}

	/**
	 * The first call builds and initializes canvas before showing it, so clearActiveScreen and queueStartup have run before
	 * canvas.startThread starts. Later calls only show it again and call resume.
	 */
	public void startApp() {
		x0();
	}

	public void x0() {
		if (canvas == null) {
			canvas = new GameCanvas();
			clearActiveScreen();
			queueStartup();
			Display.getDisplay(this).setCurrent(canvas);
			canvas.startThread();
			return;
		}
		Display.getDisplay(this).setCurrent(canvas);
		canvas.resume();
	}

	/**
	 * Calls the static GameCanvas.pause only once canvas exists, so a pause before the first start does nothing.
	 */
	public void pauseApp() {
		if (canvas != null)
			GameCanvas.pause();
	}

	/**
	 * Runs b, then destroyApp(false), ignoring a state-change refusal, and ends with
	 * iMidlet.fxEnd.
	 */
	private static void j() {
		b();
		try {
			instance.destroyApp(false);
		} catch (MIDletStateChangeException ex) {
		}
		iMidlet.fxEnd();
	}

	public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		if (canvas != null)
			canvas.stopThread();
	}

	private static void f(int newState) {
		appState = newState;
	}

	/**
	 * Draws the current state first and then always calls j(g), whatever the state.
	 */
	public static final void a(Graphics g) {
		a(g, appState);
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
	 * Forwards i only in state 2, calling checkCheatCodes before sendKey.
	 */
	public static final void a(int i) {
		if (appState == 2) {
			checkCheatCodes(i);
			sendKey(i);
		}
	}

	/**
	 * One tick: state 1 runs tickLoading; state 2 runs x and then playRequestedSound, in that order.
	 */
	public static final void a() {
		switch (appState) {
			case 1:
				tickLoading();
				break;

			case 2:
				x();
				playRequestedSound();
				break;
		}

	}

	/**
	 * Key input is handled only in state 2.
	 */
	public static final void b(int keyState) {
		if (appState == 2) {
			sendSoftkey(keyState);
		}
	}

	/**
	 * Returns a new array of newSize and copies min(old length, newSize) entries from source.
	 * Growing from 8 to 12 keeps 8 values and adds
	 * 4 zeros; shrinking truncates.
	 */
	private static int[] a(int[] source, int newSize) {
		int[] array;
		System.arraycopy(source, 0, array = new int[newSize], 0, Math.min(
				source.length,
				newSize));

		return array;
	}

	/**
	 * Same resize rule for rows of shorts; the slots that are added are null.
	 */
	private static short[][] a(short[][] source, int newSize) {
		short[][] array;
		System.arraycopy(source, 0, array = new short[newSize][], 0, Math.min(
				source.length,
				newSize));

		return array;
	}

	/**
	 * Same resize rule for byte rows; the slots that are added are null.
	 */
	private static byte[][] a(byte[][] source, int newSize) {
		byte[][] array;
		System.arraycopy(source, 0, array = new byte[newSize][], 0, Math.min(
				source.length,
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
	 * scanlength is the row stride, and transform is converted by toNokiaTransform.
	 */
	private static void a(Graphics g, short[] full, int off, int scanlength, int x, int y, int width, int height, int transform) {
		DirectUtils.getDirectGraphics(g).drawPixels(
				full,
				true,
				off,
				scanlength,
				x, y,
				width, height,
				toNokiaTransform(transform),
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
			dg.drawImage(img, dstX - srcX, dstY - srcY, Graphics.TOP | Graphics.LEFT, toNokiaTransform(transform));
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
		byte[] buffer0 = readAllBytes(is);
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
	private static void clearImageSlot(int id) {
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

	private static Image getImage(int id) {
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
			g.drawImage(getImage(id), x, y, anchor);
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
					getImage(id),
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

	private static void unloadImage(int id) {
		clearImageSlot(id - 0);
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
	 * Bitmap font slot: stores spacing, baseline and tables, records font.length in sheetRows[resId -
	 * 5], takes the bitmap handle from z(resId), and sets the flag to -2.
	 */
	private static void a(int id, int resId,
			int charPadding, int baseline, byte[] font, byte[] indexMap) {
		a_6[2 + id] = charPadding;
		a_6[4 + id] = baseline;
		fontCharWidths[id] = font;
		fontCharMaps[id] = indexMap;
		sheetRows[resId - 5] = font.length;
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
	 * handle through freeSpriteSheet.
	 */
	private static void clearFontSlot(int id) {
		int flag = a_6[0 + id];
		a_6[0 + id] = 0;
		a_8[id] = null;

		// -2 marks a bitmap font.
		switch (flag) {
			case -2:
				freeSpriteSheet(a_6[6 + id]);
				break;
		}
	}

	/**
	 * Fallback character width for a bitmap font, taken from spriteCellWidth on its handle; 0 for any other
	 * flag.
	 */
	private static final int n(int id) {
		switch (a_6[0 + id]) {
			case -2:
				return spriteCellWidth(a_6[6 + id]);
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
		if (fontCharWidths[id] == null)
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
		if (fontCharWidths[id] == null)
			return n(id);
		int offset;
		if ((offset = b(id, c)) != -1)
			return fontCharWidths[id][offset];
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

	private static int fontSpacing(int id) {
		return a_6[2 + id];
	}

	private static int fontBaseline(int id) {
		return a_6[4 + id];
	}

	/**
	 * Without a map, any character from 32 upward maps to code − 32 with no upper bound, so 'A'
	 * (65) gives 33. With a map, an index outside the map gives -1.
	 */
	private static final int b(int id, char c) {
		int index = c - 32; // The first 32 characters are control, so ignore them.
		if (fontCharMaps[id] != null) {
			if ((index >= 0)
					&& (index < fontCharMaps[id].length))
				return fontCharMaps[id][index];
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
			y -= fontBaseline(id);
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
	private static void unloadFont(int id) {
		clearFontSlot(id - 29);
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

	// Raw image: header, 16-bit width and height, then ARGB4444 pixels.
	private static final Image decodeRawImage(byte[] data, int offset) {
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
		return 1095911234 == a(data, offset) ? decodeRawImage(data, offset) : Image.createImage(data, offset, length);
	}

	private static short[] readShortArray(InputStream input) {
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

	private static int toNokiaTransform(int transform) {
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
		return (int)((long)first * second >> 16);
	}

	/**
	 * Squares a 16.16 value; 196608 (3.0) gives 589824 (9.0).
	 */
	private static int fixedSquare(int value) {
		return (int)((long)value * value >> 16);
	}

	// 16.16 fixed-point division.
	public static final int b(int dividend, int divisor) {
		// The dividend is widened before the 16-bit shift so its high bits survive. 65536 / 131072
		// gives 32768 (0.5); a zero divisor throws ArithmeticException.
		return (int)(((long)dividend << 16) / divisor);
	}

	private static int reciprocal(int value) {
		// Reciprocal in 16.16: 2^30 / (value / 4) equals 2^32 / value, so 131072 (2.0) gives 32768
		// (0.5). The shift keeps the numerator within int, and values 0 to 3 shift to a zero
		// divisor.
		return 1073741824 / (value >> 2);
	}

	private static int lerp(int from, int to, int fraction) {
		// Linear interpolation with a 16.16 fraction: 0 returns from and 65536 returns to. From 0 to
		// 100 at fraction 32768 gives 50.
		return from + (int)((long)(to - from) * fraction >> 16);
	}

	// Fixed-point square root by Newton iteration.
	private static int fixedSqrt(int value) {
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
	public static final int sin(int angle) {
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

	public static final int cos(int angle) {
		// Cosine, taken as the sine of the angle plus 90 degrees.
		angle += 5898240;
		return sin(angle);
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
			sounds[slot] = new Sound(data, 1);
		} catch (Exception e) {
		}
	}

	private static final void createSoundFromResource(int slot, int resource) {
		a(slot, readResource(resource));
	}

	// Type 2 marks tone data recognised by its header, 0 anything else.
	private static byte readSoundType(InputStream input) {
		try {
			DataInputStream data = new DataInputStream(input);
			// Only the top three bytes of the first int are compared; the low byte is masked off.
			int header = data.readInt() & -256;
			data.close();
			return (byte)(38418944 == header ? 2 : 0);
		} catch (Throwable undeclared) {
			throw rethrow$(undeclared);
		}
	}

	private static void loadSoundSlot(int slot, int resource) {
		try {
			byte type;
			// Only type 2 data becomes a Sound. The type is stored even when 0, but if readSoundType throws,
			// soundTypes[slot] is left unchanged.
			switch (type = readSoundType(a_18(resource))) {
				case 2:
					createSoundFromResource(slot, resource);
					break;
				default:
					break;
			}

			soundTypes[slot] = type;
		} catch (Exception e) {
		}
	}

	private static final void playSound(int slot, int loops) {
		// Only type 2 slots play; any other type does nothing.
		switch (soundTypes[slot]) {
			case 2:
				try {
					((Sound)sounds[slot]).play(loops == -1 ? 0 : loops);
					return;
				} catch (Exception e) {
				}
		}
	}

	private static void j(int slot, int loops) {
		playSound(slot, loops);
	}

	private static void playSoundOnce(int slot) {
		// Plays the slot once.
		j(slot, 1);
	}

	private static void stopSound(int slot) {
		switch (soundTypes[slot]) {
			case 2:
				if (sounds[slot] != null) {
					((Sound)sounds[slot]).stop();
				}
			// Case 2 has no break, so playingSound is cleared for the stopped slot whatever its type.
			default:
				if (playingSound == slot) {
					playingSound = -1;
				}
		}
	}

	public static final void b() {
		// Stops every slot, from the last to the first.
		int slot = soundTypes.length;

		while (--slot >= 0) {
			stopSound(slot);
		}
	}

	private static int y(int resource) {
		// Sound resources 34 to 44 map to slots 0 to 10. A slot whose type is still 0 is loaded
		// again on every call.
		int slot = resource - 34;
		if (soundTypes[slot] == 0) {
			loadSoundSlot(slot, resource);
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
		int spacing = fontSpacing(font);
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

			// A space between words costs the space character's width plus twice the font's
			// spacing (fontSpacing).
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
			// sheetColumns and sheetRows make slot 0 a 1 by 10 grid, so with k(image) 40 and l(image) 200 each cell
			// is 40 by 20.
			b(slot, j(resource), sheetColumns[slot], sheetRows[slot]);
		} catch (Exception e) {
		}
	}

	private static int z(int resource) {
		// Sprite resource 5 maps to slot 0. Unlike D, this always reloads.
		int slot = resource - 5;
		l(slot, resource);
		return slot;
	}

	private static void freeSpriteSheet(int slot) {
		// Clearing the handle makes the next D call reload the sheet.
		r[0 + slot] = 0;
		clearImageSlot(r[5 + slot]);
	}

	private static int spriteSheetImage(int slot) {
		return r[5 + slot];
	}

	private static int spriteCellWidth(int slot) {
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

	private static void vibrate(int duration) {
		try {
			// Any exception from starting the vibration is ignored.
			DeviceControl.startVibra(1, duration);
		} catch (Exception e) {
		}
	}

	private static void k() {
		p_2(openGameScreen());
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

	// Main menu items; the entry with id 0 is shown only when isGameInProgress() allows it.
	private static final void n() {
		// The count must match the loop below. Dropping one entry when isGameInProgress() is false holds only
		// while mainMenuIds contains exactly one id 0.
		int count = mainMenuIds.length;
		if (!isGameInProgress()) {
			count--;
		}

		String[] labels = new String[count];
		int[] ids = new int[count];
		int index = 0;

		for (int item = 0; item < mainMenuLabels.length; item++) {
			if (mainMenuIds[item] != 0 || isGameInProgress()) {
				labels[index] = mainMenuLabels[item];
				ids[index] = mainMenuIds[item];
				index++;
			}
		}

		a(labels, ids);
	}

	private static void b(boolean reset) {
		G_2(34);
		int screen = G(3);
		if (reset) {
			startFrameIntro();
		}

		mainMenuCarousel = openCarousel(3);
		n();
		t(screen, mainMenuCarousel);
		a(screen, 1, "Back", 10);
		p_2(screen);
	}

	private static final void o() {
		// Label order must match settingsMenuIds: sound 41, music 42, vibra 43. Each label reads its flag when
		// built, so m_3 calls o() again after every toggle.
		String[] labels = new String[]{a("Sound: %1", soundEnabled ? "on" : "off"), a("Music: %1", b_9 ? "on" : "off"), a("Vibra: %1", vibraEnabled ? "on" : "off")};
		a(labels, settingsMenuIds);
	}

	private static void p() {
		int screen = G(5);
		settingsCarousel = openCarousel(5);
		o();
		t(screen, settingsCarousel);
		a(screen, 1, "Back", 10);
		p_2(screen);
	}

	private static void showDifficultyMenu(int selected) {
		int screen = G(8);
		int selection = openCarousel(8);
		b("Select difficulty");
		a(difficultyLabels, difficultyIds);
		// Takes a difficulty id from difficultyIds: 98 from New Game, or 97 + n from the level screen.
		selectCarouselValue(screen, selected);
		t(screen, selection);
		a(screen, 1, "Back", 10);
		p_2(screen);
	}

	private static void showLevelMenu() {
		int screen = G(4);
		int selection = openCarousel(4);
		b("Select level");
		String[] labels = new String[3];
		int[] ids = new int[3];
		// Filled from the last level down but indexed by level, so the entries come out in order:
		// level 0 becomes "1. " plus levelName(0), with id 100.
		int level = 3;

		while (--level >= 0) {
			labels[level] = new StringBuffer().append(level + 1).append(". ").append(levelName(level)).toString();
			ids[level] = 100 + level;
		}

		a(labels, ids);
		t(screen, selection);
		a(screen, 1, "Back", 10);
		p_2(screen);
	}

	private static void showHelp() {
		int screen = G(6);
		c("Help");
		t(screen, a(new String[]{"Alpha Zone 1/2", "Controls 2/2"}, new String[]{"Ferrinox 9, a human colony in the Alpha Quadrant. \n\nColony Defense System was unable to detect hostile spaceships and now the colony is being invaded. \n\nAs a Special Forces agent you have to destroy colony Command Center to prevent aliens from revealing critical data about humans.", "2 (up) - walk forward;\n8 (down) - step backwards;\n4 (left), 6 (right) - turn;\n1, 3 - quick turn;\n7, 9 - strafe;\n5 (action) - fire, open door;\n0 - open door;\n* - map;\n# - select weapon;"}));
		a(screen, 1, "Back", 10);
		p_2(screen);
	}

	private static void showCredits() {
		int screen = G(7);
		c("Credits");
		t(screen, a(new String[]{"Page 1/2", "Team 2/2"}, new String[]{"Alpha Zone 1.0.0\n\nPowered by GEM Xenotime 3D engine.\n\n(C) Example Studio Sp. z o. o. 2005. All rights reserved.\n\nwww.studio.example\n\nPlease write to info@studio.example for distribution and licensing information.", "Design:\nAlex Sample\n\nProgramming:\nSam Example\nChris Sample\n\n2D Graphics:\nJordan Example\n\n3D Graphics:\nTaylor Sample\n\nSound:\nMorgan Example\n\nThanks to:\nCasey Sample\nRobin Example\nJamie Sample\nDrew Example\nKim Sample"}));
		a(screen, 1, "Back", 10);
		p_2(screen);
	}

	private static void a(String message) {
		p_2(b(10, message));
	}

	private static void showDebriefing() {
		p_2(createDebriefingScreen(11));
	}

	private static void showExitPrompt() {
		int screen = G(13);
		// No titles and a single page; Yes sends command 12 and No sends 10.
		t(screen, a(null, new String[]{"Exit game?"}));
		a(screen, 0, "Yes", 12);
		a(screen, 1, "No", 10);
		p_2(screen);
	}

	private static void showEnding() {
		p_2(b(12, "You have successfully destroyed the colony Command Center and kept critical information from the attackers.\n\nAn armada Coalition Forces is on the way, soon another battle will start - a battle to recapture the colony."));
	}

	// Dispatches a command from the given screen.
	private static void m_3(int screen, int command) {
		// Screen 2 ignores the command and opens the main menu.
		if (screen == 2) {
			b(false);
		}
		else if (screen == 3) {
			// Other ids follow mainMenuIds: 0 Resume, 1 New Game, 2 Settings, 3 Help, 4 Credits. Any remaining
			// id opens the exit prompt.
			if (command == 10) {
				a(false);
			} else if (command == 0) {
				resumeGame();
			} else if (command == 1) {
				// Opens difficulty with 98, the Medium id, preselected.
				showDifficultyMenu(98);
			} else if (command == 2) {
				p();
			} else if (command == 3) {
				showHelp();
			} else if (command == 4) {
				showCredits();
			} else {
				showExitPrompt();
			}
		} else if (screen == 13) {
			if (command == 12) {
				j();
			} else {
				b(false);
				// Returning to the menu passes the id of the item that was opened, here 5 for Exit;
				// the branches below pass 1, 2, 3 and 4 the same way.
				selectCarouselValue(mainMenuCarousel, 5);
			}
		} else if (screen == 8) {
			if (command >= 97) {
				// Ids 97 to 99 become indices 0 to 2, so 98 gives 1.
				selectDifficulty(command - 97);
			} else {
				b(false);
				selectCarouselValue(mainMenuCarousel, 1);
			}
		} else if (screen == 5) {
			// 41 to 43 match the sound, music and vibra labels; vibra also calls vibrateIfEnabled().
			if (command == 41) {
				toggleSound();
				o();
			} else if (command == 42) {
				toggleMusic();
				o();
			} else if (command == 43) {
				toggleVibra();
				o();
				vibrateIfEnabled();
			} else {
				// Any other command, such as Back, calls saveSettings() before returning to the menu.
				saveSettings();
				b(false);
				selectCarouselValue(mainMenuCarousel, 2);
			}
		} else if (screen == 6) {
			b(false);
			selectCarouselValue(mainMenuCarousel, 3);
		} else if (screen == 7) {
			b(false);
			selectCarouselValue(mainMenuCarousel, 4);
		} else if (screen == 4) {
			if (command >= 100) {
				// Level ids 100 and up become level indices. Back reopens difficulty with 97 + n
				// preselected, so n must be 0 to 2.
				startNewGame(command - 100);
			} else {
				showDifficultyMenu(97 + n);
			}
		} else if (screen == 10) {
			// 203 is the id that screen 14 maps to startLevelKeepingWeapons().
			a_10(14, 203);
		} else if (screen == 11) {
			if (command == 11) {
				nextLevel();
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
			// Commands 201, 205 and 207 call releaseGameResources() before their action. Any id not listed, such as
			// 209, goes to showVictory().
			if (command == 200) {
				beginLevel();
			} else if (command == 201) {
				releaseGameResources();
				enterDebriefing();
			} else if (command == 202) {
				a(true);
			} else if (command == 203) {
				startLevelKeepingWeapons();
			} else if (command == 207) {
				releaseGameResources();
				startLevelWithResetWeapons();
			} else if (command == 204) {
				l();
			} else if (command == 205) {
				releaseGameResources();
				b(true);
			} else if (command == 206) {
				beginResumeLoad();
			} else if (command == 208) {
				m();
			} else {
				showVictory();
			}
		}
	}

	private static boolean isEntryLocked(int id) {
		// Ids 100 and up give the negation of isLevelUnlocked for that level index; every other id gives false.
		if (id >= 100) {
			return !isLevelUnlocked(id - 100);
		} else {
			return false;
		}
	}

	// No screen is active.
	private static void clearActiveScreen()
	{
		N = -1;
	}

	// Replaces the active screen, releasing the previous one.
	private static void p_2(int screen)
	{
		// Freeing through s_2 also frees a framed screen's child before the new slot becomes
		// active.
		if (N != -1)
		{
			s_2(N);
		}
		N = screen;
	}

	/**
	 * Draws the active screen and then the transition overlay on top of it. The overlay step 13 -
	 * a_10 runs from 1 to 12 as a_10 counts down from 12.
	 */
	private static void b(Graphics graphics)
	{
		if (N != -1)
		{
			a(N, graphics);
		}
		if (a_10 > 0)
		{
			a(graphics, transitionEffect, 13 - a_10, 12);
		}
	}

	/**
	 * Softkeys go to the active screen's handler handleScreenSoftkey and are dropped during a transition or when
	 * no screen is active. The handled flag returned by handleScreenSoftkey is not used here.
	 */
	private static void sendSoftkey(int key)
	{
		if (a_10 <= 0 && N != -1)
		{
			handleScreenSoftkey(N, key);
		}
	}

	/**
	 * Other keys go through o under the same conditions.
	 */
	private static void sendKey(int key)
	{
		if (a_10 <= 0 && N != -1)
		{
			o(N, key);
		}
	}

	// Advances the pending transition, or ticks the active screen.
	private static void x()
	{
		// The active screen is not ticked while a transition runs. The tick that brings a_10 to
		// zero performs n(transitionTarget, transitionArgument), and ticking resumes on the next tick.
		if (a_10 > 0)
		{
			if (--a_10 == 0)
			{
				n(transitionTarget, transitionArgument);
			}
			return;
		}
		if (N != -1)
		{
			tickScreen(N);
		}
	}

	/**
	 * Both finished transitions and screen results from p end here.
	 */
	private static void n(int target, int argument)
	{
		m_3(target, argument);
	}

	// Draws a softkey label at the given corner.
	private static final void a(Graphics graphics, String label, int x, int y, int anchor)
	{
		int font;
		int width = a(font = s(29), label);
		// The anchor bits are Graphics constants, with 8 for RIGHT and 0x20 for BOTTOM. A
		// right-anchored label moves left by its width plus 2, so text drawn BOTTOM|LEFT (36) ends
		// 2 px short of x; a label 30 px wide at x 128 starts at 96. Other labels move 2 px right,
		// and bottom-anchored ones also move 2 px up.
		if ((anchor & 8) != 0)
		{
			x -= 2 + width;
		}
		else
		{
			x += 2;
		}
		if ((anchor & 0x20) != 0)
		{
			y -= 2;
		}
		graphics.setColor(16777215);
		a(font, graphics, label, x, y, 36);
	}

	private static void a(Graphics graphics, int action, String label, int side)
	{
		// Side 8 draws at the bottom-right corner (128, 128) anchored BOTTOM|RIGHT, and side 4 at
		// the bottom-left anchored BOTTOM|LEFT. Any other side draws nothing.
		if (side == 8)
		{
			a(graphics, label, 128, 128, 40);
			return;
		}
		if (side == 4)
		{
			a(graphics, label, 0, 128, 36);
		}
	}

	// Starts a timed transition to the given target.
	private static void startTransition(int target, int argument, int effect)
	{
		transitionEffect = effect;
		transitionTarget = target;
		transitionArgument = argument;
		// Twelve ticks, matching the countdown in x() and the overlay steps in b.
		a_10 = 12;
	}

	public static final void a_10(int target, int argument)
	{
		startTransition(target, argument, randomInt(0, 1));
	}

	// Fills a panel and draws its two-tone border.
	private static void a(Graphics graphics, int x, int y, int width, int height)
	{
		// The fill colour is 0x334422.
		graphics.setColor(3359778);
		graphics.fillRect(x, y, width, height);
		// Ring 0 is black, one pixel outside the fill, and ring 1 is grey 0x777766, one pixel
		// further out. Each ring is 2 px wider and taller than the one inside it.
		int[] borderColors = {0, 7829350};
		for (int border = 0; border < borderColors.length; border++)
		{
			graphics.setColor(borderColors[border]);
			graphics.drawRect(x - border - 1, y - border - 1, width + 2 * border + 1, height + 2 * border + 1);
		}
	}

	// Draws a centred title on a panel.
	private static void a(Graphics graphics, String title, int y)
	{
		int font = s(29);
		// The panel spans x 6 to 122, centred on 64 like the TOP|HCENTER (17) text, and is p(font)
		// tall.
		a(graphics, 6, y, 116, p(font));
		graphics.setColor(16777215);
		a(font, graphics, title, 64, y, 17);
	}

	private static void c(Graphics graphics)
	{
		// Draws m(1) top-centred at the top edge.
		a(m(1), graphics, 64, 0, 17);
	}

	// Draws a progress bar with a bevelled frame.
	private static void a(Graphics graphics, int x, int y, int width, int height, int filled, int frameColor, int shadowColor, int fillColor, int backColor)
	{
		graphics.setColor(backColor);
		graphics.fillRect(x, y, width, height);
		graphics.setColor(fillColor);
		graphics.fillRect(x, y, filled, height);
		// After the background and the fill, width and height become offsets of the last pixel for
		// the line calls. The frame runs two pixels out above and to both sides, with the shadow
		// on the bottom row and the column just to the right.
		height--;
		width--;
		graphics.setColor(frameColor);
		graphics.drawLine(x, y - 2, x + width, y - 2);
		graphics.drawLine(x, y - 1, x + width + 1, y - 1);
		graphics.drawLine(x, y + height + 1, x + width, y + height + 1);
		graphics.drawLine(x - 1, y - 1, x - 1, y + height);
		graphics.drawLine(x - 2, y, x - 2, y + height - 1);
		graphics.drawLine(x + width + 2, y, x + width + 2, y + height);
		graphics.setColor(shadowColor);
		graphics.drawLine(x, y + height, x + width, y + height);
		graphics.drawLine(x + width + 1, y, x + width + 1, y + height);
	}

	// Allocates a free screen slot of the given type; returns -1 when none is free.
	private static int E(int type)
	{
		// Scans slots 7 down to 0 and takes the first free one. If none is free, the loop leaves
		// slot at -1, and that is returned.
		int slot = 8;
		while (--slot >= 0)
		{
			if (screenTypes[slot] == 0)
			{
				screenTypes[slot] = type;
				screenOwners[slot] = -1;
				break;
			}
		}
		return slot;
	}

	private static void s_2(int slot)
	{
		// A framed screen frees its child first through freeFrameChild, which goes back through s_2, so
		// nested children are freed in turn.
		if (screenTypes[slot] == 3)
		{
			freeFrameChild(slot);
		}
		screenTypes[slot] = 0;
	}

	private static void a(int slot, Graphics graphics)
	{
		// Free slots (type 0) draw nothing.
		switch (screenTypes[slot])
		{
			case 1:
				d(graphics);
				return;
			case 2:
				e(graphics);
				return;
			case 3:
				b(slot, graphics);
				return;
			case 4:
				f(graphics);
				return;
			case 5:
				drawTitleScreen(graphics);
				return;
			case 6:
				drawScrollingTextScreen(graphics);
				return;
			case 7:
				drawDebriefingScreen(graphics);
				break;
			default:
				break;
		}
	}

	private static void o(int slot, int key)
	{
		// Any key on the debriefing screen (type 7) goes to handleDebriefingKey.
		switch (screenTypes[slot])
		{
			case 1:
				handleGameKey(key);
				return;
			case 2:
				handleCarouselKey(slot, key);
				return;
			case 3:
				handleFrameKey(slot, key);
				return;
			case 4:
				handlePagedTextKey(slot, key);
				return;
			case 5:
				handleTitleKey(slot, key);
				return;
			case 6:
				handleScrollingTextKey(slot, key);
				return;
			case 7:
				handleDebriefingKey(slot);
				break;
			default:
				break;
		}
	}

	private static boolean handleScreenSoftkey(int slot, int softkey)
	{
		// Returns true when the screen handled the softkey. Type 4 and free slots return false, so
		// a framed parent falls back to its own softkey result.
		switch (screenTypes[slot])
		{
			case 1:
				return handleGameSoftkey();
			case 2:
				return handleCarouselSoftkey(slot, softkey);
			case 3:
				return handleFrameSoftkey(slot, softkey);
			case 5:
				return handleTitleSoftkey(slot);
			case 6:
				return finishScrollingText(slot);
			case 7:
				return finishDebriefing(slot);
			default:
				return false;
		}
	}

	private static void tickScreen(int slot)
	{
		switch (screenTypes[slot])
		{
			case 1:
				y();
				return;
			case 2:
				z();
				return;
			case 3:
				tickFrame(slot);
				return;
			case 4:
				tickPagedTextScreen();
				return;
			case 5:
				C();
				return;
			case 6:
				tickScrollingTextScreen(slot);
				return;
			case 7:
				D();
				break;
			default:
				break;
		}
	}

	// Notifies the slot's owner of the chosen result.
	private static void p(int slot, int result)
	{
		// The owner is used as the target of n, so the result takes effect immediately.
		n(screenOwners[slot], result);
	}

	private static int openGameScreen()
	{
		// The owner of a type 1 slot stays -1.
		return E(1);
	}

	private static void d(Graphics graphics)
	{
		n(graphics);
	}

	private static void y()
	{
		updateMovers();
		updateUnits();
		advanceLevelTime();
	}

	private static void handleGameKey(int key)
	{
		// Action bit 0x200 from GameCanvas.getKeyMask calls toggleMap; any other key goes to playerUnit.handleKey.
		if ((GameCanvas.getKeyMask(key) & 0x200) != 0)
		{
			toggleMap();
			return;
		}
		playerUnit.handleKey(key);
	}

	private static boolean handleGameSoftkey()
	{
		// Starts a transition to 14 with argument 205 and always reports the softkey as handled.
		a_10(14, 205);
		return true;
	}

	// Opens a carousel selection screen.
	private static int openCarousel(int owner)
	{
		// Labels and values must be set through a(String[], int[]) before the first draw, since e
		// reads carouselLabels and w.length.
		carouselTitle = null;
		carouselLabels = null;
		w = null;
		carouselSelection = 0;
		carouselPosition = 0;
		carouselTicks = 0;
		int slot = E(2);
		screenOwners[slot] = owner;
		return slot;
	}

	private static void b(String title)
	{
		carouselTitle = title;
	}

	private static void a(String[] labels, int[] values)
	{
		carouselLabels = labels;
		w = values;
	}

	private static void setCarouselIndex(int index)
	{
		// Sets the target and the position together, so the carousel jumps to the entry without
		// scrolling.
		carouselSelection = b(index, 0, w.length - 1);
		carouselPosition = carouselSelection << 16;
	}

	private static void selectCarouselValue(int slot, int value)
	{
		// Searches from the last entry backwards, so with duplicate values the later entry wins.
		// When no value matches, the selection is left unchanged.
		int index = w.length;
		while (--index >= 0)
		{
			if (w[index] == value)
			{
				setCarouselIndex(index);
				break;
			}
		}
	}

	private static void e(Graphics graphics)
	{
		if (carouselTitle != null)
		{
			a(graphics, carouselTitle, 42);
		}
		// The entry drawn comes from the integer part of the current position, passed through j.
		int index = j(carouselPosition >> 16, 0, w.length);
		int font = s(29);
		// While scrolling, the label is grey 0xAAAA99. Once settled, it is red if isEntryLocked holds for
		// its value (handleCarouselSoftkey refuses those entries) and white otherwise.
		graphics.setColor(carouselScrollDirection() == 0 ? isEntryLocked(w[index]) ? 16711680 : 16777215 : 11184793);
		a(font, graphics, carouselLabels[index], 64, 64, 17);
		if (a_10 == 0)
		{
			a(graphics, 12, "Select", 4);
		}
	}

	private static void handleCarouselKey(int slot, int key)
	{
		int action;
		// Action 16 confirms only when the carousel has settled. Actions 4 and 8 move the target
		// one entry down or up.
		if ((action = GameCanvas.getKeyMask(key)) == 16)
		{
			if (carouselScrollDirection() == 0)
			{
				handleCarouselSoftkey(slot, 0);
				return;
			}
		}
		else
		{
			if (action == 4)
			{
				carouselSelection--;
				return;
			}
			if (action == 8)
			{
				carouselSelection++;
			}
		}
	}

	private static boolean handleCarouselSoftkey(int slot, int softkey)
	{
		if (softkey == 0)
		{
			int value;
			// Only softkey 0 is handled. An accepted value calls c_4(40) and is sent to the owner;
			// a refused one calls c_4(36) and returns false.
			if (!isEntryLocked(value = w[j(carouselSelection, 0, w.length)]))
			{
				c_4(40);
				p(slot, value);
				return true;
			}
			c_4(36);
		}
		return false;
	}

	// Direction in which the carousel still has to scroll.
	private static int carouselScrollDirection()
	{
		int delta;
		// Example: with carouselSelection = 2 and carouselPosition = 65536, delta is -65536, so this returns 1 and the position
		// must rise.
		if ((delta = carouselPosition - (carouselSelection << 16)) < 0)
		{
			return 1;
		}
		if (delta > 0)
		{
			return -1;
		}
		return 0;
	}

	private static void z()
	{
		// carouselTicks counts ticks of the carousel.
		carouselTicks++;
		if (carouselScrollDirection() != 0)
		{
			boolean arrived = false;
			if (carouselScrollDirection() == 1)
			{
				// Each tick moves 10878, about a sixth of an entry, so one entry takes about 6
				// ticks. inRange gets the new position and a one-step window at the target; on
				// arrival the position is set to exactly carouselSelection << 16.
				arrived = inRange(carouselPosition += 10878, carouselSelection << 16, (carouselSelection << 16) + 10878);
			}
			else if (carouselScrollDirection() == -1)
			{
				arrived = inRange(carouselPosition -= 10878, (carouselSelection << 16) - 10878, carouselSelection << 16);
			}
			if (arrived)
			{
				carouselPosition = carouselSelection << 16;
			}
		}
	}

	// Opens a framed screen with two softkeys and an optional child screen.
	private static int G(int owner)
	{
		int slot = E(3);
		String[] labels = softkeyLabels[slot];
		softkeyLabels[slot][1] = null;
		labels[0] = null;
		int[] results = softkeyResults[slot];
		softkeyResults[slot][1] = -1;
		results[0] = -1;
		x[slot] = -1;
		frameTitle = null;
		// Setting T to 12 marks the intro as done, so no wipe plays unless startFrameIntro() is called after G.
		T = 12;
		screenOwners[slot] = owner;
		return slot;
	}

	private static void startFrameIntro()
	{
		T = 0;
	}

	private static void c(String title)
	{
		frameTitle = title;
	}

	private static void freeFrameChild(int slot)
	{
		// The child is freed and cleared so that a later release doesn't free it twice.
		if (x[slot] != -1)
		{
			s_2(x[slot]);
			x[slot] = -1;
		}
	}

	private static void b(int slot, Graphics graphics)
	{
		// Draws the background, then the header, the title, the child and the intro wipe. Softkey
		// labels appear only after the intro and while no transition runs.
		a(graphics, 0, 0, 128, 128, 0);
		c(graphics);
		if (frameTitle != null)
		{
			a(graphics, frameTitle, 6);
		}
		if (x[slot] != -1)
		{
			a(x[slot], graphics);
		}
		if (T < 12)
		{
			a(graphics, 0, 12 - T, 12);
			return;
		}
		if (a_10 == 0)
		{
			if (softkeyLabels[slot][0] != null)
			{
				a(graphics, softkeyResults[slot][0], softkeyLabels[slot][0], 4);
			}
			if (softkeyLabels[slot][1] != null)
			{
				a(graphics, softkeyResults[slot][1], softkeyLabels[slot][1], 8);
			}
		}
	}

	private static void handleFrameKey(int slot, int key)
	{
		// Keys are forwarded to the child only once the intro is over.
		if (T >= 12 && x[slot] != -1)
		{
			o(x[slot], key);
		}
	}

	private static void tickFrame(int slot)
	{
		// The child is ticked before T advances. T keeps counting past 12, which the >= tests
		// allow.
		if (x[slot] != -1)
		{
			tickScreen(x[slot]);
		}
		T++;
	}

	private static boolean handleFrameSoftkey(int slot, int softkey)
	{
		// Softkeys are swallowed during the intro. After it, the child gets the first chance; if
		// the child doesn't handle the softkey, its own result (if any) goes to the owner. Always
		// returns true.
		if (T >= 12)
		{
			if (x[slot] != -1 && handleScreenSoftkey(x[slot], softkey))
			{
				return true;
			}
			if (softkeyResults[slot][softkey] != -1)
			{
				p(slot, softkeyResults[slot][softkey]);
			}
		}
		return true;
	}

	private static void a(int slot, int softkey, String label, int result)
	{
		softkeyLabels[slot][softkey] = label;
		softkeyResults[slot][softkey] = result;
	}

	private static void t(int slot, int child)
	{
		// Any previous child is freed before the new one is attached. The framed screen then owns
		// the child, and s_2 frees it with its parent.
		if (x[slot] != -1)
		{
			s_2(x[slot]);
			x[slot] = -1;
		}
		x[slot] = child;
	}

	// Opens a paged text screen with one tab per page.
	private static int a(String[] tabs, String[] pages)
	{
		// The owner stays -1. When there is more than one page, tabs needs an entry for every
		// page, since f draws e_2[currentPage].
		int slot = E(4);
		e_2 = tabs;
		f = pages;
		pageTicks = 0;
		y_2(0);
		return slot;
	}

	private static void y_2(int page)
	{
		// Changing page resets both the scroll target V and the drawn offset W.
		currentPage = page;
		W = 0;
		V = 0;
		// One line of the 80 px height is held back, even when there is only one page.
		int lineHeight = p(c_4);
		layoutText(f[page], 114, 80 - lineHeight);
		d_4 = d() < c();
		if (d_4)
		{
			// Narrower text to leave room for the scroll bar.
			layoutText(f[page], 110, 80 - lineHeight);
		}
	}

	private static void f(Graphics graphics)
	{
		// A tab header row is added only when there is more than one page.
		int tabHeight = f.length > 1 ? p(c_4) : 0;
		// Centres the box in the band from 28 to 110; with no header and e_3 = 60, y is 28 + 20 /
		// 2 = 38.
		int y = 28 + (82 - tabHeight - e_3 - 2) / 2;
		a(graphics, 6, y, textBoxWidth + 2 + (d_4 ? 4 : 0), e_3 + 2 + tabHeight);
		y++;
		if (f.length > 1)
		{
			// The fraction pageTicks * 65536 / 12 (32768 at pageTicks = 6) goes through b with bounds 0 and 65536
			// and is passed to l with the panel colour and the text colour. The text fades in over
			// the 12 ticks after a() resets pageTicks, and a page change doesn't reset it.
			graphics.setColor(l(3359778, 16777215, b(pageTicks * 65536 / 12, 0, 65536)));
			a(c_4, graphics, new StringBuffer().append("< ").append(e_2[currentPage]).append(" >").toString(), 7, y, 20);
			y += tabHeight;
		}
		graphics.setColor(l(3359778, 11184793, b(pageTicks * 65536 / 12, 0, 65536)));
		B_2(W);
		a(graphics, 7, y);
		if (d_4)
		{
			// Thumb example: with c() = 20, d() = 10, e_3 = 60 and V = 5, the thumb spans rows 15
			// to 45 of the track.
			int thumbTop = V * e_3 / c();
			int thumbBottom = (V + d()) * e_3 / c();
			graphics.setColor(11184793);
			graphics.fillRoundRect(7 + textBoxWidth + 2, y, 2, e_3, 4, 4);
			graphics.setColor(16777215);
			graphics.fillRoundRect(7 + textBoxWidth + 2, y + thumbTop, 2, thumbBottom - thumbTop, 4, 4);
		}
	}

	private static void tickPagedTextScreen()
	{
		// W moves toward V << 16 by 16384, a quarter line per tick. Both are multiples of 16384,
		// so they meet exactly.
		pageTicks++;
		if (W < V << 16)
		{
			W += 16384;
			return;
		}
		if (W > V << 16)
		{
			W -= 16384;
		}
	}

	private static void handlePagedTextKey(int slot, int key)
	{
		int action;
		// Actions 4 and 8 change page through j. Actions 1 and 2 move V within b(..., 0, c() -
		// d()), and only when the scroll bar is shown.
		if ((action = GameCanvas.getKeyMask(key)) == 4)
		{
			y_2(j(currentPage - 1, 0, f.length));
			return;
		}
		if (action == 8)
		{
			y_2(j(currentPage + 1, 0, f.length));
			return;
		}
		if (action == 1)
		{
			if (d_4)
			{
				V = b(V - 1, 0, c() - d());
				return;
			}
		}
		else if (action == 2 && d_4)
		{
			V = b(V + 1, 0, c() - d());
		}
	}

	// Opens a scrolling text screen.
	private static int b(int owner, String text)
	{
		int slot = E(6);
		// Lays the text out 112 px wide and at most 46 px tall.
		layoutText(text, 112, 46);
		// Starting at -d() << 16 places the text below the view, so it scrolls in from below.
		scrollTextOffset = -d() << 16;
		scrollTextTicks = 0;
		screenOwners[slot] = owner;
		return slot;
	}

	private static void drawScrollingTextScreen(Graphics graphics)
	{
		a(graphics, 0, 0, 128, 128, 0);
		c(graphics);
		// scrollTextOffset goes to B_2 before the text is drawn at (8, 64).
		B_2(scrollTextOffset);
		b(graphics, 8, 64);
		if (scrollTextTicks < 12)
		{
			a(graphics, 0, 12 - scrollTextTicks, 12);
			return;
		}
		if (a_10 == 0)
		{
			a(graphics, 11, "Next", 4);
		}
	}

	private static void handleScrollingTextKey(int slot, int key)
	{
		// Action bit 0x10 skips the rest of the scroll and finishes at once.
		if ((GameCanvas.getKeyMask(key) & 0x10) != 0)
		{
			finishScrollingText(slot);
		}
	}

	private static void tickScrollingTextScreen(int slot)
	{
		scrollTextTicks++;
		if (scrollTextTicks >= 12)
		{
			// 5461 is about 65536 / 12, so each line takes about 12 ticks. With d() = 3 and c() =
			// 10, scrollTextOffset climbs from -196608 to 655360, which takes 157 ticks after the intro.
			scrollTextOffset += 5461;
			if (scrollTextOffset >= c() << 16)
			{
				finishScrollingText(slot);
			}
		}
	}

	private static boolean finishScrollingText(int slot)
	{
		p(slot, 11);
		return true;
	}

	private static int a(int owner, boolean blink)
	{
		int slot = E(5);
		screenOwners[slot] = owner;
		// The label shows while blinkTicks / 4 is odd, so during ticks 4 to 7 and hidden during 8 to 11.
		// Starting at 12 gives 12 / 4 = 3, which is odd, so the label appears at once.
		blinkTicks = blink ? 0 : 12;
		return slot;
	}

	private static void drawTitleScreen(Graphics graphics)
	{
		a(graphics, 0, 0, 128, 128, 0);
		c(graphics);
		s(29);
		if (isTitleNextEnabled() && blinkTicks / 4 % 2 != 0)
		{
			a(graphics, 11, "Next", 4);
		}
	}

	private static void handleTitleKey(int slot, int key)
	{
		// isTitleNextEnabled always returns true, so any key with bit 0x10 sends result 11.
		if (isTitleNextEnabled() && (GameCanvas.getKeyMask(key) & 0x10) != 0)
		{
			p(slot, 11);
		}
	}

	private static void C()
	{
		blinkTicks++;
	}

	private static boolean handleTitleSoftkey(int slot)
	{
		p(slot, 11);
		return true;
	}

	private static boolean isTitleNextEnabled()
	{
		return true;
	}

	// Opens the debriefing screen.
	private static int createDebriefingScreen(int owner)
	{
		int slot = E(7);
		screenOwners[slot] = owner;
		ab = 0;
		ac = 0;
		debriefTime = 0;
		debriefSecrets = 0;
		debriefItems = 0;
		debriefKills = 0;
		return slot;
	}

	private static void drawDebriefingScreen(Graphics graphics)
	{
		a(graphics, 0, 0, 128, 128, 0);
		a(graphics, "Debriefing", 6);
		int font = s(29);
		// Bars are scaled to 98 px and percentages to 100, and a zero total gives 0. For example,
		// debriefKills = 15 with totalEnemies = 20 gives a 73 px bar and 75%.
		int killsBar = totalEnemies > 0 ? debriefKills * 98 / totalEnemies : 0;
		int killsPercent = totalEnemies > 0 ? debriefKills * 100 / totalEnemies : 0;
		int itemsBar = totalItems > 0 ? debriefItems * 98 / totalItems : 0;
		int itemsPercent = totalItems > 0 ? debriefItems * 100 / totalItems : 0;
		int secretsBar = F > 0 ? debriefSecrets * 98 / F : 0;
		int secretsPercent = F > 0 ? debriefSecrets * 100 / F : 0;
		// Each percentage stage adds 19, so the rows sit at 33, 52, 71 and 90.
		int y = 33;
		int lineHeight = p(font);
		a(graphics, 6, 28, 116, 82);
		// Stages 1, 3 and 5 add a bar and its label, stages 2, 4 and 6 add its percentage, and
		// stage 7 adds the time row.
		if (ab >= 1)
		{
			a(graphics, 15, 33, 98, lineHeight, killsBar, 5657671, 11054486, 16711680, 0);
			graphics.setColor(14078658);
			a(font, graphics, "Kills", 15, 33, 20);
		}
		if (ab >= 2)
		{
			graphics.setColor(14078658);
			a(font, graphics, new StringBuffer().append(Integer.toString(killsPercent)).append("%").toString(), 113, 33, 24);
			y += 19;
		}
		if (ab >= 3)
		{
			a(graphics, 15, y, 98, lineHeight, itemsBar, 5657671, 11054486, 16711680, 0);
			graphics.setColor(14078658);
			a(font, graphics, "Items", 15, y, 20);
		}
		if (ab >= 4)
		{
			graphics.setColor(14078658);
			a(font, graphics, new StringBuffer().append(Integer.toString(itemsPercent)).append("%").toString(), 113, y, 24);
			y += 19;
		}
		if (ab >= 5)
		{
			a(graphics, 15, y, 98, lineHeight, secretsBar, 5657671, 11054486, 16711680, 0);
			graphics.setColor(14078658);
			a(font, graphics, "Secrets", 15, y, 20);
		}
		if (ab >= 6)
		{
			graphics.setColor(14078658);
			a(font, graphics, new StringBuffer().append(Integer.toString(secretsPercent)).append("%").toString(), 113, y, 24);
			y += 19;
		}
		if (ab >= 7)
		{
			graphics.setColor(14078658);
			a(font, graphics, "Time", 15, y, 20);
			a(font, graphics, formatTime(debriefTime), 113, y, 24);
		}
		// During stage 0 the wipe advances with ac instead of any rows.
		if (ab == 0)
		{
			a(graphics, 0, 12 - ac, 12);
			return;
		}
		if (a_10 == 0)
		{
			a(graphics, 11, "Next", 4);
		}
	}

	// First press skips the count-up, the next one leaves.
	private static void handleDebriefingKey(int slot)
	{
		if (ab != 11)
		{
			// 11 passes every >= test, so all rows show, with the counts where they stopped. finishDebriefing
			// on the next press sets the final values and notifies the owner.
			ab = 11;
			return;
		}
		finishDebriefing(slot);
	}

	// Counts the debriefing statistics up one stage at a time.
	private static void D()
	{
		// Counting stages raise a value until it reaches its target, then call c_4(40), reset ac
		// and move to a 12-tick pause.
		switch (ab)
		{
			case 0:
				if (++ac >= 12)
				{
					ab = 1;
					return;
				}
				break;
			case 1:
				// The step comes from e_2 given 5% of totalEnemies and 1, and the sum goes through d_4 with
				// enemiesKilled. For totalEnemies = 40 the first argument is 2. The count stops at enemiesKilled while its bar
				// is measured against totalEnemies.
				debriefKills = d_4(debriefKills + e_2(5 * totalEnemies / 100, 1), enemiesKilled);
				if (debriefKills >= enemiesKilled)
				{
					c_4(40);
					ac = 0;
					ab = 2;
					return;
				}
				break;
			case 2:
			case 4:
			case 6:
			case 8:
				// Each pause ends by moving to the next stage. After stage 8 the stage is 9, which
				// does nothing further.
				if (++ac >= 12)
				{
					ab++;
					return;
				}
				break;
			case 3:
				debriefItems = d_4(debriefItems + e_2(5 * totalItems / 100, 1), itemsCollected);
				if (debriefItems >= itemsCollected)
				{
					c_4(40);
					ac = 0;
					ab = 4;
					return;
				}
				break;
			case 5:
				debriefSecrets = d_4(debriefSecrets + e_2(5 * F / 100, 1), secretsFound);
				if (debriefSecrets >= secretsFound)
				{
					c_4(40);
					ac = 0;
					ab = 6;
					return;
				}
				break;
			case 7:
				// The time uses m as both its step base and its target.
				debriefTime = d_4(debriefTime + e_2(5 * m / 100, 1), m);
				if (debriefTime >= m)
				{
					c_4(40);
					ac = 0;
					ab = 8;
				}
				break;
			default:
				break;
		}
	}

	private static boolean finishDebriefing(int slot)
	{
		// Jumps every count to its final value before sending 11, so the softkey leaves even in
		// the middle of counting.
		debriefKills = enemiesKilled;
		debriefItems = itemsCollected;
		debriefSecrets = secretsFound;
		debriefTime = m;
		p(slot, 11);
		return true;
	}

	// Wraps the text to the given width and splits it into lines.
	private static void layoutText(String text, int width, int maxHeight)
	{
		// Sets the shared layout (textBoxWidth, the font in c_4, the lines in a_13 and the height e_3) used
		// by both the paged (type 4) and the scrolling (type 6) text screens. e_3 is d_4 applied
		// to maxHeight and the line count times p(c_4).
		textBoxWidth = width;
		c_4 = s(29);
		a_13 = a(b(text, c_4, width), '\n');
		e_3 = d_4(maxHeight, a_13.length * p(c_4));
	}

	/**
	 * Draws a_13 inside the box at x,y, sized textBoxWidth by e_3. textScroll is a 16.16 scroll position: the high
	 * half is the first row drawn and the low half is the fraction of a row hidden above the box.
	 */
	private static void a(Graphics graphics, int x, int y) {
		graphics.setClip(x, y, textBoxWidth, e_3);
		// For example, textScroll = 0x18000 with a row height of 12 starts at row 1, drawn 6 pixels above
		// y.
		int rowY
			= y - (textScroll & 65535) * p(c_4) / 65536;

		for (int row = textScroll >> 16;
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
		graphics.setClip(x, y, textBoxWidth, e_3);
		int rowY
			= y - (textScroll & 65535) * p(c_4) / 65536;

		for (int row = textScroll >> 16;
				row < a_13.length && rowY < y + e_3;
				++row, rowY += p(c_4)) {
			if (row >= 0 && a_13[row] != null) {
				graphics.setColor(l(16777215, 0,
						d_4(abs(rowY - y - e_3 / 2) * 65536 / (e_3 / 2),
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
		textScroll = offset;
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
	 * it to zero. A completed code is restarted and then handed to toggleCheat (codes 0 and 1) or applyCheatAction
	 * (codes 2 to 4); only if that accepts does its message start for 12 frames.
	 */
	private static void checkCheatCodes(int key) {
		for (int i = 5; --i >= 0;) {
			if (a(cheatCodes[i].charAt(y[i])) == key) {
				if (++y[i] == cheatCodes[i].length()) {
					y[i] = 0;
					if (i < 2) {
						if (!toggleCheat(i)) {
							// A rejected code shows no message.
							continue;
						}
					} else if (!applyCheatAction(i)) {
						continue;
					}

					lastCheat = i;
					cheatMessageTicks = 12;
				}
			} else {
				y[i] = 0;
			}
		}

	}

	/**
	 * Counts cheatMessageTicks down once per call. While it is above zero it fills the screen with 0 and writes
	 * the message for lastCheat at the centre. Toggle messages get the current state added, as in
	 * "Invulnerability on".
	 */
	private static void j(Graphics graphics) {
		if (cheatMessageTicks > 0) {
			--cheatMessageTicks;
			requestHudRedraw();
			a(graphics, 0, 0, 128, 128, 0);
			StringBuffer buffer
				= new StringBuffer(cheatNames[lastCheat]);
			if (lastCheat < 2) {
				buffer.append(' ').append(cheatToggles[lastCheat] ? "on" : "off");
			}

			graphics.setColor(16777215);
			a(s(29), graphics, buffer.toString(), 64, 64, 65);
		}
	}

	public static final boolean isCheatOn(int index) {
		return cheatToggles[index];
	}

	/**
	 * Codes 2 to 4 only act when f() returns 2. Code 2 calls addKeys(3), code 3 calls giveAllWeapons(), and code 4
	 * calls completeLevel().
	 */
	private static final boolean applyCheatAction(int index) {
		if (f() == 2) {
			if (index == 2) {
				addKeys(3);
			} else if (index == 3) {
				giveAllWeapons();
			} else {
				completeLevel();
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Toggle 1 always flips; toggle 0 only flips when f() returns 2.
	 */
	private static final boolean toggleCheat(int index) {
		if (index == 1) {
			cheatToggles[index] = !cheatToggles[index];
			return true;
		} else if (f() == 2) {
			cheatToggles[index] = !cheatToggles[index];
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Queues zero events. runEvent ignores them, but each one still uses a step, which lengthens the
	 * progress bar.
	 */
	private static void queueEmptyEvents(int count) {
		while (--count >= 0) {
			E_2(0);
		}

	}

	/**
	 * Each enqueue resets eventsRun and recomputes the pending count, so the bar measures from the latest
	 * enqueue.
	 */
	private static void E_2(int event) {
		// 32: length of z
		z[eventWriteIndex] = event;
		eventWriteIndex = (eventWriteIndex + 1) % 32;
		eventsRun = 0;
		// Wraps into 0 to 31. For example, with eventReadIndex = 30 and eventWriteIndex now 2, j(-28, 0, 32) gives 4 pending.
		eventsTotal = j(eventWriteIndex - eventReadIndex, 0, 32);
		f(1);
	}

	private static void tickLoading() {
		runNextEvent();
	}

	/**
	 * Runs at most one event per call, and dispatches it before moving the read index. After the
	 * last event it calls f(2).
	 */
	private static final void runNextEvent() {
		if (eventReadIndex != eventWriteIndex) {
			runEvent(z[eventReadIndex]);
			++eventsRun;
			eventReadIndex = (eventReadIndex + 1) % 32;
		}

		if (eventReadIndex == eventWriteIndex) {
			f(2);
		}

	}

	/**
	 * Bar width is 98*(eventsRun+1)/eventsTotal. For example, eventsRun = 2 and eventsTotal = 15 gives 19. aj = 0 gives a plain
	 * screen with grey bar colours. aj = 1 gives a white screen with image m(0) centred and blue
	 * bar colours. The caption loadingCaption is drawn only when it is set.
	 */
	private static void k(Graphics graphics) {
		int width = eventsTotal > 0 ? 98 * (eventsRun + 1) / eventsTotal : 0;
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

		if (loadingCaption != null) {
			a(graphics, loadingCaption, 64);
		}

	}

	/**
	 * An event's upper 16 bits choose a handler and its lower 16 bits are the argument; for
	 * example, 0x20005 calls y(5). Values below 65536 are commands: 0 does nothing, 1 loads
	 * settings and calls loadProgress(), 2 calls unloadImage(0) and a_10(14, 204), and any other value calls k().
	 */
	private static final void runEvent(int event) {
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
				loadLevelStep(event & '\uffff');
			} else if ((event & -65536) == 458752) {
				runGameSetupStep(event & '\uffff');
			} else if ((event & -65536) == 327680) {
				int value = event & '\uffff';
				D(value);
				// D is called once on its own and again for the value passed through spriteSheetImage to e.
				e(spriteSheetImage(D(value)), 1095911234);
			} else if (event == 1) {
				loadSettings();
				loadProgress();
			} else if (event == 2) {
				unloadImage(0);
				a_10(14, 204);
			} else {
				k();
			}
		}

	}

	/**
	 * Passing -1 to G_2 releases the current id before unloadImage(1) runs.
	 */
	private static final void releaseMenuResources() {
		G_2(-1);
		unloadImage(1);
	}

	/**
	 * Startup sequence: the white progress screen with 12 padding events followed by events 1 and
	 * 2, which gives a 14-step bar on an empty queue.
	 */
	private static void queueStartup() {
		aj = 1;
		loadingCaption = null;
		queueEmptyEvents(12);
		E_2(1);
		E_2(2);
	}

	/**
	 * Releases the current state, collects garbage, and shows the levelName(level) caption on the plain
	 * progress screen. Event 3 is queued last, so k() runs after everything queued before it.
	 */
	private static void beginLevelLoad(int level, boolean reset) {
		releaseMenuResources();
		System.gc();
		aj = 0;
		loadingCaption = levelName(level);
		queueLevelLoad(level);
		if (reset) {
			queueGameSetup();
		}

		E_2(3);
	}

	private static void beginResumeLoad() {
		releaseMenuResources();
		System.gc();
		aj = 0;
		loadingCaption = null;
		queueGameSetup();
		E_2(3);
	}

	/**
	 * Reads in 256-byte chunks until read returns 0 or -1. The caller owns the stream and closes
	 * it.
	 */
	private static byte[] readAllBytes(InputStream stream) {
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

	private static final InputStream openJarResource(String name) {
		return resourceNames.getClass().getResourceAsStream(name);
	}

	/**
	 * The archive starts with 4-byte entries, each an unsigned short offset from the file start and
	 * an unsigned short length. For example, index 2 skips 8 bytes and reads its entry, which
	 * leaves it at byte 12; an offset of 100 then skips 88 more bytes.
	 */
	private static final byte[] a(String name, int index) {
		try {
			DataInputStream stream = new DataInputStream(openJarResource(name));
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
		if ((name = resourceNames[index]).indexOf(':') != -1) {
			return new ByteArrayInputStream(readResource(index));
		} else {
			return openJarResource(name);
		}
	}

	/**
	 * Any exception that reaches this method makes it return null. For example, "x.bin:3" reads
	 * entry 3 of x.bin.
	 */
	private static byte[] readResource(int index) {
		try {
			String name;
			if ((name = resourceNames[index]).indexOf(':') != -1) {
				return a(name.substring(0, name.indexOf(':')),
						Integer.parseInt(name.substring(name.indexOf(':') + 1)));
			}

			InputStream stream = a_18(index);
			byte[] bytes = readAllBytes(stream);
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
			byte[] data = readResource(45);
			a(index, 5, 0, 0, readResource(46), data);
		}

	}

	/**
	 * Consumes a pending request in ap. It is dropped while an id is active with b_9 set. Otherwise
	 * it goes to playSoundOnce, but only when soundEnabled is set. ap is cleared either way.
	 */
	private static void playRequestedSound() {
		if (ap != -1) {
			if (ao != -1 && b_9) {
				ap = -1;
			} else {
				if (soundEnabled) {
					playSoundOnce(y(ap));
				}

				ap = -1;
			}
		}

	}

	/**
	 * Reapplies the active id to match b_9: j(…, -1) when b_9 is set, stopSound when it is clear.
	 */
	public static final void applyMusicSetting() {
		if (ao != -1 && b_9) {
			j(y(ao), -1);
		} else if (ao != -1) {
			stopSound(y(ao));
		}

	}

	public static final void vibrateIfEnabled() {
		if (vibraEnabled) {
			vibrate(100);
		}

	}

	/**
	 * Records a request only when no id is active under b_9, and playRequestedSound() handles it later.
	 */
	public static final void c_4(int key) {
		if (ao == -1 || !b_9) {
			ap = key;
		}

	}

	/**
	 * A different key first releases the old id through stopSound. The new id is started only when b_9 is
	 * set. Passing the current key changes nothing, and -1 leaves no id active.
	 */
	private static void G_2(int key) {
		if (ao != -1 && key != ao) {
			stopSound(y(ao));
		}

		if (ao != key) {
			ao = key;
			if (ao != -1 && b_9) {
				j(y(ao), -1);
			}
		}

	}

	private static void toggleSound() {
		soundEnabled = !soundEnabled;
	}

	/**
	 * Also calls b() and applyMusicSetting(), so the new b_9 takes effect on the active id at once.
	 */
	private static void toggleMusic() {
		b_9 = !b_9;
		b();
		applyMusicSetting();
	}

	private static void toggleVibra() {
		vibraEnabled = !vibraEnabled;
	}

	/**
	 * Defaults apply first, and then record 1 overrides them in the order saveSettings() writes. On any
	 * failure the values read so far are kept. If opening failed, store is null, and the second
	 * close fails silently inside its own catch.
	 */
	private static void loadSettings() {
		soundEnabled = true;
		b_9 = true;
		vibraEnabled = false;
		RecordStore store = null;

		try {
			store = RecordStore.openRecordStore("SettingsStore", false);
			byte[] record = store.getRecord(1);
			store.closeRecordStore();
			DataInputStream stream
				= new DataInputStream(new ByteArrayInputStream(record));
			soundEnabled = stream.readBoolean();
			b_9 = stream.readBoolean();
			vibraEnabled = stream.readBoolean();
		} catch (Exception e) {
			try {
				store.closeRecordStore();
			} catch (Exception e1) {
			}
		}

	}

	private static void saveSettings() {
		RecordStore store = null;

		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			DataOutputStream stream = new DataOutputStream(buffer);
			stream.writeBoolean(soundEnabled);
			stream.writeBoolean(b_9);
			stream.writeBoolean(vibraEnabled);
			stream.close();
			byte[] bytes = buffer.toByteArray();
			store = RecordStore.openRecordStore("SettingsStore", true);
			// Record id 1 is assumed to be the first record, which matches what loadSettings() reads.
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

	private static int abs(int value) {
		return value < 0 ? -value : value;
	}

	public static final int d_4(int a, int b) {
		return a < b ? a : b;
	}

	private static int min(int a, int b, int c) {
		return d_4(d_4(a, b), c);
	}

	public static final int e_2(int a, int b) {
		return a > b ? a : b;
	}

	private static int max(int a, int b, int c) {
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

	private static boolean inRange(int value, int low, int high) {
		return value >= low && value <= high;
	}

	/**
	 * Result lies in [low, high). For example, randomInt(3, 7) folds the remainder of nextInt() % 4,
	 * which lies in -3 to 3, to 0 to 3, and so returns 3 to 6.
	 */
	public static final int randomInt(int low, int high) {
		return low + abs(random.nextInt() % (high - low));
	}

	// Integer square root, built bit by bit from the highest bit down.
	private static int sqrt(int value) {
		int result = 0;

		// Trying bits from 32768 down gives roots up to 65535. For example, sqrt(50) rejects 8 (64 >
		// 50) and keeps 4, then 2, then 1, giving 7.
		int bit = 32768;
		do {
			result ^= bit;
			if (result * result > value) {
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
	private static Unit[] a(Unit[] array, int size) {
		Unit[] resized = new Unit[size];
		System.arraycopy(array, 0, resized, 0, d_4(array.length, size));
		return resized;
	}

	/**
	 * Each tick counts as 83 ms. For example, 1000 ticks is 83000 ms, so minutes is 1 and seconds
	 * is 23, each then passed through a(…, 2, '0').
	 */
	private static String formatTime(int value) {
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
			short[] table = readShortArray(data);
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
				// Frame records are width, height, then two more shorts; the fourth is what spriteFrameVerticalOffset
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

	public static final int spriteFrameVerticalOffset(int index, int frame) {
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
	private static void unloadSpriteSlot(int index) {
		A[0 + index] = 0;
		f_3[index] = null;
		freePalette(e_4[index]);
		e_4[index] = -1;

		for (int i = 0; i < c_7[index].length; ++i) {
			freeBitmap(c_7[index][i]);
		}

		c_7[index] = null;
	}

	public static final int spriteFrameImage(int index, int frame) {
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

	private static void unloadSprite(int id) {
		unloadSpriteSlot(id - 23);
	}

	/**
	 * Parallel per-slot arrays: moverKinds is the state (0 means free), moverSectors the target index, c_8 the
	 * phase, f_4 a countdown, s_2 the upper limit and moverLowerLimits the lower limit.
	 */
	private static void allocateMovers() {
		moverKinds = new byte[aq];
		moverSectors = new byte[aq];
		c_8 = new byte[aq];
		f_4 = new int[aq];
		s_2 = new short[aq];
		moverLowerLimits = new short[aq];
	}

	private static void updateMovers() {
		int slots = aq;

		while (--slots >= 0) {
			if (moverKinds[slots] != 0) {
				updateMover(slots);
			}
		}

	}

	/**
	 * Takes the highest free slot and links it both ways through s_4[target]. Returns -1 when all
	 * slots are busy.
	 */
	private static int acquireMover(int state, int target) {
		int slots = aq;

		while (--slots >= 0) {
			if (moverKinds[slots] == 0) {
				moverKinds[slots] = (byte)state;
				moverSectors[slots] = (byte)target;
				s_4[target] = (byte)slots;
				return slots;
			}
		}

		return -1;
	}

	private static void releaseMover(int index) {
		moverKinds[index] = 0;
		s_4[moverSectors[index]] = -1;
	}

	/**
	 * Phase 0 raises l_4 by 8 per step up to s_2. State 3 then frees the slot; other states wait 40
	 * steps in phase 1 and lower it in phase 2 down to k_5. A true result from setCeilingHeight returns to phase
	 * 0. Phases 3 to 5 mirror this on k_5 with moverLowerLimits and setFloorHeight. For example, 100 rising to a limit of
	 * 120 takes steps to 108, 116 and 120.
	 */
	private static void updateMover(int index) {
		switch (c_8[index]) {
			case 0: {
				int target = d_4(l_4[moverSectors[index]] + 8, s_2[index]);
				setCeilingHeight(moverSectors[index], target);
				if (target == s_2[index]) {
					if (moverKinds[index] == 3) {
						releaseMover(index);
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
				int target = e_2(l_4[moverSectors[index]] - 8, k_5[moverSectors[index]]);
				if (setCeilingHeight(moverSectors[index], target)) {
					c_8[index] = 0;
					break;
				}

				if (target == k_5[moverSectors[index]]) {
					releaseMover(index);
				}
				break;
			}
			case 3: {
				int target = e_2(k_5[moverSectors[index]] - 8, moverLowerLimits[index]);
				setFloorHeight(moverSectors[index], target);
				if (target == moverLowerLimits[index]) {
					if (moverKinds[index] == 5) {
						c_8[index] = 4;
						f_4[index] = 40;
					} else {
						releaseMover(index);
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
				int target = d_4(k_5[moverSectors[index]] + 8, s_2[index]);
				if (setFloorHeight(moverSectors[index], target)) {
					c_8[index] = 3;
					break;
				}

				if (target == s_2[index]) {
					releaseMover(index);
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
	private static boolean startDoor(int id, int state) {
		int index = lineTargetSector(id);
		int slot;
		if (s_4[index] == -1 && (slot = acquireMover(state, index)) != -1) {
			c_8[slot] = (byte)(
					state == 4 ? 2 : 0);
			s_2[slot] = lowestNeighborCeilings[index];
			updateMover(slot);
			if (moverKinds[slot] != 0) {
				c_4(35);
				return true;
			}
		}

		return false;
	}

	private static boolean startFloorMover(int index, int kind) {
		int tile = lineTargetSector(index);
		int slot;
		// This proceeds only when the tile's s_4 entry is -1 and acquireMover finds a slot; kind 8 sets
		// only s_2, kind 7 only moverLowerLimits, and kinds 5 and 6 copy both from k_5 and lowestNeighborFloors.
		if (s_4[tile] == -1 && (slot = acquireMover(kind, tile)) != -1) {
			if (kind == 8) {
				c_8[slot] = 5;
				s_2[slot] = nextHigherNeighborFloor(tile);
			} else if (kind == 7) {
				c_8[slot] = 3;
				moverLowerLimits[slot] = highestNeighborFloor(tile);
			} else {
				c_8[slot] = 3;
				s_2[slot] = k_5[tile];
				moverLowerLimits[slot] = lowestNeighborFloors[tile];
			}

			// moverKinds[slot] is read after updateMover(slot), so the outcome reflects whatever updateMover leaves there.
			updateMover(slot);
			if (moverKinds[slot] != 0) {
				c_4(35);
				return true;
			}
		}

		return false;
	}

	/**
	 * Decodes lineSpecials[index]: the low two bits go to Unit.isSoftKeyHeld, bit 2 marks the entry reusable,
	 * and bits 3 to 6 give the kind. For 0x2D the low bits are 1, bit 2 is set and the kind is
	 * (0x2D & 0x78) >> 3 = 5, so startFloorMover handles it and the entry survives use.
	 */
	public static final boolean activateLine(int index) {
		if (Unit.isSoftKeyHeld(lineSpecials[index] & 3)) {
			int kind = (lineSpecials[index] & 0x78) >> 3;
			boolean used = false;
			if (kind == 1) {
				used = completeLevel();
			} else if (kind >= 2 && kind <= 4) {
				used = startDoor(index, kind);
			} else if (kind >= 5 && kind <= 8) {
				used = startFloorMover(index, kind);
			}

			// Kinds 0 and 9 to 15 call nothing and report false; a used entry that is not reusable
			// is zeroed so it cannot fire again.
			if (used && (lineSpecials[index] & 4) == 0) {
				lineSpecials[index] = 0;
			}

			return used;
		} else {
			// An inactive entry runs c_4(36) and still returns true, so callers treat the attempt
			// as handled.
			c_4(36);
			return true;
		}
	}

	/**
	 * Stores the index that step 0 of loadLevelStep turns into resource 31 + loadingLevel, then calls E_2 with the twelve
	 * codes 0x60000 to 0x6000B.
	 */
	private static void queueLevelLoad(int level) {
		loadingLevel = level;

		for (int i = 0; i < 12; ++i) {
			E_2(0x60000 | i);
		}

	}

	/**
	 * Runs one loading stage per call. Steps must go 0 to 11 in order, because steps 1 to 10 each
	 * continue reading the shared stream where the previous step stopped. Exceptions are
	 * discarded, so a caller gets no signal that a step failed.
	 */
	private static void loadLevelStep(int step) {
		try {
			switch (step) {
				case 0:
					levelStream = new DataInputStream(a_18(31 + loadingLevel));
					break;
				case 1:
					b(levelStream);
					break;
				case 2:
					e(levelStream);
					break;
				case 3:
					f(levelStream);
					break;
				case 4:
					d(levelStream);
					break;
				case 5:
					readSectors(levelStream);
					break;
				case 6:
					readSegments(levelStream);
					break;
				case 7:
					k(levelStream);
					break;
				case 8:
					readNodes(levelStream);
					break;
				case 9:
					j(levelStream);
					break;
				case 10:
					c(levelStream);
					levelStream.close();
					levelStream = null;
					break;
				case 11:
					allocateMovers();
			}

		} catch (Exception ex) {
		}
	}

	// Descends the node tree to the leaf that holds the point (x, z).
	public static final int leafAt(int x, int z) {
		short[] tree = p_4;
		int node;
		// The root is the last node, G - 1, and n picks between the child words at 2·node and
		// 2·node + 1. A word with bit 0x8000 set is a leaf, so 0x8003 ends the walk at leaf 3.
		for (node = G - 1; (node & 0x8000) == 0; node = tree[(node << 1) + n(node, x, z)]) {
		}

		return node & 0x7fff;
	}

	public static final int floorHeightAt(int x, int z) {
		// Takes the k_5 entry for the point's leaf through leafSector and shifts it left 12, the same
		// scale applied to e_7 vertex coordinates in a(node, ...).
		return k_5[leafSector(leafAt(x, z))] << 12;
	}

	private static final void updateViewMatrices() {
		// viewMatrix gets rotation by -viewAngle and a translation built from the negated position, while inverseViewMatrix
		// gets rotation by +viewAngle and a translation equal to viewPosition, so the two map in opposite
		// directions.
		setRotationY(viewMatrix, -viewAngle);
		viewMatrix[9] = a(-viewPosition[0], viewMatrix[0]) - a(viewPosition[2], viewMatrix[6]);
		viewMatrix[10] = -viewPosition[1];
		viewMatrix[11] = a(-viewPosition[0], viewMatrix[2]) - a(viewPosition[2], viewMatrix[8]);
		setRotationY(inverseViewMatrix, viewAngle);
		inverseViewMatrix[9] = viewPosition[0];
		inverseViewMatrix[10] = viewPosition[1];
		inverseViewMatrix[11] = viewPosition[2];
	}

	private static void updateCamera() {
		// Order is leaf lookup, then the matrix rebuild, then C over all B_2 rows.
		viewLeaf = leafAt(viewPosition[0], viewPosition[2]);
		updateViewMatrices();
		C(0, B_2);
	}

	private static boolean facesAwayFromCamera(int x0, int z0, int x1, int z1) {
		// Takes the sign of a 2D cross product between the segment direction and the vector to
		// viewPosition, widened to long so fixed-point products cannot overflow int. With viewPosition at (0, 0) and
		// the segment (1, 0) to (1, 1): (0-1)(0-1) = 1 > (0-0)(1-1) = 0, so the result is true.
		return (long) (viewPosition[0] - x0) * (z0 - z1) > (long) (z0 - viewPosition[2]) * (x1 - x0);
	}

	private static void allocateColumnClips() {
		// Allocates z_2 rows of four entries each; freeColumnClips drops the same arrays so they can be
		// collected.
		clipScales = new int[z_2][4];
		b_11 = new short[z_2][4];
		a_18 = new short[z_2][4];
		d_6 = new byte[z_2];
	}

	private static void freeColumnClips() {
		clipScales = null;
		b_11 = null;
		a_18 = null;
		d_6 = null;
	}

	private static void V() {
		byte[] layers = d_6;
		short[][] lows = b_11;
		short[][] highs = a_18;
		int[][] depths = clipScales;

		// Each row starts with one open range from 0 to 56 at layer 0 and a depth of
		// Integer.MAX_VALUE.
		int row = B_2;
		while (--row >= 0) {
			depths[row][0] = Integer.MAX_VALUE;
			lows[row][0] = 0;
			highs[row][0] = 56;
			layers[row] = 0;
		}

		j = 0;
		k = B_2;
	}

	/**
	 * Moves j up past leading rows, and k down past trailing rows, whose current layer range is
	 * empty (low >= high), stopping at the first open row from each end; it returns whether either
	 * bound moved. With B_2 = 4 and only rows 0 and 3 closed, j becomes 1, k becomes 3 and the
	 * result is true. If every row is closed, j reaches B_2 and k reaches 0.
	 */
	private static boolean trimClosedColumns() {
		byte[] layers = d_6;
		short[][] lows = b_11;
		short[][] highs = a_18;
		int oldTop = j;
		int oldBottom = k;

		int top;
		for (top = j; (top < B_2) && (lows[top][layers[top]] >= highs[top][layers[top]]); ++top) {
		}

		j = top;

		int bottom;
		for (bottom = k; (bottom > 0) && (lows[bottom - 1][layers[bottom - 1]] >= highs[bottom - 1][layers[bottom - 1]]); --bottom) {
		}

		k = bottom;
		return (top != oldTop) || (bottom != oldBottom);
	}

	private static int clampToOpenStart(int value) {
		return e_2(value, j);
	}

	private static int clampToOpenEnd(int value) {
		return d_4(value, k);
	}

	// Packs a 32-bit ARGB colour into 4 bits per channel.
	private static short toColor4444(int argb) {
		// 0xFF80C0F0 gives 0xF8CF: the alpha shift sign-extends, but the short cast keeps only the
		// low 16 bits.
		return (short) ((argb & ~0xffffff) >> 28 << 12 | (argb & 0xff0000) >> 20 << 8 | (argb & 0xff00) >> 12 << 4 | (argb & 0xff) >> 4);
	}

	private static short a(short from, short to, int amount) {
		// Keeps from's alpha nibble and forms each of the other three nibbles with lerp(from, to,
		// amount).
		return (short) (from & 0xf000 | lerp((from & 0xf00) >> 8, (to & 0xf00) >> 8, amount) << 8 | lerp((from & 0xf0) >> 4, (to & 0xf0) >> 4, amount) << 4 | lerp(from & 0xf, to & 0xf, amount));
	}

	private static int l(int from, int to, int amount) {
		// Does the same for the 8-bit channels of an int colour, taking the alpha byte from from.
		return from & ~0xffffff | lerp((from & 0xff0000) >> 16, (to & 0xff0000) >> 16, amount) << 16 | lerp((from & 0xff00) >> 8, (to & 0xff00) >> 8, amount) << 8 | lerp(from & 0xff, to & 0xff, amount);
	}

	private static short a(short color) {
		// Averages the three colour nibbles with truncation and drops alpha, so 0xF369 gives
		// (3+6+9)/3 = 6, that is 0x0666.
		int gray = (((color & 0xf00) >> 8) + ((color & 0xf0) >> 4) + (color & 0xf)) / 3;
		return (short) (gray << 8 | gray << 4 | gray);
	}

	private static short b(short color) {
		int red = (color & 0xf00) >> 8;
		int blue = color & 0xf;
		// Red becomes 15 - red, and green and blue both become 15 - blue; the input's green and
		// alpha are ignored, so 0x0F2A gives 0x0055.
		return (short) ((15 - red) << 8 | (15 - blue) << 4 | 15 - blue);
	}

	public static final boolean traceSegment(int x0, int z0, int x1, int z1) {
		// Results are cleared first so a miss leaves traceHitSegment = -1 and traceHitUnit = null. The call returns true
		// at the first hit found along the tree walk.
		traceHitSegment = -1;
		traceHitUnit = null;
		traceStartX = x0;
		traceStartZ = z0;
		traceEndX = x1;
		traceEndZ = z1;
		return a(G - 1, x0, z0, x1, z1);
	}

	/**
	 * At a leaf, actors are tested before findCrossedSegment, so an actor hit hides any findCrossedSegment result in that
	 * leaf; -1 marks an empty child.
	 */
	private static final boolean a(int node, int x0, int z0, int x1, int z1) {
		if (node == -1) {
			return false;
		} else if ((node & 0x8000) != 0) {
			traceHitUnit = nearestActorInLeaf(node & 0x7fff, traceStartX, traceStartZ, traceEndX, traceEndZ);
			if (traceHitUnit != null) {
				return true;
			} else {
				traceHitSegment = findCrossedSegment(node & 0x7fff, traceStartX, traceStartZ, traceEndX, traceEndZ);
				return traceHitSegment != -1;
			}
		} else {
			int startSide = m(node, x0, z0);
			int endSide = m(node, x1, z1);
			// A side of 2 means the point lies on the splitter. An end on it takes the start's
			// side, and a start on it skips the near child and sends the whole piece to the end's
			// child. If both ends lie on it, neither child is visited and the result is false.
			if (endSide == 2) {
				endSide = startSide;
			}

			int midX;
			int midZ;
			if (startSide == 2) {
				midX = x0;
				midZ = z0;
			} else if (startSide != endSide) {
				// The splitter's endpoints come from d_8 through o_4, with t_4 choosing their
				// order, and are shifted by 12 bits to match the segment's scale.
				int vertexA = d_8[(o_4[node] << 1) + t_4[node]] << 1;
				int vertexB = d_8[(o_4[node] << 1) + (1 - t_4[node])] << 1;
				a(x0, z0, x1, z1, e_7[vertexA] << 12, e_7[vertexA + 1] << 12, e_7[vertexB] << 12, e_7[vertexB + 1] << 12, B);
				midX = B[0];
				midZ = B[1];
			} else {
				midX = x1;
				midZ = z1;
			}

			// The near child is visited first and the far child only when the piece crosses, so
			// hits nearer the start are found first; any non-zero end side maps to child 1.
			if (startSide != 2 && a(p_4[(node << 1) + startSide], x0, z0, midX, midZ)) {
				return true;
			} else {
				return (endSide != startSide) && a(p_4[(node << 1) + (endSide == 0 ? endSide : 1)], midX, midZ, x1, z1);
			}
		}
	}

	/**
	 * Among actors in this leaf that pass traceHitsActor and whose radius is met by the segment according to
	 * a(...), returns the one with the smallest fixedSquare(dx) + fixedSquare(dz) from the segment start. Ties keep
	 * the first actor found, scanning down from index v_3 - 1.
	 */
	private static final Unit nearestActorInLeaf(int leaf, int x0, int z0, int x1, int z1) {
		if (traceUnitFilter == 0) {
			return null;
		} else {
			int best = Integer.MAX_VALUE;
			Unit nearest = null;
			Unit[] list = units;

			for (int index = v_3; --index >= 0; ) {
				Unit actor = list[index];
				if ((actor.cell == leaf) && traceHitsActor(actor)) {
					int actorX = actor.position[0];
					int actorZ = actor.position[2];
					int distance;
					if (a(actorX, actorZ, actor.radius, x0, z0, x1, z1) && (distance = fixedSquare(actorX - x0) + fixedSquare(actorZ - z0)) < best) {
						best = distance;
						nearest = actor;
					}
				}
			}

			return nearest;
		}
	}

	/**
	 * Returns the first accepted actor, scanning down from v_3 - 1, for which fixedSquare(dx) + fixedSquare(dz) <
	 * fixedSquare(radius + actor.radius); it is not necessarily the closest. It returns null at once when traceUnitFilter is 0.
	 */
	public static final Unit findOverlappingActor(int x, int z, int radius) {
		if (traceUnitFilter == 0) {
			return null;
		} else {
			Unit[] list = units;

			for (int index = v_3; --index >= 0; ) {
				Unit actor = list[index];
				if (traceHitsActor(actor)) {
					int actorX = actor.position[0];
					int actorZ = actor.position[2];
					int size = actor.radius;
					if (fixedSquare(actorX - x) + fixedSquare(actorZ - z) < fixedSquare(radius + size)) {
						return actor;
					}
				}
			}

			return null;
		}
	}

	private static String levelName(int index) {
		return levelNames[index];
	}

	private static boolean isLevelUnlocked(int index) {
		// True for indices below e(), which is 3 when isCheatOn(1) holds and otherwise b(levelsCompleted + 1, 1, 3),
		// so the saved levelsCompleted governs the result.
		return index < e();
	}

	private static int e() {
		return isCheatOn(1) ? 3 : b(levelsCompleted + 1, 1, 3);
	}

	/**
	 * Optionally runs resetWeapons first, then resets m, enters state 2 and calls beginLevelLoad for the current
	 * level; startLevelKeepingWeapons and startLevelWithResetWeapons are the two variants.
	 */
	private static void c(boolean withWeaponReset) {
		if (withWeaponReset) {
			resetWeapons();
		}

		m = 0;
		setFlowState(2);
		beginLevelLoad(currentLevel, true);
	}

	private static void startLevelKeepingWeapons() {
		c(false);
	}

	private static void startLevelWithResetWeapons() {
		c(true);
	}

	private static void nextLevel() {
		// currentLevel is advanced first. Reaching 3, one past the last entry of levelNames and levelIntros, selects 209
		// instead of 200.
		if (++currentLevel == 3) {
			a_10(14, 209);
		} else {
			a_10(14, 200);
		}
	}

	private static boolean completeLevel() {
		// Updates levelsCompleted from currentLevel + 1 and writes it to the record store before a_10 runs; the trigger
		// is always reported as used.
		levelsCompleted = b(currentLevel + 1, levelsCompleted, 3);
		saveProgress();
		a_10(14, 201);
		return true;
	}

	private static void selectDifficulty(int value) {
		n = value;
		showLevelMenu();
	}

	private static void startNewGame(int level) {
		currentLevel = level;
		resetWeapons();
		a_10(14, 200);
	}

	private static void showVictory() {
		setFlowState(0);
		showEnding();
	}

	private static void beginLevel() {
		// currentLevel must be 0 to 2, because it indexes levelIntros directly.
		if (levelIntros[currentLevel] != null) {
			setFlowState(1);
			G_2(-1);
			a(levelIntros[currentLevel]);
		} else {
			startLevelKeepingWeapons();
		}

	}

	private static void enterDebriefing() {
		setFlowState(3);
		showDebriefing();
	}

	private static void resumeGame() {
		if (gamePhase == 1) {
			a_10(14, 200);
		} else if (gamePhase == 3) {
			enterDebriefing();
		} else {
			a_10(14, 206);
		}

	}

	private static int f() {
		return gamePhase;
	}

	private static final void setFlowState(int state) {
		gamePhase = state;
	}

	private static boolean isGameInProgress() {
		return gamePhase != 0;
	}

	private static void advanceLevelTime() {
		++m;
	}

	private static void loadProgress() {
		// Opens the store without creating it and reads record 1. If the store is absent or the
		// read fails, levelsCompleted keeps its current value, and a close on a null store is swallowed as well.
		RecordStore store = null;
		try {
			byte[] record = (store = RecordStore.openRecordStore("GameStore", false)).getRecord(1);
			DataInputStream stream = new DataInputStream(new ByteArrayInputStream(record));
			readProgress(stream);
			stream.close();
			store.closeRecordStore();
		} catch (Exception ex) {
			try {
				store.closeRecordStore();
			} catch (Exception ignored) {
			}
		}
	}

	private static void saveProgress() {
		try {
			// The old store is deleted entirely, not just its record, so the recreated store gives
			// the new record id 1, the id loadProgress reads.
			RecordStore oldStore = null;

			try {
				(oldStore = RecordStore.openRecordStore("GameStore", false)).deleteRecord(1);
				oldStore.closeRecordStore();
			} catch (Exception ex) {
				try {
					oldStore.closeRecordStore();
				} catch (Exception ignored) {
				}
			}

			RecordStore.deleteRecordStore("GameStore");
		} catch (Exception ex) {
		}

		RecordStore store = null;

		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream stream = new DataOutputStream(bytes);
			a(stream);
			stream.close();
			byte[] data = bytes.toByteArray();
			(store = RecordStore.openRecordStore("GameStore", true)).addRecord(data, 0, data.length);
			store.closeRecordStore();
		} catch (Exception ex) {
			try {
				store.closeRecordStore();
			} catch (Exception ignored) {
			}
		}
	}

	private static final void a(DataOutputStream stream) {
		try {
			// The saved format is a single big-endian int; readProgress must read exactly what this
			// writes.
			stream.writeInt(levelsCompleted);
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	private static final void readProgress(DataInputStream stream) {
		try {
			levelsCompleted = stream.readInt();
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	public static final void setTraceFilter(int mode, int type) {
		// Clears the excluded actor, so a(Unit) must be called after setTraceFilter, not before it.
		traceLineMode = mode;
		traceUnitFilter = type;
		traceIgnoredUnit = null;
	}

	public static final void a(Unit actor) {
		traceIgnoredUnit = actor;
	}

	private static boolean traceHitsActor(Unit actor) {
		// traceIgnoredUnit is always rejected. traceUnitFilter values 1, 2 and 3 accept actor.type values 3, 2 and 1, and any
		// other non-zero traceUnitFilter accepts 1 or 3.
		if (actor == traceIgnoredUnit) {
			return false;
		} else if (traceUnitFilter == 0) {
			return false;
		} else if (traceUnitFilter == 1) {
			return actor.type == 3;
		} else if (traceUnitFilter == 2) {
			return actor.type == 2;
		} else if (traceUnitFilter == 3) {
			return actor.type == 1;
		} else {
			return (actor.type == 1) || (actor.type == 3);
		}
	}

	private static boolean traceHitsLine(int index) {
		short tile;
		// A -1 entry in segmentLines and mode 0 both give false. Mode 1 tests lineSpecials, mode 3 negates traceMovingUnit.isReachable
		// with this index's segmentSides byte, and any other mode compares highestFloorAtLine with lowestCeilingAtLine before falling back
		// to bit 0 of lineFlags.
		if ((tile = segmentLines[index]) == -1) {
			return false;
		} else if (traceLineMode == 0) {
			return false;
		} else if (traceLineMode == 1) {
			return lineSpecials[tile] != 0;
		} else if (traceLineMode == 3) {
			return !traceMovingUnit.isReachable(tile, segmentSides[index]);
		} else if (highestFloorAtLine(tile) >= lowestCeilingAtLine(tile)) {
			return true;
		} else {
			return (lineFlags[tile] & 1) != 0;
		}
	}

	private static void b(DataInputStream stream) {
		try {
			// The arrays are reallocated at the entry count read from the stream. Types 0 and 1
			// read an ARGB int packed by toColor4444, types 2 and 3 read one unsigned byte, and type 4
			// reads three; other type values read nothing more.
			short count = stream.readShort();
			materialKinds = new int[count];
			materialColors = new short[count];
			materialTextures = new int[count];
			materialOverlays = new int[count];
			materialAltOverlays = new int[count];

			for (int i = 0; i < count; ++i) {
				materialKinds[i] = stream.readByte();
				if (materialKinds[i] == 0) {
					materialColors[i] = toColor4444(stream.readInt());
				} else if (materialKinds[i] == 1) {
					materialColors[i] = toColor4444(stream.readInt());
				} else if (materialKinds[i] == 3) {
					materialTextures[i] = stream.readUnsignedByte();
				} else if (materialKinds[i] == 2) {
					materialTextures[i] = stream.readUnsignedByte();
				} else if (materialKinds[i] == 4) {
					materialTextures[i] = stream.readUnsignedByte();
					materialOverlays[i] = stream.readUnsignedByte();
					materialAltOverlays[i] = stream.readUnsignedByte();
				}
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	private static int textureImage(int index) {
		// Each lookup adds 6 to the stored byte before calling loadResourceBitmap; loadTextureImages and freeTextureImages cover the same three
		// fields of one entry.
		return loadResourceBitmap(6 + materialTextures[index], 65537);
	}

	private static int b(int index, boolean first) {
		return loadResourceBitmap(6 + (first ? materialOverlays[index] : materialAltOverlays[index]), 65537);
	}

	private static void loadTextureImages(int index) {
		textureImage(index);
		b(index, false);
		b(index, true);
	}

	private static void freeTextureImages(int index) {
		freeResourceBitmap(6 + materialTextures[index]);
		freeResourceBitmap(6 + materialOverlays[index]);
		freeResourceBitmap(6 + materialAltOverlays[index]);
	}

	public static final int vectorLength(int x, int z) {
		// The sum of squares is shifted right 16 to stay in 16.16 scale. For 3.0 and 4.0 (196608,
		// 262144) it is 1638400, that is 25.0, before fixedSqrt; vectorLengthSquared returns the same value without fixedSqrt.
		return fixedSqrt((int) ((long) x * x + (long) z * z >> 16));
	}

	private static int vectorLengthSquared(int x, int z) {
		return (int) ((long) x * x + (long) z * z >> 16);
	}

	private static void a(int[] vector) {
		int length = vectorLength(vector[0], vector[1]);
		// Shifting left 16 before dividing keeps the quotient in 16.16. A zero vectorLength result throws
		// ArithmeticException, which vectorAngle avoids by testing the squared length first.
		vector[0] = (int) (((long) vector[0] << 16) / length);
		vector[1] = (int) (((long) vector[1] << 16) / length);
	}

	public static final int e(int angle) {
		return j(angle, 0, 23592960);
	}

	public static final int vectorAngle(int x, int z) {
		int[] vector = new int[]{x, z};
		// The zero test uses the shifted squared length, so very short non-zero vectors also
		// return 0.
		if ((int) ((long) vector[0] * vector[0] + (long) vector[1] * vector[1] >> 16) == 0) {
			return 0;
		} else {
			a(vector);
			// Java's % keeps the left operand's sign, so the result is non-negative only while m
			// returns at most 17694720.
			return (17694720 - m(vector[1], vector[0])) % 23592960;
		}
	}

	public static final int dot(int x0, int z0, int x1, int z1) {
		return a(x0, x1) + a(z0, z1);
	}

	// Fills a 4x3 matrix with a rotation about the vertical axis and no translation.
	private static void setRotationY(int[] matrix, int angle) {
		int sin = sin(angle);
		int cos = cos(angle);
		// Entries 9 to 11 are zeroed for updateViewMatrices to fill in later, and 65536 at index 4 leaves the
		// vertical axis unscaled.
		matrix[8] = cos;
		matrix[0] = cos;
		matrix[2] = -sin;
		matrix[4] = 65536;
		matrix[6] = sin;
		matrix[11] = 0;
		matrix[10] = 0;
		matrix[9] = 0;
		matrix[7] = 0;
		matrix[5] = 0;
		matrix[3] = 0;
		matrix[1] = 0;
	}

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
			totalEnemies = 0;
			totalItems = 0;
			v_3 = 0;
			units = new Unit[count];
			unitsToUpdate = new Unit[count];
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
	 * 0x41 gives category 2, subtype 1. Category 3 replaces playerUnit, category 1 always counts in totalEnemies,
	 * category 2 counts in totalItems only when isPassable() is true, category 4 is added uncounted, and any
	 * other category creates nothing.
	 */
	private static void c(int kind, int x, int y, int angle) {
		Unit entity = null;
		int category = kind >> 5;
		int sub = kind & 0x1f;
		if (category == 3) {
			Unit player = new Unit();
			playerUnit = player;
			entity = player;
			player.spawnPlayer(x, y, angle);
		} else if (category == 1) {
			entity = new Unit();
			entity.spawnTower(x, y, angle, sub);
			totalEnemies++;
		} else if (category == 2) {
			entity = new Unit();
			entity.spawnWalker(x, y, sub);
			if (entity.isPassable()) {
				totalItems++;
			}
		} else if (category == 4) {
			entity = new Unit();
			entity.spawnPickup(x, y, sub);
		}
		if (entity != null) {
			b(entity);
		}
	}

	/**
	 * Calls update() on the entities present at the start, from last to first. Because the loop walks
	 * the unitsToUpdate copy with a count fixed beforehand, adds and swap-removals made on units during
	 * those calls do not change which entities are visited. unitsToUpdate is reallocated only when it is
	 * too small.
	 */
	private static void updateUnits() {
		if (unitsToUpdate == null || unitsToUpdate.length < v_3) {
			unitsToUpdate = new Unit[v_3];
		}
		System.arraycopy(units, 0, unitsToUpdate, 0, v_3);
		Unit[] copy = unitsToUpdate;
		int i = v_3;
		while (--i >= 0) {
			copy[i].update();
		}
	}

	public static final void b(Unit entity) {
		// Regrows the array before the store, so v_3 never passes its length.
		if (v_3 >= units.length) {
			units = a(units, e_2(2 * units.length, 16));
		}
		units[v_3++] = entity;
	}

	/**
	 * Only the first slot holding this exact object is cleared, by moving the last live entry into
	 * it; an entity that is not listed leaves everything unchanged.
	 */
	public static final void c(Unit entity) {
		int i = v_3;
		while (--i >= 0) {
			if (units[i] == entity) {
				units[i] = units[--v_3];
				break;
			}
		}
	}

	/**
	 * Walks from the end and calls computeGroundLevel() on every live entity whose tile equals type.
	 */
	private static void refreshGroundLevels(int type) {
		int i = v_3;
		while (--i >= 0) {
			Unit entity;
			if ((entity = units[i]).tile == type) {
				entity.computeGroundLevel();
			}
		}
	}

	private static void a(int index, DataInputStream stream) {
		short[] shape = readShortArray(stream);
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
	private static final int findFreePaletteSlot() {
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
		int slot = findFreePaletteSlot();
		c_10[slot] = shape;
		return slot;
	}

	private static short[] getPalette(int index) {
		return c_10[index];
	}

	private static void freePalette(int index) {
		c_10[index] = null;
	}

	/**
	 * The stream is read only when slot i - 6 is empty; the index is returned even if loading
	 * failed and the slot is still null.
	 */
	private static int loadImagePalette(int i, DataInputStream stream) {
		int index = i - 6;
		if (c_10[index] == null) {
			b(index, stream);
		}
		return index;
	}

	/**
	 * Like loadImagePalette(int, DataInputStream), but it opens its own stream from a_18(i); any exception is ignored and the slot
	 * stays empty.
	 */
	public static final int loadImagePalette(int i) {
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

	private static void freeImagePalette(int i) {
		freePalette(i - 6);
	}

	/**
	 * Builds one-entry tables: g_4 maps each loaded shape slot to itself, and shadeColors keeps the materialColors
	 * value for entries whose materialKinds kind is 1. It must run after c_10, materialColors and materialKinds are set and
	 * before paletteForLight or surfaceColor are used.
	 */
	private static void buildLightTables() {
		g_4 = new short[c_10.length][];
		int index = g_4.length;
		while (--index >= 0) {
			if (c_10[index] != null) {
				g_4[index] = new short[1];
				g_4[index][0] = (short) index;
			}
		}
		shadeColors = new short[materialColors.length][];
		int index2 = materialColors.length;
		while (--index2 >= 0) {
			if (materialKinds[index2] == 1) {
				shadeColors[index2] = new short[1];
				shadeColors[index2][0] = materialColors[index2];
			}
		}
	}

	/**
	 * Nulls every g_4 entry but keeps the outer array.
	 */
	private static void clearLightTables() {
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
	private static int paletteForLight(int a, int b) {
		return g_4[a][b >> 8];
	}

	/**
	 * Kind-1 entries pass their shadeColors value through c; every other entry returns materialColors unchanged.
	 */
	private static short surfaceColor(int a, int b) {
		if (materialKinds[a] == 1) {
			return c(shadeColors[a][b >> 8]);
		}
		return materialColors[a];
	}

	private static void allocateFrameBuffer() {
		// 112 x 128 shorts; every drawing routine and l need it to exist.
		b_14 = new short[14336];
	}

	private static void freeFrameBuffer() {
		b_14 = null;
	}

	// Duplicates the rendered rows to fill the full frame height for scaled rendering.
	private static void duplicateScaledRows() {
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
	private static final boolean clipFirstEdge(int a, int b) {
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
	private static final boolean clipEdge(int a, int b) {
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
		if (clipFirstEdge(-x0, dx) && clipEdge(x0 - 128 + 1, -dx) && clipEdge(-y0, dy) && clipEdge(y0 - 112 + 1, -dy)) {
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
		byte[] rows = bitmapPixels(tile);
		int visibleW = g_5(tile);
		if (x + visibleW > 128) {
			visibleW = 128 - x;
		}
		int dataH = bitmapHeight(tile);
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
	 * allocateRenderBuffers and freeRenderBuffers bracket the lifetime of u_3, which finishWorldFrame requires.
	 */
	private static void allocateRenderBuffers() {
		allocateColumnClips();
		createSpriteQueue();
		initColorEffect();
		u_3 = new short[112];
	}

	private static void freeRenderBuffers() {
		freeColumnClips();
		freeSpriteQueue();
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

	private static void beginWorldFrame() {
		V();
		clearSpriteQueue();
		// Only the integer part of the 16.16 result is kept.
		skyOffset = a(93206, -viewAngle) >> 16;
	}

	/**
	 * When j < k, each logical row's gap between the b_11 and a_18 entries chosen by d_6[row] is
	 * filled from u_3. Because pixels are written as pairs, the copy length is twice the gap, so a
	 * gap can be at most 56. u_3 is refilled only when its first entry differs from the shade. duplicateScaledRows
	 * then copies the rows down.
	 */
	private static void finishWorldFrame() {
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
		duplicateScaledRows();
		drawQueuedSprites();
	}

	/**
	 * Draws x0..x1-1 from a 32 x 32 texture, writing each texel to two adjacent shorts. The
	 * texture row is (row * y_2 - skyOffset) & 31; for example, row 3 at scale 2 with skyOffset 4 gives row 2,
	 * at byte 64. Columns start at x0 << 1, advance by 2 and wrap every 32. The shown caller calls
	 * it only when x1 > x0.
	 */
	private static final void a(short[] buf, int row, int x0, int x1, byte[] idx, short[] palette) {
		int pos = row * A_2 + (x0 << 1);
		int base = (row * y_2 - skyOffset & 0x1f) * 32;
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
	 * from a() applied to left and right measured against viewPosition[1]. If e_2 moves row0 against j or
	 * d_4 moves row1 against k, k and b shift the matching edge values by the rows cut off, so the
	 * interpolation stays aligned with the new ends.
	 */
	private static final void a(int row0, int x0, int row1, int x1, int left, int right, int unused1,
			int unused2, int unused3, int unused4, int matA, int matB, int uv) {
		int base = viewPosition[1];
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
				int rowIdxA = paletteForLight(textureImage(matA), uv);
				int lightB = textureImage(matB);
				byte[] bytesB = bitmapPixels(lightB);
				int kindB = materialKinds[matB];
				// Kind 2 looks up at 255, whose >> 8 is 0, so uv does not matter for it.
				int rowIdxB = paletteForLight(lightB, kindB == 2 ? 255 : uv);
				short[] buf = b_14;
				b_11(rowIdxA);
				short[] palB = b_11(rowIdxB);
				short pixA = surfaceColor(matA, uv);
				short pixB = surfaceColor(matB, uv);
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

	/**
	 * Marks a span as drawn for columns x0 to x1 without writing pixels, by narrowing each column's
	 * clip window at the current level. Both heights are taken relative to the eye height viewPosition[1] and
	 * projected at each end's scale. When clampToOpenStart or clampToOpenEnd moves an end, that end's values are recomputed
	 * with b and k from both ends, so the stepping below starts from the moved column.
	 */
	private static final void a(int x0, int scale0, int x1, int scale1, int lowY, int highY)
	{
		int eyeHeight = viewPosition[1];
		int low0 = a(-8192, a(lowY - eyeHeight, scale0)) + 7168;
		int high0 = a(-8192, a(highY - eyeHeight, scale0)) + 7168;
		int low1 = a(-8192, a(lowY - eyeHeight, scale1)) + 7168;
		int high1 = a(-8192, a(highY - eyeHeight, scale1)) + 7168;
		int clippedStart;
		if ((clippedStart = clampToOpenStart(x0)) != x0)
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
			if ((clippedEnd = clampToOpenEnd(x1)) != x1)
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
				int[][] scales = __.clipScales;
				while (--count >= 0)
				{
					// The shift divides the projected value by 256 before b bounds it with 0 and 56, the
					// clip row range.
					int top = b(low0 >> 8, 0, 56);
					int bottom = b(high0 >> 8, 0, 56);
					// open a new clip level when the scale changes, up to four levels per column
					if (scales[x0][levels[x0]] != scale0 && levels[x0] < 3)
					{
						// Levels run 0 to 3, so every column needs four entries in b_11, a_18 and clipScales; once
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
				if (trimClosedColumns()) {
					C(j, k);
				}
			}
		}
	}

	/**
	 * Draws one textured wall span per column between lowY and highY, bounding each column by that
	 * column's current clip window. materialKinds[texture] selects the style: kinds 3 and 4 compute a texture
	 * column per screen column, kind 4 also draws an overlay image, kind 2 uses another fill routine
	 * and ignores light, and every other kind draws the flat colour from surfaceColor. wallDrawn is set whenever
	 * any column draws, and z reads that flag.
	 */
	private static final void b(int x0, int scale0, int x1, int scale1, int lowY, int highY, int texStart, int texEnd, int texture, int light, int anchorY, int texOffset, int line)
	{
		int eyeHeight = viewPosition[1];
		int low0 = a(-8192, a(lowY - eyeHeight, scale0)) + 7168;
		int high0 = a(-8192, a(highY - eyeHeight, scale0)) + 7168;
		int low1 = a(-8192, a(lowY - eyeHeight, scale1)) + 7168;
		int high1 = a(-8192, a(highY - eyeHeight, scale1)) + 7168;
		int u0 = a(texStart, scale0);
		int u1 = a(texEnd, scale1);
		int clippedStart;
		if ((clippedStart = clampToOpenStart(x0)) != x0)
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
			if ((clippedEnd = clampToOpenEnd(x1)) != x1)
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
				int uMask = g_5(image = textureImage(texture)) - 1 << 16;
				byte[] texels = bitmapPixels(image);
				int kind = materialKinds[texture];
				int paletteIndex = paletteForLight(image, kind == 2 ? 255 : light);
				int overlayImage;
				int overlayMask = g_5(overlayImage = b(texture, isLineOpen(line))) - 1 << 16;
				byte[] overlayTexels = bitmapPixels(overlayImage);
				int overlayPaletteIndex = paletteForLight(overlayImage, 255);
				// When a palette mode is set, b_11 alternates between its two buffers, so these two
				// palettes stay distinct; a third call before drawing would overwrite the first.
				short[] palette = b_11(paletteIndex);
				short[] overlayPalette = b_11(overlayPaletteIndex);
				short[] screen = __.b_14;
				short flatColor = surfaceColor(texture, light);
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
							int inverseScale = reciprocal(scale0);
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
						wallDrawn = true;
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
	 * Returns false at once when cannotSee rejects the area; otherwise it runs z over u_4[area]
	 * consecutive walls in ascending order starting at leafFirstSegments[area]. The result is true only when the
	 * column window j..k has become empty.
	 */
	private static boolean drawLeafWalls(int area)
	{
		if (cannotSee(viewLeaf, area)) {
			return false;
		}
		int wall = leafFirstSegments[area];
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
	 * and marks its clip bounds. A line of -1 has no sidedef, and its sector comes from leafSector(area)
	 * instead of m_3.
	 */
	private static final void z(int area, int wall)
	{
		short line = segmentLines[wall];
		// g_6 holds two vertex numbers per wall, and e_7 holds x,y pairs per vertex, so both are
		// doubled to index.
		int start = g_6[wall << 1] << 1;
		int end = g_6[(wall << 1) + 1] << 1;
		int x0 = e_7[start] << 12;
		int y0 = e_7[start + 1] << 12;
		int x1 = e_7[end] << 12;
		int y1 = e_7[end + 1] << 12;
		if (!facesAwayFromCamera(x0, y0, x1, y1))
		{
			byte side = segmentSides[wall];
			short sideDef = line == -1 ? -1 : c_11[(line << 1) + side];
			// depth of both end points in view space
			int depth0 = ((x0 >> 12) * viewMatrix[2] + (y0 >> 12) * viewMatrix[8] >> 4) + viewMatrix[11];
			int depth1 = ((x1 >> 12) * viewMatrix[2] + (y1 >> 12) * viewMatrix[8] >> 4) + viewMatrix[11];
			if (depth0 >= 8388 || depth1 >= 8388)
			{
				int viewX0 = ((x0 >> 12) * viewMatrix[0] + (y0 >> 12) * viewMatrix[6] >> 4) + viewMatrix[9];
				int viewX1 = ((x1 >> 12) * viewMatrix[0] + (y1 >> 12) * viewMatrix[6] >> 4) + viewMatrix[9];
				int texEnd;
				int texStart;
				if (sideDef == -1)
				{
					texEnd = 0;
					texStart = 0;
				}
				else
				{
					// For example, segmentOffsets 2, sideXOffsets 1 and segmentLengths 10 give a texStart of 49152 and a texEnd of 212992.
					texEnd = (texStart = (segmentOffsets[wall] + sideXOffsets[sideDef]) * 16384) + segmentLengths[wall] * 16384;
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
					int scale0 = reciprocal(depth0);
					int scale1 = reciprocal(depth1);
					int sector = line == -1 ? leafSector(area) : m_3[sideDef];
					int light = sectorLights[sector] & 0xff;
					int floorHeight = l_4[sector] << 12;
					int ceilingHeight = k_5[sector] << 12;
					byte floorTexture = sectorCeilingMaterials[sector];
					a(screen0, scale0, screen1, scale1, ceilingHeight, floorHeight, 0, 0, 0, 0, sectorFloorMaterials[sector], floorTexture, light);
					// With no sidedef, or when isSegmentOutsideView accepts the wall, the full floor-to-ceiling range is
					// marked and no wall texture is drawn.
					if (sideDef == -1 || isSegmentOutsideView(x0, y0, x1, y1))
					{
						a(screen0, scale0, screen1, scale1, floorHeight, ceilingHeight);
						return;
					}
					// wallDrawn is cleared here so that after the texture calls it shows whether any of this
					// line's textures drew a column.
					wallDrawn = false;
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
						if ((upperTexture = sideUpperMaterials[sideDef]) != -1)
						{
							int offset = sideYOffsets[sideDef] << 16;
							// Bit 2 of the line flags anchors the upper texture at the front floor instead of
							// the back floor; bit 4 does the same choice for the lower and middle textures
							// below.
							if ((lineFlags[line] & 2) != 0) {
								b(screen0, scale0, screen1, scale1, floorHeight, e_2(backFloor, ceilingHeight), texStart, texEnd, upperTexture, light, floorHeight, offset, line);
							} else {
								b(screen0, scale0, screen1, scale1, floorHeight, e_2(backFloor, ceilingHeight), texStart, texEnd, upperTexture, light, backFloor, offset, line);
							}
						}
						byte lowerTexture;
						if ((lowerTexture = sideLowerMaterials[sideDef]) != -1)
						{
							int offset = sideYOffsets[sideDef] << 16;
							if ((lineFlags[line] & 4) != 0) {
								b(screen0, scale0, screen1, scale1, d_4(backCeiling, floorHeight), ceilingHeight, texStart, texEnd, lowerTexture, light, floorHeight, offset, line);
							} else {
								b(screen0, scale0, screen1, scale1, d_4(backCeiling, floorHeight), ceilingHeight, texStart, texEnd, lowerTexture, light, backCeiling, offset, line);
							}
						}
					}
					byte middleTexture;
					if ((middleTexture = sideMiddleMaterials[sideDef]) != -1)
					{
						int offset = sideYOffsets[sideDef] << 16;
						if ((lineFlags[line] & 4) != 0) {
							b(screen0, scale0, screen1, scale1, floorHeight, ceilingHeight, texStart, texEnd, middleTexture, light, ceilingHeight, offset, line);
						} else {
							b(screen0, scale0, screen1, scale1, floorHeight, ceilingHeight, texStart, texEnd, middleTexture, light, floorHeight, offset, line);
						}
					}
					if (wallDrawn) {
						// Bit 8 of the line's flags records that this line drew at least one column in the
						// current call.
						lineFlags[line] |= 8;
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
	 * two further values per line. Lines whose type byte is 0 keep the default 0 in lineTags. A count of
	 * 0 makes every array empty.
	 */
	private static void d(DataInputStream stream)
	{
		try
		{
			int count;
			lineFlags = new byte[count = stream.readUnsignedShort()];
			lineSpecials = new byte[count];
			c_11 = new short[count << 1];
			lineTags = new byte[count];
			d_8 = new short[count << 1];
			stream.readFully(lineFlags);
			for (int i = 0; i < c_11.length; i++) {
				// Side values are stored one higher, so a stored 0 becomes -1, the no-sidedef marker
				// tested elsewhere.
				c_11[i] = (short) (a(stream) - 1);
			}
			for (int i = 0; i < count; i++)
			{
				lineSpecials[i] = stream.readByte();
				if (lineSpecials[i] != 0) {
					lineTags[i] = stream.readByte();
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

	private static int lineSideSector(int line, int side)
	{
		short sideDef;
		if ((sideDef = c_11[(line << 1) + side]) == -1) {
			return -1;
		}
		return m_3[sideDef];
	}

	/**
	 * A lineTags entry of -1 falls back to the sector on the line's side 1.
	 */
	private static int lineTargetSector(int line)
	{
		if (lineTags[line] == -1) {
			return lineSideSector(line, 1);
		}
		return lineTags[line];
	}

	/**
	 * The type is bits 3 to 6 of lineSpecials, so it ranges from 0 to 15; for example, a flag byte of 0x13
	 * gives type 2. Type 0 is always true, type 2 depends on the sector's s_4 state and c_8, type 3
	 * is true when floor and ceiling differ, and every other type is false.
	 */
	private static boolean isLineOpen(int line)
	{
		int type;
		if ((type = (lineSpecials[line] & 0x78) >> 3) == 0) {
			return true;
		}
		if (type == 2)
		{
			int sector = lineTargetSector(line);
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
			int sector = lineTargetSector(line);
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
	private static int highestFloorAtLine(int line)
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
	private static int lowestCeilingAtLine(int line)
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

	private static void createSpriteQueue()
	{
		// The queue must be allocated here before d queues anything; freeSpriteQueue sets it back to null.
		spriteQueue = new Unit[16];
	}

	private static void freeSpriteQueue()
	{
		spriteQueue = null;
	}

	private static void clearSpriteQueue()
	{
		spriteCount = 0;
	}

	private static void drawQueuedSprites()
	{
		// sort queued sprites by depth, then draw them back to front
		int outer = __.spriteCount;
		while (--outer >= 0)
		{
			int inner = __.spriteCount;
			while (--inner >= outer) {
				// Each outer pass leaves spriteQueue[outer] holding the smallest velocity[2] among indices outer to
				// spriteCount-1; depths 3,1,2 become 1,2,3, and the draw loop below then starts with depth 3.
				if (spriteQueue[inner].velocity[2] < spriteQueue[outer].velocity[2])
				{
					Unit swap = spriteQueue[outer];
					spriteQueue[outer] = spriteQueue[inner];
					spriteQueue[inner] = swap;
				}
			}
		}
		int index = __.spriteCount;
		while (--index >= 0) {
			e(spriteQueue[index]);
		}
	}

	/**
	 * When the queue is full it is replaced by a(spriteQueue, length * 2), so 16 slots become 32; the
	 * sprite's animate runs before the sprite is stored.
	 */
	private static void d(Unit sprite)
	{
		if (spriteCount >= spriteQueue.length) {
			spriteQueue = a(spriteQueue, spriteQueue.length << 1);
		}
		sprite.animate();
		spriteQueue[spriteCount++] = sprite;
	}

	private static final void e(Unit sprite)
	{
		// Depths outside 8388 to 1048576 are not drawn, the same range queueVisibleUnits uses when queuing.
		if (sprite.velocity[2] >= 8388 && sprite.velocity[2] <= 1048576)
		{
			int centerX = b(a(4194304, sprite.velocity[0]), sprite.velocity[2]) + 4194304 >> 16;
			int baseY = b(a(-4194304, sprite.velocity[1] + sprite.height + sprite.shade), sprite.velocity[2]) + 3670016 >> 16;
			int width = b(a(4194304, sprite.width), sprite.velocity[2]) >> 16;
			int height = b(a(-4194304, sprite.height), sprite.velocity[2]) >> 16;
			int depth = sprite.velocity[2];
			a(centerX - width / 2, baseY, centerX + width / 2, baseY - height, depth, 0, 0, 65536, 65536, sprite.frameIndex, paletteForLight(sprite.speed, sprite.getTile()));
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
				int height = bitmapHeight(image);
				int uStart = clippedU0 * (width - 1);
				int uEnd = clippedU1 * (width - 1);
				int vStart = clippedV0 * (height - 1);
				int vEnd = clippedV1 * (height - 1);
				// The earlier checks that right differs from left and bottom from top keep these divisions
				// away from zero.
				int uStep = (uEnd - uStart) / (right - left);
				int vStep = (vEnd - vStart) / (bottom - top);
				byte[] texels = bitmapPixels(image);
				short[] palette = b_11(paletteIndex);
				byte[] levels = __.d_6;
				short[][] upper = __.b_11;
				short[][] lower = __.a_18;
				int[][] scales = __.clipScales;
				int scale = reciprocal(depth);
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
	 * tintPalettes is allocated only here, so initColorEffect must run before a non-zero palette mode is set.
	 */
	private static void initColorEffect()
	{
		tintPalettes = new short[2][128];
		tintMode = 0;
	}

	private static void a(int mode, short tint)
	{
		__.tintMode = mode;
		__.tintColor = tint;
	}

	private static short c(short color)
	{
		// The tinted colour has its top four bits forced on by the OR with 0xf000.
		return (short) (a(color, tintColor, 32768) | 0xf000);
	}

	/**
	 * Mode 0 returns the source palette itself. Mode 2 maps each entry with a(short), mode 3 maps
	 * each with b(short), and every other mode blends each entry with tintColor through a with 32768. The
	 * result goes into one of two 128-entry buffers, taken in turn.
	 */
	private static short[] b_11(int paletteIndex)
	{
		short[] source = getPalette(paletteIndex);
		if (tintMode == 0) {
			return source;
		}
		short[] target = tintPalettes[tintBufferIndex];
		tintBufferIndex = (tintBufferIndex + 1) % 2;
		if (tintMode == 2)
		{
			int length = source.length;
			while (--length >= 0) {
				target[length] = a(source[length]);
			}
		}
		else if (tintMode == 3)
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
				target[length] = a(source[length], tintColor, 32768);
			}
		}
		return target;
	}

	/**
	 * Walks the objects from index v_3-1 down to 0. It skips objects whose a is 3 or whose e entry
	 * in visibleLeaves is false, transforms each remaining position in place with a and viewMatrix, and queues the
	 * object only when its transformed depth lies in the drawable range.
	 */
	private static void queueVisibleUnits()
	{
		Unit[] objects = __.units;
		boolean[] visible = __.visibleLeaves;
		int count = __.v_3;
		while (--count >= 0)
		{
			Unit object;
			if ((object = objects[count]).type != 3 && visible[object.cell])
			{
				a(object.position, viewMatrix, object.velocity);
				int[] position;
				if ((position = object.velocity)[2] >= 8388 && position[2] <= 1048576) {
					d(object);
				}
			}
		}
	}

	/**
	 * Reads an image body: a skipped int, then width and height as unsigned shorts, then a section
	 * passed to loadImagePalette under resource id 6 + slot, then width * height pixel bytes. The pixel buffer
	 * is sized before loadImagePalette runs, so loadImagePalette reads only what lies between the header and the pixels.
	 */
	private static void a(final int slot, final DataInputStream stream, final int flags) {
		try {
			stream.readInt();
			__.D_2[slot] = stream.readUnsignedShort();
			__.E[slot] = stream.readUnsignedShort();
			__.d_9[slot] = new byte[__.D_2[slot] * __.E[slot]];
			loadImagePalette(6 + slot, stream);
			// With bit 0x10000 the pixels come row by row and are transposed. For example, in a 4
			// by 3 image the byte for column 2, row 1 goes to index 2 * 3 + 1 = 7. Without the bit
			// the stream order is already column-major.
			if ((flags & 0x10000) != 0x0) {
				// stored row by row, kept column by column
				for (int row = 0; row < __.E[slot]; ++row) {
					for (int column = 0; column < __.D_2[slot]; ++column) {
						__.d_9[slot][column * __.E[slot] + row] = stream.readByte();
					}
				}
			}
			else {
				stream.readFully(__.d_9[slot]);
			}
		}
		catch (Throwable t) {
			throw rethrow$(t);
		}
	}

	/**
	 * Loads resource resourceId into slot. Pixels are read only when flag bit 0x1 is set. Any
	 * exception is swallowed, so a failure before the flags are stored leaves the slot at 0, and
	 * loadResourceBitmap will try again on its next call.
	 */
	private static void loadBitmapSlot(final int slot, final int resourceId, final int flags) {
		try {
			final DataInputStream dataInputStream = new DataInputStream(a_18(resourceId));
			if ((flags & 0x1) != 0x0) {
				a(slot, dataInputStream, flags);
			}
			__.C_2[slot] = flags;
			dataInputStream.close();
		}
		catch (Exception ex) {}
	}

	private static final int allocateBitmapSlot() {
		int slot;
		// The scan starts at 15, so resource slots 0 to 14 are never handed out here.
		for (slot = 15; slot < __.C_2.length && __.C_2[slot] != 0; ++slot) {}
		if (slot < __.C_2.length) {
			return slot;
		}
		// No slot is free, so all four parallel arrays are doubled together to keep them the same
		// length. The first new slot is the old length: with 15 entries the arrays grow to 30 and
		// slot 15 is returned.
		__.C_2 = a(__.C_2, __.C_2.length << 1);
		__.D_2 = a(__.D_2, __.D_2.length << 1);
		__.E = a(__.E, __.E.length << 1);
		__.d_9 = a(__.d_9, __.d_9.length << 1);
		return __.C_2.length / 2;
	}

	/**
	 * Stores a row-major width by height buffer as a new run-time image. data.length must equal
	 * width * height, because the copy loops index by width and height.
	 */
	private static int a(final int width, final int height, final byte[] data) {
		final int slot = allocateBitmapSlot();
		// Flag 1 marks the slot used. It also tells freeBitmap that the slot has resource data, but freeBitmap only
		// releases resources below slot 15.
		__.C_2[slot] = 1;
		__.D_2[slot] = width;
		__.E[slot] = height;
		__.d_9[slot] = new byte[data.length];
		for (int row = 0; row < __.E[slot]; ++row) {
			for (int column = 0; column < __.D_2[slot]; ++column) {
				__.d_9[slot][column * __.E[slot] + row] = data[row * __.D_2[slot] + column];
			}
		}
		return slot;
	}

	private static byte[] bitmapPixels(final int slot) {
		return __.d_9[slot];
	}

	public static final int g_5(final int slot) {
		return __.D_2[slot];
	}

	public static final int bitmapHeight(final int slot) {
		return __.E[slot];
	}

	/**
	 * Frees a slot. Resource slots that loaded pixels also get freeImagePalette called on their resource id, and
	 * clearing the flags makes the slot free for reuse.
	 */
	private static void freeBitmap(final int slot) {
		__.d_9[slot] = null;
		if ((__.C_2[slot] & 0x1) != 0x0 && slot < 15) {
			freeImagePalette(6 + slot);
		}
		__.C_2[slot] = 0;
	}

	/**
	 * Loads a resource image on first use and returns its slot, resource id minus 6. A slot
	 * already in use is returned as it is, and the new flags are ignored.
	 */
	private static int loadResourceBitmap(final int resourceId, final int flags) {
		final int slot = resourceId - 6;
		if (__.C_2[slot] == 0) {
			loadBitmapSlot(slot, resourceId, flags);
		}
		return slot;
	}

	private static void freeResourceBitmap(final int resourceId) {
		freeBitmap(resourceId - 6);
	}

	/**
	 * Reads a vertex count, then an x and a y short for each vertex into e_7. Vertex v sits at
	 * indices 2v and 2v + 1.
	 */
	private static void e(final DataInputStream stream) {
		try {
			__.e_7 = new short[stream.readUnsignedShort() << 1];
			for (int i = 0; i < __.e_7.length; ++i) {
				__.e_7[i] = stream.readShort();
			}
		}
		catch (Throwable t) {
			throw rethrow$(t);
		}
	}

	/**
	 * Reads one record for each side. The low 5 bits of the flag byte minus 1 go to sideMiddleMaterials. Bits 0x80
	 * and 0x40 each add an optional byte, stored as -1 when absent, and bit 0x20 adds two bytes,
	 * the second divided by 4. After the records, one sector index for each side is read into m_3.
	 */
	private static void f(final DataInputStream stream) {
		try {
			final int count = stream.readUnsignedShort();
			__.sideUpperMaterials = new byte[count];
			__.sideLowerMaterials = new byte[count];
			__.sideMiddleMaterials = new byte[count];
			__.sideXOffsets = new byte[count];
			__.sideYOffsets = new byte[count];
			__.m_3 = new byte[count];
			for (int i = 0; i < count; ++i) {
				final int flags = stream.readUnsignedByte();
				__.sideMiddleMaterials[i] = (byte)((flags & 0x1F) - 1);
				__.sideUpperMaterials[i] = ((flags & 0x80) != 0x0) ? stream.readByte() : -1;
				__.sideLowerMaterials[i] = ((flags & 0x40) != 0x0) ? stream.readByte() : -1;
				if ((flags & 0x20) != 0x0) {
					__.sideXOffsets[i] = stream.readByte();
					__.sideYOffsets[i] = (byte)(stream.readByte() / 4);
				}
			}
			stream.readFully(__.m_3);
		}
		catch (Throwable t) {
			throw rethrow$(t);
		}
	}

	/**
	 * Calls E_2 with ids 0x70000 to 0x70006.
	 */
	private static void queueGameSetup() {
		for (int i = 0; i < 7; ++i) {
			E_2(0x70000 | i);
		}
	}

	/**
	 * Runs one numbered step; the ids 2, 4, 3, 30 and 26 and the materialKinds range are the ones releaseGameResources also
	 * uses.
	 */
	private static void runGameSetupStep(final int action) {
		switch (action) {
			case 1: {
				d(26);
				break;
			}
			case 2: {
				// Walks materialKinds from its last index down to 0.
				int length = __.materialKinds.length;
				while (--length >= 0) {
					loadTextureImages(length);
				}
				break;
			}
			case 3: {
				buildLightTables();
				break;
			}
			case 4: {
				e(m(2), 1095911234);
				e(m(4), 1095911234);
				e(m(3), 1095911234);
				break;
			}
			case 5: {
				e(spriteSheetImage(__.a_6[6 + s(30)]), 1095911234);
				break;
			}
			case 6: {
				allocateFrameBuffer();
				break;
			}
			// Step 0 also leaves map mode by setting E_2 to 0.
			case 0: {
				__.E_2 = 0;
				requestHudRedraw();
				allocateRenderBuffers();
				break;
			}
		}
	}

	private static void releaseGameResources() {
		freeRenderBuffers();
		freeFrameBuffer();
		unloadImage(2);
		unloadImage(4);
		unloadImage(3);
		unloadFont(30);
		clearLightTables();
		int length = __.materialKinds.length;
		while (--length >= 0) {
			freeTextureImages(length);
		}
		unloadSprite(26);
	}

	/**
	 * Toggles between view mode 0 and map mode 1.
	 */
	private static void toggleMap() {
		__.E_2 = 1 - __.E_2;
	}

	/**
	 * Picks a tint from the Unit counters in a fixed priority order, r first and then w, v and s, so
	 * the first positive one wins. It then walks visible leaves from the player's x and z before
	 * drawing.
	 */
	private static void m(final Graphics graphics) {
		if (Unit.hurtTimer > 0) {
			a(1, (short)(-256));
		}
		else if (Unit.playerSpinRight > 0) {
			a(3, (short)0);
		}
		else if (Unit.playerSpinLeft > 0) {
			a(2, (short)0);
		}
		else if (Unit.attackTimer > 0) {
			a(1, (short)(-3085));
		}
		else {
			a(0, (short)0);
		}
		beginWorldFrame();
		drawVisibleLeaves(__.playerUnit.position[0], __.playerUnit.position[2]);
		queueVisibleUnits();
		finishWorldFrame();
	}

	private static void n(final Graphics graphics) {
		// V(4) is chosen when any of bits 0x183 in GameCanvas.keyMask is set or Unit.playerTurnRate is nonzero, and V(2)
		// otherwise.
		if ((GameCanvas.keyMask & 0x183) == 0x0 && Unit.playerTurnRate == 0) {
			V(2);
		}
		else {
			V(4);
		}
		// Copies the player's x, y and z into the view position, then raises the y value by getReloadProgress()
		// and takes the view angle from f.
		System.arraycopy(__.playerUnit.position, 0, __.viewPosition, 0, 3);
		__.viewPosition[1] += __.playerUnit.getReloadProgress();
		__.viewAngle = __.playerUnit.heading;
		updateCamera();
		// The world is drawn only while a_10 is 0. Map mode adds the map over the view, and in
		// view mode image m(4) is drawn at 64, 56 unless isRespawning() is true.
		if (__.a_10 == 0) {
			m(graphics);
			drawWeapon();
			if (__.E_2 == 1) {
				drawMap();
			}
		}
		l(graphics);
		if (__.E_2 == 0 && !__.playerUnit.isRespawning()) {
			a(m(4), graphics, 64, 56, 3);
		}
		o(graphics);
	}

	/**
	 * Clears the first H leaf flags, then walks the tree from the root at (x, z) to mark the
	 * leaves that are reached.
	 */
	private static void drawVisibleLeaves(final int x, final int z) {
		final boolean[] a_24 = __.visibleLeaves;
		int index = __.H;
		while (--index >= 0) {
			a_24[index] = false;
		}
		drawNode(__.G - 1, x, z);
	}

	/**
	 * Marks the leaf reached. drawLeafWalls decides whether the walk stops here.
	 */
	private static boolean visitLeaf(final int leaf) {
		__.visibleLeaves[leaf] = true;
		return drawLeafWalls(leaf);
	}

	// walks the node tree near side first; leaves are tagged with bit 0x8000
	private static final boolean drawNode(final int node, final int x, final int z) {
		if (node == -1) {
			return false;
		}
		// Leaves are tagged with bit 0x8000; the low 15 bits give the leaf index.
		if ((node & 0x8000) != 0x0) {
			return visitLeaf(node & 0x7FFF);
		}
		final int side = n(node, x, z);
		// The near child comes first. Each child is entered only when k_5 accepts its box, and a
		// true result from the near side skips the far side.
		return (k_5(node, side) && drawNode(__.p_4[(node << 1) + side], x, z)) || (k_5(node, 1 - side) && drawNode(__.p_4[(node << 1) + (1 - side)], x, z));
	}

	/**
	 * Draws the map: every segment through drawMapSegments, then three arrow lines around the player. The tip is
	 * at position + (dx, dz), and the two rear corners are at position - (dx, dz) plus or minus
	 * (dz, -dx). The lines are the rear edge and the two sides from the tip.
	 */
	private static void drawMap() {
		final Unit player = __.playerUnit;
		final int x = player.position[0];
		final int z = player.position[2];
		drawMapSegments(x, z);
		final int dx = a(81920, sin(player.heading));
		final int dz = a(81920, cos(player.heading));
		c(x - dx - dz, z - dz + dx, x - dx + dz, z - dz - dx, __.mapColors[4]);
		c(x + dx, z + dz, x - dx - dz, z - dz + dx, __.mapColors[4]);
		c(x + dx, z + dz, x - dx + dz, z - dz - dx, __.mapColors[4]);
	}

	/**
	 * Projects two world points, each a 12-bit fixed-point x and z, into screen space and draws a
	 * line between them. The fraction is dropped (>> 12) before each point is multiplied by viewMatrix
	 * entries 0, 6 and 9 for screen x and 2, 8 and 11 for screen y. The result is scaled through
	 * a(..., 190650) >> 16, and the origin is placed at 64, 56 with y flipped.
	 */
	private static void c(final int x1, final int z1, final int x2, final int z2, final short color) {
		b((a(((x1 >> 12) * __.viewMatrix[0] + (z1 >> 12) * __.viewMatrix[6] >> 4) + __.viewMatrix[9], 190650) >> 16) + 64, -(a(((x1 >> 12) * __.viewMatrix[2] + (z1 >> 12) * __.viewMatrix[8] >> 4) + __.viewMatrix[11], 190650) >> 16) + 56, (a(((x2 >> 12) * __.viewMatrix[0] + (z2 >> 12) * __.viewMatrix[6] >> 4) + __.viewMatrix[9], 190650) >> 16) + 64, -(a(((x2 >> 12) * __.viewMatrix[2] + (z2 >> 12) * __.viewMatrix[8] >> 4) + __.viewMatrix[11], 190650) >> 16) + 56, color);
	}

	/**
	 * Sorts a line for the map. It returns 1 for flag 0x20 or a one-sided line, 2 when the two
	 * sectors' l_4 heights differ, 3 when only the k_5 heights differ, and 0 when both match.
	 */
	private static final int mapLineColorIndex(final int line) {
		if ((__.lineFlags[line] & 0x20) != 0x0) {
			return 1;
		}
		final short front = __.c_11[line << 1];
		final short back = __.c_11[(line << 1) + 1];
		if (front == -1 || back == -1) {
			return 1;
		}
		if (__.l_4[__.m_3[front]] == __.l_4[__.m_3[back]]) {
			return (__.k_5[__.m_3[front]] == __.k_5[__.m_3[back]]) ? 0 : 3;
		}
		return 2;
	}

	private static void drawMapSegment(final int segment) {
		final short line;
		final int colorIndex;
		// A segment is drawn only when it has a line, that line lacks flag 0x10, has flag 0x8, and
		// mapLineColorIndex does not rate it 0.
		if ((line = __.segmentLines[segment]) != -1 && (__.lineFlags[line] & 0x10) == 0x0 && (__.lineFlags[line] & 0x8) != 0x0 && (colorIndex = mapLineColorIndex(line)) != 0) {
			// Vertex indices are doubled to reach the x and y pair in e_7. The coordinates are
			// shifted left 12 bits to match the fixed-point units c expects.
			final int start = __.g_6[segment << 1] << 1;
			final int end = __.g_6[(segment << 1) + 1] << 1;
			c(__.e_7[start] << 12, __.e_7[start + 1] << 12, __.e_7[end] << 12, __.e_7[end + 1] << 12, __.mapColors[colorIndex]);
		}
	}

	/**
	 * A leaf owns u_4[leaf] consecutive segments starting at leafFirstSegments[leaf].
	 */
	private static void drawMapLeaf(final int leaf) {
		int segment = __.leafFirstSegments[leaf];
		int remaining = __.u_4[leaf];
		while (--remaining >= 0) {
			drawMapSegment(segment);
			++segment;
		}
	}

	private static void drawMapSegments(final int x, final int z) {
		drawMapNode(__.G - 1, x, z);
	}

	/**
	 * Visits every leaf, near side first, with no box test and no early stop, so all segments are
	 * passed to drawMapSegment.
	 */
	private static void drawMapNode(final int node, final int x, final int z) {
		if (node == -1) {
			return;
		}
		if ((node & 0x8000) != 0x0) {
			drawMapLeaf(node & 0x7FFF);
			return;
		}
		final int side = n(node, x, z);
		drawMapNode(__.p_4[(node << 1) + side], x, z);
		drawMapNode(__.p_4[(node << 1) + (1 - side)], x, z);
	}

	/**
	 * Reads segments. The low 12 bits of each flag word minus 1 give the line, where -1 means
	 * none, and bit 0x8000 gives the side. Bit 0x1000 clear makes the start vertex the previous
	 * segment's end. Otherwise bit 0x4000 reads the start vertex from the stream, and without it
	 * the line's vertex on that side is used. Bit 0x2000 reads the end vertex in the same way, or
	 * else the line's other vertex is used.
	 */
	private static void readSegments(final DataInputStream stream) {
		try {
			final int count = stream.readUnsignedShort();
			__.g_6 = new short[count << 1];
			__.segmentLines = new short[count];
			__.segmentSides = new byte[count];
			for (int i = 0; i < count; ++i) {
				final int flags = stream.readUnsignedShort();
				__.segmentLines[i] = (short)((flags & 0xFFF) - 1);
				__.segmentSides[i] = (byte)(((flags & 0x8000) != 0x0) ? 1 : 0);
				if ((flags & 0x1000) == 0x0) {
					__.g_6[i << 1] = __.g_6[(i << 1) - 1];
				}
				else if ((flags & 0x4000) != 0x0) {
					__.g_6[i << 1] = (short)a(stream);
				}
				else {
					__.g_6[i << 1] = __.d_8[(__.segmentLines[i] << 1) + __.segmentSides[i]];
				}
				if ((flags & 0x2000) != 0x0) {
					__.g_6[(i << 1) + 1] = (short)a(stream);
				}
				else {
					__.g_6[(i << 1) + 1] = __.d_8[(__.segmentLines[i] << 1) + (1 - __.segmentSides[i])];
				}
			}
			// Two values are derived once all vertices are known: the segment length, and the
			// distance from the line's own start vertex to the segment start.
			__.segmentLengths = new short[count];
			__.segmentOffsets = new short[count];
			for (int i = 0; i < count; ++i) {
				__.segmentLengths[i] = vertexDistance(__.g_6[i << 1], __.g_6[(i << 1) + 1]);
				__.segmentOffsets[i] = segmentOffset(i);
			}
		}
		catch (Throwable t) {
			throw rethrow$(t);
		}
	}

	/**
	 * Passes the squared distance between two vertices to sqrt. Equal indices return 0 without
	 * reading e_7.
	 */
	private static short vertexDistance(final int from, final int to) {
		if (from == to) {
			return 0;
		}
		final short fromX = __.e_7[from << 1];
		final short fromY = __.e_7[(from << 1) + 1];
		final short toX = __.e_7[to << 1];
		final short toY = __.e_7[(to << 1) + 1];
		final int dx = toX - fromX;
		final int dy = toY - fromY;
		return (short)sqrt(dx * dx + dy * dy);
	}

	/**
	 * Returns 0 for a segment with no line. Otherwise it measures from the line's vertex on the
	 * segment's side to the segment start.
	 */
	private static short segmentOffset(final int segment) {
		final short line;
		if ((line = __.segmentLines[segment]) == -1) {
			return 0;
		}
		return vertexDistance(__.g_6[segment << 1], __.d_8[(line << 1) + __.segmentSides[segment]]);
	}

	/**
	 * Reads the sector tables. It depends on lineFlags, c_11 and m_3 being loaded already, since it
	 * scans every two-sided line to fold each neighbour's k_5 and l_4 values into lowestNeighborFloors and lowestNeighborCeilings.
	 */
	private static void readSectors(final DataInputStream stream) {
		try {
			final int count = stream.readUnsignedShort();
			__.k_5 = new short[count];
			__.l_4 = new short[count];
			__.sectorFloorMaterials = new byte[count];
			__.sectorCeilingMaterials = new byte[count];
			__.sectorLights = new byte[count];
			__.sectorFlags = new byte[count];
			__.F = 0;
			for (int i = 0; i < count; ++i) {
				__.k_5[i] = stream.readShort();
				__.l_4[i] = stream.readShort();
			}
			stream.readFully(__.sectorFloorMaterials);
			stream.readFully(__.sectorCeilingMaterials);
			stream.readFully(__.sectorLights);
			for (int i = 0; i < count; ++i) {
				if (stream.readByte() == 9) {
					__.sectorFlags[i] |= 0x1;
					++__.F;
				}
			}
			__.s_4 = new byte[count];
			__.lowestNeighborFloors = new short[count];
			__.lowestNeighborCeilings = new short[count];
			int index = count;
			// 32767 is the start value the d_4 folds begin from, so a sector with no two-sided
			// line keeps 32767.
			while (--index >= 0) {
				__.s_4[index] = -1;
				__.lowestNeighborCeilings[index] = 32767;
				__.lowestNeighborFloors[index] = 32767;
			}
			int length = __.lineFlags.length;
			while (--length >= 0) {
				if (__.c_11[length << 1] != -1) {
					if (__.c_11[(length << 1) + 1] != -1) {
						final byte front = __.m_3[__.c_11[length << 1]];
						final byte back = __.m_3[__.c_11[(length << 1) + 1]];
						__.lowestNeighborFloors[front] = (short)d_4(__.lowestNeighborFloors[front], __.k_5[back]);
						__.lowestNeighborFloors[back] = (short)d_4(__.lowestNeighborFloors[back], __.k_5[front]);
						__.lowestNeighborCeilings[front] = (short)d_4(__.lowestNeighborCeilings[front], __.l_4[back]);
						__.lowestNeighborCeilings[back] = (short)d_4(__.lowestNeighborCeilings[back], __.l_4[front]);
					}
				}
			}
		}
		catch (Throwable t) {
			throw rethrow$(t);
		}
	}

	/**
	 * Folds through d_4, from 32767, the k_5 of every neighbour sharing a two-sided line whose k_5
	 * is above this sector's. The result stays 32767 when no neighbour is higher.
	 */
	private static short nextHigherNeighborFloor(final int sector) {
		short result = 32767;
		int length = __.lineFlags.length;
		while (--length >= 0) {
			if (__.c_11[length << 1] != -1) {
				if (__.c_11[(length << 1) + 1] != -1) {
					final byte front = __.m_3[__.c_11[length << 1]];
					final byte back = __.m_3[__.c_11[(length << 1) + 1]];
					if (front == sector && __.k_5[back] > __.k_5[sector]) {
						result = (short)d_4(result, __.k_5[back]);
					}
					if (back == sector && __.k_5[front] > __.k_5[sector]) {
						result = (short)d_4(result, __.k_5[front]);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Folds through e_2, from -32768, the k_5 of every neighbour across a two-sided line. The
	 * result stays -32768 when the sector has none.
	 */
	private static short highestNeighborFloor(final int sector) {
		short result = -32768;
		int length = __.lineFlags.length;
		while (--length >= 0) {
			if (__.c_11[length << 1] != -1) {
				if (__.c_11[(length << 1) + 1] != -1) {
					final byte front = __.m_3[__.c_11[length << 1]];
					final byte back = __.m_3[__.c_11[(length << 1) + 1]];
					if (front == sector) {
						result = (short)e_2(result, __.k_5[back]);
					}
					if (back == sector) {
						result = (short)e_2(result, __.k_5[front]);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Sets a sector's k_5 height and then calls refreshGroundLevels with the sector; it always returns false.
	 */
	private static boolean setFloorHeight(final int sector, final int height) {
		__.k_5[sector] = (short)height;
		refreshGroundLevels(sector);
		return false;
	}

	/**
	 * Refuses the change and returns true only when the sector is the player's (playerUnit.tile) and the new
	 * height is no more than k_5 + 262144. Otherwise l_4 is set and false is returned.
	 */
	private static boolean setCeilingHeight(final int sector, final int height) {
		if (sector == __.playerUnit.tile && height <= __.k_5[sector] + 262144) {
			return true;
		}
		__.l_4[sector] = (short)height;
		return false;
	}

	/**
	 * Reads the node tree. Each flag word holds the line index in its low 12 bits and the side in
	 * bit 0x8000, and is followed by the child pair for each node. It then builds eight box shorts
	 * for each node, four for each child, starting from the root at G - 1.
	 */
	private static void readNodes(final DataInputStream stream) {
		try {
			__.G = stream.readUnsignedShort();
			__.o_4 = new short[__.G];
			__.t_4 = new byte[__.G];
			__.p_4 = new short[__.G << 1];
			for (int i = 0; i < __.G; ++i) {
				final int flags = stream.readUnsignedShort();
				__.o_4[i] = (short)(flags & 0xFFF);
				__.t_4[i] = (byte)(((flags & 0x8000) != 0x0) ? 1 : 0);
			}
			for (int i = 0; i < __.G; ++i) {
				__.p_4[i << 1] = stream.readShort();
				__.p_4[(i << 1) + 1] = stream.readShort();
			}
			__.q_4 = new short[__.G << 3];
			computeNodeBoxes(__.G - 1);
		}
		catch (Throwable t) {
			throw rethrow$(t);
		}
	}

	// fills the bounding boxes of both children of a node, depth first
	private static void computeNodeBoxes(final int node) {
		if ((__.p_4[node << 1] & 0x8000) != 0x0) {
			b(__.p_4[node << 1] & 0x7FFF, __.q_4, (node << 3) + 0);
		}
		else {
			computeNodeBoxes(__.p_4[node << 1]);
			a(__.p_4[node << 1], __.q_4, (node << 3) + 0);
		}
		if ((__.p_4[(node << 1) + 1] & 0x8000) != 0x0) {
			b(__.p_4[(node << 1) + 1] & 0x7FFF, __.q_4, (node << 3) + 4);
		}
		else {
			computeNodeBoxes(__.p_4[(node << 1) + 1]);
			a(__.p_4[(node << 1) + 1], __.q_4, (node << 3) + 4);
		}
	}

	// merges the two child boxes of a node into one box
	private static void a(final int node, final short[] array, final int offset) {
		final int first = (node << 3) + 0;
		final int second = (node << 3) + 4;
		final short box0 = (short)e_2(__.q_4[first + 0], __.q_4[second + 0]);
		final short box1 = (short)d_4(__.q_4[first + 1], __.q_4[second + 1]);
		final short box2 = (short)d_4(__.q_4[first + 2], __.q_4[second + 2]);
		final short box3 = (short)e_2(__.q_4[first + 3], __.q_4[second + 3]);
		array[offset] = box0;
		array[offset + 1] = box1;
		array[offset + 2] = box2;
		array[offset + 3] = box3;
	}

	/**
	 * Tests the box of one child. The shorts are shifted to 12-bit fixed point and passed to isBoxOutsideView
	 * in the order 2, 1, 3, 0, and a false result from isBoxOutsideView means the child is entered.
	 */
	private static boolean k_5(final int node, final int side) {
		final int box = (node << 3) + (side << 2);
		final int box0 = __.q_4[box] << 12;
		final int box1 = __.q_4[box + 1] << 12;
		return !isBoxOutsideView(__.q_4[box + 2] << 12, box1, __.q_4[box + 3] << 12, box0);
	}

	/**
	 * Takes the node's line vertices in side order, start first, and passes to pointSideOrOn the point, the
	 * start vertex and the pair (endY - startY, startX - endX), which is the line direction turned
	 * a quarter.
	 */
	private static int m(final int node, final int x, final int z) {
		final int start = __.d_8[(__.o_4[node] << 1) + __.t_4[node]] << 1;
		final int end = __.d_8[(__.o_4[node] << 1) + (1 - __.t_4[node])] << 1;
		final int startX = __.e_7[start] << 12;
		final int startY = __.e_7[start + 1] << 12;
		final int endX = __.e_7[end] << 12;
		return pointSideOrOn(x, z, startX, startY, (__.e_7[end + 1] << 12) - startY, startX - endX);
	}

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
			// A zero length stores null, so cannotSee then reports false for every pair.
			if ((length = stream.readUnsignedShort()) > 0) {
				stream.readFully(sightTable = new byte[length]);
				return;
			}
			sightTable = null;
		} catch (Throwable thrown) {
			// Any IOException leaves unchecked through rethrow$, so callers need no throws clause.
			throw rethrow$(thrown);
		}
	}

	// Bits of a triangular matrix indexed by an unordered pair; a clear bit yields true.
	public static final boolean cannotSee(int first, int second) {
		if (sightTable == null) {
			return false;
		}
		// The larger index selects the row, so (2,5) and (5,2) share bit 5*6/2+2 = 17, which is
		// byte 2, bit 1.
		int bit = first > second ? first * (first + 1) / 2 + second : second * (second + 1) / 2 + first;
		if ((sightTable[bit >> 3] & 1 << (bit & 7)) == 0) {
			return true;
		}
		return false;
	}

	private static void k(DataInputStream stream) {
		try {
			// Per-sector line counts are single signed bytes, and the offsets are summed into a
			// short; for counts 3, 2, 4 the offsets become 0, 3, 5.
			H = stream.readUnsignedShort();
			leafFirstSegments = new short[H];
			stream.readFully(u_4 = new byte[H]);
			visibleLeaves = new boolean[H];
			short offset = 0;
			for (int i = 0; i < H; i++) {
				leafFirstSegments[i] = offset;
				offset += u_4[i];
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * Scans the sector's lines in order and returns m_3 of the first line whose segmentLines side and c_11
	 * entry are both not -1; returns -1 when no line qualifies.
	 */
	public static final int leafSector(int sector) {
		int line = leafFirstSegments[sector];
		int count = u_4[sector];
		while (--count >= 0) {
			short side;
			short target;
			if ((side = segmentLines[line]) != -1 && (target = c_11[(side << 1) + segmentSides[line]]) != -1) {
				return m_3[target];
			}
			line++;
		}
		return -1;
	}

	private static int findCrossedSegment(int sector, int x1, int z1, int x2, int z2) {
		// With traceLineMode at zero no line is ever reported.
		if (traceLineMode == 0) {
			return -1;
		}
		int line = leafFirstSegments[sector];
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
			int sideA = pointSideOrOn(x1, z1, startX, startZ, endZ - startZ, startX - endX);
			int sideB = pointSideOrOn(x2, z2, startX, startZ, endZ - startZ, startX - endX);
			int sideC = pointSideOrOn(startX, startZ, x1, z1, z2 - z1, x1 - x2);
			int sideD = pointSideOrOn(endX, endZ, x1, z1, z2 - z1, x1 - x2);
			// traceHitsLine must also accept the line; the first accepted crossing in storage order is
			// returned.
			if (sideA != sideB && sideC != sideD && traceHitsLine(line)) {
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
		int line = leafFirstSegments[sector];
		int count = u_4[sector];
		while (--count >= 0) {
			short start = g_6[line << 1];
			short end = g_6[(line << 1) + 1];
			maxZ = max(maxZ, e_7[(start << 1) + 1], e_7[(end << 1) + 1]);
			minZ = min(minZ, e_7[(start << 1) + 1], e_7[(end << 1) + 1]);
			minX = min(minX, e_7[start << 1], e_7[end << 1]);
			maxX = max(maxX, e_7[start << 1], e_7[end << 1]);
			line++;
		}
		bounds[offset] = (short) maxZ;
		bounds[offset + 1] = (short) minZ;
		bounds[offset + 2] = (short) minX;
		bounds[offset + 3] = (short) maxX;
	}

	// Side of a point against a line: 0 in front, 1 behind, 2 on it.
	private static int pointSideOrOn(int px, int pz, int ox, int oz, int nx, int nz) {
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
	 * Same test as pointSideOrOn written as (px-ox)*nx > (oz-pz)*nz, with points on the line merged into 1.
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
		// t is the projection of the point onto the segment, bounded to 0..65536. When vectorLengthSquared gives 0
		// for the direction, t stays 0 and the first endpoint is the nearest point.
		if ((length = vectorLengthSquared(dx, dz)) != 0) {
			t = b(b(dot(relX, relZ, dx, dz), length), 0, 65536);
		} else {
			t = 0;
		}
		// True when vectorLengthSquared of the offset from that nearest point is within fixedSquare(radius).
		if (vectorLengthSquared(px - (x1 + a(t, dx)), pz - (z1 + a(t, dz))) <= fixedSquare(radius)) {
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
		// cameraVector[1] is not set here, so the transforms use whatever it already holds.
		cameraVector[0] = 0;
		cameraVector[2] = 8388;
		b(cameraVector, inverseViewMatrix, worldVector);
		// The first plane passes through the transform of (0, 8388) and faces along inverseViewMatrix[6],
		// inverseViewMatrix[8]. The second plane passes through the transform of (0, 1048576) and faces the
		// opposite way.
		nearPlaneX = worldVector[0];
		nearPlaneZ = worldVector[2];
		nearNormalX = inverseViewMatrix[6];
		nearNormalZ = inverseViewMatrix[8];
		cameraVector[0] = 0;
		cameraVector[2] = 1048576;
		b(cameraVector, inverseViewMatrix, worldVector);
		farPlaneX = worldVector[0];
		farPlaneZ = worldVector[2];
		farNormalX = -inverseViewMatrix[6];
		farNormalZ = -inverseViewMatrix[8];
		// Both side planes start at (inverseViewMatrix[9], inverseViewMatrix[11]). Their directions come from c applied to
		// vectors whose z part comes from lerp with the left and right columns scaled by B_2.
		rightPlaneX = leftPlaneX = inverseViewMatrix[9];
		rightPlaneZ = leftPlaneZ = inverseViewMatrix[11];
		cameraVector[0] = 65536;
		cameraVector[2] = lerp(65536, -65536, 65536 * left / B_2);
		c(cameraVector, inverseViewMatrix, worldVector);
		leftNormalX = worldVector[0];
		leftNormalZ = worldVector[2];
		cameraVector[0] = -65536;
		cameraVector[2] = lerp(65536, -65536, 65536 - 65536 * right / B_2);
		c(cameraVector, inverseViewMatrix, worldVector);
		rightNormalX = worldVector[0];
		rightNormalZ = worldVector[2];
	}

	private static int depthPlaneCode(int x, int z) {
		// Returns one-bit codes (1 or 4 when outside, 2 when inside) so that the codes of several
		// points can be OR-ed; the first plane is checked first.
		if (b(x, z, nearPlaneX, nearPlaneZ, nearNormalX, nearNormalZ) == 1) {
			return 1;
		}
		if (b(x, z, farPlaneX, farPlaneZ, farNormalX, farNormalZ) == 1) {
			return 4;
		}
		return 2;
	}

	private static int sidePlaneCode(int x, int z) {
		// Same scheme for the side planes with codes 8, 16 and 32.
		if (b(x, z, leftPlaneX, leftPlaneZ, leftNormalX, leftNormalZ) == 1) {
			return 8;
		}
		if (b(x, z, rightPlaneX, rightPlaneZ, rightNormalX, rightNormalZ) == 1) {
			return 16;
		}
		return 32;
	}

	private static boolean isSegmentOutsideView(int x1, int z1, int x2, int z2) {
		int lateral;
		// The OR of the codes is exactly 8 or exactly 16 only when every point is outside the same
		// side plane. For example 8|8 = 8 returns true, while 8|16 = 24 or any 32 falls through.
		if ((((lateral = sidePlaneCode(x1, z1) | sidePlaneCode(x2, z2)) & 0x38) != 8 && (lateral & 0x38) != 16 ? 0 : 1) != 0) {
			return true;
		}
		int depth;
		if (((depth = depthPlaneCode(x1, z1) | depthPlaneCode(x2, z2)) & 7) != 1 && (depth & 7) != 4) {
			return false;
		}
		return true;
	}

	private static boolean isBoxOutsideView(int x1, int z1, int x2, int z2) {
		int lateral;
		if ((((lateral = sidePlaneCode(x1, z1) | sidePlaneCode(x1, z2) | sidePlaneCode(x2, z1) | sidePlaneCode(x2, z2)) & 0x38) != 8 && (lateral & 0x38) != 16 ? 0 : 1) != 0) {
			return true;
		}
		int depth;
		// Applies the same rejection to the four corners of the box x1..x2 by z1..z2.
		if (((depth = depthPlaneCode(x1, z1) | depthPlaneCode(x1, z2) | depthPlaneCode(x2, z1) | depthPlaneCode(x2, z2)) & 7) != 1 && (depth & 7) != 4) {
			return false;
		}
		return true;
	}

	public static final void requestHudRedraw() {
		hudDirty = true;
	}

	private static void o(Graphics graphics) {
		// Draws only after requestHudRedraw has requested it, then clears the request so later calls draw
		// nothing until the next change.
		if (hudDirty) {
			a(m(2), graphics, 0, 112, 20);
			int font;
			a(font = s(30), graphics, a(Integer.toString(playerUnit.health), 3, '0'), 16, 119, 20);
			// The second number is the current slot's counter from currentAmmo().
			a(font, graphics, a(Integer.toString(currentAmmo()), 3, '0'), 88, 119, 20);
			int image;
			int halfWidth = k(image = m(3)) / 2;
			int height = l(image);
			// Flag bits 1 and 2 each show one half of the m(3) image.
			if (hasKey(1)) {
				a(image, graphics, 0, 0, halfWidth, height, 55, 117, 20);
			}
			if (hasKey(2)) {
				a(image, graphics, halfWidth, 0, halfWidth, height, 65, 117, 20);
			}
			hudDirty = false;
		}
	}

	public static final void clearKeys() {
		keysHeld = 0;
	}

	public static final boolean hasKey(int flag) {
		if ((keysHeld & flag) != 0) {
			return true;
		}
		return false;
	}

	public static final void addKeys(int flag) {
		keysHeld |= flag;
		requestHudRedraw();
	}

	private static void resetWeapons() {
		// Clears every slot and the state, leaving state 2 idle on slot 0. Then giveWeapon(0) grants and
		// enables slot 0; since aX is already 0, no switch is queued.
		ownedWeapons = 0;
		b(ammo, 0);
		requestHudRedraw();
		bobPhase = 0;
		pendingWeapon = 0;
		aX = 0;
		aV = 2;
		aW = 0;
		giveWeapon(0);
	}

	private static void giveAllWeapons() {
		// 15 sets all four enable bits, and every counter is copied from its maximum.
		ownedWeapons = 15;
		System.arraycopy(weaponMaxAmmo, 0, ammo, 0, weaponMaxAmmo.length);
		requestHudRedraw();
	}

	public static final void giveWeapon(int slot) {
		// The counter grows first, so a slot that is already enabled only gains its weaponPickupAmmo amount.
		addAmmo(slot, weaponPickupAmmo[slot]);
		if (!hasWeapon(slot)) {
			ownedWeapons |= 1 << slot;
			// A newly enabled slot becomes the pending slot only when its index is above the
			// current one; with aX = 1, enabling slot 3 queues it but enabling slot 0 does not.
			if (aX < slot) {
				switchWeapon(slot);
			}
		}
	}

	public static final boolean hasWeapon(int slot) {
		if ((ownedWeapons & 1 << slot) != 0) {
			return true;
		}
		return false;
	}

	public static final void addAmmo(int slot, int amount) {
		// The new value is passed through b with bounds 0 and weaponMaxAmmo[slot]; requestHudRedraw then marks the status
		// graphics for redraw.
		ammo[slot] = b(ammo[slot] + amount, 0, weaponMaxAmmo[slot]);
		requestHudRedraw();
	}

	public static final boolean canTakeAmmo(int slot) {
		if (ammo[slot] < weaponMaxAmmo[slot]) {
			return true;
		}
		return false;
	}

	private static int currentAmmo() {
		return weaponAmmo(aX);
	}

	private static int weaponAmmo(int slot) {
		return ammo[slot];
	}

	public static final void advanceWeaponSway() {
		// bobPhase is a phase that only advances by 1900544 through e; drawWeapon derives its sway from it.
		bobPhase = e(bobPhase + 1900544);
	}

	private static int o(int slot, int distance, int accuracy) {
		// The tables are indexed by aX and not by slot, so callers pass the current slot; only weaponDamages
		// uses slot.
		int factor = weaponBaseFactors[aX] + a(accuracy, weaponAccuracyWeights[aX]);
		int falloff = 65536;
		// Past weaponFalloffStarts the 65536 multiplier shrinks by b of the excess over the falloff span weaponRanges -
		// weaponFalloffStarts.
		if (distance > weaponFalloffStarts[aX]) {
			falloff -= b(distance - weaponFalloffStarts[aX], weaponRanges[aX] - weaponFalloffStarts[aX]);
		}
		int damage = weaponDamages[slot] * a(factor, falloff) >> 16;
		// While Unit.playerSpinRight is positive the result is doubled.
		if (Unit.playerSpinRight > 0) {
			damage <<= 1;
		}
		return damage;
	}

	public static final void updateWeapon() {
		// Every seventh call, while idle or using a nonzero slot, slot 0's counter gains 1; ammoRegenTimer is
		// reset by fireWeapon when slot 0 is used.
		if ((aV == 2 || aX != 0) && ++ammoRegenTimer > 6) {
			ammoRegenTimer = 0;
			addAmmo(0, 1);
		}
		switch (aV) {
			case 0:
				// In state 0, after 7 ticks the pending slot becomes current and state 1 runs 7
				// more ticks; drawWeapon uses aW to offset the drawing in both states.
				if (++aW > 6) {
					aX = pendingWeapon;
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
				// aW counts down from weaponFireTicks and then from weaponRecoveryTicks, so state 3 lasts weaponFireTicks+1 ticks (6 for
				// weaponFireTicks = 5) before state 4 and then idle.
				if (--aW < 0) {
					aW = weaponRecoveryTicks[aX];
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
		// A use is attempted only while idle, with bit 0x10 of GameCanvas.keyMask set and Unit.canFire() true.
		if (aV == 2 && (GameCanvas.keyMask & 0x10) != 0 && Unit.canFire()) {
			fireWeapon();
		}
	}

	private static boolean hasAmmoToFire(int slot) {
		if (weaponAmmo(slot) >= weaponAmmoCosts[slot]) {
			return true;
		}
		return false;
	}

	private static final void fireShot() {
		Unit shooter = __.playerUnit;
		int x = shooter.position[0];
		int z = shooter.position[2];
		// The ray runs from playerUnit's position along its facing playerUnit.heading for the current slot's weaponRanges
		// length.
		int reachX = a(weaponRanges[aX], sin(shooter.heading));
		int reachZ = a(weaponRanges[aX], cos(shooter.heading));
		int endX = x + reachX;
		int endZ = z + reachZ;
		setTraceFilter(2, 3);
		if (traceSegment(x, z, endX, endZ) && __.traceHitUnit != null) {
			Unit target = __.traceHitUnit;
			int distance = vectorLength(x - target.position[0], z - target.position[2]) - target.radius;
			a(target.position, viewMatrix, target.velocity);
			// The target is projected into target.velocity; the column screenX and width size come from
			// its depth velocity[2].
			int screenX = b(a(4194304, target.velocity[0]), target.velocity[2]) + 4194304 >> 16;
			int size = b(a(4194304, target.width), target.velocity[2]) >> 16;
			// Accuracy is 65536 at column 64 and falls to 0 when the offset reaches half the
			// width, for example |screenX-64| = size/2.
			int accuracy = b(65536 - 131072 * Math.abs(screenX - 64) / size, 0, 65536);
			int damage;
			if ((damage = o(aX, distance, accuracy)) > 0) {
				target.takeDamage(shooter, damage);
			}
		}
	}

	private static void fireWeapon() {
		if (aV == 2) {
			// When the counter is short, slot 0 stays put while any other slot triggers a downward
			// search.
			if (hasAmmoToFire(aX)) {
				c_4(40 + aX);
				aW = weaponFireTicks[aX];
				if (aX == 0) {
					ammoRegenTimer = 0;
				}
				aV = 3;
				// The cost is deducted before fireShot runs, so the state and counter change even when
				// nothing is hit.
				addAmmo(aX, -weaponAmmoCosts[aX]);
				fireShot();
				return;
			}
			if (aX != 0) {
				selectPreviousWeapon();
			}
		}
	}

	private static void drawWeapon() {
		if (!playerUnit.isRespawning()) {
			// Frames are paired per slot: index 2*aX for idle and 2*aX+1 during state 3, which
			// also forces tint 255.
			int firing = aV == 3 ? 1 : 0;
			int sheet;
			int frame = spriteFrameImage(sheet = d(26), (aX << 1) + (firing != 0 ? 1 : 0));
			int tint = firing != 0 ? 255 : sectorLights[playerUnit.tile] & 0xff;
			// The sway is about 5 pixels; the vertical part uses two thirds of the phase, so the
			// two axes drift apart.
			int swayX = 5 * (65536 + cos(bobPhase)) >> 16;
			int swayY = 5 * (65536 + sin((bobPhase + bobPhase) / 3)) >> 16;
			if (aV == 0) {
				swayX += aW * g_5(frame) / 6;
				swayY += aW * bitmapHeight(frame) / 6;
			} else if (aV == 1) {
				swayX += g_5(frame) - aW * g_5(frame) / 6;
				swayY += bitmapHeight(frame) - aW * bitmapHeight(frame) / 6;
			}
			d(128 - g_5(frame) + swayX, 112 - bitmapHeight(frame) + swayY, frame, paletteForLight(e_4[sheet], tint));
		}
	}

	public static final void selectNextWeapon() {
		int next = __.pendingWeapon;
		int tries = 4;
		// Tries at most four candidates for one that is enabled and can pay its cost. If none
		// qualifies, the last candidate tried is still passed to switchWeapon.
		while (--tries >= 0 && (!hasWeapon(next = j(next + 1, 0, 4)) || !hasAmmoToFire(next))) {
		}
		switchWeapon(next);
	}

	private static void selectPreviousWeapon() {
		int next = __.pendingWeapon;
		int tries = 4;
		while (--tries >= 0 && (!hasWeapon(next = j(next - 1, 0, 4)) || !hasAmmoToFire(next))) {
		}
		switchWeapon(next);
	}

	private static void switchWeapon(int slot) {
		// A new pending slot restarts state 0 from any other state, including state 3. When
		// already in state 0, aW keeps its progress.
		if (aX != slot) {
			__.pendingWeapon = slot;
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
