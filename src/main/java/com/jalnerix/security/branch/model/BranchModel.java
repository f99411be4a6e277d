/*
 * Branch record whose Lombok-generated getters and setters carry each column field. getStart and
 * getLimit derive the page window from the optional PageCount for IBranchModel callers.
 */
package com.jalnerix.security.branch.model;

import com.jalnerix.context.pojo.PageCount;

import java.sql.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * Plain branch record with its paging state.
 */
@Getter
@Setter
public class BranchModel implements IBranchModel {
	private Integer seq_id;
	private String branch_parentid;
	private String branch_id;
	private String branch_name;
	private String branch_abbr;
	private String branch_level;
	private String branch_allpath;
	private String delegate;
	private String address;
	private String zip;
	private String telephone;
	private String fax;
	private String email;
	private Date found_date;
	private Date recall_date;
	private String status;
	private String remark;
	private String createUser;
	private Date createDate;
	private String modifyUser;
	private Date modifyDate;
	private String emp_id;
	/**
	 * Null when the record is not paged, and both paging getters then return 0.
	 */
	private PageCount pageCount;

	/** row offset of the page, 0 without paging */
	@Override
	public int getStart() {
		// The offset is read straight from PageCount, so a start of 20 gives 20.
		return pageCount == null ? 0 : pageCount.getStart();
	}

	/** page size, 0 without paging */
	@Override
	public int getLimit() {
		return pageCount == null ? 0 : pageCount.getRow4Page();
	}
}
