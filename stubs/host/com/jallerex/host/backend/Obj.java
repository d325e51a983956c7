package com.jallerex.host.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds the JSON objects of the replies: Obj.of("id", 1, "title", "x"). Null values are left out. */
final class Obj {
    private Obj() {
    }

    static Map<String, Object> of(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                m.put((String) kv[i], kv[i + 1]);
            }
        }
        return m;
    }
}
