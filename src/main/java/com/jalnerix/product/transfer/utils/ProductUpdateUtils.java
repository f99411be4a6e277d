package com.jalnerix.product.transfer.utils;

import cn.com.eldevan.model.Dsn_Attribute_Option;
import cn.com.eldevan.model.Dsn_Biz_Attribute;
import cn.com.eldevan.model.Dsn_Biz_Attribute_Option;
import cn.com.eldevan.model.Dsn_Rules;
import cn.com.eldevan.model.Dsn_Structure;
import cn.com.eldevan.model.Sip_Product_Risks;
import cn.com.eldevan.model.Sip_Products;
import cn.com.eldevan.model.Sip_Risk_Relation;
import cn.com.eldevan.model.Sip_Risks;

import com.jalnerix.repository.AbsModel;
import com.jalnerix.repository.AbsModelRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProductUpdateUtils {
	@Autowired
	AbsModelRepository dao;

	/**
	 * 判断属性update_flag和具体的操作 update_flag U表示修改 D表示删除 I表示新增
	 */
	public void update(AbsModel model) {
		// A null model, or one that carries no flag, is skipped silently, so callers can pass
		// every record without filtering first.
		if (model == null) {
			return;
		}
		// The flag comes from the model's extra properties rather than a mapped column, and its
		// value must be one of the UpdateFlag constants below.
		UpdateFlag u = model.getOtherProperty("update_flag", UpdateFlag.class);
		if (u == null) {
			return;
		}

		switch (u) {
		case I:
			// Delete count is not checked: the insert proceeds whether or not an earlier row
			// existed.
			// Every non-rule model is first removed by serno so a re-sent record replaces the old
			// row instead of duplicating it.
			if (!(model instanceof Dsn_Rules)) {
				dao.delete(model.getSerno(), model.getClass());
			}

			/**
			 * 如果是Dsn_Rules表，那么就先用rule_no删掉该表数据
			 */
			if (model instanceof Dsn_Rules) {
				Dsn_Rules rules = (Dsn_Rules) model;
				rules.where().addEq(Dsn_Rules.Field.rule_no, rules.getRuleNo());
				dao.delete(rules);
			}
			// This runs after the serno delete, so a stored row with the same natural key but a
			// different serno is also removed before the save.
			deleteOtherdata(model);
			dao.save(model);

			break;
		case U:
			dao.update(model.getSerno(), model);
			break;
		case D:
			if (!(model instanceof Dsn_Rules)) {
				dao.delete(model.getSerno(), model.getClass());
			}
			/**
			 * 如果是Dsn_Rules表，那么用rule_no删掉该表数据
			 */
			if (model instanceof Dsn_Rules) {
				Dsn_Rules rules = (Dsn_Rules) model;
				rules.where().addEq(Dsn_Rules.Field.rule_no, rules.getRuleNo());
				dao.delete(rules);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * The constant names are the values expected in the update_flag property.
	 */
	public enum UpdateFlag {
		I, U, D
	}

	/**
	 * 将自定义主键的表的数据删除
	 */
	private void deleteOtherdata(AbsModel model) {

		// Each block checks for one model type, adds equality conditions on that model's own
		// where() and deletes with them; a type not checked here has nothing removed.
		if (model instanceof Dsn_Attribute_Option) {
			Dsn_Attribute_Option opt = (Dsn_Attribute_Option) model;
			opt.where().addEq(Dsn_Attribute_Option.Field.attr_uuid, opt.getAttrUuid());
			opt.where().addEq(Dsn_Attribute_Option.Field.option_no, opt.getOptionNo());
			opt.where().addEq(Dsn_Attribute_Option.Field.option_name, opt.getOptionName());
			dao.delete(opt);
		}
		{
			if (model instanceof Dsn_Biz_Attribute) {
				Dsn_Biz_Attribute biz = (Dsn_Biz_Attribute) model;
				biz.where().addEq(Dsn_Biz_Attribute.Field.biz_uuid, biz.getBizUuid());
				dao.delete(biz);
			}
		}

		{
			if (model instanceof Dsn_Biz_Attribute_Option) {
				Dsn_Biz_Attribute_Option bizOption = (Dsn_Biz_Attribute_Option) model;
				bizOption.where().addEq(Dsn_Biz_Attribute_Option.Field.biz_uuid, bizOption.getBizUuid());
				bizOption.where().addEq(Dsn_Biz_Attribute_Option.Field.option_no, bizOption.getOptionNo());
				bizOption.where().addEq(Dsn_Biz_Attribute_Option.Field.option_value, bizOption.getOptionValue());
				// 优先使用包含option_value的条件，如果删除失败再使用其他条件
				int delete = dao.delete(bizOption);
				// Three attempts run in order, each only if the one before deleted zero rows:
				// biz_uuid+option_no+option_value, then biz_uuid+option_name, then
				// biz_uuid+option_value. For example, a record whose option_no differs from the
				// stored row deletes 0 on the first try and moves on to the option_name attempt.
				if (delete == 0) {
					bizOption.where().addEq(Dsn_Biz_Attribute_Option.Field.biz_uuid, bizOption.getBizUuid());
					bizOption.where().addEq(Dsn_Biz_Attribute_Option.Field.option_name, bizOption.getOptionName());
					int delNum = dao.delete(bizOption);

					if (delNum == 0) {
						bizOption.where().addEq(Dsn_Biz_Attribute_Option.Field.biz_uuid, bizOption.getBizUuid());
						bizOption.where().addEq(Dsn_Biz_Attribute_Option.Field.option_value, bizOption.getOptionValue());
						dao.delete(bizOption);
					}

				}
			}

		}

		{
			if (model instanceof Sip_Risks) {
				Sip_Risks sipRisks = (Sip_Risks) model;
				sipRisks.where().addEq(Sip_Risks.Field.risk_uuid, sipRisks.getRiskUuid());
				dao.delete(sipRisks);
			}

		}
		{
			if (model instanceof Dsn_Rules) {
				Dsn_Rules rules = (Dsn_Rules) model;
				rules.where().addEq(Dsn_Rules.Field.rule_no, rules.getRuleNo());
				dao.delete(rules);
			}
		}
		{
			if (model instanceof Sip_Risk_Relation) {
				Sip_Risk_Relation riskRelation = (Sip_Risk_Relation) model;
				// A risk relation is identified by the pair main_risk and risk_uuid.
				riskRelation.where().addEq(Sip_Risk_Relation.Field.main_risk, riskRelation.getMainRisk());
				riskRelation.where().addEq(Sip_Risk_Relation.Field.risk_uuid, riskRelation.getRiskUuid());
				dao.delete(riskRelation);
			}
		}
		{
			if (model instanceof Dsn_Structure) {
				Dsn_Structure dsnStructure = (Dsn_Structure) model;
				// A structure node is identified by its own node_no together with its parent
				// up_node.
				dsnStructure.where().addEq(Dsn_Structure.Field.node_no, dsnStructure.getNodeNo());
				dsnStructure.where().addEq(Dsn_Structure.Field.up_node, dsnStructure.getUpNode());
				dao.delete(dsnStructure);
			}
		}
		{

			if (model instanceof Sip_Product_Risks) {
				Sip_Product_Risks sipProductRisks = (Sip_Product_Risks) model;
				// A product–risk link is identified by the pair product_uuid and risk_uuid.
				sipProductRisks.where().addEq(Sip_Product_Risks.Field.product_uuid, sipProductRisks.getProductUuid());
				sipProductRisks.where().addEq(Sip_Product_Risks.Field.risk_uuid, sipProductRisks.getRiskUuid());
				dao.delete(sipProductRisks);
			}

		}
	}

	// 产品图片
	public String getProductImage(String productNo) {
		Sip_Products product = new Sip_Products();
		product.where().addEq(Sip_Products.Field.product_no, productNo);
		// Finds the product by product_no and returns its image field.
		return dao.findOne(product).getProductImage();
	}
}
