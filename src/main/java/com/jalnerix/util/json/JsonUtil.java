/*
 * Serializes objects to JSON through one shared Jackson ObjectMapper, and reports failures as
 * unchecked IllegalArgumentException.
 */
package com.jalnerix.util.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON 工具
 *
 */
public class JsonUtil {

	/**
	 * One instance serves every caller, since a configured ObjectMapper is thread-safe.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();

	private JsonUtil(){
		
	}

	/**
	 * The object as JSON text.
	 */
	public static String toJson(Object obj){
		try {
			return MAPPER.writeValueAsString(obj);
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
