/*
 * Shows a paged, pull-to-refresh list of spaces fetched from the server, ten per page, and opens
 * Scard_detail for a tapped row. getData enqueues a request for one page, and the OkHttp callback
 * hands the body to parsedData. parsedData parses it off the main thread, then appends the rows
 * and notifies the adapter on the UI thread. beamList is shared by the refresh handler, parsedData
 * and the adapter. page only advances when a request brings back rows.
 */
package com.example.administrator.qypackages;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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

/**
 * 空间列表：名称、类型、地址、第一张图，点击进入 Scard_detail
 */
public class KopuSpace extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.aboutinfo)
    TextView aboutinfo;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Gson gson = new Gson();
    private TryResultObject raw = new TryResultObject();
    private List<PK_beamList.Data> beamList = new ArrayList<>();
    /**
     * Last page that returned rows; load-more asks for the one after it.
     */
    private int page = 1;
    /**
     * Page of the latest request, copied into page only when that request returns rows. Example:
     * page is 2 and load-more sets this to 3; if page 3 comes back empty, page stays 2.
     */
    private int LoadPage = 1;
    private BaseDataInterface baseDataInterface = new BaseDataInterface();
    private Adapter Radapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kopu_space);
        ButterKnife.bind(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        Radapter = new Adapter();
        recyclerView.setAdapter(Radapter);

        // Loads the first page before the listeners are set; its rows land in beamList like any
        // later page.
        getData(1);
        refreshAndLoadMore();
    }

    private void refreshAndLoadMore() {
        refreshLayout.setOnRefreshListener((refreshlayout) -> {
            // Clears the rows and both counters before requesting page 1, so the reply starts a
            // new list instead of being appended to the old rows.
            beamList.clear();
            page = 1;
            LoadPage = 1;
            getData(1);
            // The spinner stops after 1500 ms whatever the request's outcome; the list updates
            // separately when the reply arrives.
            refreshlayout.finishRefresh(1500);
        });

        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Requests the page after the last one that returned rows.
            LoadPage = page + 1;
            getData(LoadPage);
            refreshlayout.finishLoadMore(1500);
        });
    }

    //请求空间列表
    private void getData(int currentpage) {
        // Page size is fixed at 10. The callback runs on an OkHttp worker thread, so every view
        // change is posted later through runOnUiThread.
        baseDataInterface.getBearList(currentpage, 10, "https://webapi.service-host.example/DFHandler.ashx?action=DynamicForm.Interfaces.KopuInterface.QueryAllKP_PROPERTY").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading the body here keeps network I/O off the main thread.
                String jsonData_row = response.body().string();
                parsedData(jsonData_row);
            }
        });
    }

    //数据解析
    private void parsedData(String responseText) {
        // hasError yields the string "false" for a good reply; any other reply is dropped with no
        // change to the list.
        if ("false".equals(jsonUtil.hasError(responseText, raw))) {
            PK_beamList Adata = gson.fromJson(responseText, PK_beamList.class);
            // An empty page means the end of the list: load-more is marked as having no more data,
            // and page is left unchanged.
            if (Adata.getData().size() > 0) {
                runOnUiThread(() -> {
                    // Changing beamList and page on the UI thread, next to notifyDataSetChanged,
                    // keeps the adapter's reads and the list's changes on one thread.
                    beamList.addAll(Adata.getData());
                    page = LoadPage;
                    Radapter.notifyDataSetChanged();
                });
            } else {
                runOnUiThread(() -> {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    Radapter.notifyDataSetChanged();
                });
            }
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.kopuspace_adapter, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            PK_beamList.Data data = beamList.get(position);
            holder.title.setText(data.getNAME());
            // A null type, or one of zero or one character, shows "其他"; a two-character type is
            // shown as is.
            holder.Type.setText(data.getPROPERTYTYPE() != null && data.getPROPERTYTYPE().length() > 1 ? data.getPROPERTYTYPE() : "其他");
            holder.address.setText(data.getCityName() + "," + data.getDistrictName() + "," + data.getDETAILEDADDRESS());
            // 同 Scard_detail：ImageUrlList 为空时用 IMAGE，只显示第一张
            String images = data.getImageUrlList() == null || "".equals(data.getImageUrlList()) ? data.getIMAGE() : data.getImageUrlList();
            // Only the first comma-separated URL is loaded; for example "a.jpg,b.jpg" shows a.jpg.
            if (images != null && !"".equals(images)) {
                Glide.with(getApplicationContext()).load(images.split(",")[0]).into(holder.bitmap);
            } else {
                // Setting the placeholder here also replaces an image left over in a recycled
                // holder.
                holder.bitmap.setImageResource(R.mipmap.headimage);
            }
            // The row's data object goes to Scard_detail as the "data" extra.
            holder.onclick.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), Scard_detail.class).putExtra("data", data)));
        }

        @Override
        public int getItemCount() {
            // The count follows beamList directly, so any change to the list needs a notify call
            // before the next layout.
            return beamList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout onclick;
            TextView title, Type, address;
            ImageView bitmap;

            public ViewHolder(View itemView) {
                super(itemView);
                onclick = itemView.findViewById(R.id.OnClick);
                title = itemView.findViewById(R.id.title);
                Type = itemView.findViewById(R.id.Type);
                address = itemView.findViewById(R.id.address);
                bitmap = itemView.findViewById(R.id.bitmap);
            }
        }
    }
}
