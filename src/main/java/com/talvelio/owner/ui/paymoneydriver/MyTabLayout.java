/*
 * Extends TabLayout so that every tab added through addTab(Tab) belongs to this layout. It reads
 * the tab's private mParent field by reflection and, if that field is not this view, adds a fresh
 * tab from newTab() instead. Any reflection failure, such as the field not existing, is rethrown
 * as a RuntimeException.
 */
package com.talvelio.owner.ui.paymoneydriver;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import java.lang.reflect.Field;

/**
 * 对TabLayout进行扩展
 * 添加Tab前检查Tab的mParent是否为当前TabLayout
 */
public class MyTabLayout extends TabLayout{
    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 重写添加页签的方法
     */
    @Override
    public void addTab(Tab tab) {
        super.addTab(checkTabParent(tab));
    }

    /**
     * 检查Tab的mParent，不属于当前TabLayout时改用newTab()创建的Tab
     */
    private Tab checkTabParent(Tab tab) {
        Tab tableTab = null;
        try {
            // 反射获取tab的mParent成员变量
            Field field = Tab.class.getDeclaredField("mParent");
            field.setAccessible(true);
            Object mParent = field.get(tab);

            // The replacement tab is checked again by recursion, and a tab from newTab() has this
            // layout as its parent. The swapped-in tab is new, so the passed tab's text or icon is
            // not carried over.
            if (mParent != this) {
                // 不属于当前TabLayout，则从newTab拿到的Tab重新检查
                tableTab = checkTabParent(this.newTab());
            } else {
                // 属于当前TabLayout，则使用传入的tab
                tableTab = tab;
            }
        } catch (Exception e) {
            throw new RuntimeException("创建Tab失败！", e);
        }

        return tableTab;
    }
}
