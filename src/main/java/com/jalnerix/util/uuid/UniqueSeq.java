package com.jalnerix.util.uuid;

/**
 * 唯一序列号
 *
 */
public class UniqueSeq {

	private static final char[] CHARS = "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

	private UniqueSeq(){
		
	}

	/**
	 * 32 hex characters of a random UUID, without dashes.
	 */
	public static String UUID(){
		return java.util.UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * 8 characters: each 4 hex digits of a random UUID mapped onto [a-zA-Z0-9].
	 */
	public static String shortUUID(){
		String uuid = UUID();
		StringBuilder sb = new StringBuilder(8);
		for(int i = 0; i < 8; i++){
			// The eight groups cover all 32 hex characters. Each group of 0..65535 is reduced
			// modulo 62, so 62 maps to 'a'.
			int x = Integer.parseInt(uuid.substring(i * 4, i * 4 + 4), 16);
			sb.append(CHARS[x % CHARS.length]);
		}
		return sb.toString();
	}
}
