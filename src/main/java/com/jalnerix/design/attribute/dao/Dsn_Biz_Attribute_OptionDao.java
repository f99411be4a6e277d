/*
 * Describes the dsn_biz_attribute_option table to the AbsDao base. Two static lists name its
 * business and audit columns, and the string-returning overrides give the table name and each
 * audit column name. checkValue validates an incoming field map against emptiness, length and
 * numeric rules, and reports problems on the Return it builds instead of throwing, so callers must
 * inspect that Return.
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
 * Dao层:选项值表
 * dsn_biz_attribute_option
 */
@Repository("Dsn_Biz_Attribute_OptionDao")
@Scope("prototype")

public class Dsn_Biz_Attribute_OptionDao extends AbsDao {

	/**
	 * Business columns of the table, filled once in a static block and shared by every prototype
	 * instance because the field is static.
	 */
	private static List<String> clmList = new ArrayList<String>();
	static {
		clmList.add("biz_uuid");
		clmList.add("is_mapping");
		clmList.add("option_name");
		clmList.add("option_no");
		clmList.add("option_order");
		clmList.add("option_value");
		clmList.add("relate_fk");
		clmList.add("patch_memo");
	}
	
	/**
	 * Audit columns, in the same order as the text returned by getBaseClm4Str, so a change to one
	 * should be mirrored in the other.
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
	 * Every check runs in turn with no early return, so a single call can reach setFailMsg several
	 * times. Lengths are measured after StrUtil.trimStr, so an option_name of 130 characters once
	 * trimmed produces the message ending 实际为[130]位. relate_fk is in clmList but has no check
	 * here, and is_mapping gets only a length check.
	 */
	public Return checkValue(Map<String, Object> parm){
		Return ret = new Return();

		//[系统自动生成8位UUID 2015.12.21：此处可以保存成sip_product_structure表中的节点编码，以方便查询时使用]
		if(StrUtil.isNull(parm.get("biz_uuid")))
			ret.setFailMsg("[系统自动生成8位UUID 2015.12.21：此处可以保存成sip_product_structure表中的节点编码，以方便查询时使用]不能为空");
		String biz_uuid = StrUtil.trimStr(parm.get("biz_uuid"));
		if( biz_uuid.length() > 32 )
			ret.setFailMsg("[系统自动生成8位UUID 2015.12.21：此处可以保存成sip_product_structure表中的节点编码，以方便查询时使用]不能超过[32]位，实际为["+ biz_uuid.length() +"]位");

		String is_mapping = StrUtil.trimStr(parm.get("is_mapping"));
		if( is_mapping.length() > 4 )
			ret.setFailMsg("[Y：上级改变，同时自己改变 N：上级改变，自己不改变 涉及meta_no和产品因子参数表中的内容改变。 默认为N，目前未实现此功能]不能超过[4]位，实际为["+ is_mapping.length() +"]位");

		//选项名称
		String option_name = StrUtil.trimStr(parm.get("option_name"));
		if( option_name.length() > 128 )
			ret.setFailMsg("[选项名称]不能超过[128]位，实际为["+ option_name.length() +"]位");

		//系统自动生成，关联外键使用
		if(StrUtil.isNull(parm.get("option_no")))
			ret.setFailMsg("[系统自动生成，关联外键使用]不能为空");
		String option_no = StrUtil.trimStr(parm.get("option_no"));
		if( option_no.length() > 32 )
			ret.setFailMsg("[系统自动生成，关联外键使用]不能超过[32]位，实际为["+ option_no.length() +"]位");

		//排序
		if(!StrUtil.isNull(parm.get("option_order")) && StrUtil.isNum(parm.get("option_order")) == false)
			ret.setFailMsg("[排序]必须为数字，实际为["+ parm.get("option_order") +"]");

		//选项值
		String option_value = StrUtil.trimStr(parm.get("option_value"));
		if( option_value.length() > 128 )
			ret.setFailMsg("[选项值]不能超过[128]位，实际为["+ option_value.length() +"]位");

		//10.数补备注
		String patch_memo = StrUtil.trimStr(parm.get("patch_memo"));
		if( patch_memo.length() > 1024 )
			ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为["+ patch_memo.length() +"]位");

		return ret;
	}
	
	@Override
	public List<String> getClmList(){
		// Returns the static list itself rather than a copy, so any change a caller makes is seen
		// by every instance.
		return clmList;
	}
	
	@Override
	public List<String> getBaseClm(){
		return baseList;
	}
	
	@Override
	public String getTableName(){
		return "dsn_biz_attribute_option";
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
		// The same six names as baseList, in the same order, joined into one comma-separated
		// column string.
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}
}
