/*
 * Holds the "n_accy_risks" container node under a main risk and the AccyRisk objects built from
 * its child structures. The main risk must be set before load, because each child AccyRisk
 * receives it as its main risk and uses it to look up its relation. save updates the container
 * node outside the propose flow, then saves every child in list order.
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
 * 附加险
 */
public class AccyRiskNode {

    /**
     * 主险
     */
    private Risk risk;

    /**
     * 附加险列表
     */
    private Dsn_Structure accyRiskNode;
    /**
     * Null until load finds the container node; each successful load replaces it with a fresh
     * list.
     */
    private List<AccyRisk> accyRiskList;


    public AccyRiskNode load(String upNode) {
        final ProductQueryUtils queryUtils = SpringContext.getBean(ProductQueryUtils.class);

        this.accyRiskNode = queryUtils.queryStructure(upNode, "n_accy_risks");

        if (null != this.accyRiskNode) {
            final List<Dsn_Structure> dsnAccyRiskList = queryUtils.queryStructures(this.accyRiskNode.getNodeNo());
            this.accyRiskList = new ArrayList<>();

            for (Dsn_Structure accyRisk : dsnAccyRiskList) {
                final AccyRisk risk = new AccyRisk();
                // Set before load so that LiabilityRisk.load can query the relation between the
                // main risk's detail node and this risk's; with a null main risk that query is
                // skipped.
                risk.setMainRisk(this.risk);
                risk.load(accyRisk);

                this.accyRiskList.add(risk);
            }
        }

        return this;
    }

    public void merge(AccyRiskNode accyRiskNode) {
        this.accyRiskNode = ProductEqualsUtils.merge(this.accyRiskNode, accyRiskNode.getAccyRiskNode());
        // The list merge is typed by AccyRisk.class; how elements are paired is left to
        // ProductEqualsUtils.merge.
        this.accyRiskList = ProductEqualsUtils.merge(this.accyRiskList, accyRiskNode.getAccyRiskList(), AccyRisk.class);
    }

    public void save() {
        final ProductUpdateUtils updateUtils = SpringContext.getBean(ProductUpdateUtils.class);

        final String source = ThreadLocalContext.get().getRqstSource();
        if (!ProductEqualsUtils.isPropose(source)) {
            updateUtils.update(this.accyRiskNode);
        }

        if (null != this.accyRiskList) {
            this.accyRiskList.forEach(risk -> {
                risk.save();
            });
        }
    }

    public void setRisk(Risk risk) {
        this.risk = risk;
    }

    public Risk getRisk() {
        return risk;
    }

    public Dsn_Structure getAccyRiskNode() {
        return this.accyRiskNode;
    }

    public void setAccyRiskNode(Dsn_Structure accyRiskNode) {
        this.accyRiskNode = accyRiskNode;
    }

    public List<AccyRisk> getAccyRiskList() {
        return this.accyRiskList;
    }

    public void setAccyRiskList(List<AccyRisk> accyRiskList) {
        this.accyRiskList = accyRiskList;
    }

}
