/*
 * Describes the tr_question_blanks table for the AbsDao base and validates a row map before it is
 * stored. The static clmList and baseList, filled once at class load, hold eighteen business
 * columns and six audit columns, and the getters pass them and the fixed names to the base.
 * checkValue walks the columns alphabetically. blank_no, blank_type and question_no must be
 * present, and display_order, length and precision_num must be numeric when given. The remaining
 * text columns have only length caps.
 */
package com.jalnerix.disclose.dao;

import com.jalnerix.dao.AbsDao;
import com.jalnerix.msg.Return;
import com.jalnerix.util.string.StrUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Repository;

@Repository("Tr_Question_BlanksDao")
@Scope("prototype")
public class Tr_Question_BlanksDao extends AbsDao {
	/**
	 * Static and shared by all prototype instances; the order here is the order getClmList hands
	 * to the base.
	 */
	private static List<String> clmList = new ArrayList<String>();
	private static List<String> baseList = new ArrayList<String>();

	static {
		clmList.add("blank_class");
		clmList.add("blank_depict");
		clmList.add("blank_no");
		clmList.add("blank_type");
		clmList.add("date_fmt");
		clmList.add("default_value");
		clmList.add("display_order");
		clmList.add("end_date_regular");
		clmList.add("end_num");
		clmList.add("is_required");
		clmList.add("is_right");
		clmList.add("length");
		clmList.add("patch_memo");
		clmList.add("precision_num");
		clmList.add("question_no");
		clmList.add("show_ths_rs");
		clmList.add("start_date_regular");
		clmList.add("start_num");
		baseList.add("serno");
		baseList.add("crt_date");
		baseList.add("mdf_date");
		baseList.add("crt_user");
		baseList.add("mdf_user");
		baseList.add("data_flag");
	}

	public Tr_Question_BlanksDao() {
		super();
	}

