/*
 * Describes the dsn_dynamic_describe table to the AbsDao base class: its table name, its column
 * names as constants with matching accessor methods, a list of business columns and a list of
 * audit columns. Both lists are static and are filled once by static blocks at class load.
 * checkValue checks a parameter map against this table's required-field, length and numeric rules
 * and reports any failures through a Return object.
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
 * 动态描述
 */
@Repository("Dsn_Dynamic_DescribeDao")
@Scope("prototype")
public class Dsn_Dynamic_DescribeDao extends AbsDao{
	/**
	 * The constant and the getter give the same value, so code holding an AbsDao reference and
	 * code using the class directly resolve the same table name.
	 */
	public final static String TABLE = "dsn_dynamic_describe"; public String getTableName(){return TABLE;}
	public final static String SERNO = "serno";public String serno(){return SERNO;}
	public final static String CRT_DATE = "crt_date";public String crt_date(){return CRT_DATE;}
	public final static String CRT_USER = "crt_user";public String crt_user(){return CRT_USER;}
	public final static String MDF_DATE = "mdf_date";public String mdf_date(){return MDF_DATE;}
	public final static String MDF_USER = "mdf_user";public String mdf_user(){return MDF_USER;}
	public final static String DATA_FLAG = "data_flag";public String data_flag(){return DATA_FLAG;}
	/**
	 * Static, so one list is shared by every prototype-scoped instance. The static block below
	 * fills it once with eleven business columns and no audit columns.
	 */
	private static List<String> clmList = new ArrayList<String>();
	/**
	 * Holds the six audit columns. It is also static and shared across all instances.
	 */
	private static List<String> baseList = new ArrayList<String>();
	public List<String> getClmList(){return clmList;};
	static{
		clmList.add("attr_uuid");
		clmList.add("biz_type");
		clmList.add("describe_type");
		clmList.add("display_order");
		clmList.add("is_chart");
		clmList.add("patch_memo");
		clmList.add("relate_field");
		clmList.add("relate_fk");
		clmList.add("relate_tab");
		clmList.add("stored_field");
		clmList.add("stored_tab");
	}
	public List<String> getBaseClm(){return baseList;};
	static{
		baseList.add(SERNO);
		baseList.add(CRT_DATE);
		baseList.add(MDF_DATE);
		baseList.add(CRT_USER);
		baseList.add(MDF_USER);
		baseList.add(DATA_FLAG);
	}
	/**
	 * Names the same six columns in the same order as baseList (serno, crt_date, mdf_date,
	 * crt_user, mdf_user, data_flag), separated by a comma and a space. Change both together if a
	 * base column changes.
	 */
	public String getBaseClm4Str(){return SERNO+", "+CRT_DATE+", "+MDF_DATE+", "+CRT_USER+", "+MDF_USER+", "+DATA_FLAG;}
/** 动态描述 check **/
	public Return checkValue(Map<String,Object> param){
		Return ret = new Return();
		// For required fields, the empty check comes first and the length check follows on the
		// trimmed string. Length limits differ by column (8, 32, 128 or 1024).
		if(StrUtil.isNull(param.get("attr_uuid"))){ret.setFailMsg("[系统自动生成的8位UUID]不能为空");}
		String attr_uuid = StrUtil.trimStr(param.get("attr_uuid"));
		if(attr_uuid.length() > 32){ret.setFailMsg("[系统自动生成的8位UUID]不能超过["+32+"]位，实际为["+attr_uuid.length()+"]位");}
		if(StrUtil.isNull(param.get("biz_type"))){ret.setFailMsg("[投(公用，可单独定义) 被(公用，可单独定义) 受(公用，可单独定义) 产品详情sip_products 险种sip_risks]不能为空");}
		String biz_type = StrUtil.trimStr(param.get("biz_type"));
		if(biz_type.length() > 32){ret.setFailMsg("[投(公用，可单独定义) 被(公用，可单独定义) 受(公用，可单独定义) 产品详情sip_products 险种sip_risks]不能超过["+32+"]位，实际为["+biz_type.length()+"]位");}
		if(StrUtil.isNull(param.get("describe_type"))){ret.setFailMsg("[Value Label INPUT 入参 OUTPUT 出参 INSIDE 内部参数]不能为空");}
		String describe_type = StrUtil.trimStr(param.get("describe_type"));
		if(describe_type.length() > 32){ret.setFailMsg("[Value Label INPUT 入参 OUTPUT 出参 INSIDE 内部参数]不能超过["+32+"]位，实际为["+describe_type.length()+"]位");}
		if(StrUtil.isNull(param.get("display_order"))){ret.setFailMsg("[显示顺序]不能为空");}
		// display_order has no length limit; it must only be present and numeric. The numeric test
		// is skipped when the value is empty, so an empty value produces only the message above.
		if(!StrUtil.isNull(param.get("display_order"))&&!StrUtil.isNum(param.get("display_order"))){ret.setFailMsg("[显示顺序]必须为数字，实际为["+param.get("display_order")+"]");}
		// is_chart, patch_memo and relate_field are optional: only their length is checked, so an
		// absent value passes.
		String is_chart = StrUtil.trimStr(param.get("is_chart"));
		if(is_chart.length() > 8){ret.setFailMsg("[Y:是 N:否 出参需要维护，其他不需要维护。]不能超过["+8+"]位，实际为["+is_chart.length()+"]位");}
		String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
		if(patch_memo.length() > 1024){ret.setFailMsg("[10.数补备注]不能超过["+1024+"]位，实际为["+patch_memo.length()+"]位");}
		String relate_field = StrUtil.trimStr(param.get("relate_field"));
		if(relate_field.length() > 32){ret.setFailMsg("[关联字段]不能超过["+32+"]位，实际为["+relate_field.length()+"]位");}
		if(StrUtil.isNull(param.get("relate_fk"))){ret.setFailMsg("[问卷或问题的relate_field]不能为空");}
		String relate_fk = StrUtil.trimStr(param.get("relate_fk"));
		if(relate_fk.length() > 32){ret.setFailMsg("[问卷或问题的relate_field]不能超过["+32+"]位，实际为["+relate_fk.length()+"]位");}
		if(StrUtil.isNull(param.get("relate_tab"))){ret.setFailMsg("[问卷/问题]不能为空");}
		String relate_tab = StrUtil.trimStr(param.get("relate_tab"));
		if(relate_tab.length() > 32){ret.setFailMsg("[问卷/问题]不能超过["+32+"]位，实际为["+relate_tab.length()+"]位");}
		if(StrUtil.isNull(param.get("stored_field"))){ret.setFailMsg("[存储字段]不能为空");}
		String stored_field = StrUtil.trimStr(param.get("stored_field"));
		if(stored_field.length() > 128){ret.setFailMsg("[存储字段]不能超过["+128+"]位，实际为["+stored_field.length()+"]位");}
		if(StrUtil.isNull(param.get("stored_tab"))){ret.setFailMsg("[存储表]不能为空");}
		String stored_tab = StrUtil.trimStr(param.get("stored_tab"));
		if(stored_tab.length() > 128){ret.setFailMsg("[存储表]不能超过["+128+"]位，实际为["+stored_tab.length()+"]位");}
		return ret;
	}
}
