// Stand-in for the RuStore app update SDK's AppUpdateOptions and its builder (not served here): the
// type of update flow to run.
package ru.rustore.sdk.appupdate.model;

public final class AppUpdateOptions {

    private final int appUpdateType;

    AppUpdateOptions(int appUpdateType) {
        this.appUpdateType = appUpdateType;
    }

    public static final class Builder {

        private int appUpdateType;

        public Builder appUpdateType(int appUpdateType) {
            this.appUpdateType = appUpdateType;
            return this;
        }

        public AppUpdateOptions build() {
            return new AppUpdateOptions(appUpdateType);
        }
    }
}
