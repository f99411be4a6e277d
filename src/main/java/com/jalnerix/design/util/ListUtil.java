package com.jalnerix.design.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {

	/**
	 * Cuts the list into consecutive chunks of at most size elements.
	 */
	public static List<List<?>> splitList(List<?> list, int size) {
		List<List<?>> chunks = new ArrayList<List<?>>();
		// size must be at least 1; 5 elements, size 2 give chunks 2, 2, 1.
		for (int i = 0; i < list.size(); i += size) {
			chunks.add(new ArrayList<Object>(list.subList(i, Math.min(i + size, list.size()))));
		}
		return chunks;
	}
}
