// Stand-in for CAS's ad error, AdError (not served here). The app uses it as a type only; this
// stand-in never fails to load.
package com.cleversolutions.ads;

public final class AdError {
}
