package com.talvelio.owner.views.swipemenulistview;

/**
 * Fills the swipe menu of a list row; called once for each row view the list creates.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
