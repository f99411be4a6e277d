/*
 * Describes the tr_exam_paper_group table to the AbsDao base class: its name, its business columns
 * in clmList, and its common columns in baseList together with the accessor for each one.
 * checkValue validates a parameter map keyed by column name. It applies empty, numeric and
 * trimmed-length rules in turn and never stops early, so several setFailMsg calls can land on the
 * one Return it hands back. The static lists are shared across all prototype instances.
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
 * 各卷层级结构定义表
 */
@Repository("Tr_Exam_Paper_GroupDao")
@Scope("prototype")
public class Tr_Exam_Paper_GroupDao extends AbsDao {
	
	/**
	 * Business columns only; the common columns are kept in baseList. Filled once by the static
	 * block when the class loads.
	 */
	private static List<String> clmList  = new ArrayList();
	static {
		clmList.add("display_order");		// 显示顺序
		clmList.add("group_depict");		// 分组描述
		clmList.add("group_no");		// 分组编码
		clmList.add("group_title");		// 在树上显示的名称
		clmList.add("group_type");		// TITLE:标题 GROUP:分组
		clmList.add("patch_memo");		// 10.数补备注
	}
	public Return checkValue(Map<String, Object> param){	
		Return ret = new Return();
		
		//显示顺序标签 display_order 不为空验证
		if(StrUtil.isNull(param.get("display_order"))){
			ret.setFailMsg("[显示顺序]不能为空");
		}
		//显示顺序 数字验证
		if(!StrUtil.isNull(param.get("display_order"))) {
			if(!StrUtil.isNum(param.get("display_order"))) {
				ret.setFailMsg("[显示顺序]必须为数字，实际为[" + param.get("display_order") + "]");
			}
		}
		//分组描述group_depict 不为空验证
		if(StrUtil.isNull(param.get("group_depict"))){
			ret.setFailMsg("[分组描述]不能为空");
		}
		//分组描述group_depict
		String group_depict = StrUtil.trimStr(param.get("group_depict"));
		if (group_depict.length() > 1024) {
			ret.setFailMsg("[分组描述]不能超过[1024]位，实际为[" + group_depict.length() + "]位");
		}
		//分组编码group_no 不为空验证
		if(StrUtil.isNull(param.get("group_no"))){
			ret.setFailMsg("[分组编码]不能为空");
		}
		//分组编码group_no
		String group_no = StrUtil.trimStr(param.get("group_no"));
		if (group_no.length() > 32) {
			ret.setFailMsg("[分组编码]不能超过[32]位，实际为[" + group_no.length() + "]位");
		}
		//在树上显示的名称group_title 不为空验证
		if(StrUtil.isNull(param.get("group_title"))){
			ret.setFailMsg("[在树上显示的名称]不能为空");
		}
		//在树上显示的名称group_title
		String group_title = StrUtil.trimStr(param.get("group_title"));
		if (group_title.length() > 256) {
			ret.setFailMsg("[在树上显示的名称]不能超过[256]位，实际为[" + group_title.length() + "]位");
		}
		//TITLE:标题 GROUP:分组group_type
		String group_type = StrUtil.trimStr(param.get("group_type"));
		if (group_type.length() > 8) {
			ret.setFailMsg("[TITLE:标题 GROUP:分组]不能超过[8]位，实际为[" + group_type.length() + "]位");
		}
		//10.数补备注patch_memo
		String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
		if (patch_memo.length() > 1024) {
			ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为[" + patch_memo.length() + "]位");
		}
		
		return ret;
	}

	@Override
	public List<String> getClmList() {
		// Hands out the shared static list itself, not a separate list for each instance.
		return clmList;
	}

	@Override
	public List<String> getBaseClm() {
		return baseList;
	}

    @Override
    public String getTableName() {
        return "tr_exam_paper_group";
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
    
    @Override
    public String getBaseClm4Str(){
    	// Matches baseList column for column and in the same order.
    	return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
    }
    
	//公共字段定义
	private static List<String> baseList = new ArrayList();
	static {
		// Runs at class load, before any instance exists, so getBaseClm never sees an empty list
		// despite this declaration coming after the methods.
		baseList.add("serno");
		baseList.add("crt_date");
		baseList.add("mdf_date");		// 修改日期
		baseList.add("crt_user");		// 创建用户
		baseList.add("mdf_user");
		baseList.add("data_flag");
	}
}