	/**
	 * Every rule is tested even after one fails, and each failure calls setFailMsg on the same
	 * Return; the checks follow the column order of clmList.
	 */
	public Return checkValue(Map<String, Object> dataMap) {
		Return ret = new Return();

		// 1.单选，多选，文本，日期，数值，是否
		String blank_class = StrUtil.trimStr(dataMap.get("blank_class"));
		// Length is taken from the trimStr result, not the raw map entry, so a 9-character
		// blank_class fails and the message reports 9.
		if (blank_class.length() > 8) {
			ret.setFailMsg("[单选，多选，文本，日期，数值，是否]不能超过[" + "8" + "]位，实际为[" + blank_class.length() + "]位");
		}
		// 2.填空类型为描述时，保存描述信息。 填空类型为空位时，保存空位的编码。
		String blank_depict = StrUtil.trimStr(dataMap.get("blank_depict"));
		if (blank_depict.length() > 1024) {
			ret.setFailMsg("[填空类型为描述时，保存描述信息。 填空类型为空位时，保存空位的编码。]不能超过[" + "1024" + "]位，实际为[" + blank_depict.length() + "]位");
		}
		// 3.系统自动生成，外键关联使用
		if (StrUtil.isNull(dataMap.get("blank_no"))) {
			ret.setFailMsg("[系统自动生成，外键关联使用]不能为空");
		}
		String blank_no = StrUtil.trimStr(dataMap.get("blank_no"));
		if (blank_no.length() > 32) {
			ret.setFailMsg("[系统自动生成，外键关联使用]不能超过[" + "32" + "]位，实际为[" + blank_no.length() + "]位");
		}
		// 4.描述/空位
		if (StrUtil.isNull(dataMap.get("blank_type"))) {
			// An absent blank_type gets this message and then still goes through the length check
			// below, since no check returns early.
			ret.setFailMsg("[描述/空位]不能为空");
		}
		String blank_type = StrUtil.trimStr(dataMap.get("blank_type"));
		if (blank_type.length() > 8) {
			ret.setFailMsg("[描述/空位]不能超过[" + "8" + "]位，实际为[" + blank_type.length() + "]位");
		}
		// 5.空位类型为日期时使用
		String date_fmt = StrUtil.trimStr(dataMap.get("date_fmt"));
		if (date_fmt.length() > 64) {
			ret.setFailMsg("[空位类型为日期时使用]不能超过[" + "64" + "]位，实际为[" + date_fmt.length() + "]位");
		}
		// 6.默认值
		String default_value = StrUtil.trimStr(dataMap.get("default_value"));
		if (default_value.length() > 64) {
			ret.setFailMsg("[默认值]不能超过[" + "64" + "]位，实际为[" + default_value.length() + "]位");
		}
		// 7.显示顺序
		if (!StrUtil.isNull(dataMap.get("display_order")) && !StrUtil.isNum(dataMap.get("display_order"))) {
			// Reached only when display_order is given and isNum rejects it, so an absent value
			// passes; the numeric columns have no length cap here.
			ret.setFailMsg("[显示顺序]必须为数字，实际为[" + dataMap.get("display_order") + "]");
		}
		// 8.空位类型为日期时使用
		String end_date_regular = StrUtil.trimStr(dataMap.get("end_date_regular"));
		if (end_date_regular.length() > 64) {
			ret.setFailMsg("[空位类型为日期时使用]不能超过[" + "64" + "]位，实际为[" + end_date_regular.length() + "]位");
		}
		// 9.空位类型为数值时使用
		String end_num = StrUtil.trimStr(dataMap.get("end_num"));
		if (end_num.length() > 16) {
			// end_num and start_num are kept as text of at most 16 characters and are not checked
			// for being numeric.
			ret.setFailMsg("[空位类型为数值时使用]不能超过[" + "16" + "]位，实际为[" + end_num.length() + "]位");
		}
		// 10.是否必填
		String is_required = StrUtil.trimStr(dataMap.get("is_required"));
		if (is_required.length() > 8) {
			ret.setFailMsg("[是否必填]不能超过[" + "8" + "]位，实际为[" + is_required.length() + "]位");
		}
		// 11.正确答案
		String is_right = StrUtil.trimStr(dataMap.get("is_right"));
		if (is_right.length() > 1024) {
			// is_right here may hold up to 1024 characters, while the option table caps its
			// is_right at 8.
			ret.setFailMsg("[正确答案]不能超过[" + "1024" + "]位，实际为[" + is_right.length() + "]位");
		}
		// 12.保存字符的长度，和数值的整数位数
		if (!StrUtil.isNull(dataMap.get("length")) && !StrUtil.isNum(dataMap.get("length"))) {
			ret.setFailMsg("[保存字符的长度，和数值的整数位数]必须为数字，实际为[" + dataMap.get("length") + "]");
		}
		// 13.数补备注
		String patch_memo = StrUtil.trimStr(dataMap.get("patch_memo"));
		if (patch_memo.length() > 1024) {
			ret.setFailMsg("[10.数补备注]不能超过[" + "1024" + "]位，实际为[" + patch_memo.length() + "]位");
		}
		// 14.小数位数
		if (!StrUtil.isNull(dataMap.get("precision_num")) && !StrUtil.isNum(dataMap.get("precision_num"))) {
			ret.setFailMsg("[小数位数]必须为数字，实际为[" + dataMap.get("precision_num") + "]");
		}
		// 15.系统自动生成做主键
		if (StrUtil.isNull(dataMap.get("question_no"))) {
			// question_no, like blank_no and blank_type, must be present.
			ret.setFailMsg("[系统自动生成做主键]不能为空");
		}
		String question_no = StrUtil.trimStr(dataMap.get("question_no"));
		if (question_no.length() > 32) {
			ret.setFailMsg("[系统自动生成做主键]不能超过[" + "32" + "]位，实际为[" + question_no.length() + "]位");
		}
		// 16.空位类型为数值时使用
		String show_ths_rs = StrUtil.trimStr(dataMap.get("show_ths_rs"));
		if (show_ths_rs.length() > 8) {
			ret.setFailMsg("[空位类型为数值时使用]不能超过[" + "8" + "]位，实际为[" + show_ths_rs.length() + "]位");
		}
		// 17.空位类型为日期时使用
		String start_date_regular = StrUtil.trimStr(dataMap.get("start_date_regular"));
		if (start_date_regular.length() > 64) {
			ret.setFailMsg("[空位类型为日期时使用]不能超过[" + "64" + "]位，实际为[" + start_date_regular.length() + "]位");
		}
		// 18.空位类型为数值时使用
		String start_num = StrUtil.trimStr(dataMap.get("start_num"));
		if (start_num.length() > 16) {
			ret.setFailMsg("[空位类型为数值时使用]不能超过[" + "16" + "]位，实际为[" + start_num.length() + "]位");
		}

		return ret;
	}

	/**
	 * 获取数据表的字段列表，所有的字段均转换为小写
	 */
	@Override
	public List<String> getClmList() {
		// Returns the static list itself, so any change made through it is seen by every instance.
		return clmList;
	}

	/**
	 * 获取数据表的基本字段列表，所有的字段均转换为小写
	 */
	@Override
	public List<String> getBaseClm() {
		return baseList;
	}

	/**
	 * 获取当前dao对应的表名
	 */
	@Override
	public String getTableName() {
		return "tr_question_blanks";
	}

	/**
	 * 获取当前dao每一个基本字段的字段名
	 */
	@Override
	public String serno() {
		return "serno";
	}

	@Override
	public String crt_date() {
		return "crt_date";
	}

	@Override
	public String crt_user() {
		return "crt_user";
	}

	@Override
	public String mdf_date() {
		return "mdf_date";
	}

	@Override
	public String mdf_user() {
		return "mdf_user";
	}

	@Override
	public String data_flag() {
		return "data_flag";
	}

	@Override
	public String getBaseClm4Str() {
		// Lists the audit columns in the same order as baseList.
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}

}
