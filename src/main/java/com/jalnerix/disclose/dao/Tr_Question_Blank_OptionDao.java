/*
 * Describes the tr_question_blank_option table for the AbsDao base and validates a row map before
 * it is stored. Two static lists, filled once at class load, hold the business columns and the six
 * audit columns. The overriding getters return those lists and the fixed column names. checkValue
 * tests blank_no, enum_no and patch_memo in turn and records each broken rule on one Return.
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

@Repository("Tr_Question_Blank_OptionDao")
@Scope("prototype")
public class Tr_Question_Blank_OptionDao extends AbsDao {
	/**
	 * Business columns in alphabetical order, without the audit columns kept in baseList; it is
	 * static, so every prototype instance shares it.
	 */
	private static List<String> clmList = new ArrayList<String>();
	private static List<String> baseList = new ArrayList<String>();

	static {
		clmList.add("blank_no");
		clmList.add("enum_no");
		clmList.add("patch_memo");
		baseList.add("serno");
		baseList.add("crt_date");
		baseList.add("mdf_date");
		baseList.add("crt_user");
		baseList.add("mdf_user");
		baseList.add("data_flag");
	}

	public Tr_Question_Blank_OptionDao() {
		super();
	}

	/**
	 * No check returns early, so a map that breaks several rules calls setFailMsg once per broken
	 * rule on the same Return.
	 */
	public Return checkValue(Map<String, Object> dataMap) {
		Return ret = new Return();

		// 1.系统自动生成，外键关联使用
		if (StrUtil.isNull(dataMap.get("blank_no"))) {
			ret.setFailMsg("[系统自动生成，外键关联使用]不能为空");
		}
		// Length is measured on the trimStr result rather than the raw entry; a 33-character
		// blank_no fails and the message reports 33.
		String blank_no = StrUtil.trimStr(dataMap.get("blank_no"));
		if (blank_no.length() > 32) {
			ret.setFailMsg("[系统自动生成，外键关联使用]不能超过[" + "32" + "]位，实际为[" + blank_no.length() + "]位");
		}
		// 2.生成sysconst常量时，变量名使用的值。 永远不会发生变化，终生唯一。
		if (StrUtil.isNull(dataMap.get("enum_no"))) {
			ret.setFailMsg("[生成sysconst常量时，变量名使用的值。 永远不会发生变化，终生唯一。]不能为空");
		}
		String enum_no = StrUtil.trimStr(dataMap.get("enum_no"));
		if (enum_no.length() > 32) {
			ret.setFailMsg("[生成sysconst常量时，变量名使用的值。 永远不会发生变化，终生唯一。]不能超过[" + "32" + "]位，实际为[" + enum_no.length()
					+ "]位");
		}
		// 3.数补备注
		String patch_memo = StrUtil.trimStr(dataMap.get("patch_memo"));
		if (patch_memo.length() > 1024) {
			ret.setFailMsg("[10.数补备注]不能超过[" + "1024" + "]位，实际为[" + patch_memo.length() + "]位");
		}

		return ret;
	}

	/**
	 * 获取数据表的字段列表，所有的字段均转换为小写
	 */
	@Override
	public List<String> getClmList() {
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
		return "tr_question_blank_option";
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
		// Same names in the same order as baseList.
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}

}
