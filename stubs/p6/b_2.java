// Stand-in for ExoPlayer's Cue, p6.b_2 (obfuscated, not served here): one piece of subtitle text.
package p6;

public final class b_2 {

    public final CharSequence text;

    public b_2(CharSequence text) {
        this.text = text;
    }
}
