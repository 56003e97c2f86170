/*
 * Home screen with an image banner and three lists: a vertical list that refreshes and pages, a
 * horizontal strip, and a two-column grid. startInit and onRefresh send three presenter requests,
 * each with page 1 and a different category code, while onLoadMore pages only the vertical list.
 * Presenter callbacks refill each list's backing copy and its adapter together, and onItemClick
 * picks the backing list by adapter type to pass the item id to DetailedActivity. The two more
 * links open MoreActivity with code 1 or 2.
 */
package com.melsabex.chufang.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melsabex.chufang.R;
import com.melsabex.chufang.adapter.FourHomeAdapter;
import com.melsabex.chufang.adapter.HomeAdapter;
import com.melsabex.chufang.adapter.HorizontalHomeAdapter;
import com.melsabex.chufang.contract.HomeFragmentContract;
import com.melsabex.chufang.entity.HomeList;
import com.melsabex.chufang.presenter.HomeFragmentPresenter;
import com.melsabex.chufang.ui.activity.DetailedActivity;
import com.melsabex.chufang.ui.activity.MoreActivity;
import com.melsabex.chufang.ui.base.BaseFragment;
import com.melsabex.chufang.utils.GlideImageLoader;
import com.melsabex.chufang.utils.LogUtils;
import com.melsabex.chufang.utils.MarginDecoration;
import com.melsabex.chufang.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:首页
 */
