package com.melsabex.chufang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsabex.chufang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginAndSelectActivityTest {

    private static void assertPanels(LoginActivity activity, int login, int register) {
        assertEquals(login, activity.findViewById(R.id.ll_btn_login).getVisibility());
        assertEquals(register, activity.findViewById(R.id.ll_btn_register).getVisibility());
    }

    @Test
    public void loginAndRegisterPanelsSwap() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        assertPanels(activity, View.VISIBLE, View.GONE);
        activity.findViewById(R.id.goRegister).performClick();
        assertPanels(activity, View.GONE, View.VISIBLE);
        activity.findViewById(R.id.goLogin).performClick();
        assertPanels(activity, View.VISIBLE, View.GONE);
    }

    @Test
    public void selectOpensWithItsList() {
        SelectActivity activity = Robolectric.setupActivity(SelectActivity.class);
        assertTrue(activity.findViewById(R.id.select_rv) instanceof RecyclerView);
    }
}
