/*
 * Holds one process-wide Application reference that AppInfoUtils reads. It is null until
 * setCurrentApplication is called, and passing null clears it again.
 */
package ctrip.android.sephone.apiutils.jazz

import android.app.Application

class ApplicationHolder {

    companion object {
        private var currentApplication: Application? = null

        private val applicationNullTag = "applicationNullTag"

        fun getApplicationNullTag(): String {
            return applicationNullTag
        }

        fun getCurrentApplication(): Application? {
            return currentApplication
        }

        fun setCurrentApplication(application: Application?) {
            currentApplication = application
        }
    }
}
