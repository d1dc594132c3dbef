// Stand-in for AppMetrica's old (5.x) com.yandex.metrica.AdType (not served here): the kind of ad a
// revenue report is for.
package com.yandex.metrica;

public enum AdType {
    BANNER,
    INTERSTITIAL,
    REWARDED
}
