package com.jalnerix.design.util;

import com.jalnerix.spring.SpringContext;

/**
 * Looks up beans by name from the running application context.
 */
public class SpringUtil {

	/**
	 * Lookup by name, typed by clazz, so callers need no cast.
	 */
	public static <T> T getBean(String name, Class<T> clazz) {
		return SpringContext.getBean(name, clazz);
	}
}
