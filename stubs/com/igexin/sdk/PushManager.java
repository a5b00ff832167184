/* Stand-in for the Getui push SDK (com.igexin.sdk), which no registry here serves: a plain stand-in with only what this app calls; no push service runs and nothing is registered remotely. */
package com.igexin.sdk;

import android.content.Context;

/**
 * Push entry point. There is no push service here: initialize and stopService start and stop
 * nothing, and an alias cannot be bound or unbound, so those answer false.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public void stopService(Context context) {
    }

    /** Always false: no push service to bind the alias with. */
    public boolean bindAlias(Context context, String alias) {
        return false;
    }

    /** Always false: no push service to unbind the alias from. */
    public boolean unBindAlias(Context context, String alias, boolean isSeft) {
        return false;
    }
}
