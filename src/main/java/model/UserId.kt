/*
 * Wraps a user id string in a type of its own.
 */
package model

class UserId(val value: String)
