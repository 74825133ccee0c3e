/*
 * Extends the base scan result with the name, card number and birthday read from an ID card. It
 * also keeps the name and number as they were when scanning started, and as the user later edited
 * them, so callers can compare them. Every accessor is a plain get or set with no checks or
 * conversion.
 */
package ctrip.android.view.scan;

import com.meituan.robust.ChangeQuickRedirect;

public class CTScanIDCardResultModel extends CTScanResultModel {

	/**
	 * Fixed file names for saved images; nothing in this class creates or reads the files.
	 */
	public final static String	LOCAL_IMAGE_NAME_IDCARD_NO		= "idcard_no.jpg";
	public final static String	LOCAL_IMAGE_NAME_IDCARD_NAME	= "idcard_name.jpg";
	public static ChangeQuickRedirect changeQuickRedirect;

	private String				fullName;				// 姓名
	private String				idCardNo;				// 证件号
	
	/**
	 * Independent of idCardNo: setting one field never changes the other, so callers must fill
	 * each one themselves.
	 */
	private String				originalIDCardNo;		//记录启动扫描时的证件号
	private String				originalFullName;		//记录启动扫描时的姓名
	private String				confirmFullName;		//记录用户修改过的姓名
	private String				confirmICNo;			//记录用户修改过的证件号
	
	private String				birthday;				// 出生日期


	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	
	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public String getOriginalFullName() {
		return originalFullName;
	}

	public void setOriginalFullName(String originalFullName) {
		this.originalFullName = originalFullName;
	}

	public String getOriginalIDCardNo() {
		return originalIDCardNo;
	}

	public void setOriginalIDCardNo(String originalIDCardNo) {
		this.originalIDCardNo = originalIDCardNo;
	}

	public String getConfirmFullName() {
		return confirmFullName;
	}

	public void setConfirmFullName(String confirmFullName) {
		this.confirmFullName = confirmFullName;
	}

	public String getConfirmICNo() {
		return confirmICNo;
	}

	public void setConfirmICNo(String confirmICNo) {
		this.confirmICNo = confirmICNo;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	
	
}
