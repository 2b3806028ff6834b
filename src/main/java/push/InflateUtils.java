/*
 * Decompresses zlib data into a UTF-8 string and returns null for malformed, truncated or empty
 * input.
 */
package push;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class InflateUtils {

    public static String inflate(byte[] inputByte) throws UnsupportedEncodingException {
        Inflater decompresser = new Inflater();
        decompresser.setInput(inputByte);
        byte[] result = new byte[256];
        // Output is drained 256 bytes at a time: a 1000-byte result takes four passes of 256, 256,
        // 256 and 232 bytes.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(256);

        try {
            while(!decompresser.finished()) {
                int resultLength = decompresser.inflate(result);
                // Truncated or empty input can never finish; give up instead of looping forever
                if (resultLength == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    return null;
                }
                bos.write(result, 0, resultLength);
            }
        } catch (DataFormatException e) {
            return null;
        } finally {
            // end releases the inflater's native memory on every path, the early returns included.
            decompresser.end();
        }
        return bos.toString("utf-8");
    }
}
