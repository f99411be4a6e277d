/*
 * Declares the login lookups: the departments the current operator may see, an operator found by
 * name and password, one department by number, and a user's role menus.
 */
package com.jalnerix.security.login.service;

import com.jalnerix.msg.ReturnMsg;

import java.util.Map;

/**
 * 查询机构详情服务类
 *
 */

public interface IQueryDeptListService {
	
	public ReturnMsg queryDeptList();
	
    public Map<String, Object> userQuery(String username, String password);
	
	public Map<String, Object> rtnDeptMsgByDept_no(Map<String, Object> map);
	/**
	 * 查菜单列表
	 *
	 */
	public ReturnMsg queryUserMenuList(Map<String, Object> map);

}
