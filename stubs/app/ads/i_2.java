// Stand-in for CAS's banner view listener, app.ads.i_2 (an obfuscated SDK name in the app's package,
// not served here): a(view) loaded, b(view) clicked, c(view, error) failed, d(view, ad) presented.
package app.ads;

public interface i_2 {

    void a(c4.b_2 view);

    void b(c4.b_2 view);

    void c(c4.b_2 view, b4.b_2 error);

    void d(c4.b_2 view, g_2 ad);
}
