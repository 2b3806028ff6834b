/*
 * Shows a bottom sheet with a title, a body text and a close view that dismisses it, sliding up on
 * show and down on dismiss.
 */
package com.valsano.zhyb_android.widget.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.frame.compiler.utils.StringUtils;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

/**
 * 个人简介
 *
 */

public class PersonalProfilePop extends BasePopupWindow {
    /**
     * Captured at construction and written into the views once, in onViewCreated; changing them
     * later does not update the shown text.
     */
    public String title;
    public String content;

    public PersonalProfilePop(Context context , String title , String content) {
        super(context);
        this.title = title;
        this.content = content;
        setContentView(2131427862);
        setPopupGravity(Gravity.BOTTOM);
        // Caps the sheet height at the dp_1141 dimension, so long content cannot push it past that
        // size.
        setMaxHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_1141));
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM)
                .toDismiss();
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow();
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        FrameLayout flClose = (FrameLayout) view.findViewById(com.tencent.qcloud.tim.tuiofflinepush.R.id.fl_close);
        TextView tvTitle = (TextView) view.findViewById(2131233440);
        TextView tvContent = (TextView) view.findViewById(2131233262);
        // A null title or content is shown as text from StringUtils.orEmpty instead of being
        // handed to setText as null.
        tvTitle.setText(StringUtils.orEmpty(title));
        tvContent.setText(StringUtils.orEmpty(content));
        flClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
