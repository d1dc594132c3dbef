/*
 * Creates the user-agent component through its own factory, passing a hand-made ComponentContainer
 * whose setOf returns a fixed set of LibraryVersion entries. The test then checks that
 * getUserAgent joins the entries as name/version pairs separated by spaces, in the order the set
 * yields them.
 */
package app.useragent;

import static org.junit.Assert.assertEquals;

import com.google.firebase.components.ComponentContainer;

import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;

public class UserAgentProviderTest {

    @Test
    public void listsTheRegisteredLibraries() {
        // LinkedHashSet keeps insertion order, and the expected string relies on that order:
        // fire-core first, then kotlin.
        Set<LibraryVersion> libraries = new LinkedHashSet<>();
        libraries.add(LibraryVersion.create("fire-core", "20.4.2"));
        libraries.add(LibraryVersion.create("kotlin", KotlinVersionHelper.getKotlinVersion()));

        UserAgentPublisher provider = UserAgentProvider.component().getFactory().create(new ComponentContainer() {
            @Override
            public <T> T get(Class<T> type) {
                // get returns null for every type, so the factory is expected to need only setOf.
                return null;
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> Set<T> setOf(Class<T> type) {
                return (Set<T>) libraries;
            }
        });

        assertEquals("fire-core/20.4.2 kotlin/" + kotlin.KotlinVersion.CURRENT, provider.getUserAgent());
    }
}
