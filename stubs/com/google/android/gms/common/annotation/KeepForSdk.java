// Stand-in for Google Play services' com.google.android.gms.common.annotation.KeepForSdk (not served
// here): marks members kept for the SDK's own use. It has no effect.
package com.google.android.gms.common.annotation;

import java.lang.annotation.Documented;

@Documented
public @interface KeepForSdk {
}
