package app.review;

/**
 * The callback sent with one launch; it reports to the connection that made the call.
 */
public final class ReviewFlowCallback extends LaunchReviewFlowCallbackStub implements LaunchReviewFlowCallback {
    public final LaunchReviewFlowConnection callbacks;

    public ReviewFlowCallback(LaunchReviewFlowConnection callbacks) {
        this.callbacks = callbacks;
    }
}
