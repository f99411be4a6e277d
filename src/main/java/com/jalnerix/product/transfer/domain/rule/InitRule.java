/*
 * Loads one rule-group node beneath a parent, taking its node type from getRuleType(), and wraps
 * each child node as a RuleNode; subclasses only swap the type string. merge combines the group
 * node and the RuleNode list with another instance via ProductEqualsUtils. save writes the group
 * node and then each RuleNode, and each RuleNode may itself skip writing depending on the request
 * source.
 */
package com.jalnerix.product.transfer.domain.rule;

import cn.com.eldevan.model.Dsn_Structure;

import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.product.transfer.utils.ProductEqualsUtils;
import com.jalnerix.product.transfer.utils.ProductQueryUtils;
import com.jalnerix.product.transfer.utils.ProductUpdateUtils;
import com.jalnerix.spring.SpringContext;

import java.util.ArrayList;
import java.util.List;

public class InitRule {
    
    private Dsn_Structure initRule;
    
    /**
     * Stays null until load finds the group node, so save and merge may see null here.
     */
    private List<RuleNode> ruleList;

    String getRuleType() {
        return "init_rule";
    }

    public InitRule load(String upNode) {
        ProductQueryUtils productTransferUtils = SpringContext.getBean(ProductQueryUtils.class);
        initRule = productTransferUtils.queryStructure(upNode, getRuleType());

        // With no group node, ruleList stays null and load returns early.
        if (initRule == null) {
            return this;
        }

        List<Dsn_Structure> list = productTransferUtils.queryStructures(initRule.getNodeNo());
        ruleList = new ArrayList<RuleNode>();
        for (Dsn_Structure rule : list) {
            RuleNode ruleNode = new RuleNode();
            ruleNode.load(rule);
            ruleList.add(ruleNode);
        }
        return this;
    }
    
    public void merge(InitRule initRule){
        this.initRule = ProductEqualsUtils.merge(this.initRule, initRule.getInitRule());
        this.ruleList = ProductEqualsUtils.merge( this.ruleList, initRule.getRuleList(), RuleNode.class);
    }
    
    public void save() {
        ProductUpdateUtils productUpdateUtils = SpringContext.getBean(ProductUpdateUtils.class);

        String source = ThreadLocalContext.get().getRqstSource();

        // Only the group node write is gated by isPropose; the RuleNode saves below run
        // regardless, and each RuleNode filters by source itself.
        if (!ProductEqualsUtils.isPropose(source)) {
            productUpdateUtils.update(initRule);
        }

        if (ruleList != null) {
            ruleList.forEach(ruleNode -> {
                ruleNode.save();
            });
        }
    }

    public Dsn_Structure getInitRule() {
        return initRule;
    }

    public void setInitRule(Dsn_Structure initRule) {
        this.initRule = initRule;
    }

    public List<RuleNode> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<RuleNode> ruleList) {
        this.ruleList = ruleList;
    }

}
