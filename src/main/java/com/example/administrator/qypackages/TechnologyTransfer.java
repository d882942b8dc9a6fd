/*
 * Shows a banner carousel above a paged list of items fetched from the backend, and opens detail
 * or category screens on tap. onCreate binds the views, builds the adapter, requests page 1, then
 * wires item clicks, pull-to-refresh, load-more and the banner. Each OkHttp response arrives on a
 * background thread, is checked with jsonUtil.hasError, parsed with Gson into PK_beamList, and
 * handed to the UI thread with runOnUiThread. The fields page and LoadPage, shared by the
 * listeners and the callbacks, track paging so that responses for a page that is no longer wanted
 * are dropped.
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

public class TechnologyTransfer extends AppCompatActivity implements OnBannerListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.into_1)
    LinearLayout into1;
    @BindView(R.id.into_2)
    LinearLayout into2;
    @BindView(R.id.into_3)
    LinearLayout into3;
    private ManageAdapter madapter;
    /**
     * Backing list shared with madapter by reference, so appending here and then calling
     * notifyDataSetChanged updates the list on screen; it is changed only on the UI thread.
     */
    private List<PK_beamList.Data> beamList = new ArrayList<>();

    /**
     * page is the last page whose data was appended; LoadPage is the page being requested. For
     * example, after page 1 loads page is 1, a load-more sets LoadPage to 2, and page becomes 2
     * only if that response holds data.
     */
    private int page = 1, LoadPage = 1;

    private BaseDataInterface baseDataInterface = new BaseDataInterface();
    private TryResultObject raw = new TryResultObject();
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technology_transfer);
        ButterKnife.bind(this);

        // init must run before itemclick and refreshAndLoadMore, because both use madapter, which
        // init creates.
        init();
        getData(1);
        itemclick();
        refreshAndLoadMore();
        Homepagebanner();
    }

    private void Homepagebanner() {
        baseDataInterface.QueryBanner(1,1,"1", "https://webapi.backend.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.QueryLPCY_Lunbo")
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String jsonData = response.body().string();
                            parsedData1(jsonData);
                        }
                    }
                });
    }

    private void parsedData1(String response){

        // Goes on only when hasError gives "false"; any other result leaves the banner empty.
        if ("false".equals(jsonUtil.hasError(response, raw))) {
            PK_beamList homePageBanner = gson.fromJson(response,PK_beamList.class);
            if (homePageBanner.getData().size() > 0){
                // Banner setup touches views, so it is posted to the UI thread from the OkHttp
                // callback.
                runOnUiThread(() -> {
                    // Only the first data item is used; its comma-separated URL string becomes the
                    // slides, so "a.jpg,b.jpg" gives two images.
                    List<String> images = new ArrayList<>(Arrays.asList(homePageBanner.getData().get(0).getImageUrlList().split(",")));
                    //设置图片加载器
                    banner.setImageLoader(new GlideImageBanner());
                    //设置图片集合
                    banner.setImages(images);
                    //设置点击事件
                    banner.setOnBannerListener(TechnologyTransfer.this);
                    //开始调用的方法，启动轮播图
                    banner.start();
                });
            }
        }
    }

    private void getData(int pageNum) {
        // Asks for page pageNum with 10 items per page.
        baseDataInterface.QueryPro(pageNum, 10, "1", 999, "0", "https://webapi.backend.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.QueryKPCY_Technology")
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Drops responses for pages no longer wanted: if a refresh resets LoadPage
                        // to 1 while a page-3 request is in flight, that response has pageNum 3,
                        // does not match, and is ignored.
                        if (response.isSuccessful() && pageNum == LoadPage) {
                            String jsonData = response.body().string();
                            parsedData(jsonData);
                        }
                    }
                });
    }

    private void parsedData(String response) {

        if ("false".equals(jsonUtil.hasError(response, raw))) {
            PK_beamList listData = gson.fromJson(response, PK_beamList.class);

            if (listData.getData().size() > 0) {
                runOnUiThread(() -> {
                    // page moves forward only once rows arrive, so the next load-more asks for the
                    // page after the last one that held data.
                    beamList.addAll(listData.getData());
                    page = LoadPage;
                    madapter.notifyDataSetChanged();
                });
            } else {
                runOnUiThread(() -> {
                    // An empty page marks the footer as having no more data; this also happens
                    // when a refresh returns no rows for page 1.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    madapter.notifyDataSetChanged();
                });
            }
        }
    }

    private void itemclick() {
        // Opens TechDetail with the tapped item's PK_GUID, the flag value 2 under "into", and its
        // list position.
        madapter.setOnItemClickListener((view, beamList1, pos) ->
                startActivity(new Intent(getApplicationContext(), TechDetail.class)
                        .putExtra("PK_GUID",beamList1.get(pos).getPK_GUID())
                        .putExtra("into", 2)
                        .putExtra("pos",pos))
        );
    }

    public void init() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter receives the same beamList instance and the mode value 3.
        madapter = new ManageAdapter(getApplicationContext(), beamList, 3);
        recyclerView.setAdapter(madapter);
    }

    private void refreshAndLoadMore() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clears the rows and resets both counters before asking for page 1, so the pageNum
            // guard in getData accepts the page-1 response.
            beamList.clear();
            madapter.notifyDataSetChanged();
            page = 1;
            LoadPage = 1;
            getData(1);
            // Closes the refresh header after 1500 ms whether or not the response has arrived.
            refreshLayout.finishRefresh(1500);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The next page comes from the last page that held data: with page at 2, this requests
            // page 3.
            LoadPage = page + 1;
            getData(LoadPage);
            refreshLayout.finishLoadMore(1500);
        });
    }

    @OnClick({R.id.back, R.id.into_1, R.id.into_2, R.id.into_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.into_1:
                // The three entries open TeStateList with Type 0, 1 and 2 respectively.
                startActivity(new Intent(getApplicationContext(),TeStateList.class).putExtra("Type",0));
                break;
            case R.id.into_2:
                startActivity(new Intent(getApplicationContext(),TeStateList.class).putExtra("Type",1));
                break;
            case R.id.into_3:
                startActivity(new Intent(getApplicationContext(),TeStateList.class).putExtra("Type",2));
                break;
        }
    }

    @Override
    public void OnBannerClick(int position) {

    }
}
