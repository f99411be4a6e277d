/*
 * Loads the "n_sub_risks" node under a parent node and builds one LiabilityRisk per child
 * structure, passing the stored main risk to each before it loads. merge combines the node and the
 * list through ProductEqualsUtils.merge. save updates the node only when isPropose rejects the
 * request source, then saves each child in list order.
 */
package com.jalnerix.product.transfer.domain.risk;

import cn.com.eldevan.model.Dsn_Structure;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.product.transfer.utils.ProductEqualsUtils;
import com.jalnerix.product.transfer.utils.ProductQueryUtils;
import com.jalnerix.product.transfer.utils.ProductUpdateUtils;
import com.jalnerix.spring.SpringContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 责任险
 */
public class LiabilityRiskNode {

    /**
     * 责任险信息
     */
    private Dsn_Structure liabilityRisk;
    /**
     * Begins empty, and load adds to it without clearing, so a second load on the same instance
     * duplicates every child.
     */
    private List<LiabilityRisk> liabilityRiskList = new ArrayList<>();

    /**
     * 主险
     */
    @JsonIgnore
    private Risk risk;

    public LiabilityRiskNode load(String upNode) {
        final ProductQueryUtils queryUtils = SpringContext.getBean(ProductQueryUtils.class);

        this.liabilityRisk = queryUtils.queryStructure(upNode, "n_sub_risks");

        if (null != this.liabilityRisk) {
            final List<Dsn_Structure> dsnSubRiskList = queryUtils.queryStructures(this.liabilityRisk.getNodeNo());

            dsnSubRiskList.forEach(liabilityRisk -> {
                final LiabilityRisk risk = new LiabilityRisk();
                // A null main risk here makes each LiabilityRisk skip its relation query.
                risk.setMainRisk(this.risk);
                risk.load(liabilityRisk);

                liabilityRiskList.add(risk);
            });
        }

        return this;
    }

    public void merge(LiabilityRiskNode liabilityRiskNode) {
        this.liabilityRisk = ProductEqualsUtils.merge(this.liabilityRisk, liabilityRiskNode.getLiabilityRisk());
        this.liabilityRiskList = ProductEqualsUtils.merge(this.liabilityRiskList, liabilityRiskNode.getLiabilityRiskList(), LiabilityRisk.class);
    }

    public void save() {
        final ProductUpdateUtils updateUtils = SpringContext.getBean(ProductUpdateUtils.class);

        final String source = ThreadLocalContext.get().getRqstSource();

        if (!ProductEqualsUtils.isPropose(source)) {
            updateUtils.update(this.liabilityRisk);
        }

        // Guards against a list set to null through the setter or merge.
        if (null != this.liabilityRiskList) {
            this.liabilityRiskList.forEach(risk -> {
                risk.save();
            });
        }
    }

    public void setRisk(Risk risk) {
        this.risk = risk;
    }

    public Dsn_Structure getLiabilityRisk() {
        return liabilityRisk;
    }

    public void setLiabilityRisk(Dsn_Structure liabilityRisk) {
        this.liabilityRisk = liabilityRisk;
    }

    public List<LiabilityRisk> getLiabilityRiskList() {
        return liabilityRiskList;
    }

    public void setLiabilityRiskList(List<LiabilityRisk> liabilityRiskList) {
        this.liabilityRiskList = liabilityRiskList;
    }

    public Risk getRisk() {
        return this.risk;
    }

}
