/*
 * Turns a string into pinyin initials by passing each char through pinyin4j with a fixed
 * lowercase, toneless format, so each Chinese character adds one lowercase letter.
 */
package com.jalnerix.design.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinYin4J {

	/**
	 * The first letter of each Chinese character's (first) pinyin; other characters are kept.
	 */
	public static String converterToFirstSpell(String chines) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		StringBuilder sb = new StringBuilder();
		// A null input throws NullPointerException; an empty one gives an empty string.
		for (char c : chines.toCharArray()) {
			String[] pinyin = null;
			try {
				pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// Wrapped unchecked so callers need not declare pinyin4j's checked exception.
				throw new IllegalStateException(e);
			}
			// Chars with no reading come back as null and are copied as they are, case included,
			// so "A1" stays "A1".
			if (pinyin != null && pinyin.length > 0) {
				sb.append(pinyin[0].charAt(0));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
