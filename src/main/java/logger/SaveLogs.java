/*
 * Logs chat lines and commands, each timestamped, under Messages and Commands in the Logs file,
 * skipping players with chatlogger.bypass and commands that match configured exclusions.
 */
package logger;

import configs.Config;
import configs.Logs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class SaveLogs implements Listener {

	/**
	 * SimpleDateFormat is not thread-safe, but it is only used inside the synchronized handlers,
	 * which lock this listener instance.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
	String dateString;
	
	List<String> list = null;
	
	/**
	 * Reads the stored list under name, appends one line, writes the list back and calls
	 * Logs.save, once for every entry.
	 */
	public void saveList(List<String> list, String name, String saveMsg) {

		list = Logs.returnFile().getStringList(name);
		list.add(saveMsg);
		Logs.returnFile().set(name, list);
		Logs.save();

	}

	/**
	 * Chat events may arrive off the main thread; synchronized keeps this read-append-save from
	 * interleaving with saveCmd.
	 */
	@EventHandler
	public synchronized void saveLog(AsyncPlayerChatEvent e) {

		Player player = e.getPlayer();
		if (player.hasPermission("chatlogger.bypass")) {
		} else {
			String playerName = player.getName();
			String msg = e.getMessage();
			Date date = new Date();
			dateString = dateFormat.format(date);
			String saveMsg = "[" + dateString + "] " + playerName + " - " + msg;
			saveList(list, "Messages", saveMsg);
		}

	}

	@EventHandler
	public synchronized void saveCmd(PlayerCommandPreprocessEvent e) {

		Player player = e.getPlayer();

		if (player.hasPermission("chatlogger.bypass")) {
		} else {

			String playerName = player.getName();
			String msg = e.getMessage();
			List<String> list = Config.returnFile().getStringList("non-saved-commands");

			// Commands matching an entry of the exclusion list are not logged
			for (String banned : list) {

				// Entries are stored without the slash, and matching is a case-insensitive
				// substring test, so "login" also skips "/Login pass" and "/loginhelp".
				banned = "/" + banned;
				if (msg.toLowerCase().contains(banned.toLowerCase()) == true) {
					return;
				}
			} 
			

			Date date = new Date();
			dateString = dateFormat.format(date);
			String saveMsg = "[" + dateString + "] " + playerName + " - " + msg;
			saveList(list, "Commands", saveMsg);

		}

	}

	

}
