/*
 * Login screen with two button panels, one for login and one for register, of which one is visible
 * at a time. init binds the views and sends clicks from both buttons and both switch links to
 * onClick. There only goLogin and goRegister act: each shows its own panel and hides the other.
 */
package com.melsabex.chufang.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsabex.chufang.R;
import com.melsabex.chufang.ui.base.BaseActivity;

public class LoginActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout ll_btn_login;
    private LinearLayout ll_btn_register;

    private Button registerBtn;
    private Button loginBtn;
    private TextView goRegister;
    private TextView goLogin;
    private EditText et_phone;
    private EditText et_password;


    @Override
    public int setContentView() {
        return R.layout.login_layout;
    }

    @Override
    public void init() {
        ll_btn_login = findViewById(R.id.ll_btn_login);
        ll_btn_register = findViewById(R.id.ll_btn_register);

        registerBtn = findViewById(R.id.registerBtn);
        loginBtn = findViewById(R.id.loginBtn);
        goRegister = findViewById(R.id.goRegister);
        goLogin = findViewById(R.id.goLogin);
        et_phone = findViewById(R.id.et_phone);

        et_password = findViewById(R.id.et_password);
        registerBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        goRegister.setOnClickListener(this);
        goLogin.setOnClickListener(this);

    }

    public boolean checkAccount(String phone, String password) {
        return false;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.goLogin:
                // The panels are toggled with GONE, not INVISIBLE, so the hidden one takes no
                // layout space.
                ll_btn_login.setVisibility(View.VISIBLE);
                ll_btn_register.setVisibility(View.GONE);
                break;
            case R.id.goRegister:
                ll_btn_login.setVisibility(View.GONE);
                ll_btn_register.setVisibility(View.VISIBLE);
                break;

            // Any other id, including both buttons, ends here with no effect.
            default:
                break;

        }


    }

}
