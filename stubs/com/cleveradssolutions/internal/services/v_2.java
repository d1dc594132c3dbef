// Stand-in for a CAS internal service, com.cleveradssolutions.internal.services.v_2 (obfuscated, not
// served here): b.g(network) tells whether the adapter of an ad network is in the app. This build
// bundles no network adapter, so none is.
package com.cleveradssolutions.internal.services;

public final class v_2 {

    public static final v_2 b = new v_2();

    private v_2() {
    }

    public boolean g(String network) {
        return false;
    }
}
