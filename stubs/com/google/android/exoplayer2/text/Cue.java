// Stand-in for ExoPlayer's Cue (not served here): one piece of subtitle text.
package com.google.android.exoplayer2.text;

public final class Cue {

    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
