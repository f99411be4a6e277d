package com.jalnerix.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 集合工具
 *
 */
public class CollectionUtil {

	private CollectionUtil(){
		
	}

	/**
	 * A new map with the same entries.
	 */
	public static <K, V> Map<K, V> cloneMap(Map<K, V> map){
		// Shallow copy: keys and values are shared. A HashMap does not keep the source's order.
		return new HashMap<K, V>(map);
	}

	/**
	 * A new list holding a copy of each element map.
	 */
	public static List<Map<String, Object>> cloneList(List<Map<String, Object>> list){
		List<Map<String, Object>> copy = new ArrayList<Map<String, Object>>(list.size());
		for(Map<String, Object> map : list)
			copy.add(cloneMap(map));
		return copy;
	}
}
