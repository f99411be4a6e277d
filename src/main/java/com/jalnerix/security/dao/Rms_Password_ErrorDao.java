/*
 * Describes the rms_password_error table, which holds an error count and start time per user key,
 * to the AbsDao base and validates a parameter map for it. The column and audit-column lists are
 * filled once in the static initializer and shared by all instances. checkValue records a failure
 * on its Return for each broken rule without stopping early.
 */
package com.jalnerix.security.dao;

import com.jalnerix.dao.AbsDao;
import com.jalnerix.msg.Return;
import com.jalnerix.util.date.DateUtil;
import com.jalnerix.util.string.StrUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Repository;

/** 错误次数表
 * @Description:  <br> 
 *	错误次数表	<br> 
 *
 */
@Repository("Rms_Password_ErrorDao")
@Scope(value="prototype")
public class Rms_Password_ErrorDao extends AbsDao {

	private static List<String> clmList = new ArrayList<String>();
	private static List<String> baseList = new ArrayList<String>();
	
	static{
		// 错误次数表字段
		clmList.add("error_date");         /*错误开始时间*/
		clmList.add("error_num");         /*错误次数*/
		clmList.add("patch_memo");         /*10.数补备注*/
		clmList.add("pk_uuid");         /*用户主键*/
		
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
		return "rms_password_error";
	}
	
	@Override
	public String getBaseClm4Str() {
		// Must list the same audit columns in the same order as baseList.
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

	public Return checkValue(Map<String, Object> paramMap) {
		Return ret = new Return();
		
		if(StrUtil.isNull(paramMap.get("error_date"))){
			ret.setFailMsg("[错误开始时间]不能为空");
		}
		
		// The date check is guarded by a non-empty test, so a missing error_date reports only the
		// empty message, while a present but invalid one reports only the date message.
		if(!StrUtil.isNull(paramMap.get("error_date"))&&!DateUtil.isValidDate(StrUtil.trimStr(paramMap.get("error_date")))){
			ret.setFailMsg("[错误开始时间]必须为日期类型，实际为["
					+paramMap.get("error_date")+"]");
		}
		
		if(StrUtil.isNull(paramMap.get("error_num"))){
			ret.setFailMsg("[错误次数]不能为空");
		}
		
		// error_num uses the same guard: StrUtil.isNum runs only on a present value, so an input
		// of abc yields [错误次数]必须为数字，实际为[abc].
		if(!StrUtil.isNull(paramMap.get("error_num"))&&!StrUtil.isNum(paramMap.get("error_num"))){
			ret.setFailMsg("[错误次数]必须为数字，实际为["
					+paramMap.get("error_num")+"]");
		}
		// patch_memo is optional; only its length limit of 1024 is enforced.
		String patch_memo = StrUtil.trimStr(paramMap.get("patch_memo"));
		if(patch_memo.length() > 1024){
			ret.setFailMsg(new StringBuilder().append("[10.数补备注]")
					.append("不能超过[").append(1024).append("]位，实际为[").append(patch_memo.length())
					.append("]位").toString());
		}	
		
		if(StrUtil.isNull(paramMap.get("pk_uuid"))){
			ret.setFailMsg("[用户主键]不能为空");
		}
		
		String pk_uuid = StrUtil.trimStr(paramMap.get("pk_uuid"));
		if(pk_uuid.length() > 32){
			ret.setFailMsg(new StringBuilder().append("[用户主键]")
					.append("不能超过[").append(32).append("]位，实际为[").append(pk_uuid.length())
					.append("]位").toString());
		}	
		
		return ret;
	}

}
