/*
 * Gives typed access to the speech-recognizer dialog layout ebk_chat_speech_recognizer_dialog. Its
 * LinearLayout root holds fourteen children, including layouts, image toggles, an EditText inside
 * a ScrollView and several EbkI18nTextView texts. Each public method gives PatchProxy.proxy the
 * first chance to answer and uses that answer when isSupported is true. Without a patch, the
 * one-argument inflate delegates to the three-argument form, which inflates the layout, may attach
 * it and then calls bind. bind resolves all fourteen ids in a fixed order and constructs the
 * instance only if every one is found; otherwise it throws with the first missing id's name.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkI18nTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EbkChatSpeechRecognizerDialogBinding implements ViewBinding {
  /**
   * A static field passed as the redirect argument to every PatchProxy.proxy call in this class,
   * so it applies to all instances at once.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomsLayout;

  @NonNull
  public final EbkI18nTextView clearText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout editTitleLayout;

  /**
   * Typed as plain View, so any view class carrying the matching id satisfies bind; the same holds
   * for textBoxView.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final EbkI18nTextView packUpText;

  @NonNull
  public final EbkI18nTextView sendText;

  /**
   * Bound as EditText, so if the view with that id is some other class, the assignment in bind
   * fails with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final EditText textInput;

  @NonNull
  public final View textBoxView;

  @NonNull
  public final ScrollView textScrollView;

  @NonNull
  public final ImageView toggleButton;

  @NonNull
  public final ImageView toggleBackground;

  @NonNull
  public final EbkI18nTextView toggleTipText;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private EbkChatSpeechRecognizerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsLayout, @NonNull EbkI18nTextView clearText,
      @NonNull ImageView closeButton, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout editTitleLayout, @NonNull View emptyView,
      @NonNull EbkI18nTextView packUpText, @NonNull EbkI18nTextView sendText,
      @NonNull EditText textInput, @NonNull View textBoxView, @NonNull ScrollView textScrollView,
      @NonNull ImageView toggleButton, @NonNull ImageView toggleBackground,
      @NonNull EbkI18nTextView toggleTipText) {
    this.rootView = rootView;
    this.bottomsLayout = bottomsLayout;
    this.clearText = clearText;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.editTitleLayout = editTitleLayout;
    this.emptyView = emptyView;
    this.packUpText = packUpText;
    this.sendText = sendText;
    this.textInput = textInput;
    this.textBoxView = textBoxView;
    this.textScrollView = textScrollView;
    this.toggleButton = toggleButton;
    this.toggleBackground = toggleBackground;
    this.toggleTipText = toggleTipText;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 600, new Class[0], View.class);
    if (proxyResult.isSupported) {
        return (View) proxyResult.result;
    }
    // Returns the stored root directly, typed as View.
    return getRootLayout();
  }

  @NonNull
  public static EbkChatSpeechRecognizerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 597, new Class[]{LayoutInflater.class}, EbkChatSpeechRecognizerDialogBinding.class);
    if (proxyResult.isSupported) {
        return (EbkChatSpeechRecognizerDialogBinding) proxyResult.result;
    }
    // Uses a null parent and false, so the root comes back detached and the caller must attach it,
    // for instance as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbkChatSpeechRecognizerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the hook as a Byte, 1 for true and 0 for false, because the
    // argument array holds objects only.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 598, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, EbkChatSpeechRecognizerDialogBinding.class);
    if (proxyResult.isSupported) {
        return (EbkChatSpeechRecognizerDialogBinding) proxyResult.result;
    }
    // attachToRoot is always false here; a given parent is used only for layout parameters, and
    // adding to it is left to the next step.
    View root = inflater.inflate(R.layout.ebk_chat_speech_recognizer_dialog, parent, false);
    // With attachToParent true, the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbkChatSpeechRecognizerDialogBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 599, new Class[]{View.class}, EbkChatSpeechRecognizerDialogBinding.class);
    if (proxyResult.isSupported) {
        return (EbkChatSpeechRecognizerDialogBinding) proxyResult.result;
    }
    // id holds the view currently looked up, so the first missing one can be reported.
    int id;
    // The fourteen lookups run in declaration order from bottoms to toggle_tip. A null result
    // breaks to the throw below with id still naming that lookup. For example, if bottoms through
    // send are all present but text is missing, id holds R.id.ebk_chat_speech_recognizer_text and
    // the later ids are never checked.
    missingId: {
      id = R.id.ebk_chat_speech_recognizer_bottoms;
      LinearLayout bottomsLayout = rootView.findViewById(id);
      if (bottomsLayout == null) {
        break missingId;
      }

      id = R.id.ebk_chat_speech_recognizer_clear;
      EbkI18nTextView clearText = rootView.findViewById(id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.ebk_chat_speech_recognizer_close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ebk_chat_speech_recognizer_content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ebk_chat_speech_recognizer_edit_title;
      RelativeLayout editTitleLayout = rootView.findViewById(id);
      if (editTitleLayout == null) {
        break missingId;
      }

      id = R.id.ebk_chat_speech_recognizer_empty;
      // Any view type passes this check, since the variable is declared as View.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ebk_chat_speech_recognizer_pack_up;
      EbkI18nTextView packUpText = rootView.findViewById(id);
      if (packUpText == null) {
        break missingId;
      }

      id = R.id.ebk_chat_speech_recognizer_send;
      EbkI18nTextView sendText = rootView.findViewById(id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.ebk_chat_speech_recognizer_text;
      EditText textInput = rootView.findViewById(id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.ebk_chat_speech_recognizer_text_box;
      View textBoxView = rootView.findViewById(id);
      if (textBoxView == null) {
        break missingId;
      }

      id = R.id.ebk_chat_speech_recognizer_text_scroll;
      ScrollView textScrollView = rootView.findViewById(id);
      if (textScrollView == null) {
        break missingId;
      }

      id = R.id.ebk_chat_speech_recognizer_toggle;
      ImageView toggleButton = rootView.findViewById(id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.ebk_chat_speech_recognizer_toggle_bg;
      ImageView toggleBackground = rootView.findViewById(id);
      if (toggleBackground == null) {
        break missingId;
      }

      id = R.id.ebk_chat_speech_recognizer_toggle_tip;
      EbkI18nTextView toggleTipText = rootView.findViewById(id);
      if (toggleTipText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all fourteen
      // lookups have succeeded.
      return new EbkChatSpeechRecognizerDialogBinding((LinearLayout) rootView, bottomsLayout,
          clearText, closeButton, contentLayout, editTitleLayout, emptyView, packUpText, sendText,
          textInput, textBoxView, textScrollView, toggleButton, toggleBackground, toggleTipText);
    }
    // Reached only through a break. getResourceName turns the stored id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
