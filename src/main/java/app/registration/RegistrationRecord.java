/*
 * Immutable value record of one registration: token, expiry and creation times, app id, sender id,
 * error message and state. Each with* method copies every current value through toBuilder, changes
 * a few fields and builds a new instance, leaving the receiver untouched. The is* and
 * needsGeneration checks read only state(). builder() seeds the defaults that all fresh records
 * start from: state ATTEMPT_MIGRATION and both times 0.
 */
package app.registration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class RegistrationRecord {

    @NonNull
    public abstract Builder toBuilder();

    @NonNull
    public static RegistrationRecord empty = builder().build();


    @Nullable
    public abstract String token();

    public abstract long expiryMillis();

    @Nullable
    public abstract String appId();

    @Nullable
    public abstract String errorMessage();

    @Nullable
    public abstract String senderId();

    @NonNull
    public abstract RegistrationStatus.State state();

    public abstract long createdMillis();

    /**
     * True in two states, so a record straight from builder() counts as needing generation even
     * though it is also migration-pending.
     */
    public boolean needsGeneration() {
        return state() == RegistrationStatus.State.NOT_GENERATED
                || state() == RegistrationStatus.State.ATTEMPT_MIGRATION;
    }


    public boolean isRegisterError() {
        return state() == RegistrationStatus.State.REGISTER_ERROR;
    }


    public boolean isRegistered() {
        return state() == RegistrationStatus.State.REGISTERED;
    }


    public boolean isUnregistered() {
        return state() == RegistrationStatus.State.UNREGISTERED;
    }


    public boolean isMigrationPending() {
        return state() == RegistrationStatus.State.ATTEMPT_MIGRATION;
    }


    @NonNull
    public RegistrationRecord withToken(@NonNull String token, long expire, long created) {
        // State, app id, sender id and error message carry over unchanged; only the token and the
        // two times are replaced.
        return toBuilder().setToken(token).setExpiryMillis(expire).setCreatedMillis(created).build();
    }


    @NonNull
    public RegistrationRecord withoutToken() {
        // Only the token is cleared; expiry, creation time and state stay as they were, so a
        // REGISTERED record remains REGISTERED without a token.
        return toBuilder().setToken(null).build();
    }


    @NonNull
    public RegistrationRecord withNotGenerated() {
        // Changes state alone; any token and error message already present are kept.
        return toBuilder().setState(RegistrationStatus.State.NOT_GENERATED).build();
    }


    @NonNull
    public RegistrationRecord withRegisterError(@NonNull String message) {
        // The token and times are kept, so an errored record can still carry the token it had
        // before.
        return toBuilder()
                .setErrorMessage(message)
                .setState(RegistrationStatus.State.REGISTER_ERROR)
                .build();
    }


    @NonNull
    public RegistrationRecord withRegistered(@NonNull String appId, @NonNull String senderId, long created,
                                             @Nullable String token, long expire) {
        // The error message is not touched, so a text set by an earlier withRegisterError stays on
        // the registered record; token may be null here.
        return toBuilder()
                .setAppId(appId)
                .setState(RegistrationStatus.State.REGISTERED)
                .setToken(token)
                .setSenderId(senderId)
                .setExpiryMillis(expire)
                .setCreatedMillis(created)
                .build();
    }


    @NonNull
    public RegistrationRecord withUnregistered(@NonNull String appId) {
        // Only app id and state change; token, sender id and times carry over from the receiver.
        return toBuilder()
                .setAppId(appId)
                .setState(RegistrationStatus.State.UNREGISTERED)
                .build();
    }


    @AutoValue.Builder
    public abstract static class Builder {

        @NonNull
        public abstract Builder setToken(@Nullable String token);

        @NonNull
        public abstract Builder setExpiryMillis(long millis);


        @NonNull
        public abstract Builder setAppId(@NonNull String appId);


        @NonNull
        public abstract Builder setErrorMessage(@Nullable String message);


        @NonNull
        public abstract Builder setSenderId(@Nullable String senderId);


        @NonNull
        public abstract Builder setState(@NonNull RegistrationStatus.State state);


        @NonNull
        public abstract Builder setCreatedMillis(long createdMillis);


        @NonNull
        public abstract RegistrationRecord build();
    }


    @NonNull
    public static Builder builder() {
        return new AutoValue_RegistrationRecord.Builder().setCreatedMillis(0).setState(RegistrationStatus.State.ATTEMPT_MIGRATION).setExpiryMillis(0);
    }


}
