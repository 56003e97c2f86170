/*
 * Hosts three tabs in one container and switches among them by hiding every existing tab fragment,
 * then adding or showing the chosen one in the same transaction. The three fragments live in
 * fields. Each is created on its first tap and tagged, so init can find it again after a
 * recreation. A new presenter is attached to the home or skill fragment each time that tab is
 * selected. A second back press within two seconds of the first exits the app.
 */
package com.melsabex.chufang;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melsabex.chufang.presenter.HomeFragmentPresenter;
import com.melsabex.chufang.presenter.SkillPresenter;
import com.melsabex.chufang.ui.base.BaseActivity;
import com.melsabex.chufang.ui.fragment.DrawingFragment;
import com.melsabex.chufang.ui.fragment.HomeFragment;
import com.melsabex.chufang.ui.fragment.SkillFragment;
import com.melsabex.chufang.utils.AppManager;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tab buttons whose selected state marks the current tab; only setSelected changes it.
     */
    private RelativeLayout home, tougao, me;
    private HomeFragment homeFragment;
    private SkillFragment skillFragment;
    private DrawingFragment drawingFragment;

    @Override
    public int setContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void init() {
        // Registers this activity with the shared AppManager, the same object whose AppExit runs
        // on the second back press.
        AppManager.getInstance().addActivity(this);

        home = findViewById(R.id.home);
        tougao = findViewById(R.id.tougao);
        me = findViewById(R.id.me);

        home.setOnClickListener(this);
        tougao.setOnClickListener(this);
        me.setOnClickListener(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // After a recreation the manager has restored the tabs' fragments: they are taken back by
        // tag and given presenters again, and the home tab is shown.
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("home");
        skillFragment = (SkillFragment) fragmentManager.findFragmentByTag("tougao");
        drawingFragment = (DrawingFragment) fragmentManager.findFragmentByTag("me");
        // Only the skill tab's presenter is rebuilt here; the home presenter is attached below in
        // both branches, and the drawing tab gets none.
        if (skillFragment != null) {
            new SkillPresenter(skillFragment);
        }
        // Hides every restored tab first, so after init only the home tab is visible, whichever
        // tab was open before the recreation.
        hideAllFragment(transaction);
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            transaction.add(R.id.mainLayout, homeFragment, "home");
        } else {
            transaction.show(homeFragment);
        }
        new HomeFragmentPresenter(homeFragment);
        // commit only schedules the transaction; the manager applies the hides and the show later,
        // not before this call returns.
        transaction.commit();
        setSelected(true, false, false);

    }

    /**
     * Sets the three buttons' selected state in the order home, tougao, me; every caller passes
     * exactly one true.
     */
    public void setSelected(boolean one, boolean two, boolean three) {
        home.setSelected(one);
        tougao.setSelected(two);
        me.setSelected(three);
    }

    /**
     * Adds a hide for each tab fragment that exists to the caller's transaction, which the caller
     * commits; a null field means that tab was never opened and is skipped.
     */
    public void hideAllFragment(FragmentTransaction transaction) {
        if (homeFragment != null)
            transaction.hide(homeFragment);
        if (skillFragment != null)
            transaction.hide(skillFragment);
        if (drawingFragment != null)
            transaction.hide(drawingFragment);
    }


    @Override
    public void onClick(View v) {
        // Hide and show go into one transaction so they are applied together on commit.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        switch (v.getId()) {
            case R.id.home:
                setSelected(true, false, false);
                // The first visit creates the fragment and adds it under the tag that init looks
                // up; later visits only show it, so it keeps its views and state.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.mainLayout, homeFragment, "home");
                } else {
                    transaction.show(homeFragment);
                }
                // A new presenter is built on every tap of this tab, even when the fragment
                // already exists.
                new HomeFragmentPresenter(homeFragment);
                break;
            case R.id.tougao:
                setSelected(false, true, false);
                if (skillFragment == null) {
                    skillFragment = new SkillFragment();
                    transaction.add(R.id.mainLayout, skillFragment, "tougao");
                } else {
                    transaction.show(skillFragment);
                }
                new SkillPresenter(skillFragment);
                break;
            case R.id.me:
                setSelected(false, false, true);
                if (drawingFragment == null) {
                    drawingFragment = new DrawingFragment();
                    transaction.add(R.id.mainLayout, drawingFragment, "me");
                } else {
                    transaction.show(drawingFragment);
                }
                break;
        }
        transaction.commit();

    }

    /**
     * Time in milliseconds of the last back press that showed the toast. Example: a press at 10000
     * stores 10000. A press at 11500 is 1500 later, not over 2000, so the app exits. A press at
     * 12500 shows the toast again and stores 12500. Starting at 0 makes the first press always
     * show the toast.
     */
    long atTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key counts, so holding back cannot pass the two-second
        // check on its own.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (System.currentTimeMillis() - atTime > 2000) {//如果两次按键时间间隔大于2000毫秒，则不退出
                Toast.makeText(this, "再按一次退出!", Toast.LENGTH_SHORT).show();
                atTime = System.currentTimeMillis();//更新atTime
            } else {//两次按键小于2秒时，退出应用

                AppManager.getInstance().AppExit(this);
            }
            // Returning true consumes the key, so the default back handling does not finish the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
