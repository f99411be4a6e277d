/*
 * Validates a parameter map for the rms_menu table and gives AbsDao the table's column lists,
 * table name and audit column names. Static lists filled at class load hold nine table columns and
 * six audit columns, shared by all prototype instances. checkValue checks each field in order
 * against one Return and keeps going after a failure. Seven fields are required here; menu_url and
 * patch_memo are the only optional ones.
 */
package com.jalnerix.security.dao;

import com.jalnerix.dao.AbsDao;
import com.jalnerix.msg.Return;
import com.jalnerix.util.string.StrUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Repository;

/**
 *数据库操作对象：菜单基础操作
 */
@Repository("Rms_MenuDao")
@Scope("prototype")
public class Rms_MenuDao extends AbsDao {

	private static List<String> clmList = new ArrayList<String>();
	
	private static List<String> baseList = new ArrayList<String>();
	
	static {
	    clmList.add("menu_name");
	    clmList.add("menu_no");
	    clmList.add("menu_order");
	    clmList.add("menu_seq");
	    clmList.add("menu_status");
	    clmList.add("menu_type");
	    clmList.add("menu_url");
	    clmList.add("patch_memo");
	    clmList.add("up_menu");
	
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
		/** 菜单名称: str */
		if(StrUtil.isNull(param.get("menu_name"))){
			ret.setFailMsg("[菜单名称]不能为空");
		}
		String menu_name = StrUtil.trimStr(param.get("menu_name"));
		if(menu_name.length() > 64 ){
			ret.setFailMsg("[菜单名称]不能超过[64]位，实际为["+ menu_name.length() +"]位");
		}
		/** 菜单编号: str */
		if(StrUtil.isNull(param.get("menu_no"))){
			ret.setFailMsg("[菜单编号]不能为空");
		}
		String menu_no = StrUtil.trimStr(param.get("menu_no"));
		if(menu_no.length() > 64 ){
			ret.setFailMsg("[菜单编号]不能超过[64]位，实际为["+ menu_no.length() +"]位");
		}
		/** 菜单排序: dci */
		if(StrUtil.isNull(param.get("menu_order"))){
			ret.setFailMsg("[菜单排序]不能为空");
		}
		// Because of the isNull guard, an empty menu_order records only the empty message, not a
		// second non-number one.
		if( !StrUtil.isNull(param.get("menu_order")) ){
			if(!StrUtil.isNum(param.get("menu_order"))){
				ret.setFailMsg("[菜单排序]必须为数字，实际为["+ param.get("menu_order") +"]");
			}
		}
		/** 菜单序列: str */
		if(StrUtil.isNull(param.get("menu_seq"))){
			ret.setFailMsg("[菜单序列]不能为空");
		}
		String menu_seq = StrUtil.trimStr(param.get("menu_seq"));
		// menu_seq allows up to 256 characters, the longest limit here apart from patch_memo's
		// 1024.
		if(menu_seq.length() > 256 ){
			ret.setFailMsg("[菜单序列]不能超过[256]位，实际为["+ menu_seq.length() +"]位");
		}
		/** 菜单状态: str */
		if(StrUtil.isNull(param.get("menu_status"))){
			ret.setFailMsg("[菜单状态]不能为空");
		}
		String menu_status = StrUtil.trimStr(param.get("menu_status"));
		// Status and type are capped at 8 characters; a 9-character menu_type yields "实际为[9]位".
		if(menu_status.length() > 8 ){
			ret.setFailMsg("[菜单状态]不能超过[8]位，实际为["+ menu_status.length() +"]位");
		}
		/** 菜单类型: str */
		if(StrUtil.isNull(param.get("menu_type"))){
			ret.setFailMsg("[菜单类型]不能为空");
		}
		String menu_type = StrUtil.trimStr(param.get("menu_type"));
		if(menu_type.length() > 8 ){
			ret.setFailMsg("[菜单类型]不能超过[8]位，实际为["+ menu_type.length() +"]位");
		}
		/** 菜单事件: str */
		String menu_url = StrUtil.trimStr(param.get("menu_url"));
		if(menu_url.length() > 64 ){
			ret.setFailMsg("[菜单事件]不能超过[64]位，实际为["+ menu_url.length() +"]位");
		}
		/** 10.数补备注: str */
		String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
		if(patch_memo.length() > 1024 ){
			ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为["+ patch_memo.length() +"]位");
		}
		/** 上级菜单: str */
		if(StrUtil.isNull(param.get("up_menu"))){
			ret.setFailMsg("[上级菜单]不能为空");
		}
		String up_menu = StrUtil.trimStr(param.get("up_menu"));
		if(up_menu.length() > 64 ){
			ret.setFailMsg("[上级菜单]不能超过[64]位，实际为["+ up_menu.length() +"]位");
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
	
	/**
	 * AbsDao uses this name; the column lists above must match this table.
	 */
	@Override
	public String getTableName() {
		return "rms_menu";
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
	 * Same six names, in the same order, as baseList.
	 */
	@Override
	public String getBaseClm4Str() {
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}
	
	
}
