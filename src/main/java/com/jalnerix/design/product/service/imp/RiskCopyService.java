package com.jalnerix.design.product.service.imp;

import cn.com.eldevan.model.Dsn_Structure;
import cn.com.eldevan.model.Sip_Risks;

import com.jalnerix.repository.AbsModelRepository;
import com.jalnerix.util.uuid.UniqueSeq;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Copies a risk's own rows (sip_risks) to its copy.
 */
@Service
public class RiskCopyService {

	@Autowired
	private AbsModelRepository repository;

	/**
	 * sip_risks rows hang on the risk's child nodes (risk_uuid = the detail node's node_no); each is
	 * copied to the copy's child of the same node type (the name lives in the copy's own node).
	 */
	public void handleRiskInfo(String oldNodeNo, String newNodeNo, String newRiskName) {
		Dsn_Structure oldChild = new Dsn_Structure();
		oldChild.where().addEq(Dsn_Structure.Field.up_node, oldNodeNo);
		for (Dsn_Structure child : repository.findAll(oldChild)) {
			Sip_Risks risk = new Sip_Risks();
			// A risk row is found by the source child's node_no in risk_uuid.
			risk.where().addEq(Sip_Risks.Field.risk_uuid, child.getNodeNo());
			List<Sip_Risks> risks = repository.findAll(risk);
			// A child without risk rows is skipped, so its copy needs no matching node.
			if (risks.isEmpty()) {
				continue;
			}
			Dsn_Structure newChild = new Dsn_Structure();
			newChild.where().addEq(Dsn_Structure.Field.up_node, newNodeNo);
			newChild.where().addEq(Dsn_Structure.Field.node_type, child.getNodeType());
			// The copy's child is matched by node type, so each node type should occur once under
			// newNodeNo.
			newChild = repository.findOne(newChild);
			for (Sip_Risks copy : risks) {
				// Each copy gets a fresh serno and points at the new child. Its other loaded
				// columns are kept.
				copy.setSerno(UniqueSeq.shortUUID());
				copy.setRiskUuid(newChild.getNodeNo());
				repository.save(copy);
			}
		}
	}
}
