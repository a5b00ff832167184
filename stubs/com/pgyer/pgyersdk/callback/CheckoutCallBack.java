/* Stand-in for the Pgyer SDK (com.pgyer.pgyersdk), which no registry here serves: a plain stand-in with only what this app calls; the update check always finds no update. */
package com.pgyer.pgyersdk.callback;

import com.pgyer.pgyersdk.model.CheckSoftModel;

/**
 * Answer of an update check.
 */
public interface CheckoutCallBack {

    /** A build newer than the installed one exists. */
    void onNewVersionExist(CheckSoftModel model);

    /** No newer build exists. */
    void onNonentityVersionExist(String message);

    /** The check failed. */
    void onFail(String message);
}
