/*
 * Lists technology projects ten per page with pull-to-refresh and load-more, and opens
 * HomepageArealistDetail with the tapped row's PK_GUID. page holds the last page that returned
 * rows and LoadPage the page being requested. Results are appended to beamList on the UI thread. A
 * response is applied only when it belongs to the page currently requested.
 */
package com.example.administrator.qypackages;

import android.content.Intent;
import android.os.Bundle;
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
import com.example.administrator.qypackages.moudle.jsonUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HomepageAreaList extends AppCompatActivity {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.aboutinfo)
    TextView aboutinfo;
    /**
     * The same list instance the adapter renders; cleared on refresh and appended to on each
     * non-empty page.
     */
    private List<PK_beamList.Data> beamList = new ArrayList<>();
    private ManageAdapter madapter;
    private int page = 1;
    private int LoadPage = 1;
    private BaseDataInterface baseDataInterface = new BaseDataInterface();
    private TryResultObject raw = new TryResultObject();
    private Gson gson = new Gson();
    @BindView(R.id.back)
    ImageView back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage_area_list);
        ButterKnife.bind(this);
        // init must run before itemclick and refreshAndLoadMore, because both use madapter.
        init();
        getData(1);
        itemclick();
        refreshAndLoadMore();
    }
    private void refreshAndLoadMore() {
        // Resetting LoadPage to 1 here causes getData to discard any load-more response for a
        // later page that is still running.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            beamList.clear();
            madapter.notifyDataSetChanged();
            page = 1;
            LoadPage = 1;
            getData(1);
            refreshLayout.finishRefresh(1500);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // With page 4 loaded, LoadPage becomes 5; page becomes 5 only if that page returns
            // rows.
            LoadPage = page + 1;
            getData(LoadPage);
            refreshLayout.finishLoadMore(1500);
        });

    }
    private void itemclick() {
        madapter.setOnItemClickListener((view, list, i) -> {
            startActivity(new Intent(getApplicationContext(), HomepageArealistDetail.class).putExtra("PK_GUID", list.get(i).getPK_GUID()));
        });
    }
    private void getData(int page1) {
        baseDataInterface.QueryHomepageArealist("",page1, 10, "https://api.platform.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.QueryKPCY_TechnologyProject").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response is parsed only if its page still matches LoadPage. For example, a
                // page-3 request that finishes after a refresh has reset LoadPage to 1 is ignored,
                // so stale rows are not appended to the fresh list.
                if (response.isSuccessful() && page1 == LoadPage) {
                    String str = response.body().string();
                    parsedData(str);

                }
            }
        });
    }

    private void parsedData(String str) {
        String sate = jsonUtil.hasError(str, raw);
        if ("false".equals(sate)) {
            PK_beamList beans = gson.fromJson(str, PK_beamList.class);
            if (beans.getData().size() > 0) {
                /**
                 * 更新recycler
                 */
                runOnUiThread(() -> {
                    beamList.addAll(beans.getData());
                    page = LoadPage;
                    madapter.notifyDataSetChanged();
                });

            } else {
                // No rows: the footer switches to its no-more-data state and the list stays as it
                // is.
                runOnUiThread(() -> {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    madapter.notifyDataSetChanged();
                });

            }
        }
    }

    public void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        madapter = new ManageAdapter(getApplicationContext(), beamList, 1,"0");
        recyclerView.setAdapter(madapter);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
