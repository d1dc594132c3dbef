package app.reporting

/**
 * The outcome of an init call.
 */
class InitResult
