/*
 * Supplies the image editor's user-facing strings as CTImageEditorLanguageModel pairs of a lookup
 * key and a built-in default text, with one static factory per label, toast, alert or category
 * name. Each factory first lets Robust's PatchProxy intercept the call through the shared static
 * changeQuickRedirect field, and returns the patched result when the proxy reports it is
 * supported. Otherwise the factory builds a fresh model.
 * CTImageEditorLanguageManager.getLanguageText turns such a model into display text by looking the
 * key up through ImageEditorExternalApiProvider and falling back to the default. No state is kept
 * besides the redirect field, so the factories can be called in any order.
 */
package ctrip.base.ui.imageeditor.language;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 编辑器多语言Key处理类
 */
public class CTImageEditorLanguageData {


    /**
     * Every factory in this class passes this single field to PatchProxy.proxy, which consults it
     * to decide whether the call is redirected to patched code instead of running the method body
     * below the check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static CTImageEditorLanguageModel getApplyAllTextData() {
        // The arguments are an empty argument array, a null receiver and true because the method
        // is static, an int that is different in each factory here, and an empty parameter-type
        // array matching the no-argument signature.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32205, new Class[0]);
        if (proxy.isSupported) {
            // A patch must return a CTImageEditorLanguageModel for this method, since any other
            // result type makes this cast throw ClassCastException.
            return (CTImageEditorLanguageModel) proxy.result;
        }
        // An unpatched call builds a new model each time, so callers never share an instance
        // obtained through this class.
        return new CTImageEditorLanguageModel("key.platform.image.edit.text.apply.all","全部应用");
    }

    public static CTImageEditorLanguageModel getApplyAllToastTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32206, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        // This pairs with getApplyAllTextData, but the label and the toast use separate keys, so
        // each resolves to its own translation.
        return new CTImageEditorLanguageModel("key.platform.image.edit.text.apply.all.toast","已应用到全部图片");
    }

    public static CTImageEditorLanguageModel getBackTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32229, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        // The key sits outside the key.platform.image namespace that most factories here use, and
        // the lookup goes by this exact shorter string.
        return new CTImageEditorLanguageModel("key.goback","返回");
    }

    public static CTImageEditorLanguageModel getCancelTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32218, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        // This key comes from the key.platform.image.select group rather than image.edit, as do
        // the keys used by the confirm, edit, reset, next-step and picture-title factories.
        return new CTImageEditorLanguageModel("key.platform.image.select.button.title.cancel","取消");
    }

    public static CTImageEditorLanguageModel getClearTemplateData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32224, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        // getLanguageText returns this default text only when the provider yields null or empty
        // text for the key. Together with getCoverTemplateData, this factory supplies the two
        // notices under the text.template key prefix.
        return new CTImageEditorLanguageModel("key.platform.image.edit.text.template.clean","将清除模版效果");
    }

    public static CTImageEditorLanguageModel getClickInputTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32213, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        return new CTImageEditorLanguageModel("key.platform.image.edit.text.click.input", "请输入文字");
    }

    public static CTImageEditorLanguageModel getClipTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32194, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        return new CTImageEditorLanguageModel("key.platform.image.edit.text.crop","裁剪");
    }

    public static CTImageEditorLanguageModel getConfirmTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32216, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        return new CTImageEditorLanguageModel("key.platform.image.select.button.title.confirm", "确定");
    }

    public static CTImageEditorLanguageModel getContinueEditTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32215, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        // This factory reuses a key from the key.platform.video.edit group, and the lookup uses
        // that string exactly as written, not an image-editor key.
        return new CTImageEditorLanguageModel("key.platform.video.edit.alert.text.editing", "继续编辑");
    }

    public static CTImageEditorLanguageModel getCoverTemplateData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32225, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        // The default text begins with a space character, which getLanguageText returns unchanged
        // whenever the provider has no text for this key.
        return new CTImageEditorLanguageModel("key.platform.image.edit.text.template.handle.cover"," 将覆盖已有编辑操作");
    }

    public static CTImageEditorLanguageModel getDeleteAlertTitleTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32219, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        return new CTImageEditorLanguageModel("key.platform.image.edit.alert.message.is.delete", "要删除当前已选图片吗?");
    }

    public static CTImageEditorLanguageModel getDeleteTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32211, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        return new CTImageEditorLanguageModel("key.platform.image.edit.text.delete", "删除");
    }

    public static CTImageEditorLanguageModel getDoneTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32223, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        return new CTImageEditorLanguageModel("key.platform.image.edit.text.done", "完成");
    }

    public static CTImageEditorLanguageModel getDownLoadFailToastTextData() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32220, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        return new CTImageEditorLanguageModel("key.platform.image.edit.sticker.download.fail.toast", "下载失败了");
    }

    public static CTImageEditorLanguageModel getEditTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32212, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        return new CTImageEditorLanguageModel("key.platform.image.select.button.title.edit", "编辑");
    }

    public static CTImageEditorLanguageModel getFilterTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32195, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        // The category factories getFoodTextData, getPortraitTextData, getRecommendTextData,
        // getSceneryTextData and getStilllifeTextData all extend this filter key's prefix with a
        // filter.category suffix.
        return new CTImageEditorLanguageModel("key.platform.image.edit.text.filter","滤镜");
    }

    public static CTImageEditorLanguageModel getFlipTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32210, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        return new CTImageEditorLanguageModel("key.platform.image.edit.text.flip", "翻转");
    }

    public static CTImageEditorLanguageModel getFoodTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32203, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        return new CTImageEditorLanguageModel("key.platform.image.edit.text.filter.category.food","美食");
    }

    public static CTImageEditorLanguageModel getGiveupAlertTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32214, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        return new CTImageEditorLanguageModel("key.platform.image.edit.alert.text.giveup", "是否放弃当前图片编辑?");
    }

    public static CTImageEditorLanguageModel getImageIndexTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32231, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        // The text is a format pattern with the positional placeholders %1$s and %2$s, and the
        // caller must fill both after getLanguageText returns. For example, String.format(text, 3,
        // 9) puts 3 in the first slot and 9 in the second. A provider translation must keep both
        // placeholders; otherwise formatting throws or silently drops a value.
        return new CTImageEditorLanguageModel("key.platform.video.player.txt.gallery.index.total", "当前是第%1$s张，总共%2$s张");
    }

    public static CTImageEditorLanguageModel getLivePicEditTipsData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32228, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        // The key is empty, so the returned text depends on how the provider handles this model.
        // When the provider returns null or empty, getLanguageText shows this default.
        return new CTImageEditorLanguageModel("", "当前为实况图片，编辑操作后会变为静态图");
    }

    public static CTImageEditorLanguageModel getLiveTipsWhenApplyAllClickData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32226, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        // As in getLivePicEditTipsData, the key is empty and this default covers a null or empty
        // provider result.
        return new CTImageEditorLanguageModel("","存在实况图片，全部应用滤镜会让所有图片变为静态图");
    }

    public static CTImageEditorLanguageModel getMaxTagToastTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32222, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        // The text holds one positional placeholder, %1$s. For example, String.format(text, 5)
        // substitutes 5 for it, and a translated pattern must keep that placeholder.
        return new CTImageEditorLanguageModel("key.platform.image.edit.sticker.tag.maxcount.toast", "最多添加%1$s个");
    }

    public static CTImageEditorLanguageModel getNewFlagTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32209, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        // This key belongs to the key.platform.itb group, like the one in getStickerGuideTextData,
        // and not to the image-editor groups.
        return new CTImageEditorLanguageModel("key.platform.itb.tab.text.new","新");
    }

    public static CTImageEditorLanguageModel getNextStepTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32217, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        return new CTImageEditorLanguageModel("key.platform.image.select.text.next","下一步");
    }

    public static CTImageEditorLanguageModel getOriginalRatioTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32230, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        return new CTImageEditorLanguageModel("key.platform.image.edit.original.ratio", "原始比例");
    }

    public static CTImageEditorLanguageModel getPicLoadFailToastTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32221, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        return new CTImageEditorLanguageModel("key.platform.image.edit.image.load.error.toast", "图片加载失败，不可编辑");
    }

    public static CTImageEditorLanguageModel getPicTitleData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32232, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        return new CTImageEditorLanguageModel("key.platform.image.select.text.image","图片");
    }

    public static CTImageEditorLanguageModel getPicZoomControlTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32233, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        return new CTImageEditorLanguageModel("key.platform.image.edit.zoom.control.handle", "缩放控制柄");
    }

    public static CTImageEditorLanguageModel getPortraitTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32201, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        return new CTImageEditorLanguageModel("key.platform.image.edit.text.filter.category.portrait","人像");
    }

    public static CTImageEditorLanguageModel getRecommendTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32199, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        return new CTImageEditorLanguageModel("key.platform.image.edit.text.filter.category.recommend","推荐");
    }

    public static CTImageEditorLanguageModel getResetTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32207, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        return new CTImageEditorLanguageModel("key.platform.image.select.button.title.reset","重置");
    }

    public static CTImageEditorLanguageModel getSceneryTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32200, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        return new CTImageEditorLanguageModel("key.platform.image.edit.text.filter.category.scenery","风景");
    }

    public static CTImageEditorLanguageModel getSetTimeTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32204, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        // The key is empty, so only a null or empty provider result routes getLanguageText to this
        // default.
        return new CTImageEditorLanguageModel("", "设置时长");
    }

    public static CTImageEditorLanguageModel getSkipLiveTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32227, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        // The key is empty here too, and getLanguageText uses this default when the provider
        // returns null or empty text.
        return new CTImageEditorLanguageModel("", "跳过实况图");
    }

    public static CTImageEditorLanguageModel getStickerGuideTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32208, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        // This is another key.platform.itb group key, so its translation is resolved under that
        // group rather than image.edit.
        return new CTImageEditorLanguageModel("key.platform.itb.tab.text.sticker.guide","可以添加贴纸啦，还能编辑文字～");
    }

    public static CTImageEditorLanguageModel getStickerTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32197, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        // This is a key.platform.video.edit key reused by the image editor. Its default text joins
        // two labels with a middle dot.
        return new CTImageEditorLanguageModel("key.platform.video.edit.text.paster", "贴纸·文字");
    }

    public static CTImageEditorLanguageModel getStilllifeTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32202, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        return new CTImageEditorLanguageModel("key.platform.image.edit.text.filter.category.stilllife","静物");
    }

    public static CTImageEditorLanguageModel getTagTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32196, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        // The key ends in lbs while the method name says tag, and the lookup always uses the key
        // exactly as written.
        return new CTImageEditorLanguageModel("key.platform.image.edit.text.lbs","标签");
    }

    public static CTImageEditorLanguageModel getTemplateTextData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32198, new Class[0]);
        if (proxy.isSupported) {
            return (CTImageEditorLanguageModel) proxy.result;
        }
        // The key is empty, so this default is what getLanguageText returns when the provider
        // yields null or empty text.
        return new CTImageEditorLanguageModel("", "模板");
    }
}
