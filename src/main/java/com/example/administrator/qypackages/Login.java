/*
 * Logs a user in with phone and password. After local checks for empty fields, the pair goes to
 * the server; a good reply is stored through Userinfo and MainActivity is brought back. The
 * request runs on an OkHttp worker thread, where its body is read. All toasts and navigation
 * happen inside runOnUiThread.
 */
package com.example.administrator.qypackages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.qypackages.moudle.BaseDataInterface;
import com.example.administrator.qypackages.moudle.ButtonUtil;
import com.example.administrator.qypackages.moudle.IsEmpty;
import com.example.administrator.qypackages.moudle.PK_beamList;
import com.example.administrator.qypackages.moudle.ToastUtil;
import com.example.administrator.qypackages.moudle.TryResultObject;
import com.example.administrator.qypackages.moudle.Userinfo;
import com.example.administrator.qypackages.moudle.jsonUtil;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 登录：手机号和密码由服务器核对，成功后保存用户信息并回到 MainActivity
 */
public class Login extends AppCompatActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.submit)
    Button submit;

    private BaseDataInterface baseDataInterface = new BaseDataInterface();
    private TryResultObject raw = new TryResultObject();
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                // sendreq runs only when isFastClick returns true, which throttles repeated taps
                // on submit.
                if (ButtonUtil.isFastClick()) {
                    sendreq();
                }
                break;
        }
    }

    private void sendreq() {
        // IsEmpty.emp serves as a has-content test: a false result means the trimmed phone is
        // empty, and nothing is sent.
        if (!IsEmpty.emp(phone.getText().toString().trim())) {
            ToastUtil.show(getApplicationContext(), "请输入手机号码");
            return;
        }
        if (!IsEmpty.emp(pwd.getText().toString().trim())) {
            ToastUtil.show(getApplicationContext(), "请输入密码");
            return;
        }
        // Phone and password are sent trimmed, the same values that passed the checks.
        baseDataInterface.Login(phone.getText().toString().trim(), pwd.getText().toString().trim(), "https://webapi.qyservice.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.QueryKPCY_UserLogin")
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure only shows a toast; the form stays filled for another
                        // try.
                        runOnUiThread(() -> ToastUtil.show(getApplicationContext(), "网络连接失败"));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read on the worker thread before the switch, keeping the
                        // read off the main thread.
                        String jsonData = response.body().string();
                        runOnUiThread(() -> {
                            // 手机号和密码不符时服务器答 hasError "true" 和错误信息
                            if ("false".equals(jsonUtil.hasError(jsonData, raw))) {
                                // 与 MainActivity.getUserInfo 保存的一样
                                PK_beamList.Data user = gson.fromJson(jsonData, PK_beamList.class).getData().get(0);
                                // Only the first data record is used. The first argument is the
                                // fixed string "200", and two of the saved fields are empty
                                // strings.
                                Userinfo.saveUserInfo(getApplicationContext(), "200", user.getPK_GUID(), "", user.getUserPhone(), user.getUserName(), "", user.getImageUrlList(), user.getUserType());
                                // Identity falls back to "0" when IsEmpty.emp reports no user
                                // type.
                                Userinfo.saveidentity(getApplicationContext(), IsEmpty.emp(user.getUserType()) ? user.getUserType() : "0");
                                Userinfo.saveob(getApplicationContext(), user.getOtherb());
                                Userinfo.saveoc(getApplicationContext(), user.getOtherc());
                                // CLEAR_TOP drops the screens above an existing MainActivity, and
                                // the intent carries the "Login" extra set to 1; finish then
                                // removes this screen as well.
                                startActivity(new Intent(getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("Login", 1));
                                finish();
                            } else {
                                // On a rejected login, the server's error text is shown and the
                                // user stays on this screen.
                                ToastUtil.show(getApplicationContext(), "" + jsonUtil.error(jsonData, raw));
                            }
                        });
                    }
                });
    }
}
