// Stand-in for the RuStore review SDK's RuStoreRequestLimitReached (not served here): the error of review service code 3001.
package ru.rustore.sdk.review.errors

import exceptions.SdkException

class RuStoreRequestLimitReached : SdkException("Review request limit reached")
