/*
 * Shows tips as a swipeable stack of cards and opens a detail screen when a card is tapped.
 * initView wires the RecyclerView to a SwipeCardLayoutManager, the adapter and an ItemTouchHelper
 * driven by CardItemTouchCallBack. initData starts the presenter, and startInit asks it for the
 * first batch. Each batch that reaches dataSuccess is appended to three lists: the local
 * dataBeans, the callback's data and the adapter's data. Swipes remove entries from dataBeans so
 * that click positions still point at the right item.
 */
package com.melsabex.chufang.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melsabex.chufang.R;
import com.melsabex.chufang.adapter.SkillAdapters;
import com.melsabex.chufang.contract.SkillFragmentContract;
import com.melsabex.chufang.entity.SkillList;
import com.melsabex.chufang.presenter.SkillPresenter;
import com.melsabex.chufang.ui.activity.DetailedActivity;
import com.melsabex.chufang.ui.base.BaseFragment;
import com.melsabex.chufang.utils.LogUtils;
import com.melsabex.chufang.widget.CardConfig;
import com.melsabex.chufang.widget.CardItemTouchCallBack;
import com.melsabex.chufang.widget.SwipeCardLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows tips as a stack of swipeable cards.
 * Use the {@link SkillFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SkillFragment extends BaseFragment<SkillPresenter> implements CardItemTouchCallBack.SetonLoadMore, SkillFragmentContract.SkillView, SkillAdapters.OnClickListener,
		SkillAdapters.OnSkidListener {
	/**
	 * Bundle keys that newInstance uses to store its two arguments.
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private String mParam1;
	private String mParam2;

	private RecyclerView skill_rec;
	private SkillAdapters adapters;

	private CardItemTouchCallBack callBack;

	private List<SkillList.DataBean> dataBeans;

	public SkillFragment() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param param1 Parameter 1.
	 * @param param2 Parameter 2.
	 * @return A new instance of fragment SkillFragment.
	 */
	public static SkillFragment newInstance(String param1, String param2) {
		SkillFragment fragment = new SkillFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int setLayout() {
		return R.layout.fragment_skill;
	}

	@Override
	protected void initView() {
		CardConfig.initConfig(mContext);

		TextView textView = (TextView)fvbi(R.id.title_tv);
		textView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		textView.setText("小技巧");

		skill_rec = (RecyclerView) fvbi(R.id.skill_rec);
		// Mirrors the adapter's items so that a clicked position can be mapped to an item id.
		dataBeans = new ArrayList<>();

		skill_rec.setLayoutManager(new SwipeCardLayoutManager());
		adapters = new SkillAdapters(mContext);
		skill_rec.setAdapter(adapters);

		adapters.setOnClickListener(this);
		adapters.setOnSkidListener(this);

		// The callback gets both the RecyclerView and the adapter so that a swipe can act on the
		// shown cards, and it reports load-more requests to this fragment.
		callBack = new CardItemTouchCallBack(skill_rec, adapters);
		callBack.setSetonLoadMore(this);

		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callBack);
		// Without attaching the helper, cards would not react to swipe gestures.
		itemTouchHelper.attachToRecyclerView(skill_rec);
	}

	@Override
	protected void initData() {
		mPresenter.start();
	}

	@Override
	public void startInit() {
		mPresenter.getSkillData("68");
	}

	@Override
	public void dataSuccess(SkillList skillList) {
		// The same batch goes to all three lists in turn, which keeps their indices aligned. For
		// example, if dataBeans holds 3 items and a batch of 5 arrives, the new items sit at
		// positions 3 to 7 in each list.
		dataBeans.addAll(skillList.getData());
		callBack.addDatas(skillList.getData());
		adapters.addData(skillList.getData());

		LogUtils.d(dataBeans.toString());
	}

	@Override
	public void onResh() {

	}

	@Override
	public void onLoadMore() {
		// Requests another batch with the same argument as startInit.
		mPresenter.getSkillData("68");
	}

	@Override
	public void dataMoreSuccess(SkillList skillList) {

	}

	@Override
	public void setPresenter(SkillFragmentContract.SkillPresenter presenter) {
		// The cast requires the given presenter to be a SkillPresenter; any other implementation
		// throws ClassCastException.
		mPresenter = (SkillPresenter) presenter;
	}

	@Override
	public void showLoding() {

	}

	@Override
	public void dissLoding() {

	}

	@Override
	public void dataError(String message) {
		Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
	}

	@Override
	public void dataFail(String failMessage) {

	}

	@Override
	public void onClickListener(int position, View view) {

		LogUtils.d(""+position);

		// The position indexes dataBeans, so it must still match the adapter's position. A
		// position out of range throws IndexOutOfBoundsException.
		LogUtils.d(dataBeans.get(position).toString());

		Bundle bundle = new Bundle();
		// The numeric id is turned into a string by concatenation and passed to DetailedActivity
		// under "urlKey".
		bundle.putString("urlKey", ""+dataBeans.get(position).getId());
		toClass(mContext, DetailedActivity.class, bundle);
	}

	@Override
	public void onLeftSkidListener(int position) {
		// Removing the swiped item shifts every later entry down by one, so dataBeans stays in
		// step with the remaining cards.
		dataBeans.remove(position);
	}

	@Override
	public void onRightSkidListener(int position) {
        dataBeans.remove(position);
	}

}
