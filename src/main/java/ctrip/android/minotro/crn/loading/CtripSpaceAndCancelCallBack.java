/*
 * Lets a host react, by dialog tag, to cancels and backdrop taps.
 */
package ctrip.android.minotro.crn.loading;

public abstract interface CtripSpaceAndCancelCallBack
{
    public abstract void onCanceled(String s);
    
    public abstract void onSpaceClick(String s);
}
