/*
 * Lays out a search field, a date picker and a batch button above two tabbed list pages. initView
 * finds the views, initData builds the pager on the child fragment manager, and initEvent routes
 * the four buttons through the throttled onViewClick. Each search or toggle first updates
 * searchKeyword, searchDate and downloadMode, then posts all three together, so every event
 * carries the full current state.
 */
package com.valsano.zhyb_android.ui.home.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.viewPage.BaseViewPagerAndTabsAdapter_new;
import com.frame.compiler.widget.CustomViewPager;
import com.frame.compiler.widget.tabLayout.SlidingTabLayout;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseFragment;
import com.valsano.zhyb_android.ui.home.model.HistoryPrescrModel;

import java.util.ArrayList;

import app.event.AppEventBus;
import picker.DatePicker;

/**
 * Online prescriptions of the pharmacy: the image-text (ConsultationMethod "1") and video ("2")
 * inquiries, each a PharmacistPrescrListFragment, under one filter bar. A name or certificate
 * search (type "2"), a date search (type "3") and the batch-download switch (type "1") reach
 * the lists as a HistoryPrescrModel on the bus; a list made later reads them from the getters.
 */
public class PharmacistPrescrFragment extends BaseFragment {

    public EditText searchEdit;
    public TextView searchButton;
    public TextView dateText;
    public TextView dateSearchButton;
    public TextView batchButton;
    public SlidingTabLayout tabLayout;
    public CustomViewPager viewPager;
    public DatePicker datePicker;

    /**
     * These start empty and off, which is the state a list made before any search reads from the
     * getters.
     */
    public String searchKeyword = "";
    public String searchDate = "";
    public boolean downloadMode = false;
    public ArrayList<String> tabTitles = new ArrayList<>();

    public static PharmacistPrescrFragment newInstance() {
        return new PharmacistPrescrFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pharmacist_prescr;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        searchEdit = rootView.findViewById(R.id.search_edit);
        searchButton = rootView.findViewById(R.id.search_button);
        dateText = rootView.findViewById(R.id.date_text);
        dateSearchButton = rootView.findViewById(R.id.date_search_button);
        batchButton = rootView.findViewById(R.id.batch_button);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        searchButton.setOnClickListener(this);
        dateText.setOnClickListener(this);
        dateSearchButton.setOnClickListener(this);
        batchButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // getChildFragmentManager keeps the two lists owned by this fragment, so they are created
        // and destroyed with it.
        BaseViewPagerAndTabsAdapter_new adapter = new BaseViewPagerAndTabsAdapter_new(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 gets ConsultationMethod "1" and position 1 gets "2", in the same
                // order as the titles added below.
                return PharmacistPrescrListFragment.newInstance(position == 0 ? "1" : "2");
            }
        };
        tabTitles.clear();
        tabTitles.add("图文问诊");
        tabTitles.add("视频问诊");
        adapter.setTitles(tabTitles);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        int id = v.getId();
        if (id == R.id.search_button) {
            // A name search clears the date filter, so one filter applies per query.
            searchKeyword = searchEdit.getText().toString();
            searchDate = "";
            AppEventBus.getInstance().post(new HistoryPrescrModel("2", searchKeyword, searchDate, downloadMode));
        } else if (id == R.id.date_text) {
            // Built on the first tap and reused for later ones.
            if (datePicker == null) {
                datePicker = new DatePicker();
            }
            datePicker.show(getActivity(), "开方日期", new DatePicker.OnDateSelectListener() {
                @Override
                public void onDateSelected(String date) {
                    // Picking a date only fills the field; nothing is searched until the date
                    // search button is tapped.
                    dateText.setText(StringUtils.nullToEmpty(date));
                }
            });
        } else if (id == R.id.date_search_button) {
            // Without a date, a tip shows and no event is posted, so the lists keep their current
            // filter.
            if (StringUtils.isEmpty(dateText.getText().toString())) {
                showShortToast("请选择开方日期");
                return;
            }
            // Mirrors the name search: the keyword is cleared so that only the date applies.
            searchKeyword = "";
            searchDate = dateText.getText().toString();
            AppEventBus.getInstance().post(new HistoryPrescrModel("3", searchKeyword, searchDate, downloadMode));
        } else if (id == R.id.batch_button) {
            // Each tap flips the mode. The button reads "取消" while batch download is on and "批量下载"
            // while it is off, and the event keeps the current keyword and date.
            downloadMode = !downloadMode;
            batchButton.setText(downloadMode ? "取消" : "批量下载");
            AppEventBus.getInstance().post(new HistoryPrescrModel("1", searchKeyword, searchDate, downloadMode));
        }
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public String getSearchDate() {
        return searchDate;
    }

    public boolean isDownloadMode() {
        return downloadMode;
    }
}
