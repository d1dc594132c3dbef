/*
 * Holds ad targeting values behind getters; only location has a setter, so age and gender stay 0,
 * consent stays false, and keywords and user ID stay null.
 */
package app.ads

import android.location.Location

class AdTargetingOptions {
    private var age: Int = 0
    private var gender: Int = 0
    private var location: Location? = null
    private var consentGiven: Boolean = false
    private var keywords: Set<String>? = null
    private var userId: String? = null


    fun getGender(): Int = gender

    fun getUserId(): String? = userId

    fun getAge(): Int = age

    fun getKeywords(): Set<String>? = keywords

    fun getLocation(): Location? = location

    fun isConsentGiven(): Boolean = consentGiven

    /**
     * Passing null clears any stored location.
     */
    fun setLocation(location: Location?) {
        this.location = location
    }

    companion object AdTargetingOptionsFactory {

    }
}
