package com.jalnerix.security.resource.service;

import com.jalnerix.msg.Return;
import com.jalnerix.msg.ReturnMsg;

import java.util.Map;

/**
 * 资源信息处理接口
 *
 */
public interface IResourceService {
	
	/**
	 * 新增资源信息
	 */
	public Return insert(Map<String,Object> map);
	
	/**
	 * 删除资源信息
	 */
	public ReturnMsg delete(Map<String,Object> map);
	
	/**
	 * 根据查询条件（资源编号）查询资源信息
	 */
	public Return query(Map<String, Object> map);
	
	/**
	 * 查询资源树
	 */
	public Return queryTree();
	
	/**
	 * 修改资源信息
	 */
	public ReturnMsg update(Map<String, Object> map);
}
