/*
 * Holds the "n_liability_table" child of a liability node and the BenefitDetail beneath it. It
 * follows the same load, merge and save pattern as BenefitTarget: the detail is built only when
 * the node exists, and save writes the detail before the node.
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
public class LiabilityTable {
    private Dsn_Structure benefitNode; //险种-n_liability_table 责任表
    private BenefitDetail benefitDetails;  //责任表明细

    public LiabilityTable load(String upNode) {
        ProductQueryUtils queryUtils = SpringContext.getBean(ProductQueryUtils.class);
        this.benefitNode = queryUtils.queryStructure(upNode, "n_liability_table");

        if (this.benefitNode != null) {
            BenefitDetail benefitDetail = new BenefitDetail();
            // Passing this node's type lets BenefitDetail.load read two levels when the type is
            // "n_liability_table". Children and grandchildren then land in one flat list.
            this.benefitDetails = benefitDetail.load(this.benefitNode.getNodeNo(), this.benefitNode.getNodeType());
        }
        return this;
    }

    public void merge(LiabilityTable benefitInfo) {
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
