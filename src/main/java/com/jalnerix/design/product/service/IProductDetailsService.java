package com.jalnerix.design.product.service;

import cn.com.eldevan.model.Dsn_Structure;

import com.jalnerix.msg.ReturnMsg;

import java.util.Map;

public interface IProductDetailsService {
    /**
     * Takes the same Dsn_Structure model used by getProductUUID.
     */
    ReturnMsg getProductDetails(Dsn_Structure structure);
    /**
     * 获取产品的唯一ID
     * @param structure 创建时：channel_no；edit 时：product_uuid，release
     * @return uuid   产品的唯一ID
     */
    String getProductUUID(Dsn_Structure structure);

    /**
     * 保存文件
     * @param requestMap
     * @return
     */
    ReturnMsg saveFile(Map<String, Object> requestMap);

    /**
     * The only method here declaring a checked Exception, so callers must catch or rethrow it.
     */
    ReturnMsg saveProductDetails(Map<String,Object> map) throws Exception;
}
