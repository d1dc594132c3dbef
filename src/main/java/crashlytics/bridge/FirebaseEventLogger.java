package crashlytics.bridge;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * This class is responsible for sending Crashlytics events to Firebase Analytics.
 *
 * Events are sent through the given analytics connector.
 */
public class FirebaseEventLogger implements r8.a_2 {

  @NonNull private final l8.a_2 analytics;

  public FirebaseEventLogger(@NonNull l8.a_2 analytics) {
    this.analytics = analytics;
  }

  @Override
  public void a(@NonNull String name, @Nullable Bundle parameters) {
    // Every event goes out with the fixed first argument "clx"; null parameters are passed on as
    // given.
    analytics.a("clx", name, parameters);
  }
}
