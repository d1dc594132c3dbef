// Stand-in for Crashlytics' breadcrumb handler, s8.a_2 (obfuscated, not served here): takes one
// breadcrumb line.
package s8;

public interface a_2 {
    void a(String breadcrumb);
}
