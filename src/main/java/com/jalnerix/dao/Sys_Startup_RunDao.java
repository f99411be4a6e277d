/*
 * Describes the sys_startup_run table with five business columns and six audit columns. It adds
 * checkValue, which checks required fields and maximum lengths in a parameter map. The column
 * lists are static and shared by all prototype instances.
 */
package com.jalnerix.dao;

import com.jalnerix.msg.Return;
import com.jalnerix.util.string.StrUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Repository;

/**
 * 【系统】 启动类 的 Data Access Object Class.
 * <br>
*/
@Repository("Sys_Startup_RunDao")
@Scope("prototype")
public class Sys_Startup_RunDao extends AbsDao {

	/**
	 *  字段名称清单
	*/
	private static List<String> clmList = new ArrayList<>();

	static {

		clmList.add("class_memo");
		clmList.add("class_name");
		clmList.add("patch_memo");
		clmList.add("startup_no");
		clmList.add("display_order");
	}


	/**
	 *  基准字段.
	*/
	private static List<String> baseList = new ArrayList<>();

	static {

		baseList.add("serno");
		baseList.add("crt_date");
		baseList.add("mdf_date");
		baseList.add("crt_user");
		baseList.add("mdf_user");
		baseList.add("data_flag");
	}

	/**
	 *  取得字段清单.
	 * @return 字段清单
	*/
	@Override
	public List<String> getClmList() {
		return clmList;
	}

	/**
	 *  取得基准字段清单.
	 * @return 字段清单
	*/
	@Override
	public List<String> getBaseClm() {
		return baseList;
	}
	

	/**
	 *  特有校验.
	 * @param param  字段参数
	 * @return 校验结果
	*/
	public Return checkValue(Map<String, Object> param) {
		// Every check runs, with no early return, so one map can produce several failure messages
		// through setFailMsg.
		Return ret = new Return();
		// The required-field checks look at the raw value before trimming, while the length checks
		// below use the trimmed value.
		if(StrUtil.isNull(param.get("class_memo"))) {
			ret.setFailMsg("[类说明]不能为空");
		}

		String class_memo = StrUtil.trimStr(param.get("class_memo"));
		if (class_memo.length() > 256) {
			ret.setFailMsg("[类说明]不能超过[256]位，实际为[" + class_memo.length() + "]位");
		}

		
		// The class-name label says it must match the Spring class name, but only presence and a
		// 256-character limit are checked here.
		if(StrUtil.isNull(param.get("class_name"))) {
			ret.setFailMsg("[需要与spring对应的类名一致]不能为空");
		}

		String class_name = StrUtil.trimStr(param.get("class_name"));
		if (class_name.length() > 256) {
			ret.setFailMsg("[需要与spring对应的类名一致]不能超过[256]位，实际为[" + class_name.length() + "]位");
		}

		
		// patch_memo is optional; only its limit of 1024 characters is checked.
		String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
		if (patch_memo.length() > 1024) {
			ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为[" + patch_memo.length() + "]位");
		}

		
		if(StrUtil.isNull(param.get("startup_no"))) {
			ret.setFailMsg("[启动编码]不能为空");
		}

		// For example, a startup_no of 40 characters passes the presence check but fails this one,
		// reporting 40.
		String startup_no = StrUtil.trimStr(param.get("startup_no"));
		if (startup_no.length() > 32) {
			ret.setFailMsg("[启动编码]不能超过[32]位，实际为[" + startup_no.length() + "]位");
		}

		// display_order, though it is in the column list, is neither required nor length-checked.
		return ret;
	}


	@Override
	public String getTableName() {return "sys_startup_run";}

	@Override
	public String serno() {	return "serno";	}

	@Override
	public String crt_date() {	return "crt_date";	}

	@Override
	public String crt_user() {	return "crt_user"; }

	@Override
	public String mdf_date() {	return "mdf_date";	}

	@Override
	public String mdf_user() {	return "mdf_user"; }

	@Override
	public String data_flag() {	return "data_flag"; }

	@Override
	public String getBaseClm4Str() { return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag"; }


}
