// A stand-in for Firebase Realtime Database's DataSnapshot, which is not served: the value at a
// key, or null when the key holds nothing.
package com.google.firebase.database;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        // Only casts, unlike Firebase, which also converts values, such as maps into objects of
        // valueType.
        return valueType.cast(value);
    }
}
