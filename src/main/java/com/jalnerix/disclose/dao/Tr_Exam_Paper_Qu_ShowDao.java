/*
 * Describes the tr_exam_paper_qu_show table to the shared base DAO and checks a parameter map
 * before it is written. The two static lists and the name methods tell the base class which
 * business columns and which audit columns (serial number, creation and modification date and
 * user, data_flag) the table holds. checkValue vets the business fields one by one and reports
 * problems through a Return. Spring registers the class under its own name in prototype scope, so
 * each lookup gets a new instance, yet every instance shares the two static lists.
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

/**
 * 问卷数据1-问题展示规则.
 * Tr_Exam_Paper_Qu_Show Dao
 */
@Repository("Tr_Exam_Paper_Qu_ShowDao")
@Scope("prototype")
public class Tr_Exam_Paper_Qu_ShowDao extends AbsDao {
	
	/**
	 * Business columns in alphabetical order, filled once when the class loads; getClmList hands
	 * out this same list object, not a copy.
	 */
	private static List<String> clmList = new ArrayList<String>();
	
	/**
	 * Audit columns, in the same order that getBaseClm4Str spells out as one string.
	 */
	private static List<String> baseList = new ArrayList<String>();
	
	static {
		clmList.add("answer_object");
		clmList.add("compare_object");
		clmList.add("compare_type");
		clmList.add("end_value");
		clmList.add("node_no");
		clmList.add("patch_memo");
		clmList.add("show_hide");
		clmList.add("show_no");
		clmList.add("start_value");
		
		baseList.add("serno");
		baseList.add("crt_date");
		baseList.add("mdf_date");
		baseList.add("crt_user");
		baseList.add("mdf_user");
		baseList.add("data_flag");
	}
	
	/**
	 * No check returns early, so every check runs even after an earlier one has failed, and one
	 * call can record several failures on the same Return. Required fields are answer_object,
	 * compare_object, compare_type, node_no, show_hide, show_no and start_value; end_value and
	 * patch_memo may be absent and are only bounded in length.
	 */
	public Return checkValue(Map<String, Object> param) {
		Return ret = new Return();
		
		if (StrUtil.isNull(param.get("answer_object"))) {
			ret.setFailMsg("[01-投保人 02-被保人]不能为空");
		}
		
		// Length is taken on the trimmed text and counted in Java chars, so a ten-character
		// Chinese value counts as 10 toward the limit of 8 and fails, whatever its byte size.
		String answer_object = StrUtil.trimStr(param.get("answer_object"));
		if (answer_object.length() > 8) {
			ret.setFailMsg("[01-投保人 02-被保人]不能超过[8]位，实际为[" + answer_object.length() + "]位");
		}
			
		if (StrUtil.isNull(param.get("compare_object"))) {
			ret.setFailMsg("[年龄/性别]不能为空");
		}
		
		String compare_object = StrUtil.trimStr(param.get("compare_object"));
		if (compare_object.length() > 8) {
			ret.setFailMsg("[年龄/性别]不能超过[8]位，实际为[" + compare_object.length() + "]位");
		}
			
		if (StrUtil.isNull(param.get("compare_type"))) {
			ret.setFailMsg("[等于=/介于BTW]不能为空");
		}
		
		String compare_type = StrUtil.trimStr(param.get("compare_type"));
		if (compare_type.length() > 8) {
			ret.setFailMsg("[等于=/介于BTW]不能超过[8]位，实际为[" + compare_type.length() + "]位");
		}
		
		// end_value has only a 32-char limit and no empty check, so a rule with a start value and
		// no end value passes.
		String end_value = StrUtil.trimStr(param.get("end_value"));
		if (end_value.length() > 32) {
			ret.setFailMsg("[结束值]不能超过[32]位，实际为[" + end_value.length() + "]位");
		}
			
		if (StrUtil.isNull(param.get("node_no"))) {
			ret.setFailMsg("[系统自动生成的8位uuid]不能为空");
		}
		
		String node_no = StrUtil.trimStr(param.get("node_no"));
		if (node_no.length() > 32) {
			ret.setFailMsg("[系统自动生成的8位uuid]不能超过[32]位，实际为[" + node_no.length() + "]位");
		}
		
		String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
		if (patch_memo.length() > 1024) {
			ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为[" + patch_memo.length() + "]位");
		}
			
		if (StrUtil.isNull(param.get("show_hide"))) {
			ret.setFailMsg("[显示show 隐藏hide]不能为空");
		}
		
		String show_hide = StrUtil.trimStr(param.get("show_hide"));
		if (show_hide.length() > 8) {
			ret.setFailMsg("[显示show 隐藏hide]不能超过[8]位，实际为[" + show_hide.length() + "]位");
		}
			
		if (StrUtil.isNull(param.get("show_no"))) {
			ret.setFailMsg("[修改删除时使用]不能为空");
		}
		
		String show_no = StrUtil.trimStr(param.get("show_no"));
		if (show_no.length() > 32) {
			ret.setFailMsg("[修改删除时使用]不能超过[32]位，实际为[" + show_no.length() + "]位");
		}
			
		if (StrUtil.isNull(param.get("start_value"))) {
			ret.setFailMsg("[开始值]不能为空");
		}
		
		String start_value = StrUtil.trimStr(param.get("start_value"));
		if (start_value.length() > 32) {
			ret.setFailMsg("[开始值]不能超过[32]位，实际为[" + start_value.length() + "]位");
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
		return "tr_exam_paper_qu_show";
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

	/**
	 * Must name the same columns as baseList, in the same order.
	 */
	@Override
	public String getBaseClm4Str() {
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}
}
