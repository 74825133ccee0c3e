/*
 * Holds tokens in order, together with a read cursor, so a parser can walk them once from the
 * front. add appends a token. peek and peekPrevious look at the tokens around the cursor without
 * moving it. next returns the current token and advances.
 */
package ctrip.android.reactnative.tools.crnbyte2map;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class TokenList {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<Token> tokens = new ArrayList();
    /**
     * Index of the next token to read, kept between 0 and tokens.size(); only next changes it.
     */
    private int pos = 0;

    public void add(Token token) {
        // A supported result means a Robust patch handled the call, so the normal body is skipped.
        if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 25582, new Class[]{Token.class}).isSupported) {
            return;
        }
        this.tokens.add(token);
    }

    public Token peek() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25583, new Class[0]);
        // Returns null rather than throwing once the cursor has passed the last token.
        return result.isSupported ? (Token) result.result : this.pos < this.tokens.size() ? this.tokens.get(this.pos) : null;
    }

    public Token peekPrevious() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25584, new Class[0]);
        if (result.isSupported) {
            return (Token) result.result;
        }
        int pos = this.pos;
        // At the start (pos 0) no token has been read yet, so null is returned.
        if (pos - 1 < 0) {
            return null;
        }
        // Does not move the read position
        return this.tokens.get(pos - 1);
    }

    public Token next() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25585, new Class[0]);
        // Unlike peek, this has no bounds check, so callers should test hasMore first; reading
        // past the end makes the list throw IndexOutOfBoundsException.
        return result.isSupported ? (Token) result.result : this.tokens.get(this.pos++);
    }

    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25586, new Class[0]);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : this.pos < this.tokens.size();
    }

    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25587, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "TokenList{tokens=" + this.tokens + '}';
    }
}
