/*
 * Holds the options for a document scan request and the image path for its result, with two enums
 * for the card type and the scanner screen. Each enum pairs a name string with an int value, and
 * its getShareTypeByName maps a name back to a constant, falling back to a fixed default when
 * nothing matches. The no-arg constructor fills every option except imagePath, which stays null
 * until it is set.
 */
package ctrip.android.view.scan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 扫描相关参数
 */
public class CTScanParamsModel{
    /**
     * The constructor sets this to PASSPORT, but the setter accepts any value, including null.
     */
    private CTScanCardType  defaultCardType;
    private String  bizCode;
    private boolean  isNeedImgSelect;//默认是YES
    private boolean  isShowSingleCard; //默认NO
    private boolean shouldShowConfirmView;//默认NO
    private CTScannerUI  scannerUI;

    //返回结果参数
    private String imagePath;//设置回调图片存储路径

    /**
     * name is the key that getShareTypeByName compares against, and value is a separate int code:
     * IDCARD is 0 and PASSPORT is 1.
     */
    public enum CTScanCardType{
        IDCARD("idCard",0),
        PASSPORT("passport", 1);


        private String name;
        private int value;
        CTScanCardType(String name,int v){
           this.name = name;
           this.value = v;
        }

        /**
         * 获取类型值
         */
        public int getValue() {
            return value;
        }

        /**
         * 获取类型名称
         */
        public String getName() {
            return name;
        }


        /**
         * 根据名称获取证件类型，找不到时返回PASSPORT
         */
        public static CTScanCardType getShareTypeByName(String name) {
            // A supported PatchProxy result replaces the lookup below.
            PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 26550, new Class[]{String.class},CTScanCardType.class);
            if(proxyResult.isSupported){
                return (CTScanCardType)proxyResult.result;
            }



            for (CTScanCardType type : CTScanCardType.values()) {
                // The match is exact and case-sensitive. For example, "idCard" gives IDCARD, but
                // "IDCARD" or null matches no constant and falls through to PASSPORT.
                if(type.getName().equals(name)){
                    return type;
                }
            }
            return CTScanCardType.PASSPORT;
        }
        public static ChangeQuickRedirect changeQuickRedirect;

    }


    /**
     * Has the same name/value shape as CTScanCardType, with values 0 to 3 in declaration order.
     */
    public enum CTScannerUI{
        DEFAULT("default",0),
        PASSPORT_ONLY("passportOnly",1),
        FOR_CRUISE("forCruise",2),
        IDCARD_ONLY("idcardOnly", 3);

        CTScannerUI(String name,int v){
            this.name = name;
            this.value = v;
        }

        private String name;
        private int value;

        /**
         * 获取类型值
         */
        public int getValue() {
            return value;
        }

        /**
         * 获取类型名称
         */
        public String getName() {
            return name;
        }



        /**
         * 根据名称获取扫描界面类型，找不到时返回DEFAULT
         */
        public static CTScannerUI getShareTypeByName(String name) {
            PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 26553, new Class[]{String.class},CTScannerUI.class);
            if(proxyResult.isSupported){
                return (CTScannerUI)proxyResult.result;
            }


            for (CTScannerUI type : CTScannerUI.values()) {
                // The match is exact and case-sensitive. For example, "forCruise" gives
                // FOR_CRUISE, while "FOR_CRUISE" or null falls through to DEFAULT.
                if(type.getName().equals(name)){
                    return type;
                }
            }
            return CTScannerUI.DEFAULT;
        }

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public CTScanCardType getDefaultCardType() {
        return defaultCardType;
    }

    public void setDefaultCardType(CTScanCardType defaultCardType) {
        this.defaultCardType = defaultCardType;
    }

    public CTScannerUI getScannerUI() {
        return scannerUI;
    }

    public void setScannerUI(CTScannerUI scannerUI) {
        this.scannerUI = scannerUI;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public boolean isNeedImgSelect() {
        return isNeedImgSelect;
    }

    public void setIsNeedImgSelect(boolean needImgSelect) {
        isNeedImgSelect = needImgSelect;
    }

    public boolean isShowSingleCard() {
        return isShowSingleCard;
    }

    public void setIsShowSingleCard(boolean showSingleCard) {
        isShowSingleCard = showSingleCard;
    }

    public boolean isShouldShowConfirmView() {
        return shouldShowConfirmView;
    }

    public void setShouldShowConfirmView(boolean shouldShowConfirmView) {
        this.shouldShowConfirmView = shouldShowConfirmView;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults are a PASSPORT card, the DEFAULT screen, image selection on, single-card and
     * confirm view off, and an empty bizCode. imagePath is not set here.
     */
    public CTScanParamsModel(){
        this.defaultCardType = CTScanCardType.PASSPORT;
        this.scannerUI = CTScannerUI.DEFAULT;
        this.shouldShowConfirmView = false;
        this.isNeedImgSelect = true;
        this.isShowSingleCard = false;
        this.bizCode = "";
    }
}
