// Stand-in for the RuStore core SDK's FeatureAvailabilityResult (not served here): whether a store
// feature can be used, and if not, why.
package ru.rustore.sdk.core.feature.model

sealed class FeatureAvailabilityResult {

    object Available : FeatureAvailabilityResult()

    class Unavailable(val cause: RuntimeException) : FeatureAvailabilityResult()
}
