// Stand-in for Firebase's database, which can't be had here: the in-memory tree never fails.
package com.google.firebase.database;

public class DatabaseError {
}
