package ctrip.android.view.scan;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A scan's result: the saved images of the card (paths), where the scan came from ("fromScan",
 * "fromPic"), the recognition's result code and text, and the uuid the result is reported under.
 * The card and passport results extend it with their fields.
 */
public class CTScanResultModel implements Serializable {
	/**
	 * CaptureActivityHandler reads this from a message Bundle as a Serializable, so every field
	 * must stay serializable.
	 */
	private String resultCode;
	private String scanResultStr;
	private String scanSource;
	private String uuid;
	private String photoOriginalPath;
	private ArrayList<String> bmpPathList;
	private CTScanParamsModel.CTScanCardType cardType;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getScanResultStr() {
		return scanResultStr;
	}

	public void setScanResultStr(String scanResultStr) {
		this.scanResultStr = scanResultStr;
	}

	public CTScanParamsModel.CTScanCardType getCardType() {
		return cardType;
	}

	public void setCardType(CTScanParamsModel.CTScanCardType cardType) {
		this.cardType = cardType;
	}

	public String getScanSource() {
		return scanSource;
	}

	public void setScanSource(String scanSource) {
		this.scanSource = scanSource;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setPhotoOriginalPath(String photoOriginalPath) {
		this.photoOriginalPath = photoOriginalPath;
	}

	public ArrayList<String> getBmpPathList() {
		return bmpPathList;
	}

	public void setBmpPathList(ArrayList<String> bmpPathList) {
		this.bmpPathList = bmpPathList;
	}

	/**
	 * The Base64 of the saved image whose file name is fileName (looked up in the path list), or ""
	 * when there is none or it can't be read.
	 */
	public String getBase64FromPath(String fileName) {
		// No list or no name gives "" at once.
		if (bmpPathList == null || fileName == null) {
			return "";
		}
		for (String path : bmpPathList) {
			// Matched on file name only; the first path with that name is the one read.
			if (path == null || !new File(path).getName().equals(fileName)) {
				continue;
			}
			File file = new File(path);
			// A missing file has length 0 and fails to open, which gives "".
			byte[] data = new byte[(int) file.length()];
			try (FileInputStream in = new FileInputStream(file)) {
				int read = 0;
				// read may return fewer bytes than asked, so it loops. At end of stream only the
				// bytes read are encoded.
				while (read < data.length) {
					int n = in.read(data, read, data.length - read);
					if (n < 0) {
						break;
					}
					read += n;
				}
				// NO_WRAP gives one line with no line breaks.
				return Base64.encodeToString(data, 0, read, Base64.NO_WRAP);
			} catch (Exception e) {
				// A read error ends the search; later paths with the same name are not tried.
				return "";
			}
		}
		return "";
	}
}
