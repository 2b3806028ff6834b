/*
 * Lets the user pick any number of string options shown as toggle tags, edit a remark, and submit
 * both. Selection lives only in each tag view's selected flag. refreshTags rebuilds the tags from
 * options and marks those named in the comma-separated selected string. The confirm button later
 * joins the texts of the selected tags back into a comma-separated string for
 * HistorySubmitCallback. onViewCreated looks up the views and runs the first refreshTags; setData
 * swaps in new values and rebuilds.
 */
package com.valsano.zhyb_android.widget.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.frame.compiler.utils.StringUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import java.util.ArrayList;
import java.util.Arrays;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

public class MedicalHistoryPop extends BasePopupWindow {
    public interface HistorySubmitCallback {
        void onSubmit(String checkedString, String remark);
    }

    public FlexboxLayout tagLayout;
    public TextView titleView;
    public ShapeEditText remarkInput;
    public ShapeTextView confirmButton;

    public HistorySubmitCallback callback;
    public ArrayList<String> options;
    public String title;
    /**
     * Comma-separated option texts to preselect, such as "A,C"; null counts as none.
     */
    public String selected;
    public String remark;

    public MedicalHistoryPop(Context context, String title, ArrayList<String> options, String selected, String remark) {
        super(context);

        this.title = title;
        this.options = options;
        this.selected = selected;
        this.remark = remark;

        // Lets the library shift the popup when the soft keyboard opens for the remark input.
        setKeyboardAdaptive(true);
        setContentView(2131427813);
    }

    public void setCallback(HistorySubmitCallback callback) {
        this.callback = callback;
    }

    /**
     * Later confirms still dismiss but submit nothing.
     */
    public void clearCallback() {
        if (callback != null) {
            callback = null;
        }
    }

    /**
     * Needs onViewCreated to have run first, because refreshTags writes straight into the views
     * found there.
     */
    public void setData(String title, ArrayList<String> options, String selected, String remark) {
        this.title = title;
        this.options = options;
        this.selected = selected;
        this.remark = remark;
        refreshTags();
    }

    /**
     * Rebuilds everything from the fields, so any tag toggles and remark edits in progress are
     * replaced. options must not be null, as it is iterated directly.
     */
    public final void refreshTags() {
        titleView.setText(title);
        remarkInput.setText(StringUtils.nullToEmpty(remark));

        tagLayout.removeAllViews();
        for (final String str : options) {
            final View view
                    = LayoutInflater.from(getContext()).inflate(2131427812, tagLayout, false);
            final ShapeTextView tagView = view.findViewById(2131232582);

            // selected is split on commas with no trimming. With selected "A,C", tags A and C
            // start selected, while "A, C" would match A but not C, because " C" differs from "C".
            if (Arrays.asList(StringUtils.nullToEmpty(selected).split(",")).contains(str)) {
                // Selected style: solid fill, no stroke and white text. The click handler below
                // repeats both styles, so keep them in step.
                tagView.setSelected(true);
                tagView.getShapeDrawableBuilder()
                        .setSolidColor(getContext().getResources().getColor(2131034188))
                        .setStrokeSize(0)
                        .setStrokeColor(getContext().getResources().getColor(R.color.bar_transparent))
                        .intoBackground();
                tagView.setTextColor(getContext().getResources().getColor(com.tencent.timpush.fcm.R.color.white));
            } else {
                // Unselected style: transparent fill plus a stroke.
                tagView.setSelected(false);
                tagView.getShapeDrawableBuilder()
                        .setSolidColor(getContext().getResources().getColor(R.color.bar_transparent))
                        .setStrokeSize(getContext().getResources()
                                .getDimensionPixelSize(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_1))
                        .setStrokeColor(getContext().getResources()
                                .getColor(com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_666))
                        .intoBackground();
                tagView.setTextColor(getContext().getResources()
                        .getColor(com.tencent.qcloud.tuikit.tuicallkit.R.color.color_333333));
            }

            tagView.setText(str);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap only flips the flag and restyles the tag; nothing is reported until
                    // confirm.
                    if (tagView.isSelected()) {
                        tagView.setSelected(false);
                        tagView.getShapeDrawableBuilder()
                                .setSolidColor(getContext().getResources().getColor(R.color.bar_transparent))
                                .setStrokeSize(getContext().getResources()
                                        .getDimensionPixelSize(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_1))
                                .setStrokeColor(getContext().getResources()
                                        .getColor(com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_666))
                                .intoBackground();
                        tagView.setTextColor(getContext().getResources()
                                .getColor(com.tencent.qcloud.tuikit.tuicallkit.R.color.color_333333));
                    } else {
                        tagView.setSelected(true);
                        tagView.getShapeDrawableBuilder()
                                .setSolidColor(getContext().getResources().getColor(2131034188))
                                .setStrokeSize(0)
                                .setStrokeColor(getContext().getResources().getColor(R.color.bar_transparent))
                                .intoBackground();
                        tagView.setTextColor(getContext().getResources()
                                .getColor(com.tencent.timpush.fcm.R.color.white));
                    }
                }
            });
            tagLayout.addView(view);
        }

        // Replaced on every refreshTags, so it reads whichever tags currently fill tagLayout.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int childNum = tagLayout.getChildCount();
                String innerCheckedString = "";
                for (int i = 0; i < childNum; i++) {
                    // The cast relies on each inflated item's root being the ShapeTextView whose
                    // selected flag was set above.
                    ShapeTextView tagView = (ShapeTextView) tagLayout.getChildAt(i);

                    if (tagView.isSelected()) {
                        // Builds text with a trailing comma: tags A and C selected give "A,C,",
                        // which the next step trims to "A,C". With none selected, the result stays
                        // empty.
                        innerCheckedString = innerCheckedString + tagView.getText().toString().trim()+",";
                    }
                }
                if(!StringUtils.isEmpty(innerCheckedString)){
                    innerCheckedString= innerCheckedString.substring(0,innerCheckedString.length()-1);
                }
                // Dismisses before calling back, and passes the remark untrimmed while the tag
                // texts are trimmed.
                dismiss();
                if (callback != null) {
                    callback.onSubmit(innerCheckedString, remarkInput.getText().toString());
                }
            }
        });
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        titleView = contentView.findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.tv_title);
        tagLayout = contentView.findViewById(2131231238);
        remarkInput = contentView.findViewById(2131231116);
        confirmButton = contentView.findViewById(2131233466);
        // Runs after every view lookup, since refreshTags uses all four views.
        refreshTags();
    }
}
