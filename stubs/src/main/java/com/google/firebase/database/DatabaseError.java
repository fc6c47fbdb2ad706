// A stand-in for Firebase Realtime Database's DatabaseError, which is not served: why a read was
// cancelled.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public RuntimeException toException() {
        // Firebase returns a DatabaseException here.
        return new RuntimeException("Firebase Database error: " + message);
    }
}
