/*
 * Lets the user adjust the commission on one quick-pay order and hands the edited adjustment back
 * to the calling screen. The order and any earlier adjustment arrive as JSON extras in
 * initPrepare. initViewValues fills the read-only amounts and restores the saved reason and
 * inputs, while registerListener wires reason-row taps and text watchers that write straight into
 * adjustEntity. Reason rows are addressed by child index in orderAdjustCommissionAdjustReasonView,
 * but adjustEntity stores a reason code, so convertReasonType and resolveReasonType translate
 * between the two. Every edit reruns updateDoneEnabled, and the Done handler validates the entity
 * before returning it as JSON with RESULT_OK.
 */
package com.ctrip.minotro.aphone.ui.quickPay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPayBillOrderAdjustCommissionEntity
import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPayToConfirmedOrder
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.app.extensions.changeNull
import com.android.common.app.extensions.toast
import com.android.common.utils.ImeUtils
import com.android.common.utils.JSONUtils
import com.android.common.utils.NumberUtils
import com.android.common.utils.StringUtils
import com.android.common.utils.view.ViewUtils
import com.android.common.widget.TextWatcher4NumberDecimal
import com.annimon.stream.Stream
import com.ctrip.minotro.aphone.ui.settlement.formatAmount
import com.ctrip.minotro.common.utils.EBKTrace
import com.orhanobut.logger.Logger
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.quickpay_activity_order_adjust_commission.*

@EbkAddTitleBar
@EbkContentViewRes(R.layout.quickpay_activity_order_adjust_commission)
class QuickPayBillOrderAdjustCommissionActivity : EbkBaseActivityKtFinal() {

    // Order being adjusted, parsed from the "Extra_Data" extra; it supplies the currency, the
    // displayed amounts and the price used as the upper limit on Done.
    private var confirmedOrder: QuickPayToConfirmedOrder? = null
    // Working copy of the adjustment that reason taps and both text watchers mutate. initPrepare
    // replaces it with the "Extra_Entity" payload or a fresh entity, and Done serializes it back
    // under the same key.
    private var adjustEntity: QuickPayBillOrderAdjustCommissionEntity =
        QuickPayBillOrderAdjustCommissionEntity()

    // Maps a stored reason code to the row index that updateReasonViews expects: 3→0, 2→1, 10→2.
    // Null or any other code gives null, which leaves no row selected.
    private fun convertReasonType(reasonType: Int?): Int? {
        return if (reasonType == null) {
            null
        } else when (reasonType) {
            3 -> 0
            2 -> 1
            10 -> 2
            else -> null
        }
    }

    // Inverse of convertReasonType, but it matches the label of the row's first child against the
    // three reason strings, so the result follows the row text, not its position. A negative
    // index, a row that is not a LinearLayout with a leading TextView, or an unmatched label all
    // yield null.
    private fun resolveReasonType(index: Int?): Int? {
        return if (index == null) {
            null
        } else if (index < 0) {
            null
        } else {
            val item = orderAdjustCommissionAdjustReasonView.getChildAt(index)
            var type: Int? = null
            val tvItem = (item as? LinearLayout)?.getChildAt(0) as? TextView
            Logger.d(tvItem?.text)
            when {
                tvItem?.text == getString(R.string.quickPay_OrderAdjustCommissionAdjustReason_Room) -> type =
                    3 // 房型不符
                tvItem?.text == getString(R.string.quickPay_OrderAdjustCommissionAdjustReason_Price) -> type =
                    2 // 价格错误
                tvItem?.text == getString(R.string.quickPay_OrderAdjustCommissionAdjustReason_Other) -> type =
                    10 // 其他
            }
            type
        }
    }

    // Done is enabled only when a reason is chosen and the amount field is not blank; reason 10
    // also needs a non-blank remark. For example, reason 3 with amount "50" enables it even with
    // an empty remark. The click handler still repeats stricter checks.
    private fun updateDoneEnabled() {
        if (adjustEntity.reasonType != null && !StringUtils.isNullOrWhiteSpace(
                orderAdjustCommissionAdjustServerSumEdit?.text
            )
        ) {
            if (adjustEntity.reasonType == 10) {
                if (StringUtils.isNullOrWhiteSpace(orderAdjustCommissionReasonEdit?.text)) {
                    titleBar?.menuTextView?.isEnabled = false
                    return
                }
            }
            titleBar?.menuTextView?.isEnabled = true
        } else {
            titleBar?.menuTextView?.isEnabled = false
        }
    }

