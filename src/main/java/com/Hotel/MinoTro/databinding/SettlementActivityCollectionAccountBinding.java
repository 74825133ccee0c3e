/*
 * Wraps the settlement_activity_collection_account layout, a LinearLayout root with three
 * AppCompatTextView children. inflate builds the tree and passes it to bind. bind looks up the
 * three texts in order and builds the holder only when all exist, otherwise throwing with the
 * first missing id. Every public method except getRootLayout first gives the PatchProxy redirect
 * the chance to supply the result.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SettlementActivityCollectionAccountBinding implements ViewBinding {
    /**
     * Static redirect shared by the proxy calls. A method runs its own body unless the result
     * reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootView;

    /**
     * The three text fields are typed as AppCompatTextView, so the views under their ids must be
     * of that class or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    /**
     * Called only from bind, once every lookup has returned a non-null view.
     */
    private SettlementActivityCollectionAccountBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText,
            @NonNull AppCompatTextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static SettlementActivityCollectionAccountBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1733, new Class[]{LayoutInflater.class}, SettlementActivityCollectionAccountBinding.class);
        if (result.isSupported) {
            return (SettlementActivityCollectionAccountBinding) result.result;
        }
        // Uses a null parent and no attaching, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettlementActivityCollectionAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1734, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, SettlementActivityCollectionAccountBinding.class);
        if (result.isSupported) {
            return (SettlementActivityCollectionAccountBinding) result.result;
        }
        // Inflating against parent without attaching gives the root parent's layout params.
        // addView then runs only for attachToParent true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.settlement_activity_collection_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettlementActivityCollectionAccountBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1735, new Class[]{View.class}, SettlementActivityCollectionAccountBinding.class);
        if (result.isSupported) {
            return (SettlementActivityCollectionAccountBinding) result.result;
        }
        // id holds the view being looked up, for the error message below
        int id = R.id.firstText;
        // Lookups go first, second, third, and each sets id before searching.
        AppCompatTextView firstText = rootView.findViewById(R.id.firstText);
        if (firstText != null) {
            id = R.id.secondText;
            AppCompatTextView secondText = rootView.findViewById(R.id.secondText);
            if (secondText != null) {
                // Example: when only thirdText is missing, the first two lookups succeed and id is
                // R.id.thirdText here. The null result falls through to the exception, which names
                // thirdText.
                id = R.id.thirdText;
                AppCompatTextView thirdText = rootView.findViewById(R.id.thirdText);
                if (thirdText != null) {
                    // The root is cast to LinearLayout, so a root of any other class throws
                    // ClassCastException.
                    return new SettlementActivityCollectionAccountBinding((LinearLayout) rootView,
                            firstText, secondText, thirdText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        // The unpatched path returns the same LinearLayout that getRootLayout exposes.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1736, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }
}
