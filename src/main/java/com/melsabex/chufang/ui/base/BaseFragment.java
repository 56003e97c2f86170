/*
 * Gives fragments a fixed creation order: onAttach stores the context, then onCreateView inflates
 * the subclass layout and runs initView before initData, all before the view is returned. fvbi
 * searches that inflated root, so it works only from initView onward; before onCreateView,
 * rootView is null.
 */
package com.melsabex.chufang.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melsabex.chufang.base.BasePresenter;

/**
 * Inflates setLayout(), then runs initView() and initData(), the way BaseActivity runs init().
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {
    protected Context mContext;
    protected T mPresenter;
    private View rootView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(setLayout(), container, false);
        initView();
        initData();
        return rootView;
    }

    protected abstract int setLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected View fvbi(int id) {
        return rootView.findViewById(id);
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    protected void toClass(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
