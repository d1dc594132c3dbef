// Stand-in for Play Games v1 GamesClient (play-services-games, not served here): keeps where the
// Play Games popups would show; there is no Play Games app to show them.
package com.google.android.gms.games;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesClient {

    private final Activity activity;
    private final GoogleSignInAccount account;
    private View viewForPopups;
    private int gravityForPopups;

    GamesClient(Activity activity, GoogleSignInAccount account) {
        this.activity = activity;
        this.account = account;
    }

    public Task<Void> setViewForPopups(View view) {
        viewForPopups = view;
        return Tasks.forResult(null);
    }

    public Task<Void> setGravityForPopups(int gravity) {
        gravityForPopups = gravity;
        return Tasks.forResult(null);
    }
}
