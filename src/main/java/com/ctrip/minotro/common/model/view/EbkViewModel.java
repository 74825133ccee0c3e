/*
 * Base view model holding paging counters, loading flags and the display language captured at
 * construction. It also has helpers that compare that language, by index, with the
 * language_select_arr resource. The constructor reads the current display language, its locale and
 * the resource array, so it needs an application context from EbkAppGlobal. clone() hands off to
 * cloneModel, which copies the object through super.clone() and then gives displayLanguage and
 * locale their own copies. Many methods first consult the Robust PatchProxy with a method number
 * and return its result when supported, and wrap their body in AppMethodBeat.i/o calls that share
 * one id.
 */
package com.ctrip.minotro.common.model.view;

import android.content.Context;

import com.Hotel.MinoTro.R;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.language.EbkDisplayLanguage;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.common.model.IEBKData;
import com.ctrip.minotro.common.model.ObjectCloneable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.Locale;

public class EbkViewModel extends ObjectCloneable implements Serializable, Cloneable, IEBKData {

    private static final long serialVersionUID = -545887920722896630L;

    /**
     * The field initializer gives pageIdx 0, but the constructor runs afterwards and sets it to 1.
     */
    public int total = 0;
    public boolean hasNextPage;
    public int pageIdx = 0;
    /**
     * Snapshots taken in the constructor; they do not follow later language changes unless
     * reassigned.
     */
    public EbkDisplayLanguage displayLanguage;
    public Locale locale;
    /**
     * findLanguage and the is* helpers index this array from 0 to 5, so its order must match
     * theirs.
     */
    public final String[] displayLanguageArr;

