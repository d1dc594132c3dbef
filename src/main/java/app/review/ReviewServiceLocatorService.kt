package app.review

import appinfo.AppInfoProvider
import event.BaseAnalyticsEvent

/**
 * Sends the review SDK's analytics events for the app.
 */
class ReviewServiceLocatorService(val storage: ReviewStorage, val appInfo: AppInfoProvider) {
    fun send(event: BaseAnalyticsEvent) {
        storage.sentEvents += event
    }
}
