/*
 * Shows one technology project's details in fourteen text fields. onCreate takes the record id
 * from the PK_GUID intent extra and requests that record at once. The OkHttp callback runs on a
 * worker thread: it checks the HTTP status and the JSON error flag, deserializes the body with
 * Gson, and posts the first record's values to the views through runOnUiThread. Failures, error
 * responses and empty results leave the views at their layout defaults and show no message.
 */
package com.example.administrator.qypackages;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.qypackages.moudle.BaseDataInterface;
import com.example.administrator.qypackages.moudle.PK_beamList;
import com.example.administrator.qypackages.moudle.TryResultObject;
import com.example.administrator.qypackages.moudle.jsonUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HomepageArealistDetail extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.details1)
    TextView details1;
    @BindView(R.id.details2)
    TextView details2;
    @BindView(R.id.details3)
    TextView details3;
    @BindView(R.id.details4)
    TextView details4;
    @BindView(R.id.details5)
    TextView details5;
    @BindView(R.id.details6)
    TextView details6;
    @BindView(R.id.details7)
    TextView details7;
    @BindView(R.id.details8)
    TextView details8;
    @BindView(R.id.details9)
    TextView details9;
    @BindView(R.id.details10)
    TextView details10;
    @BindView(R.id.details11)
    TextView details11;
    @BindView(R.id.details12)
    TextView details12;
    @BindView(R.id.details13)
    TextView details13;
    @BindView(R.id.details14)
    TextView details14;
    private String PK_GUID;
    private String RecordID;
    private BaseDataInterface baseDataInterface = new BaseDataInterface();
    private List<PK_beamList.Data> bean = new ArrayList<>();
    private TryResultObject raw = new TryResultObject();
    private Gson gson = new Gson();
    private String Userid;
    private int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage_arealist_detail);
        ButterKnife.bind(this);

        // Null if the caller did not supply the extra; the value is passed to the query as is.
        PK_GUID = getIntent().getStringExtra("PK_GUID");
        getData();
    }
    private void getData() {
        // Same query as the list, restricted to one record by its PK_GUID
        baseDataInterface.QueryHomepageArealist(PK_GUID,1, 1, "https://api.platform.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.QueryKPCY_TechnologyProject").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Unsuccessful HTTP responses, like network failures, are dropped without a
                // message.
                if (response.isSuccessful()) {
                    String str = response.body().string();
                    parsedData(str);
                }
            }
        });
    }

    private void parsedData(String str) {
        // hasError yields "false" only when the JSON reports no error; any other value skips the
        // display.
        String sate = jsonUtil.hasError(str, raw);
        if ("false".equals(sate)) {
            PK_beamList beans = gson.fromJson(str, PK_beamList.class);
            // The size check protects the get(0) calls below from an empty result.
            if (beans.getData().size() > 0) {
                runOnUiThread(() -> {
                    // Getter values are set as they are; a null value shows as empty text.
                    details1.setText(beans.getData().get(0).getTheProjectName());
                    details2.setText(beans.getData().get(0).getAnEnterpriseName());
                    details3.setText(beans.getData().get(0).getTsinghuaProject());
                    details4.setText(beans.getData().get(0).getTheRelocation());
                    details5.setText(beans.getData().get(0).getProjectStatus());
                    details6.setText(beans.getData().get(0).getRegistrationTime());
                    details7.setText(beans.getData().get(0).getRegisteredPrice());
                    details8.setText(beans.getData().get(0).getCapitalPrice());
                    details9.setText(beans.getData().get(0).getSocialSecurity());
                    details10.setText(beans.getData().get(0).getIndustries());
                    details11.setText(beans.getData().get(0).getMerchantsTime());
                    details12.setText(beans.getData().get(0).getDepartment());
                    details13.setText(beans.getData().get(0).getMerchantsName());
                    details14.setText(beans.getData().get(0).getMerchantsEmail());
                });
            }
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
