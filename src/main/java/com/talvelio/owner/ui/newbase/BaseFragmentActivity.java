package com.talvelio.owner.ui.newbase;

import com.talvelio.owner.app.BaseStatusActivity;

/**
 * Base of the screens that host fragments (a ViewPager or a fragment container) and set their own
 * layout in onCreate. BaseStatusActivity already gives them getSupportFragmentManager() and the
 * status views, so nothing is added here.
 */
public abstract class BaseFragmentActivity extends BaseStatusActivity {
}
