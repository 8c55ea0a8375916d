package unnamed;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Array;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Base of the tests: starts the game's jar in MicroEmulator and plays it through its keys. */
public abstract class Player {
	static final File JAR = new File(System.getProperty("game.jar", "target/game.jar"));

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	protected Emu emu;
	protected File rms;

	@After
	public void stop() {
		if (emu != null)
			emu.stop();
	}

	protected void start() throws Exception {
		if (rms == null)
			rms = tmp.newFolder("rms");
		emu = Emu.start(JAR, rms, 128, 128);
	}

	protected Object get(String field) throws Exception {
		return emu.getStatic("unnamed.__", field);
	}

	protected int getInt(String field) throws Exception {
		return ((Number) get(field)).intValue();
	}

	protected int getInt(String field, int index) throws Exception {
		return ((Number) Array.get(get(field), index)).intValue();
	}

	/** A field of an object of the game, such as the player's position. */
	protected static Object field(Object of, String name) throws Exception {
		java.lang.reflect.Field f = of.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(of);
	}

	protected int[] position() throws Exception {
		return ((int[]) field(get("playerUnit"), "position")).clone();
	}

	protected int heading() throws Exception {
		return (Integer) field(get("playerUnit"), "heading");
	}

	/**
	 * Puts the player at (x, z) in map units facing degrees (0 is north, 90 east), between two
	 * ticks of the game, as if it had walked there.
	 */
	protected void place(int x, int z, int degrees) throws Exception {
		Object player = get("playerUnit");
		synchronized (get("canvas")) {
			int[] at = (int[]) field(player, "position");
			at[0] = x << 12;
			at[2] = z << 12;
			java.lang.reflect.Field heading = player.getClass().getDeclaredField("heading");
			heading.setInt(player, degrees << 16);
			for (String step : new String[] {"updateCell", "computeGroundLevel"}) {
				java.lang.reflect.Method m = player.getClass().getDeclaredMethod(step);
				m.setAccessible(true);
				m.invoke(player);
			}
		}
	}

	/** Holds a key down for ms milliseconds of the game's ticks. */
	protected void hold(int code, long ms) throws Exception {
		emu.press(code);
		Thread.sleep(ms);
		emu.release(code);
		emu.idle();
	}

	/** Starts the game and passes the story and the title to the main menu. */
	protected void toMenu() throws Exception {
		start();
		awaitScreen(0);
		keys(1, Emu.FIRE);
		keys(2, Emu.FIRE);
		keys(3, Emu.FIRE);
	}

	/** From the main menu through New Game, a difficulty moved to from Medium, level 1 and its briefing. */
	protected void toLevel(int... difficultyMoves) throws Exception {
		keys(8, Emu.FIRE);
		keys(8, difficultyMoves);
		keys(4, Emu.FIRE);
		keys(10, Emu.FIRE);
		emu.tap(Emu.FIRE);
		awaitLevel();
	}

	protected void awaitLevel() throws Exception {
		await("the level", 20000, new Check() {
			public boolean ok() throws Exception {
				return getInt("appState") == 2 && getInt("gamePhase") == 2 && getInt("a_10") == 0 && get("playerUnit") != null;
			}
		});
		Thread.sleep(500);
	}

	/** The id of the screen shown, as m_3 knows it (the owner of the active slot), or -1. */
	protected int screen() throws Exception {
		int slot = getInt("N");
		return slot < 0 || getInt("a_10") > 0 ? -1 : getInt("screenOwners", slot);
	}

	protected interface Check {
		boolean ok() throws Exception;
	}

	/** Waits until check holds, up to ms milliseconds of the game's own ticks. */
	protected void await(String what, long ms, Check check) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (!check.ok()) {
			if (Emu.crash != null)
				throw new AssertionError("game thread crashed", Emu.crash);
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	protected void awaitScreen(final int id) throws Exception {
		await("screen " + id, 8000, new Check() {
			public boolean ok() throws Exception {
				return screen() == id;
			}
		});
	}

	/** Presses the keys, each once the menu's wipe is over and its carousel settled, then waits for screen id. */
	protected void keys(int id, int... codes) throws Exception {
		for (int code : codes) {
			await("carousel", 8000, new Check() {
				public boolean ok() throws Exception {
					int slot = getInt("N");
					boolean framed = slot >= 0 && getInt("screenTypes", slot) == 3;
					return (!framed || getInt("T") >= 12) && getInt("carouselPosition") == getInt("carouselSelection") << 16;
				}
			});
			emu.tap(code);
		}
		awaitScreen(id);
	}
}
