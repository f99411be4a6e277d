/*
 * Handles roles and the links between roles, users and authorized resources. Simple lookups and
 * writes go through injected DAOs: equality conditions are set with addEq, then the query, update
 * or delete that uses them runs. List queries build parameterized SQL run through dbHandle(), and
 * their bind values must be added in placeholder order. Roles are soft-deleted by setting
 * data_flag to 0. Role-user and role-resource links are kept keyed by role_no, and queryRoleList's
 * count columns and queryRoleAuthList's tree read them back.
 */
package com.jalnerix.security.role.service.imp;

import com.jalnerix.dao.DBHandleCreator;
import com.jalnerix.dao.IDao;
import com.jalnerix.dao.QuerySqlable;
import com.jalnerix.msg.Return;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.msg.pojo.Message;
import com.jalnerix.security.role.service.IRoleService;
import com.jalnerix.util.date.DateUtil;
import com.jalnerix.util.string.StrUtil;
import com.jalnerix.util.uuid.UniqueSeq;
import com.jalnerix.web.BaseService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Scope;
import org.springframework.context.annotation.ScopedProxyMode;
import org.springframework.stereotype.Service;

@Service
@Scope(value="prototype", proxyMode=ScopedProxyMode.TARGET_CLASS)
public class RoleServiceImp extends BaseService implements IRoleService{
	@Autowired
	@Qualifier("Rms_RolesDao")
	private IDao rolesDao;
	
	/**
	 * Role-user link rows keyed by role_no and pk_uuid. They are read to block role deletion and
	 * written by addRoleUserList and deleteRoleUserList.
	 */
	@Autowired
	@Qualifier("Rms_User_RolesDao")
	private IDao rolesUserDao;
	
	@Autowired
	@Qualifier("Rms_Resources_AuthDao")
	private IDao rmsResourcesAuthdao;
	
	/**
	 * Resource-type configuration rows, read by queryRoleAuthList to learn which table and columns
	 * form the authorization tree.
	 */
	@Autowired
	@Qualifier("Rms_ResourcesDao")
	private IDao rmsResources;
	
	/**
	 * Grant-role rows, checked only in deleteRoleList, where any active row for a role blocks its
	 * deletion.
	 */
	@Autowired
	@Qualifier("Rms_Grant_RolesDao")
	private IDao rmsGrantRole;

	/**
	 * Lists active roles with a type label and two flags showing whether any menu authorization or
	 * user link exists. COUNT over the left joins gives 0 when none exists, which maps to the
	 * not-added text.
	 */
	@Override
	public ReturnMsg queryRoleList(Map<String, Object> map) {
		Return returnMsg = new Return();
		String sql = "SELECT     rmr.role_no,     rmr.role_name,\trmr.role_no  role_noNow, rmr.role_name role_nameNow, rmr.role_type role_typeNow,     " +
				" rmr.role_type,     rmr.start_date,     CASE   WHEN rmr.role_type = 1 THEN     '系统管理员'   ELSE     '普通用户'   " +
				"END role_types,    CASE   WHEN COUNT(rra.serno) = 0 THEN     '未添加'   ELSE     '已添加'   END menu_info,   " +
				"CASE   WHEN COUNT(rur.serno) = 0 THEN     '未添加'   ELSE     '已添加'   END user_info      FROM     rms_roles rmr " +
				"  LEFT JOIN rms_user_roles rur on rur.role_no=rmr.role_no   LEFT JOIN rms_resources_auth rra ON " +
				"rra.relate_fk = rmr.role_no   AND rra.relate_tab =?   AND rra.relate_field =?   WHERE     rmr.data_flag = 1  ";
		
        // The relate_tab and relate_field placeholders sit in the join, before WHERE, so their
        // values must be added before any filter value.
        QuerySqlable query=DBHandleCreator.getInstance().getQuerySql();
        query.add("rms_roles");
        query.add("role_no");
        // Each filter is appended only for a non-null, non-empty value, and its bind value is
        // added at the same moment to keep the order. role_name matches anywhere, e.g. "adm"
        // becomes "%adm%".
        if(map.get("role_no")!=null&&!"".equals(map.get("role_no"))) {
        	sql+=" AND rmr.role_no = ?";
            query.add(map.get("role_no"));
        }
        if(map.get("role_name")!=null&&!"".equals(map.get("role_name"))) {
        	sql+=" AND rmr.role_name like ?";
            query.add("%"+map.get("role_name")+"%");
        }
        if(map.get("role_type")!=null&&!"".equals(map.get("role_type"))) {
        	sql+=" AND rmr.role_type=?";
            query.add(map.get("role_type"));
        }
        // Grouping by the role columns is what lets COUNT work per role. The extra select aliases
        // reuse grouped columns.
        sql+=" GROUP BY rmr.role_no,rmr.role_name,rmr.role_type,rmr.start_date";
        sql+=" ORDER BY rmr.start_date desc , rmr.role_no";
        
        query.setSql(sql);
        returnMsg.setDataList(this.dbHandle().queryList(query));
        return returnMsg.msg();
	}

