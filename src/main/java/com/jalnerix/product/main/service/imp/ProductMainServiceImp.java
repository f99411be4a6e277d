/*
 * Serves a product structure tree stored through one DAO and driven by menu configuration rows
 * read through another. Each method first sets conditions and ordering on an injected DAO and then
 * calls query or queryList, so the filter has to be built before the fetch. Adding a node writes
 * the node under its parent, then adds one child for each configured menu entry of menu_type
 * "node". Each child extends the parent's dotted node_seq path.
 */
package com.jalnerix.product.main.service.imp;

import com.jalnerix.dao.IDao;
import com.jalnerix.msg.Return;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.product.main.service.IProductMainService;
import com.jalnerix.util.string.StrUtil;
import com.jalnerix.util.uuid.UniqueSeq;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class ProductMainServiceImp implements IProductMainService {
	
	//菜单
	@Autowired
	@Qualifier("Sys_Tree_MenuDao")
	private IDao menuConfig;
	
	@Autowired
	@Qualifier("Sip_Product_StructureDao")
	private IDao productStruct;

	@Override
	public ReturnMsg queryTree(Map<String, Object> param) {
		String node_no = StrUtil.trimStr(param.get("node_no"));
		// Without node_no no path filter is added, so the whole structure comes back in
		// display_order.
		if(!StrUtil.isNull(node_no)) {
			// node_seq holds the ancestor path ("a.b."), so a LIKE on the id and its dot anywhere in
			// it selects the node and everything below it.
			productStruct.addLike("node_seq", node_no + ".");
		}
		productStruct.setOrder("display_order");
		
		Return msg = new Return();
		msg.setDataList(productStruct.queryList(false));
		return msg.msg();
	}

	@Override
	public ReturnMsg queryRootNode(Map<String, Object> param) {
		Map<String, Object> menu_info = (Map<String, Object>) param.get("menu_info");
		// Returns an empty result when menu_info or its node_type is missing. Otherwise the root's
		// name is the menu's menu_name plus the 名称 suffix, and node_no and node_seq are echoed
		// from the request.
		if(menu_info == null || StrUtil.isNull(menu_info.get("node_type"))) {
			return new Return().msg();
		}
		
		menuConfig.addEq("menu_no", menu_info.get("node_type"));
		Map<String, Object> menu = menuConfig.query();
		
		Return ret = new Return();
		ret.getDataTable().put("node_name", menu.get("menu_name")+"名称");
		ret.getDataTable().put("node_type", menu_info.get("node_type"));
		ret.getDataTable().put("node_no", param.get("node_no"));
		ret.getDataTable().put("node_seq", param.get("node_seq"));
		return ret.msg();
	}

	@Override
	public ReturnMsg queryTreeMenu(Map<String, Object> param) {
		
		// An empty node_type returns an empty result before any menu query runs.
		if(StrUtil.isNull(param.get("node_type"))) {
			return new Return().msg();
		}
		
		menuConfig.addEq("up_menu", param.get("node_type"));
		menuConfig.addEq("menu_type", "menu");
		menuConfig.setOrder("display_order");
		
		Return ret = new Return();
		ret.setDataList(menuConfig.queryList(false));
		return ret.msg();
	}

	@Override
	public ReturnMsg addDefNode(Map<String, Object> param) {
		
		String node_no = UniqueSeq.shortUUID();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("node_no", node_no);
		map.put("node_name", StrUtil.trimStr(param.get("node_name")));
		map.put("node_type", StrUtil.trimStr(param.get("node_type")));
		map.put("up_node", StrUtil.trimStr(param.get("node_no")));
		
		// The new node's path is the parent's node_seq plus its own id and a dot: parent path "a."
		// and id "b" give "a.b.".
		String node_seq =  StrUtil.trimStr(param.get("node_seq"))+node_no+".";
		map.put("node_seq", node_seq);
		
		productStruct.addEq("up_node", map.get("up_node"));
		// Takes the largest display_order among the parent's children so the new node sorts last:
		// a max of 3 gives 4, and no value gives "1".
		productStruct.addGroupBy("max(display_order)");
		String display_order =  StrUtil.trimStr(productStruct.query().get("max_display_order")); 
		map.put("display_order", StrUtil.isNull(display_order) ? "1" : Integer.parseInt(display_order)+1 );
		productStruct.insert(map);
		
		menuConfig.addEq("up_menu", param.get("node_type"));
		menuConfig.addEq("menu_type", "node");
		menuConfig.setOrder("display_order");
		List<Map<String, Object>> nodeList = menuConfig.queryList(false);
		// Reuses the same map for each child and overwrites every field. Each insert gets a fresh
		// id, the menu's name, type and order, the new node as parent, and a path one level below
		// it.
		for(Map<String, Object> aNode:nodeList) {
			map.put("node_no", UniqueSeq.shortUUID());
			map.put("node_name", aNode.get("menu_name"));
			map.put("node_type",  StrUtil.trimStr(aNode.get("node_type")));
			map.put("up_node", node_no);
			map.put("display_order", aNode.get("display_order"));
			
			map.put("node_seq", node_seq+map.get("node_no")+".");
			productStruct.insert(map);
		}
		
		return new Return().msg();
	}
}
