/*
 * Drives the plugin end to end through ConsoleServer: a test may write a config.yml of numbered
 * songs, then feeds console lines that join players, run commands and click menu slots, and checks
 * the text printed to System.out. The server strips colour codes and puts a player's name in front
 * of its messages, so assertions match plain strings such as "[A] [rJukebox] ...". The config file
 * is deleted before each test, so a test that calls no songs(n) starts without one.
 */
package net.calbeto.rjukebox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.stream.Stream;

import org.bukkit.ConsoleServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each test starts the console server on its lines, as the plugin is loaded from plugin.yml, and reads its output. */
class RJukeboxTest {
	/**
	 * Relative to the working directory, like the data folder JavaPlugin builds from "plugins" and
	 * the plugin's name.
	 */
	private static final File CONFIG = new File("plugins/rJukeBox/config.yml");

	@BeforeEach
	void noConfig() {
		// The result is ignored, since false only means no file was there.
		CONFIG.delete();
	}

	private static String run(Stream<String> lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// System.out is swapped for a UTF-8 buffer while the server runs and put back in finally,
		// so a plugin that throws still leaves later output on the real console.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			ConsoleServer.run(lines);
		} finally {
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}

	private static String run(String... lines) throws Exception {
		return run(Stream.of(lines));
	}

