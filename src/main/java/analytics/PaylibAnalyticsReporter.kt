/*
 * Turns a pay-sheet event and its metric into a named event with string data and passes it to the
 * container's analytics. The metric's params become a string map. The event's subtype picks the
 * event name and may add its own fields. A sandbox flag is appended last, before tracking. The
 * nested PaymentEvent only carries the name and data between these steps.
 */
package analytics

import di.PaylibContainer
import events.BaseAnalyticsEvent
import paysheet.AnalyticsMetric
import paysheet.AnalyticsTracker
import paysheet.PaySheetEvent

class PaylibAnalyticsReporter : AnalyticsTracker {

    /**
     * Event-specific fields are merged with map plus, so they replace any metric param with the
     * same key. A SandboxEvent takes its name from the metric: SANDBOX_Refund becomes Refund, and
     * a name without that prefix is kept as it is.
     */
    override fun trackEvent(event: PaySheetEvent, metric: AnalyticsMetric) {
        // The analytics object is looked up on every call, so the container instance must be ready
        // before any event is tracked.
        val analytics = PaylibContainer.instance.analytics
        // convert
        val paymentEvent = metric.params
            .associate {
                // Number params are stored as their toString text; if two params share a name,
                // associate keeps the last one.
                when (it) {
                    is AnalyticsMetric.StringMetricParam -> it.name to it.value
                    is AnalyticsMetric.NumberMetricParam -> it.name to it.value.toString()
                }
            }.let { params ->
                when (event) {
                    is PaySheetEvent.AddPhoneNumberEvent -> "PaySheetAddPhoneNumber" to params
                    is PaySheetEvent.InvoiceLoadingSuccessEvent -> "PaylibInvoiceLoadingSuccess" to params
                    is PaySheetEvent.PaymentAgainEvent -> "PaySheetPaymentAgain" to params
                    is PaySheetEvent.PaymentMethodSaveAndPayEvent -> "PaySheetPaymentMethodSaveAndPay" to params
                    is PaySheetEvent.PaymentMethodShowFullEvent -> "PaySheetPaymentMethodShowFull" to params
                    is PaySheetEvent.PaymentProceedEvent ->
                        "PaySheetPaymentProceed" to params.plus(mapOf("method_type" to event.methodType))
                    is PaySheetEvent.PaymentSbpEvent ->
                        "PaySheetPaymentSBP" to params.plus(
                            mapOf(
                                "selectedAppBankName" to event.bankName,
                                "selectedAppPackageName" to event.packageName,
                                "installedAppsCount" to event.installedApps.size.toString(),
                            ),
                        )
                    is PaySheetEvent.PhoneNumberCodeAgainEvent -> "PaySheetPhoneNumberCodeAgain" to params
                    is PaySheetEvent.PhoneNumberConfirmedEvent -> "PaySheetPhoneNumberConfirmed" to params
                    is PaySheetEvent.SaveCardSelectedEvent ->
                        "PaySheetSaveCardSelected" to params.plus(mapOf("isSaveCardSelected" to event.isSaveCardSelected.toString()))
                    is PaySheetEvent.PaymentAvailableMethodsEvent -> "PaySheetPaymentAvailableMethods" to params + mapOf(
                        "paymentMethods" to event.paymentMethods.joinToString()
                    )

                    is PaySheetEvent.SandboxEvent -> metric.name.removePrefix("SANDBOX_") to params
                    is PaySheetEvent.PaymentMethodSelectEvent ->
                        "PaySheetPaymentMethodSelect" to params + mapOf(
                            "method_type" to event.methodType
                        )
                }
            }
            .let { (eventName, eventData) ->
                PaymentEvent(eventName, eventData)
            }
        // The sandbox key is added last, so it replaces any sandbox param: 1 when the sandbox is
        // enabled, otherwise 0.
        analytics.track(
            BillingAnalyticsEvent(
                eventName = paymentEvent.eventName,
                eventData = paymentEvent.eventData + mapOf("sandbox" to if (analytics.sandbox.isEnabled()) "1" else "0")
            )
        )
    }

    data class PaymentEvent(
        override val eventName: String,
        override val eventData: Map<String, String>,
    ) : BaseAnalyticsEvent()
}
