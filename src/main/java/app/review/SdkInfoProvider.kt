/*
 * Groups the SDK name, the params map used as the type source, and the version source into one
 * object.
 */
package app.review

class SdkInfoProvider(val sdkNameDataSource: SdkNameDataSource, val sdkTypeDataSource: ParamsMap, val sdkVersionDataSource: SdkVersionDataSource) {
}
