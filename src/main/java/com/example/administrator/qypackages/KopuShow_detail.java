/*
 * Shows one entry in detail: its title, the first ten characters of its creation time, its remark
 * (or a fixed label when the remark is empty), and one full-size image per comma-separated URL
 * stacked in llGroup. onCreate fills these from the "data" extra that the list screens put into
 * the intent. getData and parsedDataLYT form a second path: they fetch up to 100 entries, keep
 * those whose TYPE is "1" in qy2Lyt, and render the first of them the same way on the UI thread.
 */
package com.example.administrator.qypackages;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.example.administrator.qypackages.moudle.BaseDataInterface;
import com.example.administrator.qypackages.moudle.PK_beamList;
import com.example.administrator.qypackages.moudle.TryResultObject;
import com.example.administrator.qypackages.moudle.jsonUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class KopuShow_detail extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.aboutinfo)
    TextView aboutinfo;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    private Gson gson = new Gson();
    private TryResultObject raw = new TryResultObject();
    /**
     * Collects TYPE "1" entries from each parsed reply and is not cleared between replies, so
     * entries accumulate.
     */
    private List<PK_beamList.Data> qy2Lyt = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kopu_show_detail);
        ButterKnife.bind(this);

        // Read as the serialized "data" extra; with no extra, every view keeps its layout default.
        PK_beamList.Data data = (PK_beamList.Data) this.getIntent().getSerializableExtra("data");

        if (data != null) {
            title.setText(data.getTITLE());
            this.time.setText(data.getCREATETIME().substring(0, 10));
            // An empty remark is replaced by the fixed label text.
            this.address.setText( data.getREMARK().length() > 0 ? data.getREMARK() : "示例孵化中心");

            // A value like "a,b,c" yields three URLs and three stacked images in that order.
            List<String> list = new ArrayList<>(Arrays.asList(data.getImageUrlList().split(",")));

            for (int i = 0; i < list.size(); i++) {
                ImageView imageView = new ImageView(getApplicationContext());

                // The view height follows the image's aspect ratio, and SIZE_ORIGINAL loads the
                // image at its source size rather than fitted to the view.
                imageView.setAdjustViewBounds(true);
                Glide.with(getApplicationContext())
                        .load(list.get(i))
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(imageView);
                llGroup.addView(imageView);

            }

        }


    }

    private void getData() {
        BaseDataInterface baseDataInterface = new BaseDataInterface();

        // Requests page 1 with 100 entries; the callbacks run on a background thread, and a
        // failure is ignored.
        baseDataInterface.QueryLTY(1, 100, "https://webapi.service.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.IndustryInterface.QueryLYT").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonData_row = response.body().string();
                parsedDataLYT(jsonData_row);
            }
        });
    }

    private void parsedDataLYT(String jsonData) {
        // Only a reply that jsonUtil.hasError reports as "false" is processed.
        if ("false".equals(jsonUtil.hasError(jsonData, raw))) {
            PK_beamList beamList = gson.fromJson(jsonData, PK_beamList.class);
            if (beamList.getData().size() > 0) {
                for (int i = 0; i < beamList.getData().size(); i++) {
                    // Putting the literal first keeps a null TYPE from throwing; such an entry is
                    // skipped.
                    if ("1".equals(beamList.getData().get(i).getTYPE())) {
                        qy2Lyt.add(beamList.getData().get(i));
                    }
                }
                // View changes are posted to the UI thread, and the images are appended after any
                // already in llGroup.
                runOnUiThread(() -> {
                    title.setText(qy2Lyt.get(0).getTITLE());
                    time.setText(qy2Lyt.get(0).getCREATETIME().substring(0, 10));
                    address.setText( qy2Lyt.get(0).getREMARK().length() > 0 ? qy2Lyt.get(0).getREMARK() : "示例孵化中心");

                    List<String> list = new ArrayList<>(Arrays.asList(qy2Lyt.get(0).getImageUrlList().split(",")));

                    for (int i = 0; i < list.size(); i++) {
                        ImageView imageView = new ImageView(getApplicationContext());

                        imageView.setAdjustViewBounds(true);
                        Glide.with(getApplicationContext())
                                .load(list.get(i))
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .into(imageView);
                        llGroup.addView(imageView);

                    }

                });
            }
        }
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
