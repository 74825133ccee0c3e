/*
 * Binds feedback_detail_activity, whose CoordinatorLayout root holds nineteen required children:
 * an EditText, an ImageView, a KeyboardLayout, three layouts, a ScrollView and twelve TextViews.
 * inflate creates the tree and calls bind, which looks up each child by id in turn and passes all
 * of them to the private constructor. A missing child stops the lookups and makes bind throw a
 * NullPointerException naming that id. bind, both inflate overloads and getRoot each let
 * PatchProxy.proxy with changeQuickRedirect answer first, returning its result when it is
 * supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.view.KeyboardLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FeedbackDetailActivityBinding implements ViewBinding {

  /**
   * Static hook passed to each PatchProxy.proxy call in bind, the inflate overloads and getRoot.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final CoordinatorLayout rootLayout;

  /**
   * Each of the nineteen public fields is set once by the constructor and is non-null, because
   * bind throws before constructing if any lookup fails.
   */
  @NonNull
  public final EditText replyContentEditText;

  @NonNull
  public final ImageView arrowImage;

  /**
   * KeyboardLayout comes from another package in the app; bind requires it only to be present
   * under R.id.keyboard.
   */
  @NonNull
  public final KeyboardLayout keyboardLayout;

  @NonNull
  public final LinearLayout additionalLayout;

  @NonNull
  public final RelativeLayout repliedLayout;

  @NonNull
  public final LinearLayout ruleLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final TextView replyContentText;

  @NonNull
  public final TextView replyDateText;

  @NonNull
  public final TextView replyUserText;

  @NonNull
  public final TextView ruleText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView topicText;

  @NonNull
  public final TextView userText;

  /**
   * Many parameters share the type TextView, so the compiler will not catch two of them being
   * swapped; the argument order in bind must match this parameter order exactly.
   */
  private FeedbackDetailActivityBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull EditText replyContentEditText, @NonNull ImageView arrowImage,
      @NonNull KeyboardLayout keyboardLayout, @NonNull LinearLayout additionalLayout,
      @NonNull RelativeLayout repliedLayout, @NonNull LinearLayout ruleLayout,
      @NonNull ScrollView scrollView, @NonNull TextView contentText, @NonNull TextView dateText,
      @NonNull TextView idText, @NonNull TextView remarkText, @NonNull TextView replyText,
      @NonNull TextView replyContentText, @NonNull TextView replyDateText,
      @NonNull TextView replyUserText, @NonNull TextView ruleText, @NonNull TextView scoreText,
      @NonNull TextView topicText, @NonNull TextView userText) {
    this.rootLayout = rootLayout;
    this.replyContentEditText = replyContentEditText;
    this.arrowImage = arrowImage;
    this.keyboardLayout = keyboardLayout;
    this.additionalLayout = additionalLayout;
    this.repliedLayout = repliedLayout;
    this.ruleLayout = ruleLayout;
    this.scrollView = scrollView;
    this.contentText = contentText;
    this.dateText = dateText;
    this.idText = idText;
    this.remarkText = remarkText;
    this.replyText = replyText;
    this.replyContentText = replyContentText;
    this.replyDateText = replyDateText;
    this.replyUserText = replyUserText;
    this.ruleText = ruleText;
    this.scoreText = scoreText;
    this.topicText = topicText;
    this.userText = userText;
  }

  @NonNull
  public static FeedbackDetailActivityBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 839, new Class[]{View.class}, FeedbackDetailActivityBinding.class);
    if (proxyResult.isSupported) {
      return (FeedbackDetailActivityBinding) proxyResult.result;
    }
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The ids are tried in alphabetical order of their names, from et_reply_content to tv_user,
    // and the first one missing decides the message. For example, if tv_date and tv_user are both
    // absent, the exception names tv_date and tv_user is never searched.
    missingId: {
      // findViewById searches the root and its descendants, and if an id occurs more than once it
      // returns the first match it reaches.
      id = R.id.et_reply_content;
      EditText replyContentEditText = rootView.findViewById(id);
      if (replyContentEditText == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowImage = rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.keyboard;
      // The stored type is KeyboardLayout, so the view under R.id.keyboard must be one or a
      // subclass of it.
      KeyboardLayout keyboardLayout = rootView.findViewById(id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.layout_additional;
      LinearLayout additionalLayout = rootView.findViewById(id);
      if (additionalLayout == null) {
        break missingId;
      }

      id = R.id.layout_replied;
      RelativeLayout repliedLayout = rootView.findViewById(id);
      if (repliedLayout == null) {
        break missingId;
      }

      id = R.id.layout_rule;
      LinearLayout ruleLayout = rootView.findViewById(id);
      if (ruleLayout == null) {
        break missingId;
      }

      id = R.id.scroll;
      // Must be a ScrollView or subclass; a NestedScrollView, which does not extend ScrollView,
      // would fail the assignment with ClassCastException.
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView idText = rootView.findViewById(id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView remarkText = rootView.findViewById(id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView replyText = rootView.findViewById(id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.tv_reply_content;
      TextView replyContentText = rootView.findViewById(id);
      if (replyContentText == null) {
        break missingId;
      }

      id = R.id.tv_reply_date;
      TextView replyDateText = rootView.findViewById(id);
      if (replyDateText == null) {
        break missingId;
      }

      id = R.id.tv_reply_user;
      TextView replyUserText = rootView.findViewById(id);
      if (replyUserText == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView ruleText = rootView.findViewById(id);
      if (ruleText == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView scoreText = rootView.findViewById(id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView topicText = rootView.findViewById(id);
      if (topicText == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView userText = rootView.findViewById(id);
      if (userText == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed; the remaining arguments
      // follow the constructor's parameter order.
      return new FeedbackDetailActivityBinding((CoordinatorLayout) rootView, replyContentEditText,
          arrowImage, keyboardLayout, additionalLayout, repliedLayout, ruleLayout, scrollView,
          contentText, dateText, idText, remarkText, replyText, replyContentText, replyDateText,
          replyUserText, ruleText, scoreText, topicText, userText);
    }
    // Reached only through a break, with id holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown, not an IllegalStateException, so callers catching by type
    // must catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FeedbackDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 837, new Class[]{LayoutInflater.class}, FeedbackDetailActivityBinding.class);
    if (proxyResult.isSupported) {
      return (FeedbackDetailActivityBinding) proxyResult.result;
    }
    // Uses no parent and no attachment; this is the form used when the root becomes the whole
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 838, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FeedbackDetailActivityBinding.class);
    if (proxyResult.isSupported) {
      return (FeedbackDetailActivityBinding) proxyResult.result;
    }
    // The parent supplies layout params while attachToRoot stays false, so root is the
    // CoordinatorLayout itself and can be bound directly.
    View root = inflater.inflate(R.layout.feedback_detail_activity, parent, false);
    // A true flag needs a non-null parent; the view is added before bind runs, so a missing child
    // fails after attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public CoordinatorLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 840, new Class[0], View.class);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    // Returns the CoordinatorLayout root stored at construction, unless a patch redirects the
    // call.
    return getRootLayout();
  }
}
