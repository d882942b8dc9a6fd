/*
 * Shows a registration screen whose title and second and third comma-separated images come from an
 * optional PK_beamList.Data extra, and submits five required text fields with the stored user key.
 * The submit button first checks every field, then calls upload only when ButtonUtil.isFastClick
 * allows it. upload posts through InserEnroll1, and the activity closes once the reply's error
 * check returns "false".
 */
package com.example.administrator.qypackages;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

/*科普空间 -- 基本面
 * 我的报名 --- 创业市集*/
public class qy_science extends AppCompatActivity {
    /**
     * Read in onCreate from Userinfo under PK_GUID and sent with each submission.
     */
    private String Userid;
    /**
     * Fixed input1 to input5 order, walked both by the validation loop and by InserEnroll1.
     */
    private List<EditText> editTexts = new ArrayList<>();
    /**
     * Reused by jsonUtil.hasError for every submit reply.
     */
    private TryResultObject raw = new TryResultObject();
    private BaseDataInterface baseDataInterface = new BaseDataInterface();

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.aboutinfo)
    TextView aboutinfo;
    //报名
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_science);
        ButterKnife.bind(this);
        editTexts.add(input1Content);
        editTexts.add(input2Content);
        editTexts.add(input3Content);
        editTexts.add(input4Content);
        editTexts.add(input5Content);
        Userid = Userinfo.getUserinfo(getApplicationContext()).get("PK_GUID");
        PK_beamList.Data data = (PK_beamList.Data) getIntent().getSerializableExtra("data");
        if (data != null) {
            title.setText(data.getToTitle());
            String images = data.getToimages1();
            if (images != null) {
                // Index 0 is skipped: "a,b,c" loads b into img and c into img1, and fewer than two
                // parts loads nothing.
                List<String> imageList = new ArrayList<>(Arrays.asList(images.split(",")));
                if (imageList.size() > 1) {
                    Glide.with(getApplicationContext()).load(imageList.get(1)).into(img);
                }
                if (imageList.size() > 2) {
                    // SIZE_ORIGINAL has Glide decode the second image at full pixel size instead
                    // of the view's size.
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
                // Stops at the first field that is empty or only whitespace ("  " trims to length
                // 0), shows one toast and returns without uploading.
                for (int i = 0; i < editTexts.size(); i++) {
                    if (editTexts.get(i).getText().toString().trim().length() < 1) {
                        ToastUtil.show(getApplicationContext(), "请填写完整信息");
                        return;
                    }
                }
                // upload runs only when ButtonUtil.isFastClick returns true, which filters rapid
                // repeated taps.
                if (ButtonUtil.isFastClick()) {
                    upload();
                }
                break;
        }
    }

    //填写报名
    private void upload() {
        // The request carries only the user key and the five fields, in list order.
        baseDataInterface.InserEnroll1(Userid, editTexts, "https://webapi.formservice.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.InsertKPCY_DateEntry").enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // Callbacks run on an OkHttp thread, so the toast with the exception text is
                // posted through runOnUiThread.
                runOnUiThread(() -> ToastUtil.show(getApplicationContext(), "服务器出现错误" + e));
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                if (!response.isSuccessful()) {
                    runOnUiThread(() -> ToastUtil.show(getApplicationContext(), "code出现错误，请稍后再试"));
                } else {
                    // Only a hasError result of the string "false" counts as success; any other
                    // value leaves the screen open with no message.
                    if ("false".equals(jsonUtil.hasError(response.body().string(), raw))) {
                        runOnUiThread(() -> ToastUtil.show(getApplicationContext(), "提交成功"));
                        finish();
                    }
                }
            }

        });
    }

}
