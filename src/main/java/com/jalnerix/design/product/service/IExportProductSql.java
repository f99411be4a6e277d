package com.jalnerix.design.product.service;

import com.jalnerix.design.asyn.FileInfo;

import java.util.List;

/**
 * Exports one product's configuration as SQL and returns the produced files as FileInfo.
 */
public interface IExportProductSql {

	/**
	 * 导出指定产品的配置
	 * @param product_uuid 产品UUID
	 * @param cleanTarget 清理目标
	 * @return
	 */
	public List<FileInfo> exportProductSql(String product_uuid,String cleanTarget,String FileName) throws Exception;
}
