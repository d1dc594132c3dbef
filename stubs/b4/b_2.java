// Stand-in for CAS's ad error, b4.b_2 (obfuscated, not served here). The app uses it as a type only;
// this stand-in never fails to load.
package b4;

public final class b_2 {
}
