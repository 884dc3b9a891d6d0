/*
 * Runs a Bukkit plugin whose one command handler serves six social perk commands (punch, kiss,
 * slap, hug, smell and poke) and a funperks help and admin command. Every perk section is gated by
 * an Enable- flag in config.yml and a permission, then checks its arguments, the shared cooldown
 * list, a self-target case and whether the target is online, in that order. When a perk succeeds,
 * messages taken from the config are sent to both players, with %player and %targetplayer filled
 * in. The sender then joins the cooldown list, and a delayed task removes them after the
 * configured number of ticks, so one cooldown covers all the perks.
 */
package main.BeatzPH.Coding.FunPerks;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.EntityEffect;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts as both the plugin and its own event listener, so the registrations in onEnable pass this
 * instance for both roles.
 */
public class FunPerksMain extends JavaPlugin implements Listener{

	/**
	 * Config setup runs first, so the file exists on disk and holds every default key before any
	 * command reads it.
	 */
	public void onEnable(){
		
		/*======= Configurations =======*/
		this.saveDefaultConfig();
		// Registers this instance with the plugin manager as a listener owned by this plugin.
		Bukkit.getPluginManager().registerEvents(this, this);
		getServer().getPluginManager().registerEvents(this, this);
		// With copyDefaults on, keys present in the bundled default config but absent from the
		// user's file are filled in; the saveConfig call after it writes them back to disk.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		/*==== End of Configurations ====*/
		
	}
/**
 * Read when the instance is created, and again by /funperks reload, since reloadConfig() makes
 * getConfig() return a new object. The cooldown lookups use it.
 */
FileConfiguration config = this.getConfig();
/**
 * Declared as a field but not assigned or read by any code in this class.
 */
int task;
/**
 * Holds the players currently on cooldown, shared by every perk, so a punch also blocks a
 * following kiss. A player is added after a successful perk and removed by the delayed task
 * scheduled at that moment.
 */
ArrayList<Player> cooldown = new ArrayList<Player>();

/**
 * Bukkit calls this single handler for every command the plugin owns. Each section compares
 * cmd.getName() and returns true once it has handled the call; anything unhandled reaches return
 * false, which makes Bukkit show the command's usage text.
 */
public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String args[]) {
	// Console and command blocks are refused here, so every later line can cast the sender to
	// Player.
	if (!(sender instanceof Player)) {
		sender.sendMessage(ChatColor.RED + "Only In Game Players can use that command.");
		return true;
	}
	Player plr = (Player)sender;
	

	/*==== Punch ====*/
	if(getConfig().getBoolean("Enable-Punch")) {
        if (cmd.getName().equalsIgnoreCase("punch") && plr.hasPermission("funperks.punch")) {
            // Catches /punch with no target and sends the configured usage line instead of
            // indexing args[0].
            if (args.length < 1) {
            	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Punch-Usage")));
            	return true;
            } else if (cooldown.contains(plr)){
            	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Punch-on-Cooldown")));
            	return true;
            } else if (args[0].equalsIgnoreCase(plr.getName()) 
            		&& plr.hasPermission("funperks.punch")) {
            	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Punch-Self")));
            	plr.playEffect(EntityEffect.HURT);
            	return true;
            	
            } else if(Bukkit.getPlayer(args[0]) == null){
            	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("FunPerks-Not-Online")));
            	return true;
            } else if(args.length == 1){
            	final Player plrtarget = Bukkit.getPlayer(args[0]);
            	// %player is replaced before the & colour codes are translated and %targetplayer
            	// after, so the same text appears either way. For example, "&a%player punched
            	// %targetplayer" from Alex to Sam becomes green "Alex punched Sam".
            	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Punch-Message").replace("%player", plr.getName())).replace("%targetplayer", plrtarget.getName()));
            	plrtarget.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Punch-Message-Target").replace("%player", plr.getName())).replace("%targetplayer", plrtarget.getName()));
            	// Plays the hurt animation on the target. The target takes no damage.
            	plrtarget.playEffect(EntityEffect.HURT);
            	// Broadcasting needs both the config switch and a separate broadcast permission on
            	// the sender; with either one missing, only the two players see messages.
            	if (getConfig().getBoolean("Enable-Punch-Broadcast") && plr.hasPermission("funperks.punch.broadcast")) {
                	Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Punch-Broadcast").replace("%player", plr.getName())).replace("%targetplayer", plrtarget.getName()));
            	}
            	// Adding the player must happen in the same call as scheduling the removal, or the
            	// player would stay on the list until the plugin is reloaded.
            	cooldown.add(plr);
            	// The delay is in server ticks, read from the "cooldown" key as for the other perks.
            	Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this,
            			new Runnable(){
            				// Runs on the main server thread, the one that handles commands, so
            				// the plain ArrayList is only ever touched from that thread.
            				public void run(){
            					cooldown.remove(plr);
            				}
            			},config.getInt("cooldown"));
        		return true;
            } else if(!(sender instanceof Player)){
            	sender.sendMessage(ChatColor.RED + "Only In Game Players can use that command.");
            	return true;
            }
        }
        }
	/*==== End Of Punch ====*/
	
	
	/*==== Kiss ====*/
	if(getConfig().getBoolean("Enable-Kiss")) {
        // Kiss follows the same steps as punch but uses sounds instead of the hurt animation.
        if (cmd.getName().equalsIgnoreCase("kiss") && plr.hasPermission("funperks.kiss")) {
            if (args.length < 1) {
            	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Kiss-Usage")));
            	return true;
            } else if (cooldown.contains(plr)){
            	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Kiss-on-Cooldown")));
            	return true;
            } else if (args[0].equalsIgnoreCase(plr.getName()) 
            		&& plr.hasPermission("funperks.kiss")) {
            	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Kiss-Self")));
            	// Played only to the sender, at their own location.
            	plr.playSound(plr.getLocation(), Sound.ANVIL_LAND, 1, 1);
            	return true;
            	
            } else if(Bukkit.getPlayer(args[0]) == null){
            	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("FunPerks-Not-Online")));
            	return true;
            } else if(args.length == 1){
            	final Player plrtarget = Bukkit.getPlayer(args[0]);
            	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Kiss-Message").replace("%player", plr.getName())).replace("%targetplayer", plrtarget.getName()));
            	plrtarget.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Kiss-Message-Target").replace("%player", plr.getName())).replace("%targetplayer", plrtarget.getName()));
            	// Heard only by the target, but the sound is placed at the sender's location, so
            	// it plays from where the sender stands.
            	plrtarget.playSound(plr.getLocation(), Sound.CHICKEN_EGG_POP, 1,1);
            	if (getConfig().getBoolean("Enable-Kiss-Broadcast") && plr.hasPermission("funperks.kiss.broadcast")) {
                	Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Kiss-Broadcast").replace("%player", plr.getName())).replace("%targetplayer", plrtarget.getName()));
            	}
            	cooldown.add(plr);
            	Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this,
            			new Runnable(){
            				public void run(){
            					cooldown.remove(plr);
            				}
            			},config.getInt("cooldown"));
        		return true;
            } else if(!(sender instanceof Player)){
            	sender.sendMessage(ChatColor.RED + "Only In Game Players can use that command.");
            	return true;
            }
        }
        }
	/*==== End Of Kiss ====*/
	
	
	/*==== Slap ====*/
	if(getConfig().getBoolean("Enable-Slap")) {
        // Slap mirrors punch step for step, with its own Slap- message keys and permissions.
        if (cmd.getName().equalsIgnoreCase("slap") && plr.hasPermission("funperks.slap")) {
            if (args.length < 1) {
            	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Slap-Usage")));
            	return true;
            } else if (cooldown.contains(plr)){
            	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Slap-on-Cooldown")));
            	return true;
            } else if (args[0].equalsIgnoreCase(plr.getName()) 
            		&& plr.hasPermission("funperks.slap")) {
            	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Slap-Self")));
            	plr.playEffect(EntityEffect.HURT);
            	return true;
            	
            } else if(Bukkit.getPlayer(args[0]) == null){
            	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("FunPerks-Not-Online")));
            	return true;
            } else if(args.length == 1){
            	final Player plrtarget = Bukkit.getPlayer(args[0]);
            	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Slap-Message").replace("%player", plr.getName())).replace("%targetplayer", plrtarget.getName()));
            	plrtarget.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Slap-Message-Target").replace("%player", plr.getName())).replace("%targetplayer", plrtarget.getName()));
            	// Same hurt animation as punch; only the message keys differ.
            	plrtarget.playEffect(EntityEffect.HURT);
            	if (getConfig().getBoolean("Enable-Slap-Broadcast") && plr.hasPermission("funperks.slap.broadcast")) {
                	Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Slap-Broadcast").replace("%player", plr.getName())).replace("%targetplayer", plrtarget.getName()));
            	}
            	cooldown.add(plr);
            	Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this,
            			new Runnable(){
            				public void run(){
            					cooldown.remove(plr);
            				}
            			},config.getInt("cooldown"));
        		return true;
            } else if(!(sender instanceof Player)){
            	sender.sendMessage(ChatColor.RED + "Only In Game Players can use that command.");
            	return true;
            }
        }
        }
	/*==== End Of Slap ====*/
	
	
	/*==== Hug ====*/
	if(getConfig().getBoolean("Enable-Hug")) {
        // Hug plays no effect or sound on the target; it sends only the two messages and the
        // optional broadcast.
        if (cmd.getName().equalsIgnoreCase("hug") && plr.hasPermission("funperks.hug")) {
            if (args.length < 1) {
            	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Hug-Usage")));
            	return true;
            } else if (cooldown.contains(plr)){
            	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Hug-on-Cooldown")));
            	return true;
            } else if (args[0].equalsIgnoreCase(plr.getName()) 
            		&& plr.hasPermission("funperks.hug")) {
            	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Hug-Self")));
            	plr.playSound(plr.getLocation(), Sound.ANVIL_LAND, 1, 1);
            	return true;
            	
            } else if(Bukkit.getPlayer(args[0]) == null){
            	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("FunPerks-Not-Online")));
            	return true;
            } else if(args.length == 1){
            	final Player plrtarget = Bukkit.getPlayer(args[0]);
            	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Hug-Message").replace("%player", plr.getName())).replace("%targetplayer", plrtarget.getName()));
            	plrtarget.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Hug-Message-Target").replace("%player", plr.getName())).replace("%targetplayer", plrtarget.getName()));
            	// The broadcast permission here is written with a capital H, unlike the lower-case
            	// command permission above.
            	if (getConfig().getBoolean("Enable-Hug-Broadcast") && plr.hasPermission("funperks.Hug.broadcast")) {
                	Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Hug-Broadcast").replace("%player", plr.getName())).replace("%targetplayer", plrtarget.getName()));
            	}
            	cooldown.add(plr);
            	Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this,
            			new Runnable(){
            				public void run(){
            					cooldown.remove(plr);
            				}
            			},config.getInt("cooldown"));
        		return true;
            } else if(!(sender instanceof Player)){
            	sender.sendMessage(ChatColor.RED + "Only In Game Players can use that command.");
            	return true;
            }
        }
        }
	/*==== End Of Hug ====*/
	
	
	/*==== Smell ====*/
	if(getConfig().getBoolean("Enable-Smell")) {
        // Smell behaves like hug: messages only for the target, with the anvil sound kept for the
        // self case.
        if (cmd.getName().equalsIgnoreCase("smell") && plr.hasPermission("funperks.smell")) {
            if (args.length < 1) {
            	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Smell-Usage")));
            	return true;
            } else if (cooldown.contains(plr)){
            	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Smell-on-Cooldown")));
            	return true;
            } else if (args[0].equalsIgnoreCase(plr.getName()) 
            		&& plr.hasPermission("funperks.smell")) {
            	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Smell-Self")));
            	plr.playSound(plr.getLocation(), Sound.ANVIL_LAND, 1, 1);
            	return true;
            	
            } else if(Bukkit.getPlayer(args[0]) == null){
            	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("FunPerks-Not-Online")));
            	return true;
            } else if(args.length == 1){
            	final Player plrtarget = Bukkit.getPlayer(args[0]);
            	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Smell-Message").replace("%player", plr.getName())).replace("%targetplayer", plrtarget.getName()));
            	plrtarget.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Smell-Message-Target").replace("%player", plr.getName())).replace("%targetplayer", plrtarget.getName()));
            	// As with hug, this broadcast permission is spelled with a capital letter.
            	if (getConfig().getBoolean("Enable-Smell-Broadcast") && plr.hasPermission("funperks.Smell.broadcast")) {
                	Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Smell-Broadcast").replace("%player", plr.getName())).replace("%targetplayer", plrtarget.getName()));
            	}
            	cooldown.add(plr);
            	Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this,
            			new Runnable(){
            				public void run(){
            					cooldown.remove(plr);
            				}
            			},config.getInt("cooldown"));
        		return true;
            } else if(!(sender instanceof Player)){
            	sender.sendMessage(ChatColor.RED + "Only In Game Players can use that command.");
            	return true;
            }
        }
        }
	/*==== End Of Smell ====*/
	
	
