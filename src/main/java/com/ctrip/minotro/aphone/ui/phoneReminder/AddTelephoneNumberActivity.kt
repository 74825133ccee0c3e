/*
 * Collects one phone contact of a chosen type and hands it back to the caller as an activity
 * result. phoneTypeIndex is the shared state: the type dialog sets it, updateInputLayout uses it
 * to show or hide the area-code and extension fields, and checkData uses it to pick its checks. On
 * save, checkData must pass before buildPhoneString joins the visible fields. The joined string
 * and a 1-based category go back on the intent, and the screen finishes. Changing the type always
 * clears all three fields.
 */
package com.ctrip.minotro.aphone.ui.phoneReminder

import android.app.Activity
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.app.annotation.EbkTitle
import com.android.common.dialog.ActionSheet.ActionSheetChooseDialog
import com.android.common.utils.ResourceUtils
import com.android.common.utils.StringUtils
import com.android.common.utils.toast.ToastUtils
import com.android.common.widget.ClearAppCompatEditText
import com.ctrip.minotro.aphone.manager.EbkAppGlobal

@EbkTitle(R.string.home_new_contact_way)
@EbkAddTitleBar
@EbkContentViewRes(R.layout.phone_reminder_add_telephone_activity)
class AddTelephoneNumberActivity : EbkBaseActivityKtFinal() {
  /**
   * Zero-based position in phoneTypeString, defaulting to 1. onCreate never calls
   * updateInputLayout, so the first field visibility comes from the layout resource, not from this
   * index.
   */
  var phoneTypeIndex = 1
  private var phoneTypeDialog: ActionSheetChooseDialog? = null //点击切换电话类型，出现dialog

