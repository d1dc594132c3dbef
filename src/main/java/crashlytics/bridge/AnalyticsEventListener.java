package crashlytics.bridge;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Receives each analytics event by name with its parameters; neither argument may be null.
 */
public interface AnalyticsEventListener {
  /**
   * Handles an analytics event.
   *
   * @param name the event name
   * @param params the event params
   */
  void logEvent(@NonNull String name, @NonNull Bundle params);
}
