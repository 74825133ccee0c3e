/*
 * Supplies the media tools' colors, integer ids, drawables and views by passing every call to one
 * IMediaToolsResource, chosen when the manager is constructed. createResourceInstance asks
 * CTMediaToolsExternalApiProvider for an implementation and falls back to a new
 * CMediaToolsResource when that call throws or returns null. getInstance builds one shared manager
 * on first use, so with that entry point the choice is made once and then reused. Each method
 * first lets the Robust PatchProxy supply the result, and forwards its arguments unchanged to the
 * chosen implementation only when the proxy reports no support.
 */
package ctrip.base.ui.mediatools.styleimpl.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.base.ui.mediatools.styleimpl.gallerytitlebar.GalleryV2BaseTitleBar;
import ctrip.base.ui.mediatools.styleimpl.resource.type.FlashType;
import ctrip.base.ui.mediatools.styleimpl.resource.type.RatioType;
import ctrip.business.pic.album.core.AlbumConfig;

/**
 * 媒体工具资源管理：所有调用转发给实际的IMediaToolsResource实现。
 * 若CTMediaToolsExternalApiProvider提供了实现，则使用该实现，否则使用默认实现CMediaToolsResource。
 */
public class MediaToolsResourceManager implements IMediaToolsResource {

    /**
     * Every PatchProxy.proxy call in this class reads this Robust hook. While it is null no patch
     * applies, and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The delegate is final and set only in the constructor, so an existing manager never sees a
     * provider implementation that becomes available later. Without a patch,
     * createResourceInstance never returns null, so the forwarding calls below always have a
     * target.
     */
    private final IMediaToolsResource mResource;

    /**
     * The constructor is public, so managers other than the shared one can be created. Each one
     * repeats the provider lookup and may end up with a different delegate.
     */
    public MediaToolsResourceManager() {
        mResource = createResourceInstance();
    }

    /**
     * Chooses the delegate. An external implementation wins when the provider returns one without
     * throwing, otherwise a fresh default is built. For example, if the provider throws a
     * RuntimeException, resource stays null and CMediaToolsResource is returned.
     */
    private static IMediaToolsResource createResourceInstance() {
        // Because the method is static, the proxy gets null as the receiver and true as the static
        // flag. The argument and type arrays are empty because the method takes no parameters.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34109, new Class[0]);
        // A patched result is returned as is. This skips both the provider lookup and the
        // fallback, and nothing here checks that result for null.
        if (result.isSupported) {
            return (IMediaToolsResource) result.result;
        }
        IMediaToolsResource resource = null;
        // Any Exception from the lookup is dropped and resource stays null, which sends the code
        // to the default below. An Error is not caught and still propagates to the caller.
        try {
            // 优先从外部配置获取，外部不配置则赋值默认实现
            resource = CTMediaToolsExternalApiProvider.getMediaToolsResource();
        } catch (Exception ignored) {
        }
        // The null check is what lets a provider that has no implementation configured fall
        // through to the default.
        if (resource != null) {
            return resource;
        }
        // A new default object is built on every call, so each manager owns its own instance and
        // none is shared between managers.
        return new CMediaToolsResource();
    }

    /**
     * This stays null until the first getInstance call and then holds the manager that all later
     * getInstance calls return.
     */
    private static MediaToolsResourceManager mManager;

