/*
 * Shows a room's price-request rows in a panel: a title, a close button, and a list with a fixed
 * column-label header. Each constructor inflates room_price_req_view into this layout, sizes the
 * content panel, sets up the list, builds the header and attaches a PriceReqDetailAdapter. Callers
 * then use setCloseClickListener for the close icon and setPriceReqDetail to fill the title and
 * rows. setPriceReqDetail also switches the panel between a capped height and wrap-content,
 * depending on how many rows it gets.
 */
package com.ctrip.minotro.aphone.ui.roomprice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.entity.room.PriceReqDetail
import com.android.common.utils.ScreenUtils
import com.android.common.utils.UnitConverterUtils
import com.android.common.utils.dp2px
import com.android.common.utils.getColorEx
import com.android.common.utils.getDrawableEx
import com.android.common.utils.view.ViewUtils
import com.ctrip.minotro.aphone.manager.EbkAppGlobal

import kotlinx.android.synthetic.main.room_price_req_view.view.*

class PriceReqDetailView : LinearLayoutCompat {
    // Assigned once at the end of every constructor, because a non-null val must be set on each
    // construction path; setPriceReqDetail feeds its rows through it.
    private val adapter: PriceReqDetailAdapter
    // Holds the last list passed to setPriceReqDetail; it stays null until the first call and can
    // be set back to null.
    private var priceReqDetails: List<PriceReqDetail>? = null

