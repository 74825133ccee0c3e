/*
 * Mutable, all-optional holder of a dialog's texts, icon, image URL and button and check
 * callbacks.
 */
package com.android.common.dialog.type

import android.view.View

data class EbkDialogModelKt(var positiveClickListener: View.OnClickListener? = null,
                            var negativeClickListener: View.OnClickListener? = null,
                            var onCheckEndListener: OnCheckEndListener? = null,
                            var positiveText: String? = null,
                            var negativeText: String? = null,
                            var title: String? = null,
                            var content: String? = null,
                            var iconRes: Int? = 0,
                            var headImageUrl: String? = null
)