    /**
     * The shared manager is created lazily here. The first call runs the constructor, and with it
     * the provider lookup; every later call returns that same object and its delegate.
     */
    public static MediaToolsResourceManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34110, new Class[0]);
        if (result.isSupported) {
            return (MediaToolsResourceManager) result.result;
        }
        // Creation happens only while the field is null. Without this check each call would build
        // a new manager and repeat the provider lookup.
        if (mManager == null) {
            mManager = new MediaToolsResourceManager();
        }
        return mManager;
    }

    /**
     * Every override below follows one pattern: ask the patch proxy first, and forward to
     * mResource with the same arguments only when the proxy does not support the call. No result
     * is cached, so each call reaches either the patch or the delegate again.
     */
    @Override
    public int getBlackCloseIconResId(Context context) {
        // Instance methods pass this as the receiver and false as the static flag, unlike the two
        // static methods above.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34121, new Class[]{Context.class});
        if (result.isSupported) {
            // The patched value is cast to Integer and unboxed. If a patch returns null, intValue
            // throws a NullPointerException; if it returns a different type, the cast throws a
            // ClassCastException.
            return ((Integer) result.result).intValue();
        }
        // The delegate receives the same Context, and its int is returned unchanged. The manager
        // neither validates nor adjusts the value.
        return mResource.getBlackCloseIconResId(context);
    }

    @Override
    public int getBlackTextColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34112, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getBlackTextColor(context);
    }

    /**
     * A two-argument method. Both context and flashType go into the proxy's object array, and
     * their classes go into the type array in the same order.
     */
    @Override
    public int getCameraFlashIconResId(Context context,FlashType flashType) {
        // The type array must match the argument array position by position, Context first and
        // FlashType second, as declared in the method signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, flashType}, this, changeQuickRedirect, false, 34142, new Class[]{Context.class, FlashType.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getCameraFlashIconResId(context,flashType);
    }

    @Override
    public int getCameraPositionChangeIconResId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34140, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getCameraPositionChangeIconResId(context);
    }

    /**
     * This has the same two-argument shape as the flash method, with RatioType in second place.
     * The ratioType value goes to the delegate without any check.
     */
    @Override
    public int getCameraRatioIconResId(Context context,RatioType ratioType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, ratioType}, this, changeQuickRedirect, false, 34141, new Class[]{Context.class, RatioType.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getCameraRatioIconResId(context,ratioType);
    }

    @Override
    public int getDialogWhiteBgColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34164, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getDialogWhiteBgColor(context);
    }

    @Override
    public int getGalleryBackIconResId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34158, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getGalleryBackIconResId(context);
    }

    @Override
    public int getGalleryDownloadIconResId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34157, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getGalleryDownloadIconResId(context);
    }

    @Override
    public int getGalleryListBgColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34154, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getGalleryListBgColor(context);
    }

    /**
     * Drawable results are cast without unboxing. A null from a patch therefore passes through to
     * the caller as null instead of throwing.
     */
    @Override
    public Drawable getGalleryListPlaceholderDrawable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34155, new Class[]{Context.class});
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        // Whether a new Drawable is built per call depends entirely on the delegate, because the
        // manager keeps no copy.
        return mResource.getGalleryListPlaceholderDrawable(context);
    }

    @Override
    public Drawable getGalleryOperationIconBgDrawable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34156, new Class[]{Context.class});
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        return mResource.getGalleryOperationIconBgDrawable(context);
    }

    @Override
    public int getGalleryOperationSpaceBgColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34153, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getGalleryOperationSpaceBgColor(context);
    }

    @Override
    public int getGalleryOperationTextBgColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34152, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getGalleryOperationTextBgColor(context);
    }

    @Override
    public int getGalleryOperationTextColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34151, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getGalleryOperationTextColor(context);
    }

    @Override
    public int getGalleryV2SlideTopIcon(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34160, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getGalleryV2SlideTopIcon(context);
    }

    @Override
    public Drawable getGalleryV2SlideTopIconBgDrawable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34161, new Class[]{Context.class});
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        return mResource.getGalleryV2SlideTopIconBgDrawable(context);
    }

    /**
     * This returns a GalleryV2BaseTitleBar object rather than a plain value. The caller gets
     * exactly what the patch or the delegate built for the given context.
     */
    @Override
    public GalleryV2BaseTitleBar getGalleryV2TitleBar(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34159, new Class[]{Context.class});
        if (result.isSupported) {
            return (GalleryV2BaseTitleBar) result.result;
        }
        return mResource.getGalleryV2TitleBar(context);
    }

    @Override
    public int getPermissionTipBgColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34143, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getPermissionTipBgColor(context);
    }

    @Override
    public int getPermissionTipIntroduceTvColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34144, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getPermissionTipIntroduceTvColor(context);
    }

    @Override
    public int getPermissionTipOpenTvColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34145, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getPermissionTipOpenTvColor(context);
    }

    @Override
    public int getPermissionTipOpenTvStrokeColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34146, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getPermissionTipOpenTvStrokeColor(context);
    }

    @Override
    public int getPhotoPickerDialogDividerColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34163, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getPhotoPickerDialogDividerColor(context);
    }

    @Override
    public int getPhotoPickerDialogItemTextBgColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34162, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getPhotoPickerDialogItemTextBgColor(context);
    }

    @Override
    public int getPicSelectAddMoreIconResId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34150, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getPicSelectAddMoreIconResId(context);
    }

    @Override
    public int getPicSelectBackIconColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34115, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getPicSelectBackIconColor(context);
    }

    @Override
    public int getPicSelectBgColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34117, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getPicSelectBgColor(context);
    }

    @Override
    public int getPicSelectCameraBgColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34118, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getPicSelectCameraBgColor(context);
    }

    @Override
    public int getPicSelectCountTextColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34128, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getPicSelectCountTextColor(context);
    }

    /**
     * This also returns a View. The manager just hands back the delegate's object for the given
     * context.
     */
    @Override
    public View getPicSelectEmptyStateImageView(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34147, new Class[]{Context.class});
        if (result.isSupported) {
            return (View) result.result;
        }
        return mResource.getPicSelectEmptyStateImageView(context);
    }

    @Override
    public int getPicSelectEmptyStateMessageTextColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34148, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getPicSelectEmptyStateMessageTextColor(context);
    }

    @Override
    public Drawable getPicSelectListItemPlaceholder(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34134, new Class[]{Context.class});
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        return mResource.getPicSelectListItemPlaceholder(context);
    }

    /**
     * Robust carries the boolean as a Byte of 1 for true and 0 for false, and declares it as
     * Boolean.TYPE in the type array. The theme object follows in third position.
     */
    @Override
    public Drawable getPicSelectNextBg(Context context, boolean selectCount, AlbumConfig.AlbumTheme theme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte(selectCount ? (byte) 1 : 0), theme}, this, changeQuickRedirect, false, 34131, new Class[]{Context.class, Boolean.TYPE, AlbumConfig.AlbumTheme.class});
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        // selectCount and theme reach the delegate untouched, so any choice of background based on
        // them is made entirely by the delegate.
        return mResource.getPicSelectNextBg(context, selectCount, theme);
    }

    /**
     * The width is an int from the delegate and is returned unchanged. Unlike the Drawable
     * methods, a null patch result here would fail on unboxing.
     */
    @Override
    public int getPicSelectNextBtnWidth(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34132, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getPicSelectNextBtnWidth(context);
    }

    /**
     * The boolean is encoded as a Byte here too, but there is no theme argument. Only context and
     * the flag make up the proxy's arrays.
     */
    @Override
    public int getPicSelectNextTextColor(Context context, boolean selectCount) {
        // The type array lists Context.class and then Boolean.TYPE, in the same order as the two
        // entries in the object array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte(selectCount ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 34130, new Class[]{Context.class, Boolean.TYPE});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getPicSelectNextTextColor(context, selectCount);
    }

    @Override
    public int getPicSelectPopAlbumBgColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34124, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getPicSelectPopAlbumBgColor(context);
    }

    @Override
    public int getPicSelectPopAlbumLineColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34127, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getPicSelectPopAlbumLineColor(context);
    }

    @Override
    public int getPicSelectPopAlbumNameTextColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34126, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getPicSelectPopAlbumNameTextColor(context);
    }

    @Override
    public int getPicSelectPopAlbumNumTextColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34125, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getPicSelectPopAlbumNumTextColor(context);
    }

    @Override
    public int getPicSelectSelectCircleColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34129, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getPicSelectSelectCircleColor(context);
    }

    @Override
    public int getPicSelectTabUnSelectedTextColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34114, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getPicSelectTabUnSelectedTextColor(context);
    }

    /**
     * The AlbumTheme is passed by reference into both the proxy and the delegate, and its class
     * appears second in the type array.
     */
    @Override
    public int getPicSelectTakePhotoIconResId(Context context, AlbumConfig.AlbumTheme theme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, theme}, this, changeQuickRedirect, false, 34122, new Class[]{Context.class, AlbumConfig.AlbumTheme.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getPicSelectTakePhotoIconResId(context, theme);
    }

    /**
     * This mirrors the take-photo method, with the same theme argument and the same order in the
     * proxy's arrays.
     */
    @Override
    public int getPicSelectTakeVideoIconResId(Context context, AlbumConfig.AlbumTheme theme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, theme}, this, changeQuickRedirect, false, 34123, new Class[]{Context.class, AlbumConfig.AlbumTheme.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getPicSelectTakeVideoIconResId(context, theme);
    }

    @Override
    public int getPicSelectTitleBarColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34116, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getPicSelectTitleBarColor(context);
    }

    @Override
    public int getPicSelectUnselectCircleColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34133, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getPicSelectUnselectCircleColor(context);
    }

    @Override
    public int getRightArrowIconResId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34149, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getRightArrowIconResId(context);
    }

    /**
     * The int comes straight from the delegate, so whichever implementation createResourceInstance
     * chose decides the value returned.
     */
    @Override
    public int getThemeColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34113, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getThemeColor(context);
    }

    @Override
    public int getVideoEditCoverIconResId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34139, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getVideoEditCoverIconResId(context);
    }

    @Override
    public int getVideoEditCutIconResId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34138, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getVideoEditCutIconResId(context);
    }

    @Override
    public int getVideoEditorCutLeftIconResId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34136, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getVideoEditorCutLeftIconResId(context);
    }

    @Override
    public int getVideoEditorCutRightIconResId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34137, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getVideoEditorCutRightIconResId(context);
    }

    /**
     * This returns the delegate's Drawable. If a patch is active, its result is cast and returned
     * without any null check.
     */
    @Override
    public Drawable getVideoEditorSeekBarThumbDrawable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34135, new Class[]{Context.class});
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        return mResource.getVideoEditorSeekBarThumbDrawable(context);
    }

    @Override
    public int getWhiteBackIconResId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34119, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getWhiteBackIconResId(context);
    }

    @Override
    public int getWhiteCloseIconResId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34120, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getWhiteCloseIconResId(context);
    }

    /**
     * This is the last forwarder and has the same single-context shape as the others. Without a
     * patch, the value is whatever mResource.getWhiteTextColor returns.
     */
    @Override
    public int getWhiteTextColor(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34111, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mResource.getWhiteTextColor(context);
    }

}
