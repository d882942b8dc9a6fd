/*
 * Form for publishing a talent, or for editing one when the int extra "C" is 1 and "data" carries
 * the record. Submit runs check, shows a blocking loading dialog, then calls upload. upload first
 * sends any newly picked certificate image and stores the returned address in CertificateImage.
 * SendTal then posts all the fields to the insert or update endpoint. images and CertificateImage
 * are shared across onActivityResult, check, upload and SendTal, so the image upload must finish
 * before SendTal reads CertificateImage. The dialog is dismissed on each failure path, and on
 * success the screen closes.
 */
package com.example.administrator.qypackages;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.qypackages.DialogViewUtil.LoadingDialog;
import com.example.administrator.qypackages.moudle.BaseDataInterface;
import com.example.administrator.qypackages.moudle.ButtonUtil;
import com.example.administrator.qypackages.moudle.GlideImageLoader;
import com.example.administrator.qypackages.moudle.IsEmpty;
import com.example.administrator.qypackages.moudle.PK_beamList;
import com.example.administrator.qypackages.moudle.ToastUtil;
import com.example.administrator.qypackages.moudle.TryResultObject;
import com.example.administrator.qypackages.moudle.Userinfo;
import com.example.administrator.qypackages.moudle.imageToBase64;
import com.example.administrator.qypackages.moudle.jsonUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 发布人才，"C" 为 1 时修改 "data" 传来的人才
 */
