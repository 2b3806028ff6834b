/*
 * Builds styled text. append records where the new piece begins, and each setter then spans from
 * that point to the builder's current end. Styles therefore fall on the last appended text, and
 * several setters after one append stack on it. create returns the live builder itself.
 */
package com.frame.compiler.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Builds styled text piece by piece: each setter styles the text of the most recent append.
 */
public class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Offset in builder where the most recent append began.
     */
    private int start;

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    /** Font size in pixels. */
    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    public SpanUtils setFontSize(int size, boolean isDp) {
        return span(new AbsoluteSizeSpan(size, isDp));
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        return span(clickSpan);
    }

    /** A clickable piece drawn in {@code color}, underlined or not. */
    public SpanUtils setClickSpan(final int color, final boolean underline, final View.OnClickListener listener) {
        // The colour and underline are applied in updateDrawState each time the text is drawn.
        // Clicks reach onClick only when the TextView has a movement method such as
        // LinkMovementMethod.
        return span(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                paint.setColor(color);
                paint.setUnderlineText(underline);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // With a null listener the piece is still styled but does nothing when clicked.
                if (listener != null) {
                    listener.onClick(widget);
                }
            }
        });
    }

    public SpannableStringBuilder create() {
        return builder;
    }

    private SpanUtils span(Object what) {
        // EXCLUSIVE_EXCLUSIVE keeps a style from spreading to text added later at either edge.
        // Example: after append("ab") and append("cd"), a colour set now covers offsets 2 to 4
        // only.
        builder.setSpan(what, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
