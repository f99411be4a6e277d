/*
 * Describes the rms_resources table of resource definitions to the AbsDao base and validates a
 * parameter map for it. A resource is either maintained by hand or mapped from another table or
 * service. The mapping_* columns describe that mapping: the table or service to read, the keys
 * that give code, name and parent, and a where-clause rule. The static initializer fills shared
 * lists of ten business columns and six audit columns, and checkValue records a failure on its
 * Return for every rule a field breaks.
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

/** 资源信息表
 * @Description:  <br> 
 *	资源信息表	<br> 
 *
 */
@Repository("Rms_ResourcesDao")
@Scope(value="prototype")
public class Rms_ResourcesDao extends AbsDao {

	/**
	 * These static lists are shared by all prototype instances and returned by reference from the
	 * getters.
	 */
	private static List<String> clmList = new ArrayList<String>();
	private static List<String> baseList = new ArrayList<String>();
	
	static{
		// 资源信息表
		clmList.add("mapping_name");         /*数据权限名称映射*/
		clmList.add("mapping_no");         /*数据权限编码映射*/
		clmList.add("mapping_parent");         /*上级数据权限映射*/
		clmList.add("mapping_rule");         /*做为规则拼接到where条件后，多个条件之间用##分隔;每个条件间连接符用｜线分隔;需要替换的变量用^号开头;字段名在连接符前，变量/常量在连接符后;like直接在变量/常量前后写%号既可。*/
		clmList.add("mapping_tab");         /*可以是一个表名，也可以是一个类的serivce名，但类返回值需要在mapping_no、mapping_name、mapping_parent表中定义。*/
		clmList.add("mapping_type");         /*table:表映射：mapping_tab为表名，通过SQL语句，直接从表中取值。class:类映射：mapping_tab为service名，通过service直接取返回结果，返回结果中所对应的key保存在mapping_no、mapping_name、mapping_parent中。*/
		clmList.add("patch_memo");         /*10.数补备注*/
		clmList.add("resource_name");         /*菜单信息、机构信息、.....其他各种信息*/
		clmList.add("resource_source");         /*HANDIWORK:手工维护；MAPPING:映射其他表或其他代码中的数据*/
		clmList.add("resource_type");         /*类型编码*/
		
		// 数据库公共必填字段
		baseList.add("serno");
		baseList.add("crt_date");
		baseList.add("mdf_date");
		baseList.add("crt_user");
		baseList.add("mdf_user");
		baseList.add("data_flag");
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
		return "rms_resources";
	}
	
