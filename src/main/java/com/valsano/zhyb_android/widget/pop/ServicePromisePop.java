/*
 * Static bottom popup that shows the service-promise layout, sliding up from the bottom on show
 * and back down on dismiss. It holds no listeners and no state.
 */
package com.valsano.zhyb_android.widget.pop;

import android.content.Context;
import android.view.animation.Animation;

import com.valsano.zhyb_android.R;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

public class ServicePromisePop extends BasePopupWindow {
    public ServicePromisePop(Context context) {
        super(context);
        setContentView(R.layout.pop_service_promise);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss();
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM
        ).toShow();
    }

}
