package com.jalnerix.util.date;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

/**
 * 日期工具
 *
 */
public class DateUtil {

	/**
	 * Units for dateBetween.
	 */
	public enum DateType {
		/** seconds */
		SS(1000L);

		private final long millis;

		DateType(long millis){
			this.millis = millis;
		}
	}

	private DateUtil(){
		
	}

	/**
	 * Now, as a Timestamp.
	 */
	public static Timestamp sysTimestamp(){
		return new Timestamp(System.currentTimeMillis());
	}

	/**
	 * Today, without the time.
	 */
	public static Date sysDate(){
		// LocalDate.now uses the JVM's default time zone.
		return java.sql.Date.valueOf(LocalDate.now());
	}

	/**
	 * The open end of a validity period: 9999-12-31.
	 */
	public static Date maxDate(){
		// Goes through string2Date, so the result is a Timestamp at midnight in the default zone.
		return string2Date("9999-12-31");
	}

	/**
	 * Formats the date with a SimpleDateFormat pattern.
	 */
	public static String date2String(Date date, String pattern){
		// A new formatter on each call, because SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" (any run of spaces between date and time) or "yyyy-MM-dd".
	 */
	public static Timestamp string2Date(String text){
		// Runs of whitespace are collapsed to one space; a date-only text has no space left after
		// the trim.
		String s = text.trim().replaceAll("\\s+", " ");
		try {
			return new Timestamp(parse(s, s.indexOf(' ') > 0 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").getTime());
		} catch (ParseException e) {
			throw new IllegalArgumentException("日期格式错误[" + text + "]", e);
		}
	}

	/**
	 * Time from start to end, in whole units.
	 */
	public static long dateBetween(Date end, Date start, DateType type){
		// Integer division truncates: 1999 ms in SS gives 1, and an end before the start gives a
		// negative result.
		return (end.getTime() - start.getTime()) / type.millis;
	}

	/**
	 * True for a real date in the form "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss".
	 */
	public static boolean isValidDate(String text){
		String s = text.trim();
		try {
			// Any text longer than 10 characters is checked as a date-time.
			parse(s, s.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd");
			return true;
		} catch (ParseException e) {
			return false;
		}
	}

	private static Date parse(String s, String pattern) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		// Not lenient, so month 13 or day 32 fail instead of rolling over.
		format.setLenient(false);
		ParsePosition pos = new ParsePosition(0);
		Date d = format.parse(s, pos);
		// The whole text must be consumed, so trailing characters fail.
		if(d == null || pos.getIndex() != s.length())
			throw new ParseException(s, pos.getErrorIndex());
		return d;
	}
}
