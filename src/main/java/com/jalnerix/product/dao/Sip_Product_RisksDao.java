/*
 * Describes the sip_product_risks table to AbsDao through column lists and fixed column names, and
 * validates a request parameter map before it is written. checkValue requires product_uuid and
 * risk_uuid and caps the length of all three fields. It records each problem on the returned
 * Return.
 */
package com.jalnerix.product.dao;

import com.jalnerix.dao.AbsDao;
import com.jalnerix.msg.Return;
import com.jalnerix.util.string.StrUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Repository;

/**
 * Sip_Product_Risks的dao文件。
 *
 */
@Repository("Sip_Product_RisksDao")
@Scope("prototype")
public class Sip_Product_RisksDao extends AbsDao{
	
	/**
	 * These lists are static, so every prototype instance shares them. The static block fills them
	 * once when the class loads.
	 */
	private static List<String> clmList = new ArrayList<String>();
	private static List<String> baseList = new ArrayList<String>();
	
	static{
		clmList.add("patch_memo");
		clmList.add("product_uuid");
		clmList.add("risk_uuid");
		
		baseList.add("serno");
		baseList.add("crt_date");
		baseList.add("mdf_date");
		baseList.add("crt_user");
		baseList.add("mdf_user");
		baseList.add("data_flag");
	}
	
	public Return checkValue(Map<String, Object> param){
		Return ret = new Return();
		// Every check runs even after an earlier one fails; how repeated setFailMsg calls combine
		// is decided by Return.
		String patch_memo=StrUtil.trimStr(param.get("patch_memo"));
		if(patch_memo.length()>1024){
			ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为["+patch_memo.length()+"]位");
		}
		if(StrUtil.isNull(param.get("product_uuid"))){
			ret.setFailMsg("[产品主键]不能为空");
		}
		String product_uuid=StrUtil.trimStr(param.get("product_uuid"));
		// Example: a 40-character product_uuid gives 40 > 36, and the message ends with 实际为[40]位;
		// exactly 36 characters passes.
		if(product_uuid.length()>36){
			ret.setFailMsg("[产品主键]不能超过[36]位，实际为["+product_uuid.length()+"]位");
		}
		if(StrUtil.isNull(param.get("risk_uuid"))){
			ret.setFailMsg("[险种主键]不能为空");
		}
		String risk_uuid=StrUtil.trimStr(param.get("risk_uuid"));
		if(risk_uuid.length()>36){
			ret.setFailMsg("[险种主键]不能超过[36]位，实际为["+risk_uuid.length()+"]位");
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
		return "sip_product_risks";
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
		// Spells out baseList's names as one comma-separated string, in the same order as the
		// list.
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}
	
}
