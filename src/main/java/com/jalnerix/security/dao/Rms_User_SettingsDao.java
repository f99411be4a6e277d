/*
 * Describes the rms_user_settings table to the AbsDao base through its table name, six business
 * columns and six shared record columns. It also checks an incoming field map against required
 * fields and length limits before the map is stored. No check in checkValue returns early, so one
 * call can call setFailMsg several times on the same Return.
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

@Repository("Rms_User_SettingsDao")
@Scope("prototype")
public class Rms_User_SettingsDao extends AbsDao{

	/**
	 * Both lists are static, so every prototype instance returns the same two lists, and the
	 * static block fills them once when the class loads.
	 */
	private static List<String> clmList = new ArrayList<String>();
	private static List<String> baseList = new ArrayList<String>();
	static{
		clmList.add("patch_memo");
		clmList.add("pk_uuid");
		clmList.add("setting_name");
		clmList.add("setting_no");
		clmList.add("setting_value");
		clmList.add("up_setting");
		
		baseList.add("serno");
		baseList.add("crt_date");
		baseList.add("mdf_date");
		baseList.add("crt_user");
		baseList.add("mdf_user");
		baseList.add("data_flag");
	}
	
	/**
	 * pk_uuid, setting_name and setting_no must be present, and each of the six fields has a
	 * length limit that is tested after trimming. For example, a setting_no of 40 characters, once
	 * surrounding spaces are trimmed, fails the 32 limit and the message reports 40.
	 */
	public Return checkValue(Map<String, Object> param) {
		Return ret = new Return();

		String patch_memo = StrUtil.trimStr(param.get("patch_memo")); //10.数补备注
		if (patch_memo.length() > 1024) {
			ret.setFailMsg("[10.数补备注]不能超过[" + 1024 + "]位，实际为[" +  patch_memo.length() + "]位");
		}
		// Presence is tested on the raw value, and the length test that follows still runs even
		// when this one fails.
		if(StrUtil.isNull(param.get("pk_uuid"))){//1.用户主键
			ret.setFailMsg("[用户主键]不能为空");
		}
		String pk_uuid = StrUtil.trimStr(param.get("pk_uuid")); //1.用户主键
		if (pk_uuid.length() > 32) {
			ret.setFailMsg("[用户主键]不能超过[" + 32 + "]位，实际为[" + pk_uuid.length() + "]位");
		}
		if(StrUtil.isNull(param.get("setting_name"))){//2.设置项名称
			ret.setFailMsg("[设置项名称]不能为空");
		}
		String setting_name = StrUtil.trimStr(param.get("setting_name")); //2.设置项名称
		if (setting_name.length() > 64) {
			ret.setFailMsg("[设置项名称]不能超过[" + 64 + "]位，实际为[" + setting_name.length() + "]位");
		}
		if(StrUtil.isNull(param.get("setting_no"))){//3.设置项编码
			ret.setFailMsg("[设置项编码]不能为空");
		}
		String setting_no = StrUtil.trimStr(param.get("setting_no")); //3.设置项编码
		if (setting_no.length() > 32) {
			ret.setFailMsg("[设置项编码]不能超过[" + 32 + "]位，实际为[" + setting_no.length() + "]位");
		}
		String setting_value = StrUtil.trimStr(param.get("setting_value")); //4.设置项值
		if (setting_value.length() > 32) {
			ret.setFailMsg("[设置项值]不能超过[" + 32 + "]位，实际为[" + setting_value.length() + "]位");
		}
		String up_setting = StrUtil.trimStr(param.get("up_setting")); //5.上级设置项
		if (up_setting.length() > 32) {
			ret.setFailMsg("[上级设置项]不能超过[" + 32 + "]位，实际为[" + up_setting.length() + "]位");
		}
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
		return "rms_user_settings";
	}
	
	public String serno(){return "serno";}
				
	public String crt_date(){return "crt_date";}
	
	public String crt_user(){return "crt_user";}
	
	public String mdf_date(){return "mdf_date";}
	
	public String mdf_user(){return "mdf_user";}
	
	public String data_flag(){return "data_flag";}	

	/**
	 * Lists the same six columns in the same order as baseList, so changing one without the other
	 * makes them disagree.
	 */
	@Override
	public String getBaseClm4Str() {
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}

}
