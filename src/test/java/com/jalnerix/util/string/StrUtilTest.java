/*
 * Checks that StrUtil.trimStr turns null into an empty string and trims other values' text, and
 * that StrUtil.isNull treats null, blank text, empty builders and empty lists as empty.
 */
package com.jalnerix.util.string;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class StrUtilTest {

	@Test
	void trimStrAndIsNull() {
		assertEquals("", StrUtil.trimStr(null));
		assertEquals("x", StrUtil.trimStr(" x "));
		// A Long is converted to its text before trimming, so 12L gives "12".
		assertEquals("12", StrUtil.trimStr(12L));
		// AbsDao.appendSql picks " WHERE " on an empty builder, " AND " after it
		assertTrue(StrUtil.isNull(new StringBuilder()));
		assertFalse(StrUtil.isNull(new StringBuilder(" WHERE a=?")));
		assertTrue(StrUtil.isNull(null));
		assertTrue(StrUtil.isNull("  "));
		assertTrue(StrUtil.isNull(new ArrayList<>()));
		assertFalse(StrUtil.isNull("0"));
		// A plain object has no empty form here, so it counts as present.
		assertFalse(StrUtil.isNull(new Object()));
	}
}
