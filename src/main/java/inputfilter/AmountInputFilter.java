package inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Lets an amount field hold only a money value: digits, no leading zeros, and at most
 * decimalDigits places after one point (2 by default). An edit that would break this is dropped.
 */
public class AmountInputFilter implements InputFilter {

    private int decimalDigits = 2;
    private Pattern pattern = buildPattern(2);

    private static Pattern buildPattern(int decimalDigits) {
        String fraction = decimalDigits > 0 ? "(\\.\\d{0," + decimalDigits + "})?" : "";
        return Pattern.compile("(0|[1-9]\\d*)" + fraction);
    }

    public void setDecimalDigits(int decimalDigits) {
        this.decimalDigits = decimalDigits;
        this.pattern = buildPattern(decimalDigits);
    }

    public int getDecimalDigits() {
        return decimalDigits;
    }

    /** This filter set to the given number of decimal places. */
    public AmountInputFilter create(int decimalDigits) {
        setDecimalDigits(decimalDigits);
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty() || pattern.matcher(result).matches()) {
            return null;
        }
        return dest.subSequence(dstart, dend);
    }
}
