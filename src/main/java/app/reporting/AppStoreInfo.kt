package app.reporting

/**
 * Where the result of an init call goes.
 */
class AppStoreInfo(val target: (InitResult?) -> Unit)
