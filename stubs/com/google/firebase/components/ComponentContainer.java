// Stand-in for Firebase's ComponentContainer (not served here): what a component factory reads its
// dependencies from. get(type): the one object; setOf(type): all objects of the set.
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {

    <T> T get(Class<T> type);

    <T> Set<T> setOf(Class<T> type);
}
