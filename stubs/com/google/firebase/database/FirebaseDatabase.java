// Stand-in for Firebase's database, which can't be had here: one in-memory tree whose nodes are maps or plain values.
package com.google.firebase.database;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final Map<String, Object> root = new TreeMap<>();
    final List<SimpleEntry<String, ValueEventListener>> listeners = new ArrayList<>();
    long pushed;

    public static FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}
