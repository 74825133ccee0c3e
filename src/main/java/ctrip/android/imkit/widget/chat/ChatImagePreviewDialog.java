/*
 * Shows a dialog previewing an image message's thumbnail, with cancel and send buttons. The
 * constructor stores the send listener and installs the view built by getDialogView. Cancel only
 * dismisses; OK calls the current send listener and then dismisses. The message content must be an
 * IMImageMessage, since getDialogView casts it without a check.
 */
package ctrip.android.imkit.widget.chat;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.manager.ImageLoaderManager;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.widget.IMRoundAngleImageView;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMMessage;

public class ChatImagePreviewDialog
  extends Dialog
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Read only when OK is clicked, so a listener passed later to setOnSendClickListener replaces
   * the constructor's one; null makes OK just dismiss.
   */
  private View.OnClickListener onSendClickListener;
  
  public ChatImagePreviewDialog(Context context, IMMessage message, View.OnClickListener onSendClickListener)
  {
    super(context, R.style.Theme_imagePreviewDialog);
    AppMethodBeat.i(16844);
    this.onSendClickListener = onSendClickListener;
    setContentView(getDialogView(context, message));
    AppMethodBeat.o(16844);
  }
  
  private View getDialogView(Context context, IMMessage message)
  {
    // When PatchProxy reports the call as supported, its result is returned and the rest of the
    // method is skipped; each method in these files opens with the same guard.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { context, message }, this, changeQuickRedirect, false, 19252, new Class[] { Context.class, IMMessage.class });
    if (proxyResult.isSupported) {
      return (View)proxyResult.result;
    }
    AppMethodBeat.i(16848);
    // Inflated with the application context and no parent, so the root's XML layout params are not
    // applied and are set by hand below.
    View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.chat_image_preview_dialog, null);
    // Fixed 270 by 180 dp box; 17 is Gravity.CENTER.
    view.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(getContext(), 270), DensityUtils.dp2px(getContext(), 180), 17));
    view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        if (PatchProxy.proxy(new Object[] { clickedView }, this, changeQuickRedirect, false, 19253, new Class[] { View.class }).isSupported) {
          return;
        }
        AppMethodBeat.i(16839);
        ChatImagePreviewDialog.this.dismiss();
        AppMethodBeat.o(16839);
      }
    });
    view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        if (PatchProxy.proxy(new Object[] { clickedView }, this, changeQuickRedirect, false, 19254, new Class[] { View.class }).isSupported) {
          return;
        }
        AppMethodBeat.i(16842);
        // The listener runs before dismiss, and dismiss runs whether or not a listener is set.
        if (ChatImagePreviewDialog.this.onSendClickListener != null) {
          ChatImagePreviewDialog.this.onSendClickListener.onClick(clickedView);
        }
        ChatImagePreviewDialog.this.dismiss();
        AppMethodBeat.o(16842);
      }
    });
    IMRoundAngleImageView previewImage = (IMRoundAngleImageView)view.findViewById(R.id.iv_preview);
    ImageLoaderManager.instance().displayImage(Utils.getImageMessageUrl(((IMImageMessage)message.getContent()).getThumbPath(), ((IMImageMessage)message.getContent()).getThumbUrl(), message.getSenderJId()), previewImage);
    AppMethodBeat.o(16848);
    return view;
  }
  
  public void setOnSendClickListener(View.OnClickListener onSendClickListener)
  {
    this.onSendClickListener = onSendClickListener;
  }
}
