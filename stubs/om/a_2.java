// Stand-in for javax.inject.Provider, om.a_2 (obfuscated, not served here). It is the project's own
// inject.Provider under another name.
package om;

public interface a_2<T> extends inject.Provider<T> {
}
