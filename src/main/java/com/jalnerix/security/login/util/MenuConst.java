/*
 * Menu status codes and the logical-delete column name, which MenuServiceImp compares and binds as
 * strings.
 */
package com.jalnerix.security.login.util;

public class MenuConst {

    public final static String E_4054_4055 ="1";//状态有效
    public final static String E_4054_4056 ="0";//状态无效

    public final static String E_4054  ="ifvalid";//是否逻辑删除
    public final static String E_4054_4057="1";
    public final static String E_4054_4058="0";

}
