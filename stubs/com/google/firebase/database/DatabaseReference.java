// Stand-in for Firebase's database, which can't be had here: a path in FirebaseDatabase's in-memory tree.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    public DatabaseReference push() {
        // Keys are a zero-padded counter, not Firebase's time-based ids, but still sort in push
        // order.
        return child(String.format("-%019d", ++database.pushed));
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        String[] keys = path.split("/");
        Map<String, Object> node = database.root;
        for (int i = 1; i < keys.length - 1; i++) {
            node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new TreeMap<String, Object>());
        }
        node.put(keys[keys.length - 1], toNode(value));
        // Listeners above or below this path are told synchronously before setValue returns;
        // Firebase delivers events later on the main thread.
        for (SimpleEntry<String, ValueEventListener> listener : new ArrayList<>(database.listeners)) {
            String listened = listener.getKey() + "/";
            if ((path + "/").startsWith(listened) || listened.startsWith(path + "/")) {
                new DatabaseReference(database, listener.getKey()).tell(listener.getValue());
            }
        }
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listeners.add(new SimpleEntry<>(path, listener));
        tell(listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        tell(listener);
    }

    private void tell(ValueEventListener listener) {
        Object node = database.root;
        for (String key : path.split("/")) {
            node = key.isEmpty() ? node : node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        listener.onDataChange(new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), node));
    }

    private static Object toNode(Object value) {
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        Map<String, Object> node = new TreeMap<>();
        try {
            for (Field field : value.getClass().getFields()) {
                Object child = field.get(value);
                if (child != null) {
                    node.put(field.getName(), toNode(child));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        return node;
    }
}
