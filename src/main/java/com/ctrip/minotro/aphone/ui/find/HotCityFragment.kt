/*
 * Shows a paged list of hot activities grouped under titles, with a sliding top bar of shortcut
 * links above it. initViews wires up the XRecyclerView and starts the first load. Pull-to-refresh
 * calls loadService(false), which resets pageNumber to 1 and replaces the adapter data; load-more
 * calls loadService(true), which advances pageNumber and appends. Each response is flattened into
 * HotAdapterViewItem rows, one per activity plus a closing row per group. Scrolling and taps both
 * drive animateTopSlide, which shares slideShown and animator so that only one animation runs at a
 * time, and onDestroyView cancels any running animation.
 */
package com.ctrip.minotro.aphone.ui.find

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.GetHotActivityRequestType
import com.Hotel.MinoTro.sender.model.GetHotActivityResponseType
import com.Hotel.MinoTro.sender.model.HotActivityEntity
import com.Hotel.MinoTro.sender.model.HotActivityList
import com.Hotel.MinoTro.sender.model.HotAdapterViewItem
import com.android.app.helper.RecyclerViewHelper
import com.android.common.app.EbkBaseFragmentKtFinal
import com.android.common.app.annotation.EbkContentViewRes
import com.ctrip.minotro.aphone.router.SchemeFilter

import common.android.sender.retrofit2.RetApiException
import common.android.sender.retrofit2.model.IRetResponse
import common.xrecyclerview.XRecyclerView

@EbkContentViewRes(R.layout.hot_city_fragment)
class HotCityFragment : EbkBaseFragmentKtFinal() {

