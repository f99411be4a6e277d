/*
 * Declares benefit operations: listing benefits, viewing benefit details, Excel export, attribute
 * import, and adding, modifying and deleting rule-benefit attributes. The two detail queries
 * return raw maps or lists and may throw SQLException, and importAttribute may throw any
 * Exception. mdfAttr returns a map, and the other methods report through ReturnMsg.
 */
package com.jalnerix.design.benefit.service;

import com.jalnerix.msg.ReturnMsg;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface IBenefitService {
	
	/**
	 * @Description: 查询责任列表
	 */
	ReturnMsg queryBenefitInfo(Map<String, Object> queryMap);

	/**
	 * @Description:查看责任基本信息
	 */
	public Map<String, Object> benefitDetailQuery(String benefitNo, String benefitType) throws SQLException;
	
	/**
	 * @Description:导出Excel
	 */
	public ReturnMsg exportExcel(Map<String, Object> paramMap);

	ReturnMsg importAttribute(Map<String, Object> paramMap) throws Exception;

	/**
	 * @Description:查询规则责任信息
	 */
	List<Map<String, Object>> queryBenefitDetail(Map<String, Object> paramMap) throws SQLException;

	/**
	 * @Description:规则责任信息维护
	 */
	ReturnMsg delAttr(Map<String, Object> paramMap);

	/**
	 * @Description:规则责任信息维护
	 */
	Map<String, Object> mdfAttr(Map<String, Object> paramMap);

	/**
	 * @Description:规则责任信息维护
	 */
	ReturnMsg addAttr(Map<String, Object> paramMap);
	
}