	@Override
	public ReturnMsg queryRole(Map<String, Object> map) {
		Return returnMsg =new Return();
		// Returns one active role, found by role_no, as a data table.
		String sql = "SELECT  \trm.role_no,  \trm.role_name,  \trm.role_type  FROM  \trms_roles rm  WHERE  \trm.data_flag =? and  rm.role_no = ?";
        QuerySqlable query=DBHandleCreator.getInstance().getQuerySql();
        query.add("1");
        query.add(map.get("role_no"));
        query.setSql(sql);
        Map<String, Object> result = this.dbHandle().query(query);
        returnMsg.setDataTable(result);
        return returnMsg.msg();
	}

	@Override
	public Return addRole(Map<String, Object> map) {
		// Validation runs in add mode first. Only after it passes are SERNO, start_date and
		// end_date written into the caller's map, which is then inserted as it is.
		Return reutn = this.checkRole(map,"add");
		if(!reutn.isSuccessflag()){
			return reutn;
		}
		map.put("SERNO",UniqueSeq.UUID());
		map.put("start_date", DateUtil.sysDate());
		map.put("end_date", DateUtil.maxDate());
		rolesDao.insert(map);
		return reutn;
	}
	
	/**
	 * Collects validation failures on one Return. The three empty-field checks do not return
	 * early, so the uniqueness checks below still run after a missing field.
	 */
	private Return checkRole(Map<String, Object> map,String type){
		Return reutn = new Return();
		if(StrUtil.isNull(map.get("role_no"))){
			reutn.setFailMsg(new Message("","角色编码不能为空"));
		}
		if(StrUtil.isNull(map.get("role_name"))){
			reutn.setFailMsg(new Message("","角色名称不能为空"));
		}	
		if(StrUtil.isNull(map.get("role_type"))){
			reutn.setFailMsg(new Message("","角色类型不能为空"));
		}
		if(type.equals("add")){
			Map<String,Object> isNameExistMap = new HashMap<String,Object>();
			isNameExistMap.put("role_no", map.get("role_no"));
			// This number lookup has no data_flag condition, so numbers of soft-deleted roles stay
			// taken.
			rolesDao.addEq(isNameExistMap);
			Map<String,Object> nameExistMap = rolesDao.query();
			if (nameExistMap.size()>0) {
				reutn.setFailMsg(new Message("","该角色编码已经存在，请重新录入！"));
				return reutn;
			}
			
			// Names, in contrast, are compared only with active roles.
			Map<String,Object> isExistMap = new HashMap<String,Object>();
			isExistMap.put("role_name", map.get("role_name"));
			isExistMap.put("data_flag", "1");
			rolesDao.addEq(isExistMap);
			Map<String,Object> existObj = rolesDao.query();
			if (existObj.size()>0) {
				reutn.setFailMsg(new Message("","该角色名称已经存在，请重新录入！"));
				return reutn;
			}
		}else{
		  // Any other type, as used by mdfRoleBaseInfo, looks for another active role with the
		  // same name but a different number.
		  String sql = "SELECT * FROM rms_roles where role_no !=? and role_name = ? and data_flag = ? ";
		  QuerySqlable query=DBHandleCreator.getInstance().getQuerySql();
		  query.setSql(sql);
          query.add(map.get("role_no"));
          query.add(map.get("role_name"));
          query.add("1");
		 List<Map<String,Object>> list= dbHandle().queryList(query);
			if (list.size()>0) {
				reutn.setFailMsg(new Message("该角色已经存在，请重新录入！"));
				return reutn;
			}
		}
		
		
		return reutn;
	}

