// Stand-in for Firebase's Dependency (not served here): what a component needs from its container.
// required(type): one required object; setOf(type): the set of objects of that type.
package com.google.firebase.components;

public final class Dependency {

    private final Class<?> type;
    private final boolean set;

    private Dependency(Class<?> type, boolean set) {
        this.type = type;
        this.set = set;
    }

    public static Dependency required(Class<?> type) {
        return new Dependency(type, false);
    }

    public static Dependency setOf(Class<?> type) {
        return new Dependency(type, true);
    }
}
