// Stand-in for Google Play services' GoogleSignIn (play-services-auth, not served here). Nobody is
// signed in unless a test signs an account in with setLastSignedInAccount.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {

    static volatile GoogleSignInAccount signedInAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedInAccount;
    }

    /** For tests: signs an account in, or out with null. */
    public static void setLastSignedInAccount(GoogleSignInAccount account) {
        signedInAccount = account;
    }
}
