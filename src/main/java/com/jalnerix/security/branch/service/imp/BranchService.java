/*
 * Returns department rows shaped as id, name and parent id for a tree. Only departments with
 * status 1 are included, and only those listed in rms_resources_auth for the model's employee id
 * with is_half_check null. The query runs without paging, and the rows go into the returned
 * message's data list.
 */
package com.jalnerix.security.branch.service.imp;

import com.jalnerix.dao.DBHandleCreator;
import com.jalnerix.dao.QuerySqlable;
import com.jalnerix.msg.Return;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.security.branch.model.IBranchModel;
import com.jalnerix.security.branch.service.IBranchService;
import com.jalnerix.web.BaseService;

import org.springframework.stereotype.Service;

/**
* 功能描述：本类是【系统管理-机构》管理接口实现】
*
*/
@Service
public class BranchService extends BaseService implements IBranchService {

	//【系统管理-机构】
	@Override
	public ReturnMsg queryBranchTree(IBranchModel branchModel) {
		Return returnMsg = new Return();
		// The aliases id, NAME and pid name the tree node columns in each returned row.
		String sql = "SELECT\n"
				+ "  dept_no id,\n"
				+ "  dept_name NAME,\n"
				+ "  up_dept pid\n"
				+ "FROM\n"
				+ "  rms_dept t\n"
				+ "WHERE\n"
				+ "  t.dept_no IN (\n"
				+ "    SELECT\n"
				+ "      tda.res_data_no\n"
				+ "    FROM\n"
				+ "      rms_resources_auth tda\n"
				+ "    WHERE\n"
				+ "      tda.is_half_check IS NULL\n"
				+ "    AND tda.relate_fk = ?\n"
				+ "  )\n"
				+ "AND status = 1";
		QuerySqlable query = DBHandleCreator.getInstance().getQuerySql();
		// The single bind value for the one "?", the relate_fk filter.
		query.add(branchModel.getEmp_id());
		query.setSql(sql);
		// With paging off, every matching department is returned.
		query.setPaginate(false);
		returnMsg.setDataList(dbHandle().queryList(query));
		return returnMsg.msg();
	}

}
