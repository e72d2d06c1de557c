/* Stand-in for multilevel treelist (com.multilevel.treelist): one node of a tree list, linked to its parent by
 * parent id; bean carries the caller's own value. */
package com.multilevel.treelist;

import java.util.ArrayList;
import java.util.List;

public class Node<T, B> {

    private final T id;
    private final T pId;
    private final String name;
    public B bean;
    private Node parent;
    private final List<Node> children = new ArrayList<>();
    private boolean isExpand;
    private boolean isChecked;
    private int icon = -1;

    public Node(T id, T pId, String name, B bean) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.bean = bean;
    }

    public T getId() {
        return id;
    }

    public T getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    /** 0 for a root, one more for each level down. */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public Node getParent() {
        return parent;
    }

    void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /** Collapsing a node also collapses everything under it. */
    public void setExpand(boolean expand) {
        isExpand = expand;
        if (!expand) {
            for (Node child : children) {
                child.setExpand(false);
            }
        }
    }

    /** The arrow icon of this node, -1 for a leaf. */
    public int getIcon() {
        return icon;
    }

    void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
