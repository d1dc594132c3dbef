// Adapter over the typing-label library: u4.s0_2 is the obfuscated name of com.rafaskoberg.gdx.typinglabel.TypingLabel.
// It is a u2.g_2 whose child is the real TypingLabel, so the text tokens ({SLOW}, {JOLT} ...) and the typing effect
// are the library's own.
package u4;

import com.rafaskoberg.gdx.typinglabel.TypingLabel;

public class s0_2 extends u2.g_2 {
	public s0_2 (CharSequence text, u2.g_2.a_2 style) {
		super(new TypingLabel(text, style));
	}
}
