// Adapter over the typing-label library: u4.s0_2 is the obfuscated name of com.rafaskoberg.gdx.typinglabel.TypingLabel.
package u4;

public class s0_2 extends u2.g_2 {
}
