package json;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Converts Java objects to and from JSON.
 *
 * <p>{@link #write Write} converts a Java object to JSON, and
 * {@link #read Read} converts JSON to a Java object.</p>
 *
 * <p>You can build your own custom TypeAdapters for JSON and Java.
 * <ul>
 *     <li>{@link #toJson(Object)}
 *     <li>{@link #fromJson(String)}
 * </ul>
 * </p>
 */
public abstract class TypeAdapter<T> {

    /**
     * Writes one JSON value (an array, object, string, number, boolean or null)
     * for {@code value}.
     *
     * <pre>
     * public void write(final JsonWriter writer,
     *         final AlbumTrack albumTrack) {
     *     // Actual serialize goes here
     * }
     * </pre>
     *
     * @param out 写入JSON值的JsonWriter。
     * @param value 要编写的Java对象。可能是空值。
     */
    public abstract void write(JsonWriter out, T value) throws IOException;

    /**
     * Converts {@code value} to a JSON document and writes it to {@code out}.
     *
     * @param out 写入JSON的Writer。
     * @param value 要编写的Java对象。可能是空值。
     */
    public final void toJson(Writer out, T value) throws IOException {
        JsonWriter writer = new JsonWriter(out);
        write(writer, value);
    }

    /**
     * Writes the JSON element for {@code value}.
     *
     * @param value 要编写的Java对象。可能是空值。
     * @return 包装 {@code value} 的 JSON 元素。
     */
    public final JsonElement toJsonTree(T value) {
        try {
            JsonTreeWriter jsonWriter = new JsonTreeWriter();
            write(jsonWriter, value);
            return jsonWriter.get();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    /**
     * Converts {@code value} to a JSON string.
     *
     * @param value 要编写的Java对象。可能是空值。
     * @return 包装 {@code value} 的 JSON Charsequence。
     */
    public final String toJson(T value) {
        StringWriter stringWriter = new StringWriter();
        try {
            toJson(stringWriter, value);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return stringWriter.toString();
    }

    /**
     * Reads one JSON value (an array, object, string, number, boolean or null)
     * and converts it to a Java object. Returns the converted object.
     *
     * <pre>
     * public AlbumTrack read(final JsonReader reader) {
     *     // Actual deserialize goes here
     * }
     * </pre>
     *
     * @return 转换后的Java对象，可能为空。
     */
    public abstract T read(JsonReader in) throws IOException;

    /**
     * Reads one JSON value from {@code in} and converts it to a Java object.
     * Returns the converted object.
     *
     * @return 转换后的Java对象，可能为空。
     */
    public final T fromJson(Reader in) throws IOException {
        JsonReader reader = new JsonReader(in);
        return read(reader);
    }

    /**
     * Converts the JSON tree to a Java object. Returns the converted 
     * object.
     *
     * @param tree 要转换的 Java 对象的树。
     * @return 转换后的Java对象，可能为空。
     */
    public final T fromJsonTree(JsonElement tree) {
        try {
            JsonReader jsonReader = new JsonTreeReader(tree);
            return read(jsonReader);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    /**
     * Reads one JSON charsequence (an array, object, string, number, boolean or null)
     * and converts it to a Java object. Returns the converted object.
     *
     * @return 转换后的Java对象，可能为空。
     */
    public final T fromJson(String charsequence) throws IOException {
        return fromJson(new StringReader(charsequence));
    }

    /**
     * Returns a type adapter that writes and reads nulls so user-defined 
     * type adapters don't have to handle nulls.
     */
    public final TypeAdapter<T> nullSafe() {
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    TypeAdapter.this.write(out, value);
                }
            }

            @Override
            public T read(JsonReader reader) throws IOException {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return null;
                }
                return TypeAdapter.this.read(reader);
            }
        };
    }

}
