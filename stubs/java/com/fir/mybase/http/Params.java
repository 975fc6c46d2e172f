// Stand-in for com.fir.mybase.http.Params (the maker's own base library, not served by any registry):
// the form fields of one request, in the order they were put.
package com.fir.mybase.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class Params {
    private final Map<String, String> fields = new LinkedHashMap<>();

    public void put(String key, String value) {
        fields.put(key, value);
    }

    /** The same form field; the flag only tells the caller's sign that the value was URL-encoded there. */
    public void put(String key, String value, String flag) {
        put(key, value);
    }

    public Map<String, String> getFields() {
        return fields;
    }
}
