/*
 * Announces staff members joining and leaving to players who hold the staffjoin.see permission,
 * and gives admins a command to reload the settings. On enable the plugin registers itself as its
 * own event listener. On each join or quit it rereads six name lists from the config. For every
 * list that holds the player's name, it broadcasts that list's message template.
 */
package com.zalrarex.sj;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	@Override
	public void onEnable() {
		getLogger().info(">> StaffJoin by ExampleDev is enabled!");
		// Registering this instance as a listener is what lets onStaffJoin and onStaffLeave
		// receive events; without it neither handler runs.
		Bukkit.getPluginManager().registerEvents(this, this);
		// This writes the bundled config only when no file exists yet, so edits on disk are kept.
		saveDefaultConfig();
		
	}
	
	/**
	 * Returns false only for non-player senders, which makes Bukkit also show the command's usage
	 * text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			sender.sendMessage("You have to be a player!");
			return false;
		}
		
		Player p = (Player) sender;
		
		// Any other command name falls through and still returns true.
		if (cmd.getName().equalsIgnoreCase("sj")) {
			if (p.hasPermission("staffjoin.admin")) {
				
				if (args.length < 1) {
					p.sendMessage("§eStaffJoin by ExampleDev:");
					p.sendMessage("§7/Sj Reload - Reload The Config.yml");
				} else {
					if (args[0].equalsIgnoreCase("reload")) {
						p.sendMessage("§cConfig.yml Reloaded - StaffJoin");
						// Both handlers call getConfig on every event, so reloaded lists and
						// templates apply from the next join or quit on.
						reloadConfig();
					} else {
						p.sendMessage("§cUnkown Command! /sj");
					}
				}
				
			} else {
				p.sendMessage("§cYou dont have permissions!");
			}
		}
		
		return true;
		
	}
	
	@EventHandler
	public void onStaffJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// Membership is an exact, case-sensitive match on the player's current name.
		List<String> helper = getConfig().getStringList("Helper-List");
		List<String> admin = getConfig().getStringList("Admin-List");
		List<String> builder = getConfig().getStringList("Builder-List");
		List<String> youtuber = getConfig().getStringList("Youtuber-List");
		List<String> owner = getConfig().getStringList("Owner-List");
		List<String> mod = getConfig().getStringList("Mod-List");
		
		// The six checks are independent, so a name in both Admin-List and Owner-List produces two
		// broadcasts.
		if (helper.contains(p.getName())) {
			// For player Steve, the template "&aAdmin {name} joined" becomes "§aAdmin Steve
			// joined"; "&" turns into the colour-code prefix, and only holders of staffjoin.see
			// receive the message.
			Bukkit.broadcast(getConfig().getString("Helper-Join").replace("&", "§").replace("{name}", p.getName()), "staffjoin.see");
		}
		if(admin.contains(p.getName())) {
			Bukkit.broadcast(getConfig().getString("Admin-Join").replace("&", "§").replace("{name}", p.getName()), "staffjoin.see");
		}
		if (builder.contains(p.getName())) {
			Bukkit.broadcast(getConfig().getString("Builder-Join").replace("&", "§").replace("{name}", p.getName()), "staffjoin.see");
		}
		if (youtuber.contains(p.getName())) {
			Bukkit.broadcast(getConfig().getString("Youtuber-Join").replace("&", "§").replace("{name}", p.getName()), "staffjoin.see");
		}
		if (owner.contains(p.getName())) {
			Bukkit.broadcast(getConfig().getString("Owner-Join").replace("&", "§").replace("{name}", p.getName()), "staffjoin.see");
		}
		if (mod.contains(p.getName())) {
			Bukkit.broadcast(getConfig().getString("Mod-Join").replace("&", "§").replace("{name}", p.getName()), "staffjoin.see");
		}
		
	}
	
	@EventHandler
	public void onStaffLeave(PlayerQuitEvent e) {
		// Mirrors onStaffJoin with the same lists, but broadcasts the templates whose keys end in
		// -Leave.
		Player p = e.getPlayer();
		List<String> helper = getConfig().getStringList("Helper-List");
		List<String> admin = getConfig().getStringList("Admin-List");
		List<String> builder = getConfig().getStringList("Builder-List");
		List<String> youtuber = getConfig().getStringList("Youtuber-List");
		List<String> owner = getConfig().getStringList("Owner-List");
		List<String> mod = getConfig().getStringList("Mod-List");
		
		if (helper.contains(p.getName())) {
			Bukkit.broadcast(getConfig().getString("Helper-Leave").replace("&", "§").replace("{name}", p.getName()), "staffjoin.see");
		}
		if(admin.contains(p.getName())) {
			Bukkit.broadcast(getConfig().getString("Admin-Leave").replace("&", "§").replace("{name}", p.getName()), "staffjoin.see");
		}
		if (builder.contains(p.getName())) {
			Bukkit.broadcast(getConfig().getString("Builder-Leave").replace("&", "§").replace("{name}", p.getName()), "staffjoin.see");
		}
		if (youtuber.contains(p.getName())) {
			Bukkit.broadcast(getConfig().getString("Youtuber-Leave").replace("&", "§").replace("{name}", p.getName()), "staffjoin.see");
		}
		if (owner.contains(p.getName())) {
			Bukkit.broadcast(getConfig().getString("Owner-Leave").replace("&", "§").replace("{name}", p.getName()), "staffjoin.see");
		}
		if (mod.contains(p.getName())) {
			Bukkit.broadcast(getConfig().getString("Mod-Leave").replace("&", "§").replace("{name}", p.getName()), "staffjoin.see");
		}
		
	}

}
