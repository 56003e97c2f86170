/*
 * Base for activities: onCreate tints the status bar with the whiteApp color, inflates the layout
 * id the subclass returns from setContentView(), and then runs the subclass's init(), so init()
 * runs after the layout is in place. A subclass that sets mPresenter has detachView() called on it
 * in onDestroy.
 */
package com.melsabex.chufang.ui.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.melsabex.chufang.R;
import com.melsabex.chufang.base.BasePresenter;
import com.melsabex.chufang.utils.StatusBarUtil;

/**
 * Description:BaseActivity
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {
    protected  T mPresenter;
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始话沉浸 在super和setContentView之间
        StatusBarUtil.setColor(this,getResources().getColor(R.color.whiteApp));
        setContentView(setContentView());
        init();
    }

    public abstract void init();

    public abstract int setContentView();
    //共用toolbar

    protected Toolbar mToolbar;
    private TextView titleView;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter stays null unless a subclass assigns it, hence the check.
        if (mPresenter!=null){
            mPresenter.detachView();
        }
    }

}
