/*
 * Lets the user change their user name. onCreate reads the stored PK_GUID and focuses the name
 * field. On submit, the trimmed name is checked for emptiness and sent to the backend. When the
 * response reports no error, the new name is posted as a MessageWrap on the default EventBus, so
 * subscribers can update, and the screen closes.
 */
package com.example.administrator.qypackages;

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
import com.example.administrator.qypackages.moudle.MessageWrap;
import com.example.administrator.qypackages.moudle.ToastUtil;
import com.example.administrator.qypackages.moudle.TryResultObject;
import com.example.administrator.qypackages.moudle.Userinfo;
import com.example.administrator.qypackages.moudle.jsonUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class UserinfoChange extends AppCompatActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.userName)
    EditText userName;
    @BindView(R.id.submit)
    Button submit;
    private String PK_GUID;
    private BaseDataInterface baseDataInterface = new BaseDataInterface();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_change);
        ButterKnife.bind(this);
        // The stored user id sent with the update request.
        PK_GUID = Userinfo.getUserinfo(getApplicationContext()).get("PK_GUID");
        userName.requestFocus();
    }

    @OnClick({R.id.back, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                // Submitting goes ahead only when ButtonUtil.isFastClick returns true.
                if (ButtonUtil.isFastClick()){

                    // A name of only spaces trims to length 0 and is rejected with a toast before
                    // any request is sent.
                    if (userName.getText().toString().trim().length() == 0){
                        ToastUtil.show(getApplicationContext(),"请输入用户名");
                        return;
                    }
                    sendreq();
                }
                break;
        }
    }

    private void sendreq() {
        // Sends the user id, an empty string as the second argument, and the trimmed name.
        baseDataInterface.SendInforeq(PK_GUID,"",userName.getText().toString().trim(),"https://webapi.backend.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.UpdateKPCY_UserLogin1")
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String jsonData = response.body().string();
                        // A new TryResultObject is made for each response rather than shared in a
                        // field.
                        TryResultObject raw = new TryResultObject();
                        if ("false".equals(jsonUtil.hasError(jsonData, raw))) {
                            MessageWrap message = new MessageWrap();
                            // The message carries the trimmed name read again from the field,
                            // which is the value that was just saved.
                            message.setMessage1(userName.getText().toString().trim());
                            EventBus.getDefault().post(message);
                            finish();
                        }
                    }
                });
    }
}
