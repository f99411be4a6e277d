/*
 * Describes the tr_insure_exampaper table, which ties an exam_paper_no to a policy_id with a start
 * and an end date, and checks a parameter map before it is saved. The static lists and name
 * methods give the base DAO its business and audit columns. checkValue requires every field except
 * patch_memo, tests both dates with DateUtil and reports failures on the returned Return. Spring
 * prototype scope gives each lookup a new instance over the shared static lists.
 */
package com.jalnerix.disclose.dao;

import com.jalnerix.dao.AbsDao;
import com.jalnerix.msg.Return;
import com.jalnerix.util.date.DateUtil;
import com.jalnerix.util.string.StrUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Repository;

/**
 * 数字化问卷 .
 * Tr_Insure_Exampaper Dao
 */
@Repository("Tr_Insure_ExampaperDao")
@Scope("prototype")
public class Tr_Insure_ExampaperDao extends AbsDao {
	
	private static List<String> clmList = new ArrayList<String>();
	
	private static List<String> baseList = new ArrayList<String>();
	
	static {
		clmList.add("end_date");
		clmList.add("exam_paper_no");
		clmList.add("patch_memo");
		clmList.add("policy_id");
		clmList.add("start_date");
		
		baseList.add("serno");
		baseList.add("crt_date");
		baseList.add("mdf_date");
		baseList.add("crt_user");
		baseList.add("mdf_user");
		baseList.add("data_flag");
	}
	
	public Return checkValue(Map<String, Object> param) {
		Return ret = new Return();
		
		// Both dates are required and must be valid dates; nothing compares start_date with
		// end_date, so an end before the start passes.
		if (StrUtil.isNull(param.get("end_date"))) {
			ret.setFailMsg("[结束日期]不能为空");
		}
				
		// The date test sees the trimmed text while the message prints the raw value, so any
		// surrounding spaces show up in the message.
		if (!StrUtil.isNull(param.get("end_date"))
			&& !DateUtil.isValidDate(StrUtil.trimStr(param.get("end_date")))) {
			ret.setFailMsg("[结束日期]必须为日期类型，实际为[" + param.get("end_date") + "]");
		}
			
		if (StrUtil.isNull(param.get("exam_paper_no"))) {
			ret.setFailMsg("[系统自动生成]不能为空");
		}
		
		String exam_paper_no = StrUtil.trimStr(param.get("exam_paper_no"));
		if (exam_paper_no.length() > 32) {
			ret.setFailMsg("[系统自动生成]不能超过[32]位，实际为[" + exam_paper_no.length() + "]位");
		}
			
		String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
		if (patch_memo.length() > 1024) {
			ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为[" + patch_memo.length() + "]位");
		}
			
		// policy_id is required and limited to 32 chars after trimming.
		if (StrUtil.isNull(param.get("policy_id"))) {
			ret.setFailMsg("[其他系统用的时候把这个字段删除。]不能为空");
		}
		
		String policy_id = StrUtil.trimStr(param.get("policy_id"));
		if (policy_id.length() > 32) {
			ret.setFailMsg("[其他系统用的时候把这个字段删除。]不能超过[32]位，实际为[" + policy_id.length() + "]位");
		}
			
		if (StrUtil.isNull(param.get("start_date"))) {
			ret.setFailMsg("[开始日期]不能为空");
		}
				
		if (!StrUtil.isNull(param.get("start_date"))
			&& !DateUtil.isValidDate(StrUtil.trimStr(param.get("start_date")))) {
			ret.setFailMsg("[开始日期]必须为日期类型，实际为[" + param.get("start_date") + "]");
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
		return "tr_insure_exampaper";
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
