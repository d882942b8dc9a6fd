/*
 * Lets the user create or edit a research demand record and submit it to the server. onCreate
 * binds the views and reads the logged-in user's id and phone. When the screen is launched with
 * extra "C" equal to 1, onCreate also fills the form from a serialized PK_beamList.Data and checks
 * the matching radio buttons. Radio changes flow through onCheckedChanged into DemandType (via
 * setType, which also relabels the form) and otherc. The submit button shows a blocking loading
 * dialog and calls upload, whose OkHttp callback dismisses the dialog on every outcome and closes
 * the screen on success.
 */
package com.example.administrator.qypackages;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.qypackages.DialogViewUtil.LoadingDialog;
import com.example.administrator.qypackages.moudle.BaseDataInterface;
import com.example.administrator.qypackages.moudle.ButtonUtil;
import com.example.administrator.qypackages.moudle.PK_beamList;
import com.example.administrator.qypackages.moudle.ToastUtil;
import com.example.administrator.qypackages.moudle.TryResultObject;
import com.example.administrator.qypackages.moudle.Userinfo;
import com.example.administrator.qypackages.moudle.jsonUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DemandRelease extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.mode)
    LinearLayout mode;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.input1_Content)
    EditText input1Content;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.input2_Content)
    EditText input2Content;
    @BindView(R.id.input3_Content)
    EditText input3Content;
    @BindView(R.id.input4_Content)
    EditText input4Content;
    @BindView(R.id.input5_Content)
    EditText input5Content;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.aboutinfo)
    TextView aboutinfo;
    /**
     * Logged-in user's PK_GUID, read once in onCreate and sent with each submission.
     */
    private String Userid;
    @BindView(R.id.group1)
    RadioGroup group1;
    @BindView(R.id.group4)
    RadioGroup group4;
    @BindView(R.id.Text)
    TextView Text;
    /**
     * Second choice sent to the server: "0" when radio7 is checked, "1" when radio8 is; it stays
     * "0" until a radio or an edited record changes it.
     */
    private String otherc="0";
    @BindView(R.id.radio7)
    RadioButton radio7;
    @BindView(R.id.radio8)
    RadioButton radio8;
    @BindView(R.id.radio)
    RadioButton radio;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    /**
     * Shared holder passed to jsonUtil when checking a response for errors and extracting the
     * error text.
     */
    private TryResultObject raw=new TryResultObject();
    private String UserPhone;
    /**
     * Research type sent to the server, set by setType (0, 1 or 2) or parsed from the edited
     * record; it is 0 until either happens.
     */
    private int DemandType;
    /**
     * 1 means edit an existing record through the update endpoint; any other value, including the
     * default 0, means create a new one.
     */
    private int editMode;
    /**
     * Id of the record to update; stays empty when creating.
     */
    private String PK_GUID="";
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_release);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this, R.style.TransparentDialog);
        // The user cannot dismiss the dialog, so it stays up until a network callback dismisses
        // it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Listeners are registered before the edit-mode fill, so checking radio buttons below also
        // runs onCheckedChanged, which relabels the form through setType.
        group1.setOnCheckedChangeListener(this);
        group4.setOnCheckedChangeListener(this);
        Userid = Userinfo.getUserinfo(getApplicationContext()).get("PK_GUID");
        UserPhone = Userinfo.getUserinfo(getApplicationContext()).get("phone");
        editMode=getIntent().getIntExtra("C",0);
        if (editMode==1){
            // When C is 1 the "data" extra must hold a PK_beamList.Data; its values fill the five
            // inputs in order.
            PK_beamList.Data data= (PK_beamList.Data) getIntent().getSerializableExtra("data");
            PK_GUID=data.getPK_GUID();
            input1Content.setText(data.getResearchIntroduce());
            input2Content.setText(data.getResearchContent());
            input3Content.setText(data.getResearchMoney());
            input4Content.setText(data.getResearchPayMoney());
            input5Content.setText(data.getResearchResults());
            // ResearchType must be a numeric string here or parseInt throws. DemandType is set
            // even when the value matches none of the cases below, which leaves every type radio
            // unchecked.
            DemandType=Integer.parseInt(data.getResearchType());
            otherc=data.getOtherc();
            // For example, ResearchType "2" checks radio2, and its listener call sets the type-2
            // labels and assigns DemandType 2 again.
            switch (data.getResearchType()){
                case "0":
                    radio.setChecked(true);
                    break;
                case "1":
                    radio1.setChecked(true);
                    break;
                case "2":
                    radio2.setChecked(true);
                    break;
            }
            switch (data.getOtherc()){
                case "0":
                    radio7.setChecked(true);
                    break;
                case "1":
                    radio8.setChecked(true);
                    break;
            }
        }
    }



    @OnClick({R.id.back, R.id.button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.button:
                /**
                 * 防止多次点击
                 */
                if (ButtonUtil.isFastClick()){
                    // The dialog is shown before the request starts and is dismissed in each
                    // callback branch.
                    loadingDialog.show();
                    upload();
                }

                break;
        }
    }

    private void upload() {
        BaseDataInterface bdi=new BaseDataInterface();
        String Inturl;
        // Both modes send the same request and differ only in endpoint; PK_GUID identifies the
        // record to update.
        if (editMode==1)
            Inturl="https://api.platform.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.UpdateKPCY_Research";
        else
            Inturl="https://api.platform.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.InsertKPCY_Research";
        // All five inputs are trimmed before sending. The call is asynchronous and its callbacks
        // run on an OkHttp worker thread, so every UI change goes through runOnUiThread.
        bdi.InsertDemand(PK_GUID,Userid,DemandType,UserPhone,input1Content.getText().toString().trim(),input2Content.getText().toString().trim(),input3Content.getText().toString().trim(),input4Content.getText().toString().trim(),input5Content.getText().toString().trim(),Userinfo.getidentity(getApplicationContext()),otherc,Inturl).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(()->{
                    ToastUtil.show(getApplicationContext(),"服务器出现错误"+e);
                   loadingDialog.dismiss();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx HTTP status: the body is not read and the user sees a generic message.
                if (!response.isSuccessful()){
                    runOnUiThread(()->{
                        ToastUtil.show(getApplicationContext(),"code出现错误，请稍后再试");
                        loadingDialog.dismiss();
                    });
                }else {
                    String str = response.body().string();
                    // hasError returns the string "false" when the JSON reports no error; any
                    // other result is treated as a server error.
                    String state = jsonUtil.hasError(str, raw);
                    if ("false".equals(state)) {
                        runOnUiThread(()->{
                            ToastUtil.show(getApplicationContext(),"提交成功");
                            loadingDialog.dismiss();
                            // On success the screen closes, returning the user to the caller.
                            finish();

                        });

                    }else {
                        // A server-reported error is logged and shown, and the loading dialog is dismissed.
                        Log.i("check","error:"+jsonUtil.error(str,raw));
                        runOnUiThread(()->{
                            ToastUtil.show(getApplicationContext(),""+jsonUtil.error(str,raw));
                            loadingDialog.dismiss();
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // One handler serves both groups; the checked id alone tells whether the type (radio,
        // radio1, radio2) or otherc (radio7, radio8) changed.
        switch (id) {
            case R.id.radio:
                setType(0);
                break;
            case R.id.radio1:
                setType(1);
                break;
            case R.id.radio2:
                setType(2);

                break;

            case R.id.radio7:
                otherc = "0";
                break;
            case R.id.radio8:
                otherc = "1";
                break;
        }
    }


    private void setType(int i) {
        // Type 2 uses its own heading and labels for the first two inputs, while types 0 and 1
        // share the other set.
        if (i==2){
            Text.setText("技术需求");
            text1.setText("技术攻关费用");
            text2.setText("成果处置");
        }else {
            Text.setText("研发内容");
            text1.setText("委托研发费用");
            text2.setText("研发成果处置");
        }
        DemandType=i;
    }

}
