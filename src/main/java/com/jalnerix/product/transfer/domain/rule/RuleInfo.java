/*
 * Wraps one Dsn_Rules record together with the list of Dsn_Rules_Const records queried by its rule
 * number. load stores the record and fetches the constants. merge combines both with another
 * RuleInfo through ProductEqualsUtils. save writes the rule and then every constant, with no
 * request-source check. Instances sort by the update_flag property and hash by the md5 property,
 * the same way RuleNode and Risk do.
 */
package com.jalnerix.product.transfer.domain.rule;

import cn.com.eldevan.model.Dsn_Rules;
import cn.com.eldevan.model.Dsn_Rules_Const;

import com.jalnerix.product.transfer.utils.ProductEqualsUtils;
import com.jalnerix.product.transfer.utils.ProductQueryUtils;
import com.jalnerix.product.transfer.utils.ProductUpdateUtils;
import com.jalnerix.spring.SpringContext;

import java.util.List;

public class RuleInfo implements Comparable {

    private Dsn_Rules rule;

    /**
     * Filled by load; save iterates it directly, so it must be non-null before save is called.
     */
    private List<Dsn_Rules_Const> ruleConstList;

    public RuleInfo load(Dsn_Rules rules) {
        this.rule = rules;
        ProductQueryUtils productTransferUtils = SpringContext.getBean(ProductQueryUtils.class);
        ruleConstList = productTransferUtils.queryRuleConst(this.rule.getRuleNo());
        return this;
    }

    public void merge(RuleInfo ruleInfo) {
        this.rule = ProductEqualsUtils.merge(this.rule, ruleInfo.getRule());
        // Unlike the other merges in these classes, the constant list uses the two-argument
        // overload with no element class.
        this.ruleConstList = ProductEqualsUtils.merge(this.ruleConstList, ruleInfo.getRuleConstList());
    }

    public void save() {
        ProductUpdateUtils productUpdateUtils = SpringContext.getBean(ProductUpdateUtils.class);
        productUpdateUtils.update(rule);
        ruleConstList.forEach(rulesConst -> {
            productUpdateUtils.update(rulesConst);
        });
    }

    public Dsn_Rules getRule() {
        return rule;
    }

    public void setRule(Dsn_Rules rule) {
        this.rule = rule;
    }

    public List<Dsn_Rules_Const> getRuleConstList() {
        return ruleConstList;
    }

    public void setRuleConstList(List<Dsn_Rules_Const> ruleConstList) {
        this.ruleConstList = ruleConstList;
    }

    @Override
    public int hashCode() {
        // Requires rule to be set and to carry an md5 property; two instances hash equally
        // whenever those values do.
        return this.rule.getOtherProperty("md5").hashCode();
    }

    @Override
    public int compareTo(Object o) {
        ProductUpdateUtils.UpdateFlag flag = this.rule.getOtherProperty("update_flag",
                ProductUpdateUtils.UpdateFlag.class);
        ProductUpdateUtils.UpdateFlag oFlag = ((RuleInfo) o).rule.getOtherProperty("update_flag",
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
