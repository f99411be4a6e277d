/*
 * The two database kinds; DBHandleCreator picks ORACLE when the product name contains ORACLE, and
 * MYSQL otherwise.
 */
package com.jalnerix.dao.pojo;

/**
 * 数据库类型
 */
public enum DBTypes {
	MYSQL, ORACLE
}
