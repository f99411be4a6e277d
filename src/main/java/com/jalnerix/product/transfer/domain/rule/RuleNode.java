/*
 * Wraps one rule node structure and the RuleInfo objects built from the rules queried by its node
 * number. load fills the list, and merge combines it with another RuleNode through
 * ProductEqualsUtils. save writes the node and its rules only when the request source matches the
 * node. Propose requests save only nodes whose name contains the fixed marker text, insure
 * requests save only nodes without it, and any other source saves everything. Instances sort by
 * update_flag and hash by md5.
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

public class RuleNode implements Comparable{
    
    private Dsn_Structure ruleStructure;
    
    private List<RuleInfo> rules = new ArrayList<RuleInfo>();
    
    public RuleNode load(Dsn_Structure ruleStructure){
        this.ruleStructure = ruleStructure;
        
        ProductQueryUtils productTransferUtils = SpringContext.getBean(ProductQueryUtils.class);
        productTransferUtils.queryRules(this.ruleStructure.getNodeNo()).forEach(rule ->{
            RuleInfo ruleInfo = new RuleInfo();
            ruleInfo.load(rule);
            this.rules.add(ruleInfo);
        });
        
        return this;
    }
    
    public void merge(RuleNode ruleNode){
        this.ruleStructure = ProductEqualsUtils.merge(this.ruleStructure, ruleNode.getRuleStructure());
        this.rules = ProductEqualsUtils.merge(this.rules, ruleNode.getRules(), RuleInfo.class);
    }
    
    public void save() {
        ProductUpdateUtils productUpdateUtils = SpringContext.getBean(ProductUpdateUtils.class);
        
        String rqstSource = ThreadLocalContext.get().getRqstSource();
        
        // Example: with source propose and a name lacking the marker, save returns before any
        // write; with source insure and a name containing it, save also returns.
        if ("propose".equals(rqstSource) && ruleStructure.getNodeName().indexOf("利益演示") < 0) {
            return;
        }
        if ("insure".equals(rqstSource) && ruleStructure.getNodeName().indexOf("利益演示") > -1) {
            return;
        }
        
        // Reached for matching sources and for every other source value, including null, because
        // equals is called on the literal.
        productUpdateUtils.update(ruleStructure);
        
        // The RuleInfo saves run only after this node passes the filter, so a skipped node also
        // skips all of its rules.
        rules.forEach(ruleInfo -> {
            ruleInfo.save();
        });
    }

    public Dsn_Structure getRuleStructure() {
        return ruleStructure;
    }

    public void setRuleStructure(Dsn_Structure ruleStructure) {
        this.ruleStructure = ruleStructure;
    }

    public List<RuleInfo> getRules() {
        return rules;
    }

    public void setRules(List<RuleInfo> rules) {
        this.rules = rules;
    }

    @Override
    public int hashCode() {
        return this.ruleStructure.getOtherProperty("md5").hashCode();
    }

    @Override
    public int compareTo(Object o) {
        // Same ordering as Risk and RuleInfo: two nodes with equal flags, including both null,
        // compare as 0.
        ProductUpdateUtils.UpdateFlag flag = this.ruleStructure.getOtherProperty("update_flag",
                ProductUpdateUtils.UpdateFlag.class);
        ProductUpdateUtils.UpdateFlag oFlag = ((RuleNode) o).ruleStructure.getOtherProperty("update_flag",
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
