/*
 * Pins the frame's small utilities under Robolectric: StringUtils' handling of null, empty and
 * blank input, MoneyFormat's two-decimal half-up rounding, PhoneUtils' amount check, the
 * ClickUtils throttle, which the test drives by advancing the Robolectric clock, and SpanUtils,
 * whose style setters apply to the last appended piece.
 */
package com.frame.compiler.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FrameUtilsTest {

    @Test
    public void missingValuesBecomeEmptyOrTheDefault() {
        assertEquals("", StringUtils.nullToEmpty(null));
        assertEquals("12", StringUtils.nullToEmpty(12));
        assertEquals("--", StringUtils.valueOrDash(""));
        assertEquals("0", StringUtils.defaultIfEmpty(null, "0"));
        assertEquals("a", StringUtils.orDefault("a", "--"));
        assertTrue(StringUtils.isBlank(" \t"));
        assertFalse(StringUtils.isEmpty(" "));
        // "a/b:" becomes "a_b_" because each '/' and ':' is replaced by '_'.
        assertEquals("a_b_.png", StringUtils.sanitizeFileName("a/b:") + ".png");
    }

    @Test
    public void moneyHasTwoDecimalsRoundedHalfUp() {
        assertEquals("12.50", MoneyFormat.format("12.5"));
        // 0.125 rounds half up to 0.13, not half-even to 0.12; a non-numeric string comes back
        // unchanged and a null String stays null.
        assertEquals("0.13", MoneyFormat.format(0.125));
        assertEquals("abc", MoneyFormat.format("abc"));
        assertNull(MoneyFormat.format((String) null));
    }

    @Test
    public void amountsAcceptAtMostTwoDecimals() {
        assertTrue(PhoneUtils.isValidAmount("0"));
        assertTrue(PhoneUtils.isValidAmount("12.05"));
        // Refused: a leading zero before further digits, three decimals, a minus sign and the
        // empty string.
        assertFalse(PhoneUtils.isValidAmount("012"));
        assertFalse(PhoneUtils.isValidAmount("1.234"));
        assertFalse(PhoneUtils.isValidAmount("-1"));
        assertFalse(PhoneUtils.isValidAmount(""));
    }

    @Test
    public void clicksWithinTheIntervalAreDropped() {
        // The clock is first moved 10 s ahead so that the opening call falls outside the 500 ms
        // window.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        assertTrue(ClickUtils.isClickAllowed(500));
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        // The three methods share one last click: 300 ms after the allowed click a click is
        // refused, and at exactly 500 ms one is accepted again.
        assertFalse(ClickUtils.canClick(500));
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        assertTrue(ClickUtils.isValidClick(500));
        // A second back press within 2 s is the one that exits.
        assertFalse(ClickUtils.isClickAllowed(2000));
    }

    @Test
    public void spanSettersStyleTheLastAppend() {
        // setForegroundColor and setClickSpan style only 《说明》, the piece appended last, so the
        // color span starts at index 3, right after "注意:", and the click span ends at the text's
        // end.
        SpannableStringBuilder text = new SpanUtils().append("注意:").append("《说明》").setForegroundColor(0xFF4870E0)
                .setClickSpan(0xFF4870E0, false, null).create();
        assertEquals("注意:《说明》", text.toString());
        ForegroundColorSpan color = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(3, text.getSpanStart(color));
        assertEquals(text.length(), text.getSpanEnd(text.getSpans(0, text.length(), ClickableSpan.class)[0]));
    }
}
