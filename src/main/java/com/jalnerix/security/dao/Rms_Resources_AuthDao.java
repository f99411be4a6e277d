/*
 * Describes the rms_resources_auth table to code built on AbsDao. Two static lists split its
 * column names: clmList holds the business columns and baseList holds the common bookkeeping
 * columns. checkValue reads each business column from a submitted map, trims it, and checks
 * whether it is present, how long it is and, for the two dates, whether it is a valid date. Every
 * failure is recorded on one Return object. The table name and the common column names are
 * returned as fixed strings.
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

@Repository("Rms_Resources_AuthDao")
@Scope("prototype")
public class Rms_Resources_AuthDao extends AbsDao{
	/**
	 * Static, so every prototype-scoped instance shares this one list. getClmList returns the list
	 * itself rather than a copy, so any change a caller makes is seen by all instances. It holds
	 * exactly the eleven columns that checkValue validates.
	 */
	private static List<String> clmList = new ArrayList<String>();
	/**
	 * Common columns, listed in the same order as the string from getBaseClm4Str. Keep the two in
	 * step when either one changes.
	 */
	private static List<String> baseList = new ArrayList<String>();
	static{ //非基本类型字段加入clmList，基本字段加入baseList
		clmList.add("data_auth_child");
		clmList.add("end_date");
		clmList.add("is_display");
		clmList.add("is_half_check");
		clmList.add("patch_memo");
		clmList.add("relate_field");
		clmList.add("relate_fk");
		clmList.add("relate_tab");
		clmList.add("resource_type");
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
		// No check returns early. Every rule runs, each failure calls setFailMsg on this one
		// Return, and the Return is handed back whether or not anything failed.
		Return ret = new Return();
		String data_auth_child = StrUtil.trimStr(param.get("data_auth_child"));
		if(data_auth_child.length() > 8){
			ret.setFailMsg("[子节点权限是否自动增加。 true：子节点增加，则自动增加下级权限 false：子节点增加，需要分配后才增加下级权限]不能超过[8]位，实际为[" + data_auth_child.length()+ "]位");
		}
		String end_date = StrUtil.trimStr(param.get("end_date"));
		if(end_date.length() > 32){
			ret.setFailMsg("[结束日期]不能超过[32]位，实际为[" + end_date.length()+ "]位");
		}
		// The date format is checked only when StrUtil.isNull reports the raw value as not null,
		// so an absent end date passes. A present one is trimmed first and must also meet the
		// 32-character limit above.
		if(!StrUtil.isNull(param.get("end_date"))){
			if(!DateUtil.isValidDate(StrUtil.trimStr(param.get("end_date")))){
				ret.setFailMsg("[结束日期]必须为日期类型，实际为[" + param.get("end_date")+ "]");
			}
		}
		// Required fields (is_display, relate_field, relate_fk, relate_tab, resource_type,
		// res_data_no) get a presence check followed by a separate length check on the trimmed
		// value. Both checks run for every field.
		if(StrUtil.isNull(param.get("is_display"))){
			ret.setFailMsg("[在显示树型结构时是否显示。]不能为空");
		}
		String is_display = StrUtil.trimStr(param.get("is_display"));
		if(is_display.length() > 8){
			ret.setFailMsg("[在显示树型结构时是否显示。]不能超过[8]位，实际为[" + is_display.length()+ "]位");
		}
		String is_half_check = StrUtil.trimStr(param.get("is_half_check"));
		if(is_half_check.length() > 8){
			ret.setFailMsg("[是否半勾]不能超过[8]位，实际为[" + is_half_check.length()+ "]位");
		}
		String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
		// The limit applies to the trimmed text. For example, a 1025-character memo fails and the
		// message reports 1025.
		if(patch_memo.length() > 1024){
			ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为[" + patch_memo.length()+ "]位");
		}
		if(StrUtil.isNull(param.get("relate_field"))){
			ret.setFailMsg("[关联字段]不能为空");
		}
		String relate_field = StrUtil.trimStr(param.get("relate_field"));
		if(relate_field.length() > 32){
			ret.setFailMsg("[关联字段]不能超过[32]位，实际为[" + relate_field.length()+ "]位");
		}
		if(StrUtil.isNull(param.get("relate_fk"))){
			ret.setFailMsg("[关联表里的serno]不能为空");
		}
		String relate_fk = StrUtil.trimStr(param.get("relate_fk"));
		if(relate_fk.length() > 32){
			ret.setFailMsg("[关联表里的serno]不能超过[32]位，实际为[" + relate_fk.length()+ "]位");
		}
		if(StrUtil.isNull(param.get("relate_tab"))){
			ret.setFailMsg("[不同的表，表示不同的业务类型。]不能为空");
		}
		String relate_tab = StrUtil.trimStr(param.get("relate_tab"));
		// relate_tab allows up to 64 characters, wider than the 32 used for relate_field and
		// relate_fk.
		if(relate_tab.length() > 64){
			ret.setFailMsg("[不同的表，表示不同的业务类型。]不能超过[64]位，实际为[" + relate_tab.length()+ "]位");
		}
		if(StrUtil.isNull(param.get("resource_type"))){
			ret.setFailMsg("[类型编码]不能为空");
		}
		String resource_type = StrUtil.trimStr(param.get("resource_type"));
		if(resource_type.length() > 8){
			ret.setFailMsg("[类型编码]不能超过[8]位，实际为[" + resource_type.length()+ "]位");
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
		if(!StrUtil.isNull(param.get("start_date"))){
			// The same format rule as end_date: an absent start date passes, and a present one
			// must pass DateUtil.isValidDate after trimming.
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
		// The table name is fixed here, while the column names come from the two static lists.
		return "rms_resources_auth";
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
	 * Returns the same six names as baseList, in the same order, joined into one comma-separated
	 * string.
	 */
	public String getBaseClm4Str(){
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}

}
