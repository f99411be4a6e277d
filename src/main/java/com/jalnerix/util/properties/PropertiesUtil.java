/*
 * Reads one key from a properties file on the classpath, loading the file again on each call and
 * decoding it as UTF-8.
 */
package com.jalnerix.util.properties;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * 读取 classpath 下的 properties 文件
 *
 */
public class PropertiesUtil {

	private PropertiesUtil(){
		
	}

	/**
	 * The value of key in classpath file src.properties (UTF-8), or null.
	 */
	public static String getPropertiesBySrc(String src, String key){
		Properties props = new Properties();
		// ".properties" is appended to src, so src is given without an extension. A missing file
		// throws IllegalArgumentException rather than returning null.
		try (InputStream in = PropertiesUtil.class.getClassLoader().getResourceAsStream(src + ".properties")) {
			if(in == null)
				throw new IllegalArgumentException("配置文件不存在[" + src + ".properties]");
			try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
				props.load(reader);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return props.getProperty(key);
	}
}
