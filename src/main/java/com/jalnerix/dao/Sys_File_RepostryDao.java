/*
 * Provides the column metadata of the sys_file_repostry table: eleven business columns, the six
 * audit columns, and the name of each audit column. The lists are static and built once per class
 * load, so all prototype instances share them.
 */
package com.jalnerix.dao;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Repository;

/**
 * 【系统】 文档仓库 的 Data Access Object Class.
 * <br>
*/
@Repository("Sys_File_RepostryDao")
@Scope("prototype")
public class Sys_File_RepostryDao extends AbsDao {

	/**
	 *  字段名称清单
	*/
	private static List<String> clmList = new ArrayList<>();

	static {

		// The entries here are in alphabetical order, and that order is the order getClmList hands
		// back.
		clmList.add("file_name");
		clmList.add("file_no");
		clmList.add("file_path");
		clmList.add("file_size");
		clmList.add("file_suffix");
		clmList.add("file_type");
		clmList.add("local_path");
		clmList.add("new_file_name");
		clmList.add("patch_memo");
		clmList.add("table_no");
		clmList.add("upload_date");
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
		// Returns the shared list object itself rather than a copy, so modifying it changes every
		// instance.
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
	public String getTableName() {return "sys_file_repostry";}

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
	 * Lists the same six columns as baseList, in the same order.
	 */
	@Override
	public String getBaseClm4Str() { return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag"; }


}
