/*
 * Builds a content Uri for a file in the app's external files directory through FileProvider,
 * returning null when no such file exists.
 */
package com.mivitra.traktiveadmin

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

class FileShareUtils {
    companion object{
        fun accessFile(context: Context, fileName: String?): Uri?{
            var fileUri:Uri? = null
            val file = File(context.getExternalFilesDir(null), fileName)
            if (file.exists()) {
                // The authority must match the one the FileProvider is declared with.
                fileUri = FileProvider.getUriForFile(
                    context,
                    "com.mivitra.traktiveadmin.fileprovider", file
                )
            }
            return fileUri
        }
    }
}
