/*
 * Holds one emoji entry: an int code, the cn and en strings, and a value string. The grid code in
 * this package reads the code as -1 for the delete key, 0 for an empty slot, and otherwise an
 * image resource. getDes and getValue both return cn, or null when the code is 0. Within this
 * class, the value field is set only through setValue and read only by toString.
 */
package ctrip.android.imkit.widget.emoji;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ClassicEmojiItemInfoNew {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int code;
    private String cn;
    private String en;
    private String value;

    /**
     * The arguments come as en before cn; value stays null until setValue is called.
     */
    public ClassicEmojiItemInfoNew(int code, String en, String cn) {
        this.code = code;
        this.cn = cn;
        this.en = en;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19488, (new Class[0]));
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(17418);
        // Prints only code and value, so entries logged by the adapter show value='null' unless
        // setValue has run.
        String string = "ClassicEmojiItemInfo{, code=" + this.code + ", value='" + this.value + '\'' + '}';
        AppMethodBeat.o(17418);
        return string;
    }

    public String getCn() {
        return this.cn;
    }

    public int getCode() {
        return this.code;
    }

    public String getDes() {
        if (this.code == 0) {
            return null;
        }
        return this.cn;
    }

    public String getEn() {
        return this.en;
    }

    public String getValue() {
        if (this.code == 0) {
            return null;
        }
        return this.cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
