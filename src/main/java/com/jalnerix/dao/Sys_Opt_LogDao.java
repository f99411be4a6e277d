/*
 * Describes the sys_opt_log table, with its nine business columns and six audit columns. It adds
 * checkValue, which tests the field lengths in a parameter map. As in the other DAOs here, the
 * column lists are static and shared by all prototype instances.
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
 * 【系统】 操作日志 的 Data Access Object Class.
 * <br>
*/
@Repository("Sys_Opt_LogDao")
@Scope("prototype")
public class Sys_Opt_LogDao extends AbsDao {
	/**
	 *  字段名称清单
	*/
	private static List<String> clmList = new ArrayList<>();

	static {

		clmList.add("call_method");
		clmList.add("dept_no");
		clmList.add("func_no");
		clmList.add("log_info");
		clmList.add("log_type");
		clmList.add("menu_no");
		clmList.add("patch_memo");
		clmList.add("phone_code");
		clmList.add("thread_no");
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
		// Every check runs in turn with no early return, so one map can trigger several setFailMsg
		// calls; the caller reads the outcome from the returned Return.
		Return ret = new Return();

		// Values are trimmed before measuring, so surrounding spaces never count toward a limit;
		// lengths are Java char counts.
		String call_method = StrUtil.trimStr(param.get("call_method"));
		if (call_method.length() > 1024) {
			ret.setFailMsg("[调用类]不能超过[1024]位，实际为[" + call_method.length() + "]位");
		}

		
		// For example, a dept_no of 33 characters after trimming fails, and the message shows 33,
		// while 32 characters pass.
		String dept_no = StrUtil.trimStr(param.get("dept_no"));
		if (dept_no.length() > 32) {
			ret.setFailMsg("[部门编码]不能超过[32]位，实际为[" + dept_no.length() + "]位");
		}

		
		String func_no = StrUtil.trimStr(param.get("func_no"));
		if (func_no.length() > 512) {
			ret.setFailMsg("[按钮编号]不能超过[512]位，实际为[" + func_no.length() + "]位");
		}

		
		String log_type = StrUtil.trimStr(param.get("log_type"));
		if (log_type.length() > 32) {
			ret.setFailMsg("[日志类型]不能超过[32]位，实际为[" + log_type.length() + "]位");
		}

		
		String menu_no = StrUtil.trimStr(param.get("menu_no"));
		if (menu_no.length() > 32) {
			ret.setFailMsg("[菜单编号]不能超过[32]位，实际为[" + menu_no.length() + "]位");
		}

		
		String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
		if (patch_memo.length() > 1024) {
			ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为[" + patch_memo.length() + "]位");
		}

		
		// The long label is the field's display text and appears word for word in the failure
		// message.
		String phone_code = StrUtil.trimStr(param.get("phone_code"));
		if (phone_code.length() > 32) {
			ret.setFailMsg("[Android设备号是指IMEI或者MEID，iOS6.0以下设备号是指OpenUDID，6.0及以上是指IFA。如果设备无WIFI模块，直接用设备号标识用户]不能超过[32]位，实际为[" + phone_code.length() + "]位");
		}

		
		// No field here is required; only lengths are tested, and log_info from the column list
		// has no check at all.
		String thread_no = StrUtil.trimStr(param.get("thread_no"));
		if (thread_no.length() > 32) {
			ret.setFailMsg("[线程编号]不能超过[32]位，实际为[" + thread_no.length() + "]位");
		}

		// A Return with no setFailMsg call means every length was within its limit.
		return ret;
	}
	
	
	@Override
	public String getTableName() {return "sys_opt_log";}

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
