/*
 * A period as separate year, month and day counts, none nullable.
 */
package products.dto

class SubscriptionPeriodDto(val years: Int, val months: Int, val days: Int)
