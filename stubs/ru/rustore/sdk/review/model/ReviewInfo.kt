// Stand-in for the RuStore review SDK's ReviewInfo (not served here): what a review request hands on
// to the launch of the review flow, the package of the app to be reviewed.
package ru.rustore.sdk.review.model

class ReviewInfo(val packageName: String)
