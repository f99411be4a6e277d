/*
 * Loads one side of a rate: the child of a rate node that matches the given type, such as "input"
 * or "output". It also loads that child's dimension nodes and the business attribute each
 * dimension points to through its related key. The attribute list lines up with the dimension list
 * by position, one entry per dimension. merge combines the three fields through
 * ProductEqualsUtils. save writes the attributes, then the typed node, then the dimension nodes.
 */
package com.jalnerix.product.transfer.domain.propose;

import cn.com.eldevan.model.Dsn_Biz_Attribute;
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
public class RateDetail {
    private Dsn_Structure rateNode; //费率 input/output 节点
    private List<Dsn_Structure> rateDsnStructures; //费率 input/output 维度节点
    private List<Dsn_Biz_Attribute> rateBizAttributes; //费率 input/output 维度属性


    /**
     * rateBizAttributes is always a new list. rateDsnStructures is set only when the typed node is
     * found; otherwise it keeps its earlier value, null on a fresh instance, and save skips it.
     */
    public RateDetail load(Dsn_Structure riskNode, String type) {
        ProductQueryUtils queryUtils = SpringContext.getBean(ProductQueryUtils.class);

        this.rateNode = queryUtils.queryStructure(riskNode.getNodeNo(), type);
        this.rateBizAttributes = new ArrayList<>();
        if (!StrUtil.isNull(this.rateNode)) {
            this.rateDsnStructures = queryUtils.queryStructures(this.rateNode.getNodeNo());
            for (Dsn_Structure dsn : this.rateDsnStructures) {
                // Each query result is added without a check, which keeps every index aligned with
                // rateDsnStructures.
                Dsn_Biz_Attribute dsn_biz_attribute = queryUtils.queryBizAttribute(dsn.getRelateFk());
                rateBizAttributes.add(dsn_biz_attribute);
            }
        }
        return this;
    }

    public void merge(RateDetail rateDetail) {
        this.rateBizAttributes = ProductEqualsUtils.merge(this.rateBizAttributes, rateDetail.getRateBizAttributes());
        this.rateNode = ProductEqualsUtils.merge(this.rateNode, rateDetail.getRateNode());
        this.rateDsnStructures = ProductEqualsUtils.merge(this.rateDsnStructures, rateDetail.getRateDsnStructures());
    }

    public void save() {
        ProductUpdateUtils productUpdateUtils = SpringContext.getBean(ProductUpdateUtils.class);
        if (this.rateBizAttributes != null) {
            this.rateBizAttributes.forEach(m -> productUpdateUtils.update(m));
        }

        if (this.rateNode != null) {
            productUpdateUtils.update(this.rateNode);
        }

        if (this.rateDsnStructures != null) {
            this.rateDsnStructures.forEach(n -> productUpdateUtils.update(n));
        }
    }

}
