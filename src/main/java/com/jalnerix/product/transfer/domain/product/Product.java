/*
 * Aggregates one product: its structure node, its detail with attributes, its main risk node and
 * its product rule, all keyed by the product uuid. load fills every part, while loadPropose leaves
 * the detail empty. Both stop early, leaving the other parts untouched, when no structure row
 * exists. merge combines another product part by part, and save writes each part, where the detail
 * applies its own proposal check.
 */
package com.jalnerix.product.transfer.domain.product;

import cn.com.eldevan.model.Dsn_Structure;

import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.product.transfer.domain.risk.MainRiskNode;
import com.jalnerix.product.transfer.domain.rule.Rule;
import com.jalnerix.product.transfer.utils.ProductEqualsUtils;
import com.jalnerix.product.transfer.utils.ProductQueryUtils;
import com.jalnerix.product.transfer.utils.ProductUpdateUtils;
import com.jalnerix.spring.SpringContext;

public class Product {
	private Dsn_Structure productStructure;
	private ProductDetail productDetail;
	private MainRiskNode mainRisk;
	private Rule rule;
	
	public void load(String prdUuid) {
		ProductQueryUtils query = SpringContext.getBean(ProductQueryUtils.class);
		this.productStructure = query.queryStructure(prdUuid);
		if(productStructure == null) {
			return;
		}
		
		this.productDetail = new ProductDetail();
		this.productDetail.load(prdUuid);
		
		this.mainRisk = new MainRiskNode();
		this.mainRisk.load(prdUuid);
		
		rule = new Rule();
		// The product rule loads with "n_prd_rule", whereas an attribute's rule uses "n_rule".
		rule.load(prdUuid, "n_prd_rule");
		
	}
	
	
	public void loadPropose(String prdUuid) {
		ProductQueryUtils query = SpringContext.getBean(ProductQueryUtils.class);
		this.productStructure = query.queryStructure(prdUuid);
		if(productStructure == null) {
			return;
		}
		
		//提案只创建空的产品明细，不加载
		this.productDetail = new ProductDetail();
		
		this.mainRisk = new MainRiskNode();
		this.mainRisk.load(prdUuid);
		
		rule = new Rule();
		rule.load(prdUuid, "n_prd_rule");
	}


	public void merge(Product prd) {

		this.productStructure = ProductEqualsUtils.merge(productStructure, prd.getProductStructure());
		// The nested parts merge through the class-aware overload, and the structure row through
		// the plain one.
		this.productDetail = ProductEqualsUtils.merge(productDetail, prd.getProductDetail(), ProductDetail.class);
		this.mainRisk = ProductEqualsUtils.merge(mainRisk, prd.getMainRisk(), MainRiskNode.class);
		this.rule = ProductEqualsUtils.merge(rule, prd.getRule(), Rule.class);
		
	}
	
	public void save() {
		
		ProductUpdateUtils update = SpringContext.getBean(ProductUpdateUtils.class);
		
		String source = ThreadLocalContext.get().getRqstSource();
		
		// A proposal leaves the structure row alone, but the detail, main risk and rule are still
		// saved below.
		if(productStructure != null && !ProductEqualsUtils.isPropose(source)) {
			update.update(productStructure);
		}
		
		if(productDetail != null) {
			productDetail.save();
		}
		// Parts are saved in the order structure, detail, main risk, rule, and any part still
		// null, such as after an early return in load, is skipped.
		if(mainRisk != null) {
			mainRisk.save();
		}
		
		if(rule != null) {
			rule.save();
		}
		
	}


	public ProductDetail getProductDetail() {
		return productDetail;
	}

	public void setProductDetail(ProductDetail productDetail) {
		this.productDetail = productDetail;
	}

	public MainRiskNode getMainRisk() {
		return mainRisk;
	}

	public void setMainRisk(MainRiskNode mainRisk) {
		this.mainRisk = mainRisk;
	}

	public Rule getRule() {
		return rule;
	}

	public void setRule(Rule rule) {
		this.rule = rule;
	}

	public Dsn_Structure getProductStructure() {
		return productStructure;
	}

	public void setProductStructure(Dsn_Structure productStructure) {
		this.productStructure = productStructure;
	}

	
}
