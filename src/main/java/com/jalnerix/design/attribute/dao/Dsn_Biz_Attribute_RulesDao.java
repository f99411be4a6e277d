/*
 * Maps the dsn_biz_attribute_rules table for the AbsDao base in the same way as the option DAO,
 * with static lists of business and audit columns, a fixed table name and fixed audit column
 * names. checkValue validates an incoming field map before it is used. Unlike the option check,
 * almost every field here is required, and patch_memo is the only checked field that may be left
 * empty. Failures are recorded on the returned Return instead of being thrown, so callers must
 * inspect it.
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

/**
 * Dao层:属性规则表
 * dsn_biz_attribute_rules
 */
@Repository("Dsn_Biz_Attribute_RulesDao")
@Scope("prototype")

public class Dsn_Biz_Attribute_RulesDao extends AbsDao {
	/**
	 * Eight business columns, and checkValue checks each one; a column added to this list gets no
	 * validation unless checkValue is extended to match.
	 */
	private static List<String> clmList = new ArrayList<String>();
	static {
		clmList.add("attr_rule_uuid");
		clmList.add("biz_uuid");
		clmList.add("exception_handle");
		clmList.add("patch_memo");
		clmList.add("rule_no");
		clmList.add("rule_type");
		clmList.add("schedule_order");
		clmList.add("trigger_mode");
	}
	
	/**
	 * Shared audit column list, kept in the same order as the string returned by getBaseClm4Str.
	 */
	private static List<String> baseList = new ArrayList<String>();
	static {
		baseList.add("serno");
		baseList.add("crt_date");
		baseList.add("mdf_date");
		baseList.add("crt_user");
		baseList.add("mdf_user");
		baseList.add("data_flag");
	}
	
	/**
	 * The checks are independent and all of them run, so a map missing several required keys
	 * reaches setFailMsg once per missing key. Lengths are measured after trimming: attr_rule_uuid
	 * and rule_no allow 36 characters, biz_uuid, exception_handle, rule_type and trigger_mode
	 * allow 32, and patch_memo allows 1024.
	 */
	public Return checkValue(Map<String, Object> parm){
		Return ret = new Return();

		//[保存的是产品结构表中规则对应的节点编码]
		if(StrUtil.isNull(parm.get("attr_rule_uuid")))
			ret.setFailMsg("[保存的是产品结构表中规则对应的节点编码]不能为空");
		String attr_rule_uuid = StrUtil.trimStr(parm.get("attr_rule_uuid"));
		if( attr_rule_uuid.length() > 36 )
			ret.setFailMsg("[保存的是产品结构表中规则对应的节点编码]不能超过[36]位，实际为["+ attr_rule_uuid.length() +"]位");

		//[系统自动生成8位UUID 2015.12.21：此处可以保存成sip_product_structure表中的节点编码，以方便查询时使用]
		if(StrUtil.isNull(parm.get("biz_uuid")))
			ret.setFailMsg("[系统自动生成8位UUID 2015.12.21：此处可以保存成sip_product_structure表中的节点编码，以方便查询时使用]不能为空");
		String biz_uuid = StrUtil.trimStr(parm.get("biz_uuid"));
		if( biz_uuid.length() > 32 )
			ret.setFailMsg("[系统自动生成8位UUID 2015.12.21：此处可以保存成sip_product_structure表中的节点编码，以方便查询时使用]不能超过[32]位，实际为["+ biz_uuid.length() +"]位");

		//异常处理方式
		if(StrUtil.isNull(parm.get("exception_handle")))
			ret.setFailMsg("[异常处理方式]不能为空");
		String exception_handle = StrUtil.trimStr(parm.get("exception_handle"));
		if( exception_handle.length() > 32 )
			ret.setFailMsg("[异常处理方式]不能超过[32]位，实际为["+ exception_handle.length() +"]位");

		//10.数补备注
		String patch_memo = StrUtil.trimStr(parm.get("patch_memo"));
		if( patch_memo.length() > 1024 )
			ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为["+ patch_memo.length() +"]位");

		//规则编码
		if(StrUtil.isNull(parm.get("rule_no")))
			ret.setFailMsg("[规则编码]不能为空");
		String rule_no = StrUtil.trimStr(parm.get("rule_no"));
		if( rule_no.length() > 36 )
			ret.setFailMsg("[规则编码]不能超过[36]位，实际为["+ rule_no.length() +"]位");

		//[(QZHB)核保规则：选择险种后既执行，判断此险种是否可选，一般用于年龄、性别等内容的判断
		//(HB)核保规则：判断该险种是否可保
		//(HL)红利规则：进入利益显示页面时执行
		//(BF)保费规则：进入利益显示页面时执行
		//(XJJZ)现金规则：进入利益显示页面时执行]
		if(StrUtil.isNull(parm.get("rule_type")))
			ret.setFailMsg("[(QZHB)核保规则：选择险种后既执行，判断此险种是否可选，一般用于年龄、性别等内容的判断 "+
					"(HB)核保规则：判断该险种是否可保 "+
					"(HL)红利规则：进入利益显示页面时执行 "+
					"(BF)保费规则：进入利益显示页面时执行 "+
					"(XJJZ)现金规则：进入利益显示页面时执行]不能为空");
		// The 32-character limit applies to the stored rule_type value, not to the long
		// description used in the message. A code such as XJJZ is only 4 characters long.
		String rule_type = StrUtil.trimStr(parm.get("rule_type"));
		if( rule_type.length() > 32 )
			ret.setFailMsg("[(QZHB)核保规则：选择险种后既执行，判断此险种是否可选，一般用于年龄、性别等内容的判断 "+
							"(HB)核保规则：判断该险种是否可保 "+
							"(HL)红利规则：进入利益显示页面时执行 "+
							"(BF)保费规则：进入利益显示页面时执行 "+
							"(XJJZ)现金规则：进入利益显示页面时执行]不能超过[32]位，实际为["+ rule_type.length() +"]位");

		//执行顺序
		if(StrUtil.isNull(parm.get("schedule_order")))
			ret.setFailMsg("[执行顺序]不能为空");
		// The !isNull guard stops an empty schedule_order from also getting the not-a-number
		// message, so only 不能为空 is reported for it. A non-empty, non-numeric value gets only the
		// second message, and schedule_order has no length check.
		if(!StrUtil.isNull(parm.get("schedule_order")) && StrUtil.isNum(parm.get("schedule_order")) == false)
			ret.setFailMsg("[执行顺序]必须为数字，实际为["+ parm.get("schedule_order") +"]");

		//触发方式
		if(StrUtil.isNull(parm.get("trigger_mode")))
			ret.setFailMsg("[触发方式]不能为空");
		String trigger_mode = StrUtil.trimStr(parm.get("trigger_mode"));
		if( trigger_mode.length() > 32 )
			ret.setFailMsg("[触发方式]不能超过[32]位，实际为["+ trigger_mode.length() +"]位");

		return ret;
	}
	
	@Override
	public List<String> getClmList(){
		// Returns the shared static list itself, not a copy.
		return clmList;
	}
	
	@Override
	public List<String> getBaseClm(){
		return baseList;
	}
	
	@Override
	public String getTableName(){
		return "dsn_biz_attribute_rules";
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
	public String getBaseClm4Str() {
		// Comma-separated form of baseList, with the names in the same order.
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}
}
