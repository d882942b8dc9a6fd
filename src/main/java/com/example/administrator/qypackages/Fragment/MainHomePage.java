/*
 * Builds the home screen: a three-tab pager of child list fragments, an image banner, an event
 * card and shortcut tiles. onCreateView binds the views, joins the tabs to the pager, then fires
 * two separate requests, one for the banner and one for the event rows. Each OkHttp callback hands
 * the body to its own parser, which checks it with jsonUtil.hasError, parses PK_beamList with Gson
 * and posts view updates to the UI thread. Those updates return early if the view has already been
 * unbound. Rows with TYPE "1" are kept in qy2Lyt, and the first of them fills the card and is sent
 * on by the card and tile clicks.
 */
package com.example.administrator.qypackages.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.administrator.qypackages.Adapter.AppFragmentPageAdapter;
import com.example.administrator.qypackages.IMChatActivity;
import com.example.administrator.qypackages.JzQy_Activity;
import com.example.administrator.qypackages.KopuShow_List;
import com.example.administrator.qypackages.KopuShow_List_Pro;
import com.example.administrator.qypackages.KopuSpace;
import com.example.administrator.qypackages.Login;
import com.example.administrator.qypackages.R;
import com.example.administrator.qypackages.enroll;
import com.example.administrator.qypackages.moudle.BaseDataInterface;
import com.example.administrator.qypackages.moudle.ButtonUtil;
import com.example.administrator.qypackages.moudle.GlideImageBanner;
import com.example.administrator.qypackages.moudle.IsEmpty;
import com.example.administrator.qypackages.moudle.PK_beamList;
import com.example.administrator.qypackages.moudle.ReViewpager;
import com.example.administrator.qypackages.moudle.ToastUtil;
import com.example.administrator.qypackages.moudle.TryResultObject;
import com.example.administrator.qypackages.moudle.Userinfo;
import com.example.administrator.qypackages.moudle.jsonUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.raphets.roundimageview.RoundImageView;

/**
 * 首页--Fragment
 */
public class MainHomePage extends Fragment implements OnBannerListener {

