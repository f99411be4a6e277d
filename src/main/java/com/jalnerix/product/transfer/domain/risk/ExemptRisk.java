/*
 * Adds a liability-risk child node, keyed by this risk's node number, on top of LiabilityRisk's
 * relation handling. The child is merged and saved after the parent chain.
 */
package com.jalnerix.product.transfer.domain.risk;

import cn.com.eldevan.model.Dsn_Structure;

import com.jalnerix.product.transfer.utils.ProductEqualsUtils;

/**
 * 免赔险
 */
public class ExemptRisk extends LiabilityRisk {

    /**
     * 免赔险责信息
     */
    private LiabilityRiskNode liabilityNode;

    @Override
    public ExemptRisk load(Dsn_Structure riskNode) {
        super.load(riskNode);

        this.liabilityNode = new LiabilityRiskNode();
        // getBaseRisk() becomes the main risk of every LiabilityRisk the child node builds, so it
        // is set before load.
        this.liabilityNode.setRisk(this.getBaseRisk());
        this.liabilityNode.load(this.getRiskNode().getNodeNo());

        return this;
    }

    public void merge(ExemptRisk exemptRisk) {
        super.merge(exemptRisk);

        this.liabilityNode = ProductEqualsUtils.merge(this.liabilityNode, exemptRisk.getLiabilityNode(), LiabilityRiskNode.class);
    }

    @Override
    public void save() {
        super.save();
        // 只有主副险才保存
        if (this.liabilityNode != null && !this.isOnlyReslation()) {
            this.liabilityNode.save();
        }
    }

    @Override
    public String detailNodeType() {
        return "n_exempt_detail";
    }

    public LiabilityRiskNode getLiabilityNode() {
        return liabilityNode;
    }

    public void setLiabilityNode(LiabilityRiskNode liabilityNode) {
        this.liabilityNode = liabilityNode;
    }

}
