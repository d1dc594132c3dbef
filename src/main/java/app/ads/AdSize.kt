package app.ads

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import com.cleveradssolutions.internal.e_2
import kotlin.math.roundToInt

/**
 * Class contains size information for ad banner.
 *
 * For banner `MEDIUM_RECTANGLE` size use AdSize.mediumRectangle.
 * For banner `BANNER` size use AdSize.banner.
 * For banner `LEADERBOARD` size use AdSize.leaderboard.
 * For an adaptive banner of a given width use function [AdSize.createSizeForWidth]
 * For an adaptive banner of the entire screen width use function [AdSize.createAdaptiveSize]
 */
class AdSize private constructor(
    /** Gets the width of the ad size in dp. */
    val width: Int,

    val height: Int,

    private val type: Int
) {

    companion object {
        /**
         * Size (in dp) associated with a 300x250 IAB standard ad unit.
         */
        @JvmField
        val mediumRectangle = AdSize(300, 250, 0)

        /**
         * Size (in dp) associated with a 320x50 IAB standard ad unit.
         */
        @JvmField
        val banner = AdSize(320, 50, 0)

        /**
         * Size (in dp) associated with a 728x90 standard ad unit.
         */
        @JvmField
        val leaderboard = AdSize(728, 90, 0)

        /**
         * Leaderboard needs a screen taller than 720 dp and at least 728 dp wide; e.g. 1536x2048
         * px at density 2 is 768x1024 dp, giving leaderboard.
         */
        fun pickForScreen(context: Context): AdSize {
            val metrics = context.resources.displayMetrics
            return if ((metrics.heightPixels / metrics.density).roundToInt() > 720f
                && (metrics.widthPixels / metrics.density).roundToInt() >= 728f)
                leaderboard
            else banner
        }

        fun createAdaptiveSize(context: Context): AdSize {
            // A negative width makes createAdSize use the full screen width.
            return createSizeForWidth(context, -1)
        }

        /**
         * Calculates the adaptive inline size for given width.
         *
         * @param context A Context object.
         * @param width A requested inline width in dp, or a negative value for the screen width.
         * @return The adaptive inline size for the requested width.
         */
        fun createSizeForWidth(context: Context, width: Int): AdSize {
            return createAdSize(context, width, 0)
        }

        fun createAdSize(context: Context, width: Int, orientation: Int): AdSize {
            // Falls back to the given context when it has no application context.
            val context = context.applicationContext ?: context

            val adWidth: Int
            if (width < 0) {
                val displayMetrics: DisplayMetrics
                if (context is Activity) {
                    displayMetrics = DisplayMetrics()
                    context.windowManager.defaultDisplay.getMetrics(displayMetrics)
                } else {
                    displayMetrics = context.resources.displayMetrics
                }
                // Pixels to dp, rounded; e.g. 1080 px at density 2.625 is 411 dp.
                adWidth = (displayMetrics.widthPixels / displayMetrics.density).roundToInt()
            } else {
                // Explicit widths below the 320 dp banner width are raised to 320.
                adWidth = width.coerceAtLeast(banner.width)
            }

            var adHeight: Int
            try {
                // Any Throwable from the helper switches to the local estimate below.
                adHeight = e_2.a(context, adWidth, orientation)
            } catch (t: Throwable) {
                val resources = context.resources
                val displayMetrics = resources.displayMetrics

                // At most 15% of the chosen screen side in dp, and never above 90.
                val maxHeight =
                    if (orientation == 0) {
                        // Compares the ad width in pixels with the screen width to choose which
                        // screen side bounds the height.
                        val adWidthPixels = adWidth * displayMetrics.density
                        val screenSize =
                            if (adWidthPixels < displayMetrics.widthPixels) {
                                displayMetrics.heightPixels
                            } else {
                                val sizeSmallSide = displayMetrics.widthPixels
                                        .coerceAtMost(displayMetrics.heightPixels)
                                val sizeLargeSide = displayMetrics.widthPixels
                                        .coerceAtLeast(displayMetrics.heightPixels)
                                val remainderThreshold = (sizeLargeSide - sizeSmallSide) / 2
                                // The long side is used while the ad's excess over the short side
                                // stays under half the difference between the sides.
                                if (adWidthPixels - sizeSmallSide < remainderThreshold) {
                                    sizeLargeSide
                                } else {
                                    sizeSmallSide
                                }
                            }
                        // E.g. a side of 1600 px at density 2 is 800 dp; 15% is 120, so the cap of
                        // 90 applies.
                        minOf(90, (screenSize / displayMetrics.density * 0.15f).roundToInt())
                    } else {
                        val cfg = resources.configuration
                        val screenSize =
                            if (orientation != 0 && cfg.orientation != orientation)
                                displayMetrics.widthPixels
                            else displayMetrics.heightPixels
                        minOf(90, (screenSize / displayMetrics.density * 0.15f).roundToInt())
                    }

                // Height follows the nearest standard aspect: 728x90 above 655 dp, 468x60 from 527
                // to 632, 320x50 up to 432, with fixed 81 and 68 between; e.g. 411 dp gives 64.
                if (adWidth > 655) {
                    val adHeightEst = (adWidth / 728.0f) * 90.0f
                    adHeight = adHeightEst.roundToInt()
                } else if (adWidth > 632) {
                    adHeight = 81
                } else if (adWidth > 526) {
                    val adHeightEst = (adWidth / 468.0f) * 60.0f
                    adHeight = adHeightEst.roundToInt()
                } else if (adWidth > 432) {
                    adHeight = 68
                } else {
                    val adHeightEst = (adWidth / 320.0f) * 50.0f
                    adHeight = adHeightEst.roundToInt()
                }

                // Limit the adHeight to the maximum, but not below the banner height.
                adHeight = adHeight.coerceAtMost(maxHeight).coerceAtLeast(banner.height)
            }
            // Type 2 marks the size adaptive whether the helper or the fallback estimate produced
            // the height.
            return AdSize(adWidth, adHeight, 2)
        }
    }


    /**
     * Returns `true` if this size was requested by loading an adaptive banner
     * on the publisher  front-end.
     *
     * @return `true` if this size was requested by loading an adaptive banner
     */
    fun isAdaptive(): Boolean = type == 2

    fun isSmartBanner(): Boolean = type == 3

    /**
     * Sizes are tried by descending area, so the first match is the largest that fits; e.g.
     * 400x100 returns banner, and below 320x50 gives null.
     */
    fun findLargestFit(): AdSize? {
        val sizes = arrayOf(mediumRectangle, leaderboard, banner)
        for (size in sizes) {
            if (width >= size.width && height >= size.height) {
                return size
            }
        }
        return null
    }

    /**
     * Gets the height of the ad size in pixels for the screen density of the given context.
     */
    fun getHeightPixels(context: Context): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds to nearest for positive values; e.g. 50 dp at
        // density 2.625 is 131.25, giving 131.
        return (height * scale + 0.5f).toInt()
    }

    /**
     * Gets the width of the ad size in pixels for the screen density of the given context.
     */
    fun getWidthPixels(context: Context): Int {
        val scale = context.resources.displayMetrics.density
        return (width * scale + 0.5f).toInt()
    }

    /**
     * Type is ignored, so an adaptive 320x50 equals banner; hashCode likewise uses only width and
     * height.
     */
    override fun equals(other: Any?): Boolean {
        if (other is AdSize) {
            return other.width == this.width &&
                    other.height == this.height
        }
        return false
    }

    override fun hashCode(): Int {
        return width * 31 + height
    }

    override fun toString(): String {
        return "($width, $height)"
    }
}
