/*
 * Describes the sys_tree_menu table to the AbsDao base class: its business column names, its base
 * audit column names, and the column names for serial number, creation and modification date and
 * user, and data flag. checkValue checks a parameter map against required fields, numeric fields
 * and maximum lengths, and reports each breach by calling setFailMsg on the Return it hands back.
 * The two column lists are static and filled once in the static block, so every instance shares
 * them even though the bean has prototype scope.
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

@Scope("prototype")
@Repository(value="Sys_Tree_MenuDao")
public class Sys_Tree_MenuDao extends AbsDao{
	
	
	/**
	 * Business column names. getClmList returns this same list object, so a change made by any
	 * caller is seen by every instance.
	 */
	private static List<String> clmList = new ArrayList<String>();
	
	/**
	 * Base column names, in the same order as the string returned by getBaseClm4Str.
	 */
	private static List<String> baseList = new ArrayList<String>();
	
	/**
	 * Every check runs without stopping at the first failure, so one Return can receive several
	 * setFailMsg calls. Whether those messages add up or replace each other depends on Return. For
	 * example, a map with no menu_name still goes on to have menu_no checked.
	 */
	public Return checkValue(Map<String,Object> param){
		//判断后需要给出的错误信息
		Return ret = new Return();

		if(StrUtil.isNull(param.get("display_order"))){
			ret.setFailMsg("[显示顺序]不能为空");
		}

		// The not-null guard keeps an empty value from also being called non-numeric. An empty
		// display_order gets only the "cannot be empty" message.
		if(!StrUtil.isNull(param.get("display_order"))&&!StrUtil.isNum(param.get("display_order"))){
			ret.setFailMsg("[显示顺序]必须为数字，实际为["+param.get("display_order")+"]");
		}

		if(StrUtil.isNull(param.get("menu_level"))){
			ret.setFailMsg("[菜单级别]不能为空");
		}

		if(!StrUtil.isNull(param.get("menu_level"))&&!StrUtil.isNum(param.get("menu_level"))){
			ret.setFailMsg("[菜单级别]必须为数字，实际为["+param.get("menu_level")+"]");
		}

		if(StrUtil.isNull(param.get("menu_name"))){
			ret.setFailMsg("[菜单名称]不能为空");
		}
		// The length limit applies to the value returned by trimStr. A 513-character result fails
		// and a 512-character one passes.
		String menu_name = StrUtil.trimStr(param.get("menu_name"));
		if(menu_name.length()>512){
			ret.setFailMsg("[菜单名称]不能超过[512]位，实际为["+menu_name.length()+"]位");
		}

		if(StrUtil.isNull(param.get("menu_no"))){
			ret.setFailMsg("[菜单编码]不能为空");
		}
		String menu_no = StrUtil.trimStr(param.get("menu_no"));
		if(menu_no.length()>32){
			ret.setFailMsg("[菜单编码]不能超过[32]位，实际为["+menu_no.length()+"]位");
		}

		if(StrUtil.isNull(param.get("menu_type"))){
			ret.setFailMsg("[node：节点，通过右键的页面新增的内容 menu：菜单，右键时显示]不能为空");
		}
		String menu_type = StrUtil.trimStr(param.get("menu_type"));
		if(menu_type.length()>8){
			ret.setFailMsg("[node：节点，通过右键的页面新增的内容 menu：菜单，右键时显示]不能超过[8]位，实际为["+menu_type.length()+"]位");
		}
		// node_type, patch_memo, request_mapping and use_type have length limits only, so they may
		// be missing or empty.
		String node_type = StrUtil.trimStr(param.get("node_type"));
		if(node_type.length()>8){
			ret.setFailMsg("[基础属性分类(系统生成) 基础属性 扩展属性 规则节点(系统生成) 规则分类节点(系统生成) 规则]不能超过[8]位，实际为["+node_type.length()+"]位");
		}
		String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
		if(patch_memo.length()>1024){
			ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为["+patch_memo.length()+"]位");
		}
		String request_mapping = StrUtil.trimStr(param.get("request_mapping"));
		if(request_mapping.length()>64){
			ret.setFailMsg("[请求地址]不能超过[64]位，实际为["+request_mapping.length()+"]位");
		}

		if(StrUtil.isNull(param.get("up_menu"))){
			ret.setFailMsg("[上级菜单]不能为空");
		}
		String up_menu = StrUtil.trimStr(param.get("up_menu"));
		if(up_menu.length()>32){
			ret.setFailMsg("[上级菜单]不能超过[32]位，实际为["+up_menu.length()+"]位");
		}
		String use_type = StrUtil.trimStr(param.get("use_type"));
		if(use_type.length()>8){
			ret.setFailMsg("[use：使用时；增加属性时只显示使用时配置选项； config：配置时；增加属性时显示使用时、配置时选项； 新增节点时，如果节点未定义使用类型，则默认使用use。 如果定义了，则使用节点对应使用类型]不能超过[8]位，实际为["+use_type.length()+"]位");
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
		return "sys_tree_menu";
	}

	/**
	 * serno through data_flag return column names that match the entries in baseList.
	 */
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
		// Must list the same columns as baseList. Change both together when a base column is added
		// or removed.
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}
	
	static{
		//业务字段
		clmList.add("display_order");
		clmList.add("menu_level");
		clmList.add("menu_name");
		clmList.add("menu_no");
		clmList.add("menu_type");
		clmList.add("node_type");
		clmList.add("patch_memo");
		clmList.add("request_mapping");
		clmList.add("up_menu");
		clmList.add("use_type");
		//基础字段
		baseList.add("serno");
		baseList.add("crt_date");
		baseList.add("mdf_date");
		baseList.add("crt_user");
		baseList.add("mdf_user");
		baseList.add("data_flag");
	}


}
