/*
 * Picks the SqlFunService for the database type reported by DBHandleCreator: MySqlFunImp for
 * MySQL, OraFunImp for Oracle, and null for any other type.
 */
package com.jalnerix.design.product.service;

import com.jalnerix.dao.DBHandleCreator;
import com.jalnerix.dao.pojo.DBTypes;
import com.jalnerix.design.product.service.imp.MySqlFunImp;
import com.jalnerix.design.product.service.imp.OraFunImp;

public class DBFactory {
	public static SqlFunService getSqlFunService(){
		SqlFunService sqlFunService = null;
		if(DBTypes.MYSQL.equals(DBHandleCreator.getInstance().getDbType())){
			sqlFunService = new MySqlFunImp();
		}
		if(DBTypes.ORACLE.equals(DBHandleCreator.getInstance().getDbType())){
			sqlFunService = new OraFunImp();
		}
		return sqlFunService;
	}
}