    // Takes a row index, not a reason code. It stores the resolved code, shows the remark block
    // only for code 10, then restyles every row; null clears the reason and hides the block.
    private fun updateReasonViews(selectedType: Int?) {
        if (selectedType == null) {
            adjustEntity.reasonType = null
            ViewUtils.setVisibility(orderAdjustCommissionReasonLL, false)
        } else {
            adjustEntity.reasonType = resolveReasonType(selectedType)
            // 显示描述
            ViewUtils.setVisibility(
                orderAdjustCommissionReasonLL,
                adjustEntity.reasonType == 10
            )
        }
        // Runs after reasonType is updated so the button state reflects the new selection.
        updateDoneEnabled()
        // 更新样式
        fun updateReasonItem(index: Int, status: Int?) {
            val item = orderAdjustCommissionAdjustReasonView.getChildAt(index)
            val tvItem = (item as? LinearLayout)?.getChildAt(0) as? TextView
            val ivItem = (item as? LinearLayout)?.getChildAt(1) as? ImageView
            // Only the row whose index equals selectedType gets a selected label and a visible
            // image; INVISIBLE keeps the other images' space so the rows do not shift.
            tvItem?.isSelected = status != null && index == status
            ivItem?.visibility = if (status != null && index == status) View.VISIBLE else View.INVISIBLE
        }
        (Stream.range(0, orderAdjustCommissionAdjustReasonView.childCount)).forEachIndexed { index, status -> updateReasonItem(index, selectedType) }
    }

    override fun finish() {
        // Hides the soft keyboard before closing, on every exit path including Done.
        ImeUtils.hideIme(activity)
        super.finish()
    }

    override fun initPrepare() {
        super.initPrepare()
        // Both fields set here are read by initViewValues and the Done handler.
        confirmedOrder = JSONUtils.fromJson(
            extras.getString("Extra_Data"),
            object : TypeToken<QuickPayToConfirmedOrder>() {}.type
        )
        // A null parse result becomes an empty entity, so later code never dereferences a null
        // adjustEntity.
        adjustEntity =
            JSONUtils.fromJson(
                extras.getString("Extra_Entity"),
                object : TypeToken<QuickPayBillOrderAdjustCommissionEntity>() {}.type
            )
                ?: QuickPayBillOrderAdjustCommissionEntity()
    }

    override fun initViewValues() {
        super.initViewValues()
        orderAdjustCommissionPriceSumCTv?.text = confirmedOrder?.currency
        orderAdjustCommissionPriceSumTv?.text = formatAmount(confirmedOrder?.price)
        orderAdjustCommissionCostSumCTv?.text = confirmedOrder?.currency
        orderAdjustCommissionCostSumTv?.text = formatAmount(confirmedOrder?.cost)
        orderAdjustCommissionServerSumCTv?.text = confirmedOrder?.currency
        orderAdjustCommissionServerSumTv?.text = formatAmount(confirmedOrder?.fGCommissionPPCost)
        orderAdjustCommissionAdjustServerSumCTv?.text = confirmedOrder?.currency
        ViewUtils.setEditText(
            orderAdjustCommissionAdjustServerSumEdit,
            changeNull(adjustEntity.commission?.toString())
        )
        ViewUtils.setEditText(
            orderAdjustCommissionReasonEdit,
            adjustEntity.remark,
            false,
            true,
            true
        )
        // 结算项调整原因
        updateReasonViews(convertReasonType(adjustEntity.reasonType))
    }

