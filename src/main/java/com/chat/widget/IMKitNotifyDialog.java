/*
 * Shows a cancelable dialog in the imkitBottomDialog style with one message and an OK button that
 * dismisses the dialog and then calls back. Text and gravity are applied in onCreate, so
 * setTextGravity only counts if called before the first show. setContentMaxLins and setBTNText
 * touch views that exist only after onCreate, and do nothing before it.
 */
package com.chat.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.Hotel.MinoTro.R;

/**
 * 自定义弹窗
 */
public class IMKitNotifyDialog extends Dialog implements View.OnClickListener {
  private NotifyDialogCallback mCallback;
  private TextView dialogTitle;
  /**
   * Applied only when contentText is non-empty, along with the text itself.
   */
  private int gravity = Gravity.CENTER;

  public interface NotifyDialogCallback {
    void onClick();
  }

  private TextView ok;
  private String contentText;

  public IMKitNotifyDialog(Context context, String contentText, NotifyDialogCallback callback) {
    super(context, R.style.imkitBottomDialog);
    setCancelable(true);
    mCallback = callback;
    this.contentText = contentText;
  }

  public void setTextGravity(int gravity) {
    this.gravity = gravity;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.imkit_dialog_notify_content);
    dialogTitle = findViewById(R.id.dialog_title);
    ok = findViewById(R.id.dialog_ok);
    if (!TextUtils.isEmpty(contentText)) {
      dialogTitle.setText(contentText);
      dialogTitle.setGravity(gravity);
    }
    ok.setOnClickListener(this);
  }

  public void setContentMaxLins(int maxLines) {
    if (dialogTitle == null) return;
    // A positive value caps the lines, e.g. 3 shows at most three. Zero or less lifts the cap by
    // using Integer.MAX_VALUE.
    if (maxLines > 0)
      dialogTitle.setMaxLines(maxLines);
    else
      dialogTitle.setMaxLines(Integer.MAX_VALUE);
  }


  public void setBTNText(String btnText) {
    // Null or empty text is ignored, keeping the current label.
    if (TextUtils.isEmpty(btnText)) return;
    if (ok != null) {
      ok.setText(btnText);
    }
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.dialog_ok) {
      // A dismiss failure is printed and swallowed so the callback still runs.
      try {
        dismiss();
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (null != mCallback) {
        mCallback.onClick();
      }
    }
  }

}
