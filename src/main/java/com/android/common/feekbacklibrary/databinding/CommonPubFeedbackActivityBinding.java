/*
 * Wraps a screen layout whose root is a RelativeLayout, giving typed final references to eighteen
 * child views, among them a RecyclerView, a NestedScrollView, several text fields and a gallery
 * view. Callers either inflate a new tree through one of the two inflate overloads or pass an
 * existing tree to bind; both paths meet in bind, which resolves every child by ID and constructs
 * the object only when all eighteen are found. Every field is assigned once in the constructor and
 * the object keeps no other state.
 */
package com.android.common.feekbacklibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.common.feekbacklibrary.R;

import ctrip.android.basebusiness.iconfont.IconFontView;
import ctrip.android.basebusiness.ui.text.CtripEditText;
import ctrip.android.ui.view.CtripTitleView;
import ctrip.base.ui.gallery.GalleryView;

public final class CommonPubFeedbackActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed RelativeLayout because bind casts the
   * root it receives to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView commonFeedbackView;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final EditText feedbackContent;

  @NonNull
  public final TextView feedbackContentCount;

  @NonNull
  public final TextView feedbackContentUp;

  @NonNull
  public final TextView feedbackGalleryEdit;

  @NonNull
  public final GalleryView feedbackGalleryImg;

  @NonNull
  public final RelativeLayout feedbackGalleryLayout;

  @NonNull
  public final LinearLayout feedbackGalleryTopRight;

  @NonNull
  public final CtripEditText feedbackPhoneEmail;

  @NonNull
  public final LinearLayout feedbackPhoneLayout;

  @NonNull
  public final TextView feedbackPhoneTagTv;

  @NonNull
  public final LinearLayout feedbackSelectLayout;

  @NonNull
  public final TextView feedbackSubmit;

  @NonNull
  public final RelativeLayout feedbackSubmitLayout;

  @NonNull
  public final IconFontView picSelectChooseTitleBackImg;

  @NonNull
  public final RelativeLayout pubFeedbackLayout;

  @NonNull
  public final CtripTitleView title;

  /**
   * Private so instances come only from bind, which has already checked each argument for null;
   * the argument order matches the field order and the order of lookups in bind.
   */
  private CommonPubFeedbackActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView commonFeedbackView, @NonNull NestedScrollView content,
      @NonNull EditText feedbackContent, @NonNull TextView feedbackContentCount,
      @NonNull TextView feedbackContentUp, @NonNull TextView feedbackGalleryEdit,
      @NonNull GalleryView feedbackGalleryImg, @NonNull RelativeLayout feedbackGalleryLayout,
      @NonNull LinearLayout feedbackGalleryTopRight, @NonNull CtripEditText feedbackPhoneEmail,
      @NonNull LinearLayout feedbackPhoneLayout, @NonNull TextView feedbackPhoneTagTv,
      @NonNull LinearLayout feedbackSelectLayout, @NonNull TextView feedbackSubmit,
      @NonNull RelativeLayout feedbackSubmitLayout,
      @NonNull IconFontView picSelectChooseTitleBackImg, @NonNull RelativeLayout pubFeedbackLayout,
      @NonNull CtripTitleView title) {
    this.rootView = rootView;
    this.commonFeedbackView = commonFeedbackView;
    this.content = content;
    this.feedbackContent = feedbackContent;
    this.feedbackContentCount = feedbackContentCount;
    this.feedbackContentUp = feedbackContentUp;
    this.feedbackGalleryEdit = feedbackGalleryEdit;
    this.feedbackGalleryImg = feedbackGalleryImg;
    this.feedbackGalleryLayout = feedbackGalleryLayout;
    this.feedbackGalleryTopRight = feedbackGalleryTopRight;
    this.feedbackPhoneEmail = feedbackPhoneEmail;
    this.feedbackPhoneLayout = feedbackPhoneLayout;
    this.feedbackPhoneTagTv = feedbackPhoneTagTv;
    this.feedbackSelectLayout = feedbackSelectLayout;
    this.feedbackSubmit = feedbackSubmit;
    this.feedbackSubmitLayout = feedbackSubmitLayout;
    this.picSelectChooseTitleBackImg = picSelectChooseTitleBackImg;
    this.pubFeedbackLayout = pubFeedbackLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to bind, the top of the tree holding all
    // eighteen referenced views.
    return rootView;
  }

  @NonNull
  public static CommonPubFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes are not resolved
    // against any container and the caller decides where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPubFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; passing false there still lets a non-null
    // parent produce layout parameters, and the explicit addView below then attaches the root once
    // when requested.
    View root = inflater.inflate(R.layout.common_pub_feedback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPubFeedbackActivityBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step first records the field name in missingId and then looks the view up; a null
    // result breaks out of this labeled block, skipping every later lookup and the return, so
    // control lands on the throw with missingId naming the first absent view. E.g. if content and
    // feedbackSubmit are both absent, only content is reported, because it is looked up second.
    missingId: {
      missingId = "commonFeedbackView";
      // findViewById's result is cast to the declared local type on assignment, so the layout must
      // declare a compatible class under each ID or bind fails with ClassCastException instead of
      // the missing-view message.
      RecyclerView commonFeedbackView = rootView.findViewById(R.id.common_feedback_view);
      if (commonFeedbackView == null) {
        break missingId;
      }

      missingId = "content";
      // findViewById searches rootView itself and its descendants, so the first match at any depth
      // is taken; a second view with the same ID would be ignored.
      NestedScrollView content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "feedbackContent";
      EditText feedbackContent = rootView.findViewById(R.id.feedback_content);
      if (feedbackContent == null) {
        break missingId;
      }

      missingId = "feedbackContentCount";
      TextView feedbackContentCount = rootView.findViewById(R.id.feedback_content_count);
      if (feedbackContentCount == null) {
        break missingId;
      }

      missingId = "feedbackContentUp";
      TextView feedbackContentUp = rootView.findViewById(R.id.feedback_content_up);
      if (feedbackContentUp == null) {
        break missingId;
      }

      missingId = "feedbackGalleryEdit";
      TextView feedbackGalleryEdit = rootView.findViewById(R.id.feedback_gallery_edit);
      if (feedbackGalleryEdit == null) {
        break missingId;
      }

      missingId = "feedbackGalleryImg";
      GalleryView feedbackGalleryImg = rootView.findViewById(R.id.feedback_gallery_img);
      if (feedbackGalleryImg == null) {
        break missingId;
      }

      missingId = "feedbackGalleryLayout";
      RelativeLayout feedbackGalleryLayout = rootView.findViewById(R.id.feedback_gallery_layout);
      if (feedbackGalleryLayout == null) {
        break missingId;
      }

      missingId = "feedbackGalleryTopRight";
      LinearLayout feedbackGalleryTopRight = rootView.findViewById(R.id.feedback_gallery_top_right);
      if (feedbackGalleryTopRight == null) {
        break missingId;
      }

      missingId = "feedbackPhoneEmail";
      CtripEditText feedbackPhoneEmail = rootView.findViewById(R.id.feedback_phone_email);
      if (feedbackPhoneEmail == null) {
        break missingId;
      }

      missingId = "feedbackPhoneLayout";
      LinearLayout feedbackPhoneLayout = rootView.findViewById(R.id.feedback_phone_layout);
      if (feedbackPhoneLayout == null) {
        break missingId;
      }

      missingId = "feedbackPhoneTagTv";
      TextView feedbackPhoneTagTv = rootView.findViewById(R.id.feedback_phone_tag_tv);
      if (feedbackPhoneTagTv == null) {
        break missingId;
      }

      missingId = "feedbackSelectLayout";
      LinearLayout feedbackSelectLayout = rootView.findViewById(R.id.feedback_select_layout);
      if (feedbackSelectLayout == null) {
        break missingId;
      }

      missingId = "feedbackSubmit";
      TextView feedbackSubmit = rootView.findViewById(R.id.feedback_submit);
      if (feedbackSubmit == null) {
        break missingId;
      }

      missingId = "feedbackSubmitLayout";
      RelativeLayout feedbackSubmitLayout = rootView.findViewById(R.id.feedback_submit_layout);
      if (feedbackSubmitLayout == null) {
        break missingId;
      }

      missingId = "picSelectChooseTitleBackImg";
      IconFontView picSelectChooseTitleBackImg =
          rootView.findViewById(R.id.pic_select_choose_title_back_img);
      if (picSelectChooseTitleBackImg == null) {
        break missingId;
      }

      missingId = "pubFeedbackLayout";
      RelativeLayout pubFeedbackLayout = rootView.findViewById(R.id.pub_feedback_layout);
      if (pubFeedbackLayout == null) {
        break missingId;
      }

      missingId = "title";
      // Looked up last, so a missing title is reported only when the other seventeen views were
      // all found.
      CtripTitleView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after every child is found, so a root that is not
      // a RelativeLayout fails with ClassCastException rather than the missing-view message.
      return new CommonPubFeedbackActivityBinding((RelativeLayout) rootView, commonFeedbackView,
          content, feedbackContent, feedbackContentCount, feedbackContentUp, feedbackGalleryEdit,
          feedbackGalleryImg, feedbackGalleryLayout, feedbackGalleryTopRight, feedbackPhoneEmail,
          feedbackPhoneLayout, feedbackPhoneTagTv, feedbackSelectLayout, feedbackSubmit,
          feedbackSubmitLayout, picSelectChooseTitleBackImg, pubFeedbackLayout, title);
    }
    // Reached only by a break; the message is the fixed prefix plus the recorded name, e.g.
    // Missing required view with ID: title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
