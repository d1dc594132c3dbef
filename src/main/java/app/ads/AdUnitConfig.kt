/*
 * Ad unit settings; only name is exposed, the rest stay private.
 */
package app.ads

class AdUnitConfig(
    val name: String?,
    private val manager: AdManager,
    private val label: String?,
    private val enabled: Boolean
)
