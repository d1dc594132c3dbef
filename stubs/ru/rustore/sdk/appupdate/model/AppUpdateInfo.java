// Stand-in for the RuStore app update SDK's AppUpdateInfo (not served here): whether an update is
// available (2) or not (1).
package ru.rustore.sdk.appupdate.model;

public final class AppUpdateInfo {

    private final int updateAvailability;

    public AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int getUpdateAvailability() {
        return updateAvailability;
    }
}
