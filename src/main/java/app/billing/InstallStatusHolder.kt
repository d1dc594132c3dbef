/*
 * Holds a DataRepository as a public read-only property, with no behavior of its own.
 */
package app.billing

import repository.DataRepository

class InstallStatusHolder(val repository: DataRepository)
