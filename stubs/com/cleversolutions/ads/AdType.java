// Stand-in for CAS's ad type, AdType (not served here).
package com.cleversolutions.ads;

public enum AdType {
    Banner,
    Interstitial,
    Rewarded
}
