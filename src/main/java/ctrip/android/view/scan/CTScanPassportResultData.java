/*
 * Holds the fields parsed from a passport scan and checks them in isAllOK. Validation requires the
 * ok flag, country code CHN and a set of non-empty text fields, with name required only when isPP
 * is set. The document number must match the format pattern, and its check digit must equal
 * checkC. getCheckCodeC computes that digit with repeating weights 7, 3, 1 over nine characters.
 * It uses getNumberFromLetter to map '<' to 0, capital letters to 10 through 35 and other
 * characters through StringUtil.toInt.
 */
package ctrip.android.view.scan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.view.myctrip.views.passenger.LibScanPassport;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CTScanPassportResultData {
	public LibScanPassport.PP firstPosition;
	public LibScanPassport.PP lastPosition;
	public LibScanPassport.PP cardNoPosition;
	public String resultCode;
	public String scanResultStr;
	public String isChild;//是否儿童
	public String country3Code; //国籍3位码
	public boolean isPP;
	//part I
	public String nationality2Code;  // 国籍2位码
	public String nationalityName;  // 国籍中文
	public String name;
	public String cvName;  //拼音姓名
	public String gender;
	public String birthday;
	public String certs_type;
	//part II
	public String certs_number;  // 证件号
	public String certs_cardlssuePlace2Code;
	public String certs_cardlssuePlaceName;
	public String certs_name;
	public String certs_invalidday;
	public String checkC;  // 检验码
	public ArrayList<String> bmpPathList;
	public static ChangeQuickRedirect changeQuickRedirect;


	/**
	 * A letter's value is its index here plus 10, so 'A' is 10 and 'Z' is 35; lowercase letters
	 * are not found in this string.
	 */
	private String		letters;
	/**
	 * Applied in a cycle by i % 3, so characters 0, 3 and 6 get 7, characters 1, 4 and 7 get 3,
	 * and characters 2, 5 and 8 get 1.
	 */
	private int[]		weight;
	
	public boolean ok;

	public CTScanPassportResultData() {
		AppMethodBeat.i(11849);
		letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		weight = new int[] { 7, 3, 1 };
		ok = true;
		AppMethodBeat.o(11849);
	}

	public boolean isAllOK() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29116, new Class[0]);
		if(result.isSupported) {
	    	return (Boolean) result.result;
	    }
		AppMethodBeat.i(11855);
		if(!ok){
			AppMethodBeat.o(11855);
			return false;
		}
		// The comparison ignores case, so "chn" also passes; any other country fails before the
		// other fields are examined.
		if(StringUtil.emptyOrNull(country3Code) || !"CHN".equalsIgnoreCase(country3Code)){
			AppMethodBeat.o(11855);
			return false;
		}
		if (isPP){
			if(StringUtil.emptyOrNull(name)){
				AppMethodBeat.o(11855);
				return false;
			}
		}
		if(StringUtil.emptyOrNull(cvName)){
			AppMethodBeat.o(11855);
			return false;
		}
		if(StringUtil.emptyOrNull(gender)){
			AppMethodBeat.o(11855);
			return false;
		}
		if(StringUtil.emptyOrNull(birthday)){
			AppMethodBeat.o(11855);
			return false;
		}
		if(StringUtil.emptyOrNull(nationality2Code)){
			AppMethodBeat.o(11855);
			return false;
		}
		if(StringUtil.emptyOrNull(nationalityName)){
			AppMethodBeat.o(11855);
			return false;
		}
		// The parsed checkC must be non-negative and equal to the digit computed from
		// certs_number.
		int checkValue = StringUtil.toInt(checkC);
		// The empty check comes first, and || short-circuits, so checkNumber never receives a null
		// number from here.
		if(StringUtil.emptyOrNull(certs_number) || checkValue < 0 || checkValue != getCheckCodeC(certs_number) || checkNumber(certs_number) == 0){
			AppMethodBeat.o(11855);
			return false;
		}
		if(StringUtil.emptyOrNull(certs_cardlssuePlace2Code)){
			AppMethodBeat.o(11855);
			return false;
		}
		if(StringUtil.emptyOrNull(certs_cardlssuePlaceName)){
			AppMethodBeat.o(11855);
			return false;
		}
		if(StringUtil.emptyOrNull(certs_invalidday)){
			AppMethodBeat.o(11855);
			return false;
		}
		AppMethodBeat.o(11855);
		return true;
	}

	// 证件号码检验，返回1为证件号正确,返回0为出错
	public static int checkNumber(String certsNumber) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{certsNumber}, null, changeQuickRedirect, true, 29119, new Class[]{String.class});
		if(result.isSupported) {
	    	return (Integer) result.result;
	    }
		AppMethodBeat.i(11859);
		// G, E, D, P or S, then one letter or digit, then seven digits, nine characters in all:
		// "E12345678" matches, "A12345678" does not.
		String s = "^[GEDPS]{1}[A-Za-z0-9]{1}[0-9]{7}$"; // 正则
		Pattern pattern = Pattern.compile(s);
		Matcher matcher = pattern.matcher(certsNumber);
		int nBool = matcher.matches() == true ? 1 : 0;
		AppMethodBeat.o(11859);
		return nBool;
	}
	
	// 根据证件号计算C码
	private int getCheckCodeC(String certsNumber) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{certsNumber}, this, changeQuickRedirect, false, 29117, new Class[]{String.class});
		if(result.isSupported) {
	    	return (Integer) result.result;
	    }
		AppMethodBeat.i(11856);
		int checkCode = -1;
		// Empty input or any length other than 9 gives -1, which can never equal a non-negative
		// checkC.
		if (!StringUtil.emptyOrNull(certsNumber) && certsNumber.length() == 9) {
			int sum = 0;
			// For "G12345678": 16*7 + 1*3 + 2*1 + 3*7 + 4*3 + 5*1 + 6*7 + 7*3 + 8*1 = 226, and 226
			// % 10 = 6.
			for (int i = 0; i < 9; i++) {
				sum += getNumberFromLetter(certsNumber.charAt(i)) * weight[i % 3];
			}
			checkCode = sum % 10;
		}
		AppMethodBeat.o(11856);
		return checkCode;
	}

	public int getNumberFromLetter(char letter) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Character(letter)}, this, changeQuickRedirect, false, 29118, new Class[]{char.class});
		if(result.isSupported) {
	    	return (Integer) result.result;
	    }
		AppMethodBeat.i(11858);
		// Filler '<' counts as zero.
		if (letter == '<') {
			AppMethodBeat.o(11858);
			return 0;
		}

		// 字母 A-Z 对应 10-35
		int index = letters.indexOf(letter);
		if (index >= 0) {
			index += 10;
			AppMethodBeat.o(11858);
			return index;
		}
		// Characters that are neither '<' nor A-Z are converted by StringUtil.toInt, so '7' gives
		// 7.
		index = StringUtil.toInt(String.valueOf(letter));
		AppMethodBeat.o(11858);
		return index;
	}

	
}
