/*
 * Describes one available upgrade as plain fields: the target version code, its change notes, a
 * download address, and two flags that choose how the upgrade is offered. No comparison happens
 * here; callers decide whether versionCode is newer than the running build.
 */
package com.quatalio.mars.data.model.other;

import java.io.Serializable;

/**
 * Upgrade info for this package (new bean).
 */
public class UpdateInfo implements Serializable {
    private int versionCode;
    private String changelog;
    private String updateUrl;
    /**
     * Both flags default to false, so a response that omits them sets neither.
     */
    private boolean force;
    private boolean internal;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getChangelog() {
        return changelog;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    /** An update delivered through the store's in-app update flow rather than the upgrade screen. */
    public boolean isInternal() {
        return internal;
    }

    public void setInternal(boolean internal) {
        this.internal = internal;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
