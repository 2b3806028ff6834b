package pictureselector;

import androidx.core.content.ContextCompat;

import com.frame.compiler.R;
import com.frame.compiler.utils.PhoneUtils;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;

import selector.SelectorStyleConfig;
import utils.DensityUtils;

/**
 * Fills the given config with freshly built main, title bar and bottom bar styles, replacing any
 * set before. Returns the same config object.
 */
public class PictureStyleBuilder {
    public static SelectorStyleConfig applyStyle(SelectorStyleConfig config) {
        // 配置 SelectMainStyle
        SelectMainStyle mainStyle = new SelectMainStyle();
        mainStyle.D0(true);
        mainStyle.t0(false);
        mainStyle.q0(true);
        mainStyle.y0(R.drawable.ps_default_num_selector);
        mainStyle.r0(R.drawable.ps_preview_checkbox_selector);
        mainStyle.A0(R.drawable.ps_select_complete_normal_bg);
        mainStyle.C0(ContextCompat.getColor(PhoneUtils.getAppContext(), R.color.ps_color_53575e));
        // Strings and colors are read from the application context at call time. After a locale
        // change, applyStyle has to run again.
        mainStyle.B0(PhoneUtils.getAppContext().getString(R.string.ps_send));
        mainStyle.m0(R.drawable.ps_preview_gallery_bg);
        // dp values go through dpToPx, so the pixel size depends on screen density. For example,
        // 52 dp at density 2.0 gives 104 px. Plain ints such as 14 and 16 are passed unconverted.
        mainStyle.n0(DensityUtils.dpToPx(PhoneUtils.getAppContext(), 52));
        mainStyle.v0(PhoneUtils.getAppContext().getString(R.string.ps_select));
        mainStyle.x0(14);
        mainStyle.w0(ContextCompat.getColor(PhoneUtils.getAppContext(), R.color.ps_color_white));
        mainStyle.s0(DensityUtils.dpToPx(PhoneUtils.getAppContext(), 6));
        mainStyle.z0(R.drawable.ps_select_complete_bg);
        mainStyle.E0(PhoneUtils.getAppContext().getString(R.string.ps_send_num));
        mainStyle.F0(ContextCompat.getColor(PhoneUtils.getAppContext(), R.color.ps_color_white));
        mainStyle.p0(ContextCompat.getColor(PhoneUtils.getAppContext(), R.color.ps_color_black));
        mainStyle.o0(true);
        mainStyle.u0(true);
        mainStyle.l0(false);

        // 配置 TitleBarStyle
        TitleBarStyle titleStyle = new TitleBarStyle();
        titleStyle.F(true);
        titleStyle.t(true);
        titleStyle.I(R.drawable.ps_album_bg);
        titleStyle.L(R.drawable.ps_ic_grey_arrow);
        titleStyle.G(R.drawable.ps_ic_normal_back);

        // 配置 BottomNavBarStyle
        BottomNavBarStyle bottomStyle = new BottomNavBarStyle();
        bottomStyle.t(ContextCompat.getColor(PhoneUtils.getAppContext(), R.color.ps_color_half_grey));
        bottomStyle.F(PhoneUtils.getAppContext().getString(R.string.ps_preview));
        bottomStyle.G(ContextCompat.getColor(PhoneUtils.getAppContext(), R.color.ps_color_9b));
        bottomStyle.I(16);
        bottomStyle.N(false);
        bottomStyle.L(PhoneUtils.getAppContext().getString(R.string.ps_preview_num));
        bottomStyle.M(ContextCompat.getColor(PhoneUtils.getAppContext(), R.color.ps_color_white));

        // 将样式设置到配置类中
        config.setTitleBarStyle(titleStyle);
        config.setBottomNavBarStyle(bottomStyle);
        config.setSelectMainStyle(mainStyle);

        return config;
    }
}
