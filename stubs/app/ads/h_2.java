// Stand-in for CAS's ad type, app.ads.h_2 (an obfuscated SDK name in the app's package, not served
// here).
package app.ads;

public enum h_2 {
    Banner,
    Interstitial,
    Rewarded
}
