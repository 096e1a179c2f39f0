// Stand-in for the list-adapter helper (com.chad.library.adapter.base, 2.x API), written from this
// app's calls; not vendor code.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * A list item with sub items. BaseQuickAdapter.expand(position) puts the sub items into the list
 * right after it, and collapse(position) takes them out again.
 */
public abstract class AbstractExpandableItem<T> {

    private boolean expanded;
    private List<T> subItems;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<T> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<T> subItems) {
        this.subItems = subItems;
    }

    /** Depth of the item in the tree, 0 for a top-level group. */
    public abstract int getLevel();
}
