/*
 * Shows one research demand record, fetched by the PK_GUID passed in the intent, and lets the user
 * collect it, contact or dock with its publisher, halt an application record, edit it or delete
 * it. onCreate reads the intent extras, picks which action bar to show from "into", and then
 * starts two independent OkHttp requests. getData fills bean and thisView renders its first item,
 * while checkColl sets coll and collPK_ID, which setColl reads later. Callbacks run off the main
 * thread, so every view change is posted through runOnUiThread. Results reach list screens through
 * EventBus MessageWrap posts that carry pos, or through setResult(pos) on the back button.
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

public class DemandDetail extends AppCompatActivity {
    /**
     * Builds the server requests; each method returns an OkHttp call that this class enqueues with
     * an anonymous Callback.
     */
    private BaseDataInterface baseDataInterface = new BaseDataInterface();
    /**
     * Records parsed by parsedData; only index 0 is ever read, and the list stays empty until
     * getData succeeds, which is why the click handlers check its size first.
     */
    private List<PK_beamList.Data> bean = new ArrayList<>();   // 单条数据
    /**
     * Passed to jsonUtil.hasError by most callbacks here; confirm passes a fresh local instance
     * instead.
     */
    private TryResultObject raw = new TryResultObject();
    private Gson gson = new Gson();
    /**
     * Id of the shown record from the intent, used for the detail query, the collection rows and
     * both deletes.
     */
    private String PK_GUID;
    /**
     * coll holds the collection state: "0" shows the grey icon, "1" the yellow one, and "2" means
     * no collection row exists yet. It stays null until checkColl answers, and while it is null
     * setColl sends nothing. collPK_ID is the collection row that updates target, and RecordID is
     * the application record that cState changes.
     */
    private String RecordID, Userid, coll, collPK_ID;
    /**
     * Position of this item in the calling list, default 0, sent back on back, halt and delete so
     * the caller can act on that row.
     */
    private int pos;
    /**
     * Fixed peer id that C2C opens the single chat with, whoever published the record.
     */
    static String adminID = "e868e1f2-db07-47e3-8b8d-aa46b3568364";


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.region)
    TextView region;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.details)
    TextView details;
    @BindView(R.id.details1)
    TextView details1;
    @BindView(R.id.details2)
    TextView details2;
    @BindView(R.id.Collect)
    ImageView Coll;
    @BindView(R.id.ServiceLib)
    LinearLayout ServiceLib;
    @BindView(R.id.contact_pjt)
    LinearLayout contactPjt;
    @BindView(R.id.not_mine)
    LinearLayout notMine;
    @BindView(R.id.suspension)
    LinearLayout suspension;
    @BindView(R.id.complete)
    ImageView complete;
    @BindView(R.id.meeting)
    ImageView meeting;
    @BindView(R.id.det1name)
    TextView det1name;
    @BindView(R.id.det2name)
    TextView det2name;
    @BindView(R.id.ispass)
    TextView ispass;
    @BindView(R.id.feedbackLine)
    LinearLayout feedbackLine;
    @BindView(R.id.feekback)
    TextView feekback;
    @BindView(R.id.mine)
    LinearLayout mine;
    @BindView(R.id.edit_)
    ImageView edit;
    @BindView(R.id.collection)
    LinearLayout collection;
    @BindView(R.id.delete_)
    LinearLayout delete;

    /**
     * The visible bar depends only on "into". 3 shows ServiceLib unless Hide is "2", 1 shows mine,
     * and any other value, including a missing extra read as 0, shows notMine.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_detail);
        ButterKnife.bind(this);

        // Read once here for checkColl and setColl; the contact and meeting handlers read it again
        // before they use it.
        Userid = Userinfo.getUserinfo(getApplicationContext()).get("PK_GUID");

        //-----从其他页面接收数据---
        PK_GUID = getIntent().getStringExtra("PK_GUID");
        RecordID = getIntent().getStringExtra("RecordID");
        pos = getIntent().getIntExtra("pos", 0);    // 从列表过来的需要移除某一项
        int into = getIntent().getIntExtra("into", 0);
        if (into == 3) { // 服务库
            ServiceLib.setVisibility(View.VISIBLE);
            String Hide = getIntent().getStringExtra("Hide");
            if ("2".equals(Hide)) {
                ServiceLib.setVisibility(View.GONE);
            }

        } else if (into == 1) {
            //确认是不是自己的申请哦
            mine.setVisibility(View.VISIBLE);
        } else {
            notMine.setVisibility(View.VISIBLE);
        }

        // These three fields stay hidden whatever the record holds, and thisView never fills them.
        username.setVisibility(View.GONE);
        phone.setVisibility(View.GONE);
        region.setVisibility(View.GONE);
        //发送请求
        getData();
        //-----判断收藏
        checkColl();
    }

    /**
     * Looks up this user's collection row for the record. A non-empty answer whose first row has a
     * non-null CollecLogn stores that code and the row id and sets the icon. An empty answer sets
     * coll to "2" so the next tap inserts a row. A failed call or an error result leaves coll as
     * it was, which at start is null.
     */
    private void checkColl() {
        baseDataInterface.queryColl(PK_GUID, Userid, "https://webapi.service.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.QueryKPCY_Collection").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //获取服务器返回的值

                if (response.isSuccessful()) {
                    final String data = response.body().string();
                    String code = jsonUtil.hasError(data, raw);
                    // Only a "false" result from jsonUtil.hasError is taken as success, as in most
                    // callbacks of this class.
                    if ((("false").equals(code))) {
                        PK_beamList bean = gson.fromJson(data, PK_beamList.class);
                        if (bean.getData().size() > 0) {
                            if (bean.getData().get(0).getCollecLogn() != null) {
                                coll = bean.getData().get(0).getCollecLogn();
                                collPK_ID = bean.getData().get(0).getPK_GUID();
                                runOnUiThread(() -> {
                                    if ("0".equals(coll)) {
                                        Coll.setImageResource(R.mipmap.qy_collection1);  //灰色
                                    } else if ("1".equals(coll)) {
                                        Coll.setImageResource(R.mipmap.qy_collection);   //黄色
                                    }
                                });
                            }

                        } else {
                            // No icon change here, so the icon keeps whatever the layout set.
                            coll = "2";
                        }
                    }
                }
            }

        });
    }


    //发送请求获取数据1
    private void getData() {
        // Fetches the shown record by PK_GUID. Parsing runs on the callback thread, and a failed
        // call or non-2xx reply leaves the screen unfilled with bean empty.
        baseDataInterface.QueryDamnd(PK_GUID, "", 1, 10, "", 999, "https://webapi.service.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.QueryKPCY_Research").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //获取服务器返回的值

                if (response.isSuccessful()) {
                    final String data = response.body().string();
                    parsedData(data);
                }
            }

        });
    }

    //解析数据1
    private void parsedData(String data) {
        // Appends to bean rather than replacing it, so index 0 stays the first record received.
        // Nothing is rendered when the data list is empty.
        String code = jsonUtil.hasError(data, raw);
        if ((("false").equals(code))) {
            PK_beamList bean = gson.fromJson(data, PK_beamList.class);
            if (bean.getData().size() > 0) {
                this.bean.addAll(bean.getData());
                thisView();
            }
        }
    }

    //UI主线程
    private void thisView() {
        // Every field comes from bean.get(0), which parsedData has just made non-empty before
        // calling here.
        runOnUiThread(() -> {
            //不允许显示个人信息
            title.setText(bean.get(0).getResearchIntroduce());
            time.setText("发布时间：" + bean.get(0).getAddtime());
            details.setText(bean.get(0).getResearchContent());
            // An empty money or results string hides both the value and its label; any other value
            // is shown as it is.
            if ("".equals(bean.get(0).getResearchMoney())) {
                details1.setVisibility(View.GONE);
                det1name.setVisibility(View.GONE);
            } else {
                details1.setText(bean.get(0).getResearchMoney()); //预算费用
            }
            if ("".equals(bean.get(0).getResearchResults())) {
                details2.setVisibility(View.GONE);
                det2name.setVisibility(View.GONE);
            } else {
                details2.setText(bean.get(0).getResearchResults()); //预期成果
            }

            //----研发类型
            switch (bean.get(0).getResearchType()) {
                // Research type codes "0" to "2" map to fixed labels, and any other code gets the
                // generic label.
                case "0":
                    tips.setText("委托研发");
                    break;
                case "1":
                    tips.setText("合作研发");
                    break;
                case "2":
                    tips.setText("技术需求");
                    break;
                default:
                    tips.setText("其他类型");
                    break;
            }
            //------审核状态
            switch (bean.get(0).getResearchState()) {
                // Each review state code sets the text, background drawable and text colour
                // together. The default case changes only the text, so it keeps the layout's
                // styling.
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
        });
    }

    /**
     * One handler serves all eight bound ids; views not listed here, such as the bars, have no
     * click action of their own.
     */
    @OnClick({R.id.back, R.id.collection, R.id.complete,
            R.id.contact_pjt, R.id.suspension, R.id.meeting, R.id.edit_, R.id.delete_})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // pos goes back as the result code, so a caller that starts this screen for a
                // result learns which row was open.
                setResult(pos);
                finish();
                break;


            case R.id.collection:
                // setColl runs only when ButtonUtil.is2FastClick returns true for this tap.
                if (ButtonUtil.is2FastClick()) {
                    setColl();
                }
                break;

            case R.id.complete:
                // Opens the progress screen for this record with type "3".
                startActivity(new Intent(getApplicationContext(), View_Progress.class)
                        .putExtra("PK_GUID", PK_GUID)
                        .putExtra("type", "3"));
                break;

            // A false IsEmpty.emp on the stored user id means the user is not logged in, and getoc
            // and getob are tested the same way. The publisher cannot contact their own record.
            // When emp(getoc) is true, a false emp(getob) opens ShowDialog and a true one sends
            // the application and opens chat; otherwise ShowDialog2 explains the missing
            // permission. Nothing happens while bean is empty.
            case R.id.contact_pjt:
                //邀请加入
                //先获取个人资料判断有没有填写过接单申请
                if (!IsEmpty.emp(Userinfo.getUserinfo(getApplicationContext()).get("PK_GUID"))) {
                    //未登录
                    ToastUtil.show(getApplicationContext(), "请先登录");
                } else if (bean.size() > 0) {
                    // Re-read so the self-check compares against the currently stored login.
                    Userid = Userinfo.getUserinfo(getApplicationContext()).get("PK_GUID");
                    //判断是否是自己
                    if (Userid.equals(bean.get(0).getUserId())) {
                        ToastUtil.show(getApplicationContext(), "无法联系自己");
                        return;
                    }
                    //检测个人资料
                    if (IsEmpty.emp(Userinfo.getoc(getApplicationContext()))) {
                        //检测基本
                        if (!IsEmpty.emp(Userinfo.getob(getApplicationContext()))) {
                            //还没填基本资料。请去填
                            ShowDialog();
                        } else {
                            // InsertRecord and C2C start together, so the chat opens without
                            // waiting for the insert result.
                            InsertRecord();
                            C2C();
                        }
                    } else {
                        //非K簇人员
                        ShowDialog2();
                    }
                }
                break;

            case R.id.delete_:
                del();
                break;


            // Halting asks for confirmation first; only the sure button calls cState with state
            // "2".
            case R.id.suspension:
                //中止

                changeState("2");

                break;


            case R.id.edit_: {
                //编辑信息
                if (bean != null && bean.size() > 0) {
                    // The whole first record goes along as the data extra, with C set to 1, so
                    // DemandRelease can prefill its form.
                    startActivity(new Intent(getApplicationContext(), DemandRelease.class)
                            .putExtra("C", 1)
                            .putExtra("data", bean.get(0)));
                }
                break;
            }

            case R.id.meeting:
                // Same checks as contact_pjt, but without the getoc test, and gated by
                // ButtonUtil.isFastClick returning true.
                if (ButtonUtil.isFastClick()) {
                    //邀请加入
                    //先获取个人资料判断有没有填写过接单申请
                    if (!IsEmpty.emp(Userinfo.getUserinfo(getApplicationContext()).get("PK_GUID"))) {
                        //未登录
                        ToastUtil.show(getApplicationContext(), "请先登录");
                    } else if (bean.size() > 0) {
                        // Re-read so the self-check uses the current login.
                        Userid = Userinfo.getUserinfo(getApplicationContext()).get("PK_GUID");
                        //判断是否是自己
                        if (Userid.equals(bean.get(0).getUserId())) {
                            ToastUtil.show(getApplicationContext(), "无法对接自己发布的信息");
                            return;
                        }
                        //检测基本
                        if (!IsEmpty.emp(Userinfo.getob(getApplicationContext()))) {
                            //还没填基本资料。请去填
                            ShowDialog();
                        } else {
                            //直接对接
                            InsertRecord();
                            // As in contact_pjt, the record insert and the chat start without
                            // either waiting for the other.
                            C2C();
                        }
                    }
                }
                break;
        }
    }

    //C2C
    private void C2C() {
        //用户当页面点击加入时,跳转单聊页面.
        new IM_Group(DemandDetail.this, "C2C", "", adminID, "", "咨询：" + title.getText().toString().trim());
    }

    //收藏
    private void setColl() {
        // The coll code chooses the request: "0" updates the row to collected, "1" updates it to
        // not collected, and "2" inserts a new row. After a successful request coll follows the
        // new state, so the next tap sends the opposite request.
        if ("0".equals(coll)) {
            //没关注过 更新为黄色
            baseDataInterface.updataColl(collPK_ID, "1", "https://webapi.service.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.UpdateKPCY_Collection")
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            //获取服务器返回的值

                            if (response.isSuccessful()) {
                                final String data = response.body().string();

                                String code = jsonUtil.hasError(data, raw);
                                if ((("false").equals(code))) {
                                    // Only collecting posts the refresh event; the uncollect
                                    // branch below updates coll and the icon without posting one.
                                    MessageWrap msg = new MessageWrap();
                                    msg.setCollType("refresh");
                                    EventBus.getDefault().post(msg);
                                    // Set after the server accepts the change, so a tap before
                                    // this reply arrives sends the same update again.
                                    coll = "1";
                                    runOnUiThread(() -> Coll.setImageResource(R.mipmap.qy_collection));

                                }
                            }
                        }

                    });
        } else if ("1".equals(coll)) {

            // Same collection row, switched to the not-collected value "0".
            baseDataInterface.updataColl(collPK_ID, "0", "https://webapi.service.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.UpdateKPCY_Collection")
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            //获取服务器返回的值

                            if (response.isSuccessful()) {
                                final String data = response.body().string();

                                String code = jsonUtil.hasError(data, raw);
                                if ((("false").equals(code))) {
                                    coll = "0";
                                    runOnUiThread(() -> Coll.setImageResource(R.mipmap.qy_collection1));
                                }
                            }
                        }

                    });
        } else if ("2".equals(coll) && bean.size() > 0) {
            //第一次新增
            baseDataInterface.InsertColl(PK_GUID, Userid,
                    "https://webapi.service.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.InsertKPCY_Collection", "2", bean.get(0).getResearchIntroduce(),
                    bean.get(0).getResearchType(), bean.get(0).getResearchContent(), bean.get(0).getAddtime(),
                    "Image", "", "", "").enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    //获取服务器返回的值

                    if (response.isSuccessful()) {
                        // The insert reply carries no row id, so coll and collPK_ID stay unset
                        // until the follow-up checkColl returns.
                        final String data = response.body().string();

                        String code = jsonUtil.hasError(data, raw);
                        if ((("false").equals(code))) {
                            // After a first insert checkColl reads the new row back, so coll and
                            // collPK_ID follow it.
                            runOnUiThread(() -> Coll.setImageResource(R.mipmap.qy_collection1));
                            checkColl();
                        }
                    }
                }

            });
        }
    }

    /**
     * 点击状态处理回调框
     */
    private void changeState(String state) {
        // The sure button dismisses the dialog and passes state to cState unchanged; the cancel
        // button only dismisses.
        final CustomDialog dialog = new CustomDialog(this, 2);
        dialog.setTitle("温馨提示");
        dialog.setMessage("确定后无法撤销操作，请注意");
        dialog.setBtnS("确定");
        dialog.setBtnC("取消");
        dialog.setOnSureListener(view -> {
            dialog.dismiss();
            cState(state);

        });
        dialog.setOnCanlceListener(view -> dialog.dismiss());
        dialog.setCancelable(false);// 点击环境不消失
        dialog.show();
    }

    //更改申请记录状态
    private void cState(String state) {

        // Changes RecordID's application record to the given state and posts the result only after
        // the server accepts it.
        baseDataInterface.ChangeRecordState(RecordID, "", state,
                "https://webapi.service.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.UpdateKPCY_ApplyRecord").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //获取服务器返回的值
                final String data = response.body().string();
                String code = jsonUtil.hasError(data, raw);
                if ((("false").equals(code))) {
                    MessageWrap msg = new MessageWrap();
                    // The success message joins position and state with a comma; for example, pos
                    // 4 and state "2" give "4,2". The screen then closes.
                    msg.setSuccess(pos + "," + state);
                    EventBus.getDefault().post(msg);
                    finish();
                } else {
                    runOnUiThread(() -> ToastUtil.show(getApplicationContext(), "中止失败，请稍后再试"));
                }

            }

        });


    }

    /**
     * Permission notice: both buttons only dismiss, so the contact flow stops here.
     */
    private void ShowDialog2() {
        final CustomDialog dialog = new CustomDialog(this, 2);
        dialog.setTitle("友情提示");
        dialog.setMessage("您暂无Acme项目库人才项目对接权限，请联系王女士：10000000000（微信同）");
        dialog.setBtnS("确定");
        dialog.setBtnC("取消");
        dialog.setOnSureListener(view -> {
            dialog.dismiss();

        });
        dialog.setOnCanlceListener(view -> dialog.dismiss());
        dialog.setCancelable(false);// 点击环境不消失
        dialog.show();
    }

    /**
     * The sure button opens the getOrder screen so the user can fill in the application profile;
     * cancel just dismisses.
     */
    private void ShowDialog() {
        final CustomDialog dialog = new CustomDialog(this, 2);
        dialog.setTitle("温馨提示");
        dialog.setMessage("请先填写接单申请，等待确认！");
        dialog.setBtnS("确定");
        dialog.setBtnC("取消");
        dialog.setOnSureListener(view -> {
            dialog.dismiss();
            startActivity(new Intent(getApplicationContext(), getOrder.class));

        });
        dialog.setOnCanlceListener(view -> dialog.dismiss());
        dialog.setCancelable(false);// 点击环境不消失
        dialog.show();
    }


    //插入对接申请记录
    private void InsertRecord() {
        // Sends the record id, the stored account, the publisher's id, the current user id,
        // Othera, the title and type "3". It reads bean.get(0), so callers must check bean is
        // non-empty first, which both click handlers do.
        baseDataInterface.InsertDemandRecord(bean.get(0).getPK_GUID(),
                Userinfo.getUserinfo(getApplicationContext()).get("account"),
                bean.get(0).getUserId(), Userid,
                bean.get(0).getOthera(), bean.get(0).getResearchIntroduce(),
                "3", "https://webapi.service.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.InsertKPCY_ApplyRecord").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
//-------返回的data为流：只能获取一次呀----
                if (response.isSuccessful()) {
                    final String data = response.body().string();

                    String code = jsonUtil.hasError(data, raw);
                    if ((("false").equals(code))) {
                        runOnUiThread(() -> {
                        });
                    } else {
                        // A server-side error is only logged; the user sees no message.
                        Log.i("check", "error:" + jsonUtil.error(data, raw));
                    }
                } else {
                    // Only a non-2xx reply shows a toast; a network failure in onFailure is
                    // silent.
                    runOnUiThread(() -> ToastUtil.show(getApplicationContext(), "code出现错误，请稍后再试"));
                }

            }
        });
    }

    /**
     * Deleting takes two requests in order: delApplyItem removes the application record, and its
     * callback then calls confirm to delete the research record itself.
     */
    private void del() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定删除该内容?");
        builder.setTitle("提示");
        // The positive button starts the delete chain; the negative button only dismisses.
        builder.setPositiveButton("确定", (di, i) -> {
            delApplyItem();
        });
        builder.setNegativeButton("取消", (di, i) -> {
            di.dismiss();
        });
        builder.create().show();
    }

    private void confirm() {

        // Deletes the research record by PK_GUID and then tells the list which row to remove.
        baseDataInterface.Del(PK_GUID, "https://webapi.service.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.DeleteKPCY_Research")
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //获取服务器返回的值

                        final String data = response.body().string();
                        // This local result object is used here instead of the field.
                        TryResultObject raw = new TryResultObject();
                        if (("false").equals(jsonUtil.hasError(data, raw))) {
                            MessageWrap msg = new MessageWrap();
                            // The position goes out as plain text; for example, pos 3 becomes "3",
                            // and the screen then closes.
                            msg.setValue(pos + "");
                            EventBus.getDefault().post(msg);
                            finish();
                            Log.i("check", "DemandDetail  setValue" + pos);
                        }
                    }

                });

    }

    private void delApplyItem() {

        // Passes PK_GUID, the shown record's id, rather than RecordID.
        baseDataInterface.DelApply(PK_GUID, "https://webapi.service.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.DeleteKPCY_ApplyRecord")
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //获取服务器返回的值

                        String data = response.body().string();
                        // confirm runs whatever the outcome of the apply record delete, because
                        // data is never checked.
                        confirm();
                        // Logged right after confirm is enqueued, before its reply arrives.
                        Log.i("check", "删除申请记录  setValue" + pos);
                    }

                });


    }
}
