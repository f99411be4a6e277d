package com.jalnerix.design.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PinYin4JTest {

	/** RateServiceImp names rate columns and Excel keys by the initials of the node name. */
	@Test
	void initials() {
		// Each Chinese character gives its first pinyin letter, and digits pass through unchanged:
		// 年龄1 → nl1.
		assertEquals("bxqj", PinYin4J.converterToFirstSpell("保险期间"));
		assertEquals("nl1", PinYin4J.converterToFirstSpell("年龄1"));
	}
}
