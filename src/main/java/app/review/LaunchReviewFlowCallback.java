package app.review;

import android.os.IInterface;

/**
 * The callback interface ru.vk.store.provider.review.LaunchReviewFlowCallback; LaunchReviewFlowCallbackStub
 * receives its calls.
 */
public interface LaunchReviewFlowCallback extends IInterface {
}
