/*
 * Declares menu upkeep: insert, delete, update, single lookup and full tree, plus the menus a user
 * reaches through roles. Results come back as Return or ReturnMsg.
 */
package com.jalnerix.security.menu.service;

import com.jalnerix.msg.Return;
import com.jalnerix.msg.ReturnMsg;

import java.util.Map;

/**
 * 菜单服务类
 *
 */

public interface IMenuService {
	
	public Return insert(Map<String, Object> map);
	
	public ReturnMsg delete(Map<String, Object> map);
	
	public Return query(Map<String, Object> map);
	
	public Return queryTree();

	public ReturnMsg update(Map<String, Object> map);
	/**
	 * 查菜单列表
	 *
	 */
	public ReturnMsg queryUserMenuList(Map<String, Object> map);

}
