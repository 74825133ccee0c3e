/*
 * Extends the base scan result with passport fields: surname, given name, full name, country code,
 * number, expiry, gender and birthday. For surname, given name, number and full name, separate
 * original and confirm fields keep the value at scan start and the value after the user edits it.
 * setInvalidDay is the only accessor that changes its input; all the others store and return
 * values unchanged.
 */
package ctrip.android.view.scan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.StringUtil;

/**
 * 扫描证件后得到的数据数据结构
 *
 */
public class CTScanPassportResultModel extends CTScanResultModel {

	// 图片名字
	public final static String	LOCAL_IMAGE_NAME_SURNAME		= "surname.jpg";
	public final static String	LOCAL_IMAGE_NAME_GIVENNAME		= "given_name.jpg";
	public final static String	LOCAL_IMAGE_NAME_PASSPORT_NO	= "passport_no.jpg";
	public static ChangeQuickRedirect changeQuickRedirect;

	private String				surname;											// 姓
	private String				givenname;										// 名
	/**
	 * Stored separately from surname and givenname; setting either part does not update this
	 * field, and setting this one does not update them.
	 */
	private String				name;											// 姓名
	private String				country3Code;										// 三位国家代码
	private String				passportNO;										// 护照号
	private String				invalidDay;										// 失效时间
	private String				gender;											// 性别
	private String				birthday;										// 出生日期
	
	private String				originalSN;		//记录启动扫描时分离出来的原姓
	private String				originalGN;		//记录启动扫描时分离出来的原名
	private String				originalPNo;	//记录启动扫描时的护照号
	/**
	 * Full-name counterpart of originalSN and originalGN, set on its own.
	 */
	private String				originalName;
	
	private String				confirmSN;      //记录用户修改过的姓
	private String				confirmGN;		//记录用户修改过的名
	private String				confirmPNo;		//记录用户修改过的护照号
	/**
	 * Full-name counterpart of confirmSN and confirmGN, set on its own.
	 */
	private String				confirmName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSurname() {
		return surname;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public String getGivenname() {
		return givenname;
	}

	public void setGivenname(String givenname) {
		this.givenname = givenname;
	}

	public String getCountry3Code() {
		return country3Code;
	}

	public void setCountry3Code(String country3Code) {
		this.country3Code = country3Code;
	}

	public String getPassportNO() {
		return passportNO;
	}

	public void setPassportNO(String passportNO) {
		this.passportNO = passportNO;
	}

	public String getInvalidDay() {
		// Returns the value after setInvalidDay's expansion, so a six-character input comes back
		// with eight characters.
		return invalidDay;
	}

	/**
	 * A six-digit value starting with YY gets the century added as 20YY, since an expiry date
	 * lies in the 2000s. So "350101" becomes "20350101" and "300101" becomes "20300101". Values of
	 * any other length are stored as given.
	 */
	public void setInvalidDay(String invalidDay) {
		// When a patch handles the call, invalidDay is left as it was.
		if(PatchProxy.proxy(new Object[]{invalidDay}, this, changeQuickRedirect, false, 29120, new Class[]{String.class}).isSupported) return;
		AppMethodBeat.i(11866);
		// 两位年份补全为四位：失效日期视为20xx
		if(!StringUtil.emptyOrNull(invalidDay) && invalidDay.length() == 6){
			this.invalidDay = "20" + invalidDay;
		}else
			this.invalidDay = invalidDay;
		AppMethodBeat.o(11866);
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getOriginalSN() {
		return originalSN;
	}

	public void setOriginalSN(String originalSN) {
		this.originalSN = originalSN;
	}

	public String getOriginalGN() {
		return originalGN;
	}

	public void setOriginalGN(String originalGN) {
		this.originalGN = originalGN;
	}

	public String getOriginalPNo() {
		return originalPNo;
	}

	public void setOriginalPNo(String originalPNo) {
		this.originalPNo = originalPNo;
	}

	public String getConfirmSN() {
		return confirmSN;
	}

	public void setConfirmSN(String confirmSN) {
		this.confirmSN = confirmSN;
	}

	public String getConfirmGN() {
		return confirmGN;
	}

	public void setConfirmGN(String confirmGN) {
		this.confirmGN = confirmGN;
	}

	public String getConfirmPNo() {
		return confirmPNo;
	}

	public void setConfirmPNo(String confirmPNo) {
		this.confirmPNo = confirmPNo;
	}
	
	public String getOriginalName() {
		return originalName;
	}

	public void setOriginalName(String originalName) {
		this.originalName = originalName;
	}

	public String getConfirmName() {
		return confirmName;
	}

	public void setConfirmName(String confirmName) {
		this.confirmName = confirmName;
	}
	
	
	
}
