// Stand-in for CAS's (Clever Ads Solutions) ad status handler, app.ads.g_2 (an obfuscated SDK name in
// the app's package, not served here): the ad an impression is about. It is the project's own
// app.ads.AdObject under another name, with what the app reads of it.
package app.ads;

public interface g_2 extends AdObject {

    /** How the price is known: 0 bid, 1 floor, 2 undisclosed. */
    int getPriceAccuracy();

    String getNetwork();

    String getIdentifier();

    h_2 getAdType();

    /** Cost per thousand impressions, in USD. */
    double getCpm();
}
