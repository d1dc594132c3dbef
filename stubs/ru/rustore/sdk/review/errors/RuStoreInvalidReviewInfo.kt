// Stand-in for the RuStore review SDK's RuStoreInvalidReviewInfo (not served here): the error of review service code 3003.
package ru.rustore.sdk.review.errors

import exceptions.SdkException

class RuStoreInvalidReviewInfo : SdkException("Review info is not valid")
