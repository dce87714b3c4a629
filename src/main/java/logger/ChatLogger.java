/*
 * Enables the chat logger by setting up config and log storage, then registering SaveLogs for chat
 * and command events.
 */
package logger;

import configs.Config;
import configs.Logs;

import org.bukkit.plugin.java.JavaPlugin;

public class ChatLogger extends JavaPlugin {
	
	private Logs logs;
	private Config config;
	
	public void onEnable() {
		loadConfig();
		loadLogs();
		// Registered last, so no event reaches SaveLogs before both setups have run.
		getServer().getPluginManager().registerEvents(new SaveLogs(), this);
		
		
		
	}
	
	public void onDisable() {
		
	}
	
	public void loadLogs() {
		
		logs = new Logs();
		logs.setup();
		
	}
	
	public void loadConfig() {
		
		config = new Config();
		config.setup();
		config.createDefault();
		
		
	}
}
