/*
 * Loads a single rate entry: the entry's own structure node, its dynamic data, and two RateDetail
 * sides read from the same node with the types "input" and "output". merge combines all four
 * fields through ProductEqualsUtils. save writes the output side, the input side, the dynamic data
 * and finally the entry node, skipping nulls. compareTo treats any two entries as equal.
 */
package com.jalnerix.product.transfer.domain.propose;

import cn.com.eldevan.model.Dsn_Dynamic_Data;
import cn.com.eldevan.model.Dsn_Structure;

import com.jalnerix.product.transfer.utils.ProductEqualsUtils;
import com.jalnerix.product.transfer.utils.ProductQueryUtils;
import com.jalnerix.product.transfer.utils.ProductUpdateUtils;
import com.jalnerix.spring.SpringContext;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RateInfo implements Comparable {
    private Dsn_Structure rateInfoDsnStru; //费率节点
    private Dsn_Dynamic_Data rateDynamicData; //费率节点动态数据
    private RateDetail inputRate; //费率 input
    private RateDetail ouputRate; //费率 output

    /**
     * riskNode is looked up again by its number and the result is kept in rateInfoDsnStru. Both
     * RateDetail loads and the dynamic-data query use the passed-in node itself rather than that
     * result.
     */
    public RateInfo load(Dsn_Structure riskNode) {
        ProductQueryUtils queryUtils = SpringContext.getBean(ProductQueryUtils.class);

        this.rateInfoDsnStru = queryUtils.queryStructure(riskNode.getNodeNo());

        this.inputRate = new RateDetail();
        inputRate.load(riskNode, "input");

        this.ouputRate = new RateDetail();
        ouputRate.load(riskNode, "output");

        this.rateDynamicData = queryUtils.queryDynamic(riskNode.getNodeNo());
        return this;
    }

    public void merge(RateInfo rateInfo) {
        this.rateDynamicData = ProductEqualsUtils.merge(this.rateDynamicData, rateInfo.getRateDynamicData());
        this.ouputRate = ProductEqualsUtils.merge(this.ouputRate, rateInfo.getOuputRate(), RateDetail.class);
        this.inputRate = ProductEqualsUtils.merge(this.inputRate, rateInfo.getInputRate(), RateDetail.class);
        this.rateInfoDsnStru = ProductEqualsUtils.merge(this.rateInfoDsnStru, rateInfo.getRateInfoDsnStru());
    }

    public void save() {
        ProductUpdateUtils productUpdateUtils = SpringContext.getBean(ProductUpdateUtils.class);
        if (this.ouputRate != null) {
            this.ouputRate.save();
        }

        if (this.inputRate != null) {
            this.inputRate.save();
        }

        if (this.rateDynamicData != null) {
            productUpdateUtils.update(this.rateDynamicData);
        }

        if (this.rateInfoDsnStru != null) {
            productUpdateUtils.update(this.rateInfoDsnStru);
        }
    }

    @Override
    public int compareTo(Object o) {
        return 0;
    }
}
