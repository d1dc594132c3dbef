/*
 * Holds only the Android Context it is built with; no other members.
 */
package repository

import android.content.Context

class InstallStatusDataSource(val context: Context)
