/*
 * Popup base that scales in from its centre on show and back into its centre on dismiss. It sets
 * no content view itself, so a subclass or caller must supply one before the popup is shown.
 */
package com.frame.compiler.widget.customPop;

import android.content.Context;
import android.view.animation.Animation;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

import razerdp.basepopup.BasePopupWindow;

/**
 * Popup that grows from and shrinks to its centre. Callers supply the content view.
 */
public class BaseDialog extends BasePopupWindow {
    public BaseDialog(Context context) {
        super(context);
    }

    /**
     * Dismissal uses the same centre anchor as onCreateShowAnimation, so closing reverses the
     * opening effect.
     */
    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toDismiss();
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow();
    }
}
