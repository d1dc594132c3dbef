// Stand-in for gdx-gamesvcs' Play Games client (GpgsClient of gdx-gamesvcs-android-gpgs, not served
// here) under the first commit's obfuscated names: k(Activity, boolean) initialises it. There is no
// Play Games service behind it: a session starts only for an account a test signed in through the
// GoogleSignIn stand-in; otherwise the player stays not signed in. The rest of the client is the
// served NoGameServiceClient.
package mm;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import de.golfgl.gdxgamesvcs.NoGameServiceClient;

public class b_2 extends NoGameServiceClient implements c_2 {

    private Activity activity;

    public b_2 k(Activity activity, boolean enableDriveApi) {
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
}
