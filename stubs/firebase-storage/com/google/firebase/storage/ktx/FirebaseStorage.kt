// Stand-in for firebase-storage-ktx (not served by the package registry): the Firebase.storage extension. Only the members the app calls.
package com.google.firebase.storage.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage

/** Storage of the default FirebaseApp. */
val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.getInstance()
