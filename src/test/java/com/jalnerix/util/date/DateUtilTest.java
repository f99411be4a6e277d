/*
 * Checks DateUtil.string2Date on timestamp text with two spaces between date and time, and
 * isValidDate on leap days and a slashed format.
 */
package com.jalnerix.util.date;

import static org.junit.jupiter.api.Assertions.*;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

class DateUtilTest {

	/** MyThread.saveInsertSql: formats now with two spaces, parses it back and cuts the time out of toString(). */
	@Test
	void string2DateOnMyThreadText() throws Exception {
		// In this pattern the date takes ten characters and the gap two, so the time starts at
		// index 12, which the check below relies on.
		String text = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss").format(new Date());
		Date date = DateUtil.string2Date(text);
		assertEquals(text.replace("  ", " "), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
		String time = date.toString().substring(date.toString().indexOf(" ") + 1).replace(":", "-");
		time = time.substring(0, time.indexOf("."));
		assertEquals(text.substring(12).replace(":", "-"), time);

		// 2020 is a leap year and 2021 is not, so only the first February 29 is valid, and slashes
		// are refused.
		assertTrue(DateUtil.isValidDate("2020-02-29"));
		assertTrue(DateUtil.isValidDate("2020-02-29 23:59:59"));
		assertFalse(DateUtil.isValidDate("2021-02-29"));
		assertFalse(DateUtil.isValidDate("2021/01/01"));
	}
}
