/*
 * A Dialog that shows one text entry's key, app id, locale and original value, with an editable
 * copy and Clear, Cancel and Preview buttons. Construction inflates the layout, so setData must
 * come after it, and both overloads fill the same views. The TextView overload reads an
 * EditKeyStore from the view's tag, and its Preview writes the edited text back into that view.
 * The EditKeyStore overload only displays, and its Preview just dismisses. Any failure is logged
 * and rethrown as IllegalArgumentException.
 */
package com.ctrip.ibu.localization.shark.sharkeditor

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.android.R
import com.ctrip.ibu.localization.util.LogcatUtil

class SharkEditPopView : Dialog {

    private var originValue:String = ""
    private var newValue:String = ""
    private var sharkKey:String = ""

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        initView(context)
    }

    protected constructor(context: Context, cancelable: Boolean,
                          cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener) {
        initView(context)
    }

    private fun initView(context: Context) {
        val view = View.inflate(context, R.layout.localization_editor_pop_view, null)
        setContentView(view)
    }

    fun setData(textView: TextView) {
        try {
            // A tag of any other type, or no tag, is refused. This message is caught below and
            // resurfaces only in the log.
            if (textView.tag !is EditKeyStore) throw Exception("textView[id: ${textView.id}, text:${textView.text} has already give tag, please check it!" )

            val tag = textView.tag as EditKeyStore
            sharkKey = tag.sharkKey
            findViewById<TextView>(R.id.tvSharkKey)!!.text = sharkKey
            val appid = tag.appid
            //不是从服务器获取的，改用本地的文本
            originValue = tag.sharkValue.toString()
            // When the value did not come from the server, the local string for the appid and key
            // replaces the stored one.
            if (!tag.isFromServer) {
                originValue = Shark.getStringWithAppid(appid, sharkKey)
            }
            // The label and the editor both show the text after SharkEditor.getTextWithoutBindID,
            // while originValue and newValue keep the unprocessed text.
            findViewById<TextView>(R.id.tvOriginValue)!!.text = SharkEditor.getTextWithoutBindID(originValue)
            newValue = originValue
            findViewById<EditText>(R.id.etContent)!!.setText(SharkEditor.getTextWithoutBindID(newValue))
            findViewById<TextView>(R.id.tvAppId)!!.text = appid
            findViewById<TextView>(R.id.tvLocale)!!.text = tag.locale

            findViewById<Button>(R.id.btnClear)!!.setOnClickListener { findViewById<EditText>(R.id.etContent)!!.setText("") }
            findViewById<Button>(R.id.btnCancel)!!.setOnClickListener { dismiss() }
            findViewById<Button>(R.id.btnPreview)!!.setOnClickListener {
                dismiss()
                // Only the TextView's displayed text changes, as a plain SpannableString. Its tag
                // and the stored value stay as they were.
                textView.text = SpannableString(findViewById<EditText>(R.id.etContent)!!.text.toString())
            }
        } catch (e: Exception) {
            LogcatUtil.logError("SharkEdit", "SharkEdit", e)
            throw  IllegalArgumentException("set data error")
        }
    }

    fun setData(editKeyStore: EditKeyStore) {
        try {
            findViewById<TextView>(R.id.tvSharkKey)!!.text = editKeyStore.sharkKey
            findViewById<TextView>(R.id.tvAppId)!!.text = editKeyStore.appid
            // A null sharkValue appears as "null" here, and this overload skips
            // getTextWithoutBindID.
            findViewById<TextView>(R.id.tvOriginValue)!!.text = editKeyStore.sharkValue.toString()
            findViewById<EditText>(R.id.etContent)!!.setText(editKeyStore.sharkValue.toString())
            findViewById<TextView>(R.id.tvLocale)!!.text = editKeyStore.locale

            findViewById<Button>(R.id.btnClear)!!.setOnClickListener { findViewById<EditText>(R.id.etContent)!!.setText("") }
            findViewById<Button>(R.id.btnCancel)!!.setOnClickListener { dismiss() }
            findViewById<Button>(R.id.btnPreview)!!.setOnClickListener {
                dismiss()
            }
        } catch (e: Exception) {
            LogcatUtil.logError("SharkEdit", "SharkEdit", e)
            throw  IllegalArgumentException("set data error")
        }
    }

}
