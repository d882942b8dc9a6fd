/*
 * Shows a paged list of research records with a banner on top, pull-to-refresh, load-more, and
 * three shortcuts that open DeStateList with Type 0, 1 or 2. onCreate builds the adapter over
 * beamList first, because the click and refresh setup use it, then requests the first page and the
 * banner images. Both requests run on OkHttp worker threads and pass their JSON to parsing
 * methods, which post UI changes back with runOnUiThread. Paging is tracked by page, the last page
 * that returned rows, and LoadPage, the page being requested.
 */
package com.example.administrator.qypackages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.qypackages.Adapter.ManageAdapter;
import com.example.administrator.qypackages.moudle.BaseDataInterface;
import com.example.administrator.qypackages.moudle.GlideImageBanner;
import com.example.administrator.qypackages.moudle.PK_beamList;
import com.example.administrator.qypackages.moudle.TryResultObject;
import com.example.administrator.qypackages.moudle.jsonUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class EnterpriseResearch extends AppCompatActivity implements OnBannerListener {

    @BindView(R.id.into_1)
    LinearLayout into1;
    @BindView(R.id.into_2)
    LinearLayout into2;
    @BindView(R.id.into_3)
    LinearLayout into3;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Backing list shared with the adapter by reference; it is changed only on the UI thread, and
     * each change is followed by notifyDataSetChanged.
     */
    private List<PK_beamList.Data> beamList=new ArrayList<>();
    private ManageAdapter madapter;
    /**
     * Last page that returned rows; load-more requests page + 1.
     */
    private int page = 1;
    /**
     * Page most recently requested; it is copied into page when that request returns rows.
     */
    private int LoadPage=1;
    private BaseDataInterface baseDataInterface=new BaseDataInterface();
    private TryResultObject raw=new TryResultObject();
    private Gson gson=new Gson();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_research);
        ButterKnife.bind(this);
        init();
        getData(1);
        itemclick();
        refreshAndLoadMore();
        Homepagebanner();
    }

    private void Homepagebanner() {
        // Network failures and unsuccessful responses leave the banner empty without any message.
        baseDataInterface.QueryBanner(1,1,"2","https://api.platform.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.QueryLPCY_Lunbo").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    String str = response.body().string();
                    parsedData1(str);
                }
            }
        });
    }

    private void parsedData1(String str) {
        String state = jsonUtil.hasError(str, raw);
        if ("false".equals(state)) {
            PK_beamList beans = gson.fromJson(str, PK_beamList.class);
            // Only the first record's images are used. For example, ImageUrlList "a.jpg,b.jpg"
            // becomes two banner slides.
            if (beans.getData().size() > 0) {
                runOnUiThread(() -> {
                    /**
                     * 设置轮播图
                     *
                     */
                    List<String> images = new ArrayList<>(Arrays.asList(beans.getData().get(0).getImageUrlList().split(",")));
                    banner.setImageLoader(new GlideImageBanner());
                    banner.setImages(images);
                    banner.setOnBannerListener(this);
                    banner.start();
                });
            }
        }
    }


    private void getData(int page1) {
        // Fixed page size of 10; the other arguments are passed to the query unchanged.
        baseDataInterface.QueryPro(page1,10,"1",999,"0","https://api.platform.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.QueryKPCY_Research").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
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
            // With page 2 loaded, load-more requests LoadPage 3. If up to 10 rows come back they
            // are appended and page becomes 3; an empty result leaves page at 2 and marks the
            // footer as having no more data.
            if (beans.getData().size() > 0) {
                /**
                 * 更新recycler
                 */
                runOnUiThread(() -> {
                    beamList.addAll(beans.getData());
                    page=LoadPage;
                    madapter.notifyDataSetChanged();
                });

            } else {
                // An empty first page after a refresh also reaches this branch and switches the
                // footer to its no-more-data state.
                runOnUiThread(() -> {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    madapter.notifyDataSetChanged();

                });

            }
        }

    }

    private void itemclick(){
        madapter.setOnItemClickListener((view, list, i) -> {
            // Opens the detail screen with the record id, into set to 2, and the row index.
            startActivity(new Intent(getApplicationContext(),DemandDetail.class).putExtra("PK_GUID",list.get(i).getPK_GUID()).putExtra("into",2).putExtra("pos",i));
        });

    }

    public void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        madapter = new ManageAdapter(getApplicationContext(), beamList,1);
        recyclerView.setAdapter(madapter);
    }
    private void refreshAndLoadMore() {
        // Refresh empties the list at once and restarts from page 1. The spinner closes after 1500
        // ms whether or not the response has arrived.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            beamList.clear();
            madapter.notifyDataSetChanged();
            page = 1;
            LoadPage = 1;
            getData(1);
            refreshLayout.finishRefresh(1500);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // page advances only when rows come back, so a failed or empty request leaves it
            // unchanged for the next attempt.
            LoadPage = page + 1;
            getData(LoadPage);
            refreshLayout.finishLoadMore(1500);
        });

    }

    @OnClick({R.id.into_1, R.id.into_2, R.id.into_3, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.into_1:
                startActivity(new Intent(getApplicationContext(),DeStateList.class).putExtra("Type",0));
                break;
            case R.id.into_2:
                startActivity(new Intent(getApplicationContext(),DeStateList.class).putExtra("Type",1));
                break;
            case R.id.into_3:
                startActivity(new Intent(getApplicationContext(),DeStateList.class).putExtra("Type",2));
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void OnBannerClick(int position) {

    }
}
