package com.talvelio.owner.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The same adapter as ui.newbase.MyFragmentPagerAdapter, under the name the main screen and its
 * home fragment use.
 */
public class MyFragmentPagerAdapter extends com.talvelio.owner.ui.newbase.MyFragmentPagerAdapter {

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentsList) {
        super(fm, fragmentsList);
    }
}
