/*
 * Wraps one risk node and the three subtrees found under its node number: a RiskDetail, a
 * RiskAttribute group and a Rule tree. load queries all three from the risk's node number. merge
 * folds another Risk's pieces into this one field by field through ProductEqualsUtils. save writes
 * the node and then each subtree, but the subtrees are written only while onlyReslation is false.
 * Instances sort by their update_flag property and hash by their md5 property.
 */
package com.jalnerix.product.transfer.domain.risk;

import cn.com.eldevan.model.Dsn_Structure;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.product.transfer.domain.rule.Rule;
import com.jalnerix.product.transfer.utils.ProductEqualsUtils;
import com.jalnerix.product.transfer.utils.ProductUpdateUtils;
import com.jalnerix.spring.SpringContext;

public class Risk implements Comparable{
    
    private Dsn_Structure riskNode;
    
    private RiskDetail detail;
    
    private RiskAttribute attribute;
    
    private Rule rule;
    
    /**
     * When true, save writes at most riskNode and skips detail, attribute and rule entirely.
     */
    private boolean onlyReslation;
    
    public Risk load(Dsn_Structure risk) {
        this.riskNode = risk;

        this.detail = new RiskDetail();
        // The node type comes from detailNodeType(), so an overriding subclass changes which
        // detail node is looked up; here it resolves to n_risk_detail.
        this.detail.load(riskNode.getNodeNo(), detailNodeType());

        this.attribute = new RiskAttribute();
        this.attribute.load(riskNode.getNodeNo());

        this.rule = new Rule();
        // The rule tree is looked up as node type n_rule under the same risk node number as the
        // detail and attribute group.
        this.rule.load(risk.getNodeNo(), "n_rule");
        return this;
    }

    public void merge(Risk risk) {
        this.riskNode = ProductEqualsUtils.merge(this.riskNode, risk.getRiskNode());
        this.detail = ProductEqualsUtils.merge(this.detail, risk.getDetail(), RiskDetail.class);
        this.attribute = ProductEqualsUtils.merge(this.attribute, risk.getAttribute(), RiskAttribute.class);
        this.rule = ProductEqualsUtils.merge(this.rule, risk.getRule(), Rule.class);
    }

    public void save() {
        ProductUpdateUtils productUpdateUtils = SpringContext.getBean(ProductUpdateUtils.class);
        String source = ThreadLocalContext.get().getRqstSource();

        // riskNode is not written when ProductEqualsUtils.isPropose accepts the thread-local
        // request source, yet the subtrees below are still saved unless onlyReslation is set.
        if (riskNode != null && !ProductEqualsUtils.isPropose(source)) {
            productUpdateUtils.update(riskNode);
        }

        if (detail != null && !isOnlyReslation()) {
            detail.save();
        }
        if (attribute != null && !isOnlyReslation()) {
            attribute.save();
        }
        if (rule != null && !isOnlyReslation()) {
            rule.save();
        }
    }

    public String detailNodeType() {
        return "n_risk_detail";
    }
    
    /**
     * Builds a new Risk that shares the same node and subtree objects by reference, with
     * onlyReslation left false, so saving it writes every part; kept out of JSON.
     */
    @JsonIgnore
    public Risk getBaseRisk() {
        Risk risk = new Risk();

        risk.setRiskNode(this.getRiskNode());
        risk.setDetail(this.getDetail());
        risk.setAttribute(this.getAttribute());
        risk.setRule(this.getRule());
        return risk;
    }
    
    /**
     * Reads through detail, so it throws NullPointerException when no detail was loaded or set.
     */
    @JsonIgnore
    public Dsn_Structure detailNode() {
        return this.getDetail().getRiskDetail();
    }

    public Dsn_Structure getRiskNode() {
        return riskNode;
    }

    public void setRiskNode(Dsn_Structure riskNode) {
        this.riskNode = riskNode;
    }

    public RiskDetail getDetail() {
        return detail;
    }

    public void setDetail(RiskDetail detail) {
        this.detail = detail;
    }

    public RiskAttribute getAttribute() {
        return attribute;
    }

    public void setAttribute(RiskAttribute attribute) {
        this.attribute = attribute;
    }
    
    public Rule getRule() {
        return rule;
    }

    public void setRule(Rule rule) {
        this.rule = rule;
    }

    public boolean isOnlyReslation() {
        return onlyReslation;
    }

    public void setOnlyReslation(boolean onlyReslation) {
        this.onlyReslation = onlyReslation;
    }

    @Override
    public int hashCode() {
        // Depends only on riskNode's md5 property, so riskNode must be set and carry that
        // property.
        return this.riskNode.getOtherProperty("md5").hashCode();
    }

    @Override
    public int compareTo(Object o) {
        ProductUpdateUtils.UpdateFlag flag = this.riskNode.getOtherProperty("update_flag",
                ProductUpdateUtils.UpdateFlag.class);
        ProductUpdateUtils.UpdateFlag oFlag = ((Risk) o).riskNode.getOtherProperty("update_flag",
                ProductUpdateUtils.UpdateFlag.class);
        // deletes first, inserts last; updates and unchanged rows between
        if (flag == oFlag)
            return 0;
        else if (flag == ProductUpdateUtils.UpdateFlag.D || oFlag == ProductUpdateUtils.UpdateFlag.I)
            return -1;
        else if (flag == ProductUpdateUtils.UpdateFlag.I || oFlag == ProductUpdateUtils.UpdateFlag.D)
            return 1;
        else
            return 0;
    }
    
}
