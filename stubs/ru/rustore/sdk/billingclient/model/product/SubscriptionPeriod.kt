// Stand-in for the RuStore billing SDK's SubscriptionPeriod (not served here): a length of time in
// years, months and days.
package ru.rustore.sdk.billingclient.model.product

class SubscriptionPeriod(years: Int, months: Int, days: Int)
