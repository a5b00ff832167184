package com.talvelio.owner.views.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu items of one list row, in the order they are shown (left to right). A
 * {@link SwipeMenuCreator} fills it for each row.
 */
public class SwipeMenu {
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    SwipeMenu() {
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
