/*
 * Wraps a view built by the caller in a popup pinned to the bottom of the screen, which slides up
 * from the bottom edge on show and back down on dismiss.
 */
package com.frame.compiler.widget.customPop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

public class  BottomPop extends BasePopupWindow {
    public BottomPop(Context context, View view) {
        super(context);
        setContentView(view);
        // Bottom gravity keeps the sheet at the same edge its slide animations start from and end
        // at.
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss();
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
    }
}