	@Override
	public String getBaseClm4Str() {
		// Lists the same six audit columns as baseList, in the same order; change the two
		// together.
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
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
	 * The four mapping fields before mapping_tab are optional and only length-checked, with limits
	 * of 64, 32, 32 and 1024. mapping_tab, mapping_type, resource_name, resource_source and
	 * resource_type must be present.
	 */
	public Return checkValue(Map<String, Object> paramMap) {
		Return ret = new Return();
		String mapping_name = StrUtil.trimStr(paramMap.get("mapping_name"));
		if(mapping_name.length() > 64){
			ret.setFailMsg(new StringBuilder().append("[数据权限名称映射]")
					.append("不能超过[").append(64).append("]位，实际为[").append(mapping_name.length())
					.append("]位").toString());
		}	
		String mapping_no = StrUtil.trimStr(paramMap.get("mapping_no"));
		if(mapping_no.length() > 32){
			ret.setFailMsg(new StringBuilder().append("[数据权限编码映射]")
					.append("不能超过[").append(32).append("]位，实际为[").append(mapping_no.length())
					.append("]位").toString());
		}	
		String mapping_parent = StrUtil.trimStr(paramMap.get("mapping_parent"));
		if(mapping_parent.length() > 32){
			ret.setFailMsg(new StringBuilder().append("[上级数据权限映射]")
					.append("不能超过[").append(32).append("]位，实际为[").append(mapping_parent.length())
					.append("]位").toString());
		}	
		// The rule text itself is not parsed; only its length, up to 1024, is checked, and the
		// message label repeats the column description.
		String mapping_rule = StrUtil.trimStr(paramMap.get("mapping_rule"));
		if(mapping_rule.length() > 1024){
			ret.setFailMsg(new StringBuilder().append("[做为规则拼接到where条件后，多个条件之间用##分隔 每个条件间连接符用｜线分隔 需要替换的变量用^号开头 字段名在连接符前，变量/常量在连接符后 like直接在变量/常量前后写%号既可。]")
					.append("不能超过[").append(1024).append("]位，实际为[").append(mapping_rule.length())
					.append("]位").toString());
		}	
		
		// mapping_tab is required whatever resource_source holds, because this method never reads
		// resource_source when deciding what is required.
		if(StrUtil.isNull(paramMap.get("mapping_tab"))){
			ret.setFailMsg("[可以是一个表名，也可以是一个类的serivce名，但类返回值需要在mapping_no、mapping_name、mapping_parent表中定义。]不能为空");
		}
		
		String mapping_tab = StrUtil.trimStr(paramMap.get("mapping_tab"));
		if(mapping_tab.length() > 32){
			ret.setFailMsg(new StringBuilder().append("[可以是一个表名，也可以是一个类的serivce名，但类返回值需要在mapping_no、mapping_name、mapping_parent表中定义。]")
					.append("不能超过[").append(32).append("]位，实际为[").append(mapping_tab.length())
					.append("]位").toString());
		}	
		
		if(StrUtil.isNull(paramMap.get("mapping_type"))){
			ret.setFailMsg("[分两类 table:表映射：mapping_tab为表名，通过SQL语句，直接从表中取值。 class:类映射：mapping_tab为service名，通过service直接取返回结果，返回结果中所对应的key保存在mapping_no、mapping_name、mapping_parent中。]不能为空");
		}
		
		// The column comment names table and class as the values; both are 5 characters, within
		// this 8-character limit, but the value is not checked against them.
		String mapping_type = StrUtil.trimStr(paramMap.get("mapping_type"));
		if(mapping_type.length() > 8){
			ret.setFailMsg(new StringBuilder().append("[分两类 table:表映射：mapping_tab为表名，通过SQL语句，直接从表中取值。 class:类映射：mapping_tab为service名，通过service直接取返回结果，返回结果中所对应的key保存在mapping_no、mapping_name、mapping_parent中。]")
					.append("不能超过[").append(8).append("]位，实际为[").append(mapping_type.length())
					.append("]位").toString());
		}	
		// patch_memo uses the same 1024 limit as the other DAOs in this package.
		String patch_memo = StrUtil.trimStr(paramMap.get("patch_memo"));
		if(patch_memo.length() > 1024){
			ret.setFailMsg(new StringBuilder().append("[10.数补备注]")
					.append("不能超过[").append(1024).append("]位，实际为[").append(patch_memo.length())
					.append("]位").toString());
		}	
		
		if(StrUtil.isNull(paramMap.get("resource_name"))){
			ret.setFailMsg("[菜单信息、机构信息、.....其他各种信息]不能为空");
		}
		
		String resource_name = StrUtil.trimStr(paramMap.get("resource_name"));
		if(resource_name.length() > 64){
			ret.setFailMsg(new StringBuilder().append("[菜单信息、机构信息、.....其他各种信息]")
					.append("不能超过[").append(64).append("]位，实际为[").append(resource_name.length())
					.append("]位").toString());
		}	
		
		if(StrUtil.isNull(paramMap.get("resource_source"))){
			ret.setFailMsg("[HANDIWORK:手工维护：直接维护到资源数据中(需要加功能)，维护数据权限表中的mapping_no、mapping_name、mapping_parent字段中 MAPPING:映射：映射其他表或其他代码中的数据]不能为空");
		}
		
		// The limit of 16 covers both HANDIWORK (9 characters) and MAPPING (7); any other value up
		// to that length is also accepted.
		String resource_source = StrUtil.trimStr(paramMap.get("resource_source"));
		if(resource_source.length() > 16){
			ret.setFailMsg(new StringBuilder().append("[HANDIWORK:手工维护：直接维护到资源数据中(需要加功能)，维护数据权限表中的mapping_no、mapping_name、mapping_parent字段中 MAPPING:映射：映射其他表或其他代码中的数据]")
					.append("不能超过[").append(16).append("]位，实际为[").append(resource_source.length())
					.append("]位").toString());
		}	
		
		if(StrUtil.isNull(paramMap.get("resource_type"))){
			ret.setFailMsg("[类型编码]不能为空");
		}
		
		// For example, a resource_type of 9 characters yields [类型编码]不能超过[8]位，实际为[9]位.
		String resource_type = StrUtil.trimStr(paramMap.get("resource_type"));
		if(resource_type.length() > 8){
			ret.setFailMsg(new StringBuilder().append("[类型编码]")
					.append("不能超过[").append(8).append("]位，实际为[").append(resource_type.length())
					.append("]位").toString());
		}	
		
		return ret;
	}

}
