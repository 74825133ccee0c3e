/*
 * Shows one row per daily price entry, with its date and with cost and price lines that put a
 * localized label and the currency before the formatted amount. onCreateViewHolder inflates the
 * row layout and pairs the view with a DailyPriceViewHolder. onBindViewHolder fills that holder's
 * three text views and colors only the label part of each amount line.
 */
package com.ctrip.minotro.aphone.ui.quickPay

import android.content.Context
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.entity.settlement.DailyPrice
import com.android.common.app.EbkBaseAdapter
import com.android.common.utils.getStringEx
import com.android.common.utils.view.TextViewSpanUtils
import com.ctrip.minotro.aphone.ui.settlement.formatDecimal

class DailyPriceAdapter(
    context: Context,
    val currency: String,
    objects: List<DailyPrice>?
) : EbkBaseAdapter<DailyPrice, DailyPriceViewHolder>(context, objects) {

    val dailyPrices = objects

    /**
     * Returns null instead of throwing when the base lookup fails or when its result cannot be
     * cast to DailyPrice, so that binding can go on with empty fields.
     */
    override fun getItem(position: Int): DailyPrice?  {
        try {
            return super.getItem(position) as DailyPrice
        }catch (e:Exception){
            return null
        }

    }

    /**
     * Both labels are read once, when the adapter is built, and their lengths set the colored span
     * in onBindViewHolder.
     */
    private val priceLabel: String = getStringEx(R.string.quickPay_BillAmountSum_PriceLabel) //房价
    private val costLabel: String = getStringEx(R.string.quickPay_BillAmountSum_CostLabel) //底价

    override fun onCreateViewHolder(
        viewType: Int,
        parent: ViewGroup?
    ): androidx.core.util.Pair<View, DailyPriceViewHolder> {
        val layout = R.layout.quickpay_daily_price_item
        val view = LayoutInflater.from(context).inflate(layout, parent, false)
        return androidx.core.util.Pair.create(view,
            DailyPriceViewHolder(
                view
            )
        )
    }

    override fun onBindViewHolder(
        position: Int, view: View?, viewGroup: ViewGroup?,
        bean: DailyPrice?, holder: DailyPriceViewHolder?
    ) {
        // The item is read again through the null-returning getItem rather than taken from the
        // bean parameter.
        val bean = getItem(position)
        val priceAmountText =
            "${priceLabel}${currency} ${formatDecimal(bean?.price)}"
        val costAmountText =
            "${costLabel}${currency} ${formatDecimal(bean?.cost)}"
        holder?.dateView?.text = bean?.displayDate
        // The span covers the first costLabel.length characters, so with a two-character label
        // only those two characters turn gray, and the currency and amount keep the default color.
        TextViewSpanUtils.foregroundColorForColorResources(
            holder?.costAmountView,
            costAmountText,
            Pair.create(0, costLabel.length),
            com.ctrip.ebk.ui.R.color.textColorGrayDark
        )

        TextViewSpanUtils.foregroundColorForColorResources(
            holder?.priceAmountView,
            priceAmountText,
            Pair.create(0, priceLabel.length),
            com.ctrip.ebk.ui.R.color.textColorGrayDark
        )
    }
}
