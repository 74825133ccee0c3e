/*
 * Binds the hotel_info_maintani_activity layout, a LinearLayout root holding four
 * LinearLayoutCompat sections and an XRecyclerView, to typed fields. Callers use inflate, or
 * inflateWithParent to place the root in a container. Both end in bind, which looks up the five
 * children one after another and builds the instance only when all are present. Each public method
 * except getRootLayout first hands its call to PatchProxy with the static changeQuickRedirect, and
 * when the result reports isSupported it returns that result and skips its own body.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.xrecyclerview.XRecyclerView;

public final class HotelInfoMaintaniActivityBinding implements ViewBinding {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The root that bind received, typed as LinearLayout; getRoot returns it as a View.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayoutCompat hotelAptitudeLayout;
    @NonNull
    public final LinearLayoutCompat hotelInfoBasicInfoLayout;
    @NonNull
    public final LinearLayoutCompat hotelInfoDetailLayout;
    @NonNull
    public final LinearLayoutCompat pictureManagerLayout;
    /**
     * The only list child here; the four fields above are plain layout sections.
     */
    @NonNull
    public final XRecyclerView recyclerViewContactInfo;

    /**
     * Private: instances come only from bind, after all five children are confirmed non-null.
     */
    private HotelInfoMaintaniActivityBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayoutCompat hotelAptitudeLayout, @NonNull LinearLayoutCompat hotelInfoBasicInfoLayout,
            @NonNull LinearLayoutCompat hotelInfoDetailLayout, @NonNull LinearLayoutCompat pictureManagerLayout,
            @NonNull XRecyclerView recyclerViewContactInfo) {
        this.rootLayout = rootLayout;
        this.hotelAptitudeLayout = hotelAptitudeLayout;
        this.hotelInfoBasicInfoLayout = hotelInfoBasicInfoLayout;
        this.hotelInfoDetailLayout = hotelInfoDetailLayout;
        this.pictureManagerLayout = pictureManagerLayout;
        this.recyclerViewContactInfo = recyclerViewContactInfo;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // No arguments, so empty arrays; false with the this receiver marks an instance method,
        // while the static factories pass true with a null receiver.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1064, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Unpatched path returns the stored root.
        return getRootLayout();
    }

    @NonNull
    public static HotelInfoMaintaniActivityBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1061,
                new Class[]{LayoutInflater.class}, HotelInfoMaintaniActivityBinding.class);
        if (result.isSupported) {
            return (HotelInfoMaintaniActivityBinding) result.result;
        }
        // Inflates detached; the caller attaches the root, for example through setContentView.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static HotelInfoMaintaniActivityBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The flag is packed as a Byte, 1 or 0, inside the argument array, while the type array
        // declares boolean.class.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 1062,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                HotelInfoMaintaniActivityBinding.class);
        if (result.isSupported) {
            return (HotelInfoMaintaniActivityBinding) result.result;
        }
        // attachToRoot is false even when attaching is requested, so the inflater returns this
        // layout's root and not the parent; the parent still sets the root's layout params.
        View root = inflater.inflate(R.layout.hotel_info_maintani_activity, parent, false);
        // A true flag with a null parent fails at addView, so attaching needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HotelInfoMaintaniActivityBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1063,
                new Class[]{View.class}, HotelInfoMaintaniActivityBinding.class);
        if (result.isSupported) {
            return (HotelInfoMaintaniActivityBinding) result.result;
        }
        // Updated before each lookup so that, on a miss, it holds the ID of the first view that
        // was not found.
        int id;
        id = R.id.hotelAptitudeLayout;
        LinearLayoutCompat hotelAptitudeLayout = rootView.findViewById(R.id.hotelAptitudeLayout);
        // Each check guards the next lookup, so lookups stop at the first missing view.
        if (hotelAptitudeLayout != null) {
            id = R.id.hotelInfoBasicInfoLayout;
            LinearLayoutCompat hotelInfoBasicInfoLayout = rootView.findViewById(R.id.hotelInfoBasicInfoLayout);
            if (hotelInfoBasicInfoLayout != null) {
                id = R.id.hotelInfoDetailLayout;
                LinearLayoutCompat hotelInfoDetailLayout = rootView.findViewById(R.id.hotelInfoDetailLayout);
                if (hotelInfoDetailLayout != null) {
                    id = R.id.pictureManagerLayout;
                    LinearLayoutCompat pictureManagerLayout = rootView.findViewById(R.id.pictureManagerLayout);
                    if (pictureManagerLayout != null) {
                        // Reached only after all four sections are found; a layout lacking only
                        // the list leaves id on recyclerViewContactInfo.
                        id = R.id.recyclerViewContactInfo;
                        XRecyclerView recyclerViewContactInfo = rootView.findViewById(R.id.recyclerViewContactInfo);
                        if (recyclerViewContactInfo != null) {
                            // The root must be a LinearLayout, or the cast throws
                            // ClassCastException after all five lookups have passed.
                            return new HotelInfoMaintaniActivityBinding((LinearLayout) rootView, hotelAptitudeLayout,
                                    hotelInfoBasicInfoLayout, hotelInfoDetailLayout, pictureManagerLayout,
                                    recyclerViewContactInfo);
                        }
                    }
                }
            }
        }
        // Any null lookup ends here; the message carries the resource name of whichever ID was
        // current when the chain stopped.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
