package com.jalnerix.product.transfer.domain.product;

import cn.com.eldevan.model.Dsn_Structure;
import cn.com.eldevan.model.Sip_Products;

import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.product.transfer.domain.attribute.Attribute;
import com.jalnerix.product.transfer.utils.ProductEqualsUtils;
import com.jalnerix.product.transfer.utils.ProductQueryUtils;
import com.jalnerix.product.transfer.utils.ProductUpdateUtils;
import com.jalnerix.product.transfer.utils.ProductUpdateUtils.UpdateFlag;
import com.jalnerix.spring.SpringContext;

import java.util.ArrayList;
import java.util.List;

public class ProductDetail {

	
	private Dsn_Structure prdDetail;                  //定义的产品描述
	private List<Attribute> attributeList;            //定义的属性描述
	private Sip_Products products;                    //产品表
	
	/**
	 * Loads the "prd_detail" structure, one Attribute per child structure, and the product table
	 * row.
	 */
	public ProductDetail load(String prdUuid) {
		
		ProductQueryUtils utils = SpringContext.getBean(ProductQueryUtils.class);
		
		prdDetail = utils.queryStructure(prdUuid, "prd_detail");
		
		// Without a detail row attributeList stays empty and products null.
		attributeList = new ArrayList<>();
		if(prdDetail == null) {
			return this;
		}
		
		List<Dsn_Structure> dsnAttrList = utils.queryStructures(prdDetail.getNodeNo());
		for(Dsn_Structure dsnAttr : dsnAttrList) {
			Attribute attr = new Attribute();
			attr.load(dsnAttr);
			attributeList.add(attr);
			
		}
		
		//产品表信息
		products = utils.queryProduct(prdUuid);
		return this;
		
	}
	public void save() {
		ProductUpdateUtils update = SpringContext.getBean(ProductUpdateUtils.class);
		String source = ThreadLocalContext.get().getRqstSource();
		if(!ProductEqualsUtils.isPropose(source)) {
			update.update(prdDetail);
		}
		// A proposal saves only the start date, end date and image attributes; any other request
		// saves all the rest. An attribute without a business attribute counts as one of the rest.
		attributeList.forEach(attr ->{
			String attrNo = attr.getBizAttribute() == null ? null : attr.getBizAttribute().getAttrNo();
			if(("prp_start_date".equals(attrNo)
					|| "prp_end_date".equals(attrNo)
					|| "product_image".equals(attrNo))
					&& ProductEqualsUtils.isPropose(source)) {
				attr.save();
			}
			if(!("prp_start_date".equals(attrNo)
					|| "prp_end_date".equals(attrNo)
					|| "product_image".equals(attrNo))
					&& !ProductEqualsUtils.isPropose(source)) {
				attr.save();
			}
		});
		
		if(products == null) {
			return;
		}
		//提案要用单独的产品对象保存
		if(!ProductEqualsUtils.isPropose(source)) {
			//保存图片
			String productImage = update.getProductImage(products.getProductNo());
			products.setProductImage(productImage);
			update.update(products);
		}else {
			// A proposal updates (U) the existing row by serno with a separate object carrying only
			// the dates and image, so other product columns keep their values.
			Sip_Products newSip = new Sip_Products();
			newSip.setPrpEndDate(products.getPrpEndDate());
			newSip.setPrpStartDate(products.getPrpStartDate());
			newSip.setProductImage(products.getProductImage());
			newSip.setSerno(products.getSerno());
			newSip.putOtherProperty("update_flag", UpdateFlag.U);
			update.update(newSip);
		}
	}
	
	public void merge(ProductDetail detail) {
		
		this.prdDetail = ProductEqualsUtils.merge(prdDetail, detail.getPrdDetail());
		this.products  = ProductEqualsUtils.merge(products, detail.getProducts());
		this.attributeList = ProductEqualsUtils.merge(attributeList, detail.getAttributeList(), Attribute.class);
	}

	public Dsn_Structure getPrdDetail() {
		return prdDetail;
	}

	public void setPrdDetail(Dsn_Structure prdDetail) {
		this.prdDetail = prdDetail;
	}

	public List<Attribute> getAttributeList() {
		return attributeList;
	}

	public void setAttributeList(List<Attribute> attributeList) {
		this.attributeList = attributeList;
	}

	public Sip_Products getProducts() {
		return products;
	}

	public void setProducts(Sip_Products products) {
		this.products = products;
	}
	
	
}
