/*
 * Shows a paged list of prescriptions fetched with LookPrescrListModel. Each request sends the
 * certificate number, submitted flag and approve status from the intent, plus the drug-name search
 * text and the start and end dates shown on screen. The search bar and the date bar swap
 * visibility through searchIcon and closeFilterButton. The search action, clearing the text, the
 * search button and picking a second date each call onRefresh. loadData then replaces or appends
 * rows depending on pageIndex. Tapping a row opens PrescDetailActivity; an OK result from it is
 * passed back to this screen's caller, and this screen closes.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustRefreshLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.settlement.adapter.LookPrescrListAdapter;
import com.valsano.zhyb_android.ui.settlement.model.LookPrescrListModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.ElectPrescModel;

import java.util.List;

import api.ResultCallback;

import picker.DatePicker;

/**
 * 查看处方信息（列表）
 */
public class LookPrescrListActivity extends BaseRecyclerViewActivity {

	public static String STATUS_DEFAULT = "";
	public static String STATUS_ONE = "1";
	public static String STATUS_TWO = "1";
	public static String STATUS_THREE = "2";
	public static String STATUS_FOUR = "3";

	public ImageView searchIcon;// 搜索图标
	public ShapeLinearLayout searchLayout;// 搜索视图布局
	public EditText searchEdit;// 搜索视图
	public FrameLayout clearSearchButton;// 清除视图
	public TextView searchButton;// 搜索按钮

	public ShapeLinearLayout filterLayout;// 开始日期布局
	public TextView startDateText;// 开始日期文本
	public TextView filterLabel;// 至
	public ShapeLinearLayout endDateLayout;// 结束日期布局
	public TextView endDateText;// 结束日期文本
	public ShapeTextView closeFilterButton;// 关闭筛选布局按钮

	public DatePicker datePicker;// 日期选择器

	/**
	 * These three filters are set once from intent extras in initData and sent unchanged with
	 * every page request; each is null if its extra is absent.
	 */
	public String certNo = "";
	public String submittedFlag = "";
	public String approveStatus = "";

	@Override
	public int getLayoutId() {
		return R.layout.activity_search_electpresc;
	}

	@Override
	public void initData() {
		certNo = getIntent().getStringExtra("mdtrt_cert_no");
		submittedFlag = getIntent().getStringExtra("IsSubmitted");
		approveStatus = getIntent().getStringExtra("approveStatus");
		super.initData();
		showWaitDialog();
		// First load, made as soon as the base setup has run.
		onRefresh(refreshLayout);
	}

