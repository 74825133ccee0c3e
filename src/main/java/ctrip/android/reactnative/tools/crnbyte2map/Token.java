package ctrip.android.reactnative.tools.crnbyte2map;

/** One JSON token: its kind and, for strings, numbers and literals, its text. */
public class Token {
    private final TokenType tokenType;
    /**
     * For punctuation the character itself, for strings the text with quotes and escapes removed,
     * null for END_DOCUMENT.
     */
    private final String value;

    public Token(TokenType tokenType, String value) {
        this.tokenType = tokenType;
        this.value = value;
    }

    public TokenType getTokenType() {
        return tokenType;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "Token{tokenType=" + tokenType + ", value='" + value + "'}";
    }
}
