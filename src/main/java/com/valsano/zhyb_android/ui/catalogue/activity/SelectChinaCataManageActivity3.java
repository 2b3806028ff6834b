/*
 * Lets the user build a list of medicinal materials, each with a quantity, starting from the list
 * passed under "catalogueListDatas", and returns the result. Materials picked in a
 * SelectChinaCataPop popup become inflated rows in listContainer. selectedModels and the
 * container's children are kept in the same order, so submit can pair model i with row i. A delete
 * goes through a confirm dialog and removes the entry from both. updateEmptyState switches between
 * the add area and the list after every change.
 */
package com.valsano.zhyb_android.ui.catalogue.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.catalogue.model.ChinaCataListModel;
import com.valsano.zhyb_android.ui.catalogue.model.SelectChinaCataManageModel3;
import com.valsano.zhyb_android.widget.pop.SelectChinaCataPop;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import java.util.ArrayList;

import app.dialog.CustomDialog;

/**
 * 描述:选择药材并填写数量
 */

public class SelectChinaCataManageActivity3 extends BaseActivity {

    public LinearLayout addLayout;
    public LinearLayout listContainer;
    public TextView emptyText;
    public ShapeTextView addButton;
    public ShapeTextView saveButton;

    /**
     * Entry i always belongs to the row at child index i of listContainer. Adding and deleting
     * keep the two in step, and submit depends on that.
     */
    public ArrayList<SelectChinaCataManageModel3> selectedModels = new ArrayList<>();

    public SelectChinaCataPop selectPop;

    /**
     * The row is inflated without being attached, then appended last, so its child index equals
     * the model's new index in selectedModels.
     */
    public final void addItemView(SelectChinaCataManageModel3 data) {
        selectedModels.add(data);

        View itemView = LayoutInflater.from(this).inflate(R.layout.layout_select_china_cata_item3, listContainer, false);

        TextView nameText = itemView.findViewById(R.id.tv_name);
        EditText editText = itemView.findViewById(R.id.et_drug_num);
        FrameLayout closeLayout = itemView.findViewById(R.id.fl_delete);

        nameText.setText(StringUtils.defaultIfEmpty(data.getChinaCata().getVer_name(), "--"));
        editText.setText(StringUtils.defaultIfEmpty(data.getDrugNum(), "--"));

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete handler captures this row and its model, so the right pair is removed
                // even after earlier rows are gone.
                showDeleteConfirm(itemView, data);
            }
        });

        listContainer.addView(itemView);

        updateEmptyState();
    }

    public final void submit() {
        // Saving is refused with a toast while no material has been added.
        if (selectedModels == null || selectedModels.size() == 0) {
            showShortToast("请添加药材");
            return;
        }

        // The first empty quantity field stops the save with a toast that names that material.
        // Quantities of the rows before it have already been written into their models.
        for (int i = 0; i < selectedModels.size(); i++) {
            SelectChinaCataManageModel3 model = selectedModels.get(i);
            View itemView = listContainer.getChildAt(i);

            EditText editText = itemView.findViewById(R.id.et_drug_num);
            if (StringUtils.isEmpty(editText.getText().toString())) {
                showShortToast(model.getChinaCata().getVer_name() + ":请输入数量");
                return;
            }

            model.setDrugNum(editText.getText().toString());
        }

        Intent intent = new Intent();
        // The list is returned as parcelables under "selectDatas".
        intent.putParcelableArrayListExtra("selectDatas", selectedModels);
        setResult(RESULT_OK, intent);
        goFinish();
    }

    public final void showDeleteConfirm(final View itemView, SelectChinaCataManageModel3 data) {
        // The dialog is created once, on first use, and reused for later deletes.
        if (customerDialogUtils == null) {
            customerDialogUtils = new CustomDialog();
        }

        customerDialogUtils.showSimple(SelectChinaCataManageActivity3.this, "提示", "是否确认删除该药材?", "取消", "确定", new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn01Click() {

            }

            @Override
            public void onBtn02Click() {
                // The entry is removed from both the model list and the container, which keeps the
                // index pairing intact.
                selectedModels.remove(data);
                listContainer.removeView(itemView);
                updateEmptyState();
            }
        });
    }

    /**
     * The add area and the empty text show only when nothing is selected, and the list shows only
     * when something is.
     */
    public final void updateEmptyState() {
        if (selectedModels.size() > 0) {
            addLayout.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
        } else {
            addLayout.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
        }
    }

    public final void showSelectPop() {
        KeyboardUtils.hideKeyboard(this);
        // The popup is built once, but its listener is set again on every show.
        if (selectPop == null) {
            selectPop = new SelectChinaCataPop(SelectChinaCataManageActivity3.this);
        }

        selectPop.setListener(new SelectChinaCataPop.ChinaCataListener() {
            @Override
            public void onItemSelected(ChinaCataListModel.DataBean data) {
                SelectChinaCataManageModel3 model3 = new SelectChinaCataManageModel3(data);
                // 已选过的药材不重复添加
                for (SelectChinaCataManageModel3 selectedModel : selectedModels) {
                    // Duplicates are found by med_list_codg alone, and a repeat pick returns
                    // without any message.
                    if (selectedModel.getChinaCata().getMed_list_codg().equals(data.getMed_list_codg())) {
                        return;
                    }
                }

                addItemView(model3);
            }

            @Override
            public void onConfirm() {
                // The wait dialog stays up from the popup's confirm until it reports that its
                // refresh is done.
                showWaitDialog();
            }

            @Override
            public void onRefreshDone() {
                hideWaitDialog();
            }
        });

        selectPop.showPopupWindow();
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);

        switch (v.getId()) {
            // The add area and the add button both open the picker.
            case R.id.ll_add:
            case R.id.tv_add:
                showSelectPop();
                break;

            case R.id.tv_save:
                submit();
                break;
        }
    }

    @Override
    public void initData() {
        ArrayList<SelectChinaCataManageModel3> catalogueListDatas = getIntent().getParcelableArrayListExtra("catalogueListDatas");

        super.initData();

        // Each passed-in entry is added through addItemView, so the rows, selectedModels and the
        // empty state are rebuilt together.
        for (SelectChinaCataManageModel3 data : catalogueListDatas) {
            addItemView(data);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();

        addLayout.setOnClickListener(this);
        addButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();

        addLayout = findViewById(R.id.ll_add);
        listContainer = findViewById(R.id.ll_list_container);
        emptyText = findViewById(R.id.tv_empty);
        addButton = findViewById(R.id.tv_add);
        saveButton = findViewById(R.id.tv_save);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup happens only if the popup was ever opened; the listener is cleared first, then
        // the popup is destroyed.
        if (null != selectPop) {
            selectPop.clearListener();
            selectPop.onDestroy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_china_cata_manage3;
    }
}
