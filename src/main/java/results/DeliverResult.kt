/*
 * Passes the result, which may be null, straight to target, on the caller's thread.
 */
package results

import app.reporting.InitResult

fun deliverResult(target: (InitResult?) -> Unit, result: InitResult?) {
    target(result)
}
