/*
 * Adds to Risk the relation between this risk and its main risk. load finds that relation from the
 * detail node numbers of the main risk and of this risk, and merge combines it through
 * ProductEqualsUtils.merge. save writes it after Risk.save when isPropose rejects the request
 * source.
 */
package com.jalnerix.product.transfer.domain.risk;

import cn.com.eldevan.model.Dsn_Structure;
import cn.com.eldevan.model.Sip_Risk_Relation;

import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.product.transfer.utils.ProductEqualsUtils;
import com.jalnerix.product.transfer.utils.ProductQueryUtils;
import com.jalnerix.product.transfer.utils.ProductUpdateUtils;
import com.jalnerix.spring.SpringContext;

/**
 * 责任险
 */
public class LiabilityRisk extends Risk {

    /**
     * 主险
     */
    private Risk mainRisk;

    /**
     * 主险与本险种的关系
     */
    private Sip_Risk_Relation relation;

    @Override
    public LiabilityRisk load(Dsn_Structure riskNode) {
        super.load(riskNode);

        // Without a main risk, no relation is looked up. Containers set the main risk with
        // setMainRisk before load, but MainRiskNode never does, so a MainRisk leaves this method
        // with a null relation.
        if (null == this.mainRisk) {
            return this;
        }

        final String mainRisk = this.mainRisk.detailNode().getNodeNo();
        final String riskUuid = this.detailNode().getNodeNo();

        final ProductQueryUtils queryUtils = SpringContext.getBean(ProductQueryUtils.class);

        this.relation = queryUtils.queryRiskRelation(mainRisk, riskUuid);

        return this;
    }

    public void merge(LiabilityRisk liabilityRisk) {
        super.merge(liabilityRisk);

        this.relation = ProductEqualsUtils.merge(this.relation, liabilityRisk.getRelation());
    }

    @Override
    public void save() {
        super.save();

        final String source = ThreadLocalContext.get().getRqstSource();

        if (null != relation && !ProductEqualsUtils.isPropose(source)) {
            final ProductUpdateUtils updateUtils = SpringContext.getBean(ProductUpdateUtils.class);

            updateUtils.update(this.relation);
        }
    }


    @Override
    public String detailNodeType() {
        // Subclasses override this value, so the result depends on the runtime class; for example,
        // a MainRisk returns "n_risk_detail".
        return "n_sub_risks_detail";
    }

    public Risk getMainRisk() {
        return mainRisk;
    }

    public void setMainRisk(Risk mainRisk) {
        this.mainRisk = mainRisk;
    }

    public Sip_Risk_Relation getRelation() {
        return relation;
    }

    public void setRelation(Sip_Risk_Relation relation) {
        this.relation = relation;
    }

}
