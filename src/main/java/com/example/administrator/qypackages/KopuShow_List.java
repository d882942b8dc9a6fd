/*
 * Shows a pull-to-refresh, pageable list of video entries fetched from the server. The list can be
 * led by a header card for an entry passed in the intent and a bar of four category tabs. getData
 * sends an asynchronous request for one page of the current category, and parsedDataLYT decodes
 * the reply and appends it to beamList on the UI thread. The activity and its inner Adapter share
 * the same beamList object, the page counters and the selected category. Refresh, load-more and
 * tab taps each reset or advance that shared state and then call getData, and page advances only
 * after a non-empty reply has been appended.
 */
package com.example.administrator.qypackages;

import android.content.Intent;
import android.graphics.Color;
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

public class KopuShow_List extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ed_search)
    TextView edSearch;
    @BindView(R.id.delete_content)
    ImageView deleteContent;
    @BindView(R.id.aboutinfo)
    TextView aboutinfo;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The same list object is handed to the adapter, so clearing or appending here is what the
     * adapter renders after notifyDataSetChanged.
     */
    private List<PK_beamList.Data> beamList = new ArrayList<>();
    /**
     * Last page whose reply was appended; load-more asks for page + 1.
     */
    private int page = 1;
    /**
     * Page most recently requested; a reply is accepted only while its page still equals this
     * value.
     */
    private int LoadPage = 1;
    private BaseDataInterface baseDataInterface = new BaseDataInterface();
    /**
     * Passed to jsonUtil.hasError with each reply before the reply is decoded.
     */
    private TryResultObject raw = new TryResultObject();
    private Gson gson = new Gson();
    private Adapter Radapter;
    /**
     * Selected category as a string from "1" to "4", set by a tab tap and sent with each request.
     */
    private String Type = "1";

    /**
     * The four category tab views in order, so tab po sits at index po - 1; filled once from the
     * first bound category bar.
     */
    private List<TextView> innList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kopu_show__list);
        ButterKnife.bind(this);

        initview();
    }

    private void initview() {
        // May be null, in which case the adapter shows only video rows, with no header card or
        // category bar.
        PK_beamList.Data data = (PK_beamList.Data) this.getIntent().getSerializableExtra("Hotdata");

        aboutinfo.setText("示例孵化中心");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // beamList is still empty here; rows appear as replies arrive.
        Radapter = new Adapter(beamList, data);
        recyclerView.setAdapter(Radapter);

        // Page 1 of category "1" is requested before the refresh and load-more listeners are set.
        getData(1);

        refreshAndLoadMore();

    }

    private void getData(int page) {
        // Snapshot of the category at request time, compared with Type when the reply arrives.
        final String type = Type;
        // enqueue runs the call asynchronously, and OkHttp delivers both callbacks on a background
        // thread, not the UI thread.
        baseDataInterface.videoList(page, "10", "", type, "1", "https://webapi.service.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.IndustryInterface.QueryVideomanagement").enqueue(new Callback() {
            // A failed request changes nothing, so page stays put and the next load-more asks for
            // the same page again.
            @Override
            public void onFailure(final Call call, IOException e) {

            }

            // The parameter page shadows the field, so the check compares the page this request
            // asked for with the current LoadPage. For example, if load-more requests page 3 and a
            // refresh then resets LoadPage to 1, the late reply for page 3 fails 3 != 1 and is
            // ignored.
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // A reply for a page or tab that a refresh or a tap has since replaced is dropped.
                if (page != LoadPage || !type.equals(Type)) {
                    return;
                }
                // string() reads the whole body into memory on this background thread, and a body
                // can be read only once.
                String jsonData_row = response.body().string();
                parsedDataLYT(jsonData_row);
            }
        });
    }


    private void parsedDataLYT(String responseText) {

        // Only a reply that jsonUtil.hasError reports as "false" is decoded; any other result
        // leaves the list and the paging state untouched.
        if ("false".equals(jsonUtil.hasError(responseText, raw))) {
            // Decoding runs on the network thread; only the list and view changes are posted to
            // the UI thread.
            PK_beamList Adata = gson.fromJson(responseText, PK_beamList.class);
            if (Adata.getData().size() > 0) {
                runOnUiThread(() -> {
                    beamList.addAll(Adata.getData());
                    // page is committed only here. With page 2 and LoadPage 3, a reply of ten
                    // entries makes page 3, while an empty reply leaves page at 2.
                    page = LoadPage;
                    Radapter.notifyDataSetChanged();
                });

            } else {
                runOnUiThread(() -> {

                    // An empty page tells the refresh layout that no more pages exist, so it stops
                    // offering load-more; click resets this with setNoMoreData(false).
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    Radapter.notifyDataSetChanged();
                });

            }
        }
    }


    private void refreshAndLoadMore() {

        // A pull-down clears the rows at once and starts again from page 1 of the current
        // category.
        refreshLayout.setOnRefreshListener((refreshlayout) -> {
            // The list is cleared before the request; a reply from the previous paging run that
            // lands later is dropped in getData.
            beamList.clear();
            Radapter.notifyDataSetChanged();
            page = 1;
            LoadPage = 1;
            getData(1);
            // The indicator closes after 1500 ms whether or not the reply has arrived.
            refreshlayout.finishRefresh(1500);

        });

        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Asks for the page after the last appended one; if that request fails or returns
            // empty, page is unchanged and the same number is requested next time.
            LoadPage = page + 1;
            getData(LoadPage);
            refreshlayout.finishLoadMore(1500);
        });
    }


    /**
     * Lays out rows as the header card at position 0, the category bar at position 1 and video
     * rows after them; the first two are skipped when no header entry was passed.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Header entry from the intent; null switches the adapter to plain video rows.
         */
        private PK_beamList.Data bean;
        /**
         * The same list object as the activity's beamList field, which it shadows inside the
         * adapter.
         */
        private List<PK_beamList.Data> beamList;

        public Adapter(List<PK_beamList.Data> beamList, PK_beamList.Data bean) {

            this.bean = bean;
            this.beamList = beamList;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With no header item (bean is null), positions 0 and 1 fall through to video-row
            // holders, which read list entries 0 and 1.
            if (viewType == 0 && bean != null) {
                return new AviewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.aviewholder, parent, false));
            } else if (viewType == 2 && bean != null) {
                return new CviewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.videotype_include, parent, false));
            } else {
                return new BviewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_adapter, parent, false));
            }


        }

        /**
         * po is the tab number from 1 to 4. The tapped tab gets the highlight color and the others
         * the plain color, then the list is emptied and page 1 of the new category is requested.
         */
        private void click(int po) {
            for (TextView textView : innList
            ) {
                textView.setTextColor(Color.parseColor("#2F2F2F"));
            }
            innList.get(po - 1).setTextColor(Color.parseColor("#4192F2"));
            // Type changes before getData, so both the new request and the stale-reply check use
            // the new category.
            Type = String.valueOf(po);
            beamList.clear();
            notifyDataSetChanged();
            // The new category may have more pages even where the last one had ended.
            refreshLayout.setNoMoreData(false);
            page = 1;
            LoadPage = 1;
            getData(page);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof CviewHolder) {

                // Tabs are collected only once, so rebinding the bar keeps the same four views in
                // innList.
                if (innList.size() == 0) {
                    innList.add(((CviewHolder) holder).type1);
                    innList.add(((CviewHolder) holder).type2);
                    innList.add(((CviewHolder) holder).type3);
                    innList.add(((CviewHolder) holder).type4);

                }
                ((CviewHolder) holder).type1.setOnClickListener(view -> click(1));

                ((CviewHolder) holder).type2.setOnClickListener(view -> click(2));

                ((CviewHolder) holder).type3.setOnClickListener(view -> click(3));

                ((CviewHolder) holder).type4.setOnClickListener(view -> click(4));

            } else if (holder instanceof AviewHolder) {
                ((AviewHolder) holder).hotLine.setVisibility(View.VISIBLE);
                // Only the first ten characters of the creation time are shown.
                if (bean != null) {
                    ((AviewHolder) holder).title.setText(bean.getTITLE());

                    ((AviewHolder) holder).detail.setText(bean.getDETAIL());

                    ((AviewHolder) holder).address.setText(bean.getREMARK());

                    ((AviewHolder) holder).time.setText(bean.getCREATETIME().substring(0, 10));

                    // Only the first comma-separated URL is loaded; an empty string leaves the
                    // image view as it is. A tap opens the detail screen with the header entry as
                    // the "data" extra.
                    if (!"".equals(bean.getImageUrlList())) {
                        String url = bean.getImageUrlList().split(",")[0];
                        Glide.with(getApplicationContext())
                                .load(url)
                                .into(((AviewHolder) holder).bitmap);
                    }
                    ((AviewHolder) holder).onclick.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), KopuShow_detail.class).putExtra("data", bean)));

                }
            } else {
                // No rows are bound while the list is empty. A tap on a bound row opens Kopu_Video
                // with its title, details and MP4 URL list.
                if (beamList.size() > 0) {

                    PK_beamList.Data Data;
                    // Without a header, the adapter position equals the list index; with one,
                    // position 2 reads entry 0 and position 11 reads entry 9.
                    if (bean == null) {
                        Data = beamList.get(position);
                    } else {
                        // 前两项为头部和分类栏
                        Data = beamList.get(position - 2);
                    }

                    ((BviewHolder) holder).info.setText(Data.getVideoTitle());

                    // Rows with images get a black backdrop and a center-cropped first image; rows
                    // without get a white backdrop and the default head image.
                    if (!"".equals(Data.getImageUrlList())) {
                        ((BviewHolder) holder).imgb.setBackgroundColor(Color.parseColor("#000000"));
                        ((BviewHolder) holder).image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        String url = Data.getImageUrlList().split(",")[0];
                        Glide.with(getApplicationContext())
                                .load(url)
                                .into(((BviewHolder) holder).image);
                    } else {
                        ((BviewHolder) holder).imgb.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        ((BviewHolder) holder).image.setImageResource(R.mipmap.headimage);
                    }

                    ((BviewHolder) holder).GridViewOnClick.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), Kopu_Video.class).putExtra("videoTitle", Data.getVideoTitle()).putExtra("videoDetail", Data.getVideoDetails()).putExtra("videoURL", Data.getMP4UrlList())));

                }
            }
        }

        /**
         * With a header and ten entries this returns 12; a null list still reports 2 rows for the
         * header and bar.
         */
        @Override
        public int getItemCount() {
            // The two extra slots are counted only with a header item.
            return beamList == null ? 2 : bean == null ? beamList.size() : beamList.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 1 is the category bar (2), position 0 the header (0) and every later
            // position a video row (1); onCreateViewHolder honours 0 and 2 only when bean is set.
            int type = 0;
            if (position == 1) {
                type = 2;
            } else if (position == 0) {
                type = 0;
            } else {
                type = 1;
            }
            return type;
        }


        /**
         * Header card views; hotLine is made visible on bind.
         */
        class AviewHolder extends RecyclerView.ViewHolder {
            LinearLayout onclick;
            TextView title, detail, address, time;
            RoundImageView bitmap;
            LinearLayout hotLine;

            public AviewHolder(View itemView) {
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


        /**
         * Video row views; imgb is the backdrop, whose color depends on whether the entry has an
         * image.
         */
        class BviewHolder extends RecyclerView.ViewHolder {
            private ImageView image;
            private TextView info;
            private LinearLayout GridViewOnClick;
            private LinearLayout imgb;

            public BviewHolder(View view) {
                super(view);
                image = view.findViewById(R.id.bitmap);
                info = view.findViewById(R.id.info);
                GridViewOnClick = view.findViewById(R.id.GridViewOnClick);
                imgb = view.findViewById(R.id.imgBackground);

            }
        }


        /**
         * Category bar whose four tab views are collected into innList.
         */
        class CviewHolder extends RecyclerView.ViewHolder {
            private TextView type1, type2, type3, type4;
            private LinearLayout tc;

            public CviewHolder(View view) {
                super(view);

                type1 = (TextView) view.findViewById(R.id.type1);
                type2 = (TextView) view.findViewById(R.id.type2);
                type3 = (TextView) view.findViewById(R.id.type3);
                type4 = (TextView) view.findViewById(R.id.type4);
                tc = (LinearLayout) view.findViewById(R.id.typeInclude);

            }
        }

    }


    /**
     * Bound to both back and delete_content, but only back has a case, and it closes the screen.
     */
    @OnClick({R.id.back, R.id.delete_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
