// Stand-in for Firebase Storage's StorageReference (not served here): see README. A type only: the
// app declares a field of it and calls nothing.
package com.google.firebase.storage;

public class StorageReference {
}