public class TalentRelease extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.aboutinfo)
    TextView aboutinfo;
    @BindView(R.id.input1_Content)
    EditText input1Content;
    @BindView(R.id.group1)
    RadioGroup group1;
    @BindView(R.id.radio)
    RadioButton radio;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.input2_Content)
    EditText input2Content;
    @BindView(R.id.input3_Content)
    EditText input3Content;
    @BindView(R.id.input4_Content)
    EditText input4Content;
    @BindView(R.id.input5_Content)
    EditText input5Content;
    @BindView(R.id.input6_Content)
    EditText input6Content;
    @BindView(R.id.input7_Content)
    EditText input7Content;
    @BindView(R.id.input8_Content)
    EditText input8Content;
    @BindView(R.id.input9_Content)
    EditText input9Content;
    @BindView(R.id.input10_Content)
    EditText input10Content;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.button)
    Button button;
    private String Userid;
    /**
     * Set to 1 for edit mode, read once from "C"; any other value publishes a new record.
     */
    private int editMode;
    /**
     * Stays "" for a new record; edit mode sets it to the id of the record being changed.
     */
    private String PK_GUID = "";
    /**
     * 已上传的证书图片地址；修改时不重新选图就沿用它
     */
    private String CertificateImage = "";
    /**
     * Items from the last picker result: null until a pick, and set back to null after a
     * successful upload.
     */
    private ArrayList<ImageItem> images = null;
    private TryResultObject raw = new TryResultObject();
    private BaseDataInterface baseDataInterface = new BaseDataInterface();
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talent_release);
        ButterKnife.bind(this);
        // The dialog can't be closed by back or an outside touch, so only the request chain
        // dismisses it.
        loadingDialog = new LoadingDialog(this, R.style.TransparentDialog);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // The picker is set up with Glide loading and single selection before ImageGridActivity
        // can be opened; only images.get(0) is ever used.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(false);
        Userid = Userinfo.getUserinfo(getApplicationContext()).get("PK_GUID");
        editMode = getIntent().getIntExtra("C", 0);
        if (editMode == 1) {
            PK_beamList.Data data = (PK_beamList.Data) getIntent().getSerializableExtra("data");
            PK_GUID = data.getPK_GUID();
            aboutinfo.setText("修改人才");
            input1Content.setText(data.getUserName());
            // Only "女" selects radio1; any other or missing gender selects radio.
            if ("女".equals(data.getUserGender())) {
                radio1.setChecked(true);
            } else {
                radio.setChecked(true);
            }
            input2Content.setText(data.getUserAge());
            input3Content.setText(data.getDegree());
            input4Content.setText(data.getUserPhone());
            input5Content.setText(data.getWeChat());
            input6Content.setText(data.getGraduation());
            input7Content.setText(data.getProfessional());
            input8Content.setText(data.getExperience());
            input9Content.setText(data.getWorkExperience());
            input10Content.setText(data.getEmployment());
            // The stored certificate value is kept, so an edit without a new pick resubmits it;
            // null becomes "", which check treats as missing.
            CertificateImage = data.getCertificateImage() != null ? data.getCertificateImage() : "";
            // The preview reads CertificateImage1, a different field from the one resubmitted, and
            // shows its first comma-separated URL.
            if (IsEmpty.emp(data.getCertificateImage1())) {
                Glide.with(this).load(data.getCertificateImage1().split(",")[0]).into(image);
            }
        }
    }

    @OnClick({R.id.back, R.id.image, R.id.button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.image:
                // Request code 1 is the one matched in onActivityResult.
                startActivityForResult(new Intent(this, ImageGridActivity.class), 1);
                break;
            case R.id.button:
                // The tap is throttled and validated before the dialog opens; a failed check only
                // shows a toast.
                if (ButtonUtil.isFastClick() && check()) {
                    loadingDialog.show();
                    upload();
                }
                break;
        }
    }

    /**
     * Name, gender, age and phone are required, plus a certificate image, either newly picked or
     * already stored. It returns false at the first missing item; the other fields may be empty.
     */
    private boolean check() {
        if ("".equals(input1Content.getText().toString().trim())) {
            ToastUtil.show(getApplicationContext(), "请输入姓名");
            return false;
        }
        if (group1.getCheckedRadioButtonId() == View.NO_ID) {
            ToastUtil.show(getApplicationContext(), "请选择性别");
            return false;
        }
        if ("".equals(input2Content.getText().toString().trim())) {
            ToastUtil.show(getApplicationContext(), "请输入年龄");
            return false;
        }
        if ("".equals(input4Content.getText().toString().trim())) {
            ToastUtil.show(getApplicationContext(), "请输入联系电话");
            return false;
        }
        // In edit mode with a stored image, having no new pick passes; a new record with no pick
        // fails.
        if ((images == null || images.size() == 0) && "".equals(CertificateImage)) {
            ToastUtil.show(getApplicationContext(), "请上传证书图片");
            return false;
        }
        return true;
    }

    //有新选的图片先上传，再提交人才信息
    private void upload() {
        if (images != null && images.size() > 0) {
            List<String> image = new ArrayList<>();
            // Only the first picked image is converted to Base64, and Sbu wraps it for the upload.
            image.add(imageToBase64.image2Base64(images.get(0).path));
            baseDataInterface.Sendjson(imageToBase64.Sbu(image), "1", "https://webapi.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.UploadImageFile").enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(() -> {
                        ToastUtil.show(getApplicationContext(), "服务器出现错误" + e);
                        loadingDialog.dismiss();
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String s = response.body().string();
                    if (response.isSuccessful() && "false".equals(jsonUtil.hasError(s, raw))) {
                        // The returned address replaces CertificateImage. Clearing images means a
                        // retry after a failed submit reuses this address instead of uploading
                        // again.
                        CertificateImage = jsonUtil.getDataString(s, raw);
                        images = null;
                        // SendTal starts from the worker thread; it only enqueues another request.
                        SendTal();
                    } else {
                        runOnUiThread(() -> {
                            ToastUtil.show(getApplicationContext(), "图片上传失败，请稍后再试");
                            loadingDialog.dismiss();
                        });
                    }
                }
            });
        } else {
            // With no new pick, the stored CertificateImage is sent as it is.
            SendTal();
        }
    }

    private void SendTal() {
        String Inturl;
        // Edit mode picks the update endpoint, and every other case picks insert. PK_GUID is ""
        // for an insert. Gender is sent as "女" when radio1 is checked and "男" otherwise, and check
        // has already ensured that one button is checked.
        if (editMode == 1)
            Inturl = "https://webapi.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.UpdateKPCY_Talent";
        else
            Inturl = "https://webapi.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.InsertKPCY_Talent";
        baseDataInterface.InsertTalent(PK_GUID, Userid, input1Content.getText().toString().trim(),
                radio1.isChecked() ? "女" : "男", input2Content.getText().toString().trim(),
                input3Content.getText().toString().trim(), CertificateImage,
                input4Content.getText().toString().trim(), input5Content.getText().toString().trim(),
                input6Content.getText().toString().trim(), input7Content.getText().toString().trim(),
                input8Content.getText().toString().trim(), input9Content.getText().toString().trim(),
                input10Content.getText().toString().trim(), Inturl).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    ToastUtil.show(getApplicationContext(), "服务器出现错误" + e);
                    loadingDialog.dismiss();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                if (response.isSuccessful() && "false".equals(jsonUtil.hasError(str, raw))) {
                    runOnUiThread(() -> {
                        ToastUtil.show(getApplicationContext(), "提交成功");
                        loadingDialog.dismiss();
                        finish();
                    });
                } else {
                    // The server's error goes only to the log; the user sees a generic toast.
                    Log.i("check", "error:" + jsonUtil.error(str, raw));
                    runOnUiThread(() -> {
                        ToastUtil.show(getApplicationContext(), "提交失败，请稍后再试");
                        loadingDialog.dismiss();
                    });
                }
            }
        });
    }

    //图片选择回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any intent returned for request 1 replaces images. If it carries no items, images
        // becomes null, which drops an earlier pick, and check then relies on CertificateImage.
        if (data != null && requestCode == 1) {
            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null && images.size() > 0) {
                // The preview shows the picked file; nothing is uploaded until submit.
                Glide.with(this).load(images.get(0).path).into(image);
            }
        }
    }
}
