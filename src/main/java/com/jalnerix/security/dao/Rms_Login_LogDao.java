/*
 * Validates a parameter map for the rms_login_log table and gives AbsDao the table's column lists,
 * table name and audit column names. Static lists built once at class load hold eleven table
 * columns and six audit columns, shared by every instance. checkValue runs each check in order
 * against one Return, recording every failure instead of returning early. Only pk_uuid is
 * required; every other field is checked just for length.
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

/**
 *数据库操作对象：rms_login_log
 */
@Repository("Rms_Login_LogDao")
@Scope("prototype")
public class Rms_Login_LogDao extends AbsDao {

	/**
	 * Shared by all instances because it is static; getClmList gives callers this very list.
	 */
	private static List<String> clmList = new ArrayList<String>();
	
	private static List<String> baseList = new ArrayList<String>();
	
	static {
	    clmList.add("is_jailbreak");
	    clmList.add("mac_address");
	    clmList.add("network_types");
	    clmList.add("os_version");
	    clmList.add("patch_memo");
	    clmList.add("phone_brand");
	    clmList.add("phone_code");
	    clmList.add("phone_model");
	    clmList.add("pk_uuid");
	    clmList.add("push_code");
	    clmList.add("resolution");
	
	    baseList.add("serno");
	    baseList.add("crt_date");
	    baseList.add("mdf_date");
	    baseList.add("crt_user");
	    baseList.add("mdf_user");
	    baseList.add("data_flag");
	}

	/**
	 *字段校验
	 */
	public Return checkValue(Map<String,Object> param){
		Return ret = new Return();
		/** 设备已越狱: str */
		String is_jailbreak = StrUtil.trimStr(param.get("is_jailbreak"));
		// Limits differ per column: 8 here and for network_types, 64 for push_code, 1024 for
		// patch_memo, and 32 for the rest.
		if(is_jailbreak.length() > 8 ){
			ret.setFailMsg("[设备已越狱]不能超过[8]位，实际为["+ is_jailbreak.length() +"]位");
		}
		/** ios取不了。: str */
		String mac_address = StrUtil.trimStr(param.get("mac_address"));
		// The bracketed label repeats the field comment above, so a 40-character value gives
		// "[ios取不了。]不能超过[32]位，实际为[40]位".
		if(mac_address.length() > 32 ){
			ret.setFailMsg("[ios取不了。]不能超过[32]位，实际为["+ mac_address.length() +"]位");
		}
		/** 进入首页时使用的网络类型 wifi/2g/3g/4g/离线/其他: str */
		String network_types = StrUtil.trimStr(param.get("network_types"));
		if(network_types.length() > 8 ){
			ret.setFailMsg("[进入首页时使用的网络类型 wifi/2g/3g/4g/离线/其他]不能超过[8]位，实际为["+ network_types.length() +"]位");
		}
		/** ios5.1.1/ios6.1.2/ios7.1/android4.1/...: str */
		String os_version = StrUtil.trimStr(param.get("os_version"));
		if(os_version.length() > 32 ){
			ret.setFailMsg("[ios5.1.1/ios6.1.2/ios7.1/android4.1/...]不能超过[32]位，实际为["+ os_version.length() +"]位");
		}
		/** 10.数补备注: str */
		String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
		if(patch_memo.length() > 1024 ){
			ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为["+ patch_memo.length() +"]位");
		}
		/** iphone/三星/小米/中兴/华为/....: str */
		String phone_brand = StrUtil.trimStr(param.get("phone_brand"));
		if(phone_brand.length() > 32 ){
			ret.setFailMsg("[iphone/三星/小米/中兴/华为/....]不能超过[32]位，实际为["+ phone_brand.length() +"]位");
		}
		/** Android设备号是指IMEI或者MEID，iOS6.0以下设备号是指OpenUDID，6.0及以上是指IFA。如果设备无WIFI模块，直接用设备号标识用户: str */
		String phone_code = StrUtil.trimStr(param.get("phone_code"));
		if(phone_code.length() > 32 ){
			ret.setFailMsg("[Android设备号是指IMEI或者MEID，iOS6.0以下设备号是指OpenUDID，6.0及以上是指IFA。如果设备无WIFI模块，直接用设备号标识用户]不能超过[32]位，实际为["+ phone_code.length() +"]位");
		}
		/** iphone4/iphone5/iphone5s/三星node3/...: str */
		String phone_model = StrUtil.trimStr(param.get("phone_model"));
		if(phone_model.length() > 32 ){
			ret.setFailMsg("[iphone4/iphone5/iphone5s/三星node3/...]不能超过[32]位，实际为["+ phone_model.length() +"]位");
		}
		/** 用户主键: str */
		if(StrUtil.isNull(param.get("pk_uuid"))){
			ret.setFailMsg("[用户主键]不能为空");
		}
		String pk_uuid = StrUtil.trimStr(param.get("pk_uuid"));
		if(pk_uuid.length() > 32 ){
			ret.setFailMsg("[用户主键]不能超过[32]位，实际为["+ pk_uuid.length() +"]位");
		}
		/** 推送编号: str */
		String push_code = StrUtil.trimStr(param.get("push_code"));
		if(push_code.length() > 64 ){
			ret.setFailMsg("[推送编号]不能超过[64]位，实际为["+ push_code.length() +"]位");
		}
		/** 屏幕分辨率: str */
		String resolution = StrUtil.trimStr(param.get("resolution"));
		if(resolution.length() > 32 ){
			ret.setFailMsg("[屏幕分辨率]不能超过[32]位，实际为["+ resolution.length() +"]位");
		}
		// Returned whether or not any check failed, so callers must inspect the Return itself.
		return ret;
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
		return "rms_login_log";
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
	 * Same six names, in the same order, as baseList.
	 */
	@Override
	public String getBaseClm4Str() {
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}
	
	
}
