package app.storage

import android.content.Context
import java.io.File

/** Returns the datastore file in the given context. */
internal fun Context.dataStoreFile(fileName: String): File {
    // Resolved under the application context's files directory, so every Context gives the same
    // path; the directory is not created here.
    return File(applicationContext.filesDir, "datastore/$fileName")
}
