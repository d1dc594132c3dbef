package firebase.installations;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

/**
 * Access to the installation ID and the installation token of this app instance.
 */
public interface InstallationIdentity {

    /**
     * Returns the installation ID of this app instance.
     */
    @NonNull
    Task<String> getId();

    /**
     * Returns an installation token for this app instance.
     *
     * @param forceRefresh whether a new token is requested
     */
    @NonNull
    Task<com.google.firebase.installations.InstallationTokenResult> getToken(boolean forceRefresh);
}
