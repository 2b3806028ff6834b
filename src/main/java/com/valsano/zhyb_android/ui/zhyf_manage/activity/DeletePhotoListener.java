/*
 * Handles a tap on a goods row's delete icon. It reads the attachment id that showUploadResult
 * stored in the photo view's tag_1 and passes it to ReviewOrderDetailActivity.confirmDeletePhoto,
 * which asks for confirmation and deletes it on the server. It also passes a ResetCallback built
 * on this listener, which reads these row-view fields directly to restore the row afterwards.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.tencent.qcloud.tuikit.tuicallkit.R;

public class DeletePhotoListener implements View.OnClickListener {
    final ReviewOrderDetailActivity activity;
    final ImageView photoView;
    final View itemView;
    final ShapeTextView uploadButton;
    final ShapeTextView reuploadButton;
    final TextView uploadHint;
    final LinearLayout codeContainer;
    final FrameLayout deletePanel;

    DeletePhotoListener(ReviewOrderDetailActivity activity, ImageView photoView, View itemView,
                        ShapeTextView uploadButton, ShapeTextView reuploadButton,
                        TextView uploadHint, LinearLayout codeContainer, FrameLayout deletePanel) {
        this.activity = activity;
        this.photoView = photoView;
        this.itemView = itemView;
        this.uploadButton = uploadButton;
        this.reuploadButton = reuploadButton;
        this.uploadHint = uploadHint;
        this.codeContainer = codeContainer;
        this.deletePanel = deletePanel;
    }

    @Override
    public void onClick(View v) {
        Object idObj = photoView.getTag(R.id.tag_1);

        // Nothing is deleted before an upload has finished, or after ResetCallback has cleared the
        // id.
        if (idObj == null || StringUtils.isEmpty(String.valueOf(idObj))) return;

        activity.confirmDeletePhoto(String.valueOf(idObj), new ResetCallback(this));
    }
}
