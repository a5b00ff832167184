/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no registry here serves: a small working replacement with only what this app calls. */
package com.chad.library.adapter.base.entity;

/**
 * A list item that tells which kind of row it is.
 */
public interface MultiItemEntity {
    int getItemType();
}
