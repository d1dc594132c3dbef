// Stand-in for Firebase's Component, n8.c_2 (obfuscated, not served here): declares how a container
// makes one kind of object. c(type) and m(type) start a builder (m: the object joins the set of its
// type); l(value, type) declares a ready-made value in that set. A builder takes dependencies b(...),
// a factory e(...) and builds with c(). The runtime that hosts a component makes its object with
// getFactory().create(container).
package n8;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class c_2<T> {

    /** Makes the object from the container. */
    public interface Factory<T> {
        T create(d_2 container);
    }

    private final Class<T> type;
    private final boolean intoSet;
    private final List<q_2> dependencies;
    private final Factory<T> factory;

    private c_2(Class<T> type, boolean intoSet, List<q_2> dependencies, Factory<T> factory) {
        this.type = type;
        this.intoSet = intoSet;
        this.dependencies = Collections.unmodifiableList(dependencies);
        this.factory = factory;
    }

    public Factory<T> getFactory() {
        return factory;
    }

    public static <T> Builder<T> c(Class<T> type) {
        return new Builder<>(type, false);
    }

    public static <T> Builder<T> m(Class<T> type) {
        return new Builder<>(type, true);
    }

    public static <T> c_2<T> l(T value, Class<T> type) {
        return m(type).e(container -> value).c();
    }

    public static final class Builder<T> {
        private final Class<T> type;
        private final boolean intoSet;
        private final List<q_2> dependencies = new ArrayList<>();
        private Factory<T> factory;

        private Builder(Class<T> type, boolean intoSet) {
            this.type = type;
            this.intoSet = intoSet;
        }

        public Builder<T> b(q_2 dependency) {
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> e(Factory<T> factory) {
            this.factory = factory;
            return this;
        }

        public c_2<T> c() {
            if (factory == null) {
                throw new IllegalStateException("Missing required property: factory.");
            }
            return new c_2<>(type, intoSet, dependencies, factory);
        }
    }
}