    override fun initViews() {
        super.initViews()
        // The amount field gets focus first because it is required for Done.
        orderAdjustCommissionAdjustServerSumEdit.requestFocus()
        orderAdjustCommissionAdjustServerSumEdit.isEnabled = true
        orderAdjustCommissionAdjustServerSumEdit.isFocusableInTouchMode = true
        titleBar?.setMenuText(R.string.done)
        titleBar?.menuTextView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The checks run in order and only the first failing one shows its toast; the
                // activity finishes only when all of them pass.
                when {
                    adjustEntity.reasonType == null -> toast(
                        R.string.quickPay_OrderAdjustCommissionAdjustReason_Empty
                    )
                    adjustEntity.commission == null || StringUtils.isNullOrWhiteSpace(adjustEntity.commission?.toString()) -> toast(
                        R.string.quickPay_OrderAdjustCommissionAdjust_Empty
                    )
                    // The amount must be strictly positive, so 0 or 0.00 is rejected.
                    adjustEntity.commission!!.toDouble() <= 0.0 -> toast(
                        R.string.quickPay_OrderAdjustCommissionAdjust_Zero
                    )
                    // The amount may equal but not exceed the order price; with price 100, 100.00
                    // passes and 100.01 is rejected.
                    adjustEntity.commission!!.toDouble() > NumberUtils.parseBigDecimal(
                        confirmedOrder?.price?.toString(),
                        0
                    ).toDouble() -> toast(
                        R.string.quickPay_OrderAdjustCommissionAdjust_TooBig
                    )
                    // isShown is true only when the block and all its ancestors are visible. Here
                    // that happens for reason 10, so a remark is demanded only then.
                    orderAdjustCommissionReasonLL != null && orderAdjustCommissionReasonLL.isShown && StringUtils.isNullOrWhiteSpace(
                        adjustEntity.remark
                    ) -> toast(R.string.quickPay_OrderAdjustCommissionAdjustReasonHint)
                    else -> {
                        // The caller receives the whole entity as JSON under the same key it was
                        // passed in with.
                        setResult(
                            Activity.RESULT_OK,
                            Intent().apply {
                                putExtra("Extra_Entity", JSONUtils.toJson(adjustEntity))
                            })
                        finish()
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Records the page load after the base class has finished its own onCreate.
        EBKTrace.tracePageLoad(QuickPayBillOrderAdjustCommissionActivity::class.java)
    }

    override fun registerListener() {
        super.registerListener()
        fun bindReasonItemClick(index: Int, status: Int?) {
            // Each row passes its own index, so tapping an already selected row keeps it selected.
            orderAdjustCommissionAdjustReasonView.getChildAt(index).setOnClickListener(View.OnClickListener {
                updateReasonViews(index)
            })
        }
        Stream.range(0, orderAdjustCommissionAdjustReasonView.childCount)
            .forEachIndexed { index, status -> bindReasonItemClick(index, status) }
        orderAdjustCommissionReasonEdit?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear button is shown only while the remark has text.
                ViewUtils.setVisibility(clearLayout, !StringUtils.isNull(s))
                // The remark is rewritten on every change, so adjustEntity always mirrors the
                // field.
                adjustEntity.remark = StringUtils.changeNullOrWhiteSpace(s).toString()
                updateDoneEnabled()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        orderAdjustCommissionAdjustServerSumEdit?.addTextChangedListener(object :
            TextWatcher4NumberDecimal(orderAdjustCommissionAdjustServerSumEdit, 2) {
            override fun afterTextChanged(s: Editable?) {
                // The base watcher handles the text first; the value read afterwards is what it
                // leaves in the field.
                super.afterTextChanged(s)
                StringUtils.changeNullOrWhiteSpace(s).toString()
                    .let {
                        if (StringUtils.isNullOrWhiteSpace(it)) {
                            // A blank field resets commission to null, which Done reports as an
                            // empty amount.
                            adjustEntity.commission = null
                        } else {
                            adjustEntity.commission = NumberUtils.parseBigDecimal(it)
                        }
                        updateDoneEnabled()
                    }
            }
        })
        clearLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Setting empty text fires the remark watcher, which updates adjustEntity.remark
                // and re-evaluates Done.
                orderAdjustCommissionReasonEdit?.setText("")
            }
        })
    }
}
