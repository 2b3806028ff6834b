/*
 * Fills a PictureSelectorStyle with the app's picker look: a main selection style, a title bar
 * style and a bottom bar style, each built fresh and set onto the passed config, which is then
 * returned. Colors and strings are read through the application context from PhoneUtils, so that
 * context must be available before this runs. Any title, bottom or main style already on the
 * config is replaced as a whole, not merged.
 */
package pictureselector;

import androidx.core.content.ContextCompat;

import com.frame.compiler.R;
import com.frame.compiler.utils.PhoneUtils;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;

import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.DensityUtil;

public class PictureStyleBuilder {
    public static PictureSelectorStyle applyStyle(PictureSelectorStyle config) {
        // 配置 SelectMainStyle
        SelectMainStyle mainStyle = new SelectMainStyle();
        // Grid items show a numbered selection badge, while the preview uses a plain checkbox and
        // shows a strip of selected items.
        mainStyle.setSelectNumberStyle(true);
        mainStyle.setPreviewSelectNumberStyle(false);
        mainStyle.setPreviewDisplaySelectGallery(true);
        mainStyle.setSelectBackground(R.drawable.ps_default_num_selector);
        mainStyle.setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector);
        mainStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg);
        // Colors are resolved to ints now, so a later theme change does not alter this style
        // object.
        mainStyle.setSelectNormalTextColor(ContextCompat.getColor(PhoneUtils.getAppContext(), R.color.ps_color_53575e));
        mainStyle.setSelectNormalText(PhoneUtils.getAppContext().getString(R.string.ps_send));
        mainStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg);
        // dp values go through dip2px, so the pixel size depends on screen density. For example,
        // 52 dp at density 2.0 gives 104 px. Plain ints such as 14 and 16 are passed unconverted.
        mainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(PhoneUtils.getAppContext(), 52));
        mainStyle.setPreviewSelectText(PhoneUtils.getAppContext().getString(R.string.ps_select));
        mainStyle.setPreviewSelectTextSize(14);
        mainStyle.setPreviewSelectTextColor(ContextCompat.getColor(PhoneUtils.getAppContext(), R.color.ps_color_white));
        // The right margin is also converted from 6 dp to px.
        mainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(PhoneUtils.getAppContext(), 6));
        mainStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg);
        // This text is the counterpart to the ps_send text used in the normal state.
        mainStyle.setSelectText(PhoneUtils.getAppContext().getString(R.string.ps_send_num));
        mainStyle.setSelectTextColor(ContextCompat.getColor(PhoneUtils.getAppContext(), R.color.ps_color_white));
        // The media grid sits on a black background.
        mainStyle.setMainListBackgroundColor(ContextCompat.getColor(PhoneUtils.getAppContext(), R.color.ps_color_black));
        mainStyle.setCompleteSelectRelativeTop(true);
        mainStyle.setPreviewSelectRelativeBottom(true);
        // No spacing is added at the outer edges of the grid.
        mainStyle.setAdapterItemIncludeEdge(false);

        // 配置 TitleBarStyle
        TitleBarStyle titleStyle = new TitleBarStyle();
        // The title bar has no cancel button, and the album title sits at the left.
        titleStyle.setHideCancelButton(true);
        titleStyle.setAlbumTitleRelativeLeft(true);
        titleStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);
        titleStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
        titleStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_normal_back);

        // 配置 BottomNavBarStyle
        BottomNavBarStyle bottomStyle = new BottomNavBarStyle();
        // The preview bar uses a half grey background with grey normal text at a raw size of 16.
        bottomStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(PhoneUtils.getAppContext(), R.color.ps_color_half_grey));
        bottomStyle.setBottomPreviewNormalText(PhoneUtils.getAppContext().getString(R.string.ps_preview));
        bottomStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(PhoneUtils.getAppContext(), R.color.ps_color_9b));
        bottomStyle.setBottomPreviewNormalTextSize(16);
        // The complete button shows no count tip.
        bottomStyle.setCompleteCountTips(false);
        bottomStyle.setBottomPreviewSelectText(PhoneUtils.getAppContext().getString(R.string.ps_preview_num));
        bottomStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(PhoneUtils.getAppContext(), R.color.ps_color_white));

        // 将样式设置到配置类中
        config.setTitleBarStyle(titleStyle);
        config.setBottomBarStyle(bottomStyle);
        config.setSelectMainStyle(mainStyle);

        // The same object that was passed in is returned, so the result can be chained or ignored.
        return config;
    }
}
