/*
 * For a list of structure nodes, collects each node's "rule" child and every rule stored under
 * those rule nodes. load runs in two passes: it first finds the rule nodes, then queries the rules
 * for each one, so the rules list follows rule-node order. merge combines both lists through
 * ProductEqualsUtils, and save writes the rule nodes before the rules.
 */
package com.jalnerix.product.transfer.domain.propose;

import cn.com.eldevan.model.Dsn_Rules;
import cn.com.eldevan.model.Dsn_Structure;

import com.jalnerix.product.transfer.utils.ProductEqualsUtils;
import com.jalnerix.product.transfer.utils.ProductQueryUtils;
import com.jalnerix.product.transfer.utils.ProductUpdateUtils;
import com.jalnerix.spring.SpringContext;
import com.jalnerix.util.string.StrUtil;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.springframework.util.CollectionUtils;

@Getter
@Setter
public class BenefitRules {
    private List<Dsn_Structure> benefitRuleNode; //rule 节点
    private List<Dsn_Rules> benefitRules; //rule 节点下的规则

    /**
     * Both lists are reset on each call, so a second load replaces the lists rather than appending
     * to them. Nodes without a "rule" child are skipped, as are rule nodes whose rule list is
     * empty or null. For example, three input nodes where only one has a rule child holding two
     * rules yield one rule node and two rules.
     */
    public BenefitRules load(List<Dsn_Structure> benefitNodeList) {
        ProductQueryUtils queryUtils = SpringContext.getBean(ProductQueryUtils.class);

        this.benefitRules = new ArrayList<>();
        this.benefitRuleNode = new ArrayList<>();
        for (Dsn_Structure structure : benefitNodeList) {
            Dsn_Structure dsnStructure = queryUtils.queryStructure(structure.getNodeNo(), "rule");
            if (!StrUtil.isNull(dsnStructure)) {
                benefitRuleNode.add(dsnStructure);
            }
        }

        for (Dsn_Structure dsnStructure : benefitRuleNode) {
            List<Dsn_Rules> dsnRules = queryUtils.queryRules(dsnStructure.getNodeNo());
            if (!CollectionUtils.isEmpty(dsnRules)) {
                benefitRules.addAll(dsnRules);
            }
        }
        return this;
    }

    public void merge(BenefitRules benefitRules) {
        this.benefitRuleNode = ProductEqualsUtils.merge(this.benefitRuleNode, benefitRules.getBenefitRuleNode());
        this.benefitRules = ProductEqualsUtils.merge(this.benefitRules, benefitRules.getBenefitRules());
    }

    public void save() {
        ProductUpdateUtils productUpdateUtils = SpringContext.getBean(ProductUpdateUtils.class);
        if (this.benefitRuleNode != null) {
            this.benefitRuleNode.forEach(n -> productUpdateUtils.update(n));
        }
        if (this.benefitRules != null) {
            this.benefitRules.forEach(m -> productUpdateUtils.update(m));
        }
    }
}
