/*
 * Shows one technology listing, fetched by the PK_GUID extra, and lets the user collect it,
 * contact about it, edit, delete or suspend it, depending on how the screen was entered. onCreate
 * picks which action bar is visible from the "into" extra and then starts two independent
 * requests. getData fills bean and renders it through thisView, and checkColl sets the coll state
 * that setColl later toggles. OkHttp delivers each reply on a worker thread, so view changes go
 * through runOnUiThread. Deletion and suspension post a MessageWrap carrying pos on the EventBus
 * so the opening list can update, then close the activity.
 */
package com.example.administrator.qypackages;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.qypackages.DialogViewUtil.CustomDialog;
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

public class TechDetail extends AppCompatActivity {
    /**
     * Id of the user's collection record for this listing, taken from checkColl and sent with each
     * collection update in setColl.
     */
    private String collPK_ID;
    private BaseDataInterface baseDataInterface = new BaseDataInterface();
    /**
     * Holds the rows returned by getData. Only element 0 is read, and the click handlers and
     * setColl use its size as the loaded-or-not check.
     */
    private List<PK_beamList.Data> bean = new ArrayList<>();
    /**
     * Shared result holder passed to jsonUtil.hasError by most callbacks; here only the string
     * that hasError returns decides success.
     */
    private TryResultObject raw = new TryResultObject();
    private Gson gson = new Gson();
    /**
     * Collection state. "0" and "1" come from the server's CollecLogn field and select the two
     * icons, and "2" means no record exists yet. It stays null until checkColl answers, and while
     * it is null setColl does nothing.
     */
    private String coll;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.details)
    TextView details;
    @BindView(R.id.details1)
    TextView details1;
    @BindView(R.id.details2)
    TextView details2;
    @BindView(R.id.Teamdetail1)
    TextView Teamdetail1;
    @BindView(R.id.Teamdetail2)
    TextView Teamdetail2;
    @BindView(R.id.Teamdetail3)
    TextView Teamdetail3;
    @BindView(R.id.Teamdetail4)
    TextView Teamdetail4;
    @BindView(R.id.teamName)
    TextView teamName;
    @BindView(R.id.fenpeiName)
    TextView fenpeiName;
    @BindView(R.id.tiaojianName)
    TextView tiaojianName;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.Team_Line)
    LinearLayout TeamLine;
    @BindView(R.id.charge)
    TextView charge;
    @BindView(R.id.charge_Line)
    LinearLayout chargeLine;
    @BindView(R.id.ispass)
    TextView ispass;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.collection)
    LinearLayout collection;
    @BindView(R.id.Collect)
    ImageView Coll;
    @BindView(R.id.contact_pjt)
    LinearLayout contactPjt;
    @BindView(R.id.meeting)
    ImageView meeting;
    @BindView(R.id.mine)
    LinearLayout mine;
    @BindView(R.id.edit_)
    ImageView edit;
    @BindView(R.id.delete_)
    LinearLayout delete;
    @BindView(R.id.not_mine)
    LinearLayout notMine;
    @BindView(R.id.feekback)
    TextView feekback;
    @BindView(R.id.feedbackLine)
    LinearLayout feedbackLine;
    @BindView(R.id.suspension)
    LinearLayout suspension;
    @BindView(R.id.ServiceLib)
    LinearLayout ServiceLib;
    @BindView(R.id.complete)
    ImageView complete;


    /**
     * Target id passed to IM_Group when C2C opens the chat.
     */
    static String adminID = "00000000-0000-0000-0000-000000000000";
    // Prefix of the industry interface actions; the action name is appended
    private static final String KOPU_URL = "https://webapi.industry-portal.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.";
    /**
     * Id of the displayed listing, taken from the launching intent; the detail, collection, delete
     * and progress requests use it.
     */
    private String PK_GUID;
    /**
     * Logged-in user's id. It is read at start and read again before the contact and meeting
     * actions.
     */
    private String Userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tech_detail);
        ButterKnife.bind(this);
        // The stored PK_GUID is the current user's id; the click handlers compare it with the
        // row's UserId to refuse acting on one's own listing.
        Userid = Userinfo.getUserinfo(getApplicationContext()).get("PK_GUID");
        PK_GUID = getIntent().getStringExtra("PK_GUID");
        RecordID = getIntent().getStringExtra("RecordID");
        // The "into" extra selects the action bar. 3 shows ServiceLib, which is hidden again when
        // the Hide extra is "2". 1 shows the owner's edit and delete bar. Any other value,
        // including a missing extra (0), shows the visitor bar.
        int intTo = getIntent().getIntExtra("into", 0);
        // pos is the caller's list position. It is sent back through setResult and inside the
        // EventBus messages, and defaults to 0.
        pos = getIntent().getIntExtra("pos", 0);
        if (intTo == 3) {
            ServiceLib.setVisibility(View.VISIBLE);
            if ("2".equals(getIntent().getStringExtra("Hide"))) {
                ServiceLib.setVisibility(View.GONE);
            }
        } else if (intTo == 1) {
            mine.setVisibility(View.VISIBLE);
        } else {
            notMine.setVisibility(View.VISIBLE);
        }
        // Both requests run at the same time with no order between them; each callback writes only
        // its own state.
        getData();
        checkColl();
    }

    /**
     * Asks whether the current user has collected this listing. On an error-free reply with at
     * least one row, it stores the row's CollecLogn as coll and its PK_GUID as collPK_ID, then
     * swaps the icon. With zero rows, coll becomes "2" so the next tap inserts a record. A null
     * CollecLogn leaves coll unchanged.
     */
    private void checkColl() {
        Call call = baseDataInterface.queryColl(PK_GUID , Userid ,KOPU_URL + "QueryKPCY_Collection");
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read as a string on the worker thread before it is parsed.
                    String json = response.body().string();
                    String s = jsonUtil.hasError(json, raw);
                    // hasError returns "false" when the reply carries no error; any other value is
                    // ignored here without feedback.
                    if ("false".equals(s)) {
                        PK_beamList beam = gson.fromJson(json, PK_beamList.class);
                        if (beam.getData().size() >0){
                            if (beam.getData().get(0).getCollecLogn()!=null){
                                coll = beam.getData().get(0).getCollecLogn();
                                collPK_ID = beam.getData().get(0).getPK_GUID();
                                // Icon changes are posted to the main thread because this callback
                                // runs on OkHttp's worker thread.
                                runOnUiThread(()->{
                                    if ("0".equals(coll)){
                                        Coll.setImageResource(R.mipmap.qy_collection1);
                                    }else if ("1".equals(coll)){
                                        Coll.setImageResource(R.mipmap.qy_collection);
                                    }
                                });
                            }
                        }else {
                            coll = "2";
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads the detail through QueryProId with the listing id, the values 1 and 10, and empty
     * strings for the other arguments. The reply is parsed on the worker thread.
     */
    private void getData() {
        Call call = baseDataInterface.QueryProId(PK_GUID, "", 1, 10, "", KOPU_URL + "QueryKPCY_Technology");
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    parsedData(json);
                }
            }
        });
    }

    /**
     * Appends the parsed rows to bean and renders only when at least one row came back; an empty
     * or error reply leaves the layout's default texts.
     */
    private void parsedData(String json) {
        String s = jsonUtil.hasError(json, raw);
        if ("false".equals(s)) {
            // Gson maps the reply onto PK_beamList, whose Data rows carry every field read by
            // thisView.
            PK_beamList beam = gson.fromJson(json, PK_beamList.class);
            if (beam.getData().size() > 0) {
                bean.addAll(beam.getData());
                thisView();
            }
        }
    }

    /**
     * Fills the views from bean's first row, on the main thread.
     */
    private void thisView() {
        runOnUiThread(() -> {
            title.setText(bean.get(0).getTechnicalName());
            details.setText(bean.get(0).getTechnicalRelease());
            details1.setText(bean.get(0).getTechnicalSituation());
            details2.setText(bean.get(0).getTechnologyRelease());
            // A missing Othera is treated as "0" and so falls to the default identity label; only
            // "2" and "3" get their own labels.
            String other = bean.get(0).getOthera() != null ? bean.get(0).getOthera() : "0";
            switch (other) {
                case "2":
                    tips.setText("技术提供方");
                    break;
                case "3":
                    tips.setText("清研合伙人");
                    break;
                default:
                    tips.setText("其他身份");
                    break;
            }
            // TechnicalState "0", "1" and "2" map to pending, passed and rejected labels, each
            // with its own border drawable and text colour. Any other value shows the error label
            // and keeps the layout's styling.
            String State = bean.get(0).getTechnicalState();
            switch (State){
                case "0":
                    ispass.setText("待审核");
                    ispass.setBackgroundResource(R.drawable.edge_yello);
                    ispass.setTextColor(Color.parseColor("#F88E40"));
                    break;
                case "1":
                    ispass.setText("已通过");
                    ispass.setBackgroundResource(R.drawable.edge_bule);
                    ispass.setTextColor(Color.parseColor("#4192F2"));
                    break;
                case "2":
                    ispass.setText("未通过");
                    ispass.setBackgroundResource(R.drawable.edge_red);
                    ispass.setTextColor(Color.parseColor("#E8364F"));
                    break;
                default:
                    ispass.setText("出现错误");
                    break;
            }
            // Pattern "1" shows the team block and hides the price line; any other value hides the
            // team block and shows TechnicalPrice. For example, a row with pattern "1", an empty
            // team and moshi "1" hides the team label and value and sets Teamdetail2 to the
            // project label.
            if ("1".equals(bean.get(0).getTechnicalPatterns())) {
                chargeLine.setVisibility(View.GONE);
                // Only an empty string hides the label and its value; a non-empty value is shown
                // as text.
                if ("".equals(bean.get(0).getTechnicalTeam())) {
                    teamName.setVisibility(View.GONE);
                    Teamdetail1.setVisibility(View.GONE);
                } else {
                    Teamdetail1.setText(bean.get(0).getTechnicalTeam());
                }
                // Only moshi "0" and "1" set Teamdetail2; any other value leaves the layout text.
                switch (bean.get(0).getTechnicalMoshi()) {
                    case "0":
                        Teamdetail2.setText("技术参股");
                        break;
                    case "1":
                        Teamdetail2.setText("技术项目");
                        break;
                }
                if ("".equals(bean.get(0).getEquityAllocation())) {
                    fenpeiName.setVisibility(View.GONE);
                    Teamdetail3.setVisibility(View.GONE);

                } else {
                    Teamdetail3.setText(bean.get(0).getEquityAllocation());
                }
                if ("".equals(bean.get(0).getTechnicalCooperation())) {
                    tiaojianName.setVisibility(View.GONE);
                    Teamdetail4.setVisibility(View.GONE);
                } else {
                    Teamdetail4.setText(bean.get(0).getTechnicalCooperation());
                }
            } else {
                TeamLine.setVisibility(View.GONE);
                charge.setText(bean.get(0).getTechnicalPrice());
            }
        });
    }

    /**
     * One handler for all bound buttons, dispatched on the view id.
     */
    @OnClick({R.id.back, R.id.collection, R.id.contact_pjt, R.id.meeting, R.id.delete_, R.id.complete, R.id.edit_, R.id.suspension})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_:
                // Opens Technical with C=1 and the loaded row, so the tap does nothing until
                // getData has filled bean.
                if (bean!=null&&bean.size()>0){
                    startActivity(new Intent(getApplicationContext(), Technical.class)
                            .putExtra("C", 1)
                            .putExtra("data", bean.get(0)));
                }
                break;
            case R.id.back:
                // Returns pos to the caller as the result code.
                setResult(pos);
                finish();
                break;
            case R.id.collection:
                // setColl runs only when ButtonUtil.is2FastClick returns true for this tap.
                if (ButtonUtil.is2FastClick()) {
                    setColl();
                }
                break;
            case R.id.contact_pjt:
                // Contact requires a stored user id for which IsEmpty.emp returns true; otherwise
                // a log-in toast is shown.
                if (IsEmpty.emp(Userinfo.getUserinfo(getApplicationContext()).get("PK_GUID"))) {
                    Userid = Userinfo.getUserinfo(getApplicationContext()).get("PK_GUID");
                    // Contacting one's own item is refused before any permission check, and
                    // nothing is done before the detail has loaded.
                    if (bean.size() == 0) {
                        return;
                    }
                    if (Userid.equals(bean.get(0).getUserId())) {
                        ToastUtil.show(getApplicationContext(), "无法联系自己");
                        return;
                    }
                    // Two gates follow. If IsEmpty.emp fails for getoc, the no-permission dialog
                    // appears; if it fails for getob, the order-application dialog appears. Only
                    // when both pass is the apply record inserted and the chat opened.
                    if (IsEmpty.emp(Userinfo.getoc(getApplicationContext()))) {
                        if (IsEmpty.emp(Userinfo.getob(getApplicationContext()))) {
                            // InsertRecord is asynchronous, so C2C opens the chat without waiting
                            // for the record's reply.
                            InsertRecord();
                            C2C();
                        } else {
                            ShowDialog();
                        }
                    } else {
                        ShowDialog2();
                    }
                } else {
                    ToastUtil.show(getApplicationContext(), "请先登录");
                }
                break;
            case R.id.meeting:
                // Meeting makes the same login, loaded and own-listing checks as contact but skips
                // the getoc gate, and runs only when ButtonUtil.isFastClick returns true.
                if (ButtonUtil.isFastClick()) {
                    if (IsEmpty.emp(Userinfo.getUserinfo(getApplicationContext()).get("PK_GUID"))) {
                        Userid = Userinfo.getUserinfo(getApplicationContext()).get("PK_GUID");
                        if (bean.size() == 0) {
                            return;
                        }
                        if (Userid.equals(bean.get(0).getUserId())) {
                            ToastUtil.show(getApplicationContext(), "无法对接自己发布的信息");
                            return;
                        }
                        if (IsEmpty.emp(Userinfo.getob(getApplicationContext()))) {
                            InsertRecord();
                            C2C();
                        } else {
                            ShowDialog();
                        }
                    } else {
                        ToastUtil.show(getApplicationContext(), "请先登录");
                    }
                }
                break;
            case R.id.delete_:
                // del only asks for confirmation; confirm sends the request.
                del();
                break;
            case R.id.complete:
                // Opens the progress screen for this listing with type "2".
                startActivity(new Intent(getApplicationContext(), View_Progress.class)
                        .putExtra("PK_GUID", PK_GUID)
                        .putExtra("type", "2"));
                break;
            case R.id.suspension:
                // Asks for confirmation before sending state "2" for RecordID.
                changeState("2");
                break;

        }
    }

    /**
     * Opens an IM_Group C2C conversation with adminID. The message is the consult prefix plus the
     * trimmed title text, read from the view, so it reflects whatever thisView last set there.
     */
    private void C2C() {
        new IM_Group(this, "C2C", "", adminID, "",
                "咨询：" +
                        title.getText().toString().trim());
    }

    //收藏
    private void setColl() {
        // State "0" sends "1" to UpdateKPCY_Collection. On success it broadcasts a refresh
        // MessageWrap, sets coll to "1" and shows qy_collection. State "1" sends "0" and switches
        // to qy_collection1 without a broadcast.
        if ("0".equals(coll)) {
            Call call = baseDataInterface.updataColl(collPK_ID, "1",KOPU_URL + "UpdateKPCY_Collection");
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()){
                        String json = response.body().string();
                        String s = jsonUtil.hasError(json, raw);
                        if ("false".equals(s)){
                            // The refresh message is posted only on the change from "0" to "1".
                            MessageWrap mW = new MessageWrap();
                            mW.setCollType("refresh");
                            EventBus.getDefault().post(mW);
                            // coll changes only after an error-free reply, so a failed request
                            // leaves both the state and the icon as they were.
                            coll = "1";
                            runOnUiThread(()->Coll.setImageResource(R.mipmap.qy_collection));
                        }
                    }
                }
            });
        } else if ("1".equals(coll)) {
            Call call = baseDataInterface.updataColl(collPK_ID, "0",KOPU_URL + "UpdateKPCY_Collection");
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()){
                        String json = response.body().string();
                        String s = jsonUtil.hasError(json, raw);
                        if ("false".equals(s)){
                            coll = "0";
                            runOnUiThread(()->Coll.setImageResource(R.mipmap.qy_collection1));
                        }
                    }
                }
            });
        } else if ("2".equals(coll) && bean.size() > 0) {
            // Needs bean filled by getData; a tap before the detail has loaded does nothing.
            Call call = baseDataInterface.InsertColl(PK_GUID, Userid, KOPU_URL + "InsertKPCY_Collection"
                    , "1"
                    , bean.get(0).getTechnicalName()
                    , bean.get(0).getOthera()
                    , bean.get(0).getTechnologyRelease()
                    , bean.get(0).getAddtime()
                    , "Image"
                    , ""
                    , ""
                    ,""
            );

            // After an error-free insert, checkColl runs again to load the new record's id and
            // CollecLogn into collPK_ID and coll, so later taps take the update branches.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()){
                        String json = response.body().string();
                        String s = jsonUtil.hasError(json, raw);
                        if ("false".equals(s)){
                            // The icon switches to qy_collection1 at once; checkColl then sets it
                            // again from the fetched CollecLogn.
                            runOnUiThread(()->Coll.setImageResource(R.mipmap.qy_collection1));
                            checkColl();
                        }
                    }
                }
            });
        }
    }

    /**
     * Id of the apply record this screen was opened for, from the RecordID extra; only cState uses
     * it.
     */
    private String RecordID;
    /**
     * Caller's list position from the pos extra, defaulting to 0.
     */
    private int pos;

    /**
     * Shows a non-cancelable confirmation dialog. Only the confirm button calls cState with the
     * given state; cancel just closes it.
     */
    private void changeState(String type) {
        CustomDialog cdialog = new CustomDialog(this, 2);
        cdialog.setTitle("温馨提示");
        cdialog.setMessage("确定后无法撤销操作，请注意");
        cdialog.setBtnS("确定");
        cdialog.setBtnC("取消");
        cdialog.setOnSureListener(v -> {
            cdialog.dismiss();
            cState(type);
        });
        cdialog.setOnCanlceListener(v -> cdialog.dismiss());
        cdialog.setCancelable(false);
        cdialog.show();
    }

    private void cState(String type) {
        // Updates the apply record's state. On an error-free reply it posts a MessageWrap whose
        // success text joins pos and type, so pos 4 with type "2" gives "4,2", then closes the
        // screen. On an error reply it shows a failure toast on the main thread.
        Call call = baseDataInterface.ChangeRecordState(RecordID, "", type, KOPU_URL + "UpdateKPCY_ApplyRecord");
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                String s = jsonUtil.hasError(json, raw);
                if ("false".equals(s)) {
                    MessageWrap mW = new MessageWrap();
                    mW.setSuccess(pos + "," + type);
                    EventBus.getDefault().post(mW);
                    TechDetail.this.finish();
                } else {
                    runOnUiThread(() -> ToastUtil.show(getApplicationContext(), "中止失败，请稍后再试"));
                }
            }

        });
    }

    /**
     * Non-cancelable notice shown when the getoc check fails; both buttons only close it.
     */
    private void ShowDialog2() {
        CustomDialog cdialog = new CustomDialog(this, 2);
        cdialog.setTitle("友情提示");
        cdialog.setMessage("您暂无ACME清研项目库人才项目对接权限，请联系陈女士：13800000000（微信同）");
        cdialog.setBtnS("确定");
        cdialog.setBtnC("取消");
        cdialog.setOnSureListener(v -> {
            cdialog.dismiss();
        });
        cdialog.setOnCanlceListener(v -> cdialog.dismiss());
        cdialog.setCancelable(false);
        cdialog.show();
    }

    /**
     * Non-cancelable prompt shown when the getob check fails; confirming opens getOrder so an
     * order application can be filed first.
     */
    private void ShowDialog() {
        CustomDialog cdialog = new CustomDialog(this, 2);
        cdialog.setTitle("温馨提示");
        cdialog.setMessage("请先填写接单申请，等待确认！");
        cdialog.setBtnS("确定");
        cdialog.setBtnC("取消");
        cdialog.setOnSureListener(v -> {
            cdialog.dismiss();
            startActivity(new Intent(getApplicationContext(), getOrder.class));
        });
        cdialog.setOnCanlceListener(v -> cdialog.dismiss());
        cdialog.setCancelable(false);
        cdialog.show();
    }

    /**
     * Records the contact application. It sends the listing's PK_GUID, the account name, the
     * owner's and the current user's ids, Othera, the technology name and the type "2". Callers
     * check that bean is non-empty first because element 0 is read. A non-2xx reply shows a toast,
     * and an error reply is only logged through jsonUtil.error.
     */
    private void InsertRecord() {
        Call call = baseDataInterface.InsertDemandRecord(bean.get(0).getPK_GUID(),
                Userinfo.getUserinfo(getApplicationContext()).get("account"),
                bean.get(0).getUserId(), Userid,
                bean.get(0).getOthera(), bean.get(0).getTechnicalName(), "2"
                ,KOPU_URL + "InsertKPCY_ApplyRecord");
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    runOnUiThread(() -> ToastUtil.show(getApplicationContext(), "code出现错误，请稍后再试"));
                    return;
                }
                String json = response.body().string();
                String s = jsonUtil.hasError(json, raw);
                if ("false".equals(s)) {
                    runOnUiThread(() -> {
                    });
                } else {
                    Log.i("check", "error:" + jsonUtil.error(json, raw));
                }
            }
        });
    }

    /**
     * Asks for confirmation with a standard AlertDialog; the positive button calls confirm and the
     * negative one dismisses the dialog.
     */
    private void del() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定删除该内容?");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", (di, i) -> {
            confirm();
        });
        builder.setNegativeButton("取消", (di, i) -> di.dismiss());
        builder.create().show();
    }

    private void confirm() {
        // Deletes the listing by PK_GUID. On an error-free reply it posts a MessageWrap whose
        // value is pos as text, for example "4", so the opening list can drop that row, then
        // closes the screen. An error reply leaves the screen open and posts nothing.
        Call call = baseDataInterface.Del(PK_GUID,KOPU_URL + "DeleteKPCY_Technology");
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                // This callback uses a fresh local result holder instead of the shared raw field.
                TryResultObject raw = new TryResultObject();
                String s = jsonUtil.hasError(json, raw);
                if ("false".equals(s)) {
                    MessageWrap mW = new MessageWrap();
                    mW.setValue(pos + "");
                    EventBus.getDefault().post(mW);
                    Log.i("check", "TechDetail  setValue" + pos);
                    TechDetail.this.finish();
                }

            }
        });
    }
}
