/*
 * Holds one product attribute that spans several tables: its structure node, the business
 * attribute found by node number, that attribute's options, the technical attribute it points to
 * with its options, and the node's rule. load reads these in a chain in which each lookup needs a
 * key from the previous row. merge folds another attribute into this one field by field, and save
 * writes the fields back through an update helper. The request source in the thread context
 * decides whether the tables are written, while the rule is saved whenever present. compareTo
 * orders attributes by their update flag.
 */
package com.jalnerix.product.transfer.domain.attribute;

import cn.com.eldevan.model.Dsn_Attribute;
import cn.com.eldevan.model.Dsn_Attribute_Option;
import cn.com.eldevan.model.Dsn_Biz_Attribute;
import cn.com.eldevan.model.Dsn_Biz_Attribute_Option;
import cn.com.eldevan.model.Dsn_Structure;

import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.product.transfer.domain.rule.Rule;
import com.jalnerix.product.transfer.utils.ProductEqualsUtils;
import com.jalnerix.product.transfer.utils.ProductQueryUtils;
import com.jalnerix.product.transfer.utils.ProductUpdateUtils;
import com.jalnerix.product.transfer.utils.ProductUpdateUtils.UpdateFlag;
import com.jalnerix.spring.SpringContext;
import com.jalnerix.util.string.StrUtil;

import java.util.List;

public class Attribute implements Comparable{
	private Dsn_Structure attrStructure; 	                 //属性结构
	private Dsn_Biz_Attribute bizAttribute;                  //业务属性
	private List<Dsn_Biz_Attribute_Option> bizAttributeOptions;     //属性选项
	
	private Dsn_Attribute attribute;//技术属性
	private List<Dsn_Attribute_Option> attributeOptions;//技术属性选项
	
	private Rule rule;
	
	
	/**
	 * Fetches the structure row for the node number and passes it to the other load, so a null row
	 * leaves this attribute unchanged.
	 */
	public Attribute load(String nodeNo) {

		ProductQueryUtils utils = SpringContext.getBean(ProductQueryUtils.class);

		load(utils.queryStructure(nodeNo));

		return this;
	}

	public Attribute load(Dsn_Structure attrStructure) {

		ProductQueryUtils utils = SpringContext.getBean(ProductQueryUtils.class);

		// With no structure or no node number there is no key for the lookups, so the attribute is
		// returned as it was.
		if (attrStructure == null || StrUtil.isNull(attrStructure.getNodeNo())) {

			return this;
		}
		//属性结构
		this.attrStructure = attrStructure;

		//业务属性
		bizAttribute = utils.queryBizAttribute(this.attrStructure.getNodeNo());


		// Options and the technical attribute are keyed by the business attribute's bizUuid and
		// attrUuid, so they load only when it exists. The technical options in turn need the
		// technical attribute's attrUuid.
		if (bizAttribute != null) {
			//属性选项
			bizAttributeOptions = utils.queryBizAttributeOption(bizAttribute.getBizUuid());
			//技术属性
			attribute = utils.queryAttribute(bizAttribute.getAttrUuid());
		}

		if (attribute != null) {
			//技术属性选项
			attributeOptions = utils.queryAttributeOption(attribute.getAttrUuid());
		}

		//规则
		rule = new Rule();
		// The rule is always created and loaded for a found structure, with the "n_rule" argument.
		rule.load(attrStructure.getNodeNo(), "n_rule");
		
		return this;
	}

	/**
	 * Each field becomes the result of ProductEqualsUtils.merge on this value and the other's; the
	 * rule uses the overload that takes Rule.class.
	 */
	public void merge(Attribute attr) {
		// 属性结构
		this.attrStructure = ProductEqualsUtils.merge(this.attrStructure, attr.getAttrStructure());
		// 业务属性
		this.bizAttribute = ProductEqualsUtils.merge(this.bizAttribute, attr.getBizAttribute());
		// 属性选项
		this.bizAttributeOptions = ProductEqualsUtils.merge(this.bizAttributeOptions, attr.getBizAttributeOptions());

		this.attribute = ProductEqualsUtils.merge(this.attribute, attr.getAttribute());
		// 属性选项
		this.attributeOptions = ProductEqualsUtils.merge(this.attributeOptions, attr.getAttributeOptions());

		// 规则
		this.rule = ProductEqualsUtils.merge(this.rule, attr.getRule(), Rule.class);

	}

