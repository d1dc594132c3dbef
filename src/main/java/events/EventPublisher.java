package events;

import java.util.concurrent.Executor;

/**
 * Hands published events to the handlers subscribed to their type, each on its own executor.
 */
public interface EventPublisher {

    void subscribe(Class<?> type, Executor executor, Handler handler);

    interface Handler {
        void handle(Event event);
    }

    interface Event {
        Object getPayload();
    }
}
