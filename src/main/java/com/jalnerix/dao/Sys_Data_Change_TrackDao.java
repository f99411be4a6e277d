/*
 * Describes the sys_data_change_track table for the shared DAO base: its business columns, its six
 * audit columns and the fixed name of each audit column. Instances are prototype-scoped, but the
 * column lists are static, so every instance returns the same list objects.
 */
package com.jalnerix.dao;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Repository;

/**
 * 【系统】 数据库变更链 的 Data Access Object Class.
 * <br>
*/
@Repository("Sys_Data_Change_TrackDao")
@Scope("prototype")
public class Sys_Data_Change_TrackDao extends AbsDao {

	/**
	 *  字段名称清单
	*/
	private static List<String> clmList = new ArrayList<>();

	static {

		clmList.add("code_track");
		clmList.add("column_no");
		clmList.add("func_no");
		clmList.add("menu_no");
		clmList.add("new_value");
		clmList.add("old_value");
		clmList.add("patch_memo");
		clmList.add("row_no");
		clmList.add("table_no");
		clmList.add("thread_uuid");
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
		// The same mutable list goes to every caller; adding or removing an entry changes the
		// columns seen by all instances.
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
	public String getTableName() {return "sys_data_change_track";}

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
	 * Must name the same columns in the same order as baseList; the two are kept in step by hand.
	 */
	@Override
	public String getBaseClm4Str() { return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag"; }
	

}
