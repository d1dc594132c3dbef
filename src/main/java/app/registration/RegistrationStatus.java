package app.registration;

/**
 * Where the registration of this app instance stands.
 */
public final class RegistrationStatus {

    public enum State {
        /** Nothing generated yet. */
        NOT_GENERATED,
        /** An older record is to be migrated first. */
        ATTEMPT_MIGRATION,
        REGISTER_ERROR,
        REGISTERED,
        UNREGISTERED
    }

    private RegistrationStatus() {}
}
