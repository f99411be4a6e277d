package com.jalnerix.util.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;

/**
 * JSON 工具(旧)
 *
 */
public class JsonUtilOld {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private JsonUtilOld(){
		
	}

	/**
	 * The bean's properties as a new, mutable map.
	 */
	public static Map<String, Object> objToMap(Object bean){
		// Uses Jackson's property rules, so nested beans come back as maps as well.
		return MAPPER.convertValue(bean, new TypeReference<Map<String, Object>>(){});
	}

	/**
	 * The map as a JSON object text.
	 */
	@SuppressWarnings("rawtypes")
	public static String formatJSONObject(Map map){
		// Serialised by JsonUtil's mapper, not by this class's MAPPER.
		return JsonUtil.toJson(map);
	}

	/**
	 * The list as a JSON array text.
	 */
	public static String formatJSONArray(List<Map<String, Object>> list){
		return JsonUtil.toJson(list);
	}

	/**
	 * A JSON array text back into a list of maps.
	 */
	public static List<Map<String, Object>> json2List(String json){
		try {
			// Objects come back as LinkedHashMap, and numbers as Integer, Long or Double, as
			// Jackson chooses.
			return MAPPER.readValue(json, new TypeReference<List<Map<String, Object>>>(){});
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
