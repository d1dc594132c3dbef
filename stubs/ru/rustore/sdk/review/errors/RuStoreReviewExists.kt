// Stand-in for the RuStore review SDK's RuStoreReviewExists (not served here): the error of review service code 3002.
package ru.rustore.sdk.review.errors

import exceptions.SdkException

class RuStoreReviewExists : SdkException("A review already exists")
