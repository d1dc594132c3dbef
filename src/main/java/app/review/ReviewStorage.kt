package app.review

import event.BaseAnalyticsEvent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the analytics events the review SDK has sent.
 */
class ReviewStorage {
    val sentEvents: MutableList<BaseAnalyticsEvent> = CopyOnWriteArrayList()
}
