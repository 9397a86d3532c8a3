/*
 * Part of the QuickSDK stand-in: keeps what an entity's setters got, in order, so that its
 * toString lists them in the log lines.
 */
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

abstract class Fields {
    private final Map<String, Object> values = new LinkedHashMap<>();

    void put(String name, Object value) {
        values.put(name, value);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + values;
    }
}
