// Stand-in for Google Play services' GoogleSignInAccount (play-services-auth, not served here): the
// account of a signed-in player. Only a test creates one (see GoogleSignIn).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String id;

    public GoogleSignInAccount(String id) {
        this.id = id;
    }
}
