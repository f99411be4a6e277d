/*
 * Copies a branch of the dsn_structure tree depth first. Each child of the old node is saved again
 * under a new serno and node_no, placed below the new parent with an extended node_seq. Its
 * attributes, dynamic data and risk rules are then copied from the old number to the new one, and
 * only after that are its own children copied the same way. Helper services do the copying for
 * each node, while the list of new numbers fills in the order nodes are visited.
 */
package com.jalnerix.design.product.service.imp;

import cn.com.eldevan.model.Dsn_Structure;
import cn.com.eldevan.model.Sip_Products;
import cn.com.eldevan.model.Sip_Products_Channel;

import com.jalnerix.design.product.service.IProductConfigService;
import com.jalnerix.design.product.service.ProductRuleCopyImp;
import com.jalnerix.msg.Return;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.repository.AbsModelRepository;
import com.jalnerix.util.uuid.UniqueSeq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Product configuration; only the subtree copy of a risk copy does work, the other members are not
 * reached from anywhere.
 */
@Service
public class ProductConfigServiceImp implements IProductConfigService {

	@Autowired
	private AbsModelRepository repository;

	/**
	 * Copies attribute table rows and dynamic data from an old node number to a new one.
	 */
	@Autowired
	private AttrbuteHandleService attrbuteHandleService;

	/**
	 * Copies risk rules from the old node number to the new one, given the node's relate_tab
	 * value.
	 */
	@Autowired
	private ProductRuleCopyImp productRuleCopyImp;

	/**
	 * Copies the dsn_structure subtree under oldNodeNo below newNode, each node under a new node_no
	 * with seq currentNodeSeq + node_no + "." one level down, with its attributes, dynamic data and
	 * rules. Returns the new node numbers.
	 */
	@Override
	public List<String> changeChildNodeNoAndSeriNoAndAttributes(String node_name, String oldNodeNo, String currentNodeSeq, String newNode) {
		List<String> newNodes = new ArrayList<>();
		// newNodes is shared by every level of the recursion.
		copyChildren(oldNodeNo, newNode, currentNodeSeq, newNodes);
		return newNodes;
	}

	private void copyChildren(String oldUpNode, String newUpNode, String newUpSeq, List<String> newNodes) {
		Dsn_Structure query = new Dsn_Structure();
		query.where().addEq(Dsn_Structure.Field.up_node, oldUpNode);
		// Children are found by the old parent number, while copies get up_node = newUpNode, so a
		// copy is not found here again.
		List<Dsn_Structure> children = repository.findAll(query);
		for (Dsn_Structure child : children) {
			// The old number is kept because the loaded row is changed in place, and the
			// attribute, rule and child lookups below need it.
			String oldNo = child.getNodeNo();
			String newNo = UniqueSeq.shortUUID();
			child.setSerno(UniqueSeq.shortUUID());
			child.setNodeNo(newNo);
			child.setUpNode(newUpNode);
			// The seq extends the parent's: parent seq "r." and new number "x" give "r.x.", which
			// that node's children then extend in turn.
			child.setNodeSeq(newUpSeq + newNo + ".");
			repository.save(child);
			newNodes.add(newNo);

			attrbuteHandleService.handleAttributesTables(oldNo, newNo);
			attrbuteHandleService.handleDsn_Dynamic_Data(oldNo, newNo);
			productRuleCopyImp.handleRule_sip_risk_rule(child.getRelateTab(), oldNo, newNo);
			// Recurses with the old number to find the next level and with the new number and seq
			// to place it; a level with no children ends the recursion.
			copyChildren(oldNo, newNo, child.getNodeSeq(), newNodes);
		}
	}

	@Override
	public ReturnMsg newCopyProductDetailHandle(Map<String, Object> params, String record) {
		return null;
	}

	@Override
	public ReturnMsg queryProductConfig(Sip_Products product) {
		return null;
	}

	@Override
	public ReturnMsg queryProductConfigRelease(Sip_Products_Channel product) {
		return null;
	}

	@Override
	public ReturnMsg addProductConfigRelease(Sip_Products_Channel product) {
		return null;
	}

	@Override
	public ReturnMsg queryParentProduct() {
		return null;
	}

	@Override
	public ReturnMsg queryProductChannel(Map<String, Object> jsonMap) {
		return null;
	}

	@Override
	public ReturnMsg addProductParent(Map<String, Object> jsonMap) {
		return null;
	}

	@Override
	public ReturnMsg addProduct(Map<String, Object> jsonMap) {
		return null;
	}

	@Override
	public ReturnMsg executeProductNotRelease(Sip_Products_Channel product) {
		return null;
	}

	@Override
	public ReturnMsg delProduct(Map<String, Object> jsonMap) {
		return null;
	}

	@Override
	public ReturnMsg copyProduct(Map<String, Object> jsonMap) {
		return null;
	}

	@Override
	public ReturnMsg queryFindOrgan() {
		return null;
	}

	@Override
	public ReturnMsg queryFindAllOrgan(Map<String, Object> jsonMap) {
		return null;
	}

	@Override
	public ReturnMsg putawayProduct(Map<String, Object> jsonMap) {
		return null;
	}

	@Override
	public ReturnMsg queryPutawayMessage(Map<String, Object> jsonMap) {
		return null;
	}

	@Override
	public ReturnMsg soldProduct(Map<String, Object> jsonMap) {
		return null;
	}

	@Override
	public ReturnMsg queryRisksName(Map<String, Object> jsonMap) {
		return null;
	}

	@Override
	public ReturnMsg queryChannel(Map<String, Object> jsonMap) {
		return null;
	}

	@Override
	public ReturnMsg doClient(Map<String, Object> jsonMap) {
		return null;
	}

	@Override
	public ReturnMsg queryProductName(Map<String, Object> jsonMap) {
		return null;
	}

	@Override
	public Return deleteRiskDetail(Dsn_Structure structure, String receiptNocl) {
		return null;
	}

	@Override
	public ReturnMsg queryRelation(Map<String, Object> reqMap) {
		return null;
	}

	@Override
	public Return searchSql(String sql, String node_no, String id) {
		return null;
	}

	@Override
	public void deleteSubRisk(Dsn_Structure structure) {
	}

	@Override
	public void getProductfrom3rdEldeVan(Map<String, Object> proxyMap) throws Exception {
	}

	@Override
	public ReturnMsg mdfOpenState(Map<String, Object> reqMap) {
		return null;
	}

	@Override
	public List<Map<String, Object>> queryProduct(String key, String value) {
		return null;
	}

	@Override
	public ReturnMsg addLiability(Map<String, Object> jsonMap) {
		return null;
	}
}
