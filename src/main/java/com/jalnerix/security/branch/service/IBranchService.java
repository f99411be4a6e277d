/*
 * Service contract that loads a branch tree for a branch model and wraps it in a ReturnMsg.
 */
package com.jalnerix.security.branch.service;

import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.security.branch.model.IBranchModel;

public interface IBranchService {

	public ReturnMsg queryBranchTree(IBranchModel branchModel);
}
