/*
 * Loads every direct child of a node, with a BenefitDetail for each child built from the child's
 * number and type. Children of type "n_liability_table" therefore also pull in their
 * grandchildren. merge combines the node list and the detail list through ProductEqualsUtils. save
 * writes every detail before the child nodes themselves.
 */
package com.jalnerix.product.transfer.domain.propose;

import cn.com.eldevan.model.Dsn_Structure;

import com.jalnerix.product.transfer.utils.ProductEqualsUtils;
import com.jalnerix.product.transfer.utils.ProductQueryUtils;
import com.jalnerix.product.transfer.utils.ProductUpdateUtils;
import com.jalnerix.spring.SpringContext;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BenefitInfo {
    private List<Dsn_Structure> benefitNode; //子节点
    private List<BenefitDetail> benefitDetails; //各子节点的责任明细

    /**
     * benefitDetails is created only when the query returns a list. On null it stays unset and
     * save skips it. Details are added in the same order as benefitNode, one per child.
     */
    public BenefitInfo load(String upNode) {
        ProductQueryUtils queryUtils = SpringContext.getBean(ProductQueryUtils.class);
        this.benefitNode = queryUtils.queryStructures(upNode);

        if (this.benefitNode != null) {
            this.benefitDetails = new ArrayList<>();
            for (Dsn_Structure accyRisk : this.benefitNode) {
                BenefitDetail benefitDetail = new BenefitDetail();
                benefitDetail.load(accyRisk.getNodeNo(), accyRisk.getNodeType());
                benefitDetails.add(benefitDetail);
            }
        }

        return this;
    }

    public void merge(BenefitInfo benefitInfo) {
        this.benefitNode = ProductEqualsUtils.merge(this.benefitNode, benefitInfo.getBenefitNode());
        this.benefitDetails = ProductEqualsUtils.merge(this.benefitDetails, benefitInfo.getBenefitDetails(), BenefitDetail.class);
    }

    public void save() {
        ProductUpdateUtils productUpdateUtils = SpringContext.getBean(ProductUpdateUtils.class);
        if (this.benefitDetails != null) {
            this.benefitDetails.forEach(n -> n.save());
        }

        if (this.benefitNode != null) {
            this.benefitNode.forEach(m -> productUpdateUtils.update(m));
        }
    }
}
