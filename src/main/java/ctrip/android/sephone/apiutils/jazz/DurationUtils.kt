/*
 * Measures app run time against a launch timestamp held in shared companion state, set by
 * updateApplicationLaunchTime.
 */
package ctrip.android.sephone.apiutils.jazz

class DurationUtils {
    companion object {

        private var sApplicationLaunchTime: Long = -1

        /**
         * 获取App运行时长
         * @return App运行时长；如果尚未记录启动时间，则返回-1
         */
        fun getApplicationDuration(): Long {
            // A stored launch time of 0 or less also yields -1.
            return if (0 < sApplicationLaunchTime) System.currentTimeMillis() - sApplicationLaunchTime else -1
        }

        fun updateApplicationLaunchTime() {
            sApplicationLaunchTime = System.currentTimeMillis()
        }
    }
}
