/*
 * Declares attribute design operations, each returning a ReturnMsg. They cover loading and saving
 * an attribute change across structure, business attribute and attribute models, and querying and
 * adding attributes and their options. They also cover choosing existing attributes or rules to
 * save and maintaining or deleting business attribute info, options and groups. The remaining
 * methods validate attribute number and name, product name, and option name, value and order. Most
 * methods take a loose parameter map, and the keys they read are set by the implementation.
 */
package com.jalnerix.design.attribute.service;

import cn.com.eldevan.model.Dsn_Attribute;
import cn.com.eldevan.model.Dsn_Biz_Attribute;
import cn.com.eldevan.model.Dsn_Structure;

import com.jalnerix.msg.ReturnMsg;

import java.util.Map;

public interface IAttributeService {
	public ReturnMsg mdfAttributeInit(String serno);

	/**
	 * Takes the three models alongside a map. The map carries whatever extra values the
	 * implementation reads for the change.
	 */
	ReturnMsg mdfAttribute(Dsn_Structure dsn_Structure,
			Dsn_Biz_Attribute dsn_Biz_Attribute, Dsn_Attribute dsn_Attribute,
			Map<String, Object> map);
	
	//查询属性选项信息
	public ReturnMsg queryAttributeOption(String serno);
	
	//属性新增服务
	public ReturnMsg addAttribute(Map<String, Object> paramMap);

	public ReturnMsg queryExistAttr(Map<String, Object> paramMap);
	
	public ReturnMsg queryExistRule(Map<String, Object> paramMap);
	
	public ReturnMsg selectAttrToSave(Map<String, Object> paramMap);
	
	public ReturnMsg selectRuleToSave(Map<String, Object> paramMap);
	
	public ReturnMsg queryBizAttrInfo(Map<String, Object> paramMap);
	
	public ReturnMsg bizAttrInfoMdf(Map<String, Object> paramMap);
	
	public ReturnMsg bizAttrInfoDel(Map<String, Object> paramMap);
	
	public ReturnMsg attrOptionInfoDel(Map<String, Object> paramMap);
	
	//校验属性编码
	public ReturnMsg doValidateAttrNo(Map<String, Object> paramMap);
	//校验属性名称
	public ReturnMsg doValidateAttrName(Map<String, Object> paramMap);
	
	//校验产品名称
	public ReturnMsg doValidateProductName(Map<String, Object> paramMap);
	
	public ReturnMsg validateOptionName(Map<String, Object> paramMap);
	
	public ReturnMsg validateOptionValue(Map<String, Object> paramMap);
	
	public ReturnMsg validateOptionOrder(Map<String, Object> paramMap);
	
	public ReturnMsg delAttrGroup(Map<String, Object> paramMap);
	
}
