/*
 * Resets the password after an SMS code check. getVer checks the phone number, starts a 60-second
 * countdown that locks the send button and phone field, and asks the backend to send a code; the
 * code returned in the response is kept in verCode. sendreq compares the typed code with verCode
 * on the device, checks the new password and its confirmation, then sends the change. On success,
 * the stored user info is cleared and MainActivity opens so the user logs in again.
 */
package com.example.administrator.qypackages;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.qypackages.moudle.BaseDataInterface;
import com.example.administrator.qypackages.moudle.ButtonUtil;
import com.example.administrator.qypackages.moudle.IsEmpty;
import com.example.administrator.qypackages.moudle.ToastUtil;
import com.example.administrator.qypackages.moudle.TryResultObject;
import com.example.administrator.qypackages.moudle.Userinfo;
import com.example.administrator.qypackages.moudle.jsonUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UserinfoPassword extends AppCompatActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.Verification)
    EditText Verification;
    @BindView(R.id.VerBtn)
    TextView VerBtn;
    @BindView(R.id.New_pwd)
    EditText NewPwd;
    @BindView(R.id.New_pwdConfirm)
    EditText NewPwdConfirm;
    @BindView(R.id.submit)
    Button submit;

    private String PK_GUID;
    /**
     * Stays null until a code response arrives; until then the check in sendreq fails for any
     * input, so submission is refused.
     */
    private String verCode;
    private BaseDataInterface baseDataInterface = new BaseDataInterface();
    private TryResultObject raw = new TryResultObject();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_password);
        ButterKnife.bind(this);
        PK_GUID = Userinfo.getUserinfo(getApplicationContext()).get("PK_GUID");
    }

    @OnClick({R.id.back, R.id.submit, R.id.VerBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                if (ButtonUtil.isFastClick()){
                    sendreq();
                }
                break;
            case R.id.VerBtn:
                if (ButtonUtil.isFastClick()){
                    getVer();

                }
                break;
        }
    }

    private void sendreq() {
        // Checks run in order: code, password present, length at least 6, confirmation present,
        // confirmation matches; the first failure shows its toast and stops.
        if (!Verification.getText().toString().trim().equals(verCode)){
            ToastUtil.show(getApplicationContext(),"验证码输入错误");
            return;
        }
        if ("".equals(NewPwd.getText().toString().trim())){
            ToastUtil.show(getApplicationContext(),"请输入新密码");
            return;
        }
        // Length is counted after trimming, so "abc12" (5 characters) is rejected.
        if (NewPwd.getText().toString().trim().length() < 6){
            ToastUtil.show(getApplicationContext(),"新密码至少六位");
            return;
        }
        if ("".equals(NewPwdConfirm.getText().toString().trim())){
            ToastUtil.show(getApplicationContext(),"请再次输入新密码");
            return;
        }
        if (!NewPwd.getText().toString().trim().equals(NewPwdConfirm.getText().toString().trim())){
            ToastUtil.show(getApplicationContext(),"两次输入密码不一致");
            return;
        }
        // Sends the confirmation value, which the previous check has already made equal to the new
        // password.
        baseDataInterface.ChangePWD(PK_GUID,NewPwdConfirm.getText().toString().trim(),"https://webapi.backend.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.UpdateKPCY_UserLogin2")
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String jsonData = response.body().string();
                        // The whole result is handled on the UI thread, since both branches show
                        // toasts and the success branch starts an activity.
                        runOnUiThread(() -> {
                            if ("false".equals(jsonUtil.hasError(jsonData, raw))) {
                                ToastUtil.show(getApplicationContext(),"密码修改成功，请重新登录");
                                // Clearing the stored user info before going to MainActivity
                                // forces a fresh login with the new password.
                                Userinfo.clear(getApplicationContext());
                                startActivity(new Intent(getApplicationContext(),MainActivity.class));
                                finish();
                            }
                            else {
                                String error = jsonUtil.error(jsonData, raw);
                                ToastUtil.show(getApplicationContext(),"" + error);
                            }
                        });
                    }
                });
    }

    private void getVer() {
        // Goes on only when IsEmpty.emp returns true for the trimmed number.
        if (!IsEmpty.emp(phone.getText().toString().trim())){
            ToastUtil.show(getApplicationContext(),"请输入手机号码");
            return;
        }
        // The trimmed number must have exactly 11 characters.
        if (phone.getText().toString().trim().length() != 11){
            ToastUtil.show(getApplicationContext(),"请输入正确的手机号码");
            return;
        }
        // Counts down 60000 ms in 1000 ms ticks; the countdown starts before the request, so it
        // runs even if sending fails.
        CountDown countDownTimer = new CountDown(60000, 1000);
        countDownTimer.start();
        VerBtn.setEnabled(false);
        // The phone field is locked so the number cannot change while a code for it is pending;
        // onFinish unlocks it.
        phone.setEnabled(false);
        baseDataInterface.getVerCode(phone.getText().toString().trim(),"https://webapi.backend.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.SendPhoneCode")
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String jsonData = response.body().string();
                        if ("false".equals(jsonUtil.hasError(jsonData, raw))) {
                            // Keeps the code from the response's data for the local comparison in
                            // sendreq.
                            verCode = jsonUtil.getDataString(jsonData, raw);
                        }
                    }
                });

    }

    private class CountDown extends CountDownTimer {

        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time, so 59400 ms shows 59 seconds.
            VerBtn.setText("重新发送" + "(" + millisUntilFinished / 1000 + "秒)");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the phone field and send button are enabled again and the
            // button label is reset.
            phone.setEnabled(true);
            VerBtn.setEnabled(true);
            VerBtn.setText("获取验证码");
        }
    }

}
