/*
 * Shows a pull-to-refresh, pageable list of entries, each drawn with the same card layout as the
 * header of KopuShow_List. getData requests one page of ten through QueryLTY, and parsedDataLYT
 * decodes the reply on the network thread and appends it to beamList on the UI thread. Refresh
 * clears the list and restarts at page 1, load-more asks for page + 1, and page advances only
 * after a non-empty reply. Tapping a card opens KopuShow_detail with that entry.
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

import org.raphets.roundimageview.RoundImageView;

public class KopuShow_List_Pro extends AppCompatActivity {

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
    /**
     * Read directly by the adapter, which keeps no list of its own.
     */
    private List<PK_beamList.Data> beamList = new ArrayList<>();
    /**
     * Last page whose reply was appended.
     */
    private int page = 1;
    /**
     * Page most recently requested; copied into page once its reply brings entries.
     */
    private int LoadPage = 1;
    private BaseDataInterface baseDataInterface = new BaseDataInterface();
    private Adapter Radapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kopu_show__list__pro);
        ButterKnife.bind(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        Radapter = new Adapter();
        recyclerView.setAdapter(Radapter);

        getData(1);
        refreshAndLoadMore();


    }

    private void refreshAndLoadMore() {
        // The rows are cleared at once and page 1 is requested again; the indicator closes after
        // 1500 ms regardless of the reply.
        refreshLayout.setOnRefreshListener((refreshlayout) -> {
            beamList.clear();
            Radapter.notifyDataSetChanged();
            page = 1;
            LoadPage = 1;
            getData(1);
            refreshlayout.finishRefresh(1500);

        });

        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // With page at 2 this requests page 3; an empty or failed reply leaves page at 2, so
            // the next pull asks for 3 again.
            LoadPage = page + 1;
            getData(LoadPage);
            refreshlayout.finishLoadMore(1500);
        });
    }


    //请求OKHttp链接
    private void getData(int currentpage) {
        // The callbacks run on an OkHttp background thread; a failure is ignored and leaves the
        // list unchanged.
        baseDataInterface.QueryLTY(currentpage, 10, "https://webapi.service.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.IndustryInterface.QueryLYT").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, in full, on the background thread.
                String jsonData_row = response.body().string();

                parsedDataLYT(jsonData_row);
            }
        });
    }


    //数据解析
    private void parsedDataLYT(String responseText) {
        // Only a reply that jsonUtil.hasError reports as "false" is decoded; otherwise nothing
        // changes.
        if ("false".equals(jsonUtil.hasError(responseText, raw))) {
            PK_beamList Adata = gson.fromJson(responseText, PK_beamList.class);
            if (Adata.getData().size() > 0) {
                runOnUiThread(() -> {
                    beamList.addAll(Adata.getData());
                    page = LoadPage;
                    Radapter.notifyDataSetChanged();
                });

            } else {
                runOnUiThread(() -> {
                    // An empty page tells the refresh layout there are no more pages, so it stops
                    // offering load-more.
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

    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the card layout; the adapter has a single view type.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.aviewholder, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only the first ten characters of the creation time are shown. The position captured
            // at bind time picks the entry passed as "data" when the card is tapped.
            if (beamList != null) {
                ((ViewHolder) holder).title.setText(beamList.get(position).getTITLE());
                ((ViewHolder) holder).detail.setText(beamList.get(position).getDETAIL());
                ((ViewHolder) holder).address.setText(beamList.get(position).getREMARK());
                ((ViewHolder) holder).time.setText(beamList.get(position).getCREATETIME().substring(0, 10));


                // Loads the first comma-separated URL; an empty URL string leaves the image view
                // untouched.
                if (!"".equals(beamList.get(position).getImageUrlList())) {
                    String url = beamList.get(position).getImageUrlList().split(",")[0];
                    Glide.with(getApplicationContext())
                            .load(url)
                            .into(((ViewHolder) holder).bitmap);
                }

                ((ViewHolder) holder).onclick.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), KopuShow_detail.class).putExtra("data",beamList.get(position))));

            }
        }

        @Override
        public int getItemCount() {
            // One row per entry, so the list stays empty until the first reply arrives.
            return beamList.size();
        }


        /**
         * Card views looked up once per inflated row.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout onclick;
            TextView title, detail, address, time;
            RoundImageView bitmap;
            LinearLayout hotLine;

            public ViewHolder(View itemView) {
                super(itemView);

                onclick = itemView.findViewById(R.id.OnClick);
                title = itemView.findViewById(R.id.title);
                detail = itemView.findViewById(R.id.detail);
                bitmap = itemView.findViewById(R.id.bitmap);
                address = itemView.findViewById(R.id.address);
                time = itemView.findViewById(R.id.time);
                hotLine = itemView.findViewById(R.id.hotLine);
            }
        }
    }

}
