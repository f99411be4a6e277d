package com.jalnerix.util.string;

import java.util.Collection;

/**
 * 字符串工具
 *
 */
public class StrUtil {

	private StrUtil(){
		
	}

	/**
	 * Text of a value, trimmed; null gives "".
	 */
	public static String trimStr(Object obj){
		return obj == null ? "" : obj.toString().trim();
	}

	/**
	 * True for null, blank text (also an empty StringBuilder) and an empty collection.
	 */
	public static boolean isNull(Object obj){
		// Only an empty collection counts; a collection holding blank strings does not.
		if(obj instanceof Collection)
			return ((Collection<?>) obj).isEmpty();
		// Goes by toString: "  " gives true and 0 gives false.
		return trimStr(obj).isEmpty();
	}

	/**
	 * True when the value is a number (integer or decimal, optionally signed).
	 */
	public static boolean isNum(Object obj){
		// "+3.0" passes, but "1.", ".5" and exponents fail.
		return trimStr(obj).matches("[-+]?\\d+(\\.\\d+)?");
	}

	/**
	 * Appends the parts to sb and returns it.
	 */
	public static StringBuilder append(StringBuilder sb, String... parts){
		for(String part : parts)
			sb.append(part);
		return sb;
	}

	/**
	 * Joins the parts into a new StringBuilder.
	 */
	public static StringBuilder append(String... parts){
		return append(new StringBuilder(), parts);
	}

	/**
	 * Pads the value on the left with '0' up to width characters.
	 */
	public static String alignLeft(Object obj, int width){
		StringBuilder sb = new StringBuilder(trimStr(obj));
		// Longer values are not cut: alignLeft(7, 3) gives "007" and alignLeft(12345, 3) gives
		// "12345".
		while(sb.length() < width)
			sb.insert(0, '0');
		return sb.toString();
	}
}
