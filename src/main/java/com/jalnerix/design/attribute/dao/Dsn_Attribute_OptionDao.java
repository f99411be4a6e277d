/*
 * Describes the dsn_attribute_option table to the AbsDao base through its table name, its editable
 * column list, its audit column list and the name of each audit column. It also checks an incoming
 * parameter map against the table's required fields and length limits.
 */
package com.jalnerix.design.attribute.dao;

import com.jalnerix.dao.AbsDao;
import com.jalnerix.msg.Return;
import com.jalnerix.util.string.StrUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Repository;

/**
 * Prototype scope gives each injection point its own instance, but the column lists are static, so
 * every instance shares them.
 */
@Repository("Dsn_Attribute_OptionDao")
@Scope(value = "prototype")
public class Dsn_Attribute_OptionDao extends AbsDao {

	/**
	 * The getters return these list objects themselves, so a caller that changes one changes it
	 * for every instance.
	 */
	private static List<String> clmList = new ArrayList<String>();
	private static List<String> baseList = new ArrayList<String>();

	static {
		// attr_no,option_name,option_no,option_order,option_value,relate_fk,patch_memo
		// 1.数据项管理CLM
		clmList.add("attr_no");
		clmList.add("option_name");
		clmList.add("option_no");
		clmList.add("option_order");
		clmList.add("option_value");
		clmList.add("relate_fk");
		clmList.add("patch_memo");
		// 2.必须字段CLM
		baseList.add("serno");
		baseList.add("crt_date");
		baseList.add("mdf_date");
		baseList.add("crt_user");
		baseList.add("mdf_user");
		baseList.add("data_flag");
	}

	/**
	 * 0.校验数据基本数据
	 */
	public Return checkValue(Map<String, Object> param) {
		// No check returns early, so every rule below runs against this one Return and a map can
		// fail several checks in one call.
		Return ret = new Return();
		if (StrUtil.isNull(param.get("attr_no"))) {
			ret.setFailMsg("[属性编码]不能为空");
		}
		// The length limit applies to the value after StrUtil.trimStr, so a null entry fails the
		// empty check above and is still measured here.
		String attr_no = StrUtil.trimStr(param.get("attr_no"));
		if (attr_no.length() > 128) {
			ret.setFailMsg("[属性编码]不能超过[" + 128 + "]位，实际为[" + attr_no.length() + "]位");
		}
		if (StrUtil.isNull(param.get("option_name"))) {
			ret.setFailMsg("[选项名称]不能为空");
		}
		String option_name = StrUtil.trimStr(param.get("option_name"));
		if (option_name.length() > 128) {
			ret.setFailMsg("[选项名称]不能超过[" + 128 + "]位，实际为[" + option_name.length() + "]位");
		}
		if (StrUtil.isNull(param.get("option_no"))) {
			ret.setFailMsg("[系统自动生成，关联外键使用]不能为空");
		}
		String option_no = StrUtil.trimStr(param.get("option_no"));
		if (option_no.length() > 32) {
			ret.setFailMsg("[系统自动生成，关联外键使用]不能超过[" + 32 + "]位，实际为[" + option_no.length() + "]位");
		}
		// option_order is optional; a value is checked for being numeric only when one is present.
		if (!StrUtil.isNull(param.get("option_order")) && !StrUtil.isNum(param.get("option_order"))) {
			ret.setFailMsg("[排序]必须为数字，实际为[" + param.get("option_order") + "]");
		}
		if (StrUtil.isNull(param.get("option_value"))) {
			ret.setFailMsg("[选项值]不能为空");
		}
		String option_value = StrUtil.trimStr(param.get("option_value"));
		if (option_value.length() > 128) {
			ret.setFailMsg("[选项值]不能超过[" + 128 + "]位，实际为[" + option_value.length() + "]位");
		}
		// patch_memo has no required check, only a 1024-character cap.
		String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
		if (patch_memo.length() > 1024) {
			ret.setFailMsg("[10.数补备注]不能超过[" + 1024 + "]位，实际为[" + patch_memo.length() + "]位");
		}
		return ret;
	}

	@Override
	public List<String> getClmList() {
		return clmList;
	}

	@Override
	public List<String> getBaseClm() {
		return baseList;
	}

	@Override
	public String getTableName() {
		return "dsn_attribute_option";
	}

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
		// This string names the same six columns as baseList, in the same order.
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}

}
