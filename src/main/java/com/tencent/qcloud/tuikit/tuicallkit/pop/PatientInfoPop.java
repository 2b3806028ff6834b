/*
 * Scaled popup card for a patient, built from a JSON string passed to the constructor.
 * onViewCreated parses it with fastjson and shows the name and avatar. It derives sex and age from
 * the ID number through getBirthdayAgeSex, then branches on user_from: "2" shows a report button,
 * and any other value lists drugs from drug_info. The report button and the patient-detail link
 * both send a broadcast with action start.mainactivity_0 and a type extra, "6" or "7". The card
 * does nothing beyond that. When the string is empty, none of the data views are filled and only
 * the close area is wired.
 */
package com.tencent.qcloud.tuikit.tuicallkit.pop;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.BroadCastReceiveUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import app.toast.ToastUtils;

import transform.RoundedCornersTransform;

import app.image.ImageLoadUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

import razerdp.basepopup.BasePopupWindow;

public class PatientInfoPop extends BasePopupWindow {
    private String mCustomUserData;


    public PatientInfoPop(Context context, String customUserData) {
        super(context);
        mCustomUserData = customUserData;
        setContentView(R.layout.layout_patient_info_pop2);
    }

    // 从15位或18位身份证号中解析出生日期、年龄和性别（"1" 男，"2" 女）
    private Map<String, String> getBirthdayAgeSex(String certNo) {
        // These defaults are returned unchanged when the length is neither 15 nor 18, or when the
        // last checked character is not a digit: empty birthday, age "0", empty sex.
        String birthday = "";
        String age = "0";
        String sex = "";
        Map<String, String> resultMap = new HashMap<>();
        // Records whether the previous character was a digit. A failure is only acted on in the
        // next iteration, so a non-digit before the last checked position returns null. A
        // non-digit in the last checked position instead skips both parsing branches below.
        boolean ruleControl = true;
        if (StringUtils.isEmpty(certNo)) {
            // Empty input shows a toast and returns null, so callers must null-check the result.
            ToastUtils.show("身份证号码有误");
            return null;
        }
        char[] chars = certNo.toCharArray();
        if (chars.length == 15) {
            for (int i = 0; i < chars.length; i++) {
                if (ruleControl) {
                    ruleControl = Character.isDigit(chars[i]);
                } else {
                    return null;
                }
            }
        } else if (chars.length == 18) {
            // The eighteenth character is not checked here, so any final character passes.
            for (int i = 0; i < chars.length - 1; i++) {
                if (ruleControl) {
                    ruleControl = Character.isDigit(chars[i]);
                } else {
                    return null;
                }
            }
        }
        // Today's date is read once and shared by both formats.
        Calendar c = Calendar.getInstance();
        int iCurrYear = c.get(Calendar.YEAR);
        // Calendar 的月份从 0 开始
        int iCurrMonth = c.get(Calendar.MONTH) + 1;
        int iCurrDay = c.get(Calendar.DAY_OF_MONTH);
        if (ruleControl && (certNo.length() == 15)) {
            // Fifteen-digit layout: index 6–7 is a two-digit year prefixed with "19", 8–9 the
            // month, 10–11 the day, and 14 the sex digit. An odd digit such as 7 gives "1"; an
            // even one gives "2".
            birthday = "19" + certNo.substring(6, 8) + "-" + certNo.substring(8, 10) + "-" + certNo.substring(10, 12);
            int S = Integer.parseInt(certNo.substring(14, 15));
            if ((S % 2) != 0) {
                sex = "1";
            } else
                sex = "2";
            // Age is the year difference minus one if this year's birthday has not yet come. For
            // example, with a difference of 30, birth month 5 and current month 3, age is 29. In
            // the same month, an earlier current day also subtracts one.
            int iAge = iCurrYear - Integer.parseInt("19" + certNo.substring(6, 8));
            int mm = Integer.parseInt(certNo.substring(8, 10));
            int dd = Integer.parseInt(certNo.substring(10, 12));
            if (iCurrMonth < mm) {
                iAge = iAge - 1;
            } else if (iCurrMonth == mm && iCurrDay < dd) {
                iAge = iAge - 1;
            }
            age = String.valueOf(iAge);
        } else if (ruleControl && (certNo.length() == 18)) {
            // Eighteen-character layout: index 6–9 is the four-digit year, 10–11 the month, 12–13
            // the day, and 16 the sex digit. The same parity and age rules as above follow.
            birthday = certNo.substring(6, 10) + "-" + certNo.substring(10, 12) + "-" + certNo.substring(12, 14);
            int S = Integer.parseInt(certNo.substring(16, 17));
            if ((S % 2) != 0) {
                sex = "1";
            } else
                sex = "2";
            int iAge = iCurrYear - Integer.parseInt(certNo.substring(6, 10));
            int mm = Integer.parseInt(certNo.substring(10, 12));
            int dd = Integer.parseInt(certNo.substring(12, 14));
            if (iCurrMonth < mm) {
                iAge = iAge - 1;
            } else if (iCurrMonth == mm && iCurrDay < dd) {
                iAge = iAge - 1;
            }
            age = String.valueOf(iAge);
        }
        resultMap.put("birthday", birthday);
        resultMap.put("age", age);
        resultMap.put("sex", sex);
        return resultMap;
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss();
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // Caps the popup height at the dp_600 dimension.
        setMaxHeight(getContext().getResources().getDimensionPixelSize(R.dimen.dp_600));
        setBackgroundColor(getContext().getResources().getColor(R.color.bar_transparent));
        FrameLayout flClose = contentView.findViewById(R.id.fl_close);
        ImageView ivPatientHeadUrl = contentView.findViewById(R.id.iv_patient_headurl);
        TextView tvPatientName = contentView.findViewById(R.id.tv_patient_name);
        ShapeTextView tvPatientAge = contentView.findViewById(R.id.tv_patient_age);
        TextView tvDrugInfo = contentView.findViewById(R.id.tv_drug_info);
        LinearLayout llDrugContain = contentView.findViewById(R.id.ll_drug_contain);
        ShapeTextView tvLookInspectionReport = contentView.findViewById(R.id.tv_look_inspection_report);
        TextView tvPatientDetail = contentView.findViewById(R.id.tv_patient_detail);
        if (!StringUtils.isEmpty(mCustomUserData)) {
            JSONObject userData = JSON.parseObject(mCustomUserData);
            tvPatientName.setText(StringUtils.nullToEmpty(userData.getString("user_name")));
            String certNo = userData.getString("user_certno");
            // A null map, from an empty or malformed ID, leaves the age badge with its layout
            // text. Otherwise it reads, for example, "男 29岁" for sex "1" and age "29". Any other
            // sex value, including empty, shows "女".
            Map<String, String> map = getBirthdayAgeSex(certNo);
            if (map != null) {
                tvPatientAge.setText((Objects.equals("1", String.valueOf(map.get("sex"))) ? "男" : "女") + " " + map.get("age") + "岁");
            }

            ImageLoadUtils.loadSquareWithTransform(userData.getString("user_headurl"), ivPatientHeadUrl, R.drawable.ic_trtc_user_default, new CircleCrop());

            // User_from "2" hides the drug section and shows the report button. That button reads
            // orderNo from the same parsed object only when clicked.
            if ("2".equals(userData.getString("user_from"))) {
                tvDrugInfo.setVisibility(View.GONE);
                llDrugContain.setVisibility(View.GONE);
                tvLookInspectionReport.setVisibility(View.VISIBLE);
                tvLookInspectionReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String orderNo = userData.getString("orderNo");
                        Intent intent = new Intent("start.mainactivity_0");
                        intent.putExtra("type", "6");
                        intent.putExtra("orderNo", orderNo);
                        BroadCastReceiveUtils.sendBroadcast(getContext(), intent);
                    }
                });
            } else {
                tvDrugInfo.setVisibility(View.VISIBLE);
                llDrugContain.setVisibility(View.VISIBLE);
                tvLookInspectionReport.setVisibility(View.GONE);

                // Existing rows are cleared, then one row is inflated per drug_info entry. A
                // missing array leaves the section empty.
                llDrugContain.removeAllViews();
                JSONArray drugInfos = userData.getJSONArray("drug_info");
                if (drugInfos != null) {
                    int size = drugInfos.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject obj = drugInfos.getJSONObject(i);

                        // Each row shows BannerAccessoryUrl1 with dp_8 rounded corners and a
                        // placeholder, plus GoodsName. It is inflated without attaching, then
                        // added explicitly.
                        View viewItem = LayoutInflater.from(getContext()).inflate(R.layout.layout_patient_drug_item, llDrugContain, false);
                        ImageView ivDrugPic = viewItem.findViewById(R.id.iv_drug_pic);
                        TextView tvDrugName = viewItem.findViewById(R.id.tv_drug_name);

                        ImageLoadUtils.loadSquareWithTransform(obj.getString("BannerAccessoryUrl1"), ivDrugPic, R.drawable.ic_placeholder_bg,
                                new RoundedCornersTransform(getContext().getResources().getDimensionPixelSize(R.dimen.dp_8), 0));
                        tvDrugName.setText(StringUtils.nullToEmpty(obj.getString("GoodsName")));

                        llDrugContain.addView(viewItem);
                    }
                }
            }

            // Sends the certNo as read from the JSON, which may be null, with type "7".
            tvPatientDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent("start.mainactivity_0");
                    intent.putExtra("type", "7");
                    intent.putExtra("user_certno", certNo);
                    BroadCastReceiveUtils.sendBroadcast(getContext(), intent);
                }
            });
        }

        // The close area is wired regardless of whether user data was present.
        flClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
