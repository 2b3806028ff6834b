/*
 * Builds the text as one spannable string. Each tag becomes a space-padded word with a background
 * span in the tag's colour and a white foreground span, followed by a plain space. The title text
 * comes last, and null tags or null text add nothing.
 */
package com.valsano.zhyb_android.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;

import java.util.List;

/** Text led by coloured tags (e.g. 医保): each tag is its word in white on the tag's colour. */
public class TagTextView extends AppCompatTextView {

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagText(String text, List<TagTextBean> tags) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (tags != null) {
            // For tags A and B and text "x", the string is " A   B  x". Spans cover 0–3 and 4–7,
            // and the plain spaces at 3 and 7 keep the coloured boxes apart.
            for (TagTextBean tag : tags) {
                int from = builder.length();
                builder.append(" ").append(tag.getText()).append(" ");
                // getColorRes must be a colour resource id, which ContextCompat.getColor resolves.
                builder.setSpan(new BackgroundColorSpan(ContextCompat.getColor(getContext(), tag.getColorRes())),
                        from, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.WHITE), from, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
            }
        }
        builder.append(text == null ? "" : text);
        setText(builder);
    }
}
