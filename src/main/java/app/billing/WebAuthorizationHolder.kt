/*
 * Exposes a WebAuthorizationInfoRepository as a read-only property, with no other behavior.
 */
package app.billing

import repository.WebAuthorizationInfoRepository

class WebAuthorizationHolder(val repository: WebAuthorizationInfoRepository)
