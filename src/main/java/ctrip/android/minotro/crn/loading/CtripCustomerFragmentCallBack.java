/*
 * Lets a host supply the dialog content view for a dialog tag.
 */
package ctrip.android.minotro.crn.loading;

import android.view.View;

public abstract interface CtripCustomerFragmentCallBack
{
    public abstract View getCustomerView(String s);
}
