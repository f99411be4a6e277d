/*
 * Maintains rms_menu rows and the rms_resources_auth rows that point at them, and lists menus
 * either for a tree or for one user. Menus form a hierarchy through menu_seq, which is the
 * parent's sequence plus "." plus the menu's own number, so a prefix match on menu_seq finds a
 * menu together with its descendants. Checks and writes go through menuDao, which takes conditions
 * by addEq or addLikeR before each query, delete or update call, while other reads build their SQL
 * directly.
 */
package com.jalnerix.security.menu.service.imp;

import com.jalnerix.dao.DBHandleCreator;
import com.jalnerix.dao.IDao;
import com.jalnerix.dao.QuerySqlable;
import com.jalnerix.dao.UpdateSqlable;
import com.jalnerix.msg.Return;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.msg.pojo.Message;
import com.jalnerix.security.login.util.MenuConst;
import com.jalnerix.security.menu.service.IMenuService;
import com.jalnerix.util.string.StrUtil;
import com.jalnerix.util.uuid.UniqueSeq;
import com.jalnerix.web.BaseService;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Scope;
import org.springframework.context.annotation.ScopedProxyMode;
import org.springframework.stereotype.Service;

/**
 * 菜单服务类
 *
 */
@Service
@Scope(value="prototype", proxyMode=ScopedProxyMode.TARGET_CLASS)
public class MenuServiceImp extends BaseService implements IMenuService{

	/**
	 * Bound to the Rms_MenuDao bean, and each method adds its conditions right before the call
	 * that uses them.
	 */
	@Autowired
	@Qualifier("Rms_MenuDao")
	public IDao menuDao;
	
	/**
	 * Rejects a duplicate name, and also a duplicate URL when one is given. It then stores the
	 * menu under a new short UUID that replaces any menu_no in the map, and up_seq must be
	 * present. For example, up_seq "A1" and new id "B2" give menu_seq "A1.B2", and the name and
	 * new id go back as the data table.
	 */
	@Override
	public Return insert(Map<String, Object> map) {
		Return msg = new Return();
		menuDao.addEq("menu_name", map.get("menu_name"));
		Map<String, Object>  menuNo = menuDao.query();
		if (!menuNo.isEmpty()) {
			msg.setFailMsg("菜单名已存在，请重新输入!");
			return msg;
		}
		if (map.get("menu_url") != null && !"".equals(map.get("menu_url"))) {
			menuDao.addEq("menu_url", map.get("menu_url"));
			Map<String, Object> menuUrl = menuDao.query();
			if (!menuUrl.isEmpty()) {
				msg.setFailMsg("菜单事件已存在，请重新输入!");
				return msg;
			}
		}
		Map<String, Object> menuMap = new HashMap<String, Object>();
		menuMap.put("name", map.get("menu_name"));
		menuMap.put("id", UniqueSeq.shortUUID());
		map.remove("menu_no");
		map.put("menu_no", menuMap.get("id"));
		map.put("menu_seq", map.get("up_seq").toString()+"."+map.get("menu_no").toString());
		msg.setDataTable(menuMap);
		menuDao.insert(map);
		return msg;
	}

	/**
	 * Refuses when the menu is unknown or is still granted to a role. Otherwise it removes the
	 * menu and every menu whose menu_seq starts with its own.
	 */
	@Override
	public ReturnMsg delete(Map<String, Object> map) {
		Return msg = new Return();
		menuDao.addEq("menu_no", map.get("menu_no"));
		String menu_seq = StrUtil.trimStr(menuDao.query().get("menu_seq"));
		if (StrUtil.isNull(menu_seq)) {
			msg.setFailMsg("未查找到对应菜单");
			return msg.msg();
		}
		String sql_isUse = "select serno from  rms_resources_auth where res_data_no = ?  and resource_type=?";
		QuerySqlable query_isUse = DBHandleCreator.getInstance().getQuerySql();
		query_isUse.add(map.get("menu_no"));
		query_isUse.add("ROLE");
		query_isUse.setSql(sql_isUse);
		if (this.dbHandle().queryList(query_isUse).size() > 0) {
			msg.setFailMsg("该菜单已使用，不能删除");
			return msg.msg();
		}
		// Auth rows go first because the subquery finds them through the rms_menu rows that the
		// next delete removes. For example, the prefix "A1.B2" matches both "A1.B2" and
		// "A1.B2.C3".
		UpdateSqlable query = DBHandleCreator.getInstance().getUpdateSql();
		String sql = "delete from rms_resources_auth  \n"
	+"where res_data_no in ( \n"
	+"select menu_no from rms_menu where menu_seq like ?) ";
		query.add(menu_seq+"%");
		query.setSql(sql);
		this.dbHandle().update(query);
		menuDao.addLikeR("menu_seq", menu_seq);
		menuDao.delete();
		return msg.msg();
	}

