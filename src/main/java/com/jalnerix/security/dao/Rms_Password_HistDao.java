/*
 * Describes the rms_password_hist table of past passwords per user key to the AbsDao base and
 * validates a parameter map for it. Its static lists hold three business columns and six audit
 * columns, shared by every instance. checkValue adds a failure to its Return for each rule a value
 * breaks.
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

/** 密码历史表
 * @Description:  <br> 
 *	密码历史表	<br> 
 *
 */
@Repository("Rms_Password_HistDao")
@Scope(value="prototype")
public class Rms_Password_HistDao extends AbsDao {

	private static List<String> clmList = new ArrayList<String>();
	private static List<String> baseList = new ArrayList<String>();
	
	static{
		// 密码历史表字段
		clmList.add("pk_uuid");         /*用户主键*/
		clmList.add("patch_memo");         /*10.数补备注*/
		clmList.add("user_pwd");         /*密码*/
		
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
		return "rms_password_hist";
	}
	
	@Override
	public String getBaseClm4Str() {
		// Kept in step with baseList by hand; the two are maintained separately.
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
	 * Each check is independent and none returns early, so a value that breaks two rules produces
	 * two setFailMsg calls.
	 */
	public Return checkValue(Map<String, Object> paramMap) {
		Return ret = new Return();
		
		// Unlike user_pwd below, pk_uuid is not required by this method; only its 32-character
		// limit is checked.
		String pk_uuid = StrUtil.trimStr(paramMap.get("pk_uuid"));
		if(pk_uuid.length() > 32){
			ret.setFailMsg(new StringBuilder().append("[用户主键]")
					.append("不能超过[").append(32).append("]位，实际为[").append(pk_uuid.length())
					.append("]位").toString());
		}	
		
		String patch_memo = StrUtil.trimStr(paramMap.get("patch_memo"));
		if(patch_memo.length() > 1024){
			ret.setFailMsg(new StringBuilder().append("[10.数补备注]")
					.append("不能超过[").append(1024).append("]位，实际为[").append(patch_memo.length())
					.append("]位").toString());
		}	
		
		// user_pwd is both required and capped at 128 characters after StrUtil.trimStr; a
		// 129-character value yields [密码]不能超过[128]位，实际为[129]位.
		if(StrUtil.isNull(paramMap.get("user_pwd"))){
			ret.setFailMsg("[密码]不能为空");
		}
		
		String user_pwd = StrUtil.trimStr(paramMap.get("user_pwd"));
		if(user_pwd.length() > 128){
			ret.setFailMsg(new StringBuilder().append("[密码]")
					.append("不能超过[").append(128).append("]位，实际为[").append(user_pwd.length())
					.append("]位").toString());
		}	
		
		return ret;
	}

}
