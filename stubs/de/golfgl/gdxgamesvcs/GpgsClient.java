// Stand-in for gdx-gamesvcs' Play Games client (GpgsClient of gdx-gamesvcs-android-gpgs, not served
// here): initialize(Activity, boolean) sets it up. There is no Play Games service behind it: a
// session starts only for an account a test signed in through the GoogleSignIn stand-in; otherwise
// the player stays not signed in. A leaderboard opens as the launcher opens one, through the Play
// Games stand-in's intent; submitted scores and unlocked achievements are kept where a test can read
// them. The rest is the served NoGameServiceClient.
package de.golfgl.gdxgamesvcs;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;

public class GpgsClient extends NoGameServiceClient {

    private Activity activity;

    /** Best score submitted to each leaderboard, and the achievements unlocked, for tests to read. */
    public final Map<String, Long> scores = new HashMap<>();
    public final List<String> achievements = new ArrayList<>();

    public GpgsClient initialize(Activity activity, boolean enableDriveApi) {
        this.activity = activity;
        return this;
    }

    @Override
    public String getGameServiceId() {
        return GS_GOOGLEPLAYGAMES_ID;
    }

    @Override
    public boolean connect(boolean silent) {
        if (activity == null || GoogleSignIn.getLastSignedInAccount(activity) == null) {
            return false;
        }
        return super.connect(silent);
    }

    @Override
    public void showLeaderboards(String leaderboardId) throws GameServiceException {
        GoogleSignInAccount account = activity == null ? null : GoogleSignIn.getLastSignedInAccount(activity);
        if (account == null) {
            throw new GameServiceException.NoSessionException();
        }
        Games.getLeaderboardsClient(activity, account).getLeaderboardIntent(leaderboardId)
                .addOnSuccessListener(intent -> activity.startActivityForResult(intent, 9104));
    }

    @Override
    public boolean submitToLeaderboard(String leaderboardId, long score, String tag) {
        if (!isSessionActive()) {
            return false;
        }
        scores.merge(leaderboardId, score, Math::max);
        return true;
    }

    @Override
    public boolean unlockAchievement(String achievementId) {
        if (!isSessionActive()) {
            return false;
        }
        achievements.add(achievementId);
        return true;
    }
}
