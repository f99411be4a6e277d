package com.jalnerix.log;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static logging through SLF4J.
 */
public class Ulog {

	/**
	 * One logger named Ulog for all messages, so logging settings apply to Ulog, not the caller.
	 */
	private static final Logger log = LoggerFactory.getLogger(Ulog.class);

	/**
	 * Source file names (without ".java") of stack frames skipped when looking for the real caller
	 * (AbsDao.callMethod names it in the SQL comment), the Spring proxy frames around DAO beans
	 * included.
	 */
	public static final Set<String> excludeClass = new HashSet<String>(Arrays.asList("Thread", "AbsDao", "Ulog",
			"<generated>", "MethodProxy", "CglibAopProxy", "ReflectiveMethodInvocation",
			"PersistenceExceptionTranslationInterceptor"));

	public static void info(Object msg) {
		// String.valueOf logs a null msg as "null" instead of failing.
		log.info(String.valueOf(msg));
	}

	public static void warn(Object msg) {
		log.warn(String.valueOf(msg));
	}

	public static void debug(Object msg) {
		log.debug(String.valueOf(msg));
	}

	/**
	 * A Throwable is logged with its stack trace.
	 */
	public static void error(Object msg) {
		if (msg instanceof Throwable) {
			// A throwable without a message is logged with the text "null".
			log.error(String.valueOf(((Throwable) msg).getMessage()), (Throwable) msg);
		} else {
			log.error(String.valueOf(msg));
		}
	}
}
