/*
 * Lists records for the logged-in user in pages of ten, with pull-to-refresh and load-more, and
 * opens PjtDetail for a tapped row. init reads the user id from stored user info and builds the
 * adapter; getData then sends that id and the user's identity with the page number. Responses are
 * parsed on the OkHttp thread and appended on the UI thread, keeping only rows that have a project
 * type and an Otherb value of "1". The fields page and LoadPage carry the paging state between the
 * listeners and the callbacks.
 */
package com.example.administrator.qypackages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.qypackages.Adapter.ManageAdapter;
import com.example.administrator.qypackages.moudle.BaseDataInterface;
import com.example.administrator.qypackages.moudle.PK_beamList;
import com.example.administrator.qypackages.moudle.TryResultObject;
import com.example.administrator.qypackages.moudle.Userinfo;
import com.example.administrator.qypackages.moudle.jsonUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TtrackManageList extends AppCompatActivity {
    /**
     * Filled in by init from the stored user info; getData sends it, so init must run first.
     */
    private String Userid;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ed_search)
    TextView edSearch;
    @BindView(R.id.delete_content)
    ImageView deleteContent;
    @BindView(R.id.aboutinfo)
    TextView aboutinfo;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    private ManageAdapter madapter;
    private List<PK_beamList.Data> beamList = new ArrayList<>();

    /**
     * page is the last page whose response held rows; LoadPage is the page being requested,
     * derived as page + 1 on load-more.
     */
    private int page = 1, LoadPage = 1;

    private BaseDataInterface baseDataInterface = new BaseDataInterface();
    private TryResultObject raw = new TryResultObject();
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ttrack_manage_list);
        ButterKnife.bind(this);
        // The order matters: init sets Userid and madapter, which getData, itemclick and
        // refreshAndLoadMore all use.
        init();
        getData(1);
        itemclick();
        refreshAndLoadMore();
    }

    private void refreshAndLoadMore() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh clears the rows and resets both counters before requesting page 1 again.
            beamList.clear();
            madapter.notifyDataSetChanged();
            page = 1;
            LoadPage = 1;
            getData(1);
            refreshLayout.finishRefresh(1500);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            LoadPage = page + 1;
            getData(LoadPage);
            refreshLayout.finishLoadMore(1500);
        });
    }

    private void getData(int pageNum) {
        // Sends the user id, the identity from Userinfo, the page number and a page size of 10.
        baseDataInterface.QueryProjectManagement(Userid,Userinfo.getidentity(getApplicationContext()),pageNum, 10, "https://webapi.backend.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.QueryKPCY_ProjectManagement")
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String jsonData = response.body().string();
                            parsedData(jsonData);
                        }
                    }
                });
    }

    private void parsedData(String response) {

        if ("false".equals(jsonUtil.hasError(response, raw))) {
            PK_beamList listData = gson.fromJson(response, PK_beamList.class);

            // Emptiness is tested on the raw page before filtering, so a page of ten rows that all
            // fail the filter still advances page, adds nothing, and does not trigger the
            // no-more-data footer.
            if (listData.getData().size() > 0) {
                runOnUiThread(() -> {
                    for (int i = 0;i<listData.getData().size();i++){
                        // Keeps a row only if ProjectType is non-null and Otherb equals "1"; the
                        // constant comes first in equals, so a null Otherb is just skipped.
                        if (listData.getData().get(i).getProjectType() != null){
                            if ("1".equals(listData.getData().get(i).getOtherb())){
                                beamList.add(listData.getData().get(i));
                            }
                        }
                    }
                    page = LoadPage;
                    madapter.notifyDataSetChanged();
                });
            } else {
                runOnUiThread(() -> {
                    // A page with no rows at all marks the footer as having no more data.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    madapter.notifyDataSetChanged();
                });
            }
        }
    }

    private void itemclick() {
        // PjtDetail receives ProjectID under "PK_GUID", Manage_GUID under "RecordID", 3 under
        // "into", XiugaiTime under "Hide", and the row position.
        madapter.setOnItemClickListener((view, beamList1, pos) ->
                startActivity(new Intent(getApplicationContext(), PjtDetail.class)
                        .putExtra("PK_GUID",beamList1.get(pos).getProjectID())
                        .putExtra("RecordID",beamList1.get(pos).getManage_GUID())
                        .putExtra("into", 3)
                        .putExtra("Hide",beamList1.get(pos).getXiugaiTime())
                        .putExtra("pos",pos))
        );
    }

    public void init() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter shares beamList by reference and is built with the values 0 and "oc".
        madapter = new ManageAdapter(getApplicationContext(), beamList,0,"oc");
        recyclerView.setAdapter(madapter);
        // Reads the user id from the PK_GUID entry of the stored user info map.
        Userid = Userinfo.getUserinfo(getApplicationContext()).get("PK_GUID");
    }

    @OnClick({R.id.back, R.id.delete_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.delete_content:
                break;
        }
    }
}
