package ctrip.android.reactnative.tools.crnbyte2map;

import java.io.IOException;
import java.io.Reader;

/** Reads characters one at a time from a Reader, with a one-character look-ahead and step back. */
public class CharReader {
    private static final int BUFFER_SIZE = 1024;

    private final Reader reader;
    private final char[] buffer = new char[BUFFER_SIZE];
    private int pos;
    private int size;

    public CharReader(Reader reader) {
        this.reader = reader;
    }

    /** The next character without consuming it; (char) -1 at the end. */
    public char peek() throws IOException {
        if (pos >= size && !fill()) {
            return (char) -1;
        }
        return buffer[pos];
    }

    /** Consumes and returns the next character; (char) -1 at the end. */
    public char next() throws IOException {
        if (pos >= size && !fill()) {
            return (char) -1;
        }
        return buffer[pos++];
    }

    /** Steps back over the character just read. */
    public void back() {
        // Only the characters still in the buffer can be stepped back over: right after a refill
        // pos is 0, and this does nothing.
        pos = Math.max(0, pos - 1);
    }

    public boolean hasMore() throws IOException {
        return pos < size || fill();
    }

    private boolean fill() throws IOException {
        // A read of 0 or -1 counts as the end; pos and size stay as they were, so every later call
        // also reports the end.
        int n = reader.read(buffer, 0, BUFFER_SIZE);
        if (n <= 0) {
            return false;
        }
        pos = 0;
        size = n;
        return true;
    }
}
