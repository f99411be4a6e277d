/*
 * Keeps the application context that Spring passes at startup in a static field, so code outside
 * the container can look beans up by type or by name and type.
 */
package com.jalnerix.spring;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Static access to the running application context, for objects that Spring does not create.
 */
@Component
public class SpringContext implements ApplicationContextAware {

	/**
	 * Null until Spring calls setApplicationContext, so getBean throws NullPointerException before
	 * then.
	 */
	private static ApplicationContext context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		context = applicationContext;
	}

	public static <T> T getBean(Class<T> clazz) {
		return context.getBean(clazz);
	}

	public static <T> T getBean(String name, Class<T> clazz) {
		return context.getBean(name, clazz);
	}
}
