/*
 * Hosts a reviews screen with two tabs, comment and asking, each backed by a fragment kept in the
 * view model's map under its radio button id. initViews fills that map through initFragments,
 * reusing fragments the fragment manager already holds or creating new ones, and adds only the
 * comment fragment to the container. A checked change in the toolbar radio group calls
 * switchFragment, which hides one fragment and shows the other, adding the asking fragment on its
 * first use. The map must hold both entries before switchFragment runs, because every branch
 * dereferences them with !!.
 */
package com.ctrip.minotro.aphone.ui.reviews

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.Hotel.MinoTro.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.common.app.EbkBaseActivityKt
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.utils.StatusBarUtils
import com.ctrip.minotro.common.model.view.EbkViewModelKt

@EbkContentViewRes(R.layout.reviews_activity_main)
@Route(path = "/homepage/comment")
class ReviewsActivity : EbkBaseActivityKt<ReviewsActivity.ReviewsActivityModel>() {

    override fun initViewModel() {
        data = ReviewsActivityModel()
    }

    override fun initViews() {
        super.initViews()
        initFragments();
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTitleBarPadding(findViewById<RelativeLayout>(R.id.titleBarBg_rl))
    }

    override fun registerListener() {
        super.registerListener()

        findViewById<AppCompatImageView>(R.id.reviewsToolbarBack_iv).also {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    goBackPressed()
                }
            })
        }

        findViewById<RadioGroup>(R.id.reviewsToolbarCheckBox_rg).also {
            it.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                    switchFragment(checkedId)
                }
            })
        }
    }

    class ReviewsActivityModel : EbkViewModelKt() {
        /**
         * Keys are the two tab radio button ids; values live in the model rather than the
         * activity.
         */
        var mapFragment: MutableMap<Int, Fragment> = mutableMapOf()
    }


    // Shows the fragment of the checked tab; the asking fragment is added on first use.
    private fun switchFragment(id: Int) {
        when (id) {
            R.id.reviewsToolbarCheckComment_rb -> {
                supportFragmentManager.beginTransaction()
                    .hide(data.mapFragment[R.id.reviewsToolbarCheckAsking_rb]!!)
                    .show(data.mapFragment[R.id.reviewsToolbarCheckComment_rb]!!)
                    .commit()
            }
            R.id.reviewsToolbarCheckAsking_rb -> {
                val fragment = data.mapFragment[R.id.reviewsToolbarCheckAsking_rb]
                // An asking fragment that is already added only needs its visibility toggled, so
                // the method returns early instead of adding it twice.
                if (fragment != null) {
                    if (fragment.isAdded) {
                        supportFragmentManager.beginTransaction()
                            .hide(data.mapFragment[R.id.reviewsToolbarCheckComment_rb]!!)
                            .show(data.mapFragment[R.id.reviewsToolbarCheckAsking_rb]!!)
                            .commit()
                        return;
                    }
                }
                // Reached on the first switch to asking: the comment fragment is hidden and the
                // asking fragment is added to the same container, where it appears without a
                // separate show call.
                supportFragmentManager.beginTransaction()
                    .hide(data.mapFragment[R.id.reviewsToolbarCheckComment_rb]!!)
                    .add(R.id.reviewsFragmentBox_fl, data.mapFragment[R.id.reviewsToolbarCheckAsking_rb]!!)
                    .commit()
            }
        }
    }

    private fun initFragments() {
        // firstOrNull reuses a fragment the manager already holds, such as one restored after the
        // activity is recreated, so a duplicate instance is not made; otherwise a fresh one is
        // created.
        data.mapFragment[R.id.reviewsToolbarCheckComment_rb] = supportFragmentManager.fragments.firstOrNull { it is CommentFragment } ?: CommentFragment.newInstance()
        data.mapFragment[R.id.reviewsToolbarCheckAsking_rb] = supportFragmentManager.fragments.firstOrNull { it is AskFragment } ?: AskFragment.newInstance()
        // Only the comment fragment is added at start, and a reused one that is already added is
        // skipped.
        if (!data.mapFragment[R.id.reviewsToolbarCheckComment_rb]!!.isAdded) {
            supportFragmentManager.beginTransaction().add(R.id.reviewsFragmentBox_fl, data.mapFragment[R.id.reviewsToolbarCheckComment_rb]!!).commit()
        }
    }

}
