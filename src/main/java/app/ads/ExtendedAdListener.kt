package app.ads

/**
 * Unlike most inherited callbacks, onAdFailed has no default body, so implementers must supply it.
 */
interface ExtendedAdListener : AdEventListener {

    /**
     * Called when an ad has failed.
     *
     * @param ad The ad that received this event.
     */
    fun onAdFailed(ad: AdObject)
}
