/*
 * Builds a search bar inside this LinearLayout by inflating an edit text, a search icon and a
 * clear icon, and relays their events to listeners the caller supplies. Pressing the keyboard
 * search action passes the current text to a SearchClickCallback. Every text change is forwarded
 * to an optional TextWatcher, after afterTextChanged has first updated the clear icon's
 * visibility. Tapping the clear icon empties the field and then calls an optional click listener.
 * Each listener is a plain field read at event time, so setters can run in any order after
 * construction and a later call replaces the earlier listener. Each method first calls
 * PatchProxy.proxy and returns early, or with its result, when that reports isSupported.
 */
package ctrip.android.devtools.console.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import ctrip.android.basebusiness.iconfont.IconFontView
import ctrip.android.devtools.R
import ctrip.foundation.util.StringUtil

class SearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs){
    private var searchEditText: EditText? = null
    private var searchImg: IconFontView? = null
    private var clearImg: IconFontView? = null
    private var searchClickListener: SearchClickCallback? = null
    private var clearImgClickListener: View.OnClickListener? = null
    private var searchTextWatcherListener: TextWatcher? = null
    /**
     * When non-zero, the clear icon stays visible even while the text is empty; the value starts
     * at 0.
     */
    private var rightImgType = 0

    companion object{
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        // Passing this as the root attaches the inflated children directly to this layout, so the
        // returned view is this layout itself.
        val view = LayoutInflater.from(context).inflate(R.layout.console_search_view, this)
        searchEditText = view.findViewById<EditText>(R.id.search_edittext)
        searchImg = view.findViewById<IconFontView>(R.id.search_img)
        clearImg = view.findViewById<IconFontView>(R.id.search_clear_img)
        clearImg?.setOnClickListener(object : OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(view),
                        this,
                        changeQuickRedirect,
                        false,
                        16548,
                        arrayOf<Class<*>>(View::class.java)
                    ).isSupported
                ) {
                    return
                }
                if (searchEditText != null) {
                    // Clearing the text fires afterTextChanged first, which updates the icon and
                    // notifies the external watcher before clearImgClickListener runs.
                    searchEditText!!.setText("")
                }
                if (clearImgClickListener != null) {
                    clearImgClickListener!!.onClick(view)
                }
            }
        })
        if (clearImg != null) {
            // The icon starts INVISIBLE, keeping its space. After the first text change it
            // switches to VISIBLE or GONE, and GONE frees that space.
            clearImg!!.visibility = INVISIBLE
        }
        searchEditText?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                val proxy = PatchProxy.proxy(
                    arrayOf<Any?>(view, actionId, event),
                    this,
                    changeQuickRedirect,
                    false,
                    16549,
                    arrayOf<Class<*>?>(
                        TextView::class.java, Int::class.javaPrimitiveType, KeyEvent::class.java
                    )
                )
                if (proxy.isSupported) {
                    return proxy.result as Boolean
                }
                // Only the IME search action is acted on. Returning false leaves the action
                // unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchClickListener != null) {
                        searchClickListener!!.searchClick(searchEditText!!.text.toString())
                    }
                }
                return false
            }
        })
        searchEditText?.addTextChangedListener(object : TextWatcher {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun afterTextChanged(s: Editable?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(s),
                        this,
                        changeQuickRedirect,
                        false,
                        16552,
                        arrayOf<Class<*>>(Editable::class.java)
                    ).isSupported
                ) {
                    return
                }
                // Visibility is updated before the external watcher is called, so that watcher
                // already sees the icon state for the new text.
                showClearImageOrOptionImage(s)
                if (searchTextWatcherListener != null) {
                    searchTextWatcherListener!!.afterTextChanged(s)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                val proxy = PatchProxy.proxy(
                    arrayOf<Any?>(s, start, count, after),
                    this,
                    changeQuickRedirect,
                    false,
                    16550,
                    arrayOf<Class<*>?>(
                        CharSequence::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                )
                if (proxy.isSupported) {
                    return
                }
                if (searchTextWatcherListener != null) {
                    searchTextWatcherListener!!.beforeTextChanged(s, start, count, after)
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val proxy = PatchProxy.proxy(
                    arrayOf<Any?>(s, start, before, count),
                    this,
                    changeQuickRedirect,
                    false,
                    16551,
                    arrayOf<Class<*>?>(
                        CharSequence::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                )
                if (proxy.isSupported) {
                    return
                }
                if (searchTextWatcherListener != null) {
                    searchTextWatcherListener!!.onTextChanged(s, start, before, count)
                }
            }
        })
    }

    private fun showClearImageOrOptionImage(s: Editable?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(s),
                this,
                changeQuickRedirect,
                false,
                16541,
                arrayOf<Class<*>>(Editable::class.java)
            ).isSupported
        ) {
            return
        }
        // For example, text "ab" shows the icon, while empty text hides it (GONE) unless
        // rightImgType is non-zero. The text counts as present when it is non-null and
        // StringUtil.emptyOrNull does not judge it empty.
        if (s != null && !StringUtil.emptyOrNull(s.toString())) {
            clearImg!!.visibility = VISIBLE
        } else {
            if (rightImgType != 0) {
                clearImg!!.visibility = VISIBLE
            } else {
                clearImg!!.visibility = GONE
            }
        }
    }

    fun getSearchText(): String {
        val proxy: PatchProxyResult? = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            16546,
            arrayOf<Class<*>?>()
        )
        return if (proxy!!.isSupported) {
            proxy.result as String
        } else {
            // Returns the raw field text, without trimming.
            searchEditText!!.text.toString()
        }
    }

    fun setSearchTextHint(text: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(text),
                this,
                changeQuickRedirect,
                false,
                16545,
                arrayOf<Class<*>>(String::class.java)
            ).isSupported
        ) {
            return
        }
        searchEditText!!.hint = text
    }

    fun setSearchClickListener(clickListener: SearchClickCallback) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(clickListener),
                this,
                changeQuickRedirect,
                false,
                16542,
                arrayOf<Class<*>>(SearchClickCallback::class.java)
            ).isSupported
        ) {
            return
        }
        // Only one callback is held, so setting a new one replaces the previous one.
        searchClickListener = clickListener
    }

    fun setSearchRightImgClickListener(clickListener: View.OnClickListener) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(clickListener),
                this,
                changeQuickRedirect,
                false,
                16543,
                arrayOf<Class<*>>(View.OnClickListener::class.java)
            ).isSupported
        ) {
            return
        }
        // Despite its name, this listener is invoked by the clear icon, after the text has already
        // been emptied.
        clearImgClickListener = clickListener
    }

    fun setSearchTextWatcherListener(textWatcher: TextWatcher) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(textWatcher),
                this,
                changeQuickRedirect,
                false,
                16544,
                arrayOf<Class<*>>(TextWatcher::class.java)
            ).isSupported
        ) {
            return
        }
        // Receives all three TextWatcher callbacks. afterTextChanged reaches it only after the
        // clear icon has been updated.
        searchTextWatcherListener = textWatcher
    }

    /**
     * Implemented by callers who want the submitted text when the keyboard search action fires.
     */
    interface SearchClickCallback {
        fun searchClick(searchText: String?)
    }
}
