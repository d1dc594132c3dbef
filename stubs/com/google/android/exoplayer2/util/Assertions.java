// Stand-in for ExoPlayer's Assertions (not served here): checkArgument(expression) throws
// IllegalArgumentException when the expression is false.
package com.google.android.exoplayer2.util;

public final class Assertions {

    private Assertions() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