	@Override
	public void initEvent() {
		super.initEvent();
		searchIcon.setOnClickListener(this);
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard search action reloads, and it does so even when the text is
				// empty; other actions return false and get default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					KeyboardUtils.hideSoftInput(searchEdit);
					showWaitDialog();
					onRefresh(getSearchRefreshLayout(LookPrescrListActivity.this));
					return true;
				}
				return false;
			}
		});
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Emptying the box, by typing or by clearButton setting "", reloads at once so the
				// list drops the name filter. Non-empty text only shows the clear button and sends
				// no request.
				if (StringUtils.isEmpty(s.toString())) {
					clearSearchButton.setVisibility(View.GONE);
					showWaitDialog();
					onRefresh(getTextChangeRefreshLayout(LookPrescrListActivity.this));
				} else {
					clearSearchButton.setVisibility(View.VISIBLE);
				}
			}
		});
		clearSearchButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		filterLayout.setOnClickListener(this);
		endDateLayout.setOnClickListener(this);
		closeFilterButton.setOnClickListener(this);

		// Refresh and load-more are switched on here, after all listeners are set.
		initRefreshLayout();
		enableLoadMore();
	}

	@Override
	public void createAdapter() {
		adapter = new LookPrescrListAdapter();
	}

	@Override
	public void enableEmptyView() {
		// The empty view starts off so nothing shows before the first answer; loadData turns it on
		// only when page 0 comes back with no rows.
		adapter.isUseEmpty(false);
	}

	@Override
	public void initView() {
		super.initView();

		searchIcon = findViewById(R.id.searchIcon);
		searchLayout = findViewById(R.id.searchLayout);
		searchEdit = findViewById(R.id.searchEdit);
		clearSearchButton = findViewById(R.id.clearSearchButton);
		searchButton = findViewById(R.id.searchButton);

		// The start-date layout is held in filterLayout, so its clicks reach the
		// R.id.startDateLayout case in customClick.
		filterLayout = findViewById(R.id.startDateLayout);
		startDateText = findViewById(R.id.startDateText);
		filterLabel = findViewById(R.id.filterLabel);
		endDateLayout = findViewById(R.id.endDateLayout);
		endDateText = findViewById(R.id.endDateText);
		closeFilterButton = findViewById(R.id.closeFilterButton);
	}

	@Override
	public void customClick(View view) {
		super.customClick(view);
		switch (view.getId()) {
			case R.id.clearSearchButton:
				searchEdit.setText("");
				break;
			case R.id.searchIcon:
				// Hiding the search bar does not clear searchEdit, so any text typed in it is
				// still sent by loadData.
				searchIcon.setVisibility(View.GONE);
				searchLayout.setVisibility(View.GONE);
				filterLayout.setVisibility(View.VISIBLE);
				filterLabel.setVisibility(View.VISIBLE);
				endDateLayout.setVisibility(View.VISIBLE);
				closeFilterButton.setVisibility(View.VISIBLE);
				break;
			case R.id.searchButton:
				// The search button, unlike the keyboard action, needs non-empty text.
				if (StringUtils.isEmpty(searchEdit.getText().toString())) {
					showShortToast("请输入药品名称");
					return;
				}
				showWaitDialog();
				onRefresh(refreshLayout);
				break;
			case R.id.closeFilterButton:
				// Closing the date bar leaves startDateText and endDateText as they are, so chosen
				// dates keep filtering later requests.
				searchIcon.setVisibility(View.VISIBLE);
				searchLayout.setVisibility(View.VISIBLE);
				filterLayout.setVisibility(View.GONE);
				filterLabel.setVisibility(View.GONE);
				endDateLayout.setVisibility(View.GONE);
				closeFilterButton.setVisibility(View.GONE);
				break;
			case R.id.startDateLayout:// 开始日期
				KeyboardUtils.hideSoftInput(filterLayout);
				// One picker is made on first use and shared by the start and end fields; only the
				// title and callback differ per field.
				if (datePicker == null) {
					datePicker = new DatePicker();
					datePicker.setType(true, true, true, true, true, true);
				}
				datePicker.show(LookPrescrListActivity.this, "开始日期", new DatePicker.OnDateSelectListener() {
					@Override
					public void onDateSelected(String date) {
						startDateText.setText(StringUtils.nullToEmpty(date));
						// Reloads only when both dates are set. Picking a start date while the end
						// is blank just fills the text, and the list reloads after the end date is
						// picked.
						if (!StringUtils.isEmpty(endDateText.getText().toString())) {
							showWaitDialog();
							onRefresh(getStartDateRefreshLayout(LookPrescrListActivity.this));
						}
					}
				});
				break;
			case R.id.endDateLayout:// 结束日期
				KeyboardUtils.hideSoftInput(filterLayout);
				if (datePicker == null) {
					datePicker = new DatePicker();
					datePicker.setType(true, true, true, true, true, true);
				}
				datePicker.show(LookPrescrListActivity.this, "结束日期", new DatePicker.OnDateSelectListener() {
					@Override
					public void onDateSelected(String date) {
						endDateText.setText(StringUtils.nullToEmpty(date));
						if (!StringUtils.isEmpty(startDateText.getText().toString())) {
							showWaitDialog();
							onRefresh(getEndDateRefreshLayout(LookPrescrListActivity.this));
						}
					}
				});
				break;
			default:
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The picker is dismissed and dropped so it does not outlive the activity.
		if (datePicker != null) {
			datePicker.dismiss();
			datePicker = null;
		}
	}

	@Override
	public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
		super.onChildClicked(adapter, view, position);
		// The row is read before the view id is checked, so child clicks on other views still
		// fetch it.
		ElectPrescModel.DataBean data = ((LookPrescrListAdapter) adapter).getItem(position);
		if (view.getId() == R.id.cl_content) {
			Intent intent = new Intent(this, PrescDetailActivity.class);
			intent.putExtra("itemData", data);
			startActivityForResult(intent, new BaseActivity.ActivityCallback() {
				@Override
				public void onResult(int resultCode, @Nullable Intent data) {
					// The inner data parameter is the detail screen's result intent, which is
					// passed on unchanged before this screen finishes.
					if (resultCode == Activity.RESULT_OK) {
						setResult(Activity.RESULT_OK, data);
						goFinish();
					}
				}
			});
		}
	}

	@Override
	public void loadData() {
		super.loadData();
		// pageIndex goes as a string with a fixed page size of "10"; the text and date values are
		// read from the views at send time.
		LookPrescrListModel.sendLookPrescrListRequest(TAG, pageIndex + "", "10", searchEdit.getText().toString(),
				startDateText.getText().toString(), endDateText.getText().toString(), certNo, submittedFlag,
				approveStatus, new ResultCallback<LookPrescrListModel>() {
					@Override
					public void onResult(LookPrescrListModel model, String message) {
						stopRefreshOrLoading();
						showShortToast(message);
					}

					@Override
					public void onSuccess(LookPrescrListModel model) {
						stopRefreshOrLoading();
						List<ElectPrescModel.DataBean> newDatas = model.getData();
						if (getListAdapter(LookPrescrListActivity.this) != null && newDatas != null) {
							// Page 0 replaces all rows, and any other page is appended and ends
							// the load-more spinner. With pageIndex 2, for example, the new rows
							// are added after the rows already shown.
							if (pageIndex == 0) {
								getAdapterForData(LookPrescrListActivity.this).setNewData(newDatas);
								if (newDatas.size() <= 0) {
									getAdapterForEmpty(LookPrescrListActivity.this).isUseEmpty(true);
								}
							} else {
								getAdapterForAppend(LookPrescrListActivity.this).addData(newDatas);
								getAdapterForLoadMore(LookPrescrListActivity.this).loadMoreComplete();
							}
							// A page with rows never ends loading, so a short page such as 3 rows
							// still lets one more request run. An empty page ends loading: if
							// fewer than 8 rows are shown in all, for example 5, loadMoreEnd(true)
							// hides the footer; with 23 rows, loadMoreEnd() shows the all-loaded
							// footer.
							if (newDatas.isEmpty()) {
								if (getAdapterForCount(LookPrescrListActivity.this).getData().size() < 8) {
									getAdapterForLoadEnd(LookPrescrListActivity.this).loadMoreEnd(true);
								} else {
									getAdapterForLoadEndAll(LookPrescrListActivity.this).loadMoreEnd();
								}
							}
						}
					}
				});
	}

	// 搜索编辑框输入完成
	public static CustRefreshLayout getSearchRefreshLayout(LookPrescrListActivity activity) {
		// This getter and the ones below all return the same refreshLayout or adapter field of the
		// given activity; the one used at each call site only names that call's purpose.
		return activity.refreshLayout;
	}

	// 搜索编辑框内容发生变化
	public static CustRefreshLayout getTextChangeRefreshLayout(LookPrescrListActivity activity) {
		return activity.refreshLayout;
	}

	// 开始日期选择完成
	public static CustRefreshLayout getStartDateRefreshLayout(LookPrescrListActivity activity) {
		return activity.refreshLayout;
	}

	// 结束日期选择完成
	public static CustRefreshLayout getEndDateRefreshLayout(LookPrescrListActivity activity) {
		return activity.refreshLayout;
	}

	// 数据请求成功
	public static BaseQuickAdapter getListAdapter(LookPrescrListActivity activity) {
		return activity.adapter;
	}

	// 数据首次加载成功
	public static BaseQuickAdapter getAdapterForData(LookPrescrListActivity activity) {
		return activity.adapter;
	}

	// 设置空数据界面
	public static BaseQuickAdapter getAdapterForEmpty(LookPrescrListActivity activity) {
		return activity.adapter;
	}

	// 数据加载成功
	public static BaseQuickAdapter getAdapterForAppend(LookPrescrListActivity activity) {
		return activity.adapter;
	}

	// 数据加载完毕--加载更多完成
	public static BaseQuickAdapter getAdapterForLoadMore(LookPrescrListActivity activity) {
		return activity.adapter;
	}

	// 数据加载完毕--统计条数判断是否结束
	public static BaseQuickAdapter getAdapterForCount(LookPrescrListActivity activity) {
		return activity.adapter;
	}

	// 数据加载完毕--展示没有更多数据
	public static BaseQuickAdapter getAdapterForLoadEnd(LookPrescrListActivity activity) {
		return activity.adapter;
	}

	// 数据加载完毕--展示全部加载完毕
	public static BaseQuickAdapter getAdapterForLoadEndAll(LookPrescrListActivity activity) {
		return activity.adapter;
	}

}
