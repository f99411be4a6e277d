/*
 * Contract for database-specific implementations chosen by DBFactory; maps one string to another.
 */
package com.jalnerix.design.product.service;

public interface SqlFunService {

	public String getFunctionStr2Date(String dataStr);
}
