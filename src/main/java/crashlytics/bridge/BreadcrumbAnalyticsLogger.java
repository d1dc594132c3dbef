package crashlytics.bridge;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

/**
 * Listens to analytics events and records them in the breadcrumb log.
 */
public class BreadcrumbAnalyticsLogger implements AnalyticsEventListener, BreadcrumbSource {

  /**
   * Stays null until registerBreadcrumbHandler(...) registers a receiver; events logged before then are dropped without a
   * message.
   */
  @Nullable private BreadcrumbHandler receiver;

  /**
   * Serializes an event to JSON.
   *
   * @throws JSONException if serialization of {@code parameters} fails
   */
  @NonNull
  private static String serializeEvent(@NonNull String name, @NonNull Bundle parameters)
      throws JSONException {
    // Produces {"name": name, "parameters": {...}} with one entry per bundle key.
    JSONObject rootObject = new JSONObject();
    JSONObject parametersObject = new JSONObject();
    for (String key : parameters.keySet()) {
      parametersObject.put(key, parameters.get(key));
    }
    rootObject.put("name", name);
    rootObject.put("parameters", parametersObject);
    return rootObject.toString();
  }

  @Override
  public void registerBreadcrumbHandler(@Nullable BreadcrumbHandler notifier) {
    this.receiver = notifier;
    Logger.getLogger().d("Registered Firebase Analytics event receiver for breadcrumbs");
  }

  @Override
  public void logEvent(@NonNull String name, @NonNull Bundle parameters) {
    // Read the field once so the null check and the call use the same receiver.
    BreadcrumbHandler receiver = this.receiver;
    if (receiver == null) {
      return;
    }

    // A serialization failure drops only this event and logs a message; it is not rethrown.
    try {
      receiver.handleBreadcrumb("$A$:" + serializeEvent(name, parameters));
    } catch (JSONException ignored) {
      Logger.getLogger().w("Unable to serialize Firebase Analytics event to breadcrumb.");
    }
  }
}
