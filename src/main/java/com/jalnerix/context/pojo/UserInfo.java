package com.jalnerix.context.pojo;

/**
 * The logged-in user held by ThreadLocalContext.
 */
public class UserInfo {
	/** stamped into crt_user / mdf_user by AbsDao and the repository */
	private String id;
	/** t_operator.opt_name */
	private String optName;
	private String optID;
	/** the department-list SQL built at login */
	private String deptList;

	/**
	 * The arguments come in the order id, optID, optName, which differs from the field order.
	 * deptList stays null until setDeptList is called.
	 */
	public UserInfo(String id, String optID, String optName) {
		this.id = id;
		this.optID = optID;
		this.optName = optName;
	}

	public String getId() {
		return id;
	}

	public String getOptName() {
		return optName;
	}

	public String getOptID() {
		return optID;
	}

	public String getDeptList() {
		return deptList;
	}

	public void setDeptList(String deptList) {
		this.deptList = deptList;
	}
}
