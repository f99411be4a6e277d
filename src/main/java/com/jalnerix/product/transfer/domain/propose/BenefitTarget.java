/*
 * Holds the "n_liability_target" child of a liability node and the BenefitDetail loaded beneath
 * it. load queries that child and builds the detail only when the child exists. merge combines the
 * node and the detail through ProductEqualsUtils. save writes the detail first and then the target
 * node, skipping nulls.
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
public class BenefitTarget {
    private Dsn_Structure benefitNode; //险种-n_liability_target 目标责任
    private BenefitDetail benefitDetails; //目标责任明细

    public BenefitTarget load(String upNode) {
        ProductQueryUtils queryUtils = SpringContext.getBean(ProductQueryUtils.class);
        this.benefitNode = queryUtils.queryStructure(upNode, "n_liability_target");

        if (this.benefitNode != null) {
            BenefitDetail benefitDetail = new BenefitDetail();
            // The node's own type is passed on, and it decides inside BenefitDetail.load whether
            // grandchildren are read as well.
            this.benefitDetails = benefitDetail.load(this.benefitNode.getNodeNo(), this.benefitNode.getNodeType());
        }
        return this;
    }

    public void merge(BenefitTarget benefitInfo) {
        this.benefitNode = ProductEqualsUtils.merge(this.benefitNode, benefitInfo.getBenefitNode());
        this.benefitDetails = ProductEqualsUtils.merge(this.benefitDetails, benefitInfo.getBenefitDetails(), BenefitDetail.class);
    }

    public void save() {
        ProductUpdateUtils productUpdateUtils = SpringContext.getBean(ProductUpdateUtils.class);
        if (this.benefitDetails != null) {
            this.benefitDetails.save();
        }
        if (this.benefitNode != null) {
            productUpdateUtils.update(this.benefitNode);
        }
    }
}