	@Override
	public ReturnMsg deleteRoleList(Map<String, Object> map) {
		// end_date is yesterday: the calendar is moved back one day, and only the first ten
		// characters of the formatted text, the yyyy-MM-dd part, are kept.
		Calendar c = Calendar.getInstance();
	    c.add(Calendar.DAY_OF_MONTH,-1);   
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String mDateTime=formatter.format(c.getTime());
		String strend = mDateTime.substring(0,10);
		Return reutn = new Return();
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> checkboxList = (List<Map<String, Object>>) map.get("checkbox");
    	// Roles are processed in list order. The first role still linked to a user or a grant
    	// stops the loop with a failure, and roles handled before it stay soft-deleted.
    	for (Map<String, Object> isvableMap : checkboxList) {
			Map<String, Object> where = new HashMap<String, Object>();
			Map<String, Object> mapcheck = new HashMap<String, Object>();
    		where.put("role_no",isvableMap.get("role_no"));
    		where.put("data_flag","1");
    		
    		// The same where map (role_no plus data_flag 1) is reused for both link tables and for
    		// the role update.
    		rolesUserDao.addEq(where);
    		List<Map<String, Object>> opt = rolesUserDao.queryList();
    		if(opt!=null&&opt.size()>0){
    			reutn.setFailMsg(new Message("","该角色正在使用不能删除！"));
				return reutn.msg();
    		}
    		
    		rmsGrantRole.addEq(where);
    		List<Map<String, Object>> optgrant = rmsGrantRole.queryList();
    		if(optgrant!=null&&optgrant.size()>0){
    			reutn.setFailMsg(new Message("","该角色正在使用不能删除！"));
				return reutn.msg();
    		}

    		// Soft delete: the row stays, with data_flag 0 and the end date set.
    		rolesDao.addEq(where);
    		mapcheck.put("data_flag","0");
    		mapcheck.put("end_date", strend);
    		rolesDao.update(mapcheck);
    	}
		return reutn.msg();
	}

	@Override
	public ReturnMsg mdfRoleBaseInfo(Map<String, Object> map) {
		// Uses the non-add branch of checkRole, so only a name clash with another active role
		// blocks the change. Then the whole input map is written to the row with the same role_no.
		Return reutn = this.checkRole(map,"mdf");
		if(!reutn.isSuccessflag()){
			return reutn.msg();
		}
		Map<String, Object> where = new HashMap<String, Object>();
		where.put("role_no",map.get("role_no"));
		rolesDao.addEq(where);
		rolesDao.update(map);
		return reutn.msg();
	}

	@Override
	public ReturnMsg queryRoleUserListById(Map<String, Object> map) {
		// Lists the users linked to the role. Because the WHERE tests rur.data_flag and
		// rur.role_no, rows without a matching link are dropped even though the join is a left
		// join.
		String sql = "SELECT "
				+ "   rur.role_no, ru.user_no,rur.pk_uuid , "
				+ "   ru.user_name,  "
				+ "   td.dept_name   "
				+ "FROM     "
				+ "rms_user ru   "
				+ "LEFT JOIN rms_user_roles rur ON rur.pk_uuid = ru.pk_uuid   "
				+ "LEFT JOIN rms_dept td ON td.dept_no = ru.dept_no   "  
				+ "WHERE ru.data_flag=? AND rur.data_flag=? and rur.role_no=?  ";				
		QuerySqlable query=DBHandleCreator.getInstance().getQuerySql();
        query.add("1");
        query.add("1");
        query.add(map.get("role_no"));
        sql+=" ORDER BY  ru.user_no DESC";
        query.setSql(sql);
		Return msg =new Return();
		msg.setDataList(dbHandle().queryList(query));
		return msg.msg();
	}

