/*
 * Loads, merges and saves the liability section under a product node. load finds the "n_liability"
 * child of the given node and, only when it exists, builds its target, liability table and
 * established-target parts from that node's number. merge folds another instance's parts into this
 * one field by field through ProductEqualsUtils. save writes the three parts first and the
 * liability node last, skipping any part that is null. The Spring beans are fetched from
 * SpringContext on every call, so the context must already be running.
 */
package com.jalnerix.product.transfer.domain.propose;

import cn.com.eldevan.model.Dsn_Structure;

import com.jalnerix.product.transfer.utils.ProductEqualsUtils;
import com.jalnerix.product.transfer.utils.ProductQueryUtils;
import com.jalnerix.product.transfer.utils.ProductUpdateUtils;
import com.jalnerix.spring.SpringContext;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BenefitDemo {
    private Dsn_Structure benefitNode; //险种-n_liability 责任的根节点
    private BenefitTarget benefitTarget; //险种-n_liability_target 目标责任
    private LiabilityTable liabilityTable;  //险种-n_liability_table 责任表
    private SecurityTarget securityTarget;  //既定目标

    /**
     * If no "n_liability" node is found, the three part fields keep their earlier values, which
     * are null on a fresh instance, and a later save then writes nothing.
     */
    public BenefitDemo load(String upNode) {
        ProductQueryUtils productQueryUtils = SpringContext.getBean(ProductQueryUtils.class);
        this.benefitNode = productQueryUtils.queryStructure(upNode, "n_liability");
        if (this.benefitNode != null) {
            this.benefitTarget = new BenefitTarget();
            benefitTarget.load(this.benefitNode.getNodeNo());

            this.liabilityTable = new LiabilityTable();
            liabilityTable.load(this.benefitNode.getNodeNo());

            this.securityTarget = new SecurityTarget();
            securityTarget.load(this.benefitNode.getNodeNo());
        }
        return this;
    }

    public void merge(BenefitDemo benefitDemo) {
        this.benefitNode = ProductEqualsUtils.merge(this.benefitNode, benefitDemo.getBenefitNode());
        this.benefitTarget = ProductEqualsUtils.merge(this.benefitTarget, benefitDemo.getBenefitTarget(), BenefitTarget.class);
        this.liabilityTable = ProductEqualsUtils.merge(null, benefitDemo.getLiabilityTable(), LiabilityTable.class);
        this.securityTarget = ProductEqualsUtils.merge(this.securityTarget, benefitDemo.getSecurityTarget(), SecurityTarget.class);
    }

    public void save() {
        ProductUpdateUtils productUpdateUtils = SpringContext.getBean(ProductUpdateUtils.class);
        if (this.benefitTarget != null) {
            this.benefitTarget.save();
        }
        if (this.liabilityTable != null) {
            this.liabilityTable.save();
        }
        if (this.securityTarget != null) {
            this.securityTarget.save();
        }

        if (this.benefitNode != null) {
            productUpdateUtils.update(this.benefitNode);
        }
    }
}
