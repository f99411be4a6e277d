/*
 * Contract for a branch record. It covers identity, hierarchy (parent id, level, full path),
 * contact details, founding and recall dates, status, remark and create/modify audit fields. It
 * also exposes paging data and the employee id that BranchService binds when querying the branch
 * tree.
 */
package com.jalnerix.security.branch.model;

import com.jalnerix.context.pojo.PageCount;

import java.sql.Date;

public interface IBranchModel {
	public Integer getSeq_id();
	public void setSeq_id(Integer seq_id);
	public String getBranch_parentid();
	public void setBranch_parentid(String branch_parentid);
	public String getBranch_id();
	public void setBranch_id(String branch_id);
	public String getBranch_name();
	public void setBranch_name(String branch_name);
	public String getBranch_abbr();
	public void setBranch_abbr(String branch_abbr);
	public String getBranch_level();
	public void setBranch_level(String branch_level);
	public String getBranch_allpath();
	public void setBranch_allpath(String branch_allpath);
	public String getDelegate();
	public void setDelegate(String delegate);
	public String getAddress();
	public void setAddress(String address);
	public String getZip();
	public void setZip(String zip);
	public String getTelephone();
	public void setTelephone(String telephone);
	public String getFax();
	public void setFax(String fax);
	public String getEmail();
	public void setEmail(String email);
	/**
	 * Date fields use java.sql.Date, not java.util.Date.
	 */
	public Date getFound_date();
	public void setFound_date(Date found_date);
	public Date getRecall_date();
	public void setRecall_date(Date recall_date);
	public String getStatus();
	public void setStatus(String status);
	public String getRemark();
	public void setRemark(String remark);
	public String getCreateUser();
	public void setCreateUser(String createUser);
	public Date getCreateDate();
	public void setCreateDate(Date createDate);
	public String getModifyUser();
	public void setModifyUser(String modifyUser);
	public Date getModifyDate();
	public void setModifyDate(Date modifyDate);
	/**
	 * BranchService binds this value to the relate_fk parameter of its tree query.
	 */
	public String getEmp_id();
	public void setEmp_id(String emp_id);

	public PageCount getPageCount();
	public void setPageCount(PageCount PageCount);

	/**
	 * Paging values are read-only here; there are no setters for them.
	 */
	public int getStart();
	public int getLimit();
}
