/*
 * Holds one user's profile, contact details, membership grade and account amounts as public fields
 * that callers read and write directly. The constructor gives every field except nickName a start
 * value, so User's getters read "" from a freshly built model. clone() returns a copy through
 * clone_2(), which wraps ViewModel's clone and turns a failure into a null result.
 */
package ctrip.android.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.sotp.models.BasicItemSettingModel;
import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;

public class UserInfoViewModel extends ViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String address;
    public String authentication;
    public String bindedMobilePhone;
    public String birthday;
    /**
     * All PriceType amounts except couponAmount have a str- text counterpart; the constructor sets
     * each of the pair separately, and nothing in this class keeps them in step.
     */
    public PriceType cachAmount;
    public PriceType consumeLoan;
    public PriceType couponAmount;
    public int creditScire;
    public String creditScireURL;
    public String dUID;
    public String email;
    public int experience;
    public int gender;
    public boolean isCommendable;
    public boolean isInWhiteList;
    public boolean isNaquhuaOverdue;
    public boolean isToOpen;
    public String mobilephone;
    public PriceType merchantBalance;
    public String naquhuaDesc;
    public String naquhuaOverdueAmt;
    public String nickName;
    public String postCode;
    public String prefix;
    public String signUpdate;
    public String strCachAmount;
    public String strConsumeLoan;
    public String strMerchantBalance;
    public String strTravelmoneyAmount;
    public String telephone;
    public PriceType travelmoneyAmount;
    public String url;
    public ArrayList<BasicItemSettingModel> userIconList;
    public String userID;
    public String userName;
    public int vipGrade;
    public String vipGradeRemark;

    public UserInfoViewModel() {
        AppMethodBeat.i(10551);
        // Strings start as "" so a default model can be read without null checks; nickName is the
        // one field left null.
        this.userID = "";
        this.dUID = "";
        this.userName = "";
        this.mobilephone = "";
        this.bindedMobilePhone = "";
        this.telephone = "";
        this.gender = 0;
        this.address = "";
        this.postCode = "";
        this.birthday = "";
        this.email = "";
        this.experience = 0;
        this.vipGrade = 0;
        this.vipGradeRemark = "";
        this.signUpdate = "";
        this.authentication = "";
        this.userIconList = new ArrayList<>();
        // Amounts start as PriceType(-1L) while their text forms start as "0", except
        // strConsumeLoan, which starts as "".
        this.couponAmount = new PriceType(-1L);
        this.cachAmount = new PriceType(-1L);
        this.strCachAmount = "0";
        this.travelmoneyAmount = new PriceType(-1L);
        this.strTravelmoneyAmount = "0";
        this.merchantBalance = new PriceType(-1L);
        this.strMerchantBalance = "0";
        this.isInWhiteList = false;
        this.prefix = "";
        this.consumeLoan = new PriceType(-1L);
        this.strConsumeLoan = "";
        this.isToOpen = false;
        this.isNaquhuaOverdue = false;
        this.naquhuaOverdueAmt = "0";
        // The only field whose default is descriptive text rather than "", "0", false or a number.
        this.naquhuaDesc = "旅行白条";
        this.creditScire = 0;
        this.isCommendable = false;
        this.url = "";
        this.creditScireURL = "";
        AppMethodBeat.o(10551);
    }

    @Override // ctrip.business.ViewModel
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21877, new Class[0]);
        return proxy.isSupported ? proxy.result : clone_2();
    }

    public UserInfoViewModel clone_2() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21876, new Class[0]);
        if (proxy.isSupported) {
            return (UserInfoViewModel) proxy.result;
        }
        AppMethodBeat.i(10552);
        UserInfoViewModel userInfoViewModel = null;
        try {
            // Copying is left to ViewModel.clone(), and how deeply that method copies decides
            // whether userIconList and the PriceType objects are shared with the original.
            userInfoViewModel = (UserInfoViewModel) super.clone();
        } catch (CloneNotSupportedException e) {
            // On failure the exception is only logged, and the method returns null.
            LogUtil.d("Exception", e);
        }
        AppMethodBeat.o(10552);
        return userInfoViewModel;
    }
}
