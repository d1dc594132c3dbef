package app.review;

import java.util.Map;

/**
 * Wraps a string-keyed parameter map, casting it to hold Object values.
 */
public final class ParamsMap {
    public final Map<String, Object> values;

    public ParamsMap(Map<String, ? extends Object> values) {
        this.values = (Map<String, Object>) values;
    }
}
