package ctrip.android.sephone.apiutils.device;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * One system property area file under /dev/__properties__ ("u:object_r:NAME:s0"), read as bytes.
 * A property record there is a 4-byte serial, a 92-byte value and the name, so every record of a
 * name in the file gives one value it has held; more than one means the property was rewritten.
 */
class PropArea {
    private static final String PROPERTIES_DIR = "/dev/__properties__";
    private static final int PROP_VALUE_MAX = 92;

    private final byte[] data;

    private PropArea(byte[] data) {
        this.data = data;
    }

    /** The first of the named areas that can be read, or null when none can. */
    static PropArea any(String... names) {
        for (String name : names) {
            File file = new File(PROPERTIES_DIR, "u:object_r:" + name + ":s0");
            if (!file.canRead()) {
                continue;
            }
            try (FileInputStream in = new FileInputStream(file)) {
                // The length is taken once. If the stream ends early, the unread tail stays zero.
                byte[] buffer = new byte[(int) file.length()];
                int read = 0;
                // read may return fewer bytes than asked, so the loop continues until the buffer
                // is full or the stream ends.
                while (read < buffer.length) {
                    int n = in.read(buffer, read, buffer.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                // Stops at the first readable area; later names are not tried.
                return new PropArea(buffer);
            } catch (IOException | SecurityException ignored) {
            }
        }
        return null;
    }

    /** The distinct values stored with the property name, in file order. */
    List<String> findPossibleValues(String name) {
        List<String> values = new ArrayList<>();
        // The trailing zero keeps "a.b" from matching the start of "a.b.c".
        byte[] key = (name + "\0").getBytes(StandardCharsets.US_ASCII);
        // Starts at PROP_VALUE_MAX so that the 92 bytes before a match can hold its value. For
        // example, a name at offset 200 reads its value from 108 to 199.
        for (int i = PROP_VALUE_MAX; i <= data.length - key.length; i++) {
            // a name starts right after the value's zero padding, so a longer name ending in this
            // one does not match
            if (data[i - 1] != 0 || !matches(i, key)) {
                continue;
            }
            int start = i - PROP_VALUE_MAX;
            int end = start;
            // The value ends at its first zero byte, or after all 92 bytes.
            while (end < i && data[end] != 0) {
                end++;
            }
            String value = new String(data, start, end - start, StandardCharsets.UTF_8);
            // Repeats are dropped, so a single entry means every record agrees.
            if (!values.contains(value)) {
                values.add(value);
            }
        }
        return values;
    }

    private boolean matches(int offset, byte[] key) {
        for (int j = 0; j < key.length; j++) {
            if (data[offset + j] != key[j]) {
                return false;
            }
        }
        return true;
    }
}
