package com.jalnerix.security.role.service;

import com.jalnerix.msg.Return;
import com.jalnerix.msg.ReturnMsg;

import java.util.Map;

/**
 * 角色基本信息处理接口
 *
 */
public interface IRoleService {
	/**
	 * 函数名：queryRoleList
	 * 功能描述：查询角色信息
	 * @param map 查询条件
	 * @return  返回查询角色信息的结果
	 */
	public ReturnMsg queryRoleList(Map<String, Object> map);
	
	/**
	 * 函数名：queryRole
	 * 功能描述：根据角色编号查询角色信息
	 * @param map 查询条件（角色编号）
	 * @return  返回查询角色信息的结果
	 */
	public ReturnMsg queryRole(Map<String, Object> map);
	
	/**
	 * 函数名：addRole
	 * 功能描述：角色新增
	 * @param map 角色
	 * @return  Return
	 */
	public Return addRole(Map<String, Object> map);
	/**
	 * 函数名：deleteRoleList
	 * 功能描述：角色信息删除
	 * @param map 角色
	 * @return  ReturnMsg
	 */
	public ReturnMsg deleteRoleList(Map<String, Object> map);
	/**
	 * 函数名：mdfRoleBaseInfo
	 * 功能描述：修改角色信息
	 * @param map 角色
	 * @return  ReturnMsg
	 */
	public ReturnMsg mdfRoleBaseInfo(Map<String, Object> map);
	
	/**
	 * 函数名：queryRoleUserListById
	 * 功能描述：根据角色查询用户授权信息
	 * @param map 查询条件
	 * @return  返回查询用户授权信息的结果
	 */
	public ReturnMsg queryRoleUserListById(Map<String, Object> map);
	/**
	 * 函数名：deleteRoleUserList
	 * 功能描述：删除角色用户授权信息
	 * @param map 待删除的授权信息
	 * @return  ReturnMsg
	 */
	public ReturnMsg deleteRoleUserList(Map<String, Object> map);
	
	/**
	 * 函数名：queryRoleAuthList
	 * 功能描述：根据角色查询角色授权信息
	 * @param map 查询条件
	 * @return  返回查询角色授权信息的结果
	 */
	public ReturnMsg queryRoleAuthList(Map<String, Object> map);
	
	/**
	 * 函数名：mdfRoleAuthInfo
	 * 功能描述：修改角色权限信息
	 * @param map 角色权限
	 * @return  ReturnMsg
	 */
	public ReturnMsg mdfRoleAuthInfo(Map<String, Object> map);
	
	/**
	 * 函数名：queryRoleUserList
	 * 功能描述：授权用户查询
	 * @param map 查询条件
	 * @return  返回可授权用户的查询结果
	 */
	public ReturnMsg queryRoleUserList(Map<String, Object> map);
	
	/***
	 * 函数名：addRoleUserList
	 * 功能描述：新增角色用户授权信息
	 * @param map 角色用户授权信息
	 * @return  ReturnMsg
	 */
	public ReturnMsg addRoleUserList(Map<String, Object> map);

}
