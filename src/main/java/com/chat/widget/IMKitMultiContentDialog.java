/*
 * Shows a non-cancelable dialog whose body and buttons are chosen from a MultiContentModel, and
 * reports button presses through one of two callback interfaces. The constructor picks the
 * callback: the first sets only mCallback, the second only mVerticalCallback. If the model's
 * btnVertical flag doesn't match the constructor used, the shown buttons find a null callback and
 * only dismiss. onCreate inflates the layout, picks the image/file body or the title/subtitle body
 * by isMultiLayout, then wires either the top/bottom or left/right buttons by btnVertical.
 */
package com.chat.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Hotel.MinoTro.R;

import ctrip.android.imkit.utils.ViewUtils;

/**
 * 自定义弹窗
 */
public class IMKitMultiContentDialog extends Dialog implements View.OnClickListener {
  /**
   * May be null, in which case onCreate dismisses without filling any content.
   */
  private MultiContentModel mModel;
  private MultiDialogCallback mCallback;
  private MultiDialogVerticalCallback mVerticalCallback;
  //图片dialog
  private TextView fileName;
  private ImageView sendImg;
  //文字dialog
  private TextView singleTextTitle;
  private TextView singleTextSubTitle;
  //按钮水平布局
  private LinearLayout btnHorizontal;
  private TextView btnLeft;
  private TextView btnRight;
  //按钮垂直布局
  private LinearLayout btnVertical;
  private TextView btnTop;
  private TextView btnBottom;

  /**
   * Caller-filled holder. Its fields are read once in onCreate, so changes made after the dialog
   * is created are not shown.
   */
  public static class MultiContentModel {
    public boolean isGroupChat;
    public boolean isMultiLayout;// 是否是图片
    public boolean btnVertical;// 按钮布局
    //回调通知图片&文字布局
    public String receiverName;
    public String avatar;
    public String contentText;
    public String contentImg;
    public String contentType;
    //单文字布局
    public String textTitle;
    public Spannable textSubTitle;
    //水平按钮
    public String leftText;
    public String rightText;
    //垂直按钮
    public String topText;
    public String bottomText;
  }

  public interface MultiDialogCallback {
    void onLeftClick();

    void onRightClick();
  }

  public interface MultiDialogVerticalCallback {
    void onTopClick();

    void onBottomClick();

    void onCancel();
  }

  public IMKitMultiContentDialog(Context context, int theme, MultiContentModel model, MultiDialogCallback callback) {
    super(context, theme);
    // With cancelable false the back key does not cancel, so onCancel fires only when cancel is
    // called directly.
    setCancelable(false);
    mCallback = callback;
    mModel = model;
  }

  public IMKitMultiContentDialog(Context context, int theme, MultiContentModel model, MultiDialogVerticalCallback callback) {
    super(context, theme);
    setCancelable(false);
    mVerticalCallback = callback;
    mModel = model;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.imkit_dialog_multi_content);
    View multiContentLayout = findViewById(R.id.dialog_multi_content);
    singleTextTitle = findViewById(R.id.dialog_text_title);
    singleTextSubTitle = findViewById(R.id.dialog_text_sub_title);
    //判断传入model
    if (mModel == null) {
      dismiss();
      return;
    }

    if (mModel.isMultiLayout) {
      multiContentLayout.setVisibility(View.VISIBLE);
      singleTextTitle.setVisibility(View.GONE);
      singleTextSubTitle.setVisibility(View.GONE);
      fileName = findViewById(R.id.dialog_send_file_name);
      sendImg = findViewById(R.id.dialog_send_img);

      // An image wins: when contentImg is set it is loaded with displayChatAvatar and the file
      // name is hidden. Otherwise the name text is contentType followed by contentText, e.g.
      // "[File]" and "a.pdf" give "[File]a.pdf". A null part is printed as "null".
      if (!TextUtils.isEmpty(mModel.contentImg)) {
        sendImg.setVisibility(View.VISIBLE);
        ViewUtils.displayChatAvatar(mModel.contentImg, sendImg);
        fileName.setVisibility(View.GONE);
      } else {
        fileName.setText(mModel.contentType + mModel.contentText);
      }

    } else {
      multiContentLayout.setVisibility(View.GONE);
      singleTextTitle.setVisibility(View.VISIBLE);
      singleTextTitle.setText(mModel.textTitle);
      // An empty subtitle keeps the view at its layout visibility; in the multi layout both text
      // views are hidden.
      if (!TextUtils.isEmpty(mModel.textSubTitle)) {
        singleTextSubTitle.setText(mModel.textSubTitle);
        singleTextSubTitle.setVisibility(View.VISIBLE);
      }
    }

    //按钮操作
    btnVertical = findViewById(R.id.btn_vertical);
    btnHorizontal = findViewById(R.id.btn_horizontal);
    if (mModel.btnVertical) {
      btnVertical.setVisibility(View.VISIBLE);
      btnHorizontal.setVisibility(View.GONE);
      btnTop = findViewById(R.id.button_top);
      // Empty or null labels keep the button's layout text instead of blanking it.
      if (!TextUtils.isEmpty(mModel.topText)) btnTop.setText(mModel.topText);
      btnBottom = findViewById(R.id.button_bottom);
      if (!TextUtils.isEmpty(mModel.bottomText)) btnBottom.setText(mModel.bottomText);
      btnTop.setOnClickListener(this);
      btnBottom.setOnClickListener(this);

    } else {
      // The horizontal branch leaves both button rows at their layout visibility.
      btnRight = findViewById(R.id.button_right);
      if (!TextUtils.isEmpty(mModel.rightText)) btnRight.setText(mModel.rightText);
      btnLeft = findViewById(R.id.button_left);
      if (!TextUtils.isEmpty(mModel.leftText)) btnLeft.setText(mModel.leftText);
      btnLeft.setOnClickListener(this);
      btnRight.setOnClickListener(this);
    }
  }

  @Override
  public void cancel() {
    // Only the vertical callback hears about cancel. Button clicks use dismiss, not cancel, so
    // onCancel does not follow a top or bottom click.
    super.cancel();
    if (null != mVerticalCallback) mVerticalCallback.onCancel();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Each branch runs the callback before dismissing, so the callback sees the dialog still
    // showing.
    if (id == R.id.button_left) {
      if (null != mCallback) mCallback.onLeftClick();
      dismiss();
    } else if (id == R.id.button_right) {
      if (null != mCallback) mCallback.onRightClick();
      dismiss();
    } else if (id == R.id.button_top) {
      if (null != mVerticalCallback) mVerticalCallback.onTopClick();
      dismiss();
    } else if (id == R.id.button_bottom) {
      if (null != mVerticalCallback) mVerticalCallback.onBottomClick();
      dismiss();
    }
  }
}
