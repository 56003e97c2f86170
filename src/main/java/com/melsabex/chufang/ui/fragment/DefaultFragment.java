/*
 * One tab's paged list of HomeList items, backed by a DefaultPresenter. The int argument from
 * newInstance picks which fixed category code each request sends: startInit and onRefresh ask for
 * page 1, and onLoadMore asks for the next page. Results come back through the DefaultView
 * callbacks, where dataSuccess replaces the list, dataMoreSuccess appends to it, and noMore or a
 * failure rolls the page counter back. dataBeanList and the adapter's data are kept in step, so a
 * clicked position maps to an item id that is passed to DetailedActivity.
 */
package com.melsabex.chufang.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melsabex.chufang.R;
import com.melsabex.chufang.adapter.DefaultAdapter;
import com.melsabex.chufang.base.BasePresenter;
import com.melsabex.chufang.contract.DefaultContract;
import com.melsabex.chufang.entity.HomeList;
import com.melsabex.chufang.presenter.DefaultPresenter;
import com.melsabex.chufang.ui.activity.DetailedActivity;
import com.melsabex.chufang.ui.base.BaseFragmentState;

import java.util.ArrayList;
import java.util.List;

public class DefaultFragment extends BaseFragmentState<DefaultContract.DefaultPresenter> implements DefaultContract.DefaultView, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Tab index 0 to 5 read from the arguments; it selects the category code in startInit,
     * onRefresh and onLoadMore, and any other value sends no request at all.
     */
    private int mParam1;
    private String mParam2;
    private RecyclerView defaultRec;
    private SmartRefreshLayout smartRefreshLayout;

    public DefaultFragment() {
    }

    public static DefaultFragment newInstance(int param1, String param2) {
        DefaultFragment fragment = new DefaultFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParam1 stays 0, so the first category is used.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_default;
    }

    @Override
    protected void initView() {
        loadingView = fvbi(R.id.loading_default);
        dataBeanList = new ArrayList<>();
        defaultRec = (RecyclerView) fvbi(R.id.defaultRec);
        smartRefreshLayout = (SmartRefreshLayout) fvbi(R.id.DefaultSmart);
        // mPresenter is first assigned here, so initData, which calls mPresenter.start(), needs
        // initView to have run first.
        mPresenter = new DefaultPresenter(this);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        defaultRec.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DefaultAdapter(R.layout.home_item_1_layout);
        defaultRec.setAdapter(adapter);
        // Clicks resolve through onItemClick below, which reads dataBeanList rather than the
        // adapter's data.
        adapter.setOnItemClickListener(this);

    }

    @Override
    protected void initData() {
        mPresenter.start();
    }

    @Override
    public void startInit() {
        // Each case sends the current page with a different category code; the six cases line up
        // with the six tab titles built in DrawingFragment.
        switch (mParam1) {
            case 0:
                mPresenter.getDefaultPresenter(page, "10", "18");
                break;
            case 1:
                mPresenter.getDefaultPresenter(page, "10", "19");
                break;
            case 2:
                mPresenter.getDefaultPresenter(page, "10", "20");
                break;
            case 3:
                mPresenter.getDefaultPresenter(page, "10", "22");
                break;
            case 4:
                mPresenter.getDefaultPresenter(page, "10", "23");
                break;
            case 5:
                mPresenter.getDefaultPresenter(page, "10", "25");
                break;

        }
    }

    /**
     * Next page to request. It starts at 1, onRefresh resets it to 1, onLoadMore raises it, and
     * noMore or a failed load-more lowers it back.
     */
    private int page = 1;
    private List<HomeList.DataBean> dataBeanList;
    private DefaultAdapter adapter;
    private View loadingView;

    @Override
    public void dataSuccess(HomeList homeList) {
        // Both lists are cleared before filling, so a refresh replaces the items rather than
        // appending, and the two lists stay the same length for position lookups.
        dataBeanList.clear();
        adapter.getData().clear();
        dataBeanList.addAll(homeList.getData());
        adapter.addData(homeList.getData());
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void dataMoreSuccess(HomeList homeList) {
        // Appends the new page's items after the ones already shown; dataBeanList and the adapter
        // grow together.
        dataBeanList.addAll(homeList.getData());
        adapter.addData(homeList.getData());
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void noMore() {
        // onLoadMore already raised page, so an empty result takes it back: page 2 with no data
        // returns page to 1, and the next load-more asks for page 2 again.
        page--;
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Left empty; mPresenter is set in initView instead.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void showLoding() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dissLoding() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void dataError(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        endFailedLoad();
    }

    @Override
    public void dataFail(String failMessage) {
        Toast.makeText(mContext, failMessage, Toast.LENGTH_SHORT).show();
        endFailedLoad();
    }

    /**
     * A failed load-more gives its page back, and the running refresh or load-more ends.
     */
    private void endFailedLoad() {
        // Only a load-more raised page, because a refresh has already set it to 1, so isLoading()
        // decides whether to undo it. For example, a load-more of page 3 that fails returns page
        // to 2.
        if (smartRefreshLayout.isLoading()) page--;
        smartRefreshLayout.finishRefresh().finishLoadMore();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The id is turned into a string under urlKey; position indexes dataBeanList, which
        // matches the adapter's order.
        bundle.putString("urlKey", "" + dataBeanList.get(position).getId());
        toClass(mContext, DetailedActivity.class, bundle);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is raised before the request, so the presenter receives the page being asked for;
        // for an unknown mParam1 nothing is raised or sent.
        switch (mParam1) {
            case 0:
                page++;
                mPresenter.getDefaultPresenterMore(page, "10", "18");
                break;
            case 1:
                page++;
                mPresenter.getDefaultPresenterMore(page, "10", "19");
                break;
            case 2:
                page++;
                mPresenter.getDefaultPresenterMore(page, "10", "20");
                break;
            case 3:
                page++;
                mPresenter.getDefaultPresenterMore(page, "10", "22");
                break;
            case 4:
                page++;
                mPresenter.getDefaultPresenterMore(page, "10", "23");
                break;
            case 5:
                page++;
                mPresenter.getDefaultPresenterMore(page, "10", "25");
                break;

        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset first, so the refresh asks for page 1 and later load-mores continue from 2.
        page = 1;
        switch (mParam1) {
            case 0:
                mPresenter.getDefaultPresenter(page, "10", "18");
                break;
            case 1:
                mPresenter.getDefaultPresenter(page, "10", "19");
                break;
            case 2:
                mPresenter.getDefaultPresenter(page, "10", "20");
                break;
            case 3:
                mPresenter.getDefaultPresenter(page, "10", "22");
                break;
            case 4:
                mPresenter.getDefaultPresenter(page, "10", "23");
                break;
            case 5:
                mPresenter.getDefaultPresenter(page, "10", "25");
                break;

        }
    }
}
