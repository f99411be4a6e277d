package com.jalnerix.design.rate.service;

import com.jalnerix.msg.Return;
import com.jalnerix.msg.ReturnMsg;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * 费率模块
 * 
 * 
 */
public interface IRateService {
	/**
	 * 费率明细查询
	 * 
	 * @param productNo
	 *            产品编号
	 * @param rateNo
	 *            费率编号
	 * @return 树型费率明细map
	 */
	public Map<String, Object> rateDetailQuery(String productNo, String rateNo)
			throws SQLException;

	/**
	 * 费率明细查询
	 * 
	 * @param requestMap
	 *            存放查询条件
	 * @return map 查询结果
	 */
	public List<Map<String, Object>> queryRateDetail(
			Map<String, Object> requestMap) throws SQLException;

	/**
	 * 费率明细导出excel
	 * 
	 * @param requestMap
	 *            存放查询条件
	 * @return 结果集
	 */

	public ReturnMsg exportExcel(Map<String, Object> requestMap);

	/**
	 * 费率明细 - 导入excel
	 */
	public ReturnMsg importAttribute(Map<String, Object> requestMap)
			throws Exception;

	/**
	 * Unlike its neighbours, this method has no doc comment.
	 */
	public ReturnMsg delAttr(Map<String, Object> requestMap);

	/**
	 * 修改属性
	 * 
	 * @param requestMap
	 *            存放修改属性的键名及键值
	 * @return 修改结果map
	 */
	public Map<String, Object> mdfAttr(Map<String, Object> requestMap);

	/**
	 * 新增属性
	 * 
	 * @param requestMap
	 *            存放新增字段名
	 * @return ReturnMsg
	 */
	public ReturnMsg addAttr(Map<String, Object> requestMap);

	/**
	 * 费率详情查询
	 * 
	 * @param requestMap
	 *            存放查询条件
	 * @return 查询结果
	 */
	public Map<String, Object> goRateModify(Map<String, Object> requestMap);

	/**
	 * 费率配置方法
	 * 
	 * @param requestMap
	 *            存放配置参数
	 */
	public ReturnMsg doRateSelfAdd(Map<String, Object> requestMap);

	/**
	 * drop table
	 */
	public Return goDropRateTable(Map<String, Object> map, boolean flag);

	/**
	 * drop temp table
	 */
	public Return goDropTargTable(Map<String, Object> map);

}
