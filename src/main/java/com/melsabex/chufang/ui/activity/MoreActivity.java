/*
 * Lists entries of one category with paging, pull-to-refresh and load-more. The "code" extra picks
 * the category: 1 requests "21" and 2 requests "24", ten items per page. Refresh results replace
 * the list and load-more results are appended, both in dataBeanList and in the adapter. Tapping a
 * row opens DetailedActivity with that row's id. The page field holds the last page requested and
 * is stepped back when a load-more fails or returns nothing.
 */
package com.melsabex.chufang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melsabex.chufang.R;
import com.melsabex.chufang.adapter.MoreAdapter;
import com.melsabex.chufang.contract.MoreContract;
import com.melsabex.chufang.entity.HomeList;
import com.melsabex.chufang.presenter.MorePresenter;
import com.melsabex.chufang.ui.base.BaseActivity;
import com.melsabex.chufang.utils.AppManager;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends BaseActivity<MorePresenter> implements MoreContract.MoreView, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {


    private Toolbar toolbar;
    private RecyclerView moreRec;
    /**
     * Category selector from the "code" extra; it is 0 when there are no extras, and startInit
     * answers that with a failure toast.
     */
    private int keyCode;
    /**
     * Last requested page, counted from 1; onRefresh resets it to 1 and onLoadMore advances it
     * before each request.
     */
    private int page=1;
    private MoreAdapter adapter;
    private SmartRefreshLayout moreSmart;


    /**
     * Mirrors the adapter's data in the same order, because onItemClick reads the id from this
     * list by adapter position.
     */
    private List<HomeList.DataBean> dataBeanList;

    @Override
    public int setContentView() {
        return R.layout.activity_more;
    }

    @Override
    public void init() {
        AppManager.getInstance().addActivity(this);
        mPresenter = new MorePresenter(this);
        dataBeanList = new ArrayList<>();


        moreSmart
                = findViewById(R.id.moreSmart);


        toolbar = findViewById(R.id.toolbar);
        TextView title = findViewById(R.id.title_tv);
        title.setText("更多内容");
        title.setGravity(Gravity.CENTER_VERTICAL);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().killActivity(MoreActivity.this);
            }
        });

        moreSmart.setOnLoadMoreListener(MoreActivity.this);
        moreSmart.setOnRefreshListener(MoreActivity.this);

        moreRec = findViewById(R.id.moreRec);

        moreRec.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MoreAdapter(R.layout.home_item_1_layout);
        moreRec.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        Bundle bundle = getIntent().getExtras();
        keyCode = 0;
        if (null != bundle) {
            keyCode = bundle.getInt("code");
        }
        mPresenter.start();
    }

    @Override
    public void startInit() {

        switch (keyCode) {
            case 1:
                mPresenter.getMore(page, "10", "21");
                break;
            case 2:
                mPresenter.getMore(page, "10", "24");
                break;
            default:
                Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void showLoding() {

    }

    @Override
    public void dissLoding() {

    }

    @Override
    public void dataSuccess(HomeList json) {

        // Both lists are cleared first, so a refresh replaces what was shown with page 1 instead
        // of appending it.
        dataBeanList.clear();
        adapter.getData().clear();

        dataBeanList.addAll(json.getData());
        adapter.addData(json.getData());
        moreSmart.finishRefresh();
    }

    @Override
    public void dataSuccessMore(HomeList json) {
        dataBeanList.addAll(json.getData());
        adapter.addData(json.getData());
        moreSmart.finishLoadMore();
    }

    @Override
    public void dataError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        endFailedLoad();
    }

    @Override
    public void dataFail(String failMessage) {
        Toast.makeText(this, failMessage, Toast.LENGTH_SHORT).show();
        endFailedLoad();
    }

    /**
     * A failed load-more gives its page back, and the running refresh or load-more ends.
     */
    private void endFailedLoad() {
        // isLoading is true only during a load-more, the one request that had advanced page; for
        // example, a failing page 3 drops back to 2 so the next load-more retries 3.
        if (moreSmart.isLoading()) page--;
        moreSmart.finishRefresh().finishLoadMore();
    }

    @Override
    public void setPresenter(MoreContract.MorePresenter presenter) {

    }

    @Override
    public void noMore() {
        // onLoadMore had already advanced page for this empty request; stepping back means page 2
        // with no data returns to 1, so a later load-more asks for 2 again.
        page--;
        moreSmart.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, DetailedActivity.class);
        Bundle bundle = new Bundle();
        // The id is passed as a string under "urlKey", the key DetailedActivity reads into its key
        // field.
        bundle.putString("urlKey", "" + dataBeanList.get(position).getId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
      // Resets paging so later load-mores continue from page 2; codes other than 1 and 2 send no
      // request.
      page=1;
        if (keyCode == 1) {
            mPresenter.getMore(page, "10", "21");
        }
        if (keyCode == 2) {
            mPresenter.getMore(page, "10", "24");
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        // Unlike startInit and onRefresh, any keyCode other than 2, including 0, requests category
        // "21" here.
        mPresenter.getNextMore(page,"10", keyCode == 2 ? "24" : "21");
    }
}
