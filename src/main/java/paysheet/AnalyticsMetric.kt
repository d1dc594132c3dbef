package paysheet

/**
 * A named metric and its params; each param is a string or a number.
 */
class AnalyticsMetric(val name: String, val params: List<MetricParam>) {

    sealed class MetricParam

    class StringMetricParam(val name: String, val value: String) : MetricParam()

    class NumberMetricParam(val name: String, val value: Number) : MetricParam()
}
