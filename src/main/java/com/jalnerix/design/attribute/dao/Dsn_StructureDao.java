/*
 * Describes the dsn_structure table to the AbsDao base class: its table name, its column-name
 * constants and accessors, a static list of twelve business columns and a static list of six audit
 * columns. Both lists are filled once at class load. checkValue applies the table's presence,
 * length and numeric rules to a parameter map and reports failures through a Return object.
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
 * 属性结构
 */
@Repository("Dsn_StructureDao")
@Scope("prototype")
public class Dsn_StructureDao extends AbsDao{
	public final static String TABLE = "dsn_structure"; public String getTableName(){return TABLE;}
	public final static String SERNO = "serno";public String serno(){return SERNO;}
	public final static String CRT_DATE = "crt_date";public String crt_date(){return CRT_DATE;}
	public final static String CRT_USER = "crt_user";public String crt_user(){return CRT_USER;}
	public final static String MDF_DATE = "mdf_date";public String mdf_date(){return MDF_DATE;}
	public final static String MDF_USER = "mdf_user";public String mdf_user(){return MDF_USER;}
	public final static String DATA_FLAG = "data_flag";public String data_flag(){return DATA_FLAG;}
	/**
	 * Static, so it is shared by every prototype-scoped instance. It holds only business columns;
	 * the audit columns go in baseList.
	 */
	private static List<String> clmList = new ArrayList<String>();
	private static List<String> baseList = new ArrayList<String>();
	public List<String> getClmList(){return clmList;};
	static{
		clmList.add("config_type");
		clmList.add("display_order");
		clmList.add("node_code");
		clmList.add("node_name");
		clmList.add("node_no");
		clmList.add("node_seq");
		clmList.add("node_type");
		clmList.add("patch_memo");
		clmList.add("relate_field");
		clmList.add("relate_fk");
		clmList.add("relate_tab");
		clmList.add("up_node");
	}
	/**
	 * Returns the shared static audit-column list, not a per-instance one.
	 */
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
	 * Lists the same columns in the same order as baseList; keep the two in step.
	 */
	public String getBaseClm4Str(){return SERNO+", "+CRT_DATE+", "+MDF_DATE+", "+CRT_USER+", "+MDF_USER+", "+DATA_FLAG;}
/** 属性结构 check **/
	public Return checkValue(Map<String,Object> param){
		// All checks run in order without returning early, so one map can record several failures.
		// Lengths are counted after trimming.
		Return ret = new Return();
		// config_type is optional. Only its trimmed length is limited, to 8 characters.
		String config_type = StrUtil.trimStr(param.get("config_type"));
		if(config_type.length() > 8){ret.setFailMsg("[config：配置/使用同时 use：仅使用时 新增扩展属性组时需要维护此值。 新增属性时，根据上级节点类型自动赋值。]不能超过["+8+"]位，实际为["+config_type.length()+"]位");}
		// display_order is optional here, unlike in the dynamic-describe check. A value is tested
		// as numeric only when one is present, so a missing value passes and "abc" fails.
		if(!StrUtil.isNull(param.get("display_order"))&&!StrUtil.isNum(param.get("display_order"))){ret.setFailMsg("[显示顺序]必须为数字，实际为["+param.get("display_order")+"]");}
		String node_code = StrUtil.trimStr(param.get("node_code"));
		if(node_code.length() > 32){ret.setFailMsg("[属性组使用时使用。]不能超过["+32+"]位，实际为["+node_code.length()+"]位");}
		// node_name, node_no, node_seq and node_type are required. Each gets an empty check and
		// then a length check, with limits of 256, 32, 256 and 16.
		if(StrUtil.isNull(param.get("node_name"))){ret.setFailMsg("[节点名称]不能为空");}
		String node_name = StrUtil.trimStr(param.get("node_name"));
		if(node_name.length() > 256){ret.setFailMsg("[节点名称]不能超过["+256+"]位，实际为["+node_name.length()+"]位");}
		if(StrUtil.isNull(param.get("node_no"))){ret.setFailMsg("[系统自动生成的8位uuid]不能为空");}
		String node_no = StrUtil.trimStr(param.get("node_no"));
		if(node_no.length() > 32){ret.setFailMsg("[系统自动生成的8位uuid]不能超过["+32+"]位，实际为["+node_no.length()+"]位");}
		if(StrUtil.isNull(param.get("node_seq"))){ret.setFailMsg("[保存树的各级上级节点，以及自身节点，上级节点变化后，此节点也发生变化。 需要考虑一个节点公用多个上级的情况。]不能为空");}
		String node_seq = StrUtil.trimStr(param.get("node_seq"));
		if(node_seq.length() > 256){ret.setFailMsg("[保存树的各级上级节点，以及自身节点，上级节点变化后，此节点也发生变化。 需要考虑一个节点公用多个上级的情况。]不能超过["+256+"]位，实际为["+node_seq.length()+"]位");}
		if(StrUtil.isNull(param.get("node_type"))){ret.setFailMsg("[基础属性分类(系统生成) 基础属性 扩展属性 规则节点(系统生成) 规则分类节点(系统生成) 规则]不能为空");}
		String node_type = StrUtil.trimStr(param.get("node_type"));
		if(node_type.length() > 16){ret.setFailMsg("[基础属性分类(系统生成) 基础属性 扩展属性 规则节点(系统生成) 规则分类节点(系统生成) 规则]不能超过["+16+"]位，实际为["+node_type.length()+"]位");}
		// The remaining fields are optional and only length-limited: patch_memo to 1024
		// characters, and the relate fields and up_node to 32.
		String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
		if(patch_memo.length() > 1024){ret.setFailMsg("[10.数补备注]不能超过["+1024+"]位，实际为["+patch_memo.length()+"]位");}
		String relate_field = StrUtil.trimStr(param.get("relate_field"));
		if(relate_field.length() > 32){ret.setFailMsg("[关联字段]不能超过["+32+"]位，实际为["+relate_field.length()+"]位");}
		String relate_fk = StrUtil.trimStr(param.get("relate_fk"));
		if(relate_fk.length() > 32){ret.setFailMsg("[问卷或问题的relate_field]不能超过["+32+"]位，实际为["+relate_fk.length()+"]位");}
		String relate_tab = StrUtil.trimStr(param.get("relate_tab"));
		if(relate_tab.length() > 32){ret.setFailMsg("[问卷/问题]不能超过["+32+"]位，实际为["+relate_tab.length()+"]位");}
		String up_node = StrUtil.trimStr(param.get("up_node"));
		if(up_node.length() > 32){ret.setFailMsg("[上级节点]不能超过["+32+"]位，实际为["+up_node.length()+"]位");}
		return ret;
	}
}
