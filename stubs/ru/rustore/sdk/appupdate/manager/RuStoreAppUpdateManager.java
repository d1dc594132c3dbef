// Stand-in for the RuStore app update manager, RuStoreAppUpdateManager (not served here):
// getAppUpdateInfo(), registerListener(listener) for install states, startUpdateFlow(info, options),
// completeUpdate(options) (counted in completions). There is no
// store behind it: it answers "no update" unless a test offers one with offerUpdate(). An offered
// update's flow is accepted at once and its download is reported as done to the registered
// listeners a few seconds later, as a download on a device takes a while. Tasks are the project's
// own tasks.Task.
package ru.rustore.sdk.appupdate.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import ru.rustore.sdk.appupdate.listener.InstallStateUpdateListener;
import ru.rustore.sdk.appupdate.model.AppUpdateInfo;
import ru.rustore.sdk.appupdate.model.AppUpdateOptions;
import ru.rustore.sdk.appupdate.model.InstallState;
import tasks.Task;

public class RuStoreAppUpdateManager {

    private static final int UPDATE_NOT_AVAILABLE = 1;
    private static final int UPDATE_AVAILABLE = 2;
    private static final int DOWNLOADED = 1;
    private static final long DOWNLOAD_MILLIS = 5000;

    private static volatile boolean updateOffered;

    /** How many times the update was asked to complete, for tests to read. */
    public int completions;

    private final Context context;
    private final List<InstallStateUpdateListener> listeners = new ArrayList<>();

    public RuStoreAppUpdateManager(Context context) {
        this.context = context;
    }

    /** For tests: the store offers an update from now on (false: no update again). */
    public static void offerUpdate(boolean offered) {
        updateOffered = offered;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return answer(new AppUpdateInfo(updateOffered ? UPDATE_AVAILABLE : UPDATE_NOT_AVAILABLE), null);
    }

    public synchronized void registerListener(InstallStateUpdateListener listener) {
        listeners.add(listener);
    }

    public Task<Integer> startUpdateFlow(AppUpdateInfo info, AppUpdateOptions options) {
        if (info.getUpdateAvailability() != UPDATE_AVAILABLE) {
            return answer(null, new IllegalStateException("No update available"));
        }
        final List<InstallStateUpdateListener> toTell;
        synchronized (this) {
            toTell = new ArrayList<>(listeners);
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            for (InstallStateUpdateListener listener : toTell) {
                listener.onStateUpdated(new InstallState(DOWNLOADED));
            }
        }, DOWNLOAD_MILLIS);
        return answer(Activity.RESULT_OK, null);
    }

    public Task<Unit> completeUpdate(AppUpdateOptions options) {
        completions++;
        return answer(Unit.INSTANCE, null);
    }

    private static <T> Task<T> answer(T value, Throwable error) {
        Pair<Task<T>, Task<T>.Handle> pair = Task.Factory.createWithHandle();
        if (error != null) {
            pair.getSecond().setError(error);
        } else {
            pair.getSecond().setResult(value);
        }
        return pair.getFirst();
    }
}
