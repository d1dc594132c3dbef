// Stand-in for CAS's consent flow, ConsentFlow (not served here): withPrivacyPolicy(url) sets the
// privacy-policy address shown with the consent form.
package com.cleversolutions.ads;

public class ConsentFlow {

    private String privacyPolicyUrl;

    public ConsentFlow withPrivacyPolicy(String url) {
        privacyPolicyUrl = url;
        return this;
    }
}
