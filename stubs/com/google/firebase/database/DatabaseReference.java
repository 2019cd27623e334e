// Small working replacement for Firebase Realtime Database's DatabaseReference: a path in the
// stand-in FirebaseDatabase, where setValue keeps the value.
package com.google.firebase.database;

public final class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /**
     * Returns void here; Firebase returns a Task.
     */
    public void setValue(Object value) {
        database.values.put(path, value);
    }
}
