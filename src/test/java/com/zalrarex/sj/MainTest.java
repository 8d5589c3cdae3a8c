/*
 * Drives the plugin through the stub server: each test gets a fresh data folder, enables the
 * plugin so it writes its default config, and seeds Admin (staffjoin.admin) and Steve
 * (staffjoin.see) as online players. It then issues /sj commands or fires join and quit events,
 * and compares the messages each player collected.
 */
package com.zalrarex.sj;

import static org.junit.Assert.*;

import java.nio.file.*;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.junit.*;

public class MainTest {
	Main plugin = new Main();
	/**
	 * nanoTime gives each test a new folder, so onEnable finds no config.yml left by an earlier
	 * test.
	 */
	Path dataFolder = Paths.get("target/sj" + System.nanoTime());
	Path config = dataFolder.resolve("config.yml");
	Player admin = new Player("Admin", "staffjoin.admin");
	Player steve = new Player("Steve", "staffjoin.see");

	@Before
	public void enable() {
		plugin.setDataFolder(dataFolder);
		plugin.onEnable();
		// The stub keeps online players in a static map, so these puts replace the previous test's
		// players by name.
		Bukkit.getOnlinePlayers().put("Admin", admin);
		Bukkit.getOnlinePlayers().put("Steve", steve);
	}

	String sj(Player p, String... args) {
		plugin.onCommand(p, () -> "sj", "sj", args);
		// Returns every message p has received so far, not only the reply to this command.
		return p.messages.toString();
	}

	String fire(Object event) throws Exception {
		Bukkit.getPluginManager().callEvent(event);
		// Admin's list comes first, so "[][x]" means only Steve, the holder of staffjoin.see, got
		// x.
		return admin.messages + "" + steve.messages;
	}

	@Test
	public void enableWritesConfigOnlyWhenNoneIsThere() throws Exception {
		// Cuts the default file to its first line; the second onEnable must leave that file as it
		// is.
		Files.write(config, Files.readAllLines(config).subList(0, 1));
		plugin.onEnable();
		assertEquals("[Helper-List: []]", Files.readAllLines(config).toString());
	}

	@Test
	public void sjShowsHelpToAdminsOnly() {
		StringBuilder console = new StringBuilder();
		assertFalse(plugin.onCommand(console::append, () -> "sj", "sj", new String[0]));
		assertEquals("You have to be a player!", console.toString());
		assertEquals("[§cYou dont have permissions!]", sj(steve));
		// The unknown-command reply stays in Admin's list and comes before the help lines checked
		// next.
		sj(admin, "foo");
		assertEquals("[§cUnkown Command! /sj, §eStaffJoin by ExampleDev:, §7/Sj Reload - Reload The Config.yml]", sj(admin));
	}

	@Test
	public void reloadReadsConfigFromDisk() throws Exception {
		// Loads and caches the config before the file is rewritten, so "hi Al" appears only if
		// reload reads the file again.
		plugin.getConfig();
		Files.write(config, "Mod-List: [Al]\nMod-Join: hi {name}".getBytes());
		sj(admin, "reload");
		assertEquals("[§cConfig.yml Reloaded - StaffJoin][hi Al]", fire((PlayerJoinEvent) () -> new Player("Al")));
	}

	@Test
	public void joinSendsEachListsMessageToHoldersOfSee() throws Exception {
		Files.write(config, "Helper-List: [Bo]\nAdmin-List: [Bo]\nHelper-Join: 'H&e{name}'\nAdmin-Join: A{name}".getBytes());
		// 'bo' must match no list entry, since Steve ends up with only the two messages from the
		// later Bo join.
		fire((PlayerJoinEvent) () -> new Player("bo"));
		// &e becomes §e and {name} becomes the player's name, and each list that names Bo sends
		// its own message.
		assertEquals("[][H§eBo, ABo]", fire((PlayerJoinEvent) () -> new Player("Bo")));
	}

	@Test
	public void leaveSendsTheLeaveMessage() throws Exception {
		Files.write(config, "Owner-List: [Cy]\nOwner-Leave: '&a{name} left'".getBytes());
		assertEquals("[][§aCy left]", fire((PlayerQuitEvent) () -> new Player("Cy")));
	}
}
