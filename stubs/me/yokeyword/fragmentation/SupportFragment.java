/* Stand-in for Fragmentation (me.yokeyword.fragmentation), which no registry here serves: a small working replacement with only what this app calls. */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

/**
 * Base fragment of the app's fragments. The app uses none of Fragmentation's stack navigation, so
 * this is a plain support Fragment.
 */
public class SupportFragment extends Fragment {
}
