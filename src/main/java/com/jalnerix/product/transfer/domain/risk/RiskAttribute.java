/*
 * Holds the attribute group node found under a risk, plus the Attribute objects built from that
 * group's child nodes. load finds the n_risk_attr node below the given parent and wraps each
 * child. merge combines both fields with another instance through ProductEqualsUtils. save writes
 * the group node and then each Attribute in list order.
 */
package com.jalnerix.product.transfer.domain.risk;

import cn.com.eldevan.model.Dsn_Structure;

import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.product.transfer.domain.attribute.Attribute;
import com.jalnerix.product.transfer.utils.ProductEqualsUtils;
import com.jalnerix.product.transfer.utils.ProductQueryUtils;
import com.jalnerix.product.transfer.utils.ProductUpdateUtils;
import com.jalnerix.spring.SpringContext;

import java.util.ArrayList;
import java.util.List;

public class RiskAttribute {
    
    private Dsn_Structure riskAttr;
    
    private List<Attribute> attributeList = new ArrayList<Attribute>();

    public RiskAttribute load(String upNode) {
        ProductQueryUtils productTransferUtils = SpringContext.getBean(ProductQueryUtils.class);
        // load requires an n_risk_attr node below upNode, because its node number is read straight
        // away with no null check.
        riskAttr = productTransferUtils.queryStructure(upNode, "n_risk_attr");

        productTransferUtils.queryStructures(this.riskAttr.getNodeNo()).forEach(dsnAttr -> {
            Attribute attribute = new Attribute();
            attribute.load(dsnAttr);
            this.attributeList.add(attribute);
        });

        return this;
    }

    public void merge(RiskAttribute riskAttribute) {
        this.riskAttr = ProductEqualsUtils.merge(this.riskAttr, riskAttribute.getRiskAttr());
        this.attributeList = ProductEqualsUtils.merge(this.attributeList, riskAttribute.getAttributeList(),
                Attribute.class);
    }

    public void save() {
        ProductUpdateUtils productUpdateUtils = SpringContext.getBean(ProductUpdateUtils.class);

        // Unlike RiskDetail, this save never consults the request source, so the group node and
        // its attributes are written on every call.
        if (riskAttr != null) {
            productUpdateUtils.update(riskAttr);
        }

        ThreadLocalContext.get().getRqstSource();

        if (attributeList != null) {
            attributeList.forEach(attr -> {
                attr.save();
            });
        }
    }

    public Dsn_Structure getRiskAttr() {
        return riskAttr;
    }

    public void setRiskAttr(Dsn_Structure riskAttr) {
        this.riskAttr = riskAttr;
    }

    public List<Attribute> getAttributeList() {
        return attributeList;
    }

}
