package ctrip.android.reactnative.tools.crnbyte2map;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds values from a TokenList: objects as HashMap, arrays as ArrayList, numbers as Double (as
 * the bridge carries them), strings, booleans and null.
 */
public class Parser {
    /**
     * State of the parse in progress; a Parser serves one parse at a time.
     */
    private TokenList tokens;

    public Object parse(TokenList tokens) throws IOException {
        this.tokens = tokens;
        // The Tokenizer's lists always end with END_DOCUMENT, so an empty text reaches parseValue
        // as that token and throws in its default case.
        Object value = parseValue(next());
        // Only END_DOCUMENT may follow the value, so "1 2" or "{} {}" throws.
        if (tokens.hasMore() && tokens.peek().getTokenType() != TokenType.END_DOCUMENT) {
            throw new IOException("Unexpected token after the value: " + tokens.peek());
        }
        return value;
    }

    /**
     * Running out of tokens throws here, so the object and array loops never see a missing token.
     */
    private Token next() throws IOException {
        if (!tokens.hasMore()) {
            throw new IOException("Unexpected end of json");
        }
        return tokens.next();
    }

    private Object parseValue(Token token) throws IOException {
        switch (token.getTokenType()) {
            case BEGIN_OBJECT:
                return parseObject();
            case BEGIN_ARRAY:
                return parseArray();
            case STRING:
                return token.getValue();
            case NUMBER:
                try {
                    // The token holds any run of number characters, so this is where "1-2" or "-"
                    // is rejected; "12" gives 12.0.
                    return Double.valueOf(token.getValue());
                } catch (NumberFormatException e) {
                    throw new IOException("Invalid number " + token.getValue());
                }
            case BOOLEAN:
                // The literal is exactly "true" or "false" here, so the mapping is exact.
                return Boolean.valueOf(token.getValue());
            case NULL:
                return null;
            default:
                throw new IOException("Unexpected token " + token);
        }
    }

    private Map<String, Object> parseObject() throws IOException {
        // A HashMap keeps no key order, and a repeated key keeps its last value.
        Map<String, Object> map = new HashMap<>();
        Token token = next();
        if (token.getTokenType() == TokenType.END_OBJECT) {
            return map;
        }
        while (true) {
            if (token.getTokenType() != TokenType.STRING) {
                throw new IOException("Expected a key but got " + token);
            }
            String key = token.getValue();
            if (next().getTokenType() != TokenType.SEP_COLON) {
                throw new IOException("Expected ':' after key " + key);
            }
            map.put(key, parseValue(next()));
            token = next();
            if (token.getTokenType() == TokenType.END_OBJECT) {
                return map;
            }
            if (token.getTokenType() != TokenType.SEP_COMMA) {
                throw new IOException("Expected ',' or '}' but got " + token);
            }
            // After a comma a key must follow, so a trailing comma as in {"a":1,} fails the key
            // check on '}'.
            token = next();
        }
    }

    private List<Object> parseArray() throws IOException {
        List<Object> list = new ArrayList<>();
        Token token = next();
        if (token.getTokenType() == TokenType.END_ARRAY) {
            return list;
        }
        while (true) {
            // After a comma the next token is taken as a value, so [1,] throws on ']' as an
            // unexpected token.
            list.add(parseValue(token));
            token = next();
            if (token.getTokenType() == TokenType.END_ARRAY) {
                return list;
            }
            if (token.getTokenType() != TokenType.SEP_COMMA) {
                throw new IOException("Expected ',' or ']' but got " + token);
            }
            token = next();
        }
    }
}
