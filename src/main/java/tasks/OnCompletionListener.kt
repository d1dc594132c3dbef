/*
 * Callback that receives null after success, or the error after failure.
 */
package tasks

fun interface OnCompletionListener {
    fun onCompletion(error: Throwable?)
}
