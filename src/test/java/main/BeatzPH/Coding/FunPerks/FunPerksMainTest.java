package main.BeatzPH.Coding.FunPerks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loads the plug-in on the stand-in server, as its start does, and types lines to it. */
class FunPerksMainTest {
	@TempDir
	File folder;
	/**
	 * Holds everything printed; type clears it before running its own lines, so each call returns
	 * only what those lines caused.
	 */
	private final List<String> output = new ArrayList<>();
	private Server server;

	private List<String> type(String... lines) throws Exception {
		// Built lazily so that a test can write config.yml first and have the plug-in read it
		// while enabling.
		if (server == null) {
			server = new Server(folder, output::add);
			server.load(getClass().getClassLoader());
		}
		output.clear();
		for (String line : lines) {
			server.type(line);
		}
		// A copy, so the clearing done by later calls leaves the returned list as it was.
		return new ArrayList<>(output);
	}

	private void writeConfig(String yaml) throws Exception {
		// The server's data folder plugins/ plus the plugin.yml name, joined with config.yml,
		// which is where the plug-in reads and saves its configuration.
		File config = new File(folder, "plugins/FunPerks/config.yml");
		config.getParentFile().mkdirs();
		Files.writeString(config.toPath(), yaml);
	}

	@Test
	void enableWritesTheDefaultConfig() throws Exception {
		writeConfig("Enable-Slap: false\n");
		// With no lines, type only loads and enables the plug-in.
		type();
		String saved = Files.readString(new File(folder, "plugins/FunPerks/config.yml").toPath());
		// The written false survives while the packaged keys are added, which is what the stub's
		// saveToString does once copyDefaults is set.
		assertTrue(saved.contains("Enable-Slap: false") && saved.contains("cooldown: 100") && saved.contains("Enable-Poke: true"), saved);
	}

	@Test
	void punchTellsBothHurtsTheTargetAndBroadcasts() throws Exception {
		// Alice is op, so the three broadcast lines reach Alice, then Bob, then the console; the
		// same punch by a non-op in the last test gets none of them.
		assertEquals(List.of("Alice: §eYou punched §bBob§e.", "Bob: §bAlice §epunched you.", "Bob shows effect HURT",
				"Alice: §bAlice §epunched §bBob§e.", "Bob: §bAlice §epunched §bBob§e.", "console: §bAlice §epunched §bBob§e."),
				type("join Alice op", "join Bob", "Alice /punch Bob"));
	}

	@Test
	void kissPlaysTheEggSoundToTheTarget() throws Exception {
		List<String> out = type("join Alice", "join Bob", "Alice /kiss Bob");
		assertEquals(List.of("Alice: §eYou kissed §bBob§e.", "Bob: §bAlice §ekissed you.",
				"Bob hears CHICKEN_EGG_POP at Location[x=0.0, y=64.0, z=0.0]"), out);
	}

	@Test
	void slapHurtsTheTarget() throws Exception {
		assertEquals(List.of("Alice: §eYou slapped §bBob§e.", "Bob: §bAlice §eslapped you.", "Bob shows effect HURT"),
				type("join Alice", "join Bob", "Alice /slap Bob"));
	}

	@Test
	void hugAndSmellBroadcastThoughTheirPermissionsAreWrittenInAnotherCase() throws Exception {
		// The 100 ticks let the cooldown started by the hug run out before the smell.
		List<String> out = type("join Alice op", "join Bob", "Alice /hug Bob", "wait 100", "Alice /smell Bob");
		assertEquals(List.of("Alice: §eYou hugged §bBob§e.", "Bob: §bAlice §ehugged you.", "Alice: §bAlice §ehugged §bBob§e.",
				"Bob: §bAlice §ehugged §bBob§e.", "console: §bAlice §ehugged §bBob§e.", "Alice: §eYou smelled §bBob§e.",
				"Bob: §bAlice §esmelled you.", "Alice: §bAlice §esmelled §bBob§e.", "Bob: §bAlice §esmelled §bBob§e.",
				"console: §bAlice §esmelled §bBob§e."), out);
	}

