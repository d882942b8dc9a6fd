/*
 * Shows an application screen whose title and second and third comma-separated images come from an
 * optional PK_beamList.Data extra, and collects an area, a carrier choice and five text fields for
 * submission. initarea loads the area tree in the background into three parallel lists, which
 * showPickerView reads each time the picker opens. An accepted pick stores the names and IDs in
 * string fields that upload later sends. The radio group sets the carrier flag through
 * onCheckedChanged. Submitting needs a non-empty area text and a pass from ButtonUtil.isFastClick,
 * and a reply without error closes the activity.
 */
package com.example.administrator.qypackages;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.example.administrator.qypackages.moudle.Area;
import com.example.administrator.qypackages.moudle.BaseDataInterface;
import com.example.administrator.qypackages.moudle.ButtonUtil;
import com.example.administrator.qypackages.moudle.City;
import com.example.administrator.qypackages.moudle.PK_beamList;
import com.example.administrator.qypackages.moudle.Province;
import com.example.administrator.qypackages.moudle.ToastUtil;
import com.example.administrator.qypackages.moudle.TryResultObject;
import com.example.administrator.qypackages.moudle.Userinfo;
import com.example.administrator.qypackages.moudle.getArea;
import com.example.administrator.qypackages.moudle.jsonUtil;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/*创业宝典 -- 孵化器 - 申请入驻 */
public class qy_personnel extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener{

