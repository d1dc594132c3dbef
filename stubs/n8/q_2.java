// Stand-in for Firebase's Dependency, n8.q_2 (obfuscated, not served here): what a component needs
// from its container. i(type): one required object; m(type): the set of objects of that type.
package n8;

public final class q_2 {

    private final Class<?> type;
    private final boolean set;

    private q_2(Class<?> type, boolean set) {
        this.type = type;
        this.set = set;
    }

    public static q_2 i(Class<?> type) {
        return new q_2(type, false);
    }

    public static q_2 m(Class<?> type) {
        return new q_2(type, true);
    }
}
