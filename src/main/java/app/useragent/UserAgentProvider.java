/*
 * Publishes a user agent string built from LibraryVersion entries. The component collects every
 * LibraryVersion contributed to the container and formats them once at construction. getUserAgent
 * then appends any versions the global registrar holds at call time.
 */
package app.useragent;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class UserAgentProvider implements UserAgentPublisher {

    private final String baseAgent;
    private final GlobalLibraryVersionRegistrar extras;

    UserAgentProvider(Set<LibraryVersion> mainAgents, GlobalLibraryVersionRegistrar extras) {
        this.baseAgent = formatUserAgents(mainAgents);
        this.extras = extras;
    }

    public static Component<UserAgentPublisher> component() {
        return Component.builder(UserAgentPublisher.class)
                .add(Dependency.setOf(LibraryVersion.class))
                .factory(UserAgentProvider::createProvider)
                .build();
    }

    private static UserAgentPublisher createProvider(ComponentContainer container) {
        return new UserAgentProvider(container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance());
    }

    /**
     * Joins entries as name/version separated by single spaces, in the set's iteration order; e.g.
     * {a 1, b 2} gives "a/1 b/2", and an empty set gives an empty string.
     */
    private static String formatUserAgents(Set<LibraryVersion> components) {
        StringBuilder builder = new StringBuilder();

        for (Iterator<LibraryVersion> iter = components.iterator(); iter.hasNext(); ) {
            LibraryVersion c = iter.next();

            builder.append(c.getLibraryName());
            builder.append('/');
            builder.append(c.getVersion());

            if (iter.hasNext()) {
                builder.append(' ');
            }
        }

        return builder.toString();
    }

    @Override
    public String getUserAgent() {
        // The registrar is read on every call, so versions registered after construction still
        // appear; an empty registrar returns the cached base unchanged.
        if (extras.getRegisteredVersions().isEmpty()) {
            return baseAgent;
        }

        return baseAgent + ' ' + formatUserAgents(extras.getRegisteredVersions());
    }
}
