/*
 * Models two authorization states; toString gives the object's simple class name and hashCode is
 * taken from that string.
 */
package app.common

sealed class AuthState {
    object Available : AuthState()
    object Unavailable : AuthState()

    override fun hashCode(): Int {
        return toString().hashCode()
    }

    override fun toString(): String {
        return this::class.simpleName!!
    }
}
