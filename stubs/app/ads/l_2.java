// Stand-in for CAS's consent flow, app.ads.l_2 (an obfuscated SDK name in the app's package, not
// served here): l(url) sets the privacy-policy address shown with the consent form.
package app.ads;

public class l_2 {

    private String privacyPolicyUrl;

    public l_2 l(String url) {
        privacyPolicyUrl = url;
        return this;
    }
}
