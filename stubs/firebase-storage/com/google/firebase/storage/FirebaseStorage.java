// Stand-in for firebase-storage (not served by the package registry): stores uploads in local files. Only the members the app calls.
package com.google.firebase.storage;

import android.content.Context;
import com.google.firebase.FirebaseApp;
import java.io.File;

/** Storage bound to the default FirebaseApp; objects live under {@code <filesDir>/firebase-storage/}. */
public class FirebaseStorage {
    private final Context context;

    private FirebaseStorage(Context context) {
        this.context = context;
    }

    /** Storage for the default FirebaseApp; throws IllegalStateException if Firebase is not initialised. */
    public static FirebaseStorage getInstance() {
        return new FirebaseStorage(FirebaseApp.getInstance().getApplicationContext());
    }

    /** The root reference. */
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    Context getContext() {
        return context;
    }

    File getRootDir() {
        return new File(context.getFilesDir(), "firebase-storage");
    }
}
