package com.talvelio.owner.ui.newbase;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.talvelio.owner.app.BaseStatusActivity;

/**
 * Base of the older list and form screens. onCreate sets the layout from getLayoutResource(),
 * binds the views with ButterKnife, then runs init() to set the views up and getData() to load
 * their content.
 */
public abstract class NewBaseActivity extends BaseStatusActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        init();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    protected abstract int getLayoutResource();

    /**
     * 初始化控件
     */
    protected abstract void init();

    /**
     * 获取数据
     */
    protected abstract void getData();
}
