package app.ads

/**
 * The mediation manager that loads and shows the ads of one app.
 */
interface AdManager
