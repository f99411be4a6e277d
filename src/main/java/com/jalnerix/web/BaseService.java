package com.jalnerix.web;

import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.context.pojo.UserInfo;
import com.jalnerix.dao.DBHandleCreator;
import com.jalnerix.dao.DBHandleable;

/**
 * Superclass of the services.
 */
public class BaseService {
	/** the thread's handle if set, else the default one */
	public DBHandleable dbHandle() {
		DBHandleable handle = ThreadLocalContext.get().getDbHandleable();
		// A handle set on the thread's context takes precedence; without one, every call gets the
		// shared default handle.
		return handle != null ? handle : DBHandleCreator.getInstance().getDBHandle();
	}

	/** the current user */
	public UserInfo user() {
		return ThreadLocalContext.get().getUser();
	}
}
