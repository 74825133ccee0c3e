/*
 * Turns a JSON string into a Java object in two passes. The Tokenizer reads the characters through
 * a CharReader wrapped around a StringReader and produces a TokenList, which Parser then consumes
 * to build the result.
 */
package ctrip.android.reactnative.tools.crnbyte2map;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.io.StringReader;

public class CRNMapParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Object parseFromString(String json) throws IOException {
        // When a Robust patch is installed for this method, the patch's result is returned in
        // place of the whole body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 25567, new Class[]{String.class});
        if (result.isSupported) {
            return result.result;
        }
        Tokenizer tokenizer = new Tokenizer();
        TokenList tl = tokenizer.tokenize(new CharReader(new StringReader(json)));
        Parser parser = new Parser();
        return parser.parse(tl);
    }
}
