/*
 * Holds a user id and a sandbox flag, either of which may be null.
 */
package model

class AuthorizationInfo(val userId: UserId?, val sandboxEnabled: Boolean?)
