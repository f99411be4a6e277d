/*
 * Contract for risk maintenance: adding and querying risks, loading root tree menus, and saving
 * risk details and files. It also covers passing file info to a new risk uuid and saving markdown
 * content. Most operations take loosely typed maps and wrap results in ReturnMsg.
 */
package com.jalnerix.design.risk.service;

import cn.com.eldevan.model.Dsn_Structure;
import cn.com.eldevan.model.Sip_Risks;
import cn.com.eldevan.model.Sys_Tree_Menu;

import com.jalnerix.msg.ReturnMsg;

import java.util.List;
import java.util.Map;

public interface IRiskService {
	public ReturnMsg addRisk(Map<String, Object> map);

	public ReturnMsg queryRisk4Ajax(Map<String, Object> map);

	public ReturnMsg queryRootMenu(Dsn_Structure dsn_structure, Sys_Tree_Menu sys_tree_menu);
	
	
	public ReturnMsg queryMainRisk(String policyId);

	public ReturnMsg queryRiskInfo(Dsn_Structure dsn_Structure);

	public ReturnMsg saveRiskInfo(Map<String, Object> requestParam, Sip_Risks sip_Risks) throws Exception;

	public ReturnMsg saveFile(Map<String, Object> requestParam);

	public List<Map<String, Object>> getFileInfo(List<Map<String, Object>> list, String node_no);

	void exchangFileInfo(String newRiskUuid, Map<String, Object> paramMap);

	void saveMarkDown(Map<String, Object> map);
}
