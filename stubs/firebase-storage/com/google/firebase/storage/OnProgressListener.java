// Stand-in for firebase-storage (not served by the package registry): progress callback of an upload. Only the members the app calls.
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
