package storeinfo

/**
 * The version of the installed RuStore app.
 */
class VersionInfo
