package com.jalnerix.security;

import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.context.pojo.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.IntPredicate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Fixture shared by the security tests: a logged-in user, a fresh key per test and row helpers.
 */
@SpringBootTest
public abstract class SecurityTestBase {

	@Autowired
	protected JdbcTemplate jdbc;

	/** fresh per test, so rows of earlier runs never match */
	protected String k;

	@BeforeEach
	void login() {
		// Six hex characters of a random UUID; every key a test inserts ends in it, so its rows
		// stay apart from those of other runs and tests.
		k = UUID.randomUUID().toString().substring(0, 6);
		// The operator id "opt" + k is the relate_fk that department grants use to reach the
		// current user.
		ThreadLocalContext.get().setUser(new UserInfo("tester", "opt" + k, "tester"));
		ThreadLocalContext.get().setPageCount(null);
	}

	@AfterEach
	void logout() {
		// Clears the user and page count from this thread, so none of it carries into the next
		// test run on the same thread.
		ThreadLocalContext.remove();
	}

	/** a mutable map of key/value pairs */
	protected static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new HashMap<String, Object>();
		// kv alternates key and value. An odd length throws ArrayIndexOutOfBoundsException, and a
		// non-String key throws ClassCastException.
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	/** the values of one column of rows */
	protected static List<Object> col(List<Map<String, Object>> rows, String key) {
		List<Object> l = new ArrayList<Object>();
		for (Map<String, Object> r : rows) {
			l.add(r.get(key));
		}
		return l;
	}

	/** runs each call 50 times (j = 0..49) on a thread of its own, all at the same time; the count of false runs */
	protected static int failures(List<IntPredicate> calls) throws Exception {
		// One thread per call, so all calls overlap. An empty list throws
		// IllegalArgumentException, because a pool of zero threads is refused.
		ExecutorService pool = Executors.newFixedThreadPool(calls.size());
		List<Future<Integer>> runs = new ArrayList<Future<Integer>>();
		for (IntPredicate call : calls) {
			runs.add(pool.submit(() -> {
				int n = 0;
				for (int j = 0; j < 50; j++) {
					n += call.test(j) ? 0 : 1;
				}
				return n;
			}));
		}
		pool.shutdown();
		int n = 0;
		for (Future<Integer> f : runs) {
			// get() waits for each thread. An exception inside a call comes back as
			// ExecutionException and fails the test; it is not counted as a false run.
			n += f.get();
		}
		return n;
	}

	/** the first row whose key has the value, or null */
	protected static Map<String, Object> find(List<Map<String, Object>> rows, String key, Object value) {
		for (Map<String, Object> r : rows) {
			// value must not be null. Rows that lack the key never match.
			if (value.equals(r.get(key))) {
				return r;
			}
		}
		return null;
	}
}
