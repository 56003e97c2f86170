package com.melsabex.chufang.ui.base;

import com.melsabex.chufang.base.BasePresenter;

/**
 * Base of the pager's pages; it needs nothing beyond BaseFragment.
 */
public abstract class BaseFragmentState<T extends BasePresenter> extends BaseFragment<T> {
}
