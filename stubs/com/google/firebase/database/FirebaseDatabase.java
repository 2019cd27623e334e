// Small working replacement for Firebase Realtime Database's FirebaseDatabase (a server, not served
// by the registries): it keeps every value written, in this process, under its path.
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    // path ("Feedback/app/date") -> the value last set there
    public final Map<String, Object> values = new LinkedHashMap<>();

    private FirebaseDatabase() {
    }

    /**
     * No FirebaseApp check here, unlike Firebase, which throws.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}
