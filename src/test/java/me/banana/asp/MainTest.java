/*
 * Plays scripted console lines through the stub Server and checks everything it prints. run
 * captures System.out and writes config.yml into a temporary plugins folder when given one. It
 * builds a new Server, which enables the plug-in, if none exists yet or a config was given;
 * otherwise players, permissions and bans carry over. JUnit makes a new MainTest for each test, so
 * that state never spans tests. Lines read "verb player text": perm grants a permission, sign
 * writes |-separated lines, and chat sends a message or, after /, a command.
 */
package me.banana.asp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Scanner;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	/**
	 * SWEAR is the warning a player gets when a chat message is blocked, and a blocked message is
	 * never echoed.
	 */
	static final String ON = "Enabled AntiSwearPlus 1.0\n", TO = "to bob: §3§l[§2§lAntiSwear+§3§l]", SWEAR = TO + "§r §cPlease do not swear!\n";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server;

	/**
	 * Must match the folder Server derives from the name in plugin.yml.
	 */
	Path config() {
		return folder.getRoot().toPath().resolve("AntiSwearPlus/config.yml");
	}

	// A config given is written and the server started anew.
	String run(String config, String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// Redirected before the Server is built, so the enable line is captured too.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		if(config != null) {
			Files.createDirectories(config().getParent());
			Files.writeString(config(), config);
		}
		if(server == null || config != null) {
			server = new Server(folder.getRoot());
		}
		server.run(new Scanner(String.join("\n", lines)));
		System.setOut(console);
		return out.toString("UTF-8");
	}

	@Test
	public void enablesAndSavesEveryDefault() throws Exception {
		assertEquals(ON, run(null));
		// The other keys are read by the other tests.
		for(String key : "Swear_sign Replace_message Beep_word Swear_explosion Swear_kick Swear_kill Swear_ban".split(" ")) {
			assertTrue(key, Files.readString(config()).contains(key + ": false"));
		}
	}

	@Test
	public void filtersChat() throws Exception {
		// DARNit is blocked even though its case differs and more letters follow; amy's darn
		// passes because she holds asp.ignore.
		assertEquals(ON + SWEAR + "<bob> hello\n<amy> darn\n", run(null, "chat bob oh DARNit", "chat bob hello", "perm amy asp.ignore", "chat amy darn"));
	}

	@Test
	public void replacesOrBeeps() throws Exception {
		// Each call passes a config, so each builds a new server and ON appears again.
		assertEquals(ON + SWEAR + "<bob> ****\n", run("Replace_message: true", "chat bob heck"));
		assertEquals(ON + SWEAR + "<bob> heck\n", run("Beep_word: true", "chat bob heck"));
	}

	@Test
	public void punishes() throws Exception {
		// The second chat line only reports that bob is banned, since Server skips every line from
		// a banned player.
		assertEquals(ON + "explosion of power 0.1 at 0,64,0\nto bob: §cBoom!\nbob kicked: §c[AntiSwear+] §cNo swearing!\nbob health: 0.0\nto bob: §4[AntiSwear+] §cSwearing killed you.\nbob banned\nbob kicked: §cBanned by AntiSwear+. Reason: swearing. §7Appeal to the staff.\nbob is banned\n",
				run("Swear_explosion: true\nSwear_kick: true\nSwear_kill: true\nSwear_ban: true", "chat bob dang", "chat bob hello"));
	}

	@Test
	public void filtersSigns() throws Exception {
		// The sign a|b is padded to four lines; the second run, with Swear_sign, kicks instead of
		// warning.
		assertEquals(ON + TO + "§r §cNo swearing on signs!\nbob wrote sign: a|b||\namy wrote sign: |||heck\n", run(null, "sign bob hi||x|Heck", "sign bob a|b", "perm amy asp.ignore", "sign amy |||heck"));
		assertEquals(ON + "bob kicked: §c[AntiSwear+] §cNo swearing on signs!\n", run("Swear_sign: true", "sign bob darn"));
	}

	@Test
	public void reloads() throws Exception {
		run(null, "perm bob NoSwear.commands");
		for(String label : new String[] {"aspreload", "ASPR"}) {
			// Written outside run so the server is kept, and only the reload command picks up the
			// new word.
			Files.writeString(config(), "Words: [" + label + "]");
			assertEquals(TO + "§r §aConfig reloaded.\n" + SWEAR, run(null, "chat bob /" + label, "chat bob " + label));
		}
	}

	@Test
	public void showsHelpAndCredits() throws Exception {
		run(null, "perm bob NoSwear.commands");
		for(String label : "asph sph antiswearplus antiswear asp swearplus sp".split(" ")) {
			assertTrue(run(null, "chat bob /" + label).contains(label.endsWith("sph") ? "Show This Help" : "Sample_Author"));
		}
	}

	@Test
	public void addsWords() throws Exception {
		String added = TO + "§e§lWord added successfully\n";
		// Bare /aspa and /aspa x y print nothing and add no word, as the later x y still passes.
		assertEquals(ON + added + added + SWEAR + "<bob> x y\n", run(null, "perm bob NoSwear.commands", "chat bob /aspadd wow", "chat bob /aspa zap", "chat bob /aspa", "chat bob /aspa x y", "chat bob zap", "chat bob x y"));
		assertTrue(Files.readString(config()).contains("wow, zap]"));
	}

	@Test
	public void refusesCommandsWithoutPermission() throws Exception {
		// The last line passes because the refused /aspa wow added nothing.
		assertEquals(ON + (TO + "§r §cNo permission.\n").repeat(4) + "<bob> wow\n", run(null, "chat bob /aspr", "chat bob /sph", "chat bob /asp", "chat bob /aspa wow", "chat bob wow"));
	}
}
