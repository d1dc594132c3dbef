// Stand-in for Dagger's Factory, lm.e_2 (obfuscated, not served here). It is the project's own
// di.Factory under another name, and a provider (om.a_2).
package lm;

public interface e_2<T> extends di.Factory<T>, om.a_2<T> {
}
