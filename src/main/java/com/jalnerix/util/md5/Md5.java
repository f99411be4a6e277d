package com.jalnerix.util.md5;

import java.io.IOException;
import java.io.InputStream;

import org.springframework.util.DigestUtils;

/**
 * MD5 摘要
 *
 */
public class Md5 {

	private Md5(){
		
	}

	/**
	 * The MD5 of the stream's content, as 32 lower-case hex characters.
	 */
	public static String getFileMD5(InputStream in) throws IOException {
		// Reads the stream to its end; it is not closed here.
		return DigestUtils.md5DigestAsHex(in);
	}
}
