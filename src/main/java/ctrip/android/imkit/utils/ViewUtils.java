/*
 * Loads images into ImageViews through the shared ImageLoader, looks up views, styles price text
 * and resizes views from an aspect ratio. The avatar and common-image paths share state through
 * each view's tag: avatarListener writes the loaded URI into the tag on success and clears it on
 * failure or cancel, and checkSameImg reads that tag to skip reloading the URI already shown.
 * Those paths call ImageLoaderInitUtil.checkAndInitImageLoader before ImageLoader.getInstance().
 * Every method first asks PatchProxy whether a replacement handles the call and returns its result
 * if so; otherwise AppMethodBeat.i and AppMethodBeat.o bracket the body, with o repeated before
 * each early return.
 */
package ctrip.android.imkit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.listener.ImageLoadingListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.viewmodel.ChatListModel;

public class ViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Preset options are built once in the static block. All three cache in memory and on disk and
     * decode to RGB_565, and each shows one drawable while loading, on failure and for an empty
     * URI: group, single-user or generic image.
     */
    private static DisplayImageOptions groupOption;
    private static DisplayImageOptions singleOption;
    private static DisplayImageOptions defaultOption;
    /**
     * Shared by every avatar and common-image load, so its only state is the tag on the view each
     * callback receives.
     */
    private static ImageLoadingListener avatarListener;

    static {
        // Runs once when the class is first used, so the presets and the listener exist before any
        // display method reads them.
        AppMethodBeat.i(15662);
        groupOption = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.chat_group_default)
                .showImageOnLoading(R.drawable.chat_group_default)
                .showImageForEmptyUri(R.drawable.chat_group_default)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        singleOption = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.chat_user_icon_default)
                .showImageOnLoading(R.drawable.chat_user_icon_default)
                .showImageForEmptyUri(R.drawable.chat_user_icon_default)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        defaultOption = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.imkit_image_default)
                .showImageOnLoading(R.drawable.imkit_image_default)
                .showImageForEmptyUri(R.drawable.imkit_image_default)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        avatarListener = new ImageLoadingListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Leaves the tag untouched at start, so a view keeps its previous URI tag until the
            // load finishes, fails or is cancelled.
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (PatchProxy.proxy(new Object[]{imageUri, view, failReason}, this, changeQuickRedirect, false, 19105,
                        new Class[]{String.class, View.class, FailReason.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(15613);
                // Clearing the tag on failure means the next request for the same URI is not
                // treated as already shown and retries the load.
                if (view != null) {
                    view.setTag(null);
                }
                AppMethodBeat.o(15613);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap loadedImage) {
                if (PatchProxy.proxy(new Object[]{imageUri, view, loadedImage}, this, changeQuickRedirect, false, 19106,
                        new Class[]{String.class, View.class, Bitmap.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(15616);
                if (view != null) {
                    // A completed load with no bitmap also clears the tag, so only a URI that
                    // actually produced an image can make checkSameImg skip later loads.
                    view.setTag(loadedImage == null ? null : imageUri);
                }
                AppMethodBeat.o(15616);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (PatchProxy.proxy(new Object[]{imageUri, view}, this, changeQuickRedirect, false, 19107,
                        new Class[]{String.class, View.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(15618);
                // A cancelled load clears the tag so the URI is requested again next time.
                if (view != null) {
                    view.setTag(null);
                }
                AppMethodBeat.o(15618);
            }
        };
        AppMethodBeat.o(15662);
    }

    /**
     * Finds a child view by id and casts it to whatever type the caller assigns it to. The cast is
     * unchecked, so a wrong target type fails with ClassCastException at the caller, not here.
     */
    public static <T extends View> T $(final View root, @IdRes int pViewResId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{root, new Integer(pViewResId)}, null,
                changeQuickRedirect, true, 19094, new Class[]{View.class, int.class});
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        AppMethodBeat.i(15631);
        // A null root gives null instead of throwing, so callers must null-check the result either
        // way.
        if (root == null) {
            AppMethodBeat.o(15631);
            return null;
        }
        T view = (T) root.findViewById(pViewResId);
        AppMethodBeat.o(15631);
        return view;
    }

    /**
     * 根据路径刷图片
     */
    public static void displayImage(String path, ImageView imageView, int loadingImgId, int defaultImgId) {
        if (PatchProxy.proxy(new Object[]{path, imageView, new Integer(loadingImgId), new Integer(defaultImgId)}, null,
                changeQuickRedirect, true, 19098,
                new Class[]{String.class, ImageView.class, int.class, int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(15644);
        // Builds fresh options on every call. Failure and empty URIs show loadingImgId, and
        // defaultImgId is shown during loading.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnFail(loadingImgId).showImageOnLoading(defaultImgId)
                .showImageForEmptyUri(loadingImgId).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        String originUrl = path;
        // No listener is passed, so avatarListener's tag bookkeeping does not run and checkSameImg
        // will not skip later loads into this view.
        ImageLoader.getInstance().displayImage(originUrl,
                imageView, options, null);
        AppMethodBeat.o(15644);
    }

    /**
     * Styles the given string in place and returns the same object: the first character gets
     * style1, the last gets style3 and everything between gets style2.
     */
    public static SpannableString getSpannablePrice(Context context, SpannableString result, int style1, int style2, int style3) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{context, result, new Integer(style1), new Integer(style2), new Integer(style3)}, null,
                changeQuickRedirect, true, 19097,
                new Class[]{Context.class, SpannableString.class, int.class, int.class, int.class});
        if (proxyResult.isSupported) {
            return (SpannableString) proxyResult.result;
        }

        AppMethodBeat.i(15643);
        // Needs at least three characters so that the middle range is non-empty. Shorter or null
        // input returns null, and nothing is styled.
        if (result == null || result.length() < 3) {
            AppMethodBeat.o(15643);
            return null;
        }
        // For "¥99起" (length 4): [0,1) is "¥" with style1, [1,3) is "99" with style2 and [3,4) is
        // "起" with style3.
        result.setSpan(new TextAppearanceSpan(
                        context, style1),
                0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        result.setSpan(new TextAppearanceSpan(
                        context, style2),
                1, result.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        result.setSpan(new TextAppearanceSpan(
                        context, style3),
                result.length() - 1, result.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        AppMethodBeat.o(15643);
        return result;
    }

    public static void displayImage(String path, ImageView imageView, int errorImgId) {
        if (PatchProxy.proxy(new Object[]{path, imageView, new Integer(errorImgId)}, null, changeQuickRedirect, true,
                19099, new Class[]{String.class, ImageView.class, int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(15645);
        // Sets no loading placeholder, unlike the four-argument overload, and errorImgId covers
        // both failure and empty URI.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnFail(errorImgId)
                .showImageForEmptyUri(errorImgId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        String originUrl = path;
        ImageLoader.getInstance().displayImage(originUrl, imageView, options, null);
        AppMethodBeat.o(15645);
    }

    /**
     * Sets the width and derives the height as width times proportion, truncated toward zero.
     */
    public static void scaleView(View view, int width, float proportion) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(width), new Float(proportion)}, null, changeQuickRedirect,
                true, 19091, new Class[]{View.class, int.class, float.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(15623);
        // A zero product means a zero width or zero proportion, which would give a zero height, so
        // the view is left unchanged.
        if (view == null || width * proportion == 0) {
            AppMethodBeat.o(15623);
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view not yet attached may have no layout params, so plain ViewGroup.LayoutParams
            // are created. Otherwise the existing params are changed in place, which keeps any
            // margins they carry.
            params = new ViewGroup.LayoutParams(width, (int) (width * proportion));
        } else {
            params.width = width;
            params.height = (int) (width * proportion);
        }
        view.setLayoutParams(params);
        AppMethodBeat.o(15623);
    }

    /**
     * Inverse of scaleView: sets the height and derives the width as hight divided by proportion.
     * For example, hight 200 and proportion 0.5 give width 400.
     */
    public static void scaleViewHight(View view, int hight, float proportion) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(hight), new Float(proportion)}, null, changeQuickRedirect,
                true, 19092, new Class[]{View.class, int.class, float.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(15626);
        // Rejecting a zero proportion here also keeps the division below from producing an
        // infinite width.
        if (view == null || hight * proportion == 0) {
            AppMethodBeat.o(15626);
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams((int) (hight / proportion), hight);
        } else {
            params.width = (int) (hight / proportion);
            params.height = hight;
        }
        view.setLayoutParams(params);
        AppMethodBeat.o(15626);
    }

    /**
     * Like scaleView but adds a fixed footer after the ratio height is truncated. For example,
     * width 300, proportion 0.5 and footer 40 give height 150 + 40 = 190.
     */
    public static void scaleViewWithFooter(View view, int width, float proportion, int footer) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(width), new Float(proportion), new Integer(footer)}, null,
                changeQuickRedirect, true, 19093,
                new Class[]{View.class, int.class, float.class, int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(15630);
        if (view == null || width * proportion == 0) {
            AppMethodBeat.o(15630);
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, (int) (width * proportion) + footer);
        } else {
            params.width = width;
            params.height = (int) (width * proportion) + footer;
        }
        view.setLayoutParams(params);
        AppMethodBeat.o(15630);
    }

    /**
     * Shows multiText when it is non-empty and falls back to text otherwise. Returns false only
     * when textView is null, and true after any text was set.
     */
    public static boolean setMultiText(TextView textView, String text, String multiText) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{textView, text, multiText}, null,
                changeQuickRedirect, true, 19095, new Class[]{TextView.class, String.class, String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(15635);
        if (textView == null) {
            AppMethodBeat.o(15635);
            return false;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either one selects the fallback
        // text.
        if (TextUtils.isEmpty(multiText)) {
            textView.setText(text);
        } else {
            textView.setText(multiText);
        }
        AppMethodBeat.o(15635);
        return true;
    }

    public static boolean setMultiText(TextView textView, String text, SpannableString multiText) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{textView, text, multiText}, null,
                changeQuickRedirect, true, 19096, new Class[]{TextView.class, String.class, SpannableString.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(15637);
        if (textView == null) {
            AppMethodBeat.o(15637);
            return false;
        }
        // A null multiText, or one equal to a new empty SpannableString, selects the plain
        // fallback text.
        if (multiText == null || multiText.equals(new SpannableString(""))) {
            textView.setText(text);
        } else {
            textView.setText(multiText);
        }
        AppMethodBeat.o(15637);
        return true;
    }

    /**
     * Returns true when the load should be skipped, logging the reason under TAG.
     */
    private static boolean checkSameImg(String TAG, ImageView aimImage, String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{TAG, aimImage, path}, null, changeQuickRedirect,
                true, 19104, new Class[]{String.class, ImageView.class, String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(15657);
        // A null ImageView counts as a match, so callers skip the load instead of passing null to
        // the loader.
        if (aimImage == null) {
            LogUtil.d(TAG, "null Avatar");
            AppMethodBeat.o(15657);
            return true;
        }
        // Compares the path with the URI that avatarListener stored in the tag. An empty path
        // never matches, so it still reaches the loader and gets the empty-URI placeholder.
        if (!TextUtils.isEmpty(path) && path.equals(aimImage.getTag())) {
            LogUtil.d(TAG, "same Img Url");
            AppMethodBeat.o(15657);
            return true;
        }
        AppMethodBeat.o(15657);
        return false;
    }

    /**
     * 刷新头像
     */
    public static void displaySingleAvatar(ChatListModel model, ImageView avatarImg) {
        if (PatchProxy.proxy(new Object[]{model, avatarImg}, null, changeQuickRedirect, true, 19101,
                new Class[]{ChatListModel.class, ImageView.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(15651);
        if (model == null) {
            AppMethodBeat.o(15651);
            return;
        }
        // The model's avatar URL is both the skip key and the load URI, so a row re-bound with an
        // unchanged URL does no loading work.
        String oldPath = model.getAvatarUrl();
        if (checkSameImg("ChatListAdapter", avatarImg, oldPath)) {
            AppMethodBeat.o(15651);
            return;
        }
        // Runs before getInstance() is used, and only when a load will actually start.
        ImageLoaderInitUtil.checkAndInitImageLoader();
        ImageLoader.getInstance().displayImage(oldPath, avatarImg, singleOption, avatarListener);
        AppMethodBeat.o(15651);
    }

    /**
     * 刷新头像
     */
    public static void displayChatAvatar(String oldPath, ImageView avatarImg) {
        if (PatchProxy.proxy(new Object[]{oldPath, avatarImg}, null, changeQuickRedirect, true, 19102,
                new Class[]{String.class, ImageView.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(15652);
        // No model is involved, so the caller's path goes straight into the same-image check, and
        // a null path falls through to the loader.
        if (checkSameImg("ChatRecyclerAdapter", avatarImg, oldPath)) {
            AppMethodBeat.o(15652);
            return;
        }
        ImageLoaderInitUtil.checkAndInitImageLoader();
        ImageLoader.getInstance().displayImage(oldPath, avatarImg, singleOption, avatarListener);
        AppMethodBeat.o(15652);
    }

    /**
     * 刷新图片
     */
    public static void displayCommonImg(String oldPath, ImageView avatarImg) {
        if (PatchProxy.proxy(new Object[]{oldPath, avatarImg}, null, changeQuickRedirect, true, 19103,
                new Class[]{String.class, ImageView.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(15655);
        if (checkSameImg("CommonImage", avatarImg, oldPath)) {
            AppMethodBeat.o(15655);
            return;
        }
        ImageLoaderInitUtil.checkAndInitImageLoader();
        // Uses the generic image placeholder but the same avatarListener, so common images take
        // part in the same tag-based skip check as avatars.
        ImageLoader.getInstance().displayImage(oldPath, avatarImg, defaultOption, avatarListener);
        AppMethodBeat.o(15655);
    }

    /**
     * 刷新群组头像
     */
    public static void displayGroupAvatar(ChatListModel model, ImageView avatarImg) {
        if (PatchProxy.proxy(new Object[]{model, avatarImg}, null, changeQuickRedirect, true, 19100,
                new Class[]{ChatListModel.class, ImageView.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(15647);
        if (model == null) {
            AppMethodBeat.o(15647);
            return;
        }
        String oldPath = model.getAvatarUrl();
        if (checkSameImg("ChatListAdapter", avatarImg, oldPath)) {
            AppMethodBeat.o(15647);
            return;
        }
        ImageLoaderInitUtil.checkAndInitImageLoader();
        // Differs from displaySingleAvatar only in groupOption, which selects the group
        // placeholder drawable.
        ImageLoader.getInstance().displayImage(oldPath, avatarImg, groupOption, avatarListener);
        AppMethodBeat.o(15647);
    }
}