/*==== Poke ====*/
if(getConfig().getBoolean("Enable-Poke")) {
    // Poke takes a target and a free-text message, and it has no broadcast.
    if (cmd.getName().equalsIgnoreCase("poke") && plr.hasPermission("funperks.poke")) {
        // Requires at least two arguments, so "/poke Sam" alone gets the usage line, not the
        // not-online or self checks.
        if (args.length < 2) {
        	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Poke-Usage")));
        	return true;
        } else if (cooldown.contains(plr)){
        	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Poke-on-Cooldown")));
        	return true;
        } else if (args[0].equalsIgnoreCase(plr.getName()) 
        		&& plr.hasPermission("funperks.poke")) {
        	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Poke-Self")));
        	plr.playSound(plr.getLocation(), Sound.ANVIL_LAND, 1, 1);
        	return true;
        	
        } else if(Bukkit.getPlayer(args[0]) == null){
        	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("FunPerks-Not-Online")));
        	return true;
        } else if(args.length >= 2){
        	final Player plrtarget = Bukkit.getPlayer(args[0]);
        	//MESSAGE ARGUMENTS
        	String message = "";
            // Joins every word after the target name, each followed by a space. "/poke Sam hi
            // there" gives "hi there " with a trailing space.
            for (int i = 1; i < args.length; i++) {
            	message += args[i] + " ";
            }
        	//END OF MESSAGE ARGUMENTS
        	plr.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Poke-Message").replace("%player", plr.getName())).replace("%targetplayer", plrtarget.getName()) + message);
        	plrtarget.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Poke-Message-Target").replace("%player", plr.getName())).replace("%targetplayer", plrtarget.getName()) + message);
        	// Poke shares the same cooldown list and delay key as the other perks.
        	cooldown.add(plr);
        	Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this,
        			new Runnable(){
        				public void run(){
        					cooldown.remove(plr);
        				}
        			},config.getInt("cooldown"));
    		return true;
        } else if(!(sender instanceof Player)){
        	sender.sendMessage(ChatColor.RED + "Only In Game Players can use that command.");
        	return true;
        }
    }
    }
