/*
 * The subscription terms of a ProductDto; each period and label here may be null.
 */
package products.dto

class ProductSubscriptionDto(
    val introductoryPeriod: SubscriptionPeriodDto?,
    val freeTrialPeriod: SubscriptionPeriodDto?,
    val gracePeriod: SubscriptionPeriodDto?,
    val renewalLabel: String?,
    val trialLabel: String?,
    val renewalPeriod: SubscriptionPeriodDto?,
)
