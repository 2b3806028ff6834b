package com.frame.compiler.widget.customPop;

import android.content.Context;
import android.view.animation.Animation;

import anim.AnimationBuilder;
import anim.AnimationStyles;

import razerdp.basepopup.BasePopupWindow;

/**
 * Popup that plays the AnimationStyles show and dismiss presets. Callers supply the content view.
 */
public class BaseDialog extends BasePopupWindow {
    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationBuilder.create()
                .withStyle(AnimationStyles.DISMISS)
                .toDismiss();
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationBuilder.create().withStyle(AnimationStyles.SHOW).toShow();
    }
}
