/*
 * Builds a small node list and checks that buildTree hangs each node under the node its upNode
 * names, and that treeToList flattens the tree level by level.
 */
package cn.com.eldevan.util;

import static org.junit.jupiter.api.Assertions.*;

import cn.com.eldevan.entity.TreeNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class TreeUtilSipServiceTest {

	static TreeNode node(String no, String up) {
		TreeNode n = new TreeNode();
		n.setNodeNo(no);
		n.setUpNode(up);
		return n;
	}

	@Test
	void buildTree() {
		// X names a parent Z that is not in the list, so it appears nowhere in the tree; B gets no
		// children, and its list stays null rather than empty.
		TreeNode r = node("R", null), a = node("A", "R"), b = node("B", "R"), c = node("C", "A"), x = node("X", "Z");
		List<TreeNode> tree = new TreeUtilSipService(Arrays.asList(r, a, b, c, x)).buildTree(r);
		assertEquals(Arrays.asList(r), tree);
		assertEquals(Arrays.asList(a, b), r.getChildren());
		assertEquals(Arrays.asList(c), a.getChildren());
		assertNull(b.getChildren());
		List<TreeNode> flat = new ArrayList<>();
		TreeUtilSipService.treeToList(tree, flat);
		assertEquals(Arrays.asList(r, a, b, c), flat);
	}
}
