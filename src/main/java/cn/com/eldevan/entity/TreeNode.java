/*
 * Holds one node's number, its parent's number and its child list; children stays null until
 * setChildren is called, and nothing here keeps upNode and the children consistent.
 */
package cn.com.eldevan.entity;

import java.util.List;

/**
 * 树节点
 */
public class TreeNode
{
    /** 节点编号 */
    private String nodeNo;
    /** 上级节点编号 */
    private String upNode;
    /** 下级节点 */
    private List<TreeNode> children;

    public String getNodeNo()
    {
        return nodeNo;
    }
    public void setNodeNo(String nodeNo)
    {
        this.nodeNo = nodeNo;
    }
    public String getUpNode()
    {
        return upNode;
    }
    public void setUpNode(String upNode)
    {
        this.upNode = upNode;
    }
    public List<TreeNode> getChildren()
    {
        // Returns the stored list itself, not a copy.
        return children;
    }
    public void setChildren(List<TreeNode> children)
    {
        this.children = children;
    }
}