	@Override
	public ReturnMsg deleteRoleUserList(Map<String, Object> map) {
		Return msg =new Return();
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> checkbox = (List<Map<String, Object>>) map.get("checkbox");
		// Each selected entry deletes the link rows matched by both its pk_uuid and its role_no.
		for (Map<String, Object> roleMap : checkbox) {
			rolesUserDao.addEq("pk_uuid",roleMap.get("pk_uuid"));
			rolesUserDao.addEq("role_no",roleMap.get("role_no"));
			rolesUserDao.delete();
		}
		return msg.msg();
	}

	@Override
	public ReturnMsg queryRoleUserList(Map<String, Object> map) {
		// Finds candidate users for the role: active users not already actively linked to it,
		// excluding the user numbered admin and the current user passed as usernoCur.
		String sql = "SELECT     ru.user_no,     ru.user_name, ru.pk_uuid,    td.dept_name   FROM     rms_user ru   LEFT JOIN rms_dept td ON ru.dept_no = td.dept_no   WHERE     ru.pk_uuid NOT IN "
				+ "(       SELECT         rur.pk_uuid       FROM         rms_user_roles rur       WHERE         rur.data_flag = ?       AND rur.role_no = ?     )   "
				+ "and ru.data_flag=? and ru.user_no!=?  and ru.user_no!= ?  ";
		
        QuerySqlable query=DBHandleCreator.getInstance().getQuerySql();
        // Values follow placeholder order: the subquery flag and role_no, then the user flag, then
        // the two excluded user numbers, then any optional filters.
        query.add("1");
		query.add(map.get("role_no"));
		query.add("1");
		query.add("admin");
		query.add(map.get("usernoCur"));
		if(!StrUtil.isNull(map.get("user_no"))){
			sql+= "   AND ru.user_no = ? ";
			query.add(map.get("user_no"));
		}
		if(!StrUtil.isNull(map.get("user_name"))){
			sql+= "   AND  ru.user_name like ? ";
			query.add("%"+map.get("user_name")+"%");
		}
	    query.setSql(sql);
	    
		Return msg =new Return();
    	msg.setDataList(this.dbHandle().queryList(query));
		return msg.msg();
	}

	@Override
	public ReturnMsg addRoleUserList(Map<String, Object> map) {
		Return reutn = new Return();
		@SuppressWarnings("unchecked")
		List<Map<String,Object>> checkboxList = (List<Map<String,Object>>) map.get("checkbox");
		// Each selected user gets a link row with the outer role_no, the current date as start and
		// the maximum date as end.
		for (Map<String,Object> isvableMap : checkboxList) {
			Map<String,Object> mapcheck = new HashMap<String,Object>();
			mapcheck.put("start_date", DateUtil.sysDate());
			mapcheck.put("end_date", DateUtil.maxDate());
			mapcheck.put("role_no", map.get("role_no"));
			mapcheck.put("pk_uuid", isvableMap.get("pk_uuid"));
			rolesUserDao.insert(mapcheck);
		}
		return reutn.msg();
	}

