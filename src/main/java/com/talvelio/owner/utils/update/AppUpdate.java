package com.talvelio.owner.utils.update;

import com.talvelio.owner.beans.BaseBean;

/**
 * Latest-version record of the update check ("data" of the server's answer), read with Gson and
 * cached by KamoVersionInfo. versionCode stays null when the server sent none.
 */
public class AppUpdate extends BaseBean {
    private Integer versionCode;
    private String versionName;
    private String releaseNote;
    private String downloadURL;

    public Integer getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
