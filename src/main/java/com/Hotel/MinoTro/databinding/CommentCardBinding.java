/*
 * Gives typed access to the views of the comment_card layout. Both inflate methods build the view
 * tree and hand it to bind, which looks up each required child by id and keeps it in a final
 * field. bind checks the children in a fixed order and stops at the first missing one, throwing a
 * NullPointerException that names that id's resource. getRoot, both inflate methods and bind first
 * offer the call to the PatchProxy hook; when the hook reports the call as supported, its result
 * is returned and the rest of the body is skipped.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.view.EbkNewButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CommentCardBinding implements ViewBinding {
  /**
   * Shared hook passed to every PatchProxy.proxy call in this class; the calls only read it, and
   * nothing in this class assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final TextView content;

  @NonNull
  public final EbkNewButton reply;

  @NonNull
  public final TextView score;

  @NonNull
  public final ImageView scoreImg;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView time;

  private CommentCardBinding(@NonNull LinearLayout rootLayout, @NonNull TextView clientName,
      @NonNull TextView content, @NonNull EbkNewButton reply, @NonNull TextView score,
      @NonNull ImageView scoreImg, @NonNull TextView scoreText, @NonNull TextView time) {
    this.rootLayout = rootLayout;
    this.clientName = clientName;
    this.content = content;
    this.reply = reply;
    this.score = score;
    this.scoreImg = scoreImg;
    this.scoreText = scoreText;
    this.time = time;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 296, new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static CommentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the inflater has no parent from which to
    // build layout params for the root.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 293, new Class[]{LayoutInflater.class}, CommentCardBinding.class);
    if (result.isSupported) {
      return (CommentCardBinding) result.result;
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean travels in the argument array as a Byte of 1 or 0, while the class array
    // declares Boolean.TYPE for that slot.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte((byte) (attachToParent ? 1 : 0))}, null, changeQuickRedirect, true, 294, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, CommentCardBinding.class);
    if (result.isSupported) {
      return (CommentCardBinding) result.result;
    }
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than the parent, and that root is what bind expects.
    View root = inflater.inflate(R.layout.comment_card, parent, false);
    if (attachToParent) {
      // Attaching is done here after inflating; passing attachToParent true with a null parent
      // fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentCardBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 295, new Class[]{View.class}, CommentCardBinding.class);
    if (result.isSupported) {
      return (CommentCardBinding) result.result;
    }
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // Labeled block: a failed lookup breaks out to the throw after the block instead of returning.
    missingId: {
      id = R.id.client_name;
      TextView clientName = rootView.findViewById(id);
      if (clientName == null) {
        break missingId;
      }

      // content is resolved from com.dortatia.crn.R, not the app's R; changing the layout id without
      // updating this package makes bind fail here.
      id = com.dortatia.crn.R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.reply;
      EbkNewButton reply = rootView.findViewById(id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.score_img;
      ImageView scoreImg = rootView.findViewById(id);
      if (scoreImg == null) {
        break missingId;
      }

      id = R.id.score_tx;
      TextView scoreText = rootView.findViewById(id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new CommentCardBinding((LinearLayout) rootView, clientName, content, reply, score,
          scoreImg, scoreText, time);
    }
    // If client_name and content are found but reply is not, id still holds R.id.reply here, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
