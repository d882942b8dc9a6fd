/*
 * Shows a course application screen whose title and second and third comma-separated images come
 * from an optional PK_beamList.Data extra. The radio group records whether the applicant has a
 * project as a string flag, which upload sends through InserEnroll2 with the user key and five
 * text fields. Submitting requires every field to be non-blank and a pass from
 * ButtonUtil.isFastClick. The activity closes only when the reply's error check returns "false".
 */
package com.example.administrator.qypackages;

import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.example.administrator.qypackages.moudle.BaseDataInterface;
import com.example.administrator.qypackages.moudle.ButtonUtil;
import com.example.administrator.qypackages.moudle.PK_beamList;
import com.example.administrator.qypackages.moudle.ToastUtil;
import com.example.administrator.qypackages.moudle.TryResultObject;
import com.example.administrator.qypackages.moudle.Userinfo;
import com.example.administrator.qypackages.moudle.jsonUtil;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/*创业宝典 -- 创业系列课程*/
public class qy_series extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Read in onCreate from Userinfo under PK_GUID and sent first in the submission.
     */
    private String Userid;
    /**
     * Sent as is at submit time, so it stays "0" if no radio change event has fired.
     */
    private String hasProject = "0";  //有 0 ，没 有 1
    /**
     * Fixed input1 to input5 order, used both by validation and by InserEnroll2.
     */
    private List<EditText> editTexts = new ArrayList<>();
    /**
     * Reused by jsonUtil.hasError for every submit reply.
     */
    private TryResultObject raw = new TryResultObject();
    private BaseDataInterface baseDataInterface = new BaseDataInterface();

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.group1)
    RadioGroup group1;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.input1_Content)
    EditText input1Content;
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
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.aboutinfo)
    TextView aboutinfo;
    @BindView(R.id.mode)
    LinearLayout mode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qy_series);
        ButterKnife.bind(this);
        Userid = Userinfo.getUserinfo(getApplicationContext()).get("PK_GUID");
        editTexts.add(input1Content);
        editTexts.add(input2Content);
        editTexts.add(input3Content);
        editTexts.add(input4Content);
        editTexts.add(input5Content);
        // Without this listener hasProject would always keep its initial "0".
        group1.setOnCheckedChangeListener(this);
        PK_beamList.Data data = (PK_beamList.Data) getIntent().getSerializableExtra("data");
        if (data != null) {
            title.setText(data.getToTitle());

            String images = data.getToimages1();
            if (images != null) {
                // Index 0 is never shown: "a,b,c" loads b into img and c into img1, and a single
                // value loads nothing.
                List<String> imageList = new ArrayList<>(Arrays.asList(images.split(",")));
                if (imageList.size() > 1) {
                    Glide.with(getApplicationContext()).load(imageList.get(1)).into(img);
                }
                if (imageList.size() > 2) {
                    // SIZE_ORIGINAL has Glide decode the second image at its full pixel size.
                    RequestOptions requestOptions2 = new RequestOptions()
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    Glide.with(getApplicationContext()).load(imageList.get(2)).apply(requestOptions2).into(img1);
                }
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
                // The first field that is empty after trimming shows a single toast and returns,
                // so upload never sees a blank field.
                for (int i = 0; i < editTexts.size(); i++) {
                    if (editTexts.get(i).getText().toString().trim().length() < 1) {
                        ToastUtil.show(getApplicationContext(), "请填写完整信息");
                        return;
                    }
                }
                // upload runs only when ButtonUtil.isFastClick returns true, filtering rapid
                // repeated taps.
                if (ButtonUtil.isFastClick()) {
                    upload();
                }
                break;
        }
    }

    // 填写申请
    private void upload() {
        // Sends the user key, the current hasProject flag and the five fields.
        baseDataInterface.InserEnroll2(Userid, hasProject, editTexts, "https://webapi.formservice.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.InsertKPCY_ActivityItems").enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // Failure callbacks run off the main thread, so the toast with the exception text
                // goes through runOnUiThread.
                runOnUiThread(() -> ToastUtil.show(getApplicationContext(), "服务器出现错误" + e));
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                if (!response.isSuccessful()) {
                    runOnUiThread(() -> ToastUtil.show(getApplicationContext(), "code出现错误，请稍后再试"));
                } else {
                    // Only a hasError result of the string "false" counts as success; any other
                    // value keeps the screen open without a message.
                    if ("false".equals(jsonUtil.hasError(response.body().string(), raw))) {
                        runOnUiThread(() -> ToastUtil.show(getApplicationContext(), "提交成功"));
                        finish();
                    }
                }
            }

        });
    }

    //单选框的点击事件
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // radio1 maps to "0" and radio2 to "1"; any other id leaves the flag as it was.
        switch (i) {
            case R.id.radio1:
                hasProject = "0";
                break;
            case R.id.radio2:
                hasProject = "1";
                break;
            default:
                break;
        }
    }

}
