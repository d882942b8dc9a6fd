/*
 * Lists rows from a server query and opens TechDetail for the tapped row. onCreateView binds the
 * views, builds the RecyclerView and its ManageAdapter over beamList, sends the request and sets
 * the click listener, in that order. The OkHttp reply goes to parsedData, which checks it with
 * jsonUtil.hasError, parses it into PK_beamList with Gson and posts the list change to the UI
 * thread. A failed request or a non-2xx status leaves the list as it was.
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
import com.example.administrator.qypackages.R;
import com.example.administrator.qypackages.TechDetail;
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
 * desc   :技转企业--供应科技
 */
public class JzQyPage1 extends Fragment {
    /**
     * Set by ButterKnife.bind in onCreateView and nulled by unbind in onDestroyView, so it is
     * valid only while the view exists.
     */
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    Unbinder unbinder;
    //适配器
    private ManageAdapter madapter;
    /**
     * Given to the adapter in init; parsedData changes it only on the UI thread and then notifies
     * the adapter.
     */
    private List<PK_beamList.Data> beamList=new ArrayList<>();
    private BaseDataInterface baseDataInterface=new BaseDataInterface();
    private TryResultObject raw=new TryResultObject();
    private Gson gson=new Gson();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_jz_qy_page1, container,false);
        unbinder = ButterKnife.bind(this,view);
        // init runs before getData and itemclick because both use madapter, which init creates.
        init();
        getData();
        itemclick();
        return view;
    }
    
    /**
     *  技转企业--供应科技
     */
    private void getData() {
        baseDataInterface.QueryPro(1,10,"1",999,"0","https://webapi.industry.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.QueryKPCY_Technology").enqueue(
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // Reads the whole body in one go; a response body can be read only
                            // once.
                            String data = response.body().string();
                            parsedData(data);
                        }
                    }
                });
    }
    
    /**
     *  技转企业--供应科技   解析
     */
    private void parsedData(String data) {
        // A reply that arrives after the fragment has left its activity is dropped.
        if (getActivity() == null) {
            return;
        }
        // Only a hasError result of exactly "false" gets parsed; putting the literal first keeps a
        // null result from throwing.
        if ("false".equals(jsonUtil.hasError(data,raw))) {
            //请求成功
            PK_beamList value=gson.fromJson(data,PK_beamList.class);
            // A page of rows replaces the list shown, so a view created again does not repeat it.
            if (value.getData().size()>0) {
                // OkHttp runs this callback on a background thread, so the list and the adapter
                // are touched only on the UI thread.
                getActivity().runOnUiThread(() -> {
                    beamList.clear();
                    beamList.addAll(value.getData());
                    madapter.notifyDataSetChanged();
                });
            } else {
                // An empty page leaves beamList as it was, so rows from an earlier reply stay on
                // screen.
                getActivity().runOnUiThread(() -> madapter.notifyDataSetChanged());
            }

        }
    }
    
    private void itemclick() {
        madapter.setOnItemClickListener((view, list, pos) -> {
            // Passes the tapped row's PK_GUID, the fixed value 2 under "into", and the tapped
            // position.
            startActivity(new Intent(getActivity(), TechDetail.class).putExtra("PK_GUID",list.get(pos).getPK_GUID()).putExtra("into",2).putExtra("pos",pos));
        });
    }
    
    public void init() {
        RecyclerView.LayoutManager manager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The third argument is 3 here, while JzQyPage2 passes 1 and MainHomePage_1 passes 0.
        madapter=new ManageAdapter(getActivity(),beamList,3);
        recyclerView.setAdapter(madapter);
    }

}
