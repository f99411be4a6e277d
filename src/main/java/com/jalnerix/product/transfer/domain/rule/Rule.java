/*
 * Represents one rule tree node, found by parent and node type, and the five rule groups under it:
 * init, insure, underwrite, fee and linkage. load finds the tree node and, only if it exists,
 * loads each group from the tree node's number. merge pairs each field with the other Rule's
 * through ProductEqualsUtils. save writes the tree node unless isPropose accepts the request
 * source, then saves each non-null group in a fixed order.
 */
package com.jalnerix.product.transfer.domain.rule;

import cn.com.eldevan.model.Dsn_Structure;

import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.product.transfer.utils.ProductEqualsUtils;
import com.jalnerix.product.transfer.utils.ProductQueryUtils;
import com.jalnerix.product.transfer.utils.ProductUpdateUtils;
import com.jalnerix.spring.SpringContext;

public class Rule {

    private Dsn_Structure rule;

    private InitRule initRule;

    private InsureRule insureRule;

    private UnderwriteRule underwriteRule;

    private FeeRule feeRule;

    private LinkageRule linkageRule;

    public Rule load(String upNode, String nodeType) {
        ProductQueryUtils productTransferUtils = SpringContext.getBean(ProductQueryUtils.class);
        rule = productTransferUtils.queryStructure(upNode, nodeType);

        // With no rule node, all five groups stay null, and save then skips them.
        if (rule == null) {
            return this;
        }

        // All five groups read children of the same rule node number and differ only in the node
        // type each class supplies, for example insure_rule for InsureRule.
        initRule = new InitRule();
        initRule.load(rule.getNodeNo());

        insureRule = new InsureRule();
        insureRule.load(rule.getNodeNo());

        underwriteRule = new UnderwriteRule();
        underwriteRule.load(rule.getNodeNo());

        feeRule = new FeeRule();
        feeRule.load(rule.getNodeNo());

        linkageRule = new LinkageRule();
        linkageRule.load(rule.getNodeNo());
        return this;
    }

    public void merge(Rule rule) {
        // Each group field passes its concrete class to the three-argument merge overload, while
        // the tree node uses the two-argument one.
        this.rule = ProductEqualsUtils.merge(this.rule, rule.getRule());
        this.initRule = ProductEqualsUtils.merge(this.initRule, rule.getInitRule(), InitRule.class);
        this.insureRule = ProductEqualsUtils.merge(this.insureRule, rule.getInsureRule(), InsureRule.class);
        this.underwriteRule = ProductEqualsUtils.merge(this.underwriteRule, rule.getUnderwriteRule(),
                UnderwriteRule.class);
        this.feeRule = ProductEqualsUtils.merge(this.feeRule, rule.getFeeRule(), FeeRule.class);
        this.linkageRule = ProductEqualsUtils.merge(this.linkageRule, rule.getLinkageRule(), LinkageRule.class);
    }

    public void save() {
        ProductUpdateUtils productUpdateUtils = SpringContext.getBean(ProductUpdateUtils.class);

        String source = ThreadLocalContext.get().getRqstSource();

        if (!ProductEqualsUtils.isPropose(source)) {
            productUpdateUtils.update(rule);
        }

        // Groups are saved in the order init, insure, underwrite, fee, linkage, and each applies
        // its own request-source checks.
        if (initRule != null) {
            initRule.save();
        }
        if (insureRule != null) {
            insureRule.save();
        }
        if (underwriteRule != null) {
            underwriteRule.save();
        }

        if (feeRule != null) {
            feeRule.save();
        }
        if (linkageRule != null) {
            linkageRule.save();
        }
    }

    public Dsn_Structure getRule() {
        return rule;
    }

    public void setRule(Dsn_Structure rule) {
        this.rule = rule;
    }

    public InitRule getInitRule() {
        return initRule;
    }

    public void setInitRule(InitRule initRule) {
        this.initRule = initRule;
    }

    public InsureRule getInsureRule() {
        return insureRule;
    }

    public void setInsureRule(InsureRule insureRule) {
        this.insureRule = insureRule;
    }

    public UnderwriteRule getUnderwriteRule() {
        return underwriteRule;
    }

    public void setUnderwriteRule(UnderwriteRule underwriteRule) {
        this.underwriteRule = underwriteRule;
    }

    public FeeRule getFeeRule() {
        return feeRule;
    }

    public void setFeeRule(FeeRule feeRule) {
        this.feeRule = feeRule;
    }

    public LinkageRule getLinkageRule() {
        return linkageRule;
    }

    public void setLinkageRule(LinkageRule linkageRule) {
        this.linkageRule = linkageRule;
    }

}
