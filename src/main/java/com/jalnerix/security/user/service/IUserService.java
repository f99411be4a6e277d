package com.jalnerix.security.user.service;

import com.jalnerix.msg.ReturnMsg;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 用户信息
 *
 */
@Service
public abstract interface IUserService {

	/**
	 * 查询用户列表
	 */
	public ReturnMsg queryUser(Map<String, Object> params);
	
	/**
	 * 新增、编辑用户
	 */
	public ReturnMsg addUser(Map<String, Object> params);

	/**
	 * 修改用户信息 初始化
	 */
	public ReturnMsg mdfUserInit(Map<String, Object> params);
	
	/**
	 * 修改用户信息
	 */
	public ReturnMsg mdfUser(Map<String, Object> params);
	
	/**
	 * 删除用户信息
	 */
	public ReturnMsg delUser(Map<String, Object> params);
	
	/**
	 * 维护用户与内置角色的关系
	 */
	public ReturnMsg addRole4User(Map<String, Object> params);
	
	/**
	 * 维护用户与授权角色的关系
	 */
	public ReturnMsg addRoleGrant4User(Map<String, Object> params);

	/**
	 * 根据用户编号查询 用户已分配的关联 内置角色  
	 */
	public ReturnMsg queryUserRoleListById(Map<String, Object> params);
	
	/**
	 * 根据用户编号查询 用户已分配的授权 角色  
	 */
	public ReturnMsg queryUserGrantRoleListById(Map<String, Object> params);
	
	/**
	 * 移除用户与内置角色的关系
	 */
	public ReturnMsg delRoleUserList(Map<String, Object> params);
	
	/**
	 * 移除用户与授权角色的关系
	 */
	public ReturnMsg delRoleUserGrantList(Map<String, Object> params);
	
	/**
	 * 根据 编号 查询用户信息 - - 角色分配-内置
	 */
	public ReturnMsg queryUserByOptno(Map<String, Object> params);
	
	/**
	 * 根据 编号 查询用户信息 - - 角色-授权角色分配
	 */
	public ReturnMsg queryUserGrantByOptno(Map<String, Object> params);

	/**
	 *  保存 用户数据权限
	 */
	public ReturnMsg addUserDeptList(Map<String, Object> params);
	
	/**
	 * 查看用户的功能权限
	 */
	public ReturnMsg queryUserAuthList(Map<String, Object> params);
	
	/**
	 * 查询用户已分配的 关联角色
	 */
	public ReturnMsg queryUserHasAssignedRole(Map<String, Object> params);
	
	/**
	 * 查询未分配的用户角色
	 */
	public ReturnMsg queryUserNotAssignedRole(Map<String, Object> params);

	/**
	 * 查询未分配的角色授权
	 */
	public ReturnMsg queryUserNotAssignedRoleGrant(Map<String, Object> params);
	
	/**
	 * 用户状态有效
	 */
	public ReturnMsg validUserState(Map<String, Object> params);
	
	/**
	 * 用户状态无效
	 */
	public ReturnMsg invalidUserState(Map<String, Object> params);
	
}
