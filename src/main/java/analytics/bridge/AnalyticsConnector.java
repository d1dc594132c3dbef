package analytics.bridge;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

/**
 * Lets the app's own components log analytics events, keep conditional user properties and listen
 * to the analytics SDK under an origin.
 */
public interface AnalyticsConnector {

    void logEvent(@NonNull String origin, @NonNull String name, @NonNull Bundle bundle);

    void setConditionalUserProperty(@NonNull ConditionalUserProperty conditionalUserProperty);

    void clearConditionalUserProperty(@NonNull String origin, @NonNull String name, @NonNull Bundle nameBundle);

    @NonNull
    List<ConditionalUserProperty> getConditionalUserProperties(@NonNull String origin, @NonNull String name);

    RegistrationHandle registerListener(@NonNull String origin, @NonNull AnalyticsListener listener);

    @NonNull
    Map<String, Object> getUserProperties(boolean includePrivate);

    int getMaxUserProperties(@NonNull String appInstanceId);

    /**
     * A user property set under an origin.
     */
    class ConditionalUserProperty {
        public String origin;
        public String name;
        public Object value;
    }

    /**
     * Returned for a registered listener.
     */
    interface RegistrationHandle {
    }

    /**
     * Receives the analytics SDK's messages for its origin.
     */
    interface AnalyticsListener {
    }
}
