/*
 * Describes the rms_messages verification-code table to the AbsDao base class and validates a
 * parameter map against the table's rules. The static initializer fills two shared lists, seven
 * business columns and six audit columns, and the overridden getters return them. The name methods
 * return the audit column names as literals. checkValue checks the parameter map field by field
 * and records a failure message on the Return for each required value that is empty and each text
 * value that is too long.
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

/** 验证码配置
 * @Description:  <br> 
 *	验证码配置	<br> 
 *
 */
@Repository("Rms_MessagesDao")
@Scope(value="prototype")
public class Rms_MessagesDao extends AbsDao{

	/**
	 * Static, so every prototype instance shares one list, and the getters return it by reference
	 * rather than as a copy.
	 */
	private static List<String> clmList = new ArrayList<String>();
	private static List<String> baseList = new ArrayList<String>();
	
	static{
		// 验证码表字段
		clmList.add("failure_time");         /*失效时间*/
		clmList.add("is_use");         /*是否使用*/
		clmList.add("patch_memo");         /*10.数补备注*/
		clmList.add("phone_number");         /*手机号码*/
		clmList.add("rise_time");         /*生成时间*/
		clmList.add("sms_text");         /*验证码内容*/
		clmList.add("sms_type");         /*找回密码验证码 注册验证码*/
		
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
		return "rms_messages";
	}
	
	@Override
	public String getBaseClm4Str() {
		// Must name the same columns in the same order as baseList, because the two describe the
		// same audit columns but are maintained separately.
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
	 * The checks run in a fixed order and none returns early, so one call can call setFailMsg
	 * several times, and one field can trigger both its empty message and its length message.
	 */
	public Return checkValue(Map<String, Object> paramMap) {
		Return ret = new Return();
		
		// failure_time and rise_time are only checked for presence; their format is not validated
		// here.
		if(StrUtil.isNull(paramMap.get("failure_time"))){
			ret.setFailMsg("[失效时间]不能为空");
		}
		
		if(StrUtil.isNull(paramMap.get("is_use"))){
			ret.setFailMsg("[是否使用]不能为空");
		}
		
		String is_use = StrUtil.trimStr(paramMap.get("is_use"));
		if(is_use.length() > 8){
			ret.setFailMsg(new StringBuilder().append("[是否使用]")
					.append("不能超过[").append(8).append("]位，实际为[").append(is_use.length())
					.append("]位").toString());
		}	
		String patch_memo = StrUtil.trimStr(paramMap.get("patch_memo"));
		if(patch_memo.length() > 1024){
			ret.setFailMsg(new StringBuilder().append("[10.数补备注]")
					.append("不能超过[").append(1024).append("]位，实际为[").append(patch_memo.length())
					.append("]位").toString());
		}	
		
		if(StrUtil.isNull(paramMap.get("phone_number"))){
			ret.setFailMsg("[手机号码]不能为空");
		}
		
		String phone_number = StrUtil.trimStr(paramMap.get("phone_number"));
		if(phone_number.length() > 32){
			ret.setFailMsg(new StringBuilder().append("[手机号码]")
					.append("不能超过[").append(32).append("]位，实际为[").append(phone_number.length())
					.append("]位").toString());
		}	
		
		if(StrUtil.isNull(paramMap.get("rise_time"))){
			ret.setFailMsg("[生成时间]不能为空");
		}
		
		if(StrUtil.isNull(paramMap.get("sms_text"))){
			ret.setFailMsg("[验证码内容]不能为空");
		}
		
		// Length is taken from the result of StrUtil.trimStr; for example, a 33-character code
		// yields the message [验证码内容]不能超过[32]位，实际为[33]位.
		String sms_text = StrUtil.trimStr(paramMap.get("sms_text"));
		if(sms_text.length() > 32){
			ret.setFailMsg(new StringBuilder().append("[验证码内容]")
					.append("不能超过[").append(32).append("]位，实际为[").append(sms_text.length())
					.append("]位").toString());
		}	
		
		if(StrUtil.isNull(paramMap.get("sms_type"))){
			ret.setFailMsg("[找回密码验证码 注册验证码]不能为空");
		}
		
		String sms_type = StrUtil.trimStr(paramMap.get("sms_type"));
		if(sms_type.length() > 8){
			ret.setFailMsg(new StringBuilder().append("[找回密码验证码 注册验证码]")
					.append("不能超过[").append(8).append("]位，实际为[").append(sms_type.length())
					.append("]位").toString());
		}	
		
		return ret;
	}

}