	/**
	 * The left join keeps a top-level menu, whose parent_name is then null.
	 */
	@Override
	public Return query(Map<String, Object> map) {
		Return msg = new Return();
		String sql = "SELECT t.menu_no,\n"
+"t.menu_name,\n"
+"t.menu_url,\n"
+"t.menu_order,t.menu_type,\n"
+"t.menu_status,\n"
+"t.up_menu,\n"
 +"tm.menu_name as parent_name FROM rms_menu t \n"
+"left join rms_menu tm on tm.menu_no=t.up_menu WHERE t.menu_no=? ORDER BY t.up_menu, t.menu_order ";
		QuerySqlable query = DBHandleCreator.getInstance().getQuerySql();
		query.setPaginate(false);
		query.add(map.get("menu_no"));
		query.setSql(sql);
		Map<String, Object> menuMap = this.dbHandle().query(query);
		msg.setDataTable(menuMap);
		return msg;
	
	}

	/**
	 * Returns every menu unpaged with id, name and pid so a caller can build the tree, and ties in
	 * menu_order put the higher menu_no first.
	 */
	@Override
	public Return queryTree() {
		String sql = "SELECT t.menu_no as id ,\n"
				+"t.menu_name as name,\n"
				+"t.up_menu as pid,\n"
				+"t.menu_seq FROM rms_menu t \n"
				+"ORDER BY  menu_order asc , menu_no desc ";
		QuerySqlable query = DBHandleCreator.getInstance().getQuerySql();
		query.setPaginate(false);
		query.setSql(sql);
		Return msg = new Return();
		msg.setDataList(this.dbHandle().queryList(query));
		return msg;
	
	}

	/**
	 * menu_no is copied into whereMap first and becomes the update's condition. Setting
	 * menu_status to "0" is refused while any rms_resources_auth row references the menu, whatever
	 * its resource type.
	 */
	@Override
	public ReturnMsg update(Map<String, Object> map) {
		Map<String, Object> whereMap = new HashMap<String, Object>();
		whereMap.put("menu_no", map.get("menu_no"));
		Return msg = new Return();
		if (MenuConst.E_4054_4056.equals(map.get("menu_status"))) {

			QuerySqlable query =DBHandleCreator.getInstance().getQuerySql();
			String sql="SELECT t.relate_tab FROM rms_resources_auth t WHERE t.res_data_no= ? ";
			query.add(map.get("menu_no"));
			query.setSql(sql);
			Map<String, Object> dataMap = this.dbHandle().query(query);
			if (!dataMap.isEmpty()) {
				msg.setFailMsg(new Message("", "菜单已被使用，不能失效！"));
				return msg.msg();
			}
		}
		if (map.get("menu_name") != null && !"".equals(map.get("menu_name"))) {
			menuDao.addEq("menu_name", map.get("menu_name"));
			Map<String, Object> menuName = menuDao.query();
			// A name match counts as a conflict only when it belongs to another menu. Both numbers
			// are compared as strings, so a menu may keep its own name.
			if (!menuName.isEmpty()&& !menuName.get("menu_no").toString().equals(map.get("menu_no").toString())) {
				msg.setFailMsg("菜单名称与库中名称冲突，请重新输入!");
				return msg.msg();
			}
		}
		
		if (map.get("menu_url") != null && !"".equals(map.get("menu_url"))) {
			menuDao.addEq("menu_url", map.get("menu_url"));
			Map<String, Object> menuUrl = menuDao.query();
			if (!menuUrl.isEmpty()&& !menuUrl.get("menu_no").equals(map.get("menu_no"))) {
				msg.setFailMsg("菜单事件已存在，请重新输入!");
				return msg.msg();
			}
		}
		
		// data_flag mirrors the new menu_status in the same update.
		map.put("data_flag", map.get("menu_status"));
		menuDao.addEq(whereMap);
		menuDao.update(map);
		return msg.msg();
	}

	/**
	 * Unlike the login service's version, this one matches resource_type MENU and only menus with
	 * status "1". Parameters are added in placeholder order, with menu_type last when it is given.
	 */
	@Override
	public ReturnMsg queryUserMenuList(Map<String, Object> map) {
		Return msg = new Return();
		String sql = "select distinct \n"
				+" roleauth.res_data_no as id,\n"
				+" menu.menu_name as name,\n"
				+" menu.up_menu pid,\n"
				+" menu.menu_url aurl,\n"
				+" menu.menu_no menu_no,\n"
				+" menu.menu_order \n"
				+"from rms_user operator,\n"
				+"rms_user_roles operrole,\n"
				+"rms_resources_auth roleauth,\n"
				+"rms_menu menu\n"
				+"where operator.pk_uuid = operrole.pk_uuid\n"
				+"and operrole.role_no=roleauth.relate_fk\n"
				+"and roleauth.res_data_no=menu.menu_no\n"
				+"and menu.menu_status=? and operator.user_no=?  and roleauth.resource_type=? and roleauth.is_display = ? ";
		QuerySqlable query = DBHandleCreator.getInstance().getQuerySql();
		query.add(MenuConst.E_4054_4055);
		query.add(map.get("user_no"));
		query.add("MENU");
		query.add("true");
		if (null == map.get("menu_type")) {
			sql += " ORDER BY  menu.menu_order ";
		} else {
			sql += " and menu.menu_type = ? ORDER BY  menu.menu_order asc , menu.menu_no desc ";
			query.add(map.get("menu_type"));
		}
		query.setPaginate(false);
		query.setSql(sql);
		msg.setDataList(this.dbHandle().queryList(query));
		return msg.msg();
	}

}
