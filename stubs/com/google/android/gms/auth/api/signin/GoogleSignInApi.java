// Stand-in for Google Play services' GoogleSignInApi (play-services-auth, not served here). There is
// no sign-in activity behind it: the answer to a sign-in request is the account a test signed in
// through GoogleSignIn, or "sign-in required".
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {

    /** Status code of an answer that needs the user to sign in. */
    static final int SIGN_IN_REQUIRED = 4;

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        GoogleSignInAccount account = GoogleSignIn.signedInAccount;
        if (account != null) {
            return new GoogleSignInResult(account, new Status(0, null));
        }
        return new GoogleSignInResult(null, new Status(SIGN_IN_REQUIRED, null));
    }
}