/*==== End Of Poke ====*/

	
	/*==== FunPerks Help ====*/
	        if (cmd.getName().equalsIgnoreCase("funperks") && plr.hasPermission("funperks.help")) {
	            // With no sub-command, prints a fixed help list. It uses section-sign colour codes
	            // written directly in the strings, so no translation step is needed.
	            if (args.length < 1) {
	            	plr.sendMessage("§8§l«§f§m---§8§l« §e§lFun§a§lPerks §8§l«§f§m---§8§l» §e§lFun§a§lPerks §8§l»§f§m---§8§l»");
	            	plr.sendMessage(" §7§l» §bCommand §f| §7Permission");
	            	plr.sendMessage(" §7§l» §b/punch §7<player> §f| §7funperks.punch");
	            	plr.sendMessage(" §7§l» §b/kiss §7<player> §f| §7funperks.kiss");
	            	plr.sendMessage(" §7§l» §b/slap §7<player> §f| §7funperks.slap");
	            	plr.sendMessage(" §7§l» §b/hug §7<player> §f| §7funperks.hug");
	            	plr.sendMessage(" §7§l» §b/smell §7<player> §f| §7funperks.smell");
	            	plr.sendMessage(" §7§l» §b/funperks §breload§7|§br §f| §7funperks.reload");
	            	plr.sendMessage(" §7§l» §b/funperks §binfo§7|§bi §f| §7funperks.info");
	            	plr.sendMessage(" §7§l» §b/funperks §bversion§7|§bv §f| §7funperks.version");
	            	plr.sendMessage(" §7§l» §bMore Command to Come! §f| §7Soon");
	            	plr.sendMessage("§8§l«§f§m---§8§l« §e§lFun§a§lPerks §8§l«§f§m---§8§l» §e§lFun§a§lPerks §8§l»§f§m---§8§l»");
	            	return true;
	            } else if ((args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("r"))
	            		&& plr.hasPermission("funperks.reload")) {
	            	// Rereads config.yml from disk. Calls to getConfig() elsewhere then see the
	            	// new values, but the cached field must be reassigned by hand.
	            	reloadConfig();
	            	// Without this, cooldown delays would keep using the values from before the
	            	// reload.
	            	config = getConfig();
	            	plr.sendMessage("§8§l»§f§m--§8§l» §e§lFun§a§lPerks §8§l»§f§m--§8§l»");
	            	plr.sendMessage(" §b§l» §7FunPerks has been Reloaded!");
	            	plr.sendMessage("§8§l»§f§m--§8§l» §e§lFun§a§lPerks §8§l»§f§m--§8§l»");
	            	return true;
	            } else if ((args[0].equalsIgnoreCase("info") || args[0].equalsIgnoreCase("i"))
	            		&& plr.hasPermission("funperks.info")) {
	            	// The author and version shown here are fixed text, not read from the plugin's
	            	// description file.
	            	plr.sendMessage("§8§l»§f§m--§8§l» §e§lFun§a§lPerks §8§l»§f§m--§8§l»");
	            	plr.sendMessage(" §7§l» §bAuthor: §eSampleAuthor");
	            	plr.sendMessage(" §7§l» §bVersion: §ev1.6");
	            	plr.sendMessage(" §7§l» §bCategory: §eFun & Chat");
	            	plr.sendMessage("§8§l»§f§m--§8§l» §e§lFun§a§lPerks §8§l»§f§m--§8§l»");
	            	return true;
	            } else if ((args[0].equalsIgnoreCase("version") || args[0].equalsIgnoreCase("v"))
	            		&& plr.hasPermission("funperks.version")) {
	            	// Prints the same fixed version string as the info block.
	            	plr.sendMessage("§8§l»§f§m--§8§l» §e§lFun§a§lPerks §8§l»§f§m--§8§l»");
	            	plr.sendMessage(" §7§l» §bVersion: §ev1.6");
	            	plr.sendMessage("§8§l»§f§m--§8§l» §e§lFun§a§lPerks §8§l»§f§m--§8§l»");
	            	return true;
	            }
	        }
	/*==== End Of FunPerks ====*/
		
		return false;
}
}
