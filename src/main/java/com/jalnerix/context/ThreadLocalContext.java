package com.jalnerix.context;

import com.jalnerix.context.pojo.PageCount;
import com.jalnerix.context.pojo.UserInfo;
import com.jalnerix.dao.DBHandleable;

/**
 * Per-thread context: the current user, the request source, an optional handle overriding the data
 * source, and the paging state. Threads started from a thread see a copy holding the same user,
 * request source and handle (no paging).
 */
public class ThreadLocalContext {
	private static final InheritableThreadLocal<ThreadLocalContext> LOCAL = new InheritableThreadLocal<ThreadLocalContext>() {
		@Override
		protected ThreadLocalContext initialValue() {
			return new ThreadLocalContext();
		}

		// This runs when a Thread is constructed and copies references from the creating thread. A
		// pooled thread keeps what its creator held, not what the task submitter holds.
		@Override
		protected ThreadLocalContext childValue(ThreadLocalContext parent) {
			// Because this is a new object, later setters on either thread do not reach the other;
			// the UserInfo instance itself is shared.
			ThreadLocalContext ctx = new ThreadLocalContext();
			ctx.user = parent.user;
			ctx.rqstSource = parent.rqstSource;
			ctx.dbHandleable = parent.dbHandleable;
			return ctx;
		}
	};

	private UserInfo user;
	private String rqstSource;
	private DBHandleable dbHandleable;
	private PageCount pageCount;

	/** the thread's context, never null */
	public static ThreadLocalContext get() {
		return LOCAL.get();
	}

	/** drops the thread's context (end of a request) */
	public static void remove() {
		// The next get() then builds an empty context; skipping this lets a reused thread carry
		// the previous request's user.
		LOCAL.remove();
	}

	public UserInfo getUser() {
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

	/** "propose" or "insure" */
	public String getRqstSource() {
		return rqstSource;
	}

	public void setRqstSource(String rqstSource) {
		this.rqstSource = rqstSource;
	}

	public DBHandleable getDbHandleable() {
		return dbHandleable;
	}

	public void setDbHandleable(DBHandleable dbHandleable) {
		this.dbHandleable = dbHandleable;
	}

	/** set to page the next queryList(true) calls; null means no paging */
	public PageCount getPageCount() {
		return pageCount;
	}

	public void setPageCount(PageCount pageCount) {
		this.pageCount = pageCount;
	}
}
