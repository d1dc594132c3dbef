/*
 * Checks the adaptive banner sizes AdSize computes for a requested width, under Robolectric's
 * default device, and the fixed size it picks on an 800dp by 1100dp screen.
 */
package app.ads

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AdSizeTest {

    @Test
    fun computesAnAdaptiveBannerSize() {
        val context = RuntimeEnvironment.getApplication()

        // A request for 100 comes back as 320 by 50, still flagged adaptive.
        val narrow = AdSize.createSizeForWidth(context, 100)
        assertEquals(320, narrow.width)
        assertEquals(50, narrow.height)
        assertTrue(narrow.isAdaptive())

        // At 480 the width is kept and the height becomes 75.
        val wide = AdSize.createSizeForWidth(context, 480)
        assertEquals(480, wide.width)
        assertEquals(75, wide.height)
    }

    @Test
    @Config(qualifiers = "w800dp-h1100dp")
    fun picksTheLeaderboardOnALargeScreen() {
        assertEquals(AdSize.leaderboard, AdSize.pickForScreen(RuntimeEnvironment.getApplication()))
    }
}
