/*
 * Copies a risk node into a new node keyed by a fresh short UUID. doRiskCopy derives the parent
 * sequence from the request's node_seq and passes the old and new node data to the product config
 * service and RiskCopyService. It then saves a modified copy of the original dsn_structure row as
 * a root-level node with the next display order and returns its serno. exchangeRequestParam
 * separately rewrites a request map to describe a node's parent.
 */
package com.jalnerix.design.risk.service.imp;

import cn.com.eldevan.model.Dsn_Structure;

import com.jalnerix.dao.DBHandleCreator;
import com.jalnerix.dao.QuerySqlable;
import com.jalnerix.design.product.service.IProductConfigService;
import com.jalnerix.design.product.service.imp.RiskCopyService;
import com.jalnerix.design.risk.service.IRiskCopyService;
import com.jalnerix.msg.Return;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.repository.AbsModelRepository;
import com.jalnerix.util.string.StrUtil;
import com.jalnerix.util.uuid.UniqueSeq;
import com.jalnerix.web.BaseService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RiskCopyServiceImp extends BaseService implements IRiskCopyService {

	@Autowired
	private AbsModelRepository repository;

	@Autowired
	private IProductConfigService productConfigServiceImp;

	@Autowired
	private RiskCopyService riskCopyService;

	@Override
	public ReturnMsg doRiskCopy(Map<String, Object> request) {
		Return ress = new Return();
		String node_name = (String) request.get("node_name");
		String node_seq = (String) request.get("node_seq");
		String oldNodeNo = (String) request.get("node_no");
		String nodeType = (String) request.get("node_type");

		// Example: node_seq "A.B.C." gives parentSeq "A.B", so currentNodeSeq is "A.B.<newNode>.",
		// a sibling of the copied node.
		String parentSeq = getParentSeq(node_seq);

		String newNode = UniqueSeq.shortUUID();
		String currentNodeSeq = parentSeq + "." + newNode + ".";

		// 将复制的险种数据保存到 dsn_structure中
		productConfigServiceImp.changeChildNodeNoAndSeriNoAndAttributes(node_name, oldNodeNo, currentNodeSeq, newNode);
		riskCopyService.handleRiskInfo(oldNodeNo, newNode, node_name);
		// 同时复制险种到已有险种list
		Dsn_Structure dsn_structure = new Dsn_Structure();
		dsn_structure.where().addEq(Dsn_Structure.Field.node_no, oldNodeNo);
		dsn_structure = repository.findOne(dsn_structure);

		String serno = saveDsn(dsn_structure, newNode, parentSeq, node_name, nodeType);

		ress.setSuccessMsg("复制成功，请从【已有险种】列表中进行添加。");
		Map<String, Object> result = new HashMap<>();
		result.put("serno", serno);
		ress.setDataTable(result);
		return ress.msg();
	}

	/**
	 * Drops the trailing dot and then the last segment. node_seq needs at least two dots,
	 * otherwise lastIndexOf returns -1 and substring throws StringIndexOutOfBoundsException.
	 */
	private String getParentSeq(String node_seq) {
		int endIndex = node_seq.lastIndexOf(".");
		String endString = node_seq.substring(0, endIndex);

		endIndex = endString.lastIndexOf(".");

		return endString.substring(0, endIndex);
	}

	/**
	 * Turns the loaded original row into the copy: its other fields carry over, while serno,
	 * node_no, name, parent and sequence are replaced. The copy sits at root level with node_seq
	 * newNode + "." rather than currentNodeSeq.
	 */
	String saveDsn(Dsn_Structure dsn_structure, String newNode, String parentSeq, String newRiskName, String node_type) {
		String serno = UniqueSeq.shortUUID();

		dsn_structure.setSerno(serno);
		dsn_structure.setNodeNo(newNode);
		dsn_structure.setNodeName(newRiskName);
		dsn_structure.setUpNode("root");
		dsn_structure.setNodeSeq(newNode + ".");
		dsn_structure.setDisplayOrder(getDisplayOrder(dsn_structure.getNodeSeq(), node_type));
		repository.save(dsn_structure);
		return serno;
	}
	
	/**
	 * Gives the next display order among nodes of node_type whose node_seq starts with the given
	 * prefix. It is one more than the highest found, so orders 1, 4, 2 give 5, or 1 when none
	 * match.
	 */
	public int getDisplayOrder(String node_seq, String node_type) {
		QuerySqlable querySql = DBHandleCreator.getInstance().getQuerySql();
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append(" SELECT  DISPLAY_ORDER   FROM    dsn_structure ").append(" WHERE ")
				.append(" node_type = ?  AND node_seq LIKE ? ").append(" ORDER BY display_order DESC ");
		querySql.add(node_type);
		querySql.add(node_seq + "%");
		querySql.setSql(sqlBuffer.toString());
		List<Map<String, Object>> resultList = repository.findAll(querySql, false);
		int displayOrder = 1;
		if (null != resultList && !resultList.isEmpty()) {
			displayOrder = Integer.parseInt(StrUtil.trimStr(resultList.get(0).get("display_order"))) + 1;
		}
		return displayOrder;
	}

	/**
	 * Turns a request naming a risk node into one naming its parent. Afterwards node_no, up_node,
	 * node_seq and node_type all describe the parent, so up_node equals node_no.
	 */
	public void exchangeRequestParam(Map<String, Object> paramMap) {
		Dsn_Structure dsn_structure = new Dsn_Structure();
		dsn_structure.setAppenWhere(true);
		dsn_structure.setNodeNo((String) paramMap.get("node_no")); // 险种节点

		Dsn_Structure dsn_structures = repository.findOne(dsn_structure);
		dsn_structure.clear();
		String node_no = dsn_structures.getUpNode(); // 险种节点的父节点，即责任节点
		dsn_structure.setNodeNo(node_no);
		dsn_structures = repository.findOne(dsn_structure);
		paramMap.put("node_seq", dsn_structures.getNodeSeq()); // 把node_seq封装到paramMap中
		paramMap.put("up_node", dsn_structures.getNodeNo()); // 上级节点 为责任节点
		paramMap.put("node_type", dsn_structures.getNodeType()); // 节点类型
		paramMap.put("node_no", dsn_structures.getNodeNo()); // 节点编码
	}

}
