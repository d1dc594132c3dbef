/*
 * Holds only the InstallStatusDataSource it is built with; no other members.
 */
package repository

class RuStoreInstallStatusRepository(val dataSource: InstallStatusDataSource)