  /**
   * Filled in onCreate before any click can happen; the label, the dialog items and each type
   * change all index into it.
   */
  private lateinit var phoneTypeString: Array<String>
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    findViewById<ClearAppCompatEditText>(R.id.change_telephone_areaCode).setIsNeedClearIcon(false)
    findViewById<ClearAppCompatEditText>(R.id.change_telephone_number).setIsNeedClearIcon(false)
    findViewById<ClearAppCompatEditText>(R.id.change_telephone_ext).setIsNeedClearIcon(false)
    phoneTypeString = resources.getStringArray(R.array.telephone_types)
    // The default index must be within the telephone_types array, or this lookup throws.
    findViewById<TextView>(R.id.phone_tv).text = phoneTypeString[phoneTypeIndex]
    findViewById<TextView>(R.id.phone_tv).setOnClickListener { showPhoneTypeDialog() }
    findViewById<TextView>(R.id.save_btn).setOnClickListener {//保存
      if (checkData()) {
        val phoneString = buildPhoneString()
        // The launching intent is reused as the result carrier. The category is the index plus
        // one, so the default index 1 returns 2.
        intent.putExtra("addPhoneNumber", phoneString)
        intent.putExtra("addCategory", phoneTypeIndex + 1)
        setResult(Activity.RESULT_OK, intent)
        finish()
      }
    }
    findViewById<ImageButton>(R.id.delete).setOnClickListener {//删除
      cleanAllData()
    }
  }

  /**
   * 显示电话类型弹出dialog
   */
  private fun showPhoneTypeDialog() {
    // The dialog is built on the first tap and reused afterwards; the checked position is set only
    // at that first build.
    if (phoneTypeDialog == null) {
      phoneTypeDialog = ActionSheetChooseDialog(this, false, "", phoneTypeString.asList())
      phoneTypeDialog!!.setCheckedPosition(phoneTypeIndex)
      phoneTypeDialog!!.setOnClickItem { which, title ->
        phoneTypeIndex = which
        findViewById<TextView>(R.id.phone_tv).text = phoneTypeString[phoneTypeIndex]
        updateInputLayout()
        cleanAllData()
      }
    }
    phoneTypeDialog!!.show()
  }

  /**
   * 点击不同类型，更新输入框样式
   */
  private fun updateInputLayout() {
    // Type 0 shows only the number field, with an 11-character limit. Types 1 and 3 also show the
    // area code, and type 2 shows the area code and the extension. The length filter is set only
    // in the type 0 branch.
    when (phoneTypeIndex) {
      0 -> {
        findViewById<ClearAppCompatEditText>(R.id.change_telephone_number).hint = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(),
            R.string.hint_telephone)
        findViewById<ClearAppCompatEditText>(R.id.change_telephone_number).setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(11)))
        findViewById<ClearAppCompatEditText>(R.id.change_telephone_areaCode).visibility = View.GONE
        findViewById<ClearAppCompatEditText>(R.id.change_telephone_ext).visibility = View.GONE
      }
      1, 3 -> {
        findViewById<ClearAppCompatEditText>(R.id.change_telephone_number).hint = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(),
            R.string.hint_operator)
        findViewById<View>(R.id.change_telephone_areaCode).visibility = View.VISIBLE
        findViewById<View>(R.id.change_telephone_ext).visibility = View.GONE
      }
      2 -> {
        findViewById<ClearAppCompatEditText>(R.id.change_telephone_number).hint = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(),
            R.string.hint_operator)
        findViewById<View>(R.id.change_telephone_ext).visibility = View.VISIBLE
        findViewById<View>(R.id.change_telephone_areaCode).visibility = View.VISIBLE
      }
    }
  }

  /**
   * 清空输入框数据
   */
  private fun cleanAllData() {
    findViewById<ClearAppCompatEditText>(R.id.change_telephone_areaCode).setText("")
    findViewById<ClearAppCompatEditText>(R.id.change_telephone_number).setText("")
    findViewById<ClearAppCompatEditText>(R.id.change_telephone_ext).setText("")
  }

  /**
   * 非空校验
   */
  private fun checkData(): Boolean {
    // The message string doubles as the result: empty means passed. Each empty visible field
    // overwrites it and shows its own toast, so several toasts can appear in one save. Hidden
    // fields are never checked.
    var tempString: String? = ""
    if (findViewById<ClearAppCompatEditText>(R.id.change_telephone_areaCode).visibility == View.VISIBLE && StringUtils.isEmptyOrNull(findViewById<TextView>(R.id.change_telephone_areaCode).getText())) {
      tempString = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.change_please_input) + ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.change_telephone_areaCode)
      ToastUtils.show(this@AddTelephoneNumberActivity, tempString)
    }
    if (findViewById<ClearAppCompatEditText>(R.id.change_telephone_number).visibility == View.VISIBLE && StringUtils.isEmptyOrNull(findViewById<TextView>(R.id.change_telephone_number).getText())) {
      tempString = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.change_please_input)
      tempString += (if (phoneTypeIndex == 0) ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.hint_telephone) else ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.hint_operator))
      ToastUtils.show(this@AddTelephoneNumberActivity, tempString)
    }
    if (findViewById<ClearAppCompatEditText>(R.id.change_telephone_ext).visibility == View.VISIBLE && StringUtils.isEmptyOrNull(findViewById<TextView>(R.id.change_telephone_ext).getText())) {
      tempString = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.change_please_input) + ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.change_telephone_extension)
      ToastUtils.show(this@AddTelephoneNumberActivity, tempString)
    }
    // The format check runs only when no required field was empty, and only type 0 has one. The
    // raw text must be exactly 11 characters, and its first character after trimming must be "1".
    // For example, "1" followed by ten digits passes, while a 10-digit entry fails.
    if (StringUtils.isEmptyOrNull(tempString)) {
      val startString = findViewById<ClearAppCompatEditText>(R.id.change_telephone_number).getText().toString().trim { it <= ' ' }.take(1)
      if (phoneTypeIndex == 0) {
        if (findViewById<ClearAppCompatEditText>(R.id.change_telephone_number).getText()?.length != 11 || !StringUtils.isEquals(startString, "1")) {
          tempString = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.please_input_correct_phone)
          ToastUtils.show(this@AddTelephoneNumberActivity, tempString)
        }
      }
    }
    return StringUtils.isEmptyOrNull(tempString)
  }

  /**
   * 拼接区号、号码和分机号
   */
  private fun buildPhoneString(): String {
    // Parts are joined with hyphens, and empty parts are left out. Area code "021", number
    // "12345678" and extension "88" give "021-12345678-88"; a number alone is returned unchanged.
    val numBuilder = StringBuilder()
    val areaCode = StringUtils.changeNull(findViewById<ClearAppCompatEditText>(R.id.change_telephone_areaCode).getText()).toString()
    val number = StringUtils.changeNull(findViewById<ClearAppCompatEditText>(R.id.change_telephone_number).getText()).toString()
    val ext = StringUtils.changeNull(findViewById<ClearAppCompatEditText>(R.id.change_telephone_ext).getText()).toString()
    if (areaCode.isNotEmpty()) {
      numBuilder.append(areaCode).append("-")
    }
    numBuilder.append(number)
    if (ext.isNotEmpty()) {
      numBuilder.append("-").append(ext)
    }
    return numBuilder.toString()
  }
}
