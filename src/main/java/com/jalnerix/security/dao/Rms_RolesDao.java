/*
 * Describes the rms_roles table to code built on AbsDao. Its six business columns and six common
 * columns are kept in two static lists. checkValue trims each business value from the submitted
 * map and records any presence, length or date failure on one Return. The table name and the
 * common column names are returned as constants.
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

@Repository("Rms_RolesDao")
@Scope("prototype")
public class Rms_RolesDao extends AbsDao{
	/**
	 * Static, so all prototype-scoped instances share this list. The getter returns the list
	 * object itself, and its six names are exactly the fields that checkValue validates.
	 */
	private static List<String> clmList = new ArrayList<String>();
	/**
	 * The order must match getBaseClm4Str.
	 */
	private static List<String> baseList = new ArrayList<String>();
	static{ //非基本类型字段加入clmList，基本字段加入baseList
		clmList.add("end_date");
		clmList.add("patch_memo");
		clmList.add("role_name");
		clmList.add("role_no");
		clmList.add("role_type");
		clmList.add("start_date");
		baseList.add("serno");
		baseList.add("crt_date");
		baseList.add("mdf_date");
		baseList.add("crt_user");
		baseList.add("mdf_user");
		baseList.add("data_flag");
	}
	
	
	/**
	* 验证提交数据是否合法。
	*@param param 提交的数据
	*/ 
	public Return checkValue(Map<String, Object> param){
		// There are no early returns. Every rule runs, and each failure calls setFailMsg on this
		// single Return.
		Return ret = new Return();
		String end_date = StrUtil.trimStr(param.get("end_date"));
		if(end_date.length() > 32){
			ret.setFailMsg("[结束日期]不能超过[32]位，实际为[" + end_date.length()+ "]位");
		}
		// Only a value that StrUtil.isNull reports as not null has its date format checked, so an
		// absent end date passes.
		if(!StrUtil.isNull(param.get("end_date"))){
			if(!DateUtil.isValidDate(StrUtil.trimStr(param.get("end_date")))){
				ret.setFailMsg("[结束日期]必须为日期类型，实际为[" + param.get("end_date")+ "]");
			}
		}
		String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
		if(patch_memo.length() > 1024){
			ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为[" + patch_memo.length()+ "]位");
		}
		// role_name, role_no and role_type are required. Each gets a presence check and then a
		// trimmed-length check (64, 32 and 8 characters).
		if(StrUtil.isNull(param.get("role_name"))){
			ret.setFailMsg("[角色名称]不能为空");
		}
		String role_name = StrUtil.trimStr(param.get("role_name"));
		if(role_name.length() > 64){
			ret.setFailMsg("[角色名称]不能超过[64]位，实际为[" + role_name.length()+ "]位");
		}
		if(StrUtil.isNull(param.get("role_no"))){
			ret.setFailMsg("[角色编码]不能为空");
		}
		String role_no = StrUtil.trimStr(param.get("role_no"));
		if(role_no.length() > 32){
			ret.setFailMsg("[角色编码]不能超过[32]位，实际为[" + role_no.length()+ "]位");
		}
		if(StrUtil.isNull(param.get("role_type"))){
			ret.setFailMsg("[角色类型]不能为空");
		}
		String role_type = StrUtil.trimStr(param.get("role_type"));
		if(role_type.length() > 8){
			ret.setFailMsg("[角色类型]不能超过[8]位，实际为[" + role_type.length()+ "]位");
		}
		String start_date = StrUtil.trimStr(param.get("start_date"));
		if(start_date.length() > 32){
			ret.setFailMsg("[开始日期]不能超过[32]位，实际为[" + start_date.length()+ "]位");
		}
		// The same rule as end_date: a blank start date is accepted, and a present one must be a
		// valid date after trimming.
		if(!StrUtil.isNull(param.get("start_date"))){
			if(!DateUtil.isValidDate(StrUtil.trimStr(param.get("start_date")))){
				ret.setFailMsg("[开始日期]必须为日期类型，实际为[" + param.get("start_date")+ "]");
			}
		}
		return ret;
	}
	
	/**
	* 非基本类型字段集合数据
	*/ 
	public List<String> getClmList() {
		return clmList;
	}
	/**
	* 基本类型的数据集合
	*/ 
	public List<String> getBaseClm() {
		return baseList;
	}
	/**
	* 返回数据库表名
	*/ 
	public String getTableName() {
		return "rms_roles";
	}
	
	public String serno(){
		return "serno";
	}
	public String crt_date(){
		return "crt_date";
	}
	public String crt_user(){
		return "crt_user";
	}
	public String mdf_date(){
		return "mdf_date";
	}
	public String mdf_user(){
		return "mdf_user";
	}
	public String data_flag(){
		return "data_flag";
	}
	/**
	 * Returns the same six names as baseList, in the same order, as one comma-separated string.
	 */
	public String getBaseClm4Str(){
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}

}
