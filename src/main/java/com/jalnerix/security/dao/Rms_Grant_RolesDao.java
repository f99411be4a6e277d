/*
 * Validates a parameter map for the rms_grant_roles table and supplies that table's column names
 * to AbsDao. Two static lists, filled once when the class loads, hold the table's own columns and
 * six shared audit columns. The getters hand out these lists, the table name and each audit column
 * name. checkValue runs every field check in turn and records each failure on one Return rather
 * than stopping at the first.
 */
package com.jalnerix.security.dao;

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
 *数据库操作对象：角色用户表
 */
@Repository("Rms_Grant_RolesDao")
@Scope("prototype")
public class Rms_Grant_RolesDao extends AbsDao {

	/**
	 * Static, so every prototype instance hands out this same list object; a caller that changes
	 * it changes it for all instances.
	 */
	private static List<String> clmList = new ArrayList<String>();
	
	/**
	 * Same six names, in the same order, as the string from getBaseClm4Str; edit both together.
	 */
	private static List<String> baseList = new ArrayList<String>();
	
	static {
	    clmList.add("pk_uuid");
	    clmList.add("end_date");
	    clmList.add("patch_memo");
	    clmList.add("role_no");
	    clmList.add("start_date");
	    clmList.add("user_no");
	
	    baseList.add("serno");
	    baseList.add("crt_date");
	    baseList.add("mdf_date");
	    baseList.add("crt_user");
	    baseList.add("mdf_user");
	    baseList.add("data_flag");
	}

	/**
	 *字段校验
	 */
	public Return checkValue(Map<String,Object> param){
		Return ret = new Return();
		/** 用户主键: str */
		String pk_uuid = StrUtil.trimStr(param.get("pk_uuid"));
		// Length is measured on the StrUtil.trimStr result, so a 33-character key yields
		// "实际为[33]位".
		if(pk_uuid.length() > 32 ){
			ret.setFailMsg("[用户主键]不能超过[32]位，实际为["+ pk_uuid.length() +"]位");
		}
		/** 结束日期: dat */
		String end_date = StrUtil.trimStr(param.get("end_date"));
		if(end_date.length() > 32 ){
			ret.setFailMsg("[结束日期]不能超过[32]位，实际为["+ end_date.length() +"]位");
		}
		// The isNull guard lets an absent or empty end_date pass; only a supplied value must be a
		// valid date, and it can also fail the 32 length check above.
		if( !StrUtil.isNull(param.get("end_date")) ){
			if(!DateUtil.isValidDate(StrUtil.trimStr(param.get("end_date")))){
				ret.setFailMsg("[结束日期]必须为日期类型，实际为["+ param.get("end_date") +"]");
			}
		}
		/** 10.数补备注: str */
		String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
		if(patch_memo.length() > 1024 ){
			ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为["+ patch_memo.length() +"]位");
		}
		/** 角色编码: str */
		if(StrUtil.isNull(param.get("role_no"))){
			ret.setFailMsg("[角色编码]不能为空");
		}
		String role_no = StrUtil.trimStr(param.get("role_no"));
		if(role_no.length() > 32 ){
			ret.setFailMsg("[角色编码]不能超过[32]位，实际为["+ role_no.length() +"]位");
		}
		/** 开始日期: dat */
		String start_date = StrUtil.trimStr(param.get("start_date"));
		if(start_date.length() > 32 ){
			ret.setFailMsg("[开始日期]不能超过[32]位，实际为["+ start_date.length() +"]位");
		}
		if( !StrUtil.isNull(param.get("start_date")) ){
			if(!DateUtil.isValidDate(StrUtil.trimStr(param.get("start_date")))){
				ret.setFailMsg("[开始日期]必须为日期类型，实际为["+ param.get("start_date") +"]");
			}
		}
		/** 登录帐号: str */
		if(StrUtil.isNull(param.get("user_no"))){
			ret.setFailMsg("[登录帐号]不能为空");
		}
		String user_no = StrUtil.trimStr(param.get("user_no"));
		if(user_no.length() > 32 ){
			ret.setFailMsg("[登录帐号]不能超过[32]位，实际为["+ user_no.length() +"]位");
		}
		return ret;
	}

	/**
	 * Returns the shared static list itself.
	 */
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
		return "rms_grant_roles";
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
	 * Must list the same columns as baseList, in the same order.
	 */
	@Override
	public String getBaseClm4Str() {
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}
	
	
}
