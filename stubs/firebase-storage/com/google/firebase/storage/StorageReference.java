// Stand-in for firebase-storage (not served by the package registry): a path in the local file store. Only the members the app calls.
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** A '/'-separated object path; the root reference has the empty path. */
public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** The reference at this path plus {@code pathString}; empty and "." segments are dropped, ".." goes up (never above the root). */
    public StorageReference child(String pathString) {
        List<String> parts = new ArrayList<>();
        for (String s : (path + "/" + pathString).split("/")) {
            if (s.isEmpty() || s.equals(".")) continue;
            if (s.equals("..")) {
                if (!parts.isEmpty()) parts.remove(parts.size() - 1);
                continue;
            }
            parts.add(s);
        }
        return new StorageReference(storage, String.join("/", parts));
    }

    /**
     * Copies the bytes behind {@code uri} (read through the ContentResolver) to this path, replacing
     * what was there. The copy runs before this returns; listeners still run on the main thread.
     */
    public UploadTask putFile(Uri uri) {
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        File tmp = null;
        try {
            if (path.isEmpty()) throw new IllegalArgumentException("Cannot upload to the root reference");
            File target = file();
            File dir = target.getParentFile();
            File tmpDir = new File(storage.getRootDir().getParentFile(), "firebase-storage.tmp");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
            if (!tmpDir.isDirectory() && !tmpDir.mkdirs()) throw new IOException("Cannot create " + tmpDir);
            tmp = File.createTempFile("upload", null, tmpDir);
            try (InputStream in = storage.getContext().getContentResolver().openInputStream(uri)) {
                if (in == null) throw new FileNotFoundException("Cannot open " + uri);
                try (OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                }
            }
            if (!tmp.renameTo(target)) throw new IOException("Cannot store " + target);
            tmp = null;
            source.setResult(new UploadTask.TaskSnapshot());
        } catch (Exception e) {
            source.setException(e);
        } finally {
            if (tmp != null) tmp.delete();
        }
        return new UploadTask(source.getTask());
    }

    /** A file:// Uri of the stored object; fails if nothing is stored at this path. */
    public Task<Uri> getDownloadUrl() {
        File f = file();
        if (path.isEmpty() || !f.isFile()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
        }
        return Tasks.forResult(Uri.fromFile(f));
    }

    private File file() {
        return new File(storage.getRootDir(), path);
    }
}
