// Stand-in for Firebase's database, which can't be had here: told of its path's data at once and after each change.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
