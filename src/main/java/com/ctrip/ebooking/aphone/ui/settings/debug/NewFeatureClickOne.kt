package com.ctrip.ebooking.aphone.ui.settings.debug

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.android.common.dialog.type.EbkDialogModelKt
import com.ctrip.minotro.aphone.update.UpdateV2Dialog

/** Shows the upgrade dialog; its button closes it. */
object NewFeatureClickOne : View.OnClickListener {
    override fun onClick(view: View) {
        val manager = (view.context as FragmentActivity).supportFragmentManager
        UpdateV2Dialog.showDialog(manager, EbkDialogModelKt(positiveClickListener = View.OnClickListener {
            manager.fragments.filterIsInstance<UpdateV2Dialog>().forEach(DialogFragment::dismissAllowingStateLoss)
        }))
    }
}
