/*
 * Describes the sip_products table to AbsDao and validates a product parameter map before saving.
 * Two static column lists, shared by every prototype instance, back getClmList and getBaseClm; the
 * other getters return fixed names. checkValue requires product_name, product_no, product_uuid and
 * state, and checks that start_date and end_date are valid dates when given. It also caps the
 * length of each text field, calling setFailMsg once for each broken rule.
 */
package com.jalnerix.product.dao;

import com.jalnerix.dao.AbsDao;
import com.jalnerix.msg.Return;
import com.jalnerix.util.date.DateUtil;
import com.jalnerix.util.string.StrUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Repository;

/**
 * Sip_Products的dao文件。
 *
 */
@Repository("Sip_ProductsDao")
@Scope("prototype")
public class Sip_ProductsDao extends AbsDao{
	
	/**
	 * Filled once by the static block; each getter returns the list itself, not a copy.
	 */
	private static List<String> clmList = new ArrayList<String>();
	private static List<String> baseList = new ArrayList<String>();
	
	static{
		clmList.add("end_date");
		clmList.add("is_hot");
		clmList.add("patch_memo");
		clmList.add("product_name");
		clmList.add("product_no");
		clmList.add("product_uuid");
		clmList.add("product_ver");
		clmList.add("start_date");
		clmList.add("state");
		
		baseList.add("serno");
		baseList.add("crt_date");
		baseList.add("mdf_date");
		baseList.add("crt_user");
		baseList.add("mdf_user");
		baseList.add("data_flag");
	}
	
	public Return checkValue(Map<String, Object> param){
		Return ret = new Return();
		// Dates are optional: an empty end_date skips the check. Otherwise the value from
		// StrUtil.trimStr goes to DateUtil.isValidDate, and the message quotes the untrimmed
		// value.
		if((!StrUtil.isNull(param.get("end_date")))&&(!DateUtil.isValidDate(StrUtil.trimStr(param.get("end_date"))))){
			ret.setFailMsg("[结束日期]必须为日期类型，实际为["+param.get("end_date")+"]");
		}
		String is_hot=StrUtil.trimStr(param.get("is_hot"));
		// Example: an is_hot of "Y" has length 1 and passes; a 5-character value fails because 5 >
		// 4.
		if(is_hot.length()>4){
			ret.setFailMsg("[Y:热卖 N:非热卖]不能超过[4]位，实际为["+is_hot.length()+"]位");
		}
		String patch_memo=StrUtil.trimStr(param.get("patch_memo"));
		if(patch_memo.length()>1024){
			ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为["+patch_memo.length()+"]位");
		}
		if(StrUtil.isNull(param.get("product_name"))){
			ret.setFailMsg("[产品名称]不能为空");
		}
		String product_name=StrUtil.trimStr(param.get("product_name"));
		if(product_name.length()>64){
			ret.setFailMsg("[产品名称]不能超过[64]位，实际为["+product_name.length()+"]位");
		}
		if(StrUtil.isNull(param.get("product_no"))){
			ret.setFailMsg("[用UUID表示]不能为空");
		}
		String product_no=StrUtil.trimStr(param.get("product_no"));
		if(product_no.length()>32){
			ret.setFailMsg("[用UUID表示]不能超过[32]位，实际为["+product_no.length()+"]位");
		}
		if(StrUtil.isNull(param.get("product_uuid"))){
			ret.setFailMsg("[产品主键]不能为空");
		}
		String product_uuid=StrUtil.trimStr(param.get("product_uuid"));
		if(product_uuid.length()>36){
			ret.setFailMsg("[产品主键]不能超过[36]位，实际为["+product_uuid.length()+"]位");
		}
		String product_ver=StrUtil.trimStr(param.get("product_ver"));
		if(product_ver.length()>32){
			ret.setFailMsg("[产品版本]不能超过[32]位，实际为["+product_ver.length()+"]位");
		}
		// Follows the same optional date rule as end_date and is checked on its own.
		if((!StrUtil.isNull(param.get("start_date")))&&(!DateUtil.isValidDate(StrUtil.trimStr(param.get("start_date"))))){
			ret.setFailMsg("[开始日期]必须为日期类型，实际为["+param.get("start_date")+"]");
		}
		// Example: a state of "01" passes both checks, since it is non-empty and its length 2 is
		// at most 8.
		if(StrUtil.isNull(param.get("state"))){
			ret.setFailMsg("[产品状态（01有效 02停售 03 锁定）]不能为空");
		}
		String state=StrUtil.trimStr(param.get("state"));
		if(state.length()>8){
			ret.setFailMsg("[产品状态（01有效 02停售 03 锁定）]不能超过[8]位，实际为["+state.length()+"]位");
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
		return "sip_products";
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
		// The same names and order as baseList, joined with commas.
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}
	
}