public class HomeFragment extends BaseFragment<HomeFragmentPresenter> implements HomeFragmentContract.HomeFragmentView, BaseQuickAdapter.OnItemClickListener, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String mParam1;
    private String mParam2;
    private Banner banner;
    private RecyclerView homeRecy;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView four_lauout_recy_1, four_lauout_recy_2;

    private TextView tx_1_top, tx_2_top;
    private TextView tv_detalis_more_1, tv_detalis_more_2;
    /**
     * Copies of what each adapter shows: jingyan for the vertical list, horlist for the horizontal
     * strip, and girdList for the grid. Each is cleared and filled alongside its adapter so that
     * click positions match.
     */
    private List<HomeList.DataBean> jingyan, horlist, girdList;
    private HomeAdapter adapter;
    private HorizontalHomeAdapter horizontalHomeAdapter;
    private FourHomeAdapter fourHomeAdapter;
    private View loading_home;
    /**
     * Image URLs for the banner, filled in initView before banner.setImages.
     */
    private ArrayList<String> list;

    public HomeFragment() {
    }


    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        list = new ArrayList<>();
        list.add("http://img.example/upload/20180910/6bbd9adbb35321c1a6656fd50cacd7f7.jpg");
        list.add("http://img.example/upload/20180910/c475ec27cc890509157ea4d2a7cf7de7.jpg");
        list.add("http://img.example/upload/20180910/4cfb851802c1ebd4643b88fe5a4c7636.jpg");
        list.add("http://img.example/upload/20180830/4085a25981aedd59e7240a234cc865f7.jpg");
        loading_home = fvbi(R.id.loading_home);
        TextView titleTV = (TextView) fvbi(R.id.title_tv);
        titleTV.setText("首页");
        titleTV.setGravity(Gravity.CENTER);
        banner = (Banner) fvbi(R.id.banner);

        homeRecy = (RecyclerView) fvbi(R.id.homeRecy);
        four_lauout_recy_1 = (RecyclerView) fvbi(R.id.four_lauout_recy_1);
        four_lauout_recy_2 = (RecyclerView) fvbi(R.id.four_lauout_recy_2);

        smartRefreshLayout = (SmartRefreshLayout) fvbi(R.id.homeSmart);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        tx_1_top = (TextView) fvbi(R.id.tx_1_top);
        tx_2_top = (TextView) fvbi(R.id.tx_2_top);
        tv_detalis_more_1 = (TextView) fvbi(R.id.tv_detalis_more_1);
        tv_detalis_more_2 = (TextView) fvbi(R.id.tv_detalis_more_2);
        tv_detalis_more_1.setOnClickListener(this);
        tv_detalis_more_2.setOnClickListener(this);
        jingyan = new ArrayList<>();
        horlist = new ArrayList<>();
        girdList = new ArrayList<>();
        homeRecy.setLayoutManager(new LinearLayoutManager(mContext));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        four_lauout_recy_1.setLayoutManager(linearLayoutManager);
        // The grid shows two columns; the horizontal strip gets its own LinearLayoutManager
        // because a RecyclerView layout manager can be attached to only one RecyclerView.
        four_lauout_recy_2.setLayoutManager(new GridLayoutManager(mContext, 2));
        four_lauout_recy_1.addItemDecoration(new MarginDecoration(30));
        four_lauout_recy_2.addItemDecoration(new MarginDecoration(30));
        //禁止嵌套滑动
        homeRecy.setNestedScrollingEnabled(false);
        four_lauout_recy_1.setNestedScrollingEnabled(false);
        four_lauout_recy_2.setNestedScrollingEnabled(false);

        // Each adapter gets its own item layout, and all three report clicks to this fragment's
        // onItemClick.
        adapter = new HomeAdapter(R.layout.home_item_1_layout);
        fourHomeAdapter = new FourHomeAdapter(R.layout.item_layout);
        horizontalHomeAdapter = new HorizontalHomeAdapter(R.layout.item_layout_hor);
        homeRecy.setAdapter(adapter);
        four_lauout_recy_1.setAdapter(horizontalHomeAdapter);
        four_lauout_recy_2.setAdapter(fourHomeAdapter);
        adapter.setOnItemClickListener(this);
        horizontalHomeAdapter.setOnItemClickListener(this);
        fourHomeAdapter.setOnItemClickListener(this);


        banner.setBannerStyle(1);//设置指示器样式
        banner.setImageLoader(new GlideImageLoader());//加载图片
        banner.setImages(list); //设置图片
        banner.setBannerAnimation(Transformer.DepthPage);//设置动画
        banner.isAutoPlay(true);//设置是否自动轮播（不设置则默认自动）
        banner.setDelayTime(1500);//设置轮播时间
        banner.setIndicatorGravity(6);//设置指示器位置
        banner.start();//banner设置方法全部调用完毕时最后调用

    }

    @Override
    protected void initData() {
        mPresenter.start();
    }

    /**
     * Autoplay runs only while the fragment is started: onStart resumes it and onStop halts it.
     */
    @Override
    public void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    /**
     * Page of the vertical list only: onRefresh sets it to 1, onLoadMore raises it, and noMore or
     * a failed load-more lowers it again.
     */
    private int page = 1;

    /**
     * Three separate requests share page 1; each callback below touches only its own list and
     * adapter, so the order in which results arrive does not mix the lists.
     */
    @Override
    public void startInit() {
        mPresenter.getDefault(page, "10", "26");
        mPresenter.getDefault(page, "4", "24");
        mPresenter.getDefaultHor(page, "10", "21");
    }

    @Override
    public void dataSuccess(HomeList list) {
        jingyan.clear();
        adapter.getData().clear();
        jingyan.addAll(list.getData());
        adapter.addData(list.getData());
        // The clear on getData() above goes around the adapter's change notifications, and this
        // full refresh redraws every row.
        adapter.notifyDataSetChanged();
        // Only this callback ends the pull-to-refresh; the horizontal and grid callbacks do not
        // touch smartRefreshLayout.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void dataLoadMore(HomeList list) {
        // Appends the next page to the vertical list; jingyan grows with the adapter, so positions
        // stay aligned.
        jingyan.addAll(list.getData());
        adapter.addData(list.getData());
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void noMore() {
        // Undoes onLoadMore's increment: page 3 returning empty sets page back to 2, so the next
        // load-more retries page 3.
        page--;
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void dataHorSuccess(HomeList list) {
        horlist.clear();
        horizontalHomeAdapter.getData().clear();
        horlist.addAll(list.getData());
        horizontalHomeAdapter.addData(list.getData());
        // The section header text is set only once data for the strip arrives.
        tx_1_top.setText("手绘教程");
    }

    /**
     * Replaces the grid contents wholesale; nothing pages this section.
     */
    @Override
    public void dataFourSuccess(HomeList list) {
        girdList.clear();
        fourHomeAdapter.getData().clear();
        girdList.addAll(list.getData());
        fourHomeAdapter.addData(list.getData());
        tx_2_top.setText("滤镜教程");
    }


    @Override
    public void setPresenter(HomeFragmentContract.HomeFragmentPresenter presenter) {
        // The cast requires the presenter passed in to be a HomeFragmentPresenter; any other
        // implementation throws ClassCastException.
        mPresenter = (HomeFragmentPresenter) presenter;
    }

    @Override
    public void showLoding() {
        loading_home.setVisibility(View.VISIBLE);
    }

    @Override
    public void dissLoding() {
        loading_home.setVisibility(View.GONE);
    }

    @Override
    public void dataError(String message) {
        // Errors are shown as a toast and logged, while dataFail below only logs; both end the
        // running refresh or load-more.
        ToastUtil.showToast(mContext, message, Toast.LENGTH_SHORT);
        LogUtils.d(message);
        endFailedLoad();
    }

    @Override
    public void dataFail(String failMessage) {
        LogUtils.d(failMessage);
        // No toast here, so the user sees nothing of a failed request beyond the refresh or
        // load-more ending.
        endFailedLoad();
    }

    /**
     * A failed load-more gives its page back, and the running refresh or load-more ends.
     */
    private void endFailedLoad() {
        // Only a load-more raised page, so the undo happens only while loading; a failed refresh
        // keeps page at 1.
        if (smartRefreshLayout.isLoading()) page--;
        smartRefreshLayout.finishRefresh().finishLoadMore();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked adapter decides which backing list supplies the id; the three checks are
        // separate ifs, and each adapter type matches only its own.
        if (adapter instanceof HomeAdapter) {
            Bundle bundle = new Bundle();
            // Ids go out as strings under urlKey, the same key DefaultFragment uses.
            bundle.putString("urlKey", "" + jingyan.get(position).getId());
            toClass(mContext, DetailedActivity.class, bundle);
        }
        if (adapter instanceof HorizontalHomeAdapter) {
            Bundle bundle = new Bundle();
            bundle.putString("urlKey", "" + horlist.get(position).getId());
            toClass(mContext, DetailedActivity.class, bundle);
        }
        if (adapter instanceof FourHomeAdapter) {
            Bundle bundle = new Bundle();
            bundle.putString("urlKey", "" + girdList.get(position).getId());
            toClass(mContext, DetailedActivity.class, bundle);
        }
    }

    @Override
    public void onClick(View view) {
        // The code value tells the two links apart in the bundle sent to MoreActivity.
        switch (view.getId()) {
            case R.id.tv_detalis_more_1:
                Bundle bundle = new Bundle();
                bundle.putInt("code", 1);
                toClass(mContext, MoreActivity.class, bundle);
                break;
            case R.id.tv_detalis_more_2:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("code", 2);
                toClass(mContext, MoreActivity.class, bundle1);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset first so the vertical list restarts at page 1; the strip and grid are reloaded
        // too, though they are never paged.
        page = 1;
        mPresenter.getDefault(page, "10", "26");
        mPresenter.getDefault(page, "4", "24");
        mPresenter.getDefaultHor(page, "10", "21");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request so getMore receives the page wanted; only the vertical list's
        // category is paged.
        page++;
        LogUtils.d(page + "");
        mPresenter.getMore(page, "10", "26");

    }

}
