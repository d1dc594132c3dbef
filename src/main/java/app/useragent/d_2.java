package app.useragent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The process-wide set of library versions registered outside the components.
 */
public class d_2 {

    private static final d_2 INSTANCE = new d_2();

    private final Set<f_2> versions = new HashSet<>();

    private d_2() {}

    public static d_2 a() {
        return INSTANCE;
    }

    /** A copy of the versions registered so far. */
    public Set<f_2> b() {
        synchronized (versions) {
            return Collections.unmodifiableSet(new HashSet<>(versions));
        }
    }
}
