// Stand-in for CAS's (Clever Ads Solutions) ad status handler, AdStatusHandler (not served here): the
// ad an impression is about. It is the project's own
// app.ads.AdObject under another name, with what the app reads of it.
package com.cleversolutions.ads;

import app.ads.AdObject;

public interface AdStatusHandler extends AdObject {

    /** How the price is known: 0 bid, 1 floor, 2 undisclosed. */
    int getPriceAccuracy();

    String getNetwork();

    String getIdentifier();

    AdType getAdType();

    /** Cost per thousand impressions, in USD. */
    double getCpm();
}
