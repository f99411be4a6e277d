/*
 * Describes the tr_exam_paper_qu_setting table to the AbsDao base class. It gives the table name,
 * the business columns in clmList and the common columns in baseList, with a name method for each
 * common column. checkValue takes a parameter map keyed by column name and tests each field in the
 * order of clmList: a required field gets an empty check and then a trimmed-length check, while an
 * optional field gets only the length check. Every failure calls setFailMsg on one Return, and the
 * method checks every field before returning that Return. Both lists are static and shared by all
 * prototype instances.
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

@Repository("Tr_Exam_Paper_Qu_SettingDao")
@Scope("prototype")
public class Tr_Exam_Paper_Qu_SettingDao extends AbsDao {
	
	/**
	 * Business columns only, without the common columns in baseList. The static block below fills
	 * the list once when the class is loaded.
	 */
	private static List<String> clmList  = new ArrayList();
	static {
		clmList.add("is_repeat");		// 允许重复录入
		clmList.add("node_no");		// 系统自动生成的8位uuid
		clmList.add("option_no");		// 系统自动生成，关联外键使用
		clmList.add("patch_memo");		// 10.数补备注
		clmList.add("relate_field");		// 关联字段
		clmList.add("relate_fk");		// 问卷或问题的relate_field
		clmList.add("relate_tab");		// 问卷/问题
		clmList.add("setting_no");		// 设置编码
		clmList.add("show_hide");		// 显示show 隐藏hide
	}
	public Return checkValue(Map<String, Object> param){	
		Return ret = new Return();
		
		//允许重复录入is_repeat
		String is_repeat = StrUtil.trimStr(param.get("is_repeat"));
		// is_repeat has no empty check, so it may be omitted; any value of up to 8 trimmed
		// characters is accepted.
		if (is_repeat.length() > 8) {
			ret.setFailMsg("[允许重复录入]不能超过[8]位，实际为[" + is_repeat.length() + "]位");
		}
		//系统自动生成的8位uuidnode_no 不为空验证
		if(StrUtil.isNull(param.get("node_no"))){
			ret.setFailMsg("[系统自动生成的8位uuid]不能为空");
		}
		//系统自动生成的8位uuidnode_no
		String node_no = StrUtil.trimStr(param.get("node_no"));
		// node_no must be present, and its trimmed value may run to 32 characters.
		if (node_no.length() > 32) {
			ret.setFailMsg("[系统自动生成的8位uuid]不能超过[32]位，实际为[" + node_no.length() + "]位");
		}
		//系统自动生成，关联外键使用option_no 不为空验证
		if(StrUtil.isNull(param.get("option_no"))){
			ret.setFailMsg("[系统自动生成，关联外键使用]不能为空");
		}
		//系统自动生成，关联外键使用option_no
		String option_no = StrUtil.trimStr(param.get("option_no"));
		if (option_no.length() > 32) {
			ret.setFailMsg("[系统自动生成，关联外键使用]不能超过[32]位，实际为[" + option_no.length() + "]位");
		}
		//10.数补备注patch_memo
		String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
		// patch_memo is optional; only its trimmed length is limited, to 1024.
		if (patch_memo.length() > 1024) {
			ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为[" + patch_memo.length() + "]位");
		}
		//关联字段relate_field 不为空验证
		if(StrUtil.isNull(param.get("relate_field"))){
			ret.setFailMsg("[关联字段]不能为空");
		}
		//关联字段relate_field
		String relate_field = StrUtil.trimStr(param.get("relate_field"));
		// relate_field, relate_fk and relate_tab are each required and capped at 32 characters;
		// their values are not checked against one another.
		if (relate_field.length() > 32) {
			ret.setFailMsg("[关联字段]不能超过[32]位，实际为[" + relate_field.length() + "]位");
		}
		//问卷或问题的relate_fieldrelate_fk 不为空验证
		if(StrUtil.isNull(param.get("relate_fk"))){
			ret.setFailMsg("[问卷或问题的relate_field]不能为空");
		}
		//问卷或问题的relate_fieldrelate_fk
		String relate_fk = StrUtil.trimStr(param.get("relate_fk"));
		if (relate_fk.length() > 32) {
			ret.setFailMsg("[问卷或问题的relate_field]不能超过[32]位，实际为[" + relate_fk.length() + "]位");
		}
		//问卷/问题relate_tab 不为空验证
		if(StrUtil.isNull(param.get("relate_tab"))){
			ret.setFailMsg("[问卷/问题]不能为空");
		}
		//问卷/问题relate_tab
		String relate_tab = StrUtil.trimStr(param.get("relate_tab"));
		if (relate_tab.length() > 32) {
			ret.setFailMsg("[问卷/问题]不能超过[32]位，实际为[" + relate_tab.length() + "]位");
		}
		//设置编码setting_no 不为空验证
		if(StrUtil.isNull(param.get("setting_no"))){
			ret.setFailMsg("[设置编码]不能为空");
		}
		//设置编码setting_no
		String setting_no = StrUtil.trimStr(param.get("setting_no"));
		if (setting_no.length() > 32) {
			ret.setFailMsg("[设置编码]不能超过[32]位，实际为[" + setting_no.length() + "]位");
		}
		//显示show 隐藏hide show_hide 不为空验证
		if(StrUtil.isNull(param.get("show_hide"))){
			ret.setFailMsg("[显示show 隐藏hide]不能为空");
		}
		//显示show 隐藏hide show_hide
		String show_hide = StrUtil.trimStr(param.get("show_hide"));
		// Only the length is checked, so any value of up to 8 characters passes, not just show or
		// hide.
		if (show_hide.length() > 8) {
			ret.setFailMsg("[显示show 隐藏hide]不能超过[8]位，实际为[" + show_hide.length() + "]位");
		}
		
		// Callers must inspect this Return, because invalid input never throws here.
		return ret;
	}

	@Override
	public List<String> getClmList() {
		// Returns the static list directly, so a change made through it affects every instance.
		return clmList;
	}

	@Override
	public List<String> getBaseClm() {
		return baseList;
	}

    @Override
    public String getTableName() {
        return "tr_exam_paper_qu_setting";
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
    	// Lists baseList's columns in the same order as one comma-separated string.
    	return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
    }
    
	//公共字段定义
	private static List<String> baseList = new ArrayList();
	static {
		// Static initializers run in textual order at class load, so this list is ready before any
		// method can return it.
		baseList.add("serno");
		baseList.add("crt_date");
		baseList.add("mdf_date");		// 修改日期
		baseList.add("crt_user");		// 创建用户
		baseList.add("mdf_user");
		baseList.add("data_flag");
	}
}
