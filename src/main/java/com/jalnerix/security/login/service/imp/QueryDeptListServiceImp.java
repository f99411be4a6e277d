/*
 * Serves login by building the current operator's department list from a mapping row in
 * rms_resources. It also finds an operator by name and password, reads one department, and lists
 * the menus a user reaches through roles. queryDeptList is the involved one: table and column
 * names come from the mapping row and are spliced into the SQL, while values are bound as
 * parameters in placeholder order.
 */
package com.jalnerix.security.login.service.imp;

import com.jalnerix.dao.DBHandleCreator;
import com.jalnerix.dao.IDao;
import com.jalnerix.dao.QuerySqlable;
import com.jalnerix.msg.Return;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.security.login.service.IQueryDeptListService;
import com.jalnerix.web.BaseService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Scope;
import org.springframework.context.annotation.ScopedProxyMode;
import org.springframework.stereotype.Service;

/**
 * 查询机构详情服务类
 *
 */
@Service
@Scope(value="prototype", proxyMode=ScopedProxyMode.TARGET_CLASS)
public class QueryDeptListServiceImp extends BaseService implements IQueryDeptListService{
	
	/**
	 * DAO over the resource mapping rows, and queryDeptList adds its condition with addEq before
	 * calling query.
	 */
	@Autowired
	@Qualifier("Rms_ResourcesDao")
	private IDao authTypeDate;

	
	@Override
	public ReturnMsg queryDeptList() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("resource_type", "DEPT");
		authTypeDate.addEq(map);
		Map<String, Object> authTypeMap=authTypeDate.query();
		String no = (String)authTypeMap.get("mapping_no");
		String name = (String)authTypeMap.get("mapping_name");
		String parent = (String)authTypeMap.get("mapping_parent");
		String mapping_rule = (String)authTypeMap.get("mapping_rule");
		String table_name=(String)authTypeMap.get("mapping_tab");
		
		// Parameters are added below in placeholder order: the operator ID for relate_fk, the
		// resource type, the display flag, and then one value per rule.
		String sql = "SELECT tm." + no + " data_auth_no, tm." + name
				+ " name, tm." + parent + " parent_data_auth "
				+ "           FROM " + table_name + " tm, rms_resources_auth tr "
				+ " WHERE tm." + no + " = tr.res_data_no "
				+ "   AND tr.relate_fk = ? "
				+ "   AND tr.resource_type = ? "
				+ " AND tr.is_display = ?";
		// mapping_rule holds column=value pairs joined by "##", and each pair must contain "=".
		// For example, a='X'##b='Y' appends " AND tm.a = ? " bound to X and " AND tm.b = ? " bound
		// to Y, with the quotes stripped.
		String[] rule = mapping_rule.split("##");
		QuerySqlable query = DBHandleCreator.getInstance().getQuerySql4Calc();
		query.add(user().getOptID());
		query.add(map.get("resource_type"));
		query.add("true");
		for (int i = 0; i < rule.length; i ++){
			String[] sub_rule = rule[i].replaceAll("'", "").split("=");
			sql += " AND tm." + sub_rule[0] + " = ? ";
			query.add(sub_rule[1]);
		}
		// Ascending dept_level puts the smallest level first, and that is the row the block below
		// reads as list.get(0).
		sql +=" ORDER BY tm.dept_level";
		
		query.setSql(sql);
		 
		Return msg = new Return();
 
		List<Map<String, Object>> list = this.dbHandle().queryList(query);
		msg.setDataList(list);
		
		// Builds a second query for departments whose number starts with that first row's
		// data_auth_no, and stores its getSql() result on the current user through setDeptList.
		// The query itself is not run here.
		if (!list.isEmpty() && !list.get(0).isEmpty()){
			sql="SELECT tm."+no+" data_auth_no "
					+ "FROM "+table_name+" tm, rms_resources_auth tr "
					+ "WHERE tm."+no+" = tr.data_auth_no "
					+ "AND tr.object_no = ? "
					+ "   AND tr.data_auth_type = ? "
					+ "   AND tr.object_type = ? " ;
			query = DBHandleCreator.getInstance().getQuerySql4Calc();
			query.add(user().getOptID());
			query.add("DEPT");
			query.add("USER");
			sql+="AND tm."+no+" LIKE ?";
			query.add(list.get(0).get("data_auth_no")+"%");
			query.setSql(sql);
			user().setDeptList(query.getSql());
		}
		return msg.msg();
		
	}

	@Override
	public Map<String, Object> rtnDeptMsgByDept_no(Map<String, Object> map) {
		String sql="select * from rms_dept where dept_no = ? ";
		QuerySqlable query = DBHandleCreator.getInstance().getQuerySql4Calc();
		query.add(map.get("dept_no"));                                                                   
		query.setSql(sql);
		return this.dbHandle().query(query);
	}
	
	@Override
	public Map<String, Object> userQuery(String username, String password) {
		// Values are added password first and then name, to match the order of the placeholders.
		String sql = "SELECT * from t_operator where opt_password=? and opt_name= ?   ";
		QuerySqlable query = DBHandleCreator.getInstance().getQuerySql();
		query.setSql(sql);
		query.add(password);
		query.add(username);
		Map<String, Object> userMap = this.dbHandle().query(query);
		return userMap;
	}
	
	@Override
	public ReturnMsg queryUserMenuList(Map<String, Object> map) {
		Return msg = new Return();
		String sql = "select distinct \n"
			            +" roleauth.res_data_no as id,\n"
			            +" menu.menu_name name,\n"
			            +" menu.up_menu pid,\n"
			            +" menu.menu_url aurl,\n"
			            +" menu.menu_order \n"
			          +"from rms_user operator,\n"
			              +"rms_user_roles operrole,\n"
			              +"rms_resources_auth roleauth,\n"
			              +"rms_menu menu\n"
			         +"where operator.pk_uuid = operrole.pk_uuid\n"
			         +"and operrole.role_no=roleauth.relate_fk\n"
			         +"and roleauth.res_data_no=menu.menu_no\n"
			         +"and operator.user_no=?  and roleauth.resource_type=? and roleauth.is_display = ? ";
		QuerySqlable query = DBHandleCreator.getInstance().getQuerySql();
		query.add(map.get("user_no"));
		query.add("ROLE");
		query.add("true");
		// When menu_type is given, it adds one more placeholder before ORDER BY, so its value is
		// added last. CONVERT(menu_order, SIGNED) sorts numerically, which puts 9 before 10.
		if (null == map.get("menu_type")) {
			sql += " ORDER BY  CONVERT (menu.menu_order,SIGNED) ";
		} else {
			sql += " and menu.menu_type = ? ORDER BY  CONVERT (menu.menu_order,SIGNED) ";
			query.add(map.get("menu_type"));
		}
		query.setPaginate(false);
		query.setSql(sql);
		msg.setDataList(this.dbHandle().queryList(query));
		return msg.msg();
	}
	

}
