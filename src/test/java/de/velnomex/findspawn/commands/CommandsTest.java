/*
 * Each test appends its own console lines to the PLAYERS script and feeds them all to one server
 * run, so players, beds and compasses set by earlier lines carry into later ones. Every check is
 * one assertPrinted call, which passes only when the listed chat messages and compass readouts
 * appear back to back, so no other message can come between them. Command labels are matched
 * ignoring case, which is why mixed spellings like /findSpawn work.
 */
package de.velnomex.findspawn.commands;

import static de.velnomex.findspawn.ServerConsole.assertPrinted;
import static de.velnomex.findspawn.ServerConsole.run;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Alice is an operator in "world" (spawn 0 64 0), Bob has a bed in "world", Carol is in "nether".
 */
public class CommandsTest {

	/**
	 * Order matters: nether must exist before carol joins it, and bob must have joined before his
	 * bed is set, since bed uses the player's current world. The server has already made world
	 * with spawn 0 64 0.
	 */
	private static final String[] PLAYERS = { "world nether 5 70 5", "join alice", "op alice", "join bob",
			"bed bob 10 65 -3", "join carol nether" };

	@TempDir
	File plugins;

	private String type(String... lines) throws Exception {
		String[] all = new String[PLAYERS.length + lines.length];
		System.arraycopy(PLAYERS, 0, all, 0, PLAYERS.length);
		System.arraycopy(lines, 0, all, PLAYERS.length, lines.length);
		return run(plugins, all);
	}

	@Test
	public void findSpawnPointsAtTheBedElseTheWorldSpawnOfTheSpawnPlayer() throws Exception {
		// Bob resolves to bob because player names ignore case. Bob's bed gives world 10 65 -3,
		// while carol has no bed, so her world's spawn, nether 5 70 5, is used, also when bob is
		// the target.
		String printed = type("alice /findSpawn Bob", "compass alice", "alice /findspawn carol", "compass alice",
				"alice /findspawn bob carol", "compass carol", "alice /findspawn carol bob", "compass bob");

		String you = "[alice] \u00a72 A other player spawn position is your compass target.";
		String setForOther = "[alice] \u00a72 You set for a other player as compass target an other player's spawn";
		assertPrinted(printed, you, "alice's compass target: world 10.0 65.0 -3.0",
				you, "alice's compass target: nether 5.0 70.0 5.0",
				"[carol] \u00a72 A other player set your compass target to an other player's spawn", setForOther,
				"carol's compass target: world 10.0 65.0 -3.0",
				"[bob] \u00a72 A other player set your compass target to an other player's spawn", setForOther,
				"bob's compass target: nether 5.0 70.0 5.0");
	}

	@Test
	public void findYourSpawnPointsAtTheSendersBedElseTheSendersWorldSpawn() throws Exception {
		// Without a bed, alice's target is world 0 64 0, and carol, though she is in nether, gets
		// alice's spawn too; after the bed at 1 2 3, both compasses point there.
		String printed = type("alice /findYourSpawn", "compass alice", "alice /findyourspawn carol", "compass carol",
				"bed alice 1 2 3", "alice /findyourspawn", "compass alice", "alice /findyourspawn carol",
				"compass carol");

		String you = "[alice] \u00a72 Your spawn position is your compass target.";
		String other = "[carol] \u00a72 A other player set your compass target to it's spawn.";
		String setForOther = "[alice] \u00a72 You set for a other player as compass target your spawn.";
		assertPrinted(printed, you, "alice's compass target: world 0.0 64.0 0.0",
				other, setForOther, "carol's compass target: world 0.0 64.0 0.0",
				you, "alice's compass target: world 1.0 2.0 3.0",
				other, setForOther, "carol's compass target: world 1.0 2.0 3.0");
	}

	@Test
	public void findDefaultSpawnPointsAtTheWorldSpawnOfWhoseCompassItSets() throws Exception {
		// Alice's bed is ignored; for carol the world spawn is that of her own world, nether 5 70
		// 5, not the sender's.
		String printed = type("bed alice 1 2 3", "alice /findDefaultSpawn", "compass alice",
				"alice /finddefaultspawn carol", "compass carol");

		assertPrinted(printed, "[alice] \u00a72 The world spawn is your compass target.",
				"alice's compass target: world 0.0 64.0 0.0",
				"[carol] \u00a72 A other player set your compass target to default(world spawn).",
				"[alice] \u00a72 You set for a other player as compass target to default(world spawn).",
				"carol's compass target: nether 5.0 70.0 5.0");
	}

	@Test
	public void refusalsShowTheUsageAndChangeNoCompass() throws Exception {
		// After quit carol, getPlayer no longer finds her; the last three commands pass too many
		// arguments.
		String printed = type("/findyourspawn", "bob /findyourspawn", "perm bob findspawn.commands.findspawn.you",
				"bob /findspawn alice carol", "bob /finddefaultspawn alice", "quit carol", "alice /findspawn carol",
				"alice /findspawn bob carol", "alice /findyourspawn nobody", "alice /finddefaultspawn carol",
				"alice /findspawn bob bob bob", "alice /findyourspawn bob bob",
				"alice /finddefaultspawn bob bob", "compass alice", "compass bob", "compass carol");

		// Eleven usage lines, one per refused command and in order, and all three compasses are
		// still none.
		assertPrinted(printed, "[console] /findyourspawn [targetPlayer]", "[bob] /findyourspawn [targetPlayer]",
				"[bob] /findspawn <spawnPlayer> [targetPlayer]", "[bob] /finddefaultspawn [targetPlayer]",
				"[alice] /findspawn <spawnPlayer> [targetPlayer]", "[alice] /findspawn <spawnPlayer> [targetPlayer]",
				"[alice] /findyourspawn [targetPlayer]", "[alice] /finddefaultspawn [targetPlayer]",
				"[alice] /findspawn <spawnPlayer> [targetPlayer]",
				"[alice] /findyourspawn [targetPlayer]", "[alice] /finddefaultspawn [targetPlayer]",
				"alice's compass target: none", "bob's compass target: none", "carol's compass target: none");
	}
}
