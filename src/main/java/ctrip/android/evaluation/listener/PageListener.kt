/*
 * Contract through which a page reports that it started, that it finished, and that it closed,
 * along with whether a submission succeeded.
 */
package ctrip.android.evaluation.listener

interface PageListener {
    fun onPageStarted()

    fun onPageFinished()

    fun closePage(
        isUserClose: Boolean,
        isSubmitSuccess: Boolean,
        submitInfo: Map<String, Any>?
    )
}
