/*
 * Extends the exempt-risk level with three more children, all keyed by the same risk node number:
 * an exempt-risk node, a rate group and a benefit demo. load runs the parent chain first, and
 * merge folds each child in through ProductEqualsUtils.merge. save writes the parent chain, then
 * decides for each child from the relation flag and the request source held in ThreadLocalContext.
 */
package com.jalnerix.product.transfer.domain.risk;

import cn.com.eldevan.model.Dsn_Structure;

import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.product.transfer.domain.propose.BenefitDemo;
import com.jalnerix.product.transfer.domain.propose.RateGroup;
import com.jalnerix.product.transfer.utils.ProductEqualsUtils;

/**
 * 附加险
 */
public class AccyRisk extends ExemptRisk {

    /**
     * 免责险信息
     */
    private ExemptRiskNode exemptRiskNode;

    /**
     * 费率组
     */
    private RateGroup rateGroup;

    /**
     * 利益演示
     */
    private BenefitDemo benefitDemo;

    @Override
    public AccyRisk load(Dsn_Structure riskNode) {
        // The parent chain loads first; every child below is keyed by getRiskNode().getNodeNo().
        super.load(riskNode);

        this.exemptRiskNode = new ExemptRiskNode();
        // The exempt node hands getBaseRisk() to each ExemptRisk it builds as that risk's main
        // risk, so this setter has to come before load.
        this.exemptRiskNode.setRisk(this.getBaseRisk());
        this.exemptRiskNode.load(this.getRiskNode().getNodeNo());

        rateGroup = new RateGroup();
        rateGroup.load(getRiskNode().getNodeNo());

        benefitDemo = new BenefitDemo();
        benefitDemo.load(getRiskNode().getNodeNo());

        return this;
    }

    public void merge(AccyRisk accyRisk) {
        super.merge(accyRisk);

        this.exemptRiskNode = ProductEqualsUtils.merge(this.exemptRiskNode, accyRisk.getExemptRiskNode(), ExemptRiskNode.class);
        this.benefitDemo = ProductEqualsUtils.merge(this.benefitDemo, accyRisk.getBenefitDemo(), BenefitDemo.class);
        // Passes null instead of the current rate group, so the result comes only from the
        // incoming risk's rate group, as ProductEqualsUtils.merge treats a null first argument.
        this.rateGroup = ProductEqualsUtils.merge(null, accyRisk.getRateGroup(), RateGroup.class);
    }

    @Override
    public void save() {

        // Read once; the benefit demo and rate group below are written only when the source is
        // exactly "propose", and the null-safe equals call keeps a null source from matching.
        String source = ThreadLocalContext.get().getRqstSource();

        super.save();
        // 只有主附加险关系才需要保存 免赔险信息
        if (this.exemptRiskNode != null && this.isOnlyReslation()) {
            this.exemptRiskNode.save();
        }

        // 利益演示
        if (this.benefitDemo != null && "propose".equals(source)) {
            this.benefitDemo.save();
        }

        // 费率组
        if (this.rateGroup != null && "propose".equals(source)) {
            this.rateGroup.save();
        }

    }

    @Override
    public String detailNodeType() {
        return "n_accy_detail";
    }

    public ExemptRiskNode getExemptRiskNode() {
        return exemptRiskNode;
    }

    public void setExemptRiskNode(ExemptRiskNode exemptRiskNode) {
        this.exemptRiskNode = exemptRiskNode;
    }

    public RateGroup getRateGroup() {
        return rateGroup;
    }

    public void setRateGroup(RateGroup rateGroup) {
        this.rateGroup = rateGroup;
    }


    public BenefitDemo getBenefitDemo() {
        return benefitDemo;
    }

    public void setBenefitDemo(BenefitDemo benefitDemo) {
        this.benefitDemo = benefitDemo;
    }
}
