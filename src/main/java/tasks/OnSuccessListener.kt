/*
 * Callback that is given the value once a task succeeds.
 */
package tasks

fun interface OnSuccessListener<T> {
    fun onSuccess(value: T)
}
