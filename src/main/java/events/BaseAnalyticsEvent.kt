package events

/**
 * An analytics event as the pay-sheet analytics hand it on: a name and string data.
 */
abstract class BaseAnalyticsEvent {
    abstract val eventName: String
    abstract val eventData: Map<String, String>
}
