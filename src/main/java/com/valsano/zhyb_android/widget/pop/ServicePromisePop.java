package com.valsano.zhyb_android.widget.pop;

import android.content.Context;
import android.view.animation.Animation;

import com.valsano.zhyb_android.R;

import anim.AnimationBuilder;
import anim.AnimationConfig;

import razerdp.basepopup.BasePopupWindow;

/**
 * Static content only. The class supplies just the layout and the show/dismiss animations.
 */
public class ServicePromisePop extends BasePopupWindow {
    public ServicePromisePop(Context context) {
        super(context);
        setContentView(R.layout.pop_service_promise);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationBuilder.create().with(AnimationConfig.DISMISS).toDismiss();
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationBuilder.create().with(AnimationConfig.SHOW
        ).toShow();
    }

}
