// Stand-in for Firebase's ComponentContainer, n8.d_2 (obfuscated, not served here): what a component
// factory reads its dependencies from. a(type): the one object; d(type): all objects of the set.
package n8;

import java.util.Set;

public interface d_2 {

    <T> T a(Class<T> type);

    <T> Set<T> d(Class<T> type);
}
