package app.useragent;

import java.util.Iterator;
import java.util.Set;

import n8.q_2;

import app.useragent.d_2;
import app.useragent.f_2;
import app.useragent.i_2;

public class UserAgentProvider implements i_2 {

    private final String baseAgent;
    private final d_2 extras;

    UserAgentProvider(Set<f_2> mainAgents, d_2 extras) {
        // Main agents are formatted once here; extras are re-read on every getUserAgent call.
        this.baseAgent = formatUserAgents(mainAgents);
        this.extras = extras;
    }

    public static n8.c_2<i_2> component() {
        return n8.c_2.c(i_2.class)
                .b(q_2.m(f_2.class))
                .e(UserAgentProvider::createProvider)
                .c();
    }

    private static i_2 createProvider(n8.d_2 container) {
        return new UserAgentProvider(container.d(f_2.class), d_2.a());
    }

    /**
     * Joins "name/version" pairs with single spaces in the set's iteration order, e.g. {a/1, b/2}
     * gives "a/1 b/2". An empty set gives "".
     */
    private static String formatUserAgents(Set<f_2> components) {
        StringBuilder builder = new StringBuilder();

        for (Iterator<f_2> iter = components.iterator(); iter.hasNext(); ) {
            f_2 c = iter.next();

            builder.append(c.b());
            builder.append('/');
            builder.append(c.c());

            if (iter.hasNext()) {
                builder.append(' ');
            }
        }

        return builder.toString();
    }

    @Override
    public String getUserAgent() {
        // With no extras, the base string is returned as is, with no trailing space.
        if (extras.b().isEmpty()) {
            return baseAgent;
        }

        return baseAgent + ' ' + formatUserAgents(extras.b());
    }
}
