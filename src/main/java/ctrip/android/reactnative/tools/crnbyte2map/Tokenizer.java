package ctrip.android.reactnative.tools.crnbyte2map;

import java.io.IOException;

/** Splits JSON text into tokens. */
public class Tokenizer {
    /**
     * The reader of the tokenize call in progress; one call at a time.
     */
    private CharReader charReader;

    public TokenList tokenize(CharReader charReader) throws IOException {
        this.charReader = charReader;
        TokenList tokens = new TokenList();
        Token token;
        // The loop ends only on END_DOCUMENT, so every list ends with exactly one; any IOException
        // aborts the whole tokenize.
        do {
            token = start();
            tokens.add(token);
        } while (token.getTokenType() != TokenType.END_DOCUMENT);
        return tokens;
    }

    private Token start() throws IOException {
        char ch;
        // Character.isWhitespace counts more characters as space than the four JSON allows.
        do {
            if (!charReader.hasMore()) {
                return new Token(TokenType.END_DOCUMENT, null);
            }
            ch = charReader.next();
        } while (Character.isWhitespace(ch));

        switch (ch) {
            case '{':
                return new Token(TokenType.BEGIN_OBJECT, String.valueOf(ch));
            case '}':
                return new Token(TokenType.END_OBJECT, String.valueOf(ch));
            case '[':
                return new Token(TokenType.BEGIN_ARRAY, String.valueOf(ch));
            case ']':
                return new Token(TokenType.END_ARRAY, String.valueOf(ch));
            case ',':
                return new Token(TokenType.SEP_COMMA, String.valueOf(ch));
            case ':':
                return new Token(TokenType.SEP_COLON, String.valueOf(ch));
            case 'n':
                return readLiteral("null", TokenType.NULL);
            case 't':
                return readLiteral("true", TokenType.BOOLEAN);
            case 'f':
                return readLiteral("false", TokenType.BOOLEAN);
            case '"':
                return readString();
            default:
                if (ch == '-' || (ch >= '0' && ch <= '9')) {
                    // next() has just moved pos forward, so this step back always works and
                    // readNumber sees the '-' or first digit too.
                    charReader.back();
                    return readNumber();
                }
                throw new IOException("Illegal character " + ch);
        }
    }

    private Token readLiteral(String literal, TokenType type) throws IOException {
        // Starts at 1 because start() consumed the first letter; a text ending early ("nul") gets
        // (char) -1 here and throws.
        for (int i = 1; i < literal.length(); i++) {
            if (charReader.next() != literal.charAt(i)) {
                throw new IOException("Invalid json string, expected " + literal);
            }
        }
        return new Token(type, literal);
    }

    private Token readString() throws IOException {
        StringBuilder sb = new StringBuilder();
        while (true) {
            // The end before the closing quote throws.
            if (!charReader.hasMore()) {
                throw new IOException("Unterminated string");
            }
            char ch = charReader.next();
            if (ch == '"') {
                return new Token(TokenType.STRING, sb.toString());
            }
            if (ch != '\\') {
                sb.append(ch);
                continue;
            }
            // A backslash at the very end gets (char) -1 here and throws as an invalid escape.
            char escaped = charReader.next();
            switch (escaped) {
                case '"':
                case '\\':
                case '/':
                    sb.append(escaped);
                    break;
                case 'b':
                    sb.append('\b');
                    break;
                case 'f':
                    sb.append('\f');
                    break;
                case 'n':
                    sb.append('\n');
                    break;
                case 'r':
                    sb.append('\r');
                    break;
                case 't':
                    sb.append('\t');
                    break;
                case 'u':
                    char[] hex = new char[4];
                    for (int i = 0; i < 4; i++) {
                        hex[i] = charReader.next();
                    }
                    try {
                        sb.append((char) Integer.parseInt(new String(hex), 16));
                    } catch (NumberFormatException e) {
                        throw new IOException("Invalid unicode escape " + new String(hex));
                    }
                    break;
                default:
                    throw new IOException("Invalid escape character " + escaped);
            }
        }
    }

    private Token readNumber() throws IOException {
        StringBuilder sb = new StringBuilder();
        while (charReader.hasMore()) {
            char ch = charReader.peek();
            // Any mix of these characters is taken; Parser's Double.valueOf decides whether it is
            // a number. peek before next leaves the first other character for the next token.
            if ((ch >= '0' && ch <= '9') || ch == '-' || ch == '+' || ch == '.' || ch == 'e' || ch == 'E') {
                sb.append(charReader.next());
            } else {
                break;
            }
        }
        return new Token(TokenType.NUMBER, sb.toString());
    }
}
