package paysheet

/**
 * Receives each pay-sheet event with the metric it was measured under.
 */
interface AnalyticsTracker {
    fun trackEvent(event: PaySheetEvent, metric: AnalyticsMetric)
}
