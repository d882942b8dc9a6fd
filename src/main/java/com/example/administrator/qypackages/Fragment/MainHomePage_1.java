/*
 * Fills the first home-page tab with rows from a server query and opens PjtDetail for a tapped
 * row. onCreateView binds the RecyclerView, builds ManageAdapter over beamList in init, sends the
 * request and then sets the click listener. The OkHttp reply goes to parsedData, which checks it
 * with jsonUtil.hasError and parses it into PK_beamList with Gson. The rows are swapped into
 * beamList on the UI thread. A failed call or a non-2xx status leaves the list as it is.
 */
package com.example.administrator.qypackages.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.administrator.qypackages.Adapter.ManageAdapter;
import com.example.administrator.qypackages.PjtDetail;
import com.example.administrator.qypackages.R;
import com.example.administrator.qypackages.moudle.BaseDataInterface;
import com.example.administrator.qypackages.moudle.PK_beamList;
import com.example.administrator.qypackages.moudle.TryResultObject;
import com.example.administrator.qypackages.moudle.jsonUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * desc   : 项目库
 */
public class MainHomePage_1 extends Fragment {
    /**
     * Filled by ButterKnife.bind and nulled by unbind in onDestroyView, so it is valid only while
     * the view exists.
     */
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    Unbinder unbinder;
    //适配器
    private ManageAdapter madapter;
    /**
     * Handed to the adapter in init; changed only inside runOnUiThread before each notify.
     */
    private List<PK_beamList.Data> beamList=new ArrayList<>();
    private BaseDataInterface baseDataInterface=new BaseDataInterface();
    private Gson gson=new Gson();
    private TryResultObject raw=new TryResultObject();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_main_home_page_1, container,false);
        unbinder = ButterKnife.bind(this,view);
        // init comes first because getData's reply handling and itemclick both use madapter, which
        // it creates.
        init();
        getData();
        itemclick();
        return view;
    }

    private void itemclick() {
        madapter.setOnItemClickListener((view, list, pos) -> {
            // Sends the tapped row's PK_GUID, the fixed value 2 under "into", and the tapped
            // position.
            startActivity(new Intent(getActivity(), PjtDetail.class).putExtra("PK_GUID",list.get(pos).getPK_GUID()).putExtra("into",2).putExtra("pos",pos));
        });
    }

    /**
     * 技转项目
     */
    private void getData() {
        // Uses QueryProOE, which takes one argument fewer than the QueryPro calls in the JzQy
        // pages.
        baseDataInterface.QueryProOE(1,10,"1",999,"https://webapi.industry.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.QueryKPCY_Project").enqueue(
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // string() consumes the body, so it is read exactly once here.
                            String data = response.body().string();
                            parsedData(data);
                        }
                    }
                });
    }
    
    /**
     * 技转项目   解析
     */
    private void parsedData(String data) {
        // A reply that arrives after the fragment has left its activity is dropped.
        if (getActivity() == null) {
            return;
        }
        // Only a hasError result of exactly "false" is parsed, and the literal-first equals copes
        // with a null result.
        if ("false".equals(jsonUtil.hasError(data,raw))) {
            //请求成功
            PK_beamList value=gson.fromJson(data,PK_beamList.class);
            // A page of rows replaces the list shown, so a view created again does not repeat it.
            if (value.getData().size()>0) {
                // The callback thread is not the UI thread, so the list swap and the notify are
                // posted together.
                getActivity().runOnUiThread(() -> {
                    beamList.clear();
                    beamList.addAll(value.getData());
                    madapter.notifyDataSetChanged();
                });
            } else {
                // Zero rows leaves beamList unchanged, so any earlier rows stay visible.
                getActivity().runOnUiThread(() -> madapter.notifyDataSetChanged());
            }
        }
    }
    public void init() {
        RecyclerView.LayoutManager manager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The third argument is 0 here, while JzQyPage1 passes 3 and JzQyPage2 passes 1.
        madapter=new ManageAdapter(getActivity(),beamList,0);
        recyclerView.setAdapter(madapter);
    }

}
