/*
 * Shows a questionnaire and posts the user's answers back to the server. The string in the
 * "questionnaire" extra is used to fetch the questions. Each question gets one inflated row in a
 * container, in list order. Type "3" rows show a text input. Other types show an option grid, and
 * taps mark the choose flag on each sub-item object. submitAnswers reads the text inputs and
 * choose flags back by index, checks mandatory questions, and sends the answers as JSON. The
 * submit button is only made visible after questions arrive.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.home.adapter.AnswerAdapter;
import com.valsano.zhyb_android.ui.home.model.AddQuestionnaireModel;
import com.valsano.zhyb_android.ui.home.model.QuestionnaireModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.util.ArrayList;
import java.util.List;

import api.ResultCallback;

/**
 * 答题页
 */
public class QuestionnaireActivity extends BaseActivity {
    /**
     * Rows are added in the same order as questions, so child i belongs to questions.get(i);
     * submitAnswers depends on this match.
     */
    public LinearLayout questionContainer;
    public ShapeTextView submitButton;
    /**
     * Stays null until the questionnaire request succeeds; it is cleared and nulled again in
     * onDestroy.
     */
    public List<QuestionnaireModel.DataBean> questions;
    /**
     * Used as the fetch parameter and copied into every AddQuestionnaireModel, so each answer
     * carries this questionnaire's identifier string.
     */
    public String questionnaireData;
    /**
     * Rebuilt from scratch on every submit attempt.
     */
    public ArrayList<AddQuestionnaireModel> answers = new ArrayList<>();

    public static void start(Context context, String questionnaire) {
        Intent intent = new Intent(context, QuestionnaireActivity.class);
        intent.putExtra("questionnaire", questionnaire);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_questionaire;
    }

    @Override
    public void initData() {
        // Read before the request is started, because requestQuestionnaire sends this value.
        questionnaireData = getIntent().getStringExtra("questionnaire");
        super.initData();
        // Hidden again by either callback of requestQuestionnaire.
        showWaitDialog();
        requestQuestionnaire();
    }

    @Override
    public void initView() {
        super.initView();
        questionContainer = findViewById(R.id.ll_question_container);
        submitButton = findViewById(R.id.stv_commit);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the submit button id is handled here; other clicks only reach the base class.
        int id=v.getId();if(id== R.id.stv_commit){submitAnswers();
        }
    }

    public final void submitAnswers() {
        // Questions are still null if the fetch has not succeeded, so there is nothing to submit
        // yet.
        if (questions == null) {
            showShortToast("请先选择答案");
            return;
        }
        // Cleared first so that repeated taps, or a retry after a failed mandatory check, do not
        // send duplicate answers.
        answers.clear();
        for (int i = 0; i < questions.size(); i++) {
            QuestionnaireModel.DataBean questionItem = questions.get(i);
            boolean isAnswered = false;

            // Type "3" is a fill-in question; its text comes from the EditText in the matching
            // container row.
            if ("3".equals(questionItem.getItemType())) {
                // 处理填空题
                EditText editText = questionContainer.getChildAt(i).findViewById(R.id.et_input);
                // Blank text leaves the question unanswered and adds no answer entry.
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    isAnswered = true;
                    answers.add(new AddQuestionnaireModel(
                            questionItem.getItemCode(),
                            editText.getText().toString(),
                            questionnaireData));
                }
            } else {
                // 处理选择题
                StringBuilder answerCode = new StringBuilder();
                // An option question with a null or empty sub-item list can never count as
                // answered.
                if (questionItem.getTemplateSubItem() != null && !questionItem.getTemplateSubItem().isEmpty()) {
                    for (QuestionnaireModel.DataBean.TemplateSubItemBean subItem : questionItem.getTemplateSubItem()) {
                        if (subItem.isChoose()) {
                            isAnswered = true;
                            // Chosen codes are joined with "、". For example, choosing codes A and
                            // C builds "A、C、".
                            answerCode.append(subItem.getSubItemCode()).append("、");
                        }
                    }

                    if (!StringUtils.isEmpty(answerCode.toString())) {
                        // Drops the trailing separator, so "A、C、" becomes "A、C". This is only
                        // reached when at least one code was appended.
                        String code = answerCode.substring(0, answerCode.length() - 1);
                        answers.add(new AddQuestionnaireModel(
                                questionItem.getItemCode(),
                                code,
                                questionnaireData));
                    }
                }
            }

            // 检查必答题
            if ("1".equals(questionItem.getIsMandatory()) && !isAnswered) {
                // Stops at the first unanswered mandatory question. The number is 1-based, so
                // index 2 shows "第3道题". Fill-in questions ask the user to fill in, and others ask
                // the user to choose.
                showShortToast("第" + (i + 1) + "道题," +
                        ("3".equals(questionItem.getItemType()) ? "请填写" : "请选择"));
                // Returns before any request is sent, so answers collected so far are discarded on
                // the next attempt.
                return;
            }
        }

