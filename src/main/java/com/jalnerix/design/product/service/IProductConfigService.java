/*
 * Declares the product configuration operations as one contract. Most take a request map or a
 * model object such as Sip_Products, Sip_Products_Channel or Dsn_Structure and answer with a
 * ReturnMsg or Return. A few return plain lists or nothing. Implementations decide how each
 * request map is read.
 */
package com.jalnerix.design.product.service;

import cn.com.eldevan.model.Dsn_Structure;
import cn.com.eldevan.model.Sip_Products;
import cn.com.eldevan.model.Sip_Products_Channel;

import com.jalnerix.msg.Return;
import com.jalnerix.msg.ReturnMsg;

import java.util.List;
import java.util.Map;

public interface IProductConfigService {
    /**
     * Unlike copyProduct, which takes only the request map, this variant also receives a record
     * string.
     */
    ReturnMsg newCopyProductDetailHandle(Map<String, Object> params, String record);

    /**
     * Parameter order is new id, new product number, old id, old product number; all four are
     * plain strings, so the compiler cannot catch a swapped pair.
     */
    List<String> changeChildNodeNoAndSeriNoAndAttributes(String id, String product_no, String old_id, String old_product_no);

    /**
     * 展示产品配置发布页面，导入产品主档
     */
    ReturnMsg queryProductConfig(Sip_Products product);

    /**
     * 查询产品配置发布页面信息
     */
    ReturnMsg queryProductConfigRelease(Sip_Products_Channel product);

    /**
     * 产品新增发布页面
     */
    ReturnMsg addProductConfigRelease(Sip_Products_Channel product);

    /**
     * 开放产品下拉列表
     */
    ReturnMsg queryParentProduct();

    /**
     * 查询产品
     */
    ReturnMsg queryProductChannel(Map<String, Object> jsonMap);

    /**
     * 添加附加险/组合产品
     */
    ReturnMsg addProductParent(Map<String, Object> jsonMap);

    /**
     * 点击产品添加的确定按钮
     */
    ReturnMsg addProduct(Map<String, Object> jsonMap);

    /**
     * 修改产品添加的 未发布状态
     */
    ReturnMsg executeProductNotRelease(Sip_Products_Channel product);

    /**
     * 删除产品
     */
    ReturnMsg delProduct(Map<String, Object> jsonMap);

    /**
     * 产品复制功能
     */
    ReturnMsg copyProduct(Map<String, Object> jsonMap);

    /**
     * 查询委托机构
     */
    ReturnMsg queryFindOrgan();

    /**
     * 查询所有委托机构，过滤掉已被选中的
     */
    ReturnMsg queryFindAllOrgan(Map<String, Object> jsonMap);

    /**
     * 产品上架
     */
    ReturnMsg putawayProduct(Map<String, Object> jsonMap);

    /**
     * 查询上架委托机构信息
     */
    ReturnMsg queryPutawayMessage(Map<String, Object> jsonMap);

    /**
     * 产品下架
     */
    ReturnMsg soldProduct(Map<String, Object> jsonMap);

    /**
     * 查询要判断的险种名称
     */
    ReturnMsg queryRisksName(Map<String, Object> jsonMap);

    /**
     * 初始化开卖渠道
     */
    ReturnMsg queryChannel(Map<String, Object> jsonMap);

    /**
     * 查询开卖渠道的选型表
     */
    ReturnMsg doClient(Map<String, Object> jsonMap);

    ReturnMsg queryProductName(Map<String, Object> jsonMap);

    /**
     * 删除规则/编码/事件详情
     */
    Return deleteRiskDetail(Dsn_Structure structure, String receiptNocl);

    /**
     * 条件解析-get
     */
    ReturnMsg queryRelation(Map<String, Object> reqMap);

    /**
     * 已经存在的关系的解析
     */
    Return searchSql(String sql, String node_no, String id);

    void deleteSubRisk(Dsn_Structure structure);

    /**
     * The only method here declared to throw a checked Exception, so callers must catch or declare
     * it; it returns void.
     */
    void getProductfrom3rdEldeVan(Map<String, Object> proxyMap) throws Exception;

    /**
     * 查询或修改开门红状态
     */
    ReturnMsg mdfOpenState(Map<String, Object> reqMap);

    /**
     * Returns rows as a list of string-keyed maps rather than a ReturnMsg.
     */
    public List<Map<String, Object>> queryProduct(String key, String value);

    ReturnMsg addLiability(Map<String, Object> jsonMap);
}
