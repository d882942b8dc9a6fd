/*
 * Shows one talent record found by its PK_GUID. Depending on the "into" extra, it offers owner
 * actions (edit, delete) or visitor actions (collect, apply, consult). onCreate fires two
 * independent requests: getData fills bean and the views, and checkColl sets the collection state
 * coll and its record id. The collect button does nothing until both replies have arrived.
 * Collection changes and deletion report back through EventBus messages. Network callbacks run on
 * OkHttp worker threads, and view changes go through runOnUiThread.
 */
package com.example.administrator.qypackages;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.qypackages.moudle.BaseDataInterface;
import com.example.administrator.qypackages.moudle.ButtonUtil;
import com.example.administrator.qypackages.moudle.IM_Group;
import com.example.administrator.qypackages.moudle.IsEmpty;
import com.example.administrator.qypackages.moudle.MessageWrap;
import com.example.administrator.qypackages.moudle.PK_beamList;
import com.example.administrator.qypackages.moudle.ToastUtil;
import com.example.administrator.qypackages.moudle.TryResultObject;
import com.example.administrator.qypackages.moudle.Userinfo;
import com.example.administrator.qypackages.moudle.jsonUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 人才详情：into 1 自己的（编辑、删除），into 2 浏览（收藏、申请、咨询）
 */
