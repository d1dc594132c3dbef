package app.useragent;

/**
 * Publishes the user agent: the registered libraries as "name/version" parts.
 */
public interface UserAgentPublisher {
    String getUserAgent();
}
