package com.jalnerix.design.product.service;

import com.jalnerix.msg.ReturnMsg;

import java.io.IOException;
import java.util.Map;

/**
 * Install rule maintenance covers rule input params, inside query data, column elements, Excel
 * import and export, and rule details. Every method takes the raw request map, and only
 * daoRuColParam declares IOException.
 */
public interface IInstallRuleService {
	/**
	 * 查询处理规则列表
	 * @param reqMap
	 * @return
	 */
	public ReturnMsg queryRuleParam(Map<String,Object> reqMap);
	
	/**
	 * 保存规则入参配置
	 * @param reqMap
	 * @return
	 */
	public ReturnMsg saveInputParam(Map<String,Object> reqMap);
	
	/**
	 * 查询内部查询数据
	 * @param reqMap
	 * @return
	 */
	public ReturnMsg queryInsideQueryData(Map<String,Object> reqMap);
	
	/**
	 * 查询数据列元素数据
	 * @param reqMap
	 * @return
	 */
	public ReturnMsg queryInsideColParam(Map<String,Object> reqMap);
	
	/**
	 * 添加数据列元素
	 * @param reqMap
	 * @return
	 */
	public ReturnMsg addColParam(Map<String,Object> reqMap);
	
	/**
	 * 修改初始化数据
	 * @param reqMap
	 * @return
	 */
	public ReturnMsg initColParamMdf(Map<String,Object> reqMap);
	
	/**
	 * 修改数据列元素
	 * @param reqMap
	 * @return
	 */
	public ReturnMsg colParamMdf(Map<String,Object> reqMap);
	
	/**
	 * 删除数据列元素
	 * @param reqMap
	 * @return
	 */
	public ReturnMsg delColParamData(Map<String,Object> reqMap);
	
	/**
	 * 导入Excel
	 * @param reqMap
	 * @return
	 */
	public ReturnMsg daoRuColParam(Map<String,Object> reqMap)throws IOException;
	
	/**
	 * 获取Excel表头
	 * @param reqMap
	 * @return
	 */
	public String[] getExcelTitle(Map<String,Object> reqMap);
	
	/**
	 * 获取Excel表头名称
	 * @param reqMap
	 * @return
	 */
	public String[] getExcelTitleName(Map<String,Object> reqMap);

	/**
	 * 导出Excel
	 * @param reqMap
	 * @return
	 */
	public ReturnMsg export2excel(Map<String,Object> reqMap);
	
	/**
	 * 安装规则详情
	 * @param reqMap
	 * @return
	 */
	public ReturnMsg queryRuleDetail(Map<String,Object> reqMap);
}
