/*
 * Holds a risk's detail node, the Attribute objects built from its child nodes, and the Sip_Risks
 * record queried by the detail's node number. load looks the detail node up by parent and node
 * type, with n_risk_detail as the default type. merge combines each field with another instance
 * through ProductEqualsUtils. save writes all three parts, and each write is skipped when
 * ProductEqualsUtils.isPropose accepts the request source.
 */
package com.jalnerix.product.transfer.domain.risk;

import cn.com.eldevan.model.Dsn_Structure;
import cn.com.eldevan.model.Sip_Risks;

import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.product.transfer.domain.attribute.Attribute;
import com.jalnerix.product.transfer.utils.ProductEqualsUtils;
import com.jalnerix.product.transfer.utils.ProductQueryUtils;
import com.jalnerix.product.transfer.utils.ProductUpdateUtils;
import com.jalnerix.spring.SpringContext;

import java.util.ArrayList;
import java.util.List;

public class RiskDetail {

    private Dsn_Structure riskDetail;
    
    private List<Attribute> attributeList = new ArrayList<Attribute>();
    
    private Sip_Risks risk;
    
    public RiskDetail load(String upNode){
        return load(upNode, "n_risk_detail");
    }

    public RiskDetail load(String upNode, String nodeType) {
        ProductQueryUtils productTransferUtils = SpringContext.getBean(ProductQueryUtils.class);

        riskDetail = productTransferUtils.queryStructure(upNode, nodeType);
        // When no detail node is found, attributeList stays empty and risk stays null. A later
        // save then writes nothing unless setters filled the fields.
        if (riskDetail == null) {
            return this;
        }

        productTransferUtils.queryStructures(this.riskDetail.getNodeNo()).forEach(dsnAttr -> {
            Attribute attr = new Attribute();
            attr.load(dsnAttr);
            this.attributeList.add(attr);
        });

        // The Sip_Risks record is fetched by the detail node's own number, not by the parent's.
        risk = productTransferUtils.queryRisk(this.riskDetail.getNodeNo());
        return this;
    }

    public void merge(RiskDetail riskDetail) {
        this.riskDetail = ProductEqualsUtils.merge(this.riskDetail, riskDetail.getRiskDetail());
        this.attributeList = ProductEqualsUtils.merge(this.attributeList, riskDetail.getAttributeList(),
                Attribute.class);
        this.risk = ProductEqualsUtils.merge(this.risk, riskDetail.getRisk());
    }

    public void save() {
        ProductUpdateUtils productUpdateUtils = SpringContext.getBean(ProductUpdateUtils.class);
        // Read once; this source gates all three writes below, which run in the order node,
        // attributes, risk record.
        String source = ThreadLocalContext.get().getRqstSource();

        if (riskDetail != null && !ProductEqualsUtils.isPropose(source)) {
            productUpdateUtils.update(riskDetail);
        }

        if (attributeList != null && !ProductEqualsUtils.isPropose(source)) {
            attributeList.forEach(attr -> {
                attr.save();
            });
        }

        if (risk != null && !ProductEqualsUtils.isPropose(source)) {
            productUpdateUtils.update(risk);
        }
    }

    public Dsn_Structure getRiskDetail() {
        return riskDetail;
    }

    public void setRiskDetail(Dsn_Structure riskDetail) {
        this.riskDetail = riskDetail;
    }

    public List<Attribute> getAttributeList() {
        return attributeList;
    }

    public void setAttributeList(List<Attribute> attributeList) {
        this.attributeList = attributeList;
    }

    public Sip_Risks getRisk() {
        return risk;
    }

    public void setRisk(Sip_Risks risk) {
        this.risk = risk;
    }

}
