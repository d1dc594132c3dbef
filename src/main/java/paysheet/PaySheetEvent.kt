/*
 * Every pay-sheet event an AnalyticsTracker receives is one of these subclasses. Events without
 * data are singleton objects. The others are plain classes, not data classes, so two instances
 * holding equal fields still compare unequal.
 */
package paysheet

/**
 * What happened on the pay sheet.
 */
sealed class PaySheetEvent {
    object AddPhoneNumberEvent : PaySheetEvent()
    object InvoiceLoadingSuccessEvent : PaySheetEvent()
    object PaymentAgainEvent : PaySheetEvent()
    object PaymentMethodSaveAndPayEvent : PaySheetEvent()
    object PaymentMethodShowFullEvent : PaySheetEvent()
    class PaymentProceedEvent(val methodType: String) : PaySheetEvent()
    class PaymentSbpEvent(val bankName: String, val packageName: String, val installedApps: Collection<String>) : PaySheetEvent()
    object PhoneNumberCodeAgainEvent : PaySheetEvent()
    object PhoneNumberConfirmedEvent : PaySheetEvent()
    class SaveCardSelectedEvent(val isSaveCardSelected: Boolean) : PaySheetEvent()
    class PaymentAvailableMethodsEvent(val paymentMethods: List<String>) : PaySheetEvent()
    object SandboxEvent : PaySheetEvent()
    class PaymentMethodSelectEvent(val methodType: String) : PaySheetEvent()
}
