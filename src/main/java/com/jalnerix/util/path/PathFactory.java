package com.jalnerix.util.path;

import com.jalnerix.spring.SpringContext;

import java.io.File;

import org.springframework.core.env.Environment;

/**
 * 文件存储根目录
 *
 */
public class PathFactory {

	private PathFactory(){
		
	}

	/**
	 * The file-storage root (setting file.storage.root), created if missing, ending in '/'.
	 */
	public static String getProperty(){
		// getRequiredProperty throws when the setting is missing. Backslashes become '/' so every
		// path joins on '/'.
		String root = SpringContext.getBean(Environment.class).getRequiredProperty("file.storage.root").replace('\\', '/');
		if(!root.endsWith("/"))
			root = root + "/";
		// The mkdirs result is not checked; an existing directory is left as it is.
		new File(root).mkdirs();
		return root;
	}
}
