/*
 * Two buttons drive the screen: one asks the backend to send a code to the typed number, and the
 * other sends the number with the typed code to log in. Both read the number through phone(),
 * which shows a toast and returns an empty string when nothing is typed, so the click handler just
 * stops. A successful login stores the number as both of the first two login-info fields, along
 * with the returned token, and then closes the screen. A login error shows the exception's
 * message.
 */
package com.fensazo.takingphotos;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.Toast;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;

import okhttp3.Response;

/**
 * Logs in with a phone number and the code the backend sends to it.
 */
public class CodeLoginActivity extends AppCompatActivity {
    private EditText mPhone;
    private EditText mCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_login);
        findViewById(R.id.backIcon).setOnClickListener(view -> finish());
        mPhone = findViewById(R.id.phoneEdit);
        mCode = findViewById(R.id.codeEdit);
        findViewById(R.id.getCodeBtn).setOnClickListener(view -> {
            String phone = phone();
            if (phone.isEmpty()) {
                return;
            }
            // Only onSuccess is overridden here, so the toast appears on any success callback,
            // whether sent is true or false.
            HttpUtils.getInstance().postGetVarCode(phone, new BaseCallback<Boolean>() {
                @Override
                public void onSuccess(Response response, Boolean sent) {
                    toast("验证码已发送");
                }
            });
        });
        findViewById(R.id.loginBtn).setOnClickListener(view -> {
            String phone = phone();
            if (phone.isEmpty()) {
                return;
            }
            // The code is trimmed but not checked for emptiness, so whether it is valid is left to
            // the backend's answer.
            HttpUtils.getInstance().postLogin(phone, mCode.getText().toString().trim(), new BaseCallback<String>() {
                @Override
                public void onSuccess(Response response, String token) {
                    Utils.setLoginInfo(phone, phone, token);
                    toast("登录成功");
                    finish();
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    toast(e.getMessage());
                }
            });
        });
    }

    /** The typed number; an empty one is told to the user. */
    private String phone() {
        String phone = mPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            toast("请输入手机号");
        }
        return phone;
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
