/*
 * Rounds numbers to three decimal places by formatting them with a DecimalFormat that uses US
 * symbols and a '.' separator, then parsing the text back to a double; one method first converts a
 * byte count to megabytes.
 */
package ctrip.business.performance.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FormatUtils {

    public static double formatMemorySize(long byteSize) {
        // Zero or negative sizes return -1 instead of a size.
        if (byteSize <= 0) {
            return -1;
        }
        DecimalFormat decimalFormat = new DecimalFormat("#.000");
        Locale locale = Locale.US;
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(locale);
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);

        // Divides by 1024 twice: 1572864 bytes gives 1536 KB, then 1.5 MB, formatted as "1.500"
        // and parsed back to 1.5.
        float kbSize = byteSize / 1024f;
        float mbSize = kbSize / 1024f;

        String p = decimalFormat.format(mbSize);
        try {
            return Double.parseDouble(String.format(locale, p));
        } catch (Exception e) {
        }
        return 0;

    }

    public static double formatDouble(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("#.000");
        Locale locale = Locale.US;
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(locale);
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        String p = decimalFormat.format(value);
        try {
            return Double.parseDouble(String.format(locale, p));
        } catch (Exception e) {
        }
        return 0;

    }
}
