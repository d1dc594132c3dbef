/*
 * Wraps an event name and its string-valued data as a billing analytics event.
 */
package analytics

import events.BaseAnalyticsEvent

internal data class BillingAnalyticsEvent(
    override val eventName: String,
    override val eventData: Map<String, String>,
) : BaseAnalyticsEvent()
