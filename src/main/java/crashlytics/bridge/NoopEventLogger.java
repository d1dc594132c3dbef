/*
 * Implements AnalyticsEventLogger by dropping every event: logEvent ignores its name and params
 * and only writes a debug line, so nothing is queued or forwarded.
 */
package crashlytics.bridge;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

/** An event logger that simply discards logged events. */
public class NoopEventLogger implements AnalyticsEventLogger {
  @Override
  public void logEvent(@NonNull String name, @Nullable Bundle params) {
    Logger.getLogger().d("Skipping logging Crashlytics event to Firebase, no Firebase Analytics");
  }
}
