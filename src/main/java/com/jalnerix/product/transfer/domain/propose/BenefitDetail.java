/*
 * Gathers the structure nodes under one node, the rule nodes and rules found beneath them, and the
 * dynamic data rows attached to them, then merges and persists them as one unit. load builds the
 * full node list first, because both BenefitRules.load and the dynamic-data lookup walk that list.
 * save writes the nodes, then the dynamic data, then the rules, skipping whichever is null.
 * compareTo reports every pair of instances as equal.
 */
package com.jalnerix.product.transfer.domain.propose;

import cn.com.eldevan.model.Dsn_Dynamic_Data;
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

@Getter
@Setter
public class BenefitDetail implements Comparable {
    private List<Dsn_Structure> benefitNode; //责任节点
    private List<Dsn_Dynamic_Data> benefitDynamicData; //责任节点动态数据
    private BenefitRules benefitRules; //责任节点规则

    /**
     * nodeType sets the depth. For "n_liability_table", the grandchildren are appended after the
     * children, so two children with three children each give a list of 2 + 6 = 8 nodes. Any other
     * type keeps only the direct children.
     */
    public BenefitDetail load(String riskNode, String nodeType) {
        ProductQueryUtils queryUtils = SpringContext.getBean(ProductQueryUtils.class);

        benefitDynamicData = new ArrayList<>();
        benefitRules = new BenefitRules();

        // The grandchildren are collected in a separate list and added only after the loop
        // finishes, so the loop walks just the direct children.
        List<Dsn_Structure> list = new ArrayList<>();
        benefitNode = queryUtils.queryStructures(riskNode);
        // 责任表还要加载下一层节点
        if ("n_liability_table".equals(nodeType)) {
            for (Dsn_Structure dsnStructure : benefitNode) {
                List<Dsn_Structure> structures = queryUtils.queryStructures(dsnStructure.getNodeNo());
                list.addAll(structures);
            }
        }
        benefitNode.addAll(list);
        benefitRules.load(benefitNode);
        // A row is kept only when StrUtil.isNull does not treat its serial number as null, so
        // nodes without stored dynamic data add nothing to benefitDynamicData.
        for (Dsn_Structure dsnStructure : benefitNode) {
            Dsn_Dynamic_Data dynamic_data = queryUtils.queryDynamic(dsnStructure.getNodeNo());
            if (!StrUtil.isNull(dynamic_data.getSerno())) {
                benefitDynamicData.add(dynamic_data);
            }
        }
        return this;
    }

    public void merge(BenefitDetail benefitDetail) {
        this.benefitNode = ProductEqualsUtils.merge(this.benefitNode, benefitDetail.getBenefitNode());
        this.benefitDynamicData = ProductEqualsUtils.merge(this.benefitDynamicData, benefitDetail.getBenefitDynamicData());
        this.benefitRules = ProductEqualsUtils.merge(this.benefitRules, benefitDetail.getBenefitRules(), BenefitRules.class);
    }

    public void save() {
        ProductUpdateUtils productUpdateUtils = SpringContext.getBean(ProductUpdateUtils.class);
        if (this.benefitNode != null) {
            this.benefitNode.forEach(n -> productUpdateUtils.update(n));
        }
        if (this.benefitDynamicData != null) {
            this.benefitDynamicData.forEach(m -> productUpdateUtils.update(m));
        }
        if (this.benefitRules != null) {
            this.benefitRules.save();
        }
    }

    @Override
    public int compareTo(Object o) {
        return 0;
    }
}