    public EbkViewModel() {
        AppMethodBeat.i(5025);
        displayLanguage = EbkLanguage.getDisplayLanguage();
        locale = EbkLanguage.localeForIndex(displayLanguage.index).locale;
        Context context = EbkAppGlobal.getApplicationContext();
        displayLanguageArr = context.getResources().getStringArray(R.array.language_select_arr);
        total = 0;
        pageIdx = 1;
        // firstLoad and isLoading are declared at the end of the class; these writes set the start
        // state that reset() restores.
        firstLoad = true;
        isLoading = false;
        AppMethodBeat.o(5025);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Copies through super.clone() rather than clone(), because clone() below calls back into this
     * method and would loop. A CloneNotSupportedException is swallowed and null is returned.
     * displayLanguage and locale are then replaced by their own clones. If cloning either one
     * fails, the copy falls back to the current global display language, or to the locale for this
     * model's language index, and the error is only logged.
     */
    public EbkViewModel cloneModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10844, new Class[]{});
        if (result.isSupported) {
            return (EbkViewModel) result.result;
        } else {
            AppMethodBeat.i(5074);
            EbkViewModel vm = null;
            try {
                vm = (EbkViewModel) super.clone();
            } catch (CloneNotSupportedException ignored) {
            }
            if (vm != null) {
                if (displayLanguage != null) {
                    try {
                        vm.displayLanguage = (EbkDisplayLanguage) displayLanguage.clone();
                    } catch (Exception e) {
                        vm.displayLanguage = EbkLanguage.getDisplayLanguage();
                        Logger.d(e);
                    }
                }

                if (locale != null) {
                    try {
                        vm.locale = (Locale) locale.clone();
                    } catch (Exception e) {
                        // With no displayLanguage, the copy's locale is left as super.clone() set
                        // it.
                        if (displayLanguage != null) {
                            //noinspection ConstantConditions
                            vm.locale = EbkLanguage.localeForIndex(displayLanguage.index).locale;
                        }
                        Logger.d(e);
                    }
                }
            }
            AppMethodBeat.o(5074);
            return vm;
        }
    }

    /**
     * The base answer is always false; clean() below likewise does nothing here.
     */
    public boolean isEmpty() {
        return false;
    }

    public void clean() {
    }

    /**
     * The key is hashCode(), then "###", then the class name. For example, hash 12345 on a
     * MainViewModel gives "12345###com.ctrip.minotro.common.model.view.MainViewModel". The key
     * changes whenever hashCode does.
     */
    public String getKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10843, new Class[]{});
        if (result.isSupported) {
            return (String) result.result;
        } else {
            AppMethodBeat.i(5033);
            String key = hashCode() + "###" + getClass().getName();
            AppMethodBeat.o(5033);
            return key;
        }
    }

    public boolean isLoadingStatus() {
        return isLoading;
    }

    public void setLoadingStatus(boolean isLoading) {
        this.isLoading = isLoading;
    }

    /**
     * Returns to the first-load, not-loading state; total and the paging fields are left
     * untouched.
     */
    public void reset() {
        firstLoad = true;
        isLoading = false;
    }

    /**
     * Clamps negatives to 0, so -3 becomes 0; other values, 0 included, are stored as given, with
     * no upper bound checked.
     */
    public void setPageIdx(int pageIdx) {
        if (pageIdx < 0) {
            this.pageIdx = 0;
        } else {
            this.pageIdx = pageIdx;
        }
    }

    /**
     * Delegates to EbkHotelInfoHelper without arguments; no field of this model is involved.
     * isHongKongOrMacaoOrTaiwan follows the same pattern.
     */
    public final boolean isOverseasHotel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10841, new Class[]{});
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            AppMethodBeat.i(5006);
            boolean is = EbkHotelInfoHelper.isOverseasHotel();
            AppMethodBeat.o(5006);
            return is;
        }
    }

    public final boolean isHongKongOrMacaoOrTaiwan() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10842, new Class[]{});
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            AppMethodBeat.i(5016);
            boolean is = EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan();
            AppMethodBeat.o(5016);
            return is;
        }
    }

    /**
     * Only clears isLoading; unlike reset(), it keeps firstLoad.
     */
    public void stopAllLoadingStatus() {
        isLoading = false;
    }

    /** *****************************************************************************************
     * chinese 中文.<br/>
     * english 英语.<br/>
     * japanese 日语.<br/>
     * korean 韩语.<br/>
     * thai 泰语.<br/>
     * vn 越南语.<br/>
     *****************************************************************************************/
    public boolean findLanguage(int group) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(group)}, this, changeQuickRedirect, false, 10854, new Class[]{int.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            AppMethodBeat.i(5136);
            // True only when displayLanguage and the array both exist, group lies in 0..length-1,
            // and array[group] equals displayLanguage.displayName by StringUtils.isEquals. With a
            // six-entry array, group 6 or -1 gives false without indexing. Each branch closes the
            // trace before returning.
            boolean equal = false;
            if (displayLanguage != null && displayLanguageArr != null) {
                if (group >= 0 && group < displayLanguageArr.length) {
                    equal = StringUtils.isEquals(displayLanguageArr[group], displayLanguage.displayName);
                    AppMethodBeat.o(5136);
                    return equal;
                } else {
                    AppMethodBeat.o(5136);
                    return equal;
                }
            } else {
                AppMethodBeat.o(5136);
                return equal;
            }
        }
    }

    /** *****************************************************************************************
     * @return
     * 中文.<br/>
     *****************************************************************************************/
    public boolean isChinese() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10848, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            AppMethodBeat.i(5101);
            // Group 0; isEnglish through isVietnamese use groups 1 to 5, in the order listed on
            // findLanguage.
            boolean isChinese = findLanguage(0);
            AppMethodBeat.o(5101);
            return isChinese;
        }
    }

    /** *****************************************************************************************
     * @return
     * 英文.<br/>
     *****************************************************************************************/
    public boolean isEnglish() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10849, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            AppMethodBeat.i(5106);
            boolean isEnglish = findLanguage(1);
            AppMethodBeat.o(5106);
            return isEnglish;
        }
    }

    /** *****************************************************************************************
     * @return
     * 日语.<br/>
     *****************************************************************************************/
    public boolean isJapanese() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10850, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            AppMethodBeat.i(5112);
            boolean isJapanese = findLanguage(2);
            AppMethodBeat.o(5112);
            return isJapanese;
        }
    }

    /** *****************************************************************************************
     * @return
     * 韩语.<br/>
     *****************************************************************************************/
    public boolean isKorean() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10851, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            AppMethodBeat.i(5118);
            boolean isKorean = findLanguage(3);
            AppMethodBeat.o(5118);
            return isKorean;
        }
    }

    /** *****************************************************************************************
     * @return
     * 泰语.<br/>
     *****************************************************************************************/
    public boolean isThai() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10852, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            AppMethodBeat.i(5123);
            boolean isThai = findLanguage(4);
            AppMethodBeat.o(5123);
            return isThai;
        }
    }

    /** *****************************************************************************************
     * @return
     * 越南语.<br/>
     *****************************************************************************************/
    public boolean isVietnamese() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10853, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            AppMethodBeat.i(5129);
            boolean isVietnamese = findLanguage(5);
            AppMethodBeat.o(5129);
            return isVietnamese;
        }
    }

    /**
     * toString, hashCode and equals add only the patch check and tracing around the superclass
     * versions, so equality stays whatever the superclass defines.
     */
    @Override public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10847, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            AppMethodBeat.i(5095);
            String s = super.toString();
            AppMethodBeat.o(5095);
            return s;
        }
    }

    @Override public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10845, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            AppMethodBeat.i(5080);
            int hashCode = super.hashCode();
            AppMethodBeat.o(5080);
            return hashCode;
        }
    }

    @Override public boolean equals(Object v) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10846, new Class[]{Object.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            AppMethodBeat.i(5090);
            boolean equals = super.equals(v);
            AppMethodBeat.o(5090);
            return equals;
        }
    }

    /**
     * Declared to throw CloneNotSupportedException, but cloneModel swallows it and returns null
     * instead.
     */
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10855, new Class[0]);
        if (result.isSupported) {
            return result.result;
        } else {
            return this.cloneModel();
        }
    }

    /**
     * Written by the constructor, reset(), setLoadingStatus and stopAllLoadingStatus.
     */
    public boolean isLoading;

    /**
     * True after construction and after reset(); nothing here clears it.
     */
    public boolean firstLoad;

}
