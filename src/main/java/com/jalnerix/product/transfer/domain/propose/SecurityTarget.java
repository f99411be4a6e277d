/*
 * Loads, merges and saves a security-target structure node together with its benefit detail. load
 * looks up the node of type "n_security_target" under a parent node. Only when that node is found
 * does it load a BenefitDetail keyed by the node's number and type. merge combines both parts with
 * another instance through ProductEqualsUtils.merge, and save writes the detail first and then the
 * node, skipping whichever is null.
 */
package com.jalnerix.product.transfer.domain.propose;

import cn.com.eldevan.model.Dsn_Structure;

import com.jalnerix.product.transfer.utils.ProductEqualsUtils;
import com.jalnerix.product.transfer.utils.ProductQueryUtils;
import com.jalnerix.product.transfer.utils.ProductUpdateUtils;
import com.jalnerix.spring.SpringContext;

public class SecurityTarget {

    private Dsn_Structure benefitNode;

    private BenefitDetail benefitDetails;

    /**
     * Returns this for chaining; if no matching node exists, both fields keep their prior values,
     * which are null on a fresh instance.
     */
    public SecurityTarget load(String upNode) {
        ProductQueryUtils queryUtils = SpringContext.getBean(ProductQueryUtils.class);

        this.benefitNode = queryUtils.queryStructure(upNode, "n_security_target");
        if (null != this.benefitNode) {
            BenefitDetail benefitDetail = new BenefitDetail();
            this.benefitDetails = benefitDetail.load(this.benefitNode.getNodeNo(), this.benefitNode.getNodeType());
        }
        return this;
    }

    public void merge(SecurityTarget benefitInfo) {
        this.benefitNode = ProductEqualsUtils.merge(this.benefitNode, benefitInfo.getBenefitNode());
        this.benefitDetails = ProductEqualsUtils.merge(this.benefitDetails, benefitInfo.getBenefitDetails(), BenefitDetail.class);
    }

    public void save() {
        ProductUpdateUtils updateUtils = SpringContext.getBean(ProductUpdateUtils.class);

        if (null != this.benefitDetails) {
            this.benefitDetails.save();
        }

        if (null != this.benefitNode) {
            updateUtils.update(this.benefitNode);
        }
    }

    public Dsn_Structure getBenefitNode() {
        return benefitNode;
    }

    public void setBenefitNode(Dsn_Structure benefitNode) {
        this.benefitNode = benefitNode;
    }

    public BenefitDetail getBenefitDetails() {
        return benefitDetails;
    }

    public void setBenefitDetails(BenefitDetail benefitDetails) {
        this.benefitDetails = benefitDetails;
    }
}
