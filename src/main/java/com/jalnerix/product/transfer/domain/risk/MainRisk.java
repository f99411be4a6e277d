/*
 * Top level of the risk chain: builds on AccyRisk and adds the attached-risk list, its own rate
 * group and benefit demo, and the link between the product and this risk. load runs the whole
 * parent chain, then loads the attached-risk node, rate group and benefit demo under the same risk
 * node number, and finally looks up the product relation, so productUuid must be set before load.
 * save writes the parent chain first, then the attached risks, then the product relation for
 * "insure" requests and the demo and rate group for "propose" requests.
 */
package com.jalnerix.product.transfer.domain.risk;

import cn.com.eldevan.model.Dsn_Structure;
import cn.com.eldevan.model.Sip_Product_Risks;

import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.product.transfer.domain.propose.BenefitDemo;
import com.jalnerix.product.transfer.domain.propose.RateGroup;
import com.jalnerix.product.transfer.utils.ProductEqualsUtils;
import com.jalnerix.product.transfer.utils.ProductQueryUtils;
import com.jalnerix.product.transfer.utils.ProductUpdateUtils;
import com.jalnerix.spring.SpringContext;

/**
 * 主险
 */
public class MainRisk extends AccyRisk {

    /**
     * 附加险列表
     */
    private AccyRiskNode accyRiskNode;

    /**
     * 费率组
     */
    private RateGroup rateGroup;

    /**
     * 利益演示
     */
    private BenefitDemo benefitDemo;

    /**
     * 主险与产品的关系
     */
    private Sip_Product_Risks sipProductRisks;

    /**
     * 产品uuid
     */
    private String productUuid;

    @Override
    public MainRisk load(Dsn_Structure riskNode) {
        super.load(riskNode);

        final ProductQueryUtils queryUtils = SpringContext.getBean(ProductQueryUtils.class);

        accyRiskNode = new AccyRiskNode();
        // The attached-risk node gives getBaseRisk() to every AccyRisk it builds as that risk's
        // main risk.
        accyRiskNode.setRisk(this.getBaseRisk());
        accyRiskNode.load(this.getRiskNode().getNodeNo());

        rateGroup = new RateGroup();
        rateGroup.load(getRiskNode().getNodeNo());

        benefitDemo = new BenefitDemo();
        benefitDemo.load(getRiskNode().getNodeNo());

        final String riskUuid = this.detailNode().getNodeNo();
        // Uses the productUuid set before load, such as the one MainRiskNode passes in.
        sipProductRisks = queryUtils.queryProductRelation(productUuid, riskUuid);

        return this;
    }

    public void merge(MainRisk mainRisk) {
        // super.merge reads getRateGroup and getBenefitDemo, which are overridden here, so
        // AccyRisk's hidden copies are merged from this class's fields on the incoming risk.
        super.merge(mainRisk);

        this.accyRiskNode = ProductEqualsUtils.merge(this.accyRiskNode, mainRisk.getAccyRiskNode(), AccyRiskNode.class);
        this.sipProductRisks = ProductEqualsUtils.merge(this.sipProductRisks, mainRisk.getSipProductRisks());
        this.benefitDemo = ProductEqualsUtils.merge(this.benefitDemo, mainRisk.getBenefitDemo(), BenefitDemo.class);
        this.rateGroup = ProductEqualsUtils.merge(null, mainRisk.getRateGroup(), RateGroup.class);
        // Copied directly rather than merged, so the incoming value wins even when it is null.
        this.productUuid = mainRisk.getProductUuid();
    }

    @Override
    public void save() {

        super.save();

        final ProductUpdateUtils updateUtils = SpringContext.getBean(ProductUpdateUtils.class);

        final String source = ThreadLocalContext.get().getRqstSource();

        if (null != this.accyRiskNode) {
            this.accyRiskNode.save();
        }

        // 修改关系字段件
        if (null != sipProductRisks && "insure".equals(source)) {
            updateUtils.update(this.sipProductRisks);
        }

        // 利益演示
        if (null != this.benefitDemo && "propose".equals(source)) {
            this.benefitDemo.save();
        }

        // 费率组
        if (null != this.rateGroup && "propose".equals(source)) {
            this.rateGroup.save();
        }
    }

    @Override
    public String detailNodeType() {
        return "n_risk_detail";
    }

    public String getProductUuid() {
        return productUuid;
    }

    public void setProductUuid(String productUuid) {
        this.productUuid = productUuid;
    }

    public AccyRiskNode getAccyRiskNode() {
        return accyRiskNode;
    }

    public void setAccyRiskNode(AccyRiskNode accyRiskNode) {
        this.accyRiskNode = accyRiskNode;
    }

    public Sip_Product_Risks getSipProductRisks() {
        return sipProductRisks;
    }

    public void setSipProductRisks(Sip_Product_Risks sipProductRisks) {
        this.sipProductRisks = sipProductRisks;
    }


    @Override
    public RateGroup getRateGroup() {
        return rateGroup;
    }

    @Override
    public void setRateGroup(RateGroup rateGroup) {
        this.rateGroup = rateGroup;
    }

    @Override
    public BenefitDemo getBenefitDemo() {
        return benefitDemo;
    }

    @Override
    public void setBenefitDemo(BenefitDemo benefitDemo) {
        this.benefitDemo = benefitDemo;
    }
}
