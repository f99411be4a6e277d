/*
 * Holds the column metadata for the sys_select_custom table: thirteen business columns, the six
 * audit columns, and a fixed name for each audit column, returned through the overrides below.
 * Unlike the log and startup DAOs, it defines no checkValue, so it applies no field checks of its
 * own.
 */
package com.jalnerix.dao;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Repository;

/**
 * 【系统】 下拉框自定义 的 Data Access Object Class.
 * <br>
*/
@Repository("Sys_Select_CustomDao")
@Scope("prototype")
public class Sys_Select_CustomDao extends AbsDao {

	/**
	 *  字段名称清单
	*/
	private static List<String> clmList = new ArrayList<>();

	static {

		clmList.add("const_prefix");
		clmList.add("custom_name");
		clmList.add("custom_no");
		clmList.add("mapping_code");
		clmList.add("mapping_name");
		clmList.add("mapping_no");
		clmList.add("mapping_order");
		clmList.add("mapping_parent");
		clmList.add("mapping_rule");
		clmList.add("mapping_tab");
		clmList.add("mapping_type");
		clmList.add("patch_memo");
		clmList.add("rep_prefix");
	}


	/**
	 *  基准字段.
	*/
	private static List<String> baseList = new ArrayList<>();

	static {

		baseList.add("serno");
		baseList.add("crt_date");
		baseList.add("mdf_date");
		baseList.add("crt_user");
		baseList.add("mdf_user");
		baseList.add("data_flag");
	}

	/**
	 *  取得字段清单.
	 * @return 字段清单
	*/
	@Override
	public List<String> getClmList() {
		// Returns the static list shared by all instances, so edits made through it affect every
		// later use.
		return clmList;
	}

	/**
	 *  取得基准字段清单.
	 * @return 字段清单
	*/
	@Override
	public List<String> getBaseClm() {
		return baseList;
	}

	@Override
	public String getTableName() {return "sys_select_custom";}

	@Override
	public String serno() {	return "serno";	}

	@Override
	public String crt_date() {	return "crt_date";	}

	@Override
	public String crt_user() {	return "crt_user"; }

	@Override
	public String mdf_date() {	return "mdf_date";	}

	@Override
	public String mdf_user() {	return "mdf_user"; }

	@Override
	public String data_flag() {	return "data_flag"; }

	/**
	 * Must list the same columns in the same order as baseList; neither is derived from the other.
	 */
	@Override
	public String getBaseClm4Str() { return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag"; }


}