	/** config.yml with the songs "Song 1".."Song n" (ids s1..sn, URLs http://localhost/1.mp3..). */
	private static void songs(int n) {
		StringBuilder yaml = new StringBuilder("tracks:\n");
		for (int i = 1; i <= n; i++) yaml.append("  s" + i + ":\n    name: Song " + i + "\n    url: http://localhost/" + i + ".mp3\n");
		try {
			CONFIG.getParentFile().mkdirs();
			Files.write(CONFIG.toPath(), yaml.toString().getBytes("UTF-8"));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private static int count(String out, String part) {
		// Splitting on the quoted text with limit -1 keeps trailing empty pieces, so "x|x|" split
		// on "|" gives three pieces and a count of 2; without -1 the last match would not be
		// counted.
		return out.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	void enablesWithDefaultConfigAndDisables() throws Exception {
		String out = run();
		assertTrue(out.startsWith("----------- Radiant JukeBox -----------\nrJukebox by ExampleDev\nVersion 1.0 enabled!\n"), out);
		assertTrue(out.endsWith("rJukebox disabled!\n"), out);
		assertEquals("tracks: {}\n", new String(Files.readAllBytes(CONFIG.toPath()), "UTF-8"));
	}

	@Test
	void aboutShowsVersion() throws Exception {
		assertTrue(run("A /rjukebox").contains("[A] Version 1.0\n"));
	}

	@Test
	void helpIsLongForAdminsOnly() throws Exception {
		// Op B's help has the admin lines and plain A's does not, so the reload line shows up
		// exactly once in the combined output.
		String out = run("op B", "B /rjukebox help", "A /rjukebox help");
		assertTrue(out.contains("[B] /rjukebox debug - Dump"), out);
		assertEquals(1, count(out, "/rjukebox reload - Reload the config."));
		assertTrue(out.contains("[A] /music stop - Stop any songs."), out);
	}

	@Test
	void addSavesAndListsASong() throws Exception {
		// The second add has too few words for an id, a URL and a name and answers with the usage
		// line; the saved name keeps a trailing space, which is why the YAML quotes it.
		String out = run("op B", "B /rjukebox add intro http://localhost/intro.mp3 The Long Intro", "B /rjukebox add intro x",
				"B /music list");
		assertTrue(out.contains("[B] [rJukebox] Added The Long Intro"), out);
		assertTrue(out.contains("[B] [rJukebox] Do /rjukebox add <song id> <url> <song name>."), out);
		assertTrue(out.contains("[B] [rJukebox] 1. The Long Intro"), out);
		assertTrue(new String(Files.readAllBytes(CONFIG.toPath()), "UTF-8").contains("intro:\n    name: 'The Long Intro '\n    url: http://localhost/intro.mp3"));
	}

	@Test
	void removeDropsTheNthSong() throws Exception {
		songs(2);
		// Songs are numbered from 1 in config order, so remove 1 drops s1 and the list then shows
		// Song 2 as 1.
		String out = run("op B", "B /rjukebox remove 1", "B /music list");
		assertTrue(out.contains("[B] [rJukebox] Removed Song 1\n[B] [rJukebox] 1. Song 2\n"), out);
		assertFalse(new String(Files.readAllBytes(CONFIG.toPath()), "UTF-8").contains("s1"));
	}

	@Test
	void reloadReadsAHandEditedConfig() throws Exception {
		// peek rewrites the config as each line is handed over, which ConsoleServer does only
		// after onEnable, so only the reload can have read these three songs.
		String out = run(Stream.of("op B", "B /rjukebox reload").peek(line -> songs(3)));
		assertTrue(out.contains("[B] [rJukebox] Config reloaded! Loaded 3 songs."), out);
	}

	@Test
	void playallAndStopallReachEveryone() throws Exception {
		songs(2);
		// A's first line only makes A join, so playall reaches two online players, A before B
		// because the server keeps players in join order.
		String out = run("A /music list", "op B", "B /rjukebox playall 2", "B /rjukebox stopall");
		assertTrue(out.contains("[MCJukebox] A hears http://localhost/2.mp3\n[A] [rJukebox] Now playing: Song 2\n"), out);
		assertTrue(out.contains("[MCJukebox] B hears http://localhost/2.mp3"), out);
		assertTrue(out.contains("[B] [rJukebox] Everyone is now listening to: Song 2"), out);
		assertTrue(out.contains("[MCJukebox] A: stopped\n[A] [rJukebox] Music stopped.\n"), out);
		assertTrue(out.contains("[B] [rJukebox] Everyone's music has been stopped."), out);
	}

	@Test
	void debugDumpsIdsAndPages() throws Exception {
		songs(2);
		String out = run("op B", "B /rjukebox debug");
		// The dump counts from 0, unlike /music list: Song 2, second in the config, shows as 1
		// and, with only two songs, sits on PAGE 0.
		assertTrue(out.contains("[B] [rJukebox] 1 | Song 2\n"), out);
		assertTrue(out.contains("rJukebox GUI ID DUMP"), out);
		assertTrue(out.contains(" - Song 2 at PAGE 0\n"), out);
	}

	@Test
	void musicOpensTheMenu() throws Exception {
		songs(2);
		String out = run("A /music");
		assertTrue(out.contains("[A] opens >> Radiant Jukebox - Page 1/1\n  2: JUKEBOX Open Client\n"), out);
		// Slots 18 and 19 are matched by pattern, leaving open the material and which song lands
		// in which slot.
		assertTrue(out.matches("(?s).*  18: \\w+ Song \\d\n  19: \\w+ Song \\d\n.*"), out);
		assertFalse(out.contains("Next Page"), out);
	}

	@Test
	void musicPlayStopListUrlHelp() throws Exception {
		songs(2);
		// The bare play has no number and gets the usage line; the client message comes from the
		// /jukebox command the server registers for MCJukebox.
		String out = run("A /music play 2", "A /music play", "A /music stop", "A /music list", "A /music url", "A /music help");
		assertTrue(out.contains("[MCJukebox] A hears http://localhost/2.mp3\n[A] [rJukebox] Now playing: Song 2\n"), out);
		assertTrue(out.contains("[A] [rJukebox] Do /music play <song number>."), out);
		assertTrue(out.contains("[MCJukebox] A: stopped\n[A] [rJukebox] Music stopped.\n"), out);
		assertTrue(out.contains("[A] [rJukebox] 1. Song 1\n[A] [rJukebox] 2. Song 2\n"), out);
		assertTrue(out.contains("[A] [MCJukebox] Your audio client is open"), out);
		assertTrue(out.contains("[A] /music stop - Stop any songs."), out);
	}

	@Test
	void menuClicksPageThroughAndPlay() throws Exception {
		songs(37);
		// With 37 songs the menu has two pages: click 8 (Next Page) opens page 2, 18 there plays
		// Song 37, 6 stops, 2 opens the client, 4 hits the title item, and 0 (Last Page) reopens
		// page 1, the second page-1 view the count expects.
		String out = run("A /music", "A click 8", "A click 18", "A click 6", "A click 2", "A click 4", "A click 0");
		assertEquals(2, count(out, "opens >> Radiant Jukebox - Page 1/2\n  2: JUKEBOX Open Client\n  4: COMMAND ----- Radiant Jukebox -----\n  6: REDSTONE_BLOCK Stop Music\n  8: EMPTY_MAP Next Page\n  18: "), out);
		assertTrue(out.contains("Page 2/2\n  0: EMPTY_MAP Last Page\n"), out);
		assertTrue(out.matches("(?s).*Page 2/2.*  18: \\w+ Song 37\n\\[MCJukebox] A hears http://localhost/37.mp3\n\\[A] \\[rJukebox] Now playing: Song 37\n"
				+ "\\[MCJukebox] A: stopped\n\\[A] \\[rJukebox] Music stopped.\n\\[A] \\[MCJukebox] Your audio client is open.*"), out);
		// No line says "takes", so every click was cancelled and no item left its slot.
		assertFalse(out.contains("takes"), out);
	}

	@Test
	void eachPlayerPagesOnItsOwn() throws Exception {
		songs(37);
		// A's Next Page is worked out from A's own entry in pages, so A reaches 2/2 even though B
		// turned a page first.
		String out = run("A /music", "B /music", "B click 8", "A click 8");
		assertTrue(out.contains("[A] opens >> Radiant Jukebox - Page 2/2\n"), out);
	}

	@Test
	void adminCommandsRefusePlainPlayersAndCommandsRefuseTheConsole() throws Exception {
		songs(1);
		// The last two lines start with "/", so the console sends them as a non-player sender;
		// nothing reaches MCJukebox because every line is refused.
		String out = run("A /rjukebox add a b c", "A /rjukebox remove 1", "A /rjukebox reload", "A /rjukebox playall 1",
				"A /rjukebox stopall", "A /rjukebox debug", "/music", "/rjukebox");
		assertEquals(6, count(out, "[A] [rJukebox] You're not allowed to do that."), out);
		assertEquals(2, count(out, "[rJukebox] This command can only be used by players!"), out);
		assertFalse(out.contains("MCJukebox"), out);
	}
}
