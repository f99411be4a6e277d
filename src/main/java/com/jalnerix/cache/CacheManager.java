/*
 * Holds process-wide objects by string key in one static concurrent map; nothing here removes or
 * expires an entry.
 */
package com.jalnerix.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory application cache.
 */
public class CacheManager {
	private static final Map<String, Object> CACHE = new ConcurrentHashMap<String, Object>();

	public static void put(String key, Object value) {
		// A null key or value makes ConcurrentHashMap throw NullPointerException.
		CACHE.put(key, value);
	}

	/** null when absent */
	public static Object get(String key) {
		return CACHE.get(key);
	}
}
