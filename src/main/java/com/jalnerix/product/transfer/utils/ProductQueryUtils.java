/*
 * Runs single-table lookups for the product transfer. Each method fills a fresh model's where()
 * with equality criteria joined by AND, sometimes adds an order, and passes the model to the
 * shared repository for one row or for all rows. Single-row lookups go through one(), which turns
 * the repository's empty row into null. queryDynamic skips one() and returns the empty row itself,
 * which ProductEqualsUtils.merge treats as absent because it has no serno.
 */
package com.jalnerix.product.transfer.utils;

import cn.com.eldevan.model.Dsn_Attribute;
import cn.com.eldevan.model.Dsn_Attribute_Option;
import cn.com.eldevan.model.Dsn_Biz_Attribute;
import cn.com.eldevan.model.Dsn_Biz_Attribute_Option;
import cn.com.eldevan.model.Dsn_Dynamic_Data;
import cn.com.eldevan.model.Dsn_Rules;
import cn.com.eldevan.model.Dsn_Rules_Const;
import cn.com.eldevan.model.Dsn_Structure;
import cn.com.eldevan.model.Sip_Product_Risks;
import cn.com.eldevan.model.Sip_Products;
import cn.com.eldevan.model.Sip_Risk_Relation;
import cn.com.eldevan.model.Sip_Risks;

import com.jalnerix.repository.AbsModel;
import com.jalnerix.repository.AbsModelRepository;
import com.jalnerix.util.string.StrUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Component;

/**
 * Lookups of the transfer aggregates: a single row is null when nothing matches (queryDynamic gives
 * an empty row instead), a list is never null.
 */
@Component
public class ProductQueryUtils {
	/**
	 * The one repository every lookup uses; it reads the criteria and order from the model it is
	 * given.
	 */
	@Autowired
	AbsModelRepository dao;

	public Dsn_Structure queryStructure(String nodeNo) {
		Dsn_Structure structure = new Dsn_Structure();
		structure.where().addEq(Dsn_Structure.Field.node_no, nodeNo);
		return one(structure);
	}

	/**
	 * The child of upNode that has the given node type; null when there is none.
	 */
	public Dsn_Structure queryStructure(String upNode, String nodeType) {
		Dsn_Structure structure = new Dsn_Structure();
		structure.where().addEq(Dsn_Structure.Field.up_node, upNode);
		structure.where().addEq(Dsn_Structure.Field.node_type, nodeType);
		return one(structure);
	}

	/** the children, in display order */
	public List<Dsn_Structure> queryStructures(String upNode) {
		Dsn_Structure structure = new Dsn_Structure();
		structure.where().addEq(Dsn_Structure.Field.up_node, upNode);
		// Ascending display_order; without it, the children's order is whatever the database
		// returns.
		structure.setOrderBy(new Sort.Order[] { Dsn_Structure.Field.display_order.asc() });
		return dao.findAll(structure);
	}

	public Dsn_Biz_Attribute queryBizAttribute(String bizUuid) {
		Dsn_Biz_Attribute biz = new Dsn_Biz_Attribute();
		biz.where().addEq(Dsn_Biz_Attribute.Field.biz_uuid, bizUuid);
		return one(biz);
	}

	public List<Dsn_Biz_Attribute_Option> queryBizAttributeOption(String bizUuid) {
		Dsn_Biz_Attribute_Option option = new Dsn_Biz_Attribute_Option();
		option.where().addEq(Dsn_Biz_Attribute_Option.Field.biz_uuid, bizUuid);
		// Ordered by option_order, unlike queryAttributeOption, which sets no order.
		option.setOrderBy(new Sort.Order[] { Dsn_Biz_Attribute_Option.Field.option_order.asc() });
		return dao.findAll(option);
	}

	public Dsn_Attribute queryAttribute(String attrUuid) {
		Dsn_Attribute attr = new Dsn_Attribute();
		attr.where().addEq(Dsn_Attribute.Field.attr_uuid, attrUuid);
		return one(attr);
	}

	public List<Dsn_Attribute_Option> queryAttributeOption(String attrUuid) {
		Dsn_Attribute_Option option = new Dsn_Attribute_Option();
		option.where().addEq(Dsn_Attribute_Option.Field.attr_uuid, attrUuid);
		return dao.findAll(option);
	}

	public Sip_Products queryProduct(String productUuid) {
		Sip_Products product = new Sip_Products();
		product.where().addEq(Sip_Products.Field.product_uuid, productUuid);
		return one(product);
	}

	/** riskUuid is the node_no of the risk's detail node */
	public Sip_Risks queryRisk(String riskUuid) {
		Sip_Risks risk = new Sip_Risks();
		risk.where().addEq(Sip_Risks.Field.risk_uuid, riskUuid);
		return one(risk);
	}

	/**
	 * Both the product and the risk key must match; null when they are not related.
	 */
	public Sip_Product_Risks queryProductRelation(String productUuid, String riskUuid) {
		Sip_Product_Risks relation = new Sip_Product_Risks();
		relation.where().addEq(Sip_Product_Risks.Field.product_uuid, productUuid);
		relation.where().addEq(Sip_Product_Risks.Field.risk_uuid, riskUuid);
		return one(relation);
	}

	/**
	 * The link from mainRisk to riskUuid; null when it is missing.
	 */
	public Sip_Risk_Relation queryRiskRelation(String mainRisk, String riskUuid) {
		Sip_Risk_Relation relation = new Sip_Risk_Relation();
		relation.where().addEq(Sip_Risk_Relation.Field.main_risk, mainRisk);
		relation.where().addEq(Sip_Risk_Relation.Field.risk_uuid, riskUuid);
		return one(relation);
	}

	/** the node's dynamic data, an empty row when it has none */
	public Dsn_Dynamic_Data queryDynamic(String nodeNo) {
		Dsn_Dynamic_Data dynamic = new Dsn_Dynamic_Data();
		dynamic.where().addEq(Dsn_Dynamic_Data.Field.relate_fk, nodeNo);
		// Calls findOne directly so that a node without data gives an empty model instead of null.
		return dao.findOne(dynamic);
	}

	public List<Dsn_Rules> queryRules(String nodeNo) {
		Dsn_Rules rules = new Dsn_Rules();
		rules.where().addEq(Dsn_Rules.Field.node_no, nodeNo);
		// No order is set, so the rules come back in the database's order.
		return dao.findAll(rules);
	}

	public List<Dsn_Rules_Const> queryRuleConst(String ruleNo) {
		Dsn_Rules_Const ruleConst = new Dsn_Rules_Const();
		ruleConst.where().addEq(Dsn_Rules_Const.Field.rule_no, ruleNo);
		return dao.findAll(ruleConst);
	}

	/** findOne gives an empty row when nothing matches */
	private <T extends AbsModel> T one(T model) {
		T found = dao.findOne(model);
		// findOne must return a model; a match keeps its serno and is returned, while the empty
		// row has a serno that StrUtil.isNull reports as empty, so the result is null.
		return StrUtil.isNull(found.getSerno()) ? null : found;
	}
}
