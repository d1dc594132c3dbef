/*
 * Gives a fixed SDK name; every instance returns the same string.
 */
package app.review

class SdkNameDataSource {
    val sdkName: String = "review"
}
