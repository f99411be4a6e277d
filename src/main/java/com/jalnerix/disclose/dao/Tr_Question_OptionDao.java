/*
 * Describes the tr_question_option table for the AbsDao base and validates a row map before it is
 * stored. Static lists filled at class load give the getters the eight business columns and six
 * audit columns. checkValue tests the columns alphabetically. display_order, option_depict,
 * option_no and question_no are required, and display_order must also be numeric. The other
 * columns have only length caps.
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

@Repository("Tr_Question_OptionDao")
@Scope("prototype")
public class Tr_Question_OptionDao extends AbsDao {
	private static List<String> clmList = new ArrayList<String>();
	/**
	 * Audit columns that are the same in all three tables, kept apart from clmList so getBaseClm
	 * can hand them to the base on their own.
	 */
	private static List<String> baseList = new ArrayList<String>();

	static {
		clmList.add("default_value");
		clmList.add("display_order");
		clmList.add("is_right");
		clmList.add("option_depict");
		clmList.add("option_no");
		clmList.add("option_value");
		clmList.add("patch_memo");
		clmList.add("question_no");
		baseList.add("serno");
		baseList.add("crt_date");
		baseList.add("mdf_date");
		baseList.add("crt_user");
		baseList.add("mdf_user");
		baseList.add("data_flag");
	}

	public Tr_Question_OptionDao() {
		super();
	}

	public Return checkValue(Map<String, Object> dataMap) {
		// One Return collects every failure, and no check stops the rest.
		Return ret = new Return();

		// 1.默认选中
		String default_value = StrUtil.trimStr(dataMap.get("default_value"));
		// default_value is capped at 8 characters here, against 64 in the blanks table.
		if (default_value.length() > 8) {
			ret.setFailMsg("[默认选中]不能超过[" + "8" + "]位，实际为[" + default_value.length() + "]位");
		}
		// 2.显示顺序
		if (StrUtil.isNull(dataMap.get("display_order"))) {
			// Unlike in the blanks table, display_order is required here; an absent value produces
			// only this message because the numeric test below skips absent values.
			ret.setFailMsg("[显示顺序]不能为空");
		}
		if (!StrUtil.isNull(dataMap.get("display_order")) && !StrUtil.isNum(dataMap.get("display_order"))) {
			ret.setFailMsg("[显示顺序]必须为数字，实际为[" + dataMap.get("display_order") + "]");
		}
		// 3.正确答案
		String is_right = StrUtil.trimStr(dataMap.get("is_right"));
		if (is_right.length() > 8) {
			ret.setFailMsg("[正确答案]不能超过[" + "8" + "]位，实际为[" + is_right.length() + "]位");
		}
		// 4.选项描述
		if (StrUtil.isNull(dataMap.get("option_depict"))) {
			ret.setFailMsg("[选项描述]不能为空");
		}
		String option_depict = StrUtil.trimStr(dataMap.get("option_depict"));
		if (option_depict.length() > 1024) {
			ret.setFailMsg("[选项描述]不能超过[" + "1024" + "]位，实际为[" + option_depict.length() + "]位");
		}
		// 5.系统自动生成，关联外键使用
		if (StrUtil.isNull(dataMap.get("option_no"))) {
			ret.setFailMsg("[系统自动生成，关联外键使用]不能为空");
		}
		String option_no = StrUtil.trimStr(dataMap.get("option_no"));
		// Length is taken from the trimStr result, so a 40-character option_no fails and the
		// message reports 40.
		if (option_no.length() > 32) {
			ret.setFailMsg("[系统自动生成，关联外键使用]不能超过[" + "32" + "]位，实际为[" + option_no.length() + "]位");
		}
		// 6.选项值
		String option_value = StrUtil.trimStr(dataMap.get("option_value"));
		if (option_value.length() > 128) {
			ret.setFailMsg("[选项值]不能超过[" + "128" + "]位，实际为[" + option_value.length() + "]位");
		}
		// 7.数补备注
		String patch_memo = StrUtil.trimStr(dataMap.get("patch_memo"));
		if (patch_memo.length() > 1024) {
			ret.setFailMsg("[10.数补备注]不能超过[" + "1024" + "]位，实际为[" + patch_memo.length() + "]位");
		}
		// 8.系统自动生成做主键
		if (StrUtil.isNull(dataMap.get("question_no"))) {
			ret.setFailMsg("[系统自动生成做主键]不能为空");
		}
		String question_no = StrUtil.trimStr(dataMap.get("question_no"));
		if (question_no.length() > 32) {
			ret.setFailMsg("[系统自动生成做主键]不能超过[" + "32" + "]位，实际为[" + question_no.length() + "]位");
		}

		return ret;
	}

	/**
	 * 获取数据表的字段列表，所有的字段均转换为小写
	 */
	@Override
	public List<String> getClmList() {
		// Returns the shared static list, not a copy.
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
		return "tr_question_option";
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
		// Matches baseList name for name and in order.
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}

}
