/*
 * Binds the order evaluation layout to typed references: six ImageView children, an EditText, an
 * EBKButton and three TextViews. inflate creates the view from the layout resource, and bind
 * resolves each of the eleven children by ID in a fixed order, throwing with the name of the first
 * one not found. Every method except getRootLayout first offers the call to PatchProxy and returns
 * its result when a patch handles it. The resulting holder's view fields are all final.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ebk.wireless.android.ui.tag.EBKButton;

public final class EbkOrderEvaluationLayoutBinding implements ViewBinding {
  // Robust hotfix hook consulted by PatchProxy before each method body runs.
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  public final ImageView badButton;
  
  @NonNull
  public final ImageView closeButton;
  
  @NonNull
  public final EditText complainInput;
  
  @NonNull
  public final ImageView goodButton;
  
  @NonNull
  public final ImageView normalButton;
  
  /**
   * Private root view, read through getRootLayout as a LinearLayout or through getRoot as a View.
   */
  @NonNull
  private final LinearLayout rootLayout;
  
  /**
   * bind casts the found view to EBKButton, so the layout must declare that class or a subclass at
   * this ID.
   */
  @NonNull
  public final EBKButton submitButton;
  
  @NonNull
  public final TextView tipsText;
  
  @NonNull
  public final TextView titleText;
  
  @NonNull
  public final TextView unuseText;
  
  @NonNull
  public final ImageView veryBadButton;
  
  @NonNull
  public final ImageView veryGoodButton;
  
  /**
   * Only bind calls this constructor, passing its arguments by position. Parameter order must stay
   * in step with that call, not with the field order.
   */
  private EbkOrderEvaluationLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView badButton, @NonNull ImageView closeButton, @NonNull EditText complainInput, @NonNull ImageView goodButton, @NonNull ImageView normalButton, @NonNull EBKButton submitButton, @NonNull TextView tipsText, @NonNull TextView titleText, @NonNull TextView unuseText, @NonNull ImageView veryBadButton, @NonNull ImageView veryGoodButton) {
    this.rootLayout = rootLayout;
    this.badButton = badButton;
    this.closeButton = closeButton;
    this.complainInput = complainInput;
    this.goodButton = goodButton;
    this.normalButton = normalButton;
    this.submitButton = submitButton;
    this.tipsText = tipsText;
    this.titleText = titleText;
    this.unuseText = unuseText;
    this.veryBadButton = veryBadButton;
    this.veryGoodButton = veryGoodButton;
  }
  
  @NonNull
  public static EbkOrderEvaluationLayoutBinding bind(@NonNull View view) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 819, new Class[] { View.class }, EbkOrderEvaluationLayoutBinding.class);
    if (patchProxyResult.isSupported)
      return (EbkOrderEvaluationLayoutBinding)patchProxyResult.result; 
    // i always names the lookup in progress. When any of the nested checks fails, control drops to
    // the throw with i set to that view's ID; for example, a missing evaluation_tips leaves i at
    // R.id.evaluation_tips.
    int i = R.id.evaluation_bad;
    ImageView badButton = (ImageView)view.findViewById(R.id.evaluation_bad);
    if (badButton != null) {
      i = R.id.evaluation_close;
      ImageView closeButton = (ImageView)view.findViewById(R.id.evaluation_close);
      if (closeButton != null) {
        i = R.id.evaluation_complain;
        EditText complainInput = (EditText)view.findViewById(R.id.evaluation_complain);
        if (complainInput != null) {
          i = R.id.evaluation_good;
          ImageView goodButton = (ImageView)view.findViewById(R.id.evaluation_good);
          if (goodButton != null) {
            i = R.id.evaluation_normal;
            ImageView normalButton = (ImageView)view.findViewById(R.id.evaluation_normal);
            if (normalButton != null) {
              i = R.id.evaluation_submit;
              // A view of another class at this ID fails here with ClassCastException rather than
              // with the missing-view message.
              EBKButton submitButton = (EBKButton)view.findViewById(R.id.evaluation_submit);
              if (submitButton != null) {
                i = R.id.evaluation_tips;
                TextView tipsText = (TextView)view.findViewById(R.id.evaluation_tips);
                if (tipsText != null) {
                  i = R.id.evaluation_title;
                  TextView titleText = (TextView)view.findViewById(R.id.evaluation_title);
                  if (titleText != null) {
                    i = R.id.evaluation_unuse;
                    TextView unuseText = (TextView)view.findViewById(R.id.evaluation_unuse);
                    if (unuseText != null) {
                      i = R.id.evaluation_very_bad;
                      ImageView veryBadButton = (ImageView)view.findViewById(R.id.evaluation_very_bad);
                      if (veryBadButton != null) {
                        i = R.id.evaluation_very_good;
                        ImageView veryGoodButton = (ImageView)view.findViewById(R.id.evaluation_very_good);
                        // The root is cast to LinearLayout only after all eleven lookups succeed,
                        // so a wrong root type is detected last.
                        if (veryGoodButton != null)
                          return new EbkOrderEvaluationLayoutBinding((LinearLayout)view, badButton, closeButton, complainInput, goodButton, normalButton, submitButton, tipsText, titleText, unuseText, veryBadButton, veryGoodButton); 
                      } 
                    } 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // Builds the exception message from the resource name of the first ID whose lookup returned
    // null.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull
  public static EbkOrderEvaluationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 817, new Class[] { LayoutInflater.class }, EbkOrderEvaluationLayoutBinding.class);
    // Delegates to the three-argument overload with a null parent and attachToParent false.
    return patchProxyResult.isSupported ? (EbkOrderEvaluationLayoutBinding)patchProxyResult.result : inflate(inflater, null, false);
  }
  
  @NonNull
  public static EbkOrderEvaluationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 818, new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class }, EbkOrderEvaluationLayoutBinding.class);
    if (patchProxyResult.isSupported)
      return (EbkOrderEvaluationLayoutBinding)patchProxyResult.result; 
    // false stops the inflater from attaching; parent, when given, still shapes the root's layout
    // params.
    View view = inflater.inflate(R.layout.ebk_order_evaluation_layout, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 820, new Class[0], View.class);
    // Returns the stored LinearLayout unless a patch supplies another view.
    return patchProxyResult.isSupported ? (View)patchProxyResult.result : getRootLayout();
  }
  
  @NonNull
  public LinearLayout getRootLayout() {
    return this.rootLayout;
  }
}
