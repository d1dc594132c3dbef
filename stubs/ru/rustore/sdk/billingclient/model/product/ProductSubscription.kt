// Stand-in for the RuStore billing SDK's ProductSubscription (not served here): the subscription terms
// of a product, built by products.usecase.ProductsUseCase.
package ru.rustore.sdk.billingclient.model.product

class ProductSubscription(
    introductoryPeriod: SubscriptionPeriod?,
    freeTrialPeriod: SubscriptionPeriod?,
    gracePeriod: SubscriptionPeriod?,
    renewalLabel: String?,
    trialLabel: String?,
    renewalPeriod: SubscriptionPeriod?,
)