        // 提交答案
        showWaitDialog();
        // The whole answer list is serialized as one JSON array.
        BaseModel.sendAddQuestionnaireRequest(TAG, JSON.toJSONString(answers), new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel baseModel, String msg) {
                // On this path the activity stays open and only the message is shown, so the user
                // can submit again.
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                hideWaitDialog();
                showShortToast(baseModel.getMsg());
                // RESULT_OK tells a caller that started this screen for a result that the answers
                // were saved.
                setResult(RESULT_OK);
                goFinish();
            }
        });
    }

    /**
     * Old rows are removed first, so calling this again does not append duplicates. Rows are then
     * added in the same order as the list, which keeps the index match that submitAnswers needs.
     */
    public final void renderQuestionViews(List<QuestionnaireModel.DataBean> questions) {
        questionContainer.removeAllViews();

        for (QuestionnaireModel.DataBean question : questions) {
            View questionView = LayoutInflater.from(this)
                    .inflate(R.layout.item_questionire, questionContainer, false);

            TextView titleView = questionView.findViewById(R.id.tv_title);
            CustomeRecyclerView recyclerView = questionView.findViewById(R.id.rv_recyclerview);
            ShapeEditText editText = questionView.findViewById(R.id.et_input);

            titleView.setText(StringUtils.nullToEmpty(question.getItemTitle()));

            if ("3".equals(question.getItemType())) {
                // 填空题
                recyclerView.setVisibility(View.GONE);
                editText.setVisibility(View.VISIBLE);
            } else {
                // 选项题
                recyclerView.setVisibility(View.VISIBLE);
                editText.setVisibility(View.GONE);
                recyclerView.setHasFixedSize(true);
                // Options are laid out three per row.
                recyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
                AnswerAdapter answerAdapter = new AnswerAdapter();
                recyclerView.setAdapter(answerAdapter);
                // The adapter holds the same sub-item objects as questions, so choose flags set in
                // the click handlers are what submitAnswers later reads.
                answerAdapter.setNewData(question.getTemplateSubItem());
                answerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Clicks are only handled for type "1" (single choice) and type "2"
                        // (multiple choice).
                        if ("1".equals(question.getItemType())) {
                            handleSingleChoice(answerAdapter, view, position);
                        } else if ("2".equals(question.getItemType())) {
                            handleMultiChoice(answerAdapter, view, position);
                        }
                    }
                });
            }

            questionContainer.addView(questionView);
        }
    }

    /**
     * A tap on an item that is already chosen does nothing, so a single-choice answer can be
     * changed but not cleared. The adapter remembers the last chosen icon and item, so only one
     * stays marked.
     */
    public final void handleSingleChoice(AnswerAdapter adapter, View view, int position) {
        QuestionnaireModel.DataBean.TemplateSubItemBean item = adapter.getItem(position);
        if (!item.isChoose()) {
            ImageView clickedCheckbox = view.findViewById(2131231643);

            // 取消之前选中的项
            ImageView previousChecked = adapter.getChosenIcon();
            // On the first pick there is no previous icon or item, so both checks are skipped.
            if (previousChecked != null) {
                previousChecked.setImageResource(R.mipmap.icon_unselect);
            }

            QuestionnaireModel.DataBean.TemplateSubItemBean previousItem = adapter.getChosenItem();
            if (previousItem != null) {
                previousItem.setChoose(false);
            }

            // 选中当前项
            clickedCheckbox.setImageResource(R.mipmap.icon_selected);
            item.setChoose(true);
            adapter.setChosenIcon(clickedCheckbox);
            adapter.setChosenItem(item);
        }
    }

    /**
     * Each tap flips both the item's choose flag and its icon, so any number of options can be
     * chosen.
     */
    public final void handleMultiChoice(AnswerAdapter adapter, View view, int position) {
        QuestionnaireModel.DataBean.TemplateSubItemBean item = adapter.getItem(position);
        if (item.isChoose()) {
            ImageView checkbox = view.findViewById(2131231643);
            checkbox.setImageResource(R.mipmap.icon_unselect);
            item.setChoose(false);
        } else {
            ImageView checkbox = view.findViewById(2131231643);
            checkbox.setImageResource(R.mipmap.icon_selected);
            item.setChoose(true);
        }
    }

    @Override
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                // 默认状态栏字体颜色为黑色
                .statusBarDarkFont(true, 0.2f)
                .titleBar(mTitleBar)
                .keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both lists are checked first because questions is null if the fetch never succeeded.
        if (questions != null) {
            questions.clear();
            questions = null;
        }
        if (answers != null) {
            answers.clear();
            answers = null;
        }
    }

    public void requestQuestionnaire() {
        // A missing extra is sent as an empty string rather than null.
        QuestionnaireModel.sendQuestionnaireRequest(TAG, StringUtils.nullToEmpty(questionnaireData), new ResultCallback<QuestionnaireModel>() {
            @Override
            public void onResult(QuestionnaireModel baseModel, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(QuestionnaireModel baseModel) {
                hideWaitDialog();
                // If the data is null, nothing is rendered and the submit button is not shown.
                questions = baseModel.getData();
                if (questions != null) {
                    renderQuestionViews(questions);
                    submitButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