    @BindView(R.id.MainTitle)
    TextView MainTitle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.homapage_1)
    LinearLayout homapage1;
    @BindView(R.id.homapage_2)
    LinearLayout homapage2;
    @BindView(R.id.homapage_3)
    LinearLayout homapage3;
    @BindView(R.id.homapage_4)
    RelativeLayout homapage4;
    @BindView(R.id.homapage_5)
    RelativeLayout homapage5;
    @BindView(R.id.tab_collect)
    TabLayout tabCollect;
    @BindView(R.id.vp_container)
    ReViewpager mcContainer;
    /**
     * Its unbind in onDestroyView nulls every bound field above, which the null checks in the
     * UI-thread updates depend on.
     */
    Unbinder unbinder;
    @BindView(R.id.img_gone)
    RoundImageView imgGone;
    @BindView(R.id.text_gone)
    TextView textGone;
    @BindView(R.id.OnClick_show)
    LinearLayout OnClickShow;
    @BindView(R.id.qy_show_address)
    TextView qyShowAddress;
    @BindView(R.id.qy_show_image)
    ImageView qyShowImage;
    @BindView(R.id.qy_show_time)
    TextView qyShowTime;
    @BindView(R.id.qy_show_title)
    TextView qyShowTitle;

    private BaseDataInterface baseDataInterface=new BaseDataInterface();
    private TryResultObject raw=new TryResultObject();
    private Gson gson=new Gson();
    /**
     * Event rows whose TYPE is "1", in reply order; it is only appended to, and only its size and
     * element 0 are read.
     */
    private List<PK_beamList.Data> qy2Lyt=new ArrayList<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_main_home_page, container, false);
        unbinder = ButterKnife.bind(this,view);
        MainTitle.setFocusable(true);
        MainTitle.setFocusableInTouchMode(true);
        // Leaves the title holding focus when the page is first built.
        MainTitle.requestFocus();
        // Three child fragments and three titles, added in the same order, one title per tab.
        List<Fragment> livedataList = new ArrayList<>();
        livedataList.add(new MainHomePage_1());
        livedataList.add(new MainHomePage_2());
        livedataList.add(new MainHomePage_3());
        final List<String> titleList = new ArrayList<>();

        titleList.add("项目库");
        titleList.add("技术转移");
        titleList.add("委托研发");
        // getChildFragmentManager makes the tab pages children of this fragment, so they follow
        // its lifecycle rather than the activity's.
        AppFragmentPageAdapter adapter = new AppFragmentPageAdapter(getChildFragmentManager(), livedataList, titleList);
        //设置适配器
        mcContainer.setAdapter(adapter);
        //将tabLayout和viewpager关联
        tabCollect.setTabMode(TabLayout.MODE_FIXED);
        // Called after setAdapter, so the tabs are built straight away from the adapter's three
        // page titles.
        tabCollect.setupWithViewPager(mcContainer);
        // The two requests are not ordered, so either reply may come first; each parser touches
        // different views.
        Homepagebanner();
        HomepageLYT();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 活动直播--Image
     */
    private void HomepageLYT() {
        // This callback parses the body whatever the HTTP status, so hasError is the only gate on
        // the reply.
        baseDataInterface.QueryLTY(1,100,"https://webapi.industry.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.QueryKPCY_LYT").enqueue(
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String data = response.body().string();
                        parsedDataLYT(data);
                    }
                });
    }
    /**
     * 活动直播--Image  解析
     */
    private void parsedDataLYT(String data) {
        // A reply that arrives after the fragment has left its activity is dropped.
        if (getActivity() == null) {
            return;
        }
        if ("false".equals(jsonUtil.hasError(data,raw))) {
            //请求成功
            PK_beamList value=gson.fromJson(data,PK_beamList.class);
            // Keeps only rows with TYPE "1": starting from an empty qy2Lyt, TYPE values 0, 1, 1
            // add the second and third rows, and the second becomes the card.
            if (value.getData().size()>0) {
                for (int i=0;i<value.getData().size();i++) {
                    if ("1".equals(value.getData().get(i).getTYPE())) {
                        qy2Lyt.add(value.getData().get(i));
                    }
                }
                if (qy2Lyt.size()>0) {
                    // The card views are set on the UI thread because this parser runs on the
                    // OkHttp thread.
                    getActivity().runOnUiThread(() -> {
                        // Nothing is shown once the view has gone (onDestroyView unbinds it).
                        if (qyShowTitle == null) {
                            return;
                        }
                        qyShowTitle.setText(qy2Lyt.get(0).getTITLE());
                        // Shows only the first ten characters of CREATETIME.
                        qyShowTime.setText(qy2Lyt.get(0).getCREATETIME().substring(0,10));
                        // An empty REMARK falls back to the fixed label 清研创客汇.
                        qyShowAddress.setText(qy2Lyt.get(0).getREMARK().length()>0?qy2Lyt.get(0).getREMARK():"清研创客汇");
                        // ImageUrlList holds comma-separated entries and only the first is loaded;
                        // for example, "a.jpg,b.jpg" shows a.jpg.
                        Glide.with(getActivity()).load(qy2Lyt.get(0).getImageUrlList().split(",")[0]).into(qyShowImage);
                    });
                }
            }
        }
    }
    
    /**
     * 渲染首页Banner
     */
    private void Homepagebanner() {
        // Fetches the banner row; only a successful HTTP status reaches parsedData.
        baseDataInterface.QueryBanner(1,1,"0","https://webapi.industry.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.QueryLPCY_Lunbo").enqueue(
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String data = response.body().string();
                            parsedData(data);
                        }
                    }
                });
    }
    
    /**
     * 渲染首页Banner  解析
     */
    private void parsedData(String data) {
        // A reply that arrives after the fragment has left its activity is dropped.
        if (getActivity() == null) {
            return;
        }
        if ("false".equals(jsonUtil.hasError(data,raw))) {
            //请求成功
            PK_beamList value=gson.fromJson(data,PK_beamList.class);
            if (value.getData().size()>0) {
                getActivity().runOnUiThread(() -> {
                    if (banner == null) {
                        return;
                    }
                    // Only the first row is used: its comma-separated ImageUrlList becomes the
                    // slides, so "a.jpg,b.jpg,c.jpg" gives three slides in that order.
                    ArrayList<String> list = new ArrayList<>(Arrays.asList(value.getData().get(0).getImageUrlList().split(",")));
                    //设置图片加载器
                    banner.setImageLoader(new GlideImageBanner());
                    //设置图片集合
                    banner.setImages(list);
                    // Inside a lambda, this still means the fragment; taps on a slide reach
                    // OnBannerClick, whose body is empty.
                    banner.setOnBannerListener(this);
                    banner.start();
                });

            }
        }
    }
    
    /**
     * One handler serves all seven clickable views, and the branch is chosen by view id.
     */
    @OnClick({R.id.MainTitle, R.id.OnClick_show, R.id.homapage_1, R.id.homapage_2, R.id.homapage_3, R.id.homapage_4, R.id.homapage_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.MainTitle:
                // The login toast shows when IsEmpty.emp returns false for the stored PK_GUID; the
                // chat branch runs only when it returns true.
                if(!IsEmpty.emp(Userinfo.getUserinfo(getActivity()).get("PK_GUID"))){
                    ToastUtil.show(getActivity(),"请先登录");
                }else{
                    // The chat screen opens only when ButtonUtil.isFastClick() returns true;
                    // otherwise the tap does nothing.
                    if(ButtonUtil.isFastClick()){
                        startActivity(new Intent(getActivity(),IMChatActivity.class));
                    }
                }
                break;
            case R.id.OnClick_show:
                if (qy2Lyt.size()>0) {
                    // putExtra accepts the row only as a Serializable or Parcelable, so
                    // PK_beamList.Data must stay one of these for this line to compile.
                    startActivity(new Intent(getActivity(),KopuShow_List.class).putExtra("Hotdata",qy2Lyt.get(0)));
                }else{
                    // Until an event reply has added a TYPE "1" row, a tap only shows this toast.
                    ToastUtil.show(getActivity(),"清研创客汇正在准备中");
                }
                break;
            case R.id.homapage_1:
                startActivity(new Intent(getActivity(), KopuSpace.class));
                break;
            case R.id.homapage_2:
                startActivity(new Intent(getActivity(), JzQy_Activity.class));
                break;
            case R.id.homapage_3:
                startActivity(new Intent(getActivity(),KopuShow_List_Pro.class));
                break;
            case R.id.homapage_4:
                // Opens enroll when IsEmpty.emp returns true for the stored loginState, otherwise
                // Login; this test is the opposite way round from the MainTitle branch.
                if (IsEmpty.emp(Userinfo.getUserinfo(getActivity()).get("loginState"))) {
                    startActivity(new Intent(getActivity(),enroll.class));
                }else{
                    startActivity(new Intent(getActivity(),Login.class));
                }
                break;
            case R.id.homapage_5:
                // Same behaviour as the OnClick_show card: both open KopuShow_List with the first
                // kept event row.
                if (qy2Lyt.size()>0) {
                    startActivity(new Intent(getActivity(),KopuShow_List.class).putExtra("Hotdata",qy2Lyt.get(0)));
                }else{
                    ToastUtil.show(getActivity(),"清研创客汇正在准备中");
                }
                break;
        }
    }

    private void goMiniProgram() {
    }

    @Override
    public void OnBannerClick(int position) {

    }
}
