/*
 * Hosts six DefaultFragment tabs in a ViewPager tied to a TabLayout. Each tab is built with its
 * index and title, and the index selects the category that tab loads.
 */
package com.melsabex.chufang.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melsabex.chufang.R;
import com.melsabex.chufang.adapter.ZuoFragmentAdapter;
import com.melsabex.chufang.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:画法
 */
public class DrawingFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    public DrawingFragment() {
    }

    public static DrawingFragment newInstance(String param1, String param2) {
        DrawingFragment fragment = new DrawingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        zuo_tablayout = (TabLayout) fvbi(R.id.zuo_tablayout);
        zuoView = (ViewPager) fvbi(R.id.zuoView);
        // The limit is title.length - 1 = 5, so all six tabs stay alive beside the visible one and
        // keep their loaded lists while swiping.
        zuoView.setOffscreenPageLimit(title.length - 1);
        fragments = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {
            // The index i becomes DefaultFragment's mParam1, so the order of title must match the
            // category cases 0 to 5 there.
            fragments.add(DefaultFragment.newInstance(i, title[i]));
        }
        adapter = new ZuoFragmentAdapter(getChildFragmentManager(), fragments, title);
        zuoView.setAdapter(adapter);
        zuo_tablayout.setupWithViewPager(zuoView);
    }

    /**
     * Assigned at construction, so it is ready when initView reads it even though it is declared
     * below.
     */
    private String[] title = {"调色教程", "文字特效", "图片合成", "抠图教程", "磨皮教程", "签名设计"};
    private TabLayout zuo_tablayout;
    private ViewPager zuoView;
    private List<Fragment> fragments;
    private ZuoFragmentAdapter adapter;

    @Override
    protected void initData() {

    }
}
