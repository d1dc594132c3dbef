/*
 * Runs the manager from ReviewManagerFactory against ReviewProviderService, bound through
 * Robolectric's shadow package manager, so requestReviewInfo and launchReviewFlow go through a
 * real bindService call. The @Before step registers the service component with an intent filter
 * for its action and maps bindService for that component to the binder from the service's onBind.
 * The service's answer is set statically with answerWithError, so the @After step resets it with
 * answerWithError(0, null) to keep one test's error code out of the next. Each task is turned into
 * a Result with await.
 */
package app.review

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import exceptions.SdkException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.rustore.sdk.review.errors.RuStoreReviewExists
import ru.rustore.sdk.review.model.ReviewInfo
import ru.vk.store.provider.review.ReviewProviderService
import tasks.await

@RunWith(RobolectricTestRunner::class)
class ReviewManagerTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Installs the store app with its review service, as a device with RuStore has it. */
    @Before
    fun installStoreApp() {
        val component = ComponentName("ru.vk.store", ReviewProviderService::class.java.name)
        val packageManager = shadowOf(app.packageManager)
        packageManager.installPackage(PackageInfo().apply { packageName = "ru.vk.store" })
        packageManager.addServiceIfNotPresent(component)
        // The filter lets an intent carrying ReviewProviderService.ACTION resolve to this
        // component; without it no service would match that action.
        packageManager.addIntentFilterForService(component, IntentFilter(ReviewProviderService.ACTION))
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, Robolectric.setupService(ReviewProviderService::class.java).onBind(null))
    }

    @After
    fun resetService() = ReviewProviderService.answerWithError(0, null)

    @Test
    fun requestAndLaunchSucceed() {
        val manager = ReviewManagerFactory.create(app)
        val info = await(manager.requestReviewInfo()).getOrThrow()
        assertEquals(app.packageName, info.packageName)

        assertEquals(Unit, await(manager.launchReviewFlow(info)).getOrThrow())
        // Once both calls have finished, the manager is expected to have released every service
        // connection it bound.
        assertTrue(shadowOf(app).boundServiceConnections.isEmpty())
    }

    @Test
    fun serviceErrorCodesBecomeExceptions() {
        val manager = ReviewManagerFactory.create(app)
        // Code 3002 is expected to map to RuStoreReviewExists, whatever message comes with it.
        ReviewProviderService.answerWithError(3002, "ignored")
        assertTrue(await(manager.launchReviewFlow(ReviewInfo(app.packageName))).exceptionOrNull() is RuStoreReviewExists)

        // A code with no dedicated type, such as 42, is expected to come back as a plain
        // SdkException that carries the service's message.
        ReviewProviderService.answerWithError(42, "store is busy")
        val error = await(manager.launchReviewFlow(ReviewInfo(app.packageName))).exceptionOrNull()
        assertTrue(error is SdkException && error.message == "store is busy")
    }

}