public class TalDetail extends AppCompatActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.aboutinfo)
    TextView aboutinfo;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tips1)
    TextView tips1;
    @BindView(R.id.tips2)
    TextView tips2;
    @BindView(R.id.tips3)
    TextView tips3;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.wechat)
    TextView wechat;
    @BindView(R.id.setGraduation)
    TextView setGraduation;
    @BindView(R.id.setProfessional)
    TextView setProfessional;
    @BindView(R.id.setExperience)
    TextView setExperience;
    @BindView(R.id.setWorkExperience)
    TextView setWorkExperience;
    @BindView(R.id.setEmployment)
    TextView setEmployment;
    @BindView(R.id.Collect)
    ImageView Collect;
    @BindView(R.id.collection)
    LinearLayout collection;
    @BindView(R.id.contact_pjt)
    LinearLayout contactPjt;
    @BindView(R.id.meeting)
    ImageView meeting;
    @BindView(R.id.not_mine)
    LinearLayout notMine;
    @BindView(R.id.delete_)
    LinearLayout delete;
    @BindView(R.id.edit_)
    ImageView edit;
    @BindView(R.id.mine)
    LinearLayout mine;

    private BaseDataInterface baseDataInterface = new BaseDataInterface();
    private List<PK_beamList.Data> bean = new ArrayList<>();
    private TryResultObject raw = new TryResultObject();
    private Gson gson = new Gson();
    /**
     * PK_GUID is the talent shown, Userid the logged-in user, coll the collection state code, and
     * collPK_ID the collection record that updates change.
     */
    private String PK_GUID, Userid, coll, collPK_ID;
    /**
     * Position of this talent in the caller's list, posted back when the talent is deleted.
     */
    private int pos;
    /**
     * Fixed peer id for the consult chat opened through IM_Group.
     */
    static String adminID = "e868e1f2-db07-47e3-8b8d-aa46b3568364";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tal_detail);
        ButterKnife.bind(this);
        // Read once here; the contact actions read it again when tapped.
        Userid = Userinfo.getUserinfo(getApplicationContext()).get("PK_GUID");
        PK_GUID = getIntent().getStringExtra("PK_GUID");
        pos = getIntent().getIntExtra("pos", 0);
        // An "into" value of 1 shows the owner panel; any other value, including a missing extra,
        // shows the visitor panel.
        if (getIntent().getIntExtra("into", 0) == 1) {
            mine.setVisibility(View.VISIBLE);
        } else {
            notMine.setVisibility(View.VISIBLE);
        }
        // The two requests are not ordered; either reply can arrive first.
        getData();
        checkColl();
    }

    //检测是否已收藏："0" 已收藏，"1" 已取消，"2" 没有记录
    private void checkColl() {
        // If the request fails or the reply reports an error, coll keeps its previous value, which
        // is null at first, so collecting stays blocked.
        baseDataInterface.queryColl(PK_GUID, Userid, "https://webapi.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.QueryKPCY_Collection").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    if ("false".equals(jsonUtil.hasError(body, raw))) {
                        PK_beamList beans = gson.fromJson(body, PK_beamList.class);
                        // A returned record sets coll to its CollecLogn value and keeps the
                        // record's id for later updates.
                        if (beans.getData().size() > 0) {
                            coll = beans.getData().get(0).getCollecLogn();
                            collPK_ID = beans.getData().get(0).getPK_GUID();
                            // The filled icon variant is shown only for "0"; "1" shows the other
                            // icon.
                            runOnUiThread(() -> Collect.setImageResource("0".equals(coll) ? R.mipmap.qy_collection1 : R.mipmap.qy_collection));
                        } else {
                            // With no record, coll "2" makes the next collect tap insert one
                            // instead of updating; the icon is left unchanged.
                            coll = "2";
                        }
                    }
                }
            }
        });
    }

    private void getData() {
        // Looks up this talent by PK_GUID with page 1 and size 10; only the first returned record
        // is shown.
        baseDataInterface.QueryTal(PK_GUID, "", 1, 10, "", "https://webapi.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.QueryKPCY_Talent").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    if ("false".equals(jsonUtil.hasError(body, raw))) {
                        PK_beamList beans = gson.fromJson(body, PK_beamList.class);
                        if (beans.getData().size() > 0) {
                            // bean is only ever appended to, and every reader uses bean.get(0).
                            bean.addAll(beans.getData());
                            thisView();
                        }
                    }
                }
            }
        });
    }

    private void thisView() {
        runOnUiThread(() -> {
            // Runs on the UI thread, reached only after bean holds at least one record.
            PK_beamList.Data data = bean.get(0);
            title.setText(data.getUserName());
            tips1.setText(data.getUserGender());
            tips2.setText(data.getUserAge() + "岁");
            tips3.setText(data.getDegree());
            // The certificate image is loaded only when IsEmpty.emp reports content, and only its
            // first comma-separated URL.
            if (IsEmpty.emp(data.getCertificateImage1())) {
                Glide.with(this).load(data.getCertificateImage1().split(",")[0]).into(image);
            }
            phone.setText(data.getUserPhone());
            wechat.setText(data.getWeChat());
            setGraduation.setText(data.getGraduation());
            setProfessional.setText(data.getProfessional());
            setExperience.setText(data.getExperience());
            setWorkExperience.setText(data.getWorkExperience());
            setEmployment.setText(data.getEmployment());
        });
    }

    @OnClick({R.id.back, R.id.collection, R.id.contact_pjt, R.id.meeting, R.id.delete_, R.id.edit_})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.collection:
                // The tap is throttled and runs only once both the detail and the collection state
                // have arrived.
                if (ButtonUtil.is2FastClick() && coll != null && bean.size() > 0) {
                    setColl();
                }
                break;
            case R.id.contact_pjt:
            case R.id.meeting:
                // Contacting requires a stored login id; without one, a toast asks the user to log
                // in.
                if (!IsEmpty.emp(Userinfo.getUserinfo(getApplicationContext()).get("PK_GUID"))) {
                    ToastUtil.show(getApplicationContext(), "请先登录");
                    return;
                }
                if (bean.size() > 0 && ButtonUtil.isFastClick()) {
                    // Re-read at tap time so that a login made after onCreate is used.
                    Userid = Userinfo.getUserinfo(getApplicationContext()).get("PK_GUID");
                    // A talent whose user id matches the logged-in user cannot be contacted.
                    if (Userid.equals(bean.get(0).getUserID())) {
                        ToastUtil.show(getApplicationContext(), "无法联系自己");
                        return;
                    }
                    // Apply opens SendTalRecord with "C" as the string "0", plus the talent's user
                    // id and record id. Consult opens a one-to-one chat with adminID, titled with
                    // the talent's name.
                    if (view.getId() == R.id.contact_pjt) {
                        //人才申请
                        startActivity(new Intent(getApplicationContext(), SendTalRecord.class)
                                .putExtra("C", "0")
                                .putExtra("RencaiId", bean.get(0).getUserID())
                                .putExtra("PKID_rencai", bean.get(0).getPK_GUID()));
                    } else {
                        // The IM_Group object is only constructed; no reference to it is kept.
                        new IM_Group(TalDetail.this, "C2C", "", adminID, "", "咨询：" + title.getText().toString().trim());
                    }
                }
                break;
            case R.id.edit_:
                // Editing hands the whole record to TalentRelease with the int extra "C" set to 1,
                // which that screen reads as edit mode.
                if (bean.size() > 0) {
                    startActivity(new Intent(getApplicationContext(), TalentRelease.class)
                            .putExtra("C", 1)
                            .putExtra("data", bean.get(0)));
                }
                break;
            case R.id.delete_:
                // Deletion needs confirmation; only the positive button calls confirm.
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("确定删除该内容?")
                        .setPositiveButton("确定", (di, i) -> confirm())
                        .setNegativeButton("取消", (di, i) -> di.dismiss())
                        .create().show();
                break;
        }
    }

    //收藏、取消收藏或第一次新增，成功后重新检测状态
    private void setColl() {
        Call call;
        // coll "2" means no record exists yet, so a new one is inserted with type "4". It carries
        // the name, degree, work experience, add time and first certificate URL, or "" when there
        // is none.
        if ("2".equals(coll)) {
            PK_beamList.Data data = bean.get(0);
            call = baseDataInterface.InsertColl(PK_GUID, Userid, "https://webapi.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.InsertKPCY_Collection", "4",
                    data.getUserName(), data.getDegree(), data.getWorkExperience(), data.getAddtime(),
                    data.getCertificateImage1() != null ? data.getCertificateImage1().split(",")[0] : "", "", "", "");
        } else {
            // An existing record is toggled: "0" sends "1", and "1" or any other code sends "0".
            call = baseDataInterface.updataColl(collPK_ID, "0".equals(coll) ? "1" : "0", "https://webapi.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.UpdateKPCY_Collection");
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read only after a successful HTTP status, because && stops at a
                // failed one.
                if (response.isSuccessful() && "false".equals(jsonUtil.hasError(response.body().string(), raw))) {
                    MessageWrap msg = new MessageWrap();
                    msg.setCollType("refresh");
                    EventBus.getDefault().post(msg);
                    // Re-checking refreshes coll, collPK_ID and the icon; after an insert, coll
                    // changes from "2" to whatever the new record reports.
                    checkColl();
                }
            }
        });
    }

    //删除人才，通知列表移除该位置
    private void confirm() {
        baseDataInterface.Del(PK_GUID, "https://webapi.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.DeleteKPCY_Talent").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if ("false".equals(jsonUtil.hasError(response.body().string(), new TryResultObject()))) {
                    MessageWrap msg = new MessageWrap();
                    // The caller receives this talent's list position as a string (pos 3 posts
                    // "3"), and then the screen closes.
                    msg.setValue("" + pos);
                    EventBus.getDefault().post(msg);
                    finish();
                }
            }
        });
    }
}
