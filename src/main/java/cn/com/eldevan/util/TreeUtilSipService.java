/*
 * Builds a tree out of a flat list of TreeNode objects and flattens a tree back into a list. A
 * node is the child of another when its upNode equals that node's nodeNo. buildTree and
 * buildChildNodes attach the matching nodes recursively through setChildren, using the same
 * objects without copying them. treeToList then walks those children to produce a flat list again.
 */
package cn.com.eldevan.util;

import cn.com.eldevan.entity.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的构建
 */
public class TreeUtilSipService
{
    /**
     * The list is kept by reference, so nodes added to it later still take part in child lookups.
     * A null list makes getChildNodes throw when it iterates.
     */
    public TreeUtilSipService(List<TreeNode> nodes)
    {
        this.nodes = nodes;
    }
    /**
     * Instance initializers run before the constructor body, so this empty list is always replaced
     * by the argument.
     */
    List<TreeNode> nodes =  new ArrayList<>();
    
    /**
     * 递归挂载子节点
     */
    public void buildChildNodes(TreeNode node)
    {
        // Each call scans the whole list, so building a tree of n nodes costs about n squared
        // comparisons. The links must not form a cycle: a node whose upNode equals its own nodeNo
        // would recurse until the stack overflows.
        List<TreeNode> children = getChildNodes(node);
        if (!children.isEmpty()) {
            for(TreeNode child : children) {
                buildChildNodes(child);
            }
            // setChildren is called only when children were found, so leaves keep whatever
            // children value they already had, and treeToList allows for that with a null check.
            node.setChildren(children);
        }
    }
     
    /**
     * 获取直接子节点
     */
    public List<TreeNode> getChildNodes(TreeNode pnode)
    {
        List<TreeNode> childNodes = new ArrayList<TreeNode>();
        for(TreeNode n : nodes)
        {
            // The equals call is made on the parent's nodeNo, so a parent with a null nodeNo
            // throws, while children with a null upNode are simply skipped. Children come back in
            // the order they appear in the list.
            if(pnode.getNodeNo().equals(n.getUpNode())) 
            {
                childNodes.add(n);
            }
        }
        return childNodes;
    }
    

    /**
     * 将树展开为列表
     * @param nodes
     */
    public static void treeToList(List<TreeNode> nodes, List<TreeNode> tree)
    {
        if(null!=nodes)
        {
            // Each level is added whole before descending. For a root A with children B and C,
            // where B has child D, the result is A, B, C, D.
            tree.addAll(nodes);
            nodes.forEach(tree2 -> {
                List<TreeNode> treeChildren = tree2.getChildren();
                treeToList(treeChildren, tree);
            });
        }
    }
    /**
     * The parent does not need to be in the node list. It is returned alone in a one-element list
     * with its whole subtree attached.
     */
    public   List<TreeNode> buildTree(TreeNode parent)
    {
        List<TreeNode> treeNodes = new ArrayList<>();
        List<TreeNode> rootNodes = new ArrayList<>();
        rootNodes.add(parent);
        for(TreeNode rootNode : rootNodes) 
        {
            buildChildNodes(rootNode);
            treeNodes.add(rootNode);
        }
        return treeNodes;
    }
}