    // The three constructors run the same setup, so a change to how the view is built has to be
    // made in all three.
    constructor(context: Context = EbkAppGlobal.getApplicationContext()) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.room_price_req_view, this, true)
        // Panel width is the screen width minus the result of dip2px for 10; for example, a
        // 1080-pixel screen where that call returns 30 gives 1050 pixels.
        val width = ScreenUtils.getScreenWidth(context) - UnitConverterUtils.dip2px(context, 10f)
        // If content_ll or its layout params are null, the width and height are not applied and
        // the panel keeps its layout-file size.
        content_ll?.layoutParams?.apply {
            this.width = width
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // The divider decoration is created through xRecyclerView, so it is null whenever
        // xRecyclerView is null.
        val dividerItemDecoration =
            xRecyclerView?.DividerItemDecoration(getDrawableEx(com.ctrip.ebk.ui.R.drawable.divider_line))
        xRecyclerView?.layoutManager = LinearLayoutManager(context)
        // The !! throws a NullPointerException if xRecyclerView is missing, since the decoration
        // built above is then null.
        xRecyclerView?.addItemDecoration(dividerItemDecoration!!)
        // These three calls switch off the list's empty hint, pull-refresh and load-more, each by
        // passing false.
        xRecyclerView?.setShowEmptyHint(false)
        xRecyclerView?.setPullRefreshEnabled(false)
        xRecyclerView?.setLoadingMoreEnabled(false)
        // A vertical wrapper that holds the label row and a divider beneath it, added to the list
        // as one header view.
        val header_ll = LinearLayoutCompat(context)
        header_ll.orientation = LinearLayoutCompat.VERTICAL
        header_ll.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The label row is inflated from room_price_req_item without being attached to this view;
        // it is added to header_ll below instead.
        val headerView: View? = ViewUtils.inflate(context, R.layout.room_price_req_item, this, false)
        ViewUtils.setText(headerView?.findViewById(R.id.date_tv), R.string.roomPrice_PriceReqDate)
        ViewUtils.setText(headerView?.findViewById(R.id.price_tv), R.string.roomPrice_PriceReqPrice)
        ViewUtils.setText(headerView?.findViewById(R.id.status_tv), R.string.roomPrice_PriceReqStatus)
        // Only the date, price and status columns get labels; priceWeeks_tv is hidden in the
        // header row.
        ViewUtils.setVisibility(headerView?.findViewById(R.id.priceWeeks_tv), false)
        ViewUtils.setTextColor(headerView?.findViewById(R.id.date_tv), getColorEx(com.ctrip.ebk.ui.R.color.textColorGrayDark))
        ViewUtils.setTextColor(headerView?.findViewById(R.id.price_tv), getColorEx(com.ctrip.ebk.ui.R.color.textColorGrayDark))
        ViewUtils.setTextColor(headerView?.findViewById(R.id.status_tv), getColorEx(com.ctrip.ebk.ui.R.color.textColorGrayDark))
        // An ImageView whose background is the divider drawable, so it draws a line under the
        // labels.
        val dividerView = ImageView(context)
        dividerView.setBackgroundResource(com.ctrip.ebk.ui.R.drawable.divider_line)
        dividerView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        ViewUtils.addView(header_ll, headerView)
        ViewUtils.addView(header_ll, dividerView)
        // The header is added before the adapter is created and set on the list.
        xRecyclerView?.addHeaderView(header_ll)
        adapter = PriceReqDetailAdapter(context)
        xRecyclerView?.adapter = adapter
    }

    // Same setup as the first constructor, with attrs passed through to the superclass.
    constructor(
        context: Context = EbkAppGlobal.getApplicationContext(),
        attrs: AttributeSet? = null
    ) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.room_price_req_view, this, true)
        val width = ScreenUtils.getScreenWidth(context) - UnitConverterUtils.dip2px(context, 10f)
        content_ll?.layoutParams?.apply {
            this.width = width
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        val dividerItemDecoration =
            xRecyclerView?.DividerItemDecoration(getDrawableEx(com.ctrip.ebk.ui.R.drawable.divider_line))
        xRecyclerView?.layoutManager = LinearLayoutManager(context)
        xRecyclerView?.addItemDecoration(dividerItemDecoration!!)
        xRecyclerView?.setShowEmptyHint(false)
        xRecyclerView?.setPullRefreshEnabled(false)
        xRecyclerView?.setLoadingMoreEnabled(false)
        val header_ll = LinearLayoutCompat(context)
        header_ll.orientation = LinearLayoutCompat.VERTICAL
        header_ll.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val headerView: View? = ViewUtils.inflate(context, R.layout.room_price_req_item, this, false)
        ViewUtils.setText(headerView?.findViewById(R.id.date_tv), R.string.roomPrice_PriceReqDate)
        ViewUtils.setText(headerView?.findViewById(R.id.price_tv), R.string.roomPrice_PriceReqPrice)
        ViewUtils.setText(headerView?.findViewById(R.id.status_tv), R.string.roomPrice_PriceReqStatus)
        ViewUtils.setVisibility(headerView?.findViewById(R.id.priceWeeks_tv), false)
        ViewUtils.setTextColor(headerView?.findViewById(R.id.date_tv), getColorEx(com.ctrip.ebk.ui.R.color.textColorGrayDark))
        ViewUtils.setTextColor(headerView?.findViewById(R.id.price_tv), getColorEx(com.ctrip.ebk.ui.R.color.textColorGrayDark))
        ViewUtils.setTextColor(headerView?.findViewById(R.id.status_tv), getColorEx(com.ctrip.ebk.ui.R.color.textColorGrayDark))
        val dividerView = ImageView(context)
        dividerView.setBackgroundResource(com.ctrip.ebk.ui.R.drawable.divider_line)
        dividerView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        ViewUtils.addView(header_ll, headerView)
        ViewUtils.addView(header_ll, dividerView)
        xRecyclerView?.addHeaderView(header_ll)
        adapter = PriceReqDetailAdapter(context)
        xRecyclerView?.adapter = adapter
    }

    // Same setup again, with attrs and defStyleAttr passed through to the superclass.
    constructor(
        context: Context = EbkAppGlobal.getApplicationContext(),
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.room_price_req_view, this, true)
        val width = ScreenUtils.getScreenWidth(context) - UnitConverterUtils.dip2px(context, 10f)
        content_ll?.layoutParams?.apply {
            this.width = width
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        val dividerItemDecoration =
            xRecyclerView?.DividerItemDecoration(getDrawableEx(com.ctrip.ebk.ui.R.drawable.divider_line))
        xRecyclerView?.layoutManager = LinearLayoutManager(context)
        xRecyclerView?.addItemDecoration(dividerItemDecoration!!)
        xRecyclerView?.setShowEmptyHint(false)
        xRecyclerView?.setPullRefreshEnabled(false)
        xRecyclerView?.setLoadingMoreEnabled(false)
        val header_ll = LinearLayoutCompat(context)
        header_ll.orientation = LinearLayoutCompat.VERTICAL
        header_ll.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val headerView: View? = ViewUtils.inflate(context, R.layout.room_price_req_item, this, false)
        ViewUtils.setText(headerView?.findViewById(R.id.date_tv), R.string.roomPrice_PriceReqDate)
        ViewUtils.setText(headerView?.findViewById(R.id.price_tv), R.string.roomPrice_PriceReqPrice)
        ViewUtils.setText(headerView?.findViewById(R.id.status_tv), R.string.roomPrice_PriceReqStatus)
        ViewUtils.setVisibility(headerView?.findViewById(R.id.priceWeeks_tv), false)
        ViewUtils.setTextColor(headerView?.findViewById(R.id.date_tv), getColorEx(com.ctrip.ebk.ui.R.color.textColorGrayDark))
        ViewUtils.setTextColor(headerView?.findViewById(R.id.price_tv), getColorEx(com.ctrip.ebk.ui.R.color.textColorGrayDark))
        ViewUtils.setTextColor(headerView?.findViewById(R.id.status_tv), getColorEx(com.ctrip.ebk.ui.R.color.textColorGrayDark))
        val dividerView = ImageView(context)
        dividerView.setBackgroundResource(com.ctrip.ebk.ui.R.drawable.divider_line)
        dividerView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        ViewUtils.addView(header_ll, headerView)
        ViewUtils.addView(header_ll, dividerView)
        xRecyclerView?.addHeaderView(header_ll)
        adapter = PriceReqDetailAdapter(context)
        xRecyclerView?.adapter = adapter
    }

    // Passes the listener straight to the close icon; null removes it, and nothing happens if
    // close_img is absent.
    fun setCloseClickListener(listener: OnClickListener?) {
        close_img?.setOnClickListener(listener)
    }

    // Replaces the whole list and the title in one call; safe to call again with new data, since
    // the height is recomputed each time.
    fun setPriceReqDetail(roomName: String?, priceReqList: List<PriceReqDetail>?) {
        // Stored before any view updates; a null list is kept as null, not replaced by an empty
        // list.
        priceReqDetails = priceReqList
        // A null roomName leaves the title text empty.
        title_tv?.text = roomName
        // Long lists get a fixed height so the panel stays scrollable
        if (priceReqList?.size ?: 0 >= 8) {
            // The row count treats a null list as 0, so it takes the wrap-content branch; 8 rows
            // set the height to the result of dp2px(460f), while 7 rows let the panel wrap its
            // content.
            content_ll?.layoutParams?.height = dp2px(460f)
            content_ll?.requestLayout()
        } else {
            // Resetting to wrap-content matters when a long list is followed by a short one;
            // otherwise the panel would keep the fixed height.
            content_ll?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            content_ll?.requestLayout()
        }
        // The rows go to the adapter, and a full notifyDataSetChanged redraws every row, since
        // there is no per-item diff here.
        adapter.setData(priceReqList);
        adapter.notifyDataSetChanged()
    }
}
