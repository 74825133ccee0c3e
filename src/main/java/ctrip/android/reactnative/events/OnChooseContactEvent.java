package ctrip.android.reactnative.events;

import android.net.Uri;

/**
 * The result of a contact pick a page asked for (by its request id): whether a contact was picked and
 * which.
 */
public class OnChooseContactEvent {
    public String id;
    public boolean success;
    public Uri contactUri;
}
