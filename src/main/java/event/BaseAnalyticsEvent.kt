package event

/**
 * An analytics event of the review SDK: a name and its string fields.
 */
abstract class BaseAnalyticsEvent {
    abstract fun getName(): String

    abstract fun getFields(): Map<String, String>
}
