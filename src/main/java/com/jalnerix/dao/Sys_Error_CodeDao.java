/*
 * Gives the column metadata of the sys_error_code table, which has five business columns plus the
 * six audit columns common to these DAOs. The lists are filled once in static initializers and
 * shared by all prototype instances.
 */
package com.jalnerix.dao;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Repository;

/**
 * 【系统】 异常定义 的 Data Access Object Class.
 * <br>
*/
@Repository("Sys_Error_CodeDao")
@Scope("prototype")
public class Sys_Error_CodeDao extends AbsDao {

	/**
	 *  字段名称清单
	*/
	private static List<String> clmList = new ArrayList<>();

	static {

		clmList.add("call_layer");
		clmList.add("error_msg");
		clmList.add("error_no");
		clmList.add("error_type");
		clmList.add("patch_memo");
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
		return clmList;
	}

	/**
	 *  取得基准字段清单.
	 * @return 字段清单
	*/
	@Override
	public List<String> getBaseClm() {
		// Returns the shared list, so a caller that modifies it changes the audit columns for
		// every instance.
		return baseList;
	}
	
	
	@Override
	public String getTableName() {return "sys_error_code";}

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
	 * A comma-separated copy of baseList in the same order, written out by hand, so changing one
	 * needs the other changed too.
	 */
	@Override
	public String getBaseClm4Str() { return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag"; }


}
