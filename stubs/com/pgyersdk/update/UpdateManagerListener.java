/* Stand-in for the old Pgyer SDK (com.pgyersdk), which no registry here serves: a plain stand-in with only what this app calls; the update check always finds no update. */
package com.pgyersdk.update;

/**
 * Answer of {@link PgyUpdateManager#register}.
 */
public abstract class UpdateManagerListener {

    /** No newer build exists. */
    public abstract void onNoUpdateAvailable();

    /** A newer build exists; result is the service's JSON answer. */
    public abstract void onUpdateAvailable(String result);
}
