/*
 * Checks that BreadcrumbAnalyticsLogger drops events logged before a breadcrumb handler is
 * registered. Events logged after registration are forwarded as a single string: the $A$ prefix
 * followed by JSON that holds the event name and its parameters.
 */
package crashlytics.bridge;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BreadcrumbAnalyticsLoggerTest {

    @Test
    public void forwardsEventsAsBreadcrumbsOnceAReceiverIsRegistered() {
        BreadcrumbAnalyticsLogger logger = new BreadcrumbAnalyticsLogger();
        List<String> breadcrumbs = new ArrayList<>();
        Bundle params = new Bundle();
        params.putString("mode", "classic");

        logger.logEvent("game_start", params);
        logger.registerBreadcrumbHandler(breadcrumbs::add);
        logger.logEvent("game_start", params);

        // Only the second logEvent arrives. The first one, logged before the handler existed, is
        // not buffered.
        assertEquals(1, breadcrumbs.size());
        assertEquals("$A$:{\"name\":\"game_start\",\"parameters\":{\"mode\":\"classic\"}}", breadcrumbs.get(0));
    }
}
