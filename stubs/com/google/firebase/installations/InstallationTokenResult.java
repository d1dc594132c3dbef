// Stand-in for Firebase's com.google.firebase.installations.InstallationTokenResult (not served
// here): the result of an installation-token request. The app uses it as a type only.
package com.google.firebase.installations;

public abstract class InstallationTokenResult {
}
