/*
 * Gives typed, ready-found references to the views of the activity_media_picker layout, so callers
 * never look them up by id themselves. Both inflate overloads end in bind, and callers can also
 * pass an existing root to bind directly. bind finds each of the ten expected children by id and
 * builds an instance only when all of them are present; otherwise it throws. Every method first
 * offers its call to PatchProxy.proxy through the shared static changeQuickRedirect, and returns
 * the proxy's result instead of its own when isSupported is true. The AppMethodBeat.i and o calls
 * wrap each body with matching arguments.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ActivityMediaPickerBinding implements ViewBinding {
    /**
     * Shared by the class and by every instance. Each method passes it to PatchProxy.proxy, and
     * the returned isSupported flag decides whether that method's own body runs at all.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView nextStep;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final LinearLayout tab;

    @NonNull
    public final RelativeLayout tabPicture;

    @NonNull
    public final View tabPictureLine;

    @NonNull
    public final TextView tabPictureText;

    @NonNull
    public final RelativeLayout tabVideo;

    @NonNull
    public final View tabVideoLine;

    @NonNull
    public final TextView tabVideoText;

    /**
     * Private, so instances come only from bind, after each argument has been found in the
     * inflated tree.
     */
    private ActivityMediaPickerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull TextView nextStep, @NonNull RecyclerView recycler, @NonNull LinearLayout tab,
            @NonNull RelativeLayout tabPicture, @NonNull View tabPictureLine,
            @NonNull TextView tabPictureText, @NonNull RelativeLayout tabVideo,
            @NonNull View tabVideoLine, @NonNull TextView tabVideoText) {
        this.rootView = rootView;
        this.back = back;
        this.nextStep = nextStep;
        this.recycler = recycler;
        this.tab = tab;
        this.tabPicture = tabPicture;
        this.tabPictureLine = tabPictureLine;
        this.tabPictureText = tabPictureText;
        this.tabVideo = tabVideo;
        this.tabVideoLine = tabVideoLine;
        this.tabVideoText = tabVideoText;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // ViewBinding requires a plain View root. Unless the proxy answers first, this returns the
        // same object as getRootView, widened to View.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52, new Class[0]);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    @NonNull
    public static ActivityMediaPickerBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 49, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (ActivityMediaPickerBinding) proxy.result;
        }
        AppMethodBeat.i(2473);
        // Inflates with no parent and without attaching, so the root gets no layout params from
        // any container.
        ActivityMediaPickerBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2473);
        return inflate;
    }

    @NonNull
    public static ActivityMediaPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 50, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (ActivityMediaPickerBinding) proxy.result;
        }
        AppMethodBeat.i(2481);
        // attachToRoot is passed as false even when attaching is wanted. The parent then only
        // supplies layout params, and the explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_media_picker, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here with a NullPointerException, so
            // callers that attach must pass a parent.
            parent.addView(root);
        }
        // Binding runs on the freshly inflated root. A layout lacking any expected id therefore
        // fails inside inflate with the exception thrown by bind.
        ActivityMediaPickerBinding bind = bind(root);
        AppMethodBeat.o(2481);
        return bind;
    }

    @NonNull
    public static ActivityMediaPickerBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 51, new Class[]{View.class});
        if (proxy.isSupported) {
            return (ActivityMediaPickerBinding) proxy.result;
        }
        AppMethodBeat.i(2491);
        // The lookups run in a fixed order and stop at the first miss. Each one stores its id in
        // id before searching, so on failure id still names the missing view. For example, if back
        // and next_step are found but recycler is not, id holds R.id.recycler and the message
        // names that resource.
        int id = R.id.back;
        ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (back != null) {
            id = R.id.next_step;
            TextView nextStep = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nextStep != null) {
                id = R.id.recycler;
                RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recycler != null) {
                    id = R.id.tab;
                    LinearLayout tab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (tab != null) {
                        id = R.id.tab_picture;
                        RelativeLayout tabPicture = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                        if (tabPicture != null) {
                            id = R.id.tab_picture_line;
                            View tabPictureLine = ViewBindings.findChildViewById(rootView, id);
                            if (tabPictureLine != null) {
                                id = R.id.tab_picture_text;
                                TextView tabPictureText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tabPictureText != null) {
                                    id = R.id.tab_video;
                                    RelativeLayout tabVideo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (tabVideo != null) {
                                        id = R.id.tab_video_line;
                                        View tabVideoLine = ViewBindings.findChildViewById(rootView, id);
                                        if (tabVideoLine != null) {
                                            id = R.id.tab_video_text;
                                            TextView tabVideoText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tabVideoText != null) {
                                                // The root is cast to RelativeLayout only after all
                                                // ten children are found, so a root of another type
                                                // throws ClassCastException at this point.
                                                ActivityMediaPickerBinding activityMediaPickerBinding = new ActivityMediaPickerBinding((RelativeLayout) rootView, back, nextStep, recycler, tab, tabPicture, tabPictureLine, tabPictureText, tabVideo, tabVideoLine, tabVideoText);
                                                AppMethodBeat.o(2491);
                                                return activityMediaPickerBinding;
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
        // Reached only when a lookup returned null. AppMethodBeat.o is called before the throw so
        // this exit is paired with the earlier i call, as the normal return is.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(2491);
        throw nullPointerException;
    }
}
