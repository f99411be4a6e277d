/*
 * Loads the "main_exempt" node beneath a parent node and builds one ExemptRisk per child
 * structure, giving each the stored main risk before it loads. merge combines the node and the
 * list through ProductEqualsUtils.merge. save updates the node only outside the propose flow, then
 * saves each ExemptRisk in list order.
 */
package com.jalnerix.product.transfer.domain.risk;

import cn.com.eldevan.model.Dsn_Structure;

import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.product.transfer.utils.ProductEqualsUtils;
import com.jalnerix.product.transfer.utils.ProductQueryUtils;
import com.jalnerix.product.transfer.utils.ProductUpdateUtils;
import com.jalnerix.spring.SpringContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 免赔险
 */
public class ExemptRiskNode {

    /**
     * 免赔险信息
     */
    private Dsn_Structure exemptRisk;
    /**
     * Starts empty, and load appends to it without clearing, so calling load twice on one instance
     * leaves each child risk in the list twice.
     */
    private List<ExemptRisk> exemptRiskList = new ArrayList<>();

    /**
     * 主险
     */
    private Risk risk;

    /**
     * If no "main_exempt" node is found, exemptRisk is null and the list is left as it was.
     */
    public ExemptRiskNode load(String upNode) {
        final ProductQueryUtils queryUtils = SpringContext.getBean(ProductQueryUtils.class);

        this.exemptRisk = queryUtils.queryStructure(upNode, "main_exempt");

        if (null != this.exemptRisk) {
            final List<Dsn_Structure> dsnSubRiskList = queryUtils.queryStructures(this.exemptRisk.getNodeNo());

            dsnSubRiskList.forEach(dsnExemptRisk -> {
                final ExemptRisk risk = new ExemptRisk();
                // Must have been set through setRisk before load; otherwise this.risk is null and
                // each ExemptRisk skips its relation lookup.
                risk.setMainRisk(this.risk);
                risk.load(dsnExemptRisk);

                exemptRiskList.add(risk);
            });
        }

        return this;
    }

    public void merge(ExemptRiskNode exemptRiskNode) {
        this.exemptRisk = ProductEqualsUtils.merge(this.exemptRisk, exemptRiskNode.getExemptRisk());
        this.exemptRiskList = ProductEqualsUtils.merge(this.exemptRiskList, exemptRiskNode.getExemptRiskList(), ExemptRisk.class);
    }

    public void save() {
        final ProductUpdateUtils updateUtils = SpringContext.getBean(ProductUpdateUtils.class);

        final String source = ThreadLocalContext.get().getRqstSource();

        if (!ProductEqualsUtils.isPropose(source)) {
            updateUtils.update(this.exemptRisk);
        }

        // The null check matters only after setExemptRiskList or merge, since the field starts as
        // an empty list.
        if (null != this.exemptRiskList) {
            this.exemptRiskList.forEach(risk -> {
                risk.save();
            });
        }
    }

    public void setRisk(Risk risk) {
        this.risk = risk;
    }

    public Dsn_Structure getExemptRisk() {
        return exemptRisk;
    }

    public void setExemptRisk(Dsn_Structure exemptRisk) {
        this.exemptRisk = exemptRisk;
    }

    public List<ExemptRisk> getExemptRiskList() {
        return exemptRiskList;
    }

    public void setExemptRiskList(List<ExemptRisk> exemptRiskList) {
        this.exemptRiskList = exemptRiskList;
    }

    public Risk getRisk() {
        return this.risk;
    }

}
