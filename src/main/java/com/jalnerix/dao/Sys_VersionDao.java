/*
 * Gives the AbsDao base class the sys_version table name, its six business columns and its six
 * base audit columns. The lists are static and filled once at class load, so every prototype
 * instance shares them; the base-column accessors and getBaseClm4Str repeat the names held in
 * baseList.
 */
package com.jalnerix.dao;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Repository;

@Repository("Sys_VersionDao")
@Scope("prototype")
public class Sys_VersionDao extends AbsDao {
	/**
	 * One list shared by all instances; a caller that modifies what getClmList returns changes it
	 * for every instance.
	 */
	private static List<String> clmList = new ArrayList<String>();
	private static List<String> baseList = new ArrayList<String>();

	static {
		clmList.add("force_update");
		clmList.add("os");
		clmList.add("patch_memo");
		clmList.add("release_date");
		clmList.add("version_desc");
		clmList.add("version_no");
		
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
		return "sys_version";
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
		// Must match baseList entry for entry and in order, because both describe the same base
		// columns.
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}
	
	
}
