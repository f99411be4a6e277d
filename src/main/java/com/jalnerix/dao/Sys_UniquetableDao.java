/*
 * Describes the sys_uniquetable table to the AbsDao base class through ten business column names,
 * six base audit column names and the names each base-column accessor returns. Both lists are
 * static and are filled once when the class loads, so every prototype instance returns the same
 * two list objects.
 */
package com.jalnerix.dao;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Repository;

@Repository("Sys_UniquetableDao")
@Scope("prototype")
public class Sys_UniquetableDao extends AbsDao {
	/**
	 * Callers get this list object itself from getClmList, so a change made through the result is
	 * seen by every instance.
	 */
	private static List<String> clmList = new ArrayList<String>();
	/**
	 * The base audit columns kept apart from the business columns above; getBaseClm4Str repeats
	 * them as one string.
	 */
	private static List<String> baseList = new ArrayList<String>();

	static {
		clmList.add("patch_memo");
		clmList.add("unique_name");
		clmList.add("unique_no");
		clmList.add("unique_prefix");
		clmList.add("unique_space1");
		clmList.add("unique_space2");
		clmList.add("unique_space3");
		clmList.add("unique_space4");
		clmList.add("unique_suffix");
		clmList.add("unique_type");
		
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
		return "sys_uniquetable";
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
		// Lists the same six names, in the same order, as baseList; keep the two in step when a
		// base column changes.
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}
	
	
}
