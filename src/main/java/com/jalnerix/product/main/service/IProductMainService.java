/*
 * Declares the product-tree operations: querying nodes, a root node and child menus, and adding a
 * default node with its children.
 */
package com.jalnerix.product.main.service;

import com.jalnerix.msg.ReturnMsg;

import java.util.Map;

public interface IProductMainService {

	ReturnMsg queryTree(Map<String, Object> param);

	ReturnMsg queryRootNode(Map<String, Object> param);
	
	ReturnMsg queryTreeMenu(Map<String, Object> param);
	
	ReturnMsg addDefNode(Map<String, Object> param);
}