	@Override
	public ReturnMsg queryRoleAuthList(Map<String, Object> map) {
		// 拼出授权树
		this.rmsResources.addEq("resource_type", map.get("data_auth_type"));

		// The resource-type row for data_auth_type names the tree's table, its number, name and
		// parent columns, a filter rule and an optional order. These are concatenated into the SQL
		// text rather than bound.
		Map<String, Object> authTypeMap = this.rmsResources.query();
		String no = (String) authTypeMap.get("mapping_no");
		String name = (String) authTypeMap.get("mapping_name");
		String parent = (String) authTypeMap.get("mapping_parent");
		String mapping_rule = (String) authTypeMap.get("mapping_rule");
		Object order_rule = authTypeMap.get("order_rule");
		String table_name = (String) authTypeMap.get("mapping_tab");
		
		// Left-joins the role's auth rows, marking a tree node checked "true" when a matching
		// relate_fk exists and "false" otherwise, and carries the stored half-check flag.
		String sql = "select "
				+ "   \ttm."+no+" data_auth_no, "
				+ "   \ttm."+name+" name, "
				+ "   \ttm."+parent+" parent_data_auth, "
				+ "   \tcase "
				+ "   when (tr.relate_fk is not null and tr.relate_fk!= ?) then ? "
				+ "  else  ? end checked, "
				+ "    tr.data_auth_child, "
				+ "    tr.is_half_check halfcheck "
				+ "   from "
				+ "   \t"+table_name+" tm left join "
				+ "    \trms_resources_auth tr "
				+ "   on "
				+ "   \ttm."+no+" = tr.res_data_no "				
				+ "    and tr.relate_fk = ? where 1=1 ";
		QuerySqlable query=DBHandleCreator.getInstance().getQuerySql4Calc();
		// Bind values in placeholder order: the comparison value, the two checked labels, then
		// role_no for the join condition.
		query.add("");
        query.add("true");
        query.add("false");
        query.add(map.get("role_no"));
        // mapping_rule holds column=value conditions separated by ##. Quotes are stripped and each
        // value is bound, e.g. "data_flag='1'##menu_type='M'" adds two AND clauses with values 1
        // and M. A part without = throws ArrayIndexOutOfBoundsException, and a null rule throws
        // NullPointerException.
        String[] rule = mapping_rule.split("##");
        for (int i=0;i<rule.length;i++) {
        	String[] sub_rule =rule[i].replaceAll("'","").split("=");
        	sql += " AND tm."+sub_rule[0] + " = ? ";
        	query.add(sub_rule[1]);
        }
		
		// order_rule is appended verbatim when it is not empty.
		if(!StrUtil.isNull(order_rule)){
			sql += " order by "+order_rule;
		}
		query.setSql(sql);
		
		Return msg =new Return();
		msg.setDataList(this.dbHandle().queryList(query));
		return msg.msg();
	}

	@Override
	public ReturnMsg mdfRoleAuthInfo(Map<String, Object> map) {
		Return reutn = new Return();
		Map<String,Object> where = new HashMap<String,Object>();;
		where.put("relate_fk",map.get("role_no"));
		where.put("resource_type",map.get("resource_type"));
		// All existing auth rows for this role and resource type are deleted first, so the
		// submitted tree replaces them. When the type is neither MENU nor SYSTEM, or no tree list
		// is given, the method returns right after this delete.
		this.rmsResourcesAuthdao.addEq(where);
		this.rmsResourcesAuthdao.delete();
		
		@SuppressWarnings("unchecked")
		List<Map<String,Object>> treeList = null;
		if("MENU".equals(map.get("resource_type"))){
			treeList = (List<Map<String,Object>>) map.get("memuAuthTree");
		}else if("SYSTEM".equals(map.get("resource_type"))){
			treeList = (List<Map<String,Object>>) map.get("resourceAuthTree");
		}
		if(treeList==null){
			return reutn.msg();
		}
		// Each node map is filled in place with the relation columns. res_data_no copies
		// data_auth_no, the key queryRoleAuthList joins on, and relate_tab and relate_field match
		// the values queryRoleList counts.
		for (Map<String,Object> aRoleAuth : treeList) {
			aRoleAuth.put("relate_tab", "rms_roles");
			aRoleAuth.put("relate_field", "role_no");
			aRoleAuth.put("res_data_no", aRoleAuth.get("data_auth_no"));
			aRoleAuth.put("relate_fk", map.get("role_no"));
			aRoleAuth.put("resource_type", map.get("resource_type"));
			aRoleAuth.put("start_date", DateUtil.sysDate());
			aRoleAuth.put("end_date", DateUtil.maxDate());
			this.rmsResourcesAuthdao.insert(aRoleAuth);
		}
		return reutn.msg();
	}
}
