// Stand-in for the RuStore app update SDK's InstallState (not served here): where an update's
// download and install is (1: downloaded).
package ru.rustore.sdk.appupdate.model;

public final class InstallState {

    private final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    public int getInstallStatus() {
        return installStatus;
    }
}