	@Test
	void pokeAppendsTheMessageAndSendsNoUsage() throws Exception {
		// Each word of the message is followed by a space, so "hi there" ends in one.
		assertEquals(List.of("Alice: §eYou poked §bBob§e: hi there ", "Bob: §bAlice §epoked you: hi there "),
				type("join Alice", "join Bob", "Alice /poke Bob hi there"));
	}

	@Test
	void funperksShowsHelpInfoAndVersion() throws Exception {
		List<String> help = type("join Alice", "Alice /funperks");
		assertEquals(12, help.size());
		assertTrue(help.contains("Alice:  §7§l» §b/punch §7<player> §f| §7funperks.punch"), help.toString());
		assertTrue(type("Alice /funperks i").contains("Alice:  §7§l» §bAuthor: §eSampleAuthor"));
		List<String> version = type("Alice /funperks version");
		// The version line is the second of three.
		assertEquals(List.of("Alice:  §7§l» §bVersion: §ev1.6"), version.subList(1, 2));
		assertEquals(3, version.size());
	}

	@Test
	void reloadReadsAChangedCooldown() throws Exception {
		type("join Alice op", "join Bob");
		writeConfig("cooldown: 20\n");
		assertTrue(type("Alice /funperks r").contains("Alice:  §b§l» §7FunPerks has been Reloaded!"));
		// With the reloaded cooldown of 20, waiting 20 ticks is enough; the default 100 would
		// still refuse the second kiss.
		type("Alice /kiss Bob", "wait 20");
		assertEquals("Alice: §eYou kissed §bBob§e.", type("Alice /kiss Bob").get(0));
	}

	@Test
	void punchReadsTheCooldownOfTheConfig() throws Exception {
		writeConfig("cooldown: 20\n");
		type("join Alice", "join Bob", "Alice /punch Bob", "wait 20");
		assertEquals("Alice: §eYou punched §bBob§e.", type("Alice /punch Bob").get(0));
	}

	@Test
	void oneCooldownHoldsForAllPerksUntilItsTicksPass() throws Exception {
		type("join Alice", "join Bob", "Alice /punch Bob");
		String onCooldown = "Alice: §cWait a moment before you kiss again.";
		// The punch at tick 0 starts the cooldown; at tick 99 it still holds, and the refusal
		// names the perk tried, not the punch.
		assertEquals(List.of(onCooldown, onCooldown), type("Alice /kiss Bob", "wait 99", "Alice /kiss Alice"));
		// One more tick reaches 100, so the kiss goes through; kissing oneself plays ANVIL_LAND to
		// the sender.
		assertEquals(List.of("Alice: §eYou kissed yourself.", "Alice hears ANVIL_LAND at Location[x=0.0, y=64.0, z=0.0]"),
				type("wait 1", "Alice /kiss Alice"));
	}

	@Test
	void wrongUseIsRefusedOrAnswered() throws Exception {
		type("join Alice", "join Bob");
		assertEquals(List.of("console: §cOnly In Game Players can use that command."), type("console /punch Bob"));
		assertEquals(List.of("Alice: §cUsage: /slap <player>"), type("Alice /slap"));
		assertEquals(List.of("Alice: §cUsage: /poke <player> <message>"), type("Alice /poke Bob"));
		// Player lookup ignores case, so "alice" is Alice herself.
		assertEquals(List.of("Alice: §eYou punched yourself.", "Alice shows effect HURT"), type("Alice /punch alice"));
		assertEquals(List.of("Alice: §cThat player is not online."), type("Alice /hug Carl"));
	}

	@Test
	void aDisabledPerkOrMissingPermissionFallsThroughToTheUsage() throws Exception {
		writeConfig("Enable-Slap: false\n");
		type("join Alice", "join Bob");
		// A false return from onCommand makes the server send the uncoloured plugin.yml usage,
		// with <command> replaced by the label.
		assertEquals(List.of("Alice: /slap <player>"), type("Alice /slap Bob"));
		// Alice is not op here, so reload is refused the same way.
		assertEquals(List.of("Alice: /funperks [reload|info|version]"), type("Alice /funperks reload"));
		assertEquals(List.of("Alice: §eYou punched §bBob§e.", "Bob: §bAlice §epunched you.", "Bob shows effect HURT"),
				type("Alice /punch Bob"));
	}
}
