/*
 * Loads the "n_rate" grouping node under a product node, plus a RateInfo for each of its direct
 * children. Each child holds one rate with its input and output sides. merge combines the group
 * node and the RateInfo list through ProductEqualsUtils. save writes every RateInfo first and the
 * group node last.
 */
package com.jalnerix.product.transfer.domain.propose;

import cn.com.eldevan.model.Dsn_Structure;

import com.jalnerix.product.transfer.utils.ProductEqualsUtils;
import com.jalnerix.product.transfer.utils.ProductQueryUtils;
import com.jalnerix.product.transfer.utils.ProductUpdateUtils;
import com.jalnerix.spring.SpringContext;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RateGroup {
    private Dsn_Structure rateNode; //费率 险种-n_rate 分组节点
    private List<RateInfo> rateInfoList; //分组下的费率

    public RateGroup load(String upNode) {
        ProductQueryUtils queryUtils = SpringContext.getBean(ProductQueryUtils.class);

        this.rateNode = queryUtils.queryStructure(upNode, "n_rate");

        // When no "n_rate" node is found, rateInfoList is left unset, so save writes nothing for
        // the children of this group. An empty child list gives an empty RateInfo list.
        if (this.rateNode != null) {
            List<Dsn_Structure> dsnRateList = queryUtils.queryStructures(rateNode.getNodeNo());
            this.rateInfoList = new ArrayList<>();
            for (Dsn_Structure accyRisk : dsnRateList) {
                RateInfo riskRateDetail = new RateInfo();
                riskRateDetail.load(accyRisk);
                rateInfoList.add(riskRateDetail);
            }
        }
        return this;
    }

    public void merge(RateGroup rateGroup) {
        this.rateNode = ProductEqualsUtils.merge(this.rateNode, rateGroup.getRateNode());
        this.rateInfoList = ProductEqualsUtils.merge(this.rateInfoList, rateGroup.getRateInfoList(), RateInfo.class);
    }

    public void save() {
        ProductUpdateUtils productUpdateUtils = SpringContext.getBean(ProductUpdateUtils.class);
        if (this.rateInfoList != null) {
            this.rateInfoList.forEach(m -> m.save());
        }

        if (this.rateNode != null) {
            productUpdateUtils.update(this.rateNode);
        }
    }
}
