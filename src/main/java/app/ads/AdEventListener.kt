package app.ads

/**
 * Listener of events occurring during the lifetime of an ad.
 */
interface AdEventListener {

    /**
     * Called when an ad is loaded.
     *
     * @param ad The ad that received this event.
     */
    fun onAdLoaded(ad: AdObject) {}

    /**
     * Called when an ad has been shown.
     */
    fun onShown() {}

    /**
     * Called when an ad emits an error.
     *
     * @param message Details about the error event.
     */
    fun onError(message: String) {}

    /**
     * Called when an ad has been closed.
     */
    fun onClosed() {}

    /**
     * Called when an ad has been completed.
     */
    fun onComplete()
}