	public void save() {
		ProductUpdateUtils update = SpringContext.getBean(ProductUpdateUtils.class);
		// The request source is read from the per-thread context, so save runs on a thread where
		// that context is set.
		String source = ThreadLocalContext.get().getRqstSource();

		//提案不更新结构表
		if(!ProductEqualsUtils.isPropose(source)) {
			// 属性结构
			update.update(this.attrStructure);

			// 业务属性
			update.update(this.bizAttribute);
			// 属性选项
			if (this.bizAttributeOptions != null) {
				// Each option row is updated on its own, and a null list is skipped.
				this.bizAttributeOptions.forEach(bizAttributeOption -> {
					update.update(bizAttributeOption);
				});
			}
			//技术表
			update.update(this.attribute);
			
			// 属性选项
			if (this.attributeOptions != null) {
				this.attributeOptions.forEach(bizAttributeOption -> {
					update.update(bizAttributeOption);
				});
			}
		}
		
		//规则
		if(this.rule != null) {
			// The rule is saved whether or not the source is a proposal.
			rule.save();
		}
		
		
	}


	public Dsn_Structure getAttrStructure() {
		return attrStructure;
	}

	public void setAttrStructure(Dsn_Structure attrStructure) {
		this.attrStructure = attrStructure;
	}

	public Dsn_Biz_Attribute getBizAttribute() {
		return bizAttribute;
	}

	public void setBizAttribute(Dsn_Biz_Attribute bizAttribute) {
		this.bizAttribute = bizAttribute;
	}

	public List<Dsn_Biz_Attribute_Option> getBizAttributeOptions() {
		return bizAttributeOptions;
	}

	public void setBizAttributeOptions(List<Dsn_Biz_Attribute_Option> bizAttributeOptions) {
		this.bizAttributeOptions = bizAttributeOptions;
	}

	public Dsn_Attribute getAttribute() {
		return attribute;
	}

	public void setAttribute(Dsn_Attribute attribute) {
		this.attribute = attribute;
	}	
	public List<Dsn_Attribute_Option> getAttributeOptions() {
		return attributeOptions;
	}

	public void setAttributeOptions(List<Dsn_Attribute_Option> attributeOptions) {
		this.attributeOptions = attributeOptions;
	}

	public Rule getRule() {
		return rule;
	}

	public void setRule(Rule rule) {
		this.rule = rule;
	}

	@Override
	public int hashCode() {
		// Hashes by the structure's "md5" property, so attrStructure must be set and must carry
		// that property.
		return attrStructure.getOtherProperty("md5").hashCode();
	}

	
	/**
	 * 排序规则：删除(D)在前，更新(U)在新增前，新增(I)在后
	 */
	@Override
	public int compareTo(Object o) {
		if(!(o instanceof Attribute)) {
			return 1;
		}
		Attribute attr = (Attribute)o;
		UpdateFlag thisFlag = getAttrStructure().getOtherProperty("update_flag", UpdateFlag.class);
		UpdateFlag oFlag = attr.getAttrStructure().getOtherProperty("update_flag", UpdateFlag.class);
	
		System.out.println("===="+this.attrStructure.getNodeName()+"  "+thisFlag+"   "+this.attrStructure.getOtherProperty("md5"));
		if(thisFlag == oFlag) {
			return 0;
		}
		
		if(thisFlag == UpdateFlag.D || oFlag == UpdateFlag.I) {
			return -1;
		}
		
		if(thisFlag == UpdateFlag.I || oFlag == UpdateFlag.D) {
			return 1;
		}
		
		// Reached when neither flag decides, for example U against a null flag, which is treated
		// as equal.
		return 0;
	}

	
	
	

}
