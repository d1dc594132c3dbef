/*
 * Gives a fixed SDK version; every instance returns the same string.
 */
package app.review

class SdkVersionDataSource {
    val sdkVersion: String = "1.0"
}
