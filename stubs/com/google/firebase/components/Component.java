// Stand-in for Firebase's Component (not served here): declares how a container makes one kind of
// object. builder(type) and intoSetBuilder(type) start a builder (intoSetBuilder: the object joins the
// set of its type); intoSet(value, type) declares a ready-made value in that set. A builder takes
// dependencies add(...), a factory factory(...) and builds with build(). The runtime that hosts a
// component makes its object with getFactory().create(container).
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Component<T> {

    /** Makes the object from the container. */
    public interface Factory<T> {
        T create(ComponentContainer container);
    }

    private final Class<T> type;
    private final boolean intoSet;
    private final List<Dependency> dependencies;
    private final Factory<T> factory;

    private Component(Class<T> type, boolean intoSet, List<Dependency> dependencies, Factory<T> factory) {
        this.type = type;
        this.intoSet = intoSet;
        this.dependencies = Collections.unmodifiableList(dependencies);
        this.factory = factory;
    }

    public Factory<T> getFactory() {
        return factory;
    }

    public static <T> Builder<T> builder(Class<T> type) {
        return new Builder<>(type, false);
    }

    public static <T> Builder<T> intoSetBuilder(Class<T> type) {
        return new Builder<>(type, true);
    }

    public static <T> Component<T> intoSet(T value, Class<T> type) {
        return intoSetBuilder(type).factory(container -> value).build();
    }

    public static final class Builder<T> {
        private final Class<T> type;
        private final boolean intoSet;
        private final List<Dependency> dependencies = new ArrayList<>();
        private Factory<T> factory;

        private Builder(Class<T> type, boolean intoSet) {
            this.type = type;
            this.intoSet = intoSet;
        }

        public Builder<T> add(Dependency dependency) {
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> factory(Factory<T> factory) {
            this.factory = factory;
            return this;
        }

        public Component<T> build() {
            if (factory == null) {
                throw new IllegalStateException("Missing required property: factory.");
            }
            return new Component<>(type, intoSet, dependencies, factory);
        }
    }
}
