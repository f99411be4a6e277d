/*
 * Describes the rms_resources_data table to code built on AbsDao. Static lists separate the seven
 * business columns from the six common bookkeeping columns. checkValue trims each business value
 * from the submitted map and applies presence, length and date rules to it, recording every
 * failure on a single Return. The table name and the common column names are returned as
 * constants.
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

@Repository("Rms_Resources_DataDao")
@Scope("prototype")
public class Rms_Resources_DataDao extends AbsDao{
	/**
	 * Static and shared by every prototype-scoped instance. getClmList hands out this same list
	 * object, and it matches the seven columns that checkValue checks.
	 */
	private static List<String> clmList = new ArrayList<String>();
	/**
	 * The order must match getBaseClm4Str.
	 */
	private static List<String> baseList = new ArrayList<String>();
	static{ //非基本类型字段加入clmList，基本字段加入baseList
		clmList.add("end_date");
		clmList.add("parent_res_data");
		clmList.add("patch_memo");
		clmList.add("resource_type");
		clmList.add("res_data_name");
		clmList.add("res_data_no");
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
		// Every check runs, even after a failure, and each failure goes to setFailMsg on this one
		// Return.
		Return ret = new Return();
		String end_date = StrUtil.trimStr(param.get("end_date"));
		if(end_date.length() > 32){
			ret.setFailMsg("[结束日期]不能超过[32]位，实际为[" + end_date.length()+ "]位");
		}
		// The date format is tested only when the raw value is not null according to
		// StrUtil.isNull, so an empty end date is allowed.
		if(!StrUtil.isNull(param.get("end_date"))){
			if(!DateUtil.isValidDate(StrUtil.trimStr(param.get("end_date")))){
				ret.setFailMsg("[结束日期]必须为日期类型，实际为[" + param.get("end_date")+ "]");
			}
		}
		// parent_res_data is optional: only its trimmed length is limited, to 32 characters.
		String parent_res_data = StrUtil.trimStr(param.get("parent_res_data"));
		if(parent_res_data.length() > 32){
			ret.setFailMsg("[上级数据权限]不能超过[32]位，实际为[" + parent_res_data.length()+ "]位");
		}
		String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
		if(patch_memo.length() > 1024){
			ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为[" + patch_memo.length()+ "]位");
		}
		// Here resource_type is optional and only length-checked, at 8 characters.
		String resource_type = StrUtil.trimStr(param.get("resource_type"));
		if(resource_type.length() > 8){
			ret.setFailMsg("[类型编码]不能超过[8]位，实际为[" + resource_type.length()+ "]位");
		}
		// res_data_name and res_data_no are the only required fields. Each is checked for presence
		// and then, separately, for trimmed length (64 and 32).
		if(StrUtil.isNull(param.get("res_data_name"))){
			ret.setFailMsg("[数据权限名称]不能为空");
		}
		String res_data_name = StrUtil.trimStr(param.get("res_data_name"));
		if(res_data_name.length() > 64){
			ret.setFailMsg("[数据权限名称]不能超过[64]位，实际为[" + res_data_name.length()+ "]位");
		}
		if(StrUtil.isNull(param.get("res_data_no"))){
			ret.setFailMsg("[如果非手工维护，则对应“资源类型表”中的“mapping_no” 如果是手工维护，则对应“资源数据表”中的“res_data_no”]不能为空");
		}
		String res_data_no = StrUtil.trimStr(param.get("res_data_no"));
		if(res_data_no.length() > 32){
			ret.setFailMsg("[如果非手工维护，则对应“资源类型表”中的“mapping_no” 如果是手工维护，则对应“资源数据表”中的“res_data_no”]不能超过[32]位，实际为[" + res_data_no.length()+ "]位");
		}
		String start_date = StrUtil.trimStr(param.get("start_date"));
		if(start_date.length() > 32){
			ret.setFailMsg("[开始日期]不能超过[32]位，实际为[" + start_date.length()+ "]位");
		}
		// The same rule as end_date: format is checked only when a value is present.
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
		return "rms_resources_data";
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
	 * Returns the six baseList names in list order as one comma-separated string.
	 */
	public String getBaseClm4Str(){
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}

}
