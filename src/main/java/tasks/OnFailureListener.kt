/*
 * Callback that is given the error once a task fails.
 */
package tasks

fun interface OnFailureListener {
    fun onFailure(error: Throwable)
}
