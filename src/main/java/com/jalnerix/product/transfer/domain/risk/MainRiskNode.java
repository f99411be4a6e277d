/*
 * Top of a product's risk structure: finds the "n_risk" node under the product uuid and builds one
 * MainRisk per child structure, giving each the product uuid before it loads. merge combines the
 * node and the list through ProductEqualsUtils.merge. save updates the node only when isPropose
 * rejects the request source, then saves every main risk, and each main risk may in turn save its
 * attached, exempt and liability risks.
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
 * 主险信息
 */
public class MainRiskNode {

    /**
     * 主险列表
     */
    private Dsn_Structure mainRiskNode;
    /**
     * Null until load finds the "n_risk" node; each successful load replaces it with a fresh list.
     */
    private List<MainRisk> mainRiskList;


    public MainRiskNode load(String prdUuid) {

        final ProductQueryUtils queryUtils = SpringContext.getBean(ProductQueryUtils.class);

        this.mainRiskNode = queryUtils.queryStructure(prdUuid, "n_risk");

        if (null != this.mainRiskNode) {
            final List<Dsn_Structure> dsnMainRiskList = queryUtils.queryStructures(this.mainRiskNode.getNodeNo());
            this.mainRiskList = new ArrayList<>();

            for (Dsn_Structure mainRisk : dsnMainRiskList) {
                final MainRisk risk = new MainRisk();
                // Set before load because MainRisk.load queries the product relation with it.
                risk.setProductUuid(prdUuid);
                risk.load(mainRisk);

                mainRiskList.add(risk);
            }
        }

        return this;
    }

    public void merge(MainRiskNode mainRiskNode) {
        this.mainRiskNode = ProductEqualsUtils.merge(this.mainRiskNode, mainRiskNode.getMainRiskNode());
        this.mainRiskList = ProductEqualsUtils.merge(this.mainRiskList, mainRiskNode.getMainRiskList(), MainRisk.class);
    }

    public void save() {

        final ProductUpdateUtils updateUtils = SpringContext.getBean(ProductUpdateUtils.class);

        final String source = ThreadLocalContext.get().getRqstSource();

        if (!ProductEqualsUtils.isPropose(source)) {
            updateUtils.update(this.mainRiskNode);
        }

        // Risks are saved in list order, which is the order queryStructures returned them during
        // load unless a merge or the setter replaced the list.
        if (null != this.mainRiskList) {
            this.mainRiskList.forEach(m -> {
                m.save();
            });
        }
    }


    public Dsn_Structure getMainRiskNode() {
        return this.mainRiskNode;
    }

    public void setMainRiskNode(Dsn_Structure mainRiskNode) {
        this.mainRiskNode = mainRiskNode;
    }

    public List<MainRisk> getMainRiskList() {
        return this.mainRiskList;
    }

    public void setMainRiskList(List<MainRisk> mainRiskList) {
        this.mainRiskList = mainRiskList;
    }

}
