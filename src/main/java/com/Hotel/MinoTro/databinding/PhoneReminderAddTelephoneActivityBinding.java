/*
 * Binds the phone_reminder_add_telephone_activity layout, a LinearLayout root holding three
 * ClearAppCompatEditText fields, an ImageButton and two TextViews, to final fields. Both inflate
 * methods create the view tree detached, the three-argument one may add it to a parent, and both
 * hand it to bind. bind looks up the six children in a fixed order by integer literal ids and
 * constructs the object only when all six exist. Every entry point first offers its call to
 * PatchProxy through changeQuickRedirect and returns that result when isSupported is set.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.ClearAppCompatEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PhoneReminderAddTelephoneActivityBinding implements ViewBinding {
  /**
   * Shared by all instances and static methods; it is not assigned in this class, so whether
   * PatchProxy takes over a call depends on code elsewhere.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearAppCompatEditText firstEditText;

  @NonNull
  public final ClearAppCompatEditText secondEditText;

  @NonNull
  public final ClearAppCompatEditText thirdEditText;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  /**
   * Private; bind is the only caller in this class and passes views it has already checked for
   * null.
   */
  private PhoneReminderAddTelephoneActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ClearAppCompatEditText firstEditText,
      @NonNull ClearAppCompatEditText secondEditText,
      @NonNull ClearAppCompatEditText thirdEditText, @NonNull ImageButton imageButton,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel) {
    this.rootView = rootView;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.thirdEditText = thirdEditText;
    this.imageButton = imageButton;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Without a patch, returns the same object as getRootView, typed as View to meet the
    // ViewBinding interface.
    PatchProxyResult proxyReult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1460, new Class[0], View.class);
    if (proxyReult.isSupported) {
        return (View) proxyReult.result;
    }
    return getRootView();
  }

  @NonNull
  public static PhoneReminderAddTelephoneActivityBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyReult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1459, new Class[] {View.class}, PhoneReminderAddTelephoneActivityBinding.class);
    if (proxyReult.isSupported) {
        return (PhoneReminderAddTelephoneActivityBinding) proxyReult.result;
    }
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in field order, and the first null result leaves the block, so one call
    // reports at most one missing view even if several are absent.
    missingId: {
      // The ids in this method are integer literals passed straight to findViewById; the message
      // below still gets a readable name for whichever one fails, through getResourceName.
      id = 2131296802;
      ClearAppCompatEditText firstEditText = rootView.findViewById(id);
      if (firstEditText == null) {
        break missingId;
      }

      id = 2131296803;
      ClearAppCompatEditText secondEditText = rootView.findViewById(id);
      if (secondEditText == null) {
        break missingId;
      }

      id = 2131296804;
      ClearAppCompatEditText thirdEditText = rootView.findViewById(id);
      if (thirdEditText == null) {
        break missingId;
      }

      id = 2131297304;
      ImageButton imageButton = rootView.findViewById(id);
      if (imageButton == null) {
        break missingId;
      }

      id = 2131299046;
      TextView firstLabel = rootView.findViewById(id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131299666;
      TextView secondLabel = rootView.findViewById(id);
      if (secondLabel == null) {
        break missingId;
      }

      // All six references are non-null at this point, which backs the NonNull marks on the
      // fields; a root that is not a LinearLayout fails the cast here.
      return new PhoneReminderAddTelephoneActivityBinding((LinearLayout) rootView, firstEditText,
          secondEditText, thirdEditText, imageButton, firstLabel, secondLabel);
    }
    // If the first two edit texts are found but the third lookup returns null, id still holds the
    // third literal, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PhoneReminderAddTelephoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyReult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1457, new Class[] {LayoutInflater.class}, PhoneReminderAddTelephoneActivityBinding.class);
    if (proxyReult.isSupported) {
        return (PhoneReminderAddTelephoneActivityBinding) proxyReult.result;
    }
    // Delegates with a null parent and no attaching, so the caller receives a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneReminderAddTelephoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte of 1 or 0 inside the argument array, while the type array
    // lists boolean.class.
    PatchProxyResult proxyReult = PatchProxy.proxy(new Object[]{inflater,parent,new Byte(attachToParent?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 1458, new Class[] {LayoutInflater.class,ViewGroup.class,boolean.class}, PhoneReminderAddTelephoneActivityBinding.class);
    if (proxyReult.isSupported) {
        return (PhoneReminderAddTelephoneActivityBinding) proxyReult.result;
    }
    View root = inflater.inflate(R.layout.phone_reminder_add_telephone_activity, parent, false);
    // attachToParent true with a null parent throws here, because addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
