/*
 * Checks, under Robolectric, what text survives when keys are typed one by one through an
 * AmountInputFilter: the default two decimal places, refused characters and leading zeros, and
 * decimal limits set through create or setDecimalDigits.
 */
package inputfilter;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AmountInputFilterTest {

    /** Types each character at the end of the field, as a keyboard does, and returns the text. */
    private static String type(InputFilter filter, String keys) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // The filter is attached before anything is appended, so that every character passes
        // through it.
        text.setFilters(new InputFilter[]{filter});
        for (char c : keys.toCharArray()) {
            // Appending one character at a time makes the filter judge each key against the text
            // typed so far.
            text.append(String.valueOf(c));
        }
        return text.toString();
    }

    @Test
    public void keepsAtMostTwoDecimalsByDefault() {
        assertEquals("12.34", type(new AmountInputFilter(), "12.345"));
    }

    @Test
    public void rejectsSecondPointLettersAndLeadingZeros() {
        assertEquals("1.5", type(new AmountInputFilter(), "1.a.5"));
        // The second zero is refused after a lone leading zero, so "00.5" keeps one zero.
        assertEquals("0.5", type(new AmountInputFilter(), "00.5"));
        assertEquals("5", type(new AmountInputFilter(), ".5"));
    }

    @Test
    public void decimalPlacesFollowTheSetting() {
        assertEquals("3.1", type(new AmountInputFilter().create(1), "3.14"));
        AmountInputFilter whole = new AmountInputFilter();
        whole.setDecimalDigits(0);
        // With zero decimals the point itself is refused, so the digits after it join the whole
        // part.
        assertEquals("314", type(whole, "3.14"));
    }
}
