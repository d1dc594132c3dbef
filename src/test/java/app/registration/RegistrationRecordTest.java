/*
 * Checks how RegistrationRecord moves between states. A record built with no fields starts out
 * needing generation and with a migration pending. withRegistered returns a registered record that
 * carries the token and expiry, and withRegisterError adds a message while keeping that token.
 * withoutToken clears the token but keeps the registered state and the expiry.
 */
package app.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RegistrationRecordTest {

    @Test
    public void buildsAndReportsItsState() {
        RegistrationRecord empty = RegistrationRecord.builder().build();
        assertTrue(empty.needsGeneration());
        assertTrue(empty.isMigrationPending());

        RegistrationRecord registered = empty.withRegistered("app-1", "sender-1", 1000L, "token-1", 3600L);
        assertTrue(registered.isRegistered());
        assertFalse(registered.needsGeneration());
        assertEquals("token-1", registered.token());
        assertEquals(3600L, registered.expiryMillis());
        // The empty record is checked again after withRegistered: the test expects a new record
        // back and the original's pending migration to be unchanged.
        assertTrue(empty.isMigrationPending());

        RegistrationRecord failed = registered.withRegisterError("offline");
        assertTrue(failed.isRegisterError());
        assertEquals("offline", failed.errorMessage());
        // A failed registration is expected to keep the token that the earlier registered record
        // held.
        assertEquals("token-1", failed.token());
    }

    @Test
    public void withoutTokenKeepsTheRegisteredState() {
        RegistrationRecord record = RegistrationRecord.builder().build()
                .withRegistered("app-1", "sender-1", 1000L, "token-1", 3600L)
                .withoutToken();

        assertTrue(record.isRegistered());
        assertNull(record.token());
        // The expiry of 3600 is expected to survive withoutToken even though the token is now
        // null.
        assertEquals(3600L, record.expiryMillis());
    }
}
