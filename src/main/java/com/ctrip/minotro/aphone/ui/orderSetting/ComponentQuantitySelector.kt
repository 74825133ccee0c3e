/*
 * A stepper control that shows an integer between min and max with minus and plus buttons. init
 * inflates the layout, reads max, min and the start value from XML attributes, then routes both
 * button clicks through setValue. setValue clamps the number, greys out a button at its bound and
 * updates the text. Clicks report the clamped value to the listener; a direct setValue call does
 * not.
 */
package com.ctrip.minotro.aphone.ui.orderSetting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.Hotel.MinoTro.R

class ComponentQuantitySelector : RelativeLayout {
    var max = Integer.MAX_VALUE
    var min = Integer.MIN_VALUE

    private var value = 0

    private var onChangeListener: ((value: Int) -> Unit)? = null

    fun setOnChangeListener(block: (value: Int) -> Unit) {
        onChangeListener = block
    }

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.component_quantity_selector, this, true)
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.ComponentQuantitySelector)
        typedArray?.run {
            // Attributes are read by styleable index, so 0, 1 and 2 must stay max, min and value
            // in that order.
            max = getInt(0, Integer.MAX_VALUE)
            min = getInt(1, Integer.MIN_VALUE)
            value = getInt(2, 0)
        }
        setValue(value)
        findViewById<ImageView>(R.id.sub_iv).setOnClickListener {
            setValue(value - 1)
            // The listener fires on every tap, even at a bound where the value did not change.
            onChangeListener?.invoke(value)
        }
        findViewById<ImageView>(R.id.add_iv).setOnClickListener {
            setValue(value + 1)
            onChangeListener?.invoke(value)
        }
    }

    fun setValue(value: Int) {
        // Clamps into [min, max]; if min exceeds max the result is max, e.g. min 5, max 3 and
        // value 4 give 3. Changing max or min later takes effect only on the next setValue.
        val limitedValue = Math.min(Math.max(value, min), max)
        this.value = limitedValue
        findViewById<ImageView>(R.id.sub_iv).setImageResource(
            when {
                limitedValue == min -> R.mipmap.sub_disable
                else -> R.mipmap.sub
            })
        findViewById<ImageView>(R.id.add_iv).setImageResource(
            when {
                limitedValue == max -> R.mipmap.add_disable
                else -> R.mipmap.add
            })
        findViewById<TextView>(R.id.value_tv).text = limitedValue.toString()
    }
}