    override fun initViews(view: View) {
        super.initViews(view)

        // Issues the page 1 request; its results go into the adapter, which is attached to the
        // list further down.
        loadService(false);
        requireView().findViewById<XRecyclerView>(R.id.xRecyclerView).setShowEmptyHint(false);
        requireView().findViewById<XRecyclerView>(R.id.xRecyclerView).setPullRefreshEnabled(true);
        requireView().findViewById<XRecyclerView>(R.id.xRecyclerView).setLoadingMoreEnabled(true)

        // Kept in a field so the scroll listener and updateTopText can read the first visible
        // position.
        layoutManager =  LinearLayoutManager(this.getActivity());
        requireView().findViewById<XRecyclerView>(R.id.xRecyclerView).setLayoutManager(layoutManager)
        requireView().findViewById<XRecyclerView>(R.id.xRecyclerView).addItemDecoration(
            StickHeaderDecoration(activity)
        )
        requireView().findViewById<XRecyclerView>(R.id.xRecyclerView).setAdapter(adapter)

        requireView().findViewById<XRecyclerView>(R.id.xRecyclerView).setPullRefreshListener(object : XRecyclerView.LoadingListener{
            override fun onLoading() {
                loadService(false);
            }
        })

        requireView().findViewById<XRecyclerView>(R.id.xRecyclerView).setLoadingMoreListener(object : XRecyclerView.LoadingListener {
            override fun onLoading() {
                loadService(true);
            }
        })

        requireView().findViewById<XRecyclerView>(R.id.xRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A dy of zero or below counts as moving toward the top. Upward scrolls reveal the
                // bar only while the first visible position is 0 or 1, and any downward scroll
                // hides it. Example: dy = -5 at position 3 returns early, while dy = -5 at
                // position 1 calls animateTopSlide(true).
                val scrollToTop = dy <= 0
                val lmanager = layoutManager
                // A missing layout manager is treated as position 0, so an upward scroll still
                // reaches animateTopSlide.
                val currentFirstVisible = lmanager?.findFirstVisibleItemPosition() ?: 0;
                if(scrollToTop && currentFirstVisible > 1){
                   return;
                }
                animateTopSlide(scrollToTop)
            }
        })

        // Tapping the collapsed strip shows the bar again, whatever the scroll position.
        requireView().findViewById<RelativeLayout>(R.id.top_slide_show).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                animateTopSlide(true)
            }
        })

        // Each shortcut row opens a fixed app scheme through SchemeFilter, using the hosting
        // activity.
        requireView().findViewById<LinearLayout>(R.id.top_slide_scfx).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                SchemeFilter.navScheme(requireActivity(), "ctripebk://wireless/statistics/marketView")
            }
        })

        requireView().findViewById<LinearLayout>(R.id.top_slide_bj).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                SchemeFilter.navScheme(requireActivity(), "ctripebk://wireless/roomInfo/bulkPriceChange");
            }
        })

        requireView().findViewById<LinearLayout>(R.id.top_slide_cx).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                SchemeFilter.navScheme(requireActivity(), "ctripebk://wireless/homepage/event")
            }
        })
    }

    /**
     * Lazy, so the adapter is built on first use with the fragment's current activity as its
     * context.
     */
    private val adapter: HotCityAdapter by lazy{
        HotCityAdapter(activity);
    }

    /**
     * Stays null until initViews assigns it; readers fall back to position 0.
     */
    private var layoutManager: LinearLayoutManager? = null;

    /**
     * Shows the title of the first visible row as a floating label, and hides the label while that
     * position is below 2. Example: at first visible position 5, the label shows adapter item 5's
     * title. The cast assumes that item is a HotAdapterViewItem.
     */
    fun updateTopText() {
        var lmanager : LinearLayoutManager? = layoutManager;
        var currentFirstVisible: Int = lmanager?.findFirstVisibleItemPosition() ?: 0;
        if(currentFirstVisible < 2) {
            requireView().findViewById<TextView>(R.id.recycle_view_top_text).visibility = View.GONE;

        } else {
            var viewItem: HotAdapterViewItem = adapter.getItem(currentFirstVisible) as HotAdapterViewItem
            requireView().findViewById<TextView>(R.id.recycle_view_top_text).visibility = View.VISIBLE;
            requireView().findViewById<TextView>(R.id.recycle_view_top_text).text = viewItem.title;
        }
    }
    /**
     * Holds the target of the last accepted animation. It is flipped when an animation starts, not
     * when it finishes.
     */
    private var slideShown: Boolean = true
    /**
     * Non-null only while an animation runs. It is cleared by the end and cancel listeners and
     * acts as a lock for animateTopSlide.
     */
    private var animator: ValueAnimator? = null;

    /**
     * A request made while an animation is running is dropped, not queued. A request that matches
     * slideShown does nothing.
     */
    fun animateTopSlide(show: Boolean) {
        if(animator != null) {
            return;
        }
        if(slideShown == show) {
            return;
        }
        slideShown = show;
        // The full width is read once from the fragment root, or is 0 if the view is gone, so the
        // bar collapses to 0 at the hidden end.
        val width = this.getView()?.width?.toFloat() ?: 0f;
        // Runs 0 to 1 over 500 ms to show the bar, and 1 to 0 to hide it.
        animator = ValueAnimator.ofFloat(if(show) 0f else 1f, if(show) 1f else 0f)
        animator?.setDuration(500)
        animator?.setStartDelay(0)
        animator?.setRepeatCount(0)
        animator?.addUpdateListener(object: ValueAnimator.AnimatorUpdateListener{
            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                // Alpha and width move together. With a root width of 1080 and a value of 0.5,
                // alpha becomes 0.5 and the width becomes 540 px.
                requireView().findViewById<RelativeLayout>(R.id.top_slide).alpha = valueAnimator.animatedValue as Float;
                requireView().findViewById<RelativeLayout>(R.id.top_slide).layoutParams.width =
                    (width * requireView().findViewById<RelativeLayout>(R.id.top_slide).alpha).toInt();
                requireView().findViewById<RelativeLayout>(R.id.top_slide).requestLayout();
            }
        })

        animator?.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                // Releases the lock so the next scroll or tap can start a new animation.
                animator = null;
            }

            override fun onAnimationCancel(animation: Animator?) {

                animator = null;
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        animator?.start();
    }

    /**
     * One-based page index. It is raised before a load-more request and lowered again if that
     * request fails.
     */
    private var pageNumber: Int = 1;

    override fun loadService(isLoadMore: Boolean) {
        super.loadService(isLoadMore)

        if (isLoadMore) {
            pageNumber++;
        } else {
            pageNumber = 1;
        }

        // Only pageNumber varies between requests; the other two arguments stay fixed.
        val requestType = GetHotActivityRequestType(0, 20, pageNumber)

        EbkSender.getFindHotActivity(getApplicationContext(), requestType, object : EbkSenderCallback<GetHotActivityResponseType>() {
            // Handed to RecyclerViewHelper.complete in onComplete. It starts true and is
            // reassigned only after a successful response gets past the view and empty checks.
            private var flag: Boolean = true;

            override fun onSuccess(context: Context?, iRetResponse: GetHotActivityResponseType): Boolean {
                return this.handleResponse(context, iRetResponse as GetHotActivityResponseType);
            }

            fun handleResponse(context: Context?, rspObj: GetHotActivityResponseType) : Boolean{
                // The view can be destroyed while the request is in flight; in that case nothing
                // is touched.
                if (this@HotCityFragment.view == null) {
                    return false;
                }
                // An empty first page swaps the list for the empty layout. An empty load-more page
                // skips this branch and just appends nothing.
                if (!isLoadMore) {
                    val data: List<HotActivityList> = rspObj.hotActivityLists!!
                    if (data.size == 0) {
                        requireView().findViewById<XRecyclerView>(R.id.xRecyclerView).visibility =
                            View.GONE;
                        requireView().findViewById<LinearLayout>(R.id.empty).visibility =
                            View.VISIBLE;
                        return false;
                    }
                }

                requireView().findViewById<XRecyclerView>(R.id.xRecyclerView).visibility = View.VISIBLE;
                requireView().findViewById<LinearLayout>(R.id.empty).visibility = View.GONE;

                // Counts groups, not activities. Example: 12 groups give true and 7 give false.
                flag = rspObj.hotActivityLists!!.size >= 10;
                var itemData: ArrayList<HotAdapterViewItem> = ArrayList<HotAdapterViewItem>();
                // Each group adds one row per activity, then a row with a null entity and true.
                // Example: two groups of three activities yield 8 rows.
                for(hotActivityList: HotActivityList in rspObj.hotActivityLists!!) {
                    for(entity: HotActivityEntity in hotActivityList.hotActivities) {
                        var itemEntity: HotAdapterViewItem = HotAdapterViewItem(hotActivityList.title, entity);
                        itemData.add(itemEntity);
                    }

                    itemData.add(HotAdapterViewItem(hotActivityList.title, null, true));
                }

                // A refresh replaces all rows; a load-more appends them after the existing ones.
                if(!isLoadMore){
                    adapter.setData(itemData);
                } else {
                    adapter.addAll(itemData);
                }
                adapter.notifyDataSetChanged();
                return false;
            }

            override fun onFail(context: Context?, e: RetApiException?): Boolean {
                // Undoing the increment makes the next load-more request the same page again. A
                // failed refresh shows the empty layout only if the view still exists.
                if (isLoadMore) {
                    pageNumber--;
                } else if (this@HotCityFragment.view != null) {
                    requireView().findViewById<XRecyclerView>(R.id.xRecyclerView).visibility =
                        View.GONE;
                    requireView().findViewById<LinearLayout>(R.id.empty).visibility =
                        View.VISIBLE;
                }
                return super.onFail(context, e)
            }

            override fun onComplete(context: Context?): Boolean {
                // The safe call passes null to the helper once the view is gone.
                RecyclerViewHelper.complete(this@HotCityFragment.view?.findViewById<XRecyclerView>(R.id.xRecyclerView), flag);
                return super.onComplete(context)
            }

        });

    }

    override fun onDestroyView() {
        // Cancelling fires onAnimationCancel, which clears animator and stops update callbacks
        // before requireView would throw on a destroyed view.
        animator?.cancel()
        super.onDestroyView()
    }
}
