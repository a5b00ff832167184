/* Stand-in for the Pgyer SDK (com.pgyer.pgyersdk), which no registry here serves: a plain stand-in with only what this app calls; the update check always finds no update. */
package com.pgyer.pgyersdk.model;

/**
 * A build found by the update check. PgyerSDKManager.checkVersionUpdate here never finds one, so
 * no instance is made.
 */
public class CheckSoftModel {

    private boolean needForceUpdate;
    private boolean buildHaveNewVersion;
    private String buildVersion;
    private String buildUpdateDescription;
    private String downloadURL;

    public boolean isNeedForceUpdate() {
        return needForceUpdate;
    }

    public boolean isBuildHaveNewVersion() {
        return buildHaveNewVersion;
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public String getBuildUpdateDescription() {
        return buildUpdateDescription;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