    /**
     * Read in onCreate from Userinfo under the PK_GUID key and sent as the first argument of the
     * submission.
     */
    private String Userid;
    /**
     * The five input fields in input1 to input5 order, filled in onCreate and handed whole to
     * InserEnroll3.
     */
    private List<EditText> editTexts = new ArrayList<>();
    /**
     * Shared by every jsonUtil call in this activity, both the area reply check and the submit
     * reply check.
     */
    private TryResultObject raw = new TryResultObject();
    private BaseDataInterface baseDataInterface = new BaseDataInterface();
    private String qy_CarrierRequired = "0";   //是否需要载体（0、1、2）
    /**
     * Set together, only by an accepted picker selection, and null until then.
     */
    String Ptext,Stext,Ctext;   //省市区
    /**
     * IDs of the same selection, stored with String.valueOf, so an ID of 12 becomes "12".
     */
    String PID,SID,CID;   //省市区

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.group1)
    RadioGroup group1;
    @BindView(R.id.radio)
    RadioButton radio;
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
    @BindView(R.id.input_Area)
    TextView inputArea;
    @BindView(R.id.input_Area1)
    TextView inputArea1;
    @BindView(R.id.input_Area2)
    TextView inputArea2;
    @BindView(R.id.aboutinfo)
    TextView aboutinfo;
    @BindView(R.id.mode)
    LinearLayout mode;

    //三级联动
    private List<Province> proList = new ArrayList<>();   //省列表
    /**
     * cityList.get(p) holds the cities of proList.get(p), and areaList.get(p).get(c) the districts
     * of that city; initarea replaces all three lists together.
     */
    private List<List<City>> cityList = new ArrayList<>();   //市列表
    private List<List<List<Area>>> areaList = new ArrayList<>();   //区列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qy_personnel);
        ButterKnife.bind(this);
        // Starts the area request first, but the reply arrives later on a background thread, so
        // the picker can open while the lists are still empty.
        initarea();
        Userid = Userinfo.getUserinfo(getApplicationContext()).get("PK_GUID");
        editTexts.add(input1Content);
        editTexts.add(input2Content);
        editTexts.add(input3Content);
        editTexts.add(input4Content);
        editTexts.add(input5Content);
        group1.setOnCheckedChangeListener(this);
        PK_beamList.Data data = (PK_beamList.Data) getIntent().getSerializableExtra("data");
        if (data != null){
            title.setText(data.getToTitle());

            String images = data.getToimages1();
            if (images != null) {
                // Index 0 of the split list is never shown: "a,b,c" loads b into img and c into
                // img1, and a single value loads nothing.
                List<String> imageList = new ArrayList<>(Arrays.asList(images.split(",")));
                if (imageList.size() > 1) {
                    Glide.with(getApplicationContext()).load(imageList.get(1)).into(img);
                }
                if (imageList.size() > 2) {
                    RequestOptions requestOptions2 = new RequestOptions()
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    Glide.with(getApplicationContext()).load(imageList.get(2)).apply(requestOptions2).into(img1);
                }
            }
        }
    }
    private void initarea() {
        // Fetches the area tree once per activity creation; a failure is only logged, and the
        // picker keeps whatever lists it already has.
        baseDataInterface.getA("https://webapi.areaservice.example/api/House/GetAreaList").enqueue(new Callback(){
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.i("check",e+"");
            }
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // An error status or a reply without the area data leaves the lists as they were.
                String json = response.body().string();
                if (!response.isSuccessful() || jsonUtil.getDataString(json, raw) == null) {
                    return;
                }
                // SparsedData returns three entries in a fixed order (provinces, cities per
                // province, districts per city), which the unchecked casts below rely on.
                List<Object> list = getArea.SparsedData(json);
                proList = (List<Province>) list.get(0);
                cityList  = (List<List<City>>) list.get(1);
                areaList = (List<List<List<Area>>>) list.get(2);
            }

        });
    }

    @OnClick({R.id.back, R.id.button, R.id.input_Area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.button:
                // The area text is set only by a picker selection, so this makes the user choose
                // an area first; the five text fields are not checked here.
                if (inputArea.getText().toString().trim().equals("")) {
                    ToastUtil.show(getApplicationContext(), "请选择所属城市");
                } else {
                    // upload runs only when ButtonUtil.isFastClick returns true, so rapid repeated
                    // taps are filtered by that helper's rule.
                    if (ButtonUtil.isFastClick()) {
                        upload();
                    }
                }
                break;

            case R.id.input_Area:
                // Hides any open keyboard before the picker appears.
                InputMethodManager imm = (InputMethodManager) view.getContext()
                        .getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                if (ButtonUtil.isFastClick()) {
                    showPickerView();
                }
                break;
        }
    }

    private void upload() {
        // Sends the user key, area names, carrier flag, five fields, the texts of inputArea1 and
        // inputArea2, and the three area IDs.
        baseDataInterface.InserEnroll3(Userid,Ptext,Stext,Ctext,qy_CarrierRequired,editTexts,inputArea1.getText().toString(),inputArea2.getText().toString(),PID,SID,CID,
                "https://webapi.formservice.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.InsertKPCY_ProjectIncubation").enqueue(new Callback(){
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // OkHttp callbacks run off the main thread, so the toast, with the exception text,
                // is posted through runOnUiThread.
                runOnUiThread(() -> ToastUtil.show(getApplicationContext(), "服务器出现错误" + e));
            }
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                if (!response.isSuccessful()){
                    runOnUiThread(()->ToastUtil.show(getApplicationContext(),"code出现错误，请稍后再试"));
                }else{
                    // Success means hasError returned the string "false"; any other result leaves
                    // the screen open with no message.
                    if ("false".equals(jsonUtil.hasError(response.body().string(),raw))) {
                        runOnUiThread(()->ToastUtil.show(getApplicationContext(),"提交成功"));
                        finish();
                    }
                }
            }

        });
    }


    //开启选择器
    private void showPickerView() {// 弹出选择器
        // A new picker is built on each open so it gets the lists initarea has loaded so far.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this,  new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                //获取居中的name
                if (areaList.size() == 0 || areaList.get(options1).size() == 0 || areaList.get(options1).get(option2).get(options3).getID() == 0) {
                    Toast.makeText(getApplicationContext(), "暂无该区域,请重新选择", Toast.LENGTH_SHORT).show();
                }else{
                    // Reached only when the area lists are loaded, the province has cities and the
                    // chosen district ID is not 0, because an ID of 0 is rejected above.
                    String provinceName = "";
                    String cityName = "";
                    String areaName = "";
                    if (proList.size() > 0) {
                        provinceName = proList.get(options1).getPickerViewText();
                    }
                    if (cityList.size() > 0 && cityList.get(options1).size() > 0) {
                        cityName = cityList.get(options1).get(option2).getCityName();
                    }
                    if (areaList.size() > 0 && areaList.get(options1).size() > 0 && areaList.get(options1).get(option2).size() > 0) {
                        areaName = areaList.get(options1).get(option2).get(options3).getDistrictName();
                    }
                    // For picks (0, 1, 2) this shows the first province, its second city and that
                    // city's third district, comma-joined; an empty name still leaves its comma.
                    inputArea.setText(provinceName + "," + cityName + "," + areaName);
                    //省市区回调
                    Ptext = provinceName;
                    Stext = cityName;
                    Ctext = areaName;
                    // IDs come from the same three indexes as the names, so they always describe
                    // the area shown in inputArea.
                    PID = String.valueOf(proList.get(options1).getID());
                    SID = String.valueOf(cityList.get(options1).get(option2).getID());
                    CID = String.valueOf(areaList.get(options1).get(option2).get(options3).getID());
                }
            }
        }).setTitleText("区域选择").setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK).setContentTextSize(16).build();

        // The listener's positions index into these same lists, so their nesting must match
        // proList, cityList and areaList.
        pvOptions.setPicker(proList, cityList, areaList);//三级选择器
        pvOptions.show();
    }

    //单选框的点击事件
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Maps the three radio buttons to the flags "0", "1" and "2"; any other id leaves the
        // current flag unchanged.
        switch (i) {
            case R.id.radio:
                qy_CarrierRequired  = "0";
                break;
            case R.id.radio1:
                qy_CarrierRequired  = "1";
                break;
            case R.id.radio2:
                qy_CarrierRequired  = "2";
                break;
            default:
                break;
        }
    }


}
