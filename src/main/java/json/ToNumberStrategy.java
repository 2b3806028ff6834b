package json;

import java.io.IOException;

import com.google.gson.stream.JsonReader;

/**
 * Strategy used to choose how a number is deserialized.
 *
 */
public interface ToNumberStrategy {

    /**
     * Reads a number from the specified JSON reader.
     *
     * @param in The JSON reader advanced to the number to deserialize.
     * @return The deserialized number.
     * @throws IOException Exception during reading.
     */
    Number readNumber(JsonReader in) throws IOException;
}
