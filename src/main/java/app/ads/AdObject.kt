package app.ads

/**
 * An ad that an event is about: a loaded or shown ad.
 */
interface AdObject
