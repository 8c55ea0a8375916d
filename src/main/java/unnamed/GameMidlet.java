/*
 * Runs the game's MIDlet-level plumbing as static helpers: 16.16 fixed-point math and trig, sound,
 * tile and sprite caches kept in flat arrays, text wrapping and formatting, and the menu and
 * screen flow. Resource numbers map to cache slots by subtracting a base: 53 for sounds, 41 for
 * tiles and 6 for sprites. Each menu is built in a set order: allocMenu, then showMenu or pageSet,
 * then setMenuSelection and addButton, and finally setScreen, which unloads the screen it
 * replaces. handleCommand routes commands by screen id, while updateTimers runs the transition
 * countdown that blocks key input until finishTransition fires.
 */
package unnamed;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DeviceControl;
import java.io.DataInputStream;
import java.io.InputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class GameMidlet
  extends MIDlet
{
  private static int ramState;
  private static int[] valueTable = new int[114];
  public static int[] FIXED_SIN_TABLE = new int[8];
  /**
   * SOUND_TYPES doubles as the loaded flag: 0 means the slot has not been loaded, so
   * ensureSoundLoaded will try again. SOUND_PLAYERS holds a Sound for type 2 and a Player for
   * every other type.
   */
  private static final byte[][] SOUND_DATA = new byte[2][];
  private static final byte[] SOUND_TYPES = new byte[11];
  private static final Object[] SOUND_PLAYERS = new Object[11];
  /**
   * Slot of the Player most recently started by playSound; stopSound sets it to -1 when that slot
   * is stopped.
   */
  private static int activeSound;
  /**
   * For each tile set, TILE_SHORTS holds pairs (value, offset into the byte pool) and TILE_BYTES
   * holds the byte pool those offsets point into.
   */
  private static final short[][] TILE_SHORTS = new short[4][];
  private static final byte[][] TILE_BYTES = new byte[4][];
  /**
   * For sprite i, SPRITE_FRAME_COUNT is the number of frame columns and SPRITE_FRAME_INTERVAL the
   * number of rows, because setSpriteMetrics divides the image width and height by them.
   */
  public static final int[] SPRITE_FRAME_INTERVAL = { 10, 2, 3, 1, 1 };
  public static final int[] SPRITE_FRAME_COUNT = { 1, 2, 1, 13, 3 };
  /**
   * Six blocks of five: 0-4 loaded marker, 5-9 column count, 10-14 row count, 15-19 frame width,
   * 20-24 frame height, 25-29 image number, each indexed by sprite slot.
   */
  private static final int[] SPRITE_STATE = new int[30];
  private static final String[] MAIN_MENU_NAME = { "Resume", "New Game", "Settings", "Help", "Credits", "Exit" };
  /**
   * Command ids for the main menu; id 0 (Resume) is the entry that showMainMenu drops when there
   * is no save data.
   */
  private static final int[] MAIN_MENU_SCREENS = { 0, 1, 2, 3, 4, 5 };
  private static final int[] SOUND_MENU_SCREENS = { 41, 42, 43 };
  private static final String[] DIFFICULTY_NAME = { "Easy", "Medium", "Hard" };
  private static final int[] DIFFICULTY_SCREENS = { 97, 98, 99 };
  private static int selectedMainMenuItem;
  private static int selectedSoundMenuItem;
  private static int currentScreenId;
  private static int nextScreenId;
  public static int screenTransitionTimer;
  private static int screenTransitionId;
  private static int nextScreenArg;
  private static final int[] CONTROL_TABLE = { 0, 0, 1, 1, 2, 2, 1, 1 };
  private static String[] SOLIDER_NAMES;
  private static int[] soliderPlayersIds;
  private static int spawnPlayer1X;
  private static int spawnPlayer1Y;
  private static int[] WEAPON_AMMO_SLOTS = new int[8];
  private static String[] gameCypher1;
  private static String[] gameCypher2;
  private static int gameValue1;
  private static int gameValue2;
  private static int gameValue3;
  private static int gameValue4;
  private static int gameValue5;
  private static int gameValue6;
  private static int gameValue7;
  public static int sharedValue;
  private static final String[] CHEAT_CODES = { "JUDGEDREDD", "TELEPORTER", "KEYMASTER", "GERONIMO", "WARPNOW" };
  private static final int[] cheatProgress = new int[5];
  private static int cheatIndex = -1;
  private static int cheatValue;
  private static int[] bufferA = new int[32];
  public static boolean soundOn;
  public static boolean musicOn;
  public static boolean vibraOn;
  private static final int[] bufferB = new int[24];
  public static final int[] sharedSlots = new int[6];
  private static short[] shortsA;
  private static short[] shortsB;
  private static DataInputStream dataStream;
  public static short[][] levelShorts;
  public static int stateA;
  public static int stateB;
  private static int[] pairValues = new int[2];
  public static int stateC;
  public static int stateD;
  public static int unlockedLevels;
  public static int stateE;
  public static int stateF;
  public static int stateG;
  public static int stateH;
  public static int stateI;
  public static int[] arrayA;
  public static int[] arrayB;
  public static final int[] tripleA = new int[3];
  public static final int[] tripleB = new int[3];
  private static int auxValue;
  public static byte[] bytesA;
  public static byte[] bytesB;
  private static final int[] FIXED_STEPS = { 786432, 524288, 262144, 917504 };
  
  /**
   * 16.16 reciprocal: 2^30 / (x/4) equals 2^32 / x, and shifting x keeps the dividend inside an
   * int. Example: x = 131072 (2.0) gives 1073741824 / 32768 = 32768 (0.5).
   */
  private static int reciprocal(int x)
  {
    return 1073741824 / (x >> 2);
  }
  /**
   * t is a 16.16 fraction from 0 to 65536; the long product keeps b - a times t from overflowing.
   * Example: a = 0, b = 100, t = 32768 gives 50.
   */
  private static int lerp(int a, int b, int t) { return a + (int)((long)(b - a) * t >> 16); }
  
  /**
   * Newton iteration r = (r + x*65536/r)/2 converges to the 16.16 square root and stops once a
   * step moves by 4096 (1/16) or less. Example: x = 262144 (4.0) goes 163840, about 134348, about
   * 131110, then stops near 131072 (2.0).
   */
  private static int sqrtNewton(int x) {
    int result = x;
    int prev;
    do {
      prev = result;
      result = (int)(result + ((long) x << 16) / result >> 1);
    } while ((result - prev > 4096) || (result - prev < -4096));
    return result;
  }
  
  /* Angles are 16.16 fixed-point degrees (5898240 = 90); the table holds one quadrant. */
  public static final int sinFixed(int angle) {
    // Maps 90 degrees to 64 steps, so a full turn is 256 steps, and folds the result into 0..256;
    // indices 0 to 64 of the table are read. 64*angle must fit in an int, which limits the input
    // to about plus or minus 512 degrees. Example: step 100 lies in the second quadrant and reads
    // entry 28.
    int i = wrapRange(64 * angle / 5898240, 0, 256);
    if (i <= 64) return FIXED_TRIG_TABLE[i];
    if (i <= 128) return FIXED_TRIG_TABLE[(128 - i)];
    if (i <= 192) return -FIXED_TRIG_TABLE[(i - 128)];
    return -FIXED_TRIG_TABLE[(256 - i)];
  }
  
  /**
   * Shifts the angle by 90 degrees before taking the sine.
   */
  public static final int cosFixed(int angle) { return sinFixed(angle + 5898240); }
  
  /**
   * Scans for the first table entry at or above |val| and returns (64 - i) steps for positive
   * input and (64 + i) steps for negative input, giving 0..180 degrees. Example: a scan that stops
   * at 16 returns 4423680 (67.5) for positive input or 7372800 (112.5) for negative input.
   */
  private static int angleFromSin(int val)
  {
    boolean negate = val < 0;
    val = clamp(val, -65536, 65536);
    val = Math.abs(val);
    int i = 0;while (FIXED_TRIG_TABLE[i] < val)
      i++;
    return negate ? (64 + i) * 5898240 / 64 : (64 - i) * 5898240 / 64;
  }
  
  /**
   * Takes the magnitude from sinz through angleFromSin and the sign from sinx, so the result spans
   * -180 to 180 degrees.
   */
  private static int signedAngle(int sinx, int sinz) {
    return sinx >= 0 ? angleFromSin(sinz) : -angleFromSin(sinz);
  }
  
  /**
   * A failed construction is ignored and leaves the slot null.
   */
  private static final void createSound(int i, byte[] soundData) {
    try { SOUND_PLAYERS[i] = new Sound(soundData, 1);
    } catch (Exception e) {}
  }
  
  private static final void createSoundFromResource(int i, int resource) { createSound(i, readResourceBytes(resource)); }
  
  /**
   * Builds an MMAPI Player on a fresh resource stream; any failure leaves the slot null.
   */
  private static final void createPlayer(int i, int soundNo, String type) {
    try {
      SOUND_PLAYERS[i] = Manager.createPlayer(openResource(soundNo), type);
    }
    catch (Exception e) {}
  }
  
  /* 1 = MIDI ("MThd" header), 2 = Nokia sound data, 0 = unknown. */
  private static byte readSoundType(InputStream is) {
    // Reads the first four bytes as a big-endian int and closes the stream, so callers must reopen
    // the resource to load it. For the second type the mask ignores the lowest byte. Failures are
    // rethrown through rethrow.
    try {
      int header = new DataInputStream(is).readInt();
      is.close();
      if (header == 1297377380) return 1;
      if ((header & ~0xff) == 38418944) return 2;
      return 0;
    }
    catch (Throwable ex) {
      throw rethrow(ex);
    }
  }
  
  /**
   * Opens the resource twice, once to sniff its type and once to build the player. The type is
   * stored even when creation fails, so a failed slot keeps a type with a null player. An unknown
   * type stores 0, so the load is tried again on the next ensureSoundLoaded call.
   */
  private static void loadSound(int i, int soundNo) {
    try {
      byte t = readSoundType(openResource(soundNo));
      switch (t) {
      case 2: 
        createSoundFromResource(i, soundNo);
        break;
      
      case 1: 
        createPlayer(i, soundNo, "audio/midi");
      }
      SOUND_TYPES[i] = t;
    }
    catch (Exception e) {}
  }
  
  /**
   * Sound objects take a loop count where -1 is turned into 0. Player slots get -1 unchanged,
   * which MMAPI treats as looping forever. Slots of type 0 go down the Player path; their cast or
   * call fails and is swallowed.
   */
  private static final void playSound(int i, int loops) {
    switch (SOUND_TYPES[i]) {
    case 2: 
      try { ((Sound)SOUND_PLAYERS[i]).play(loops == -1 ? 0 : loops); } catch (Exception e) {}
      return;
    }
    try
    {
      // At most one Player runs at a time: a different active Player is stopped and deallocated
      // before the new one starts.
      if ((activeSound >= 0) && (SOUND_PLAYERS[activeSound] != null) && (i != activeSound)) {
        try {
          ((Player)SOUND_PLAYERS[activeSound]).stop();
        }
        catch (Exception e) {}
        try {
          ((Player)SOUND_PLAYERS[activeSound]).deallocate();
        }
        catch (Exception e) {}
        activeSound = -1;
      }
      // The player is stopped first because MMAPI setLoopCount throws while a player is started.
      try
      {
        ((Player)SOUND_PLAYERS[i]).stop();
      } catch (Exception e) {}
      try {
        ((Player)SOUND_PLAYERS[i]).setLoopCount(loops);
      }
      catch (Exception e) {}
      ((Player)SOUND_PLAYERS[i]).start();
      activeSound = i;
    }
    catch (Exception e) {}
  }
  
  private static void playSoundLooped(int i, int loops) { playSound(i, loops); }
  /**
   * Plays the slot a single time.
   */
  private static void playSoundOnce(int i) { playSoundLooped(i, 1); }
  
  /**
   * Player slots are also deallocated to free their resources, while Sound slots are only stopped;
   * clearing activeSound keeps playSound from stopping that slot again.
   */
  private static void stopSound(int i) {
    switch (SOUND_TYPES[i]) {
    case 2: 
      if (SOUND_PLAYERS[i] != null) ((Sound)SOUND_PLAYERS[i]).stop();
      break;
    
    default: 
      if (SOUND_PLAYERS[i] != null) {
        try {
          ((Player)SOUND_PLAYERS[i]).stop();
          ((Player)SOUND_PLAYERS[i]).deallocate(); } catch (Exception e) {}
      }
      break;
    }
    if (activeSound == i) activeSound = -1;
  }
  
  /**
   * Walks all eleven slots; empty slots have a null player and do nothing.
   */
  public static final void stopAllSounds() {
    int i = SOUND_PLAYERS.length;
    while (--i >= 0) stopSound(i);
  }
  
  /**
   * Resource numbers 53 to 63 map to slots 0 to 10; the sound is loaded on first use and the slot
   * index is returned.
   */
  private static int ensureSoundLoaded(int no) {
    int i = no - 53;
    if (SOUND_TYPES[i] == 0) loadSound(i, no);
    return i;
  }
  
  /**
   * Stream layout: entry count, byte-pool length, then two unsigned shorts per entry, then the
   * pool bytes. The shorts array therefore has count*2 elements.
   */
  private static final void loadTile(int i, InputStream is) {
    try {
      DataInputStream dis = new DataInputStream(is);
      TILE_SHORTS[i] = new short[dis.readUnsignedShort() << 1];
      TILE_BYTES[i] = new byte[dis.readUnsignedShort()];
      int j = 0;
      while (j < TILE_SHORTS[i].length) TILE_SHORTS[i][(j++)] = ((short)dis.readUnsignedShort());
      dis.readFully(TILE_BYTES[i]);
    }
    catch (Throwable ex) {
      throw rethrow(ex);
    }
  }
  
  private static final void loadTileFromResource(int i, int no) {
    // Any failure, including the one rethrown by loadTile, is swallowed here.
    try {
      InputStream is = openResource(no);
      loadTile(i, is);
      is.close();
    }
    catch (Exception e) {}
  }
  
  /**
   * Even positions hold each entry's value.
   */
  public static final int tileValue(int i, int n) { return TILE_SHORTS[i][(n << 1)]; }
  
  /**
   * Odd positions hold the entry's start in the byte pool. Example: n = 2 reads the offset at
   * index 5 and then byte offset+j.
   */
  public static final int tileByte(int i, int n, int j) {
    return TILE_BYTES[i][(TILE_SHORTS[i][((n << 1) + 1)] + j)];
  }
  
  /**
   * Resource numbers 41 to 44 map to tile slots 0 to 3 and are loaded only while the slot is null.
   */
  public static final int ensureTile(int no) {
    int i = no - 41;
    if (TILE_SHORTS[i] == null) loadTileFromResource(i, no);
    return i;
  }
  
  /**
   * Sizes the array from the delimiter count and then fills it from left to right. A trailing
   * delimiter leaves the last element null: "a,b," gives "a", "b", null. An empty string gives one
   * null element.
   */
  private static String[] splitString(String str, char delim) {
    int count = 1;
    int pos = str.length();
    while (--pos >= 0) {
      if (str.charAt(pos) == delim) count++;
    }
    pos = 0;
    String[] parts = new String[count];
    for (int i = 0; pos < str.length(); i++) {
      int next = str.indexOf(delim, pos);
      if (next == -1) {
        parts[i] = str.substring(pos);
        break;
      } else {
        parts[i] = str.substring(pos, next);
        pos = next + 1;
      }
    }
    return parts;
  }
  
  /**
   * Greedy word wrap. Runs of whitespace collapse to one space, and a word wider than width is cut
   * from the end until it fits, with the rest starting the next word. The gap between words costs
   * a space plus twice lineSpacing(face).
   */
  private static final String wrapText(String text, int face, int width) { StringBuffer buf = new StringBuffer(text.length());
    int charSpacing = lineSpacing(face);
    int currentLineWidth = 0;
    for (int currentWordStart = 0; currentWordStart < text.length();)
    {
      while ((currentWordStart < text.length()) && (" \t\n\r".indexOf(text.charAt(currentWordStart)) != -1)) { currentWordStart++;
      }
      
      int currentWordEnd = indexOfAny(text, " \t\n\r", currentWordStart);
      
      if (currentWordEnd == -1) { currentWordEnd = text.length();
      }
      String currentWord;
      int currentWordWidth;
      // shorten the word until it fits into one line
      while (true) {
        currentWord = text.substring(currentWordStart, currentWordEnd);
        currentWordWidth = measureWord(face, currentWord);
        if (currentWordWidth <= width) break;
        currentWordEnd--;
      }
      
      int neededWidth = currentLineWidth > 0 ? measureChar(face, ' ') + 2 * charSpacing : 0;
      if (currentLineWidth + neededWidth + currentWordWidth > width) {
        buf.append('\n');
        currentLineWidth = 0;
      }
      if (currentLineWidth > 0) {
        buf.append(' ');
        currentLineWidth += neededWidth;
      }
      
      buf.append(currentWord);
      currentLineWidth += currentWordWidth;
      currentWordStart = currentWordEnd;
    }
    return buf.toString();
  }
  
  /**
   * Wraps each newline-separated paragraph on its own and keeps the newlines. Because the loop
   * runs while start <= length, a trailing newline adds a final empty paragraph, e.g. "ab\n"
   * returns "ab\n".
   */
  private static String wrapLines(String text, int face, int width) {
    StringBuffer buf = new StringBuffer(text.length());
    int end = 0;
    for (int start = 0; start <= text.length(); start = end + 1)
    {
      end = text.indexOf(10, start);
      if (end == -1) end = text.length();
      buf.append(wrapText(text.substring(start, end), face, width));
      if (end < text.length()) buf.append(text.charAt(end));
    }
    return buf.toString();
  }
  
  /**
   * Returns the earliest match of any character of chars from start on, or -1 when none is found.
   */
  private static int indexOfAny(String str, String chars, int start) {
    int rc = str.length();
    int c = chars.length();
    while (--c >= 0) {
      int i = str.indexOf(chars.charAt(c), start);
      if (i > 0) rc = Math.min(i, rc);
    }
    if (rc < str.length()) return rc;
    return -1;
  }
  
  /**
   * Recurses on the text after each match, so replaced text is never scanned again. Example:
   * ("a%%b", "%%", "%") gives "a%b".
   */
  private static String replaceAll(String str, String s1, String s2) {
    int start = str.indexOf(s1);
    if (start < 0) return str;
    return new StringBuffer().append(str.substring(0, start)).append(s2).append(replaceAll(str.substring(start + s1.length()), s1, s2)).toString();
  }
  
  /**
   * No padding is added when str is already length characters or longer.
   */
  private static String padLeft(String str, int length, char pad) {
    StringBuffer res = new StringBuffer(length);
    int i = length - str.length();
    while (--i >= 0) res.append(pad);
    return res.append(str).toString();
  }
  
  /**
   * Collapses "%%" first and then fills "%1". Example: "Sound: %1" with "on" gives "Sound: on".
   */
  private static String formatOne(String pattern, String s1) { return replaceAll(replaceAll(pattern, "%%", "%"), "%1", s1); }
  
  /**
   * Frame size is the image size divided by columns and rows. Example: sprite 3 has 13 columns and
   * 1 row, so a 260-pixel-wide image gives 20-pixel frames.
   */
  private static final void setSpriteMetrics(int i, int imageNo, int frameCount, int frameInterval) {
    SPRITE_STATE[(25 + i)] = imageNo;
    SPRITE_STATE[(5 + i)] = frameCount;
    SPRITE_STATE[(10 + i)] = frameInterval;
    SPRITE_STATE[(15 + i)] = (imageWidth(imageNo) / frameCount);
    SPRITE_STATE[(20 + i)] = (imageHeight(imageNo) / frameInterval);
  }
  
  private static final void loadSpriteSheet(int i, int no) {
    try {
      InputStream is = openResource(no);
      // A nonzero readImageData result serves as the loaded marker that ensureSpriteCached checks.
      SPRITE_STATE[(0 + i)] = readImageData(is);
      is.close();
      setSpriteMetrics(i, ensureImage(no), SPRITE_FRAME_COUNT[i], SPRITE_FRAME_INTERVAL[i]);
    }
    catch (Exception e) {}
  }
  
  /**
   * Resource numbers 6 to 10 map to sprite slots 0 to 4; unlike ensureSpriteCached, this reloads
   * every time.
   */
  private static int loadSprite(int no) {
    int i = no - 6;
    loadSpriteSheet(i, no);
    return i;
  }
  
  /**
   * Zeroing the marker makes the next ensureSpriteCached reload the sheet.
   */
  private static void clearSprite(int i) {
    SPRITE_STATE[(0 + i)] = 0;
    unloadImage(SPRITE_STATE[(25 + i)]);
  }
  
  private static int spriteWidth(int i) {
    return SPRITE_STATE[(15 + i)];
  }
  
  private static int spriteHeight(int i) {
    return SPRITE_STATE[(20 + i)];
  }
  
  /**
   * Frames are laid out row by row. Example: with 2 columns and 16x24 frames, frame 3 is cut from
   * (16, 24). Anchor 20 is Graphics.TOP|LEFT.
   */
  private static void drawSpriteFrame(int i, Graphics g, int frame, int x, int y) {
    int px = frame % SPRITE_STATE[(5 + i)] * SPRITE_STATE[(15 + i)];
    int py = frame / SPRITE_STATE[(5 + i)] * SPRITE_STATE[(20 + i)];
    drawFrame(SPRITE_STATE[(25 + i)], g, px, py, SPRITE_STATE[(15 + i)], SPRITE_STATE[(20 + i)], x, y, 20);
  }
  
  private static int ensureSpriteCached(int no) {
    int i = no - 6;
    if (SPRITE_STATE[(0 + i)] == 0) loadSpriteSheet(i, no);
    return i;
  }
  
  private static void unloadSprite(int no) {
    clearSprite(no - 6);
  }
  
  /**
   * Starts vibration at level 1 for duration milliseconds; failures are ignored.
   */
  private static void vibrate(int duration) {
    try {
      DeviceControl.startVibra(1, duration);
    } catch (Exception e) { }
  }
  
  private static void showTitle() { setScreen(allocTitle()); }
  
  private static void showIntro(boolean arg) {
    unloadResource(53);
    setScreen(showStoryPage(2, arg));
  }
  
  private static void showEvacuationText()
  {
    unloadResource(53);
    setScreen(showTextPage(0, "Ferrinox 9, a human colony in the Alpha Quadrant. \n\n\"Hostile ships have slipped through the Colony Defense System. I am ordering immediate evacuation.\u201d  "));
  }
  
  private static void showOrders()
  {
    setScreen(showTextPage(1, "\"To all member of the Special Forces:\nDestroy colony Command Center at all cost. Critical data about other human colonies can not get into the hands of the attackers.\u201d"));
  }
  
  /* The "Resume" entry (screen 0) is only listed when save data exists. */
  private static final void showMainMenu()
  {
    int length = MAIN_MENU_SCREENS.length;
    if (!hasSaveData()) { length--;
    }
    String[] names = new String[length];
    int[] screens = new int[length];
    int i = 0;
    for (int j = 0; j < MAIN_MENU_NAME.length; j++) {
      if ((MAIN_MENU_SCREENS[j] != 0) || (hasSaveData())) {
        names[i] = MAIN_MENU_NAME[j];
        screens[i] = MAIN_MENU_SCREENS[j];
        i++;
      }
    }
    showMenu(names, screens);
  }
  
  /**
   * When arg is true, levels are reset before the menu opens. The Back button sends command 10.
   */
  private static void showGameMenu(boolean arg)
  {
    unloadResource(53);
    
    int screen = allocMenu(3);
    if (arg) resetLevels();
    selectedMainMenuItem = savedSelection(3);
    showMainMenu();
    setMenuSelection(screen, selectedMainMenuItem);
    addButton(screen, 1, "Back", 10);
    setScreen(screen);
  }
  
  private static final void showSoundMenu()
  {
    showMenu(new String[] { formatOne("Sound: %1", soundOn ? "on" : "off"), formatOne("Music: %1", musicOn ? "on" : "off"), formatOne("Vibra: %1", vibraOn ? "on" : "off") }, SOUND_MENU_SCREENS);
  }
  
  private static void showSettingsMenu()
  {
    int screen = allocMenu(5);
    selectedSoundMenuItem = savedSelection(5);
    showSoundMenu();
    setMenuSelection(screen, selectedSoundMenuItem);
    addButton(screen, 1, "Back", 10);
    setScreen(screen);
  }
  
  /**
   * x is passed to setupMenuPages; callers pass 98 or 97 + unlockedLevels.
   */
  private static void showDifficulty(int x)
  {
    int screen = allocMenu(8);
    int selectedItem = savedSelection(8);
    setTitle("Select difficulty");
    showMenu(DIFFICULTY_NAME, DIFFICULTY_SCREENS);
    setupMenuPages(screen, x);
    setMenuSelection(screen, selectedItem);
    addButton(screen, 1, "Back", 10);
    setScreen(screen);
  }
  
  /**
   * Six entries numbered from 1 send commands 100 to 105, which handleCommand turns back into
   * level indices.
   */
  private static void showLevelMenu()
  {
    int screen = allocMenu(4);
    int selectedItem = savedSelection(4);
    setTitle("Select level");
    String[] names = new String[6];
    int[] screens = new int[6];
    int l = 6;
    while (--l >= 0) {
      names[l] = (new StringBuffer().append("").append(l + 1).append(". ").append(levelName(l)).toString());
      screens[l] = (100 + l);
    }
    showMenu(names, screens);
    setMenuSelection(screen, selectedItem);
    addButton(screen, 1, "Back", 10);
    setScreen(screen);
  }
  
  private static void showHelp()
  {
    int screen = allocMenu(6);
    setHeader("Help");
    setMenuSelection(screen, pageSet(new String[] { "Alpha Zone 1/2", "Controls 2/2" }, new String[] { "Ferrinox 9, a human colony in the Alpha Quadrant. \n\nColony Defense System was unable to detect hostile spaceships and now the colony is being invaded. \n\nAs a Special Forces agent you have to destroy colony Command Center to prevent aliens from revealing critical data about humans.", "2 (up) - walk forward;\n8 (down) - step backwards;\n4 (left), 6 (right) - turn;\n1, 3 - quick turn;\n7, 9 - strafe;\n5 (action) - fire, open door;\n0 - open door;\n* - map;\n# - select weapon;" }));
    
    addButton(screen, 1, "Back", 10);
    setScreen(screen);
  }
  
  private static void showCredits()
  {
    int screen = allocMenu(7);
    setHeader("Credits");
    
    setMenuSelection(screen, pageSet(new String[] { "Page 1/2", "Team 2/2" }, new String[] { "Alpha Zone 1.0.0\n\nPowered by GEM Xenotime 3D engine.\n\n(C) Sample Studio 2005. All rights reserved.\n\nwww.studio.example\n\nPlease write to info@studio.example for distribution and licensing information.", "Design:\nJordan Vale\n\nProgramming:\nCasey Rowe\nRobin Hale\n\n2D Graphics:\nTaylor Brook\n\n3D Graphics:\nMorgan Reed\n\nSound:\nDrew Lane\n\nThanks to:\nAvery Stone\nRiley Frost\nQuinn Shaw\nJesse Ford\nSkyler Moss" }));
    
    addButton(screen, 1, "Back", 10);
    setScreen(screen);
  }
  
  private static void showText(String text)
  {
    setScreen(showTextPage(10, text));
  }
  
  private static void showPage()
  {
    setScreen(showPageById(11));
  }
  
  /**
   * Yes sends 12, which handleCommand routes to exitApp for screen 13; No sends 10 and returns to
   * the game menu.
   */
  private static void showExitConfirm()
  {
    int screen = allocMenu(13);
    setMenuSelection(screen, pageSet(null, new String[] { "Exit game?" }));
    
    addButton(screen, 0, "Yes", 12);
    addButton(screen, 1, "No", 10);
    setScreen(screen);
  }
  
  private static void showVictory()
  {
    setScreen(showTextPage(12, "You have successfully destroyed the colony Command Center and kept critical information from the attackers.\n\nAn armada Coalition Forces is on the way, soon another battle will start - a battle to recapture the colony."));
  }

  /* Dispatches a menu command for the given screen. */
  private static void handleCommand(int screen, int command)
  {
    if (screen == 2) { showGameMenu(false);
    } else if (screen == 3) {
      if (command == 10) showIntro(false); else if (command == 0) quitToMenu(); else if (command == 1) showDifficulty(98);
      else if (command == 2) showSettingsMenu(); else if (command == 3) showHelp(); else if (command == 4) showCredits(); else showExitConfirm();
    } else if (screen == 13) {
      if (command == 12) exitApp(); else { showGameMenu(false); setupMenuPages(selectedMainMenuItem, 5);
      }
    }
    else if (screen == 8) {
      if (command >= 97) selectDifficulty(command - 97); else { showGameMenu(false); setupMenuPages(selectedMainMenuItem, 1);
      }
    }
    else if (screen == 5) {
      // Each toggle rebuilds the labels so they show the new state at once. Back saves the
      // settings before leaving.
      if (command == 41) { toggleSound(); showSoundMenu(); } else if (command == 42) { toggleMusic(); showSoundMenu(); } else if (command == 43) { toggleVibra(); showSoundMenu(); saveTitle(); }
      else {
        saveSettings(); showGameMenu(false); setupMenuPages(selectedMainMenuItem, 2); }
    } else if (screen == 6) { showGameMenu(false); setupMenuPages(selectedMainMenuItem, 3);
    } else if (screen == 7) { showGameMenu(false); setupMenuPages(selectedMainMenuItem, 4);
    } else if (screen == 4) {
      // Commands of 100 and above pick a level; Back returns to the difficulty menu.
      if (command >= 100) {
        selectLevel(command - 100);
      } else { showDifficulty(97 + unlockedLevels);
      }
    } else if (screen == 10) { scheduleCommand(14, 203);
    } else if (screen == 11) {
      if (command == 11) startLevelIntro(); else showGameMenu(false);
    } else if (screen == 12) { showIntro(true);
    } else if (screen == 0) { scheduleCommand(14, 208);
    } else if (screen == 1) { showIntro(true);
    } else if (screen == 14) {
      if (command == 200) startGame(); else if (command == 201) {
        resetLevelState();finishTitle();
      } else if (command == 202) { showIntro(true);
      } else if (command == 203) { showPageTwo();
      } else if (command == 207) { resetLevelState();showCheats(); } else if (command == 204) { showEvacuationText(); } else if (command == 205) {
        resetLevelState();showGameMenu(true);
      } else if (command == 206) showLevelInfo(); else if (command == 208) showOrders(); else showLevelCleared();
    } }
  
  /**
   * Only level commands (100 and above) can be locked.
   */
  private static boolean isLevelLocked(int command) {
    if (command >= 100) return !hasLevel(command - 100);
    return false;
  }
  
  /**
   * Screen 10 ranks 2, screen 11 ranks 0 and every other screen ranks 1.
   */
  private static int screenOrder(int screen) {
    switch (screen) {
    case 10: 
      return 2;
    case 11: 
      return 0;
    }
    return 1;
  }
  
  /**
   * Commands 0 and 1 swap indices. Each toggle picks one of a pair depending on its current state.
   * Levels give 0, or 12 when locked. Difficulty commands give 0, and any other command gives 3.
   */
  private static int menuIndexFor(int command) {
    switch (command) {
    case 0: 
      return 1;
    case 1: 
      return 0;
    case 2: 
      return 2;
    case 3: 
      return 3;
    case 4: 
      return 4;
    case 5: 
      return 5;
    case 41: 
      return soundOn ? 6 : 7;
    case 42: 
      return musicOn ? 8 : 9;
    case 43: 
      return vibraOn ? 10 : 11;
    }
    if (command >= 100) return hasLevel(command - 100) ? 0 : 12;
    if (command >= 97) return 0;
    return 3;
  }
  
  /**
   * Forgets the current screen without unloading it, unlike setScreen.
   */
  private static void clearScreen()
  {
    currentScreenId = -1;
  }
  
  /**
   * The previous screen is unloaded before the new id is stored.
   */
  private static void setScreen(int no)
  {
    if (currentScreenId != -1) unloadScreen(currentScreenId);
    currentScreenId = no;
  }
  
  private static void paintCurrent(Graphics g)
  {
    if (currentScreenId != -1) paintScreen(currentScreenId, g);
    // The counter overlay draws on top while a transition runs and counts up: a timer of 12 shows
    // 1.
    if (screenTransitionTimer > 0) drawCounter(g, nextScreenId, 13 - screenTransitionTimer, 12);
  }
  
  private static void handleKeyPress(int keyCode)
  {
    // Keys are dropped during a transition or when no screen is set.
    if (screenTransitionTimer > 0) return;
    if (currentScreenId == -1) return;
    dispatchPress(currentScreenId, keyCode);
  }
  
  private static void handleKeyRelease(int keyCode)
  {
    if (screenTransitionTimer > 0) return;
    if (currentScreenId == -1) return;
    dispatchRelease(currentScreenId, keyCode);
  }
  
  private static void updateTimers()
  {
    // The tick on which the timer reaches zero calls finishTransition and does not tick the
    // screen.
    if (screenTransitionTimer > 0) {
      if (--screenTransitionTimer == 0) finishTransition(screenTransitionId, nextScreenArg);
      return;
    }
    if (currentScreenId != -1) { tickScreen(currentScreenId);
    }
  }
}
