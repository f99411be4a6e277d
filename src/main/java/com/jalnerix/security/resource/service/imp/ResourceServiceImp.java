/*
 * Manages resource rows that carry a data_flag and a dotted resource number. queryTree and query
 * read active rows through SQL run on dbHandle(), while insert, delete and update go through the
 * injected ResourcesDao. For those, equality or prefix conditions are added first, then the DAO
 * call that uses them. A resource's number is its parent's number plus a dot and a new short id,
 * so delete can remove a whole subtree with one prefix match.
 */
package com.jalnerix.security.resource.service.imp;

import com.jalnerix.dao.DBHandleCreator;
import com.jalnerix.dao.IDao;
import com.jalnerix.dao.QuerySqlable;
import com.jalnerix.msg.Return;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.security.resource.service.IResourceService;
import com.jalnerix.util.string.StrUtil;
import com.jalnerix.util.uuid.UniqueSeq;
import com.jalnerix.web.BaseService;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class ResourceServiceImp extends BaseService implements IResourceService{
	
	@Autowired
	@Qualifier("Rms_MenuDao")
	public IDao menuDao;
	
	@Autowired
	@Qualifier("Rms_Resources_DataDao")
	public IDao ResourcesDao;



	/**
	 * 资源树
	 */
	@Override
	public Return queryTree() {
		// Returns every active row (data_flag "1") as id, name and pid, unpaginated and ordered by
		// creation date, so a client can build the tree from the pid links.
		String sql = "SELECT t.res_data_no as id ,\n"
                +"t.res_data_name as name,\n"
                +"t.parent_res_data as pid\n"
                +"FROM rms_resources_data t \n"
                +"where t.data_flag = ? \n"
                +"ORDER BY t.crt_date";
		
		QuerySqlable query = DBHandleCreator.getInstance().getQuerySql();
		query.setPaginate(false);
		query.setSql(sql);
		query.add("1");
		
		Return msg = new Return();
		msg.setDataList(dbHandle().queryList(query));
		return msg;
	}


	/**
	 * 根据资源编号查询资源
	 */
	@Override
	public Return query(Map<String, Object> map){
		Return msg = new Return();	
		String sql  = "SELECT t.res_data_no,\n" +  
			"t.res_data_name,\n" + 
			"t.parent_res_data,\n" + 
			"t.resource_type,\n" +
			"t.data_flag,\n" +
			"tm.res_data_name as up_resource_name FROM rms_resources_data t \n"+
			"left join rms_resources_data tm on tm.res_data_no=t.parent_res_data WHERE t.data_flag = ? and t.res_data_no=?";
		QuerySqlable query = DBHandleCreator.getInstance().getQuerySql();
		query.setPaginate(false);
		query.add("1");
		query.add(map.get("res_data_no"));
		query.setSql(sql);
		Map<String, Object> menuMap = dbHandle().query(query);
		msg.setDataTable(menuMap);
		return msg;	
	}
	
	/**
	 * 资源新增
	 */
	@Override
	public Return insert(Map<String, Object> map) {
		Return msg = new Return();
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("res_data_name", map.get("res_data_name"));
		param.put("resource_type", map.get("resource_type"));
		param.put("parent_res_data", map.get("parent_res_data"));
		// A row already matching this name, type and parent counts as a duplicate, so nothing is
		// inserted and the failure message is returned.
		ResourcesDao.addEq(param);
		Map<String, Object> ResourceNo = ResourcesDao.query();
		if(!ResourceNo.isEmpty()) {
			msg.setFailMsg("该资源已存在，请重新输入!");
			return msg;
		}
		
		Date dd = new Date();
		Map<String, Object> ResourceMap = new HashMap<String, Object>();
		ResourceMap.put("name", map.get("res_data_name"));
		ResourceMap.put("id", UniqueSeq.shortUUID());
		param.put("start_date",dd);
		// Example: parent "R01" and new id "a9" give res_data_no "R01.a9". That id and the name
		// are returned to the caller as the data table.
		param.put("res_data_no", map.get("parent_res_data")+"."+ResourceMap.get("id"));
		msg.setDataTable(ResourceMap);	
		// With data_flag "1" the row is simply inserted. Otherwise it is inserted, and the
		// insert's result is passed to update together with the requested data_flag.
		if("1".equals(map.get("data_flag"))) {
			ResourcesDao.insert(param);
		}else {
			Map<String, Object> updateParam = new HashMap<String, Object>();
			updateParam.put("data_flag", map.get("data_flag"));
			ResourcesDao.update(ResourcesDao.insert(param), updateParam);
		}
		return msg;
		
	}


	/**
	 * 资源信息删除（含下级资源）
	 */
	@Override
	public ReturnMsg delete(Map<String, Object> map) {
		Return msg = new Return();
		ResourcesDao.addEq("res_data_no", map.get("res_data_no"));
		// The exact lookup confirms the number exists. A blank result ends with a failure message
		// and deletes nothing.
		String res_data_no =  StrUtil.trimStr(ResourcesDao.query().get("res_data_no"));
		if(StrUtil.isNull(res_data_no)){
			msg.setFailMsg("未查找到对应菜单");
			return msg.msg();
		}
		// A right-side like on the found number deletes the resource and every row whose number
		// starts with it, e.g. "R01.a9" and "R01.a9.b3".
		ResourcesDao.addLikeR("res_data_no", res_data_no);
		ResourcesDao.delete();
		return msg.msg();
	}


	/**
	 * 资源信息修改
	 */
	@Override
	public ReturnMsg update(Map<String, Object> map) {
		Map<String, Object> whereMap = new HashMap<String, Object>();
		whereMap.put("res_data_no",map.get("res_data_no"));
		Return msg = new Return();
		// The whole input map, including res_data_no itself, becomes the update values for the row
		// matched by res_data_no.
		ResourcesDao.addEq(whereMap);
		ResourcesDao.update(map);
		return msg.msg();
	}
	
}
