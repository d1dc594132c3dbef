// Stand-in for Crashlytics' breadcrumb source, s8.b_2 (obfuscated, not served here): something that
// is given the handler its breadcrumbs go to.
package s8;

public interface b_2 {
    void a(a_2 handler);
}
