/*
 * Inflates activity_select and binds its RecyclerView into select_rv during init, setting nothing
 * else on it.
 */
package com.melsabex.chufang.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.melsabex.chufang.R;
import com.melsabex.chufang.ui.base.BaseActivity;

public class SelectActivity extends BaseActivity {
    private RecyclerView select_rv;

    @Override
    public int setContentView() {
        return R.layout.activity_select;
    }

    @Override
    public void init() {
        select_rv = findViewById(R.id.select_rv);
    }
}
