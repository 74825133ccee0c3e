/*
 * Binds and unbinds the child views of a contact list row for
 * ContactCtripFragment.ContactItemViewHolder. The constructor looks up each required child of the
 * row by id and assigns it to the holder's fields, and unbind sets those fields back to null.
 * unbind may run only once, because the first call clears target and any later call throws
 * IllegalStateException.
 */
package com.ctrip.minotro.aphone.ui.contact;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;

public class ContactCtripFragment$ContactItemViewHolder_ViewBinding implements Unbinder {
  private ContactCtripFragment.ContactItemViewHolder target;

  @UiThread
  public ContactCtripFragment$ContactItemViewHolder_ViewBinding(ContactCtripFragment.ContactItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.contactNameTv = Utils.findRequiredViewAsType(source, R.id.contactName_tv, "field 'contactNameTv'", TextView.class);
    target.contactMailTv = Utils.findRequiredViewAsType(source, R.id.contactMail_tv, "field 'contactMailTv'", TextView.class);
    target.contactTelTv = Utils.findRequiredViewAsType(source, R.id.contactTel_tv, "field 'contactTelTv'", TextView.class);
    target.contactMobileTv = Utils.findRequiredViewAsType(source, R.id.contactMobile_tv, "field 'contactMobileTv'", TextView.class);
    target.separatorView = Utils.findRequiredView(source, R.id.separator_tv, "field 'separatorView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactCtripFragment.ContactItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a second unbind call hit the check
    // above.
    this.target = null;

    target.contactNameTv = null;
    target.contactMailTv = null;
    target.contactTelTv = null;
    target.contactMobileTv = null;
    target.separatorView = null;
  }
}
