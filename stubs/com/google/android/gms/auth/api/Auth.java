// Stand-in for Google Play services' com.google.android.gms.auth.api.Auth (play-services-auth, not
// served here): the entry point whose GoogleSignInApi reads the sign-in activity's answer.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public final class Auth {

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }
}
