// Stand-in for the Bukkit 1.12 API (see README): only what rJukebox calls.
package org.bukkit;

public enum Material {
	JUKEBOX, COMMAND, REDSTONE_BLOCK, EMPTY_MAP, GOLD_RECORD, GREEN_RECORD, RECORD_3, RECORD_4, RECORD_5, RECORD_6,
	RECORD_7, RECORD_8, RECORD_9, RECORD_10, RECORD_12
}
