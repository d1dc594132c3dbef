/*
 * A marker interface declaring no members, so implementing it adds nothing.
 */
package repository

interface DataRepository
