package app.ads

import com.cleveradssolutions.internal.services.v_2
import java.util.ArrayList
import java.util.HashMap

/**
 * A helper container with a list of ad networks and methods for interacting with them.
 *
 * ## Info about networks
 * All ad networks are available in the names array [getNetworkNames]. Use [getSdkVersions] to get version
 * ad network SDK. Use [getAdapterName] to get the integration adapter name.
 *
 * ## Manage list
 * Use the method [getInstalledNetworks] to get a list of connected in an application ad network.
 * Use the method [isNetworkAvailable] to get the availability of any ad network.
 */
object AdNetworks {

    /**
     * Returns a map of ad-network SDK versions.
     *
     * Keys are names of ad networks and values is SDK version.
     */
    @JvmStatic
    fun getSdkVersions(): HashMap<String, String> {
        // A new map is built on every call, so callers may change it without affecting later
        // calls.
        return hashMapOf(
            "AdMob" to "23.4.0.0",
            "Vungle" to "7.4.1.0",
            "Kidoz" to "9.1.2.0",
            "Chartboost" to "9.8.0.0",
            "Unity" to "4.12.4.0",
            "AppLovin" to "12.6.1.0",
            "SuperAwesome" to "9.4.0.0",
            "Facebook" to "6.18.0.0",
            "InMobi" to "10.7.8.0",
            "myTarget" to "5.20.1.0",
            "PSVTarget" to "3.9.6",
            "IronSource" to "8.4.0.0",
            "Yandex" to "27.6.0.0",
            "DTExchange" to "8.3.2.0",
            "Mintegral" to "16.8.71.0",
            "Pangle" to "6.3.0.3",
            "HyprMX" to "6.4.2.0",
            "Smaato" to "22.7.1.0",
            "StartIO" to "5.1.0.0",
            "Bigo" to "4.9.1.0",
            "Madex" to "1.5.6.0",
            "LoopMe" to "9.0.6.0",
            "Ogury" to "5.8.0.0",
            "CASExchange" to "3.9.6",
            "PSVTarget" to "3.9.6",
        )
    }

    /**
     * Returns adapter name of integrated adapter that belongs to the ad network.
     *
     * @param[net] Any ad network name
     * @return The adapter name for current integration setup
     */
    @JvmStatic
    fun getAdapterName(net: String): String {
        // Only the listed names are renamed; any other input is returned unchanged.
        return when (net) {
            "AdMob" -> "GoogleAds"
            "Vungle" -> "LiftoffMonetize"
            "Unity" -> "UnityAds"
            "PSVTarget" -> "CrossPromo"
            "Yandex" -> "YandexAds"
            "myTarget" -> "MyTarget"
            "Facebook" -> "AudienceNetwork"
            else -> net
        }
    }

    /**
     * Returns [true] if adapter of an [getAdapterName] is available.
     */
    @JvmStatic
    fun isNetworkAvailable(network: String): Boolean = v_2.b.g(network)

    /**
     * Returns a list with names of available ad networks.
     * All names are available in [getNetworkNames].
     */
    @JvmStatic
    fun getInstalledNetworks(): List<String> {
        // Keeps the order of getNetworkNames, and the result is empty when no name passes the
        // check.
        val networks = ArrayList<String>()
        // Uses the same check as isNetworkAvailable, so this equals filtering getNetworkNames by
        // it.
        for (name in getNetworkNames()) {
            if (v_2.b.g(name)) networks.add(name)
        }
        return networks
    }

    /**
     * Return all possible ad networks.
     */
    @JvmStatic
    fun getNetworkNames(): Array<String> {
        // A new array is built on every call, so callers may modify it.
        return arrayOf(
            "AdMob",
            "Vungle",
            "Kidoz",
            "Chartboost",
            "Unity",
            "AppLovin",
            "SuperAwesome",
            "StartIO",
            "CASExchange",
            "Facebook",
            "InMobi",
            "DTExchange",
            "",
            "PSVTarget",
            "IronSource",
            "Yandex",
            "HyprMX",
            "",
            "Smaato",
            "Bigo",
            "Ogury",
            "Madex",
            "LoopMe",
            "Mintegral",
            "Pangle",
        )
    }
}
