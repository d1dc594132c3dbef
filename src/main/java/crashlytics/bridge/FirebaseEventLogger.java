package crashlytics.bridge;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

import analytics.bridge.AnalyticsConnector;

/**
 * This class is responsible for sending Crashlytics events to Firebase Analytics.
 *
 * Events are sent through the given analytics connector.
 */
public class FirebaseEventLogger implements AnalyticsEventLogger {

  @NonNull private final AnalyticsConnector analytics;

  public FirebaseEventLogger(@NonNull AnalyticsConnector analytics) {
    this.analytics = analytics;
  }

  @Override
  public void logEvent(@NonNull String name, @Nullable Bundle parameters) {
    // Every event goes out with the fixed first argument "clx"; null parameters are passed on as
    // given.
    analytics.logEvent("clx", name, parameters);
  }
}
