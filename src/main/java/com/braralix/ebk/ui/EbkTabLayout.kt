/*
 * Builds a TabLayout whose tabs come from a titles text array, resolved from XML, the
 * EbkTabLayoutStyle theme attribute or the matching default style. Both setTabs overloads replace
 * every tab with one tab per title.
 */
package com.braralix.ebk.ui

import android.content.Context
import android.util.AttributeSet

import com.ctrip.ebk.ui.R
import com.google.android.material.tabs.TabLayout

/**
 * 创建一个默认 Tab 的 TabLayout
 */
class EbkTabLayout : TabLayout{
    constructor(context: Context):this(context,null)
    constructor(context: Context, set: AttributeSet?):this(context,set,R.attr.EbkTabLayoutStyle)
    constructor(context: Context, attrs: AttributeSet?, def:Int):super(context,attrs,def){
        context.obtainStyledAttributes(attrs, R.styleable.EbkTabLayout,
            def,R.style.EbkTabLayoutStyle).run {
            // An absent attribute yields null, so no tabs are added.
            getTextArray(R.styleable.EbkTabLayout_titles)?.also {
                setTabs(*it.toList().toTypedArray())
            }
            // Returns the TypedArray for reuse, so it must not be read afterwards.
            recycle()
        }
    }
    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    fun setTabs(vararg titles: CharSequence) {
        // Empty input returns early and keeps the existing tabs.
        if (!titles.isNullOrEmpty()) {
            removeAllTabs()
            titles.forEach {
                addTab(newTab().setText(it))
            }
        }
    }

    fun setTabs(titles:List<String>){
        if(titles.isNullOrEmpty()) return
        removeAllTabs()
        titles.forEach{
            addTab(newTab().setText(it))
        }
    }
}
