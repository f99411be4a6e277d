/*
 * Checks that the branch-tree query returns only the valid departments fully authorised to one
 * employee. It seeds rms_dept and rms_resources_auth rows keyed with the per-test suffix k, then
 * compares the id, name and pid fields of the returned rows.
 */
package com.jalnerix.security.branch.service.imp;

import static org.junit.jupiter.api.Assertions.*;

import com.jalnerix.security.SecurityTestBase;
import com.jalnerix.security.branch.model.BranchModel;
import com.jalnerix.security.branch.service.IBranchService;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class BranchServiceTest extends SecurityTestBase {

	@Autowired
	IBranchService branches;

	/**
	 * Seeds one department and its authorisation row for employee emp. Every number carries k, so
	 * only status, owner and is_half_check tell the rows apart.
	 */
	private void dept(String no, String status, String emp, String halfCheck) {
		jdbc.update("insert into rms_dept (dept_no, dept_name, up_dept, status) values (?, ?, ?, ?)", no + k, "dept " + no, "up" + k, status);
		jdbc.update("insert into rms_resources_auth (serno, res_data_no, relate_fk, is_half_check) values (?, ?, ?, ?)", no + k, no + k, emp + k, halfCheck);
	}

	/** the valid departments fully authorised to the employee, as id/name/pid rows */
	@Test
	void branchTree() {
		// Only a should come back: b is half-checked, c has status 0 and d belongs to employee f.
		dept("a", "1", "e", null);
		dept("b", "1", "e", "true");
		dept("c", "0", "e", null);
		dept("d", "1", "f", null);
		BranchModel model = new BranchModel();
		model.setEmp_id("e" + k);
		List<Map<String, Object>> tree = branches.queryBranchTree(model).getDataList();
		assertEquals(Arrays.asList("a" + k), col(tree, "id"));
		assertEquals("dept a", tree.get(0).get("name"));
		assertEquals("up" + k, tree.get(0).get("pid"));
		// With no emp_id set on the model, the test expects an empty list rather than every
		// department.
		assertTrue(branches.queryBranchTree(new BranchModel()).getDataList().isEmpty());
	}
}
