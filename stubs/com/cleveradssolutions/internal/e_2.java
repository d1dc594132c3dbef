// Stand-in for a CAS internal helper, com.cleveradssolutions.internal.e_2 (obfuscated, not served
// here): a(context, width, orientation) is the height in dp of an adaptive banner of that width in dp:
// the 320x50 banner's aspect, kept between 50 and 90.
package com.cleveradssolutions.internal;

import android.content.Context;

public final class e_2 {

    private e_2() {
    }

    public static int a(Context context, int width, int orientation) {
        return Math.max(50, Math.min(90, Math.round(width * 50f / 320f)));
    }
}
