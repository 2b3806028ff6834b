/*
 * Wraps one JSON scalar, a Boolean, Number or String, as a gson JsonElement and converts between
 * these kinds on request. The constructors reject null, so value always holds one of the three.
 * The getAs methods read the value directly when its type matches and otherwise go through its
 * string form. equals and hashCode compare numbers by value rather than by boxed type.
 */
package json;

import java.math.BigInteger;
import java.util.Objects;

import com.google.gson.JsonElement;
import com.google.gson.internal.LazilyParsedNumber;

public final class JsonPrimitive extends JsonElement {

    public final Object value;

    /** A primitive can't change, so its copy is itself. */
    @Override
    public JsonPrimitive deepCopy() {
        return this;
    }

    public boolean getAsBoolean() {
        if (this.isBoolean()) {
            return (Boolean) value;
        } else {
            // Non-boolean values are parsed from their string form: only "true" in any letter case
            // gives true, so the number 1 or the string "yes" gives false.
            return Boolean.parseBoolean(this.getAsString());
        }
    }

    public double getAsDouble() {
        return this.isNumber() ? this.getAsNumber().doubleValue() : Double.parseDouble(this.getAsString());
    }

    public int getAsInt() {
        // A string is parsed as a whole: "12" gives 12, while "1.5" or "abc" throw
        // NumberFormatException; a number such as 1.9 is cut to 1 by intValue.
        return this.isNumber() ? this.getAsNumber().intValue() : Integer.parseInt(this.getAsString());
    }

    public long getAsLong() {
        return this.isNumber() ? this.getAsNumber().longValue() : Long.parseLong(this.getAsString());
    }

    public Number getAsNumber() {
        if (value instanceof Number) {
            return (Number) value;
        } else if (value instanceof String) {
            // The string is wrapped rather than parsed here, so a non-numeric string only fails
            // when a value is read from the result.
            return new LazilyParsedNumber((String) value);
        } else {
            throw new UnsupportedOperationException("Primitive is neither a number nor a string");
        }
    }

    public String getAsString() {
        if (this.isString()) {
            return (String) value;
        } else if (this.isNumber()) {
            return this.getAsNumber().toString();
        } else if (this.isBoolean()) {
            // A boolean becomes "true" or "false".
            return ((Boolean) value).toString();
        } else {
            throw new AssertionError("Unexpected value type: " + value.getClass());
        }
    }

    @Override
    public int hashCode() {
        if (value == null) {
            return 31;
        }

        // Integral numbers hash through their long value, so Integer 5 and Long 5 hash alike,
        // matching equals.
        if (isIntegral(this)) {
            long value = getAsNumber().longValue();
            return (int) (value ^ (value >>> 32));
        }
        if (value instanceof Number) {
            long value = Double.doubleToLongBits(getAsNumber().doubleValue());
            return (int) (value ^ (value >>> 32));
        }
        return value.hashCode();
    }

    public static boolean isIntegral(JsonPrimitive primitive) {
        if (primitive.value instanceof Number) {
            Number number = (Number) primitive.value;
            return number instanceof BigInteger
                    || number instanceof Long
                    || number instanceof Integer
                    || number instanceof Short
                    || number instanceof Byte;
        }
        return false;
    }

    public JsonPrimitive(Boolean bool) {
        value = Objects.requireNonNull(bool);
    }

    public JsonPrimitive(Number number) {
        value = Objects.requireNonNull(number);
    }

    public JsonPrimitive(String string) {
        value = Objects.requireNonNull(string);
    }

    /**
     * Check whether this primitive contains a boolean value.
     *
     * @return true if this primitive contains a boolean value, false otherwise.
     */
    public boolean isBoolean() {
        return value instanceof Boolean;
    }

    /**
     * Check whether this primitive contains a Number.
     *
     * @return true if this primitive contains a Number, false otherwise.
     */
    public boolean isNumber() {
        return value instanceof Number;
    }

    /**
     * Check whether this primitive contains a String.
     *
     * @return true if this primitive contains a String, false otherwise.
     */
    public boolean isString() {
        return value instanceof String;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        JsonPrimitive other = (JsonPrimitive) obj;
        if (value == null) {
            return other.value == null;
        }
        // Integral types compare as longs, so Integer 7 equals Long 7L.
        if (isIntegral(this) && isIntegral(other)) {
            return this.getAsNumber().longValue() == other.getAsNumber().longValue();
        }
        if (value instanceof Number && other.value instanceof Number) {
            double a = this.getAsNumber().doubleValue();
            double b = other.getAsNumber().doubleValue();
            // NaN never equals itself under ==, so it is checked separately to make two NaN
            // primitives equal.
            return a == b || (Double.isNaN(a) && Double.isNaN(b));
        }
        // Otherwise the values must be equal objects, so the string "1" does not equal the number
        // 1.
        return value.equals(other.value);
    }

}
