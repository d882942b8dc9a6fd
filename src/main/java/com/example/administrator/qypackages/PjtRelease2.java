/*
 * Collects four text descriptions and four groups of picked images, then submits them with the
 * SaveDataBean passed in the intent. The submission inserts a new project, or updates an existing
 * PK_beamList.Data record when the "C" extra is 1. Tapping the button starts ProgressTask, whose
 * background thread turns each non-empty image group into one Base64 string and starts five image
 * uploads and one BP file upload at the same time. A CountDownLatch of six holds that thread until
 * every upload callback or skipped upload has counted down; the responses fill the shared URL
 * fields and upFile. Only when no upload set uploadFailed does uploadAll send the form, and a
 * successful reply posts a MessageWrap on EventBus and closes the screen.
 */
package com.example.administrator.qypackages;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.qypackages.Adapter.PicsAdapter;
import com.example.administrator.qypackages.Adapter.imageItemAdapter;
import com.example.administrator.qypackages.DialogViewUtil.LoadingDialog;
import com.example.administrator.qypackages.moudle.BaseDataInterface;
import com.example.administrator.qypackages.moudle.ButtonUtil;
import com.example.administrator.qypackages.moudle.GlideImageLoader;
import com.example.administrator.qypackages.moudle.IsEmpty;
import com.example.administrator.qypackages.moudle.MessageWrap;
import com.example.administrator.qypackages.moudle.PK_beamList;
import com.example.administrator.qypackages.moudle.SaveDataBean;
import com.example.administrator.qypackages.moudle.ToastUtil;
import com.example.administrator.qypackages.moudle.TryResultObject;
import com.example.administrator.qypackages.moudle.Userinfo;
import com.example.administrator.qypackages.moudle.imageToBase64;
import com.example.administrator.qypackages.moudle.jsonUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class PjtRelease2 extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rcv1)
    RecyclerView rcv1;
    @BindView(R.id.demand1)
    EditText demand1;
    @BindView(R.id.rcv2)
    RecyclerView rcv2;
    @BindView(R.id.demand2)
    EditText demand2;
    @BindView(R.id.rcv3)
    RecyclerView rcv3;
    @BindView(R.id.demand3)
    EditText demand3;
    @BindView(R.id.rcv4)
    RecyclerView rcv4;
    @BindView(R.id.demand4)
    EditText demand4;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.aboutinfo)
    TextView aboutinfo;
    @BindView(R.id.addpic1)
    ImageView addpic1;
    @BindView(R.id.addpic2)
    ImageView addpic2;
    @BindView(R.id.addpic3)
    ImageView addpic3;
    @BindView(R.id.addpic4)
    ImageView addpic4;
    /**
     * Shown in onPreExecute and dismissed on each ending path of a submit: a failed upload, a
     * network failure, a bad HTTP status, or a parsed server reply.
     */
    private LoadingDialog loadingDialog;
    /**
     * Data from the earlier form step, read from the "data" extra in onCreate; upload, uploadfile
     * and uploadAll all read it without a null check.
     */
    private SaveDataBean sb;
    /**
     * The "PK_GUID" entry of the stored user info, sent as the project's user id in uploadAll.
     */
    private String Userid;
    /**
     * The most recently started submit task, kept so onDestroy can cancel it.
     */
    private ProgressTask pTask;
    /**
     * Aimages to Dimages stay null until the picker returns for request codes 1 to 4; a null or
     * empty group means upload keeps the record's existing value in edit mode.
     */
    private ArrayList<ImageItem> Aimages = null;
    private ArrayList<ImageItem> Bimages = null;
    private ArrayList<ImageItem> Cimages = null;
    private ArrayList<ImageItem> Dimages = null;
    private ImagePicker imagePicker;
    /**
     * 1 selects the update URL and pre-fills the form from the "PK_bean" extra; any other value,
     * including the default 0, inserts a new project.
     */
    private int editMode;
    /**
     * Empty for a new project; in edit mode it holds the record's id so the update targets that
     * record.
     */
    private String PK_GUID="";
    private BaseDataInterface baseDataInterface = new BaseDataInterface();
    /**
     * Shared by every jsonUtil call, including calls from several OkHttp callback threads at once.
     */
    private TryResultObject raw = new TryResultObject();
    private String upFile;//BP文件
    /**
     * Written from OkHttp callback threads and read by the background thread after latch.await, so
     * volatile makes the write visible there.
     */
    private volatile boolean uploadFailed;//有上传失败
    /**
     * Non-null only in edit mode; every fallback in upload and uploadfile checks it before use.
     */
    private PK_beamList.Data slist;
    /**
     * Each of these five URL fields ends up as the server's reply for a fresh upload, the existing
     * record's value, or "" when neither applies; uploadAll sends whatever it holds.
     */
    private String projectImageUrl="";
    private String teamImageUrl="";
    private String productImageUrl="";
    private String financingImageUrl="";
    private String scrollImageUrl="";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts the background thread, so latch.await in uploadImage throws and
        // the form is never sent after the screen is gone.
        if(pTask!=null&&pTask.getStatus()!= AsyncTask.Status.FINISHED){
            pTask.cancel(true);
        }

    }
    @OnClick({R.id.back,R.id.button,R.id.addpic1,R.id.addpic2,R.id.addpic3,R.id.addpic4})
    public void onViewClicked(View view) {
        // Request codes 1 to 4 tie each picker launch to one image group; onActivityResult uses
        // the same codes to decide which list and grid to replace.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.addpic1:
                Intent intent1 = new Intent(PjtRelease2.this, ImageGridActivity.class);
                // The group's current selection goes along under "IMAGES" so the picker receives
                // the earlier choice.
                intent1.putExtra("IMAGES",  Aimages);
                startActivityForResult(intent1, 1);
                break;
            case R.id.addpic2:
                Intent intent2 = new Intent(PjtRelease2.this, ImageGridActivity.class);
                intent2.putExtra("IMAGES",  Bimages);
                startActivityForResult(intent2, 2);
                break;
            case R.id.addpic3:
                Intent intent3 = new Intent(PjtRelease2.this, ImageGridActivity.class);
                intent3.putExtra("IMAGES",  Cimages);
                startActivityForResult(intent3, 3);
                break;
            case R.id.addpic4:
                Intent intent4 = new Intent(PjtRelease2.this, ImageGridActivity.class);
                intent4.putExtra("IMAGES",  Dimages);
                startActivityForResult(intent4, 4);
                break;

            case R.id.button:
                // A new ProgressTask starts only when ButtonUtil.isFastClick returns true;
                // otherwise the tap is ignored.
                if( ButtonUtil.isFastClick()){
                    pTask = new ProgressTask();
                    pTask.execute();
                }
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pjt_release2);
        // Binding must come first, because every later step in onCreate touches the bound views.
        ButterKnife.bind(this);
        loadingDialog =new LoadingDialog(PjtRelease2.this,R.style.TransparentDialog);
        // The dialog cannot be dismissed by the user, so it stays up until a submit path closes
        // it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        sb = (SaveDataBean) getIntent().getSerializableExtra("data");
        Map<String, String> map = Userinfo.getUserinfo(getApplicationContext());
        Userid = map.get("PK_GUID");
        // The picker is configured and the grids get layout managers before any adapter is set
        // below.
        ImageLoading();
        rcView();
        editMode = getIntent().getIntExtra("C", 0);
        if(editMode==1) {
            // In edit mode, onCreate assumes the "PK_bean" extra is present and reads its id
            // straight away.
            slist = (PK_beamList.Data) getIntent().getSerializableExtra("PK_bean");
            PK_GUID=slist.getPK_GUID();
            String s = slist.getProjectImage1();
            // Each "...Image1" value is split on commas, so a value such as "a.jpg,b.jpg" shows
            // two cells; upload's fallbacks read the getters without the 1 suffix instead.
            List<String> projectImageU = Arrays.asList(s.split(","));
            PicsAdapter adapter = new PicsAdapter(projectImageU, PjtRelease2.this);
            rcv1.setAdapter(adapter);
            String s2 = slist.getTeamImage1();
            List<String> teamImageU = Arrays.asList(s2.split(","));
            PicsAdapter adapter2 = new PicsAdapter(teamImageU, PjtRelease2.this);
            rcv2.setAdapter(adapter2);
            String s3 = slist.getProductImage1();
            List<String> productImageU = Arrays.asList(s3.split(","));
            PicsAdapter adapter3 = new PicsAdapter(productImageU, PjtRelease2.this);
            rcv3.setAdapter(adapter3);
            String s4 = slist.getFinancingImage1();
            List<String> financingImageU = Arrays.asList(s4.split(","));
            PicsAdapter adapter4 = new PicsAdapter(financingImageU, PjtRelease2.this);
            rcv4.setAdapter(adapter4);
            // A null text from the record becomes "" so the EditText never shows "null".
            demand1.setText(slist.getProjectDetails() == null ? "" : slist.getProjectDetails());
            demand2.setText(slist.getTeamIntroduce() == null ? "" : slist.getTeamIntroduce());
            demand3.setText(slist.getProductMarket() == null ? "" : slist.getProductMarket());
            demand4.setText(slist.getFinancingGround() == null ? "" : slist.getFinancingGround());
        }
    }

    /**
     * Gives all four grids three columns and turns off their nested scrolling.
     */
    private void rcView() {
        rcv1.setLayoutManager(new GridLayoutManager(this,3));
        rcv1.setHasFixedSize(true);
        rcv1.setNestedScrollingEnabled(false);
        rcv2.setLayoutManager(new GridLayoutManager(this,3));
        rcv2.setHasFixedSize(true);
        rcv2.setNestedScrollingEnabled(false);
        rcv3.setLayoutManager(new GridLayoutManager(this,3));
        rcv3.setHasFixedSize(true);
        rcv3.setNestedScrollingEnabled(false);
        rcv4.setLayoutManager(new GridLayoutManager(this,3));
        rcv4.setHasFixedSize(true);
        rcv4.setNestedScrollingEnabled(false);
    }

    private void ImageLoading() {
        // The settings go on the shared ImagePicker instance that ImageGridActivity reads:
        // multi-select, at most 9 images, loaded through Glide.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(true);
        imagePicker.setSelectLimit(9);
    }
    /**
     * Runs on ProgressTask's background thread. For each group, every picked file becomes a Base64
     * string, and imageToBase64.Sbu joins them into one payload. For example, three picks in group
     * A yield three strings merged into aimg. With no picks, the payload stays "" and, in edit
     * mode, the record's current value is copied into the matching URL field, so the update
     * resends it.
     */
    private void upload() {
        String aimg="";
        String bimg="";
        String cimg="";
        String dimg="";
        String eimg="";
        if (Aimages != null && Aimages.size() > 0) {
            List<String> projectImages = new ArrayList<>();
            for (int i = 0; i < Aimages.size(); i++) {
                String path = Aimages.get(i).path;
                projectImages.add(imageToBase64.image2Base64(path));
            }
            aimg = imageToBase64.Sbu(projectImages);
        }else{
            // The existing value is kept only when IsEmpty.emp returns true for it.
            if(slist!=null&&IsEmpty.emp(slist.getProjectImage())){
                projectImageUrl =slist.getProjectImage();}
        }
        if (Bimages != null && Bimages.size() > 0) {
            List<String> teamImages = new ArrayList<>();
            for (int i = 0; i < Bimages.size(); i++) {
                String path = Bimages.get(i).path;
                teamImages.add(imageToBase64.image2Base64(path));
            }
            bimg = imageToBase64.Sbu(teamImages);
        }else{
            if(slist!=null&&IsEmpty.emp(slist.getTeamImage())){
                teamImageUrl =slist.getTeamImage();}
        }
        if (Cimages != null && Cimages.size() > 0) {
            List<String> productImages = new ArrayList<>();
            for (int i = 0; i < Cimages.size(); i++) {
                String path = Cimages.get(i).path;
                productImages.add(imageToBase64.image2Base64(path));
            }
            cimg = imageToBase64.Sbu(productImages);
        }else{
            if(slist!=null&&IsEmpty.emp(slist.getProductImage())){
                productImageUrl =slist.getProductImage();}
        }
        if (Dimages != null && Dimages.size() > 0) {
            List<String> financingImages = new ArrayList<>();
            for (int i = 0; i < Dimages.size(); i++) {
                String path = Dimages.get(i).path;
                financingImages.add(imageToBase64.image2Base64(path));
            }
            dimg = imageToBase64.Sbu(financingImages);
        }else{
            if(slist!=null&&IsEmpty.emp(slist.getFinancingImage())){
                financingImageUrl =slist.getFinancingImage();}
        }
        // scroll images from the previous step
        if(sb.getImages()!=null&&sb.getImages().size()>0){
            List<String> images=new ArrayList<>();
            for (int i = 0; i < sb.getImages().size(); i++) {
                String path = sb.getImages().get(i).path;
                images.add(imageToBase64.image2Base64(path));
            }
            eimg=imageToBase64.Sbu(images);
        }else{
            if(slist!=null&&IsEmpty.emp(slist.getScrollImage())){
                scrollImageUrl =slist.getScrollImage();}
        }
        // The five payloads keep a fixed order that matches the flag values 0 to 4 in callback.
        uploadImage(aimg,bimg,cimg,dimg,eimg);
    }

    private void uploadImage(String aimg,String bimg,String cimg,String dimg, String eimg) {
        // five image uploads plus the BP file upload
        CountDownLatch latch = new CountDownLatch(6);
        // Cleared before the uploads start, so a failure from an earlier tap does not block this
        // submit.
        uploadFailed = false;
        Log.i("check", "runnable");
        callback(aimg,0,latch);
        callback(bimg,1,latch);
        callback(cimg,2,latch);
        callback(dimg,3,latch);
        callback(eimg,4,latch);
        uploadfile(latch);
        try {
            // Some failure callbacks count down inside runOnUiThread, so the latch opens only
            // after the main thread has run those toasts.
            latch.await();
        } catch (InterruptedException e) {
            // The screen has closed (onDestroy cancels the task), so nothing is submitted.
            e.printStackTrace();
            Log.i("check","e"+e);
            return;
        }
        Log.i("check","线程全部结束");
        // A failed upload has been shown; the form is not submitted without it, so no stored
        // image or BP is replaced by an empty value.
        if (uploadFailed) {
            runOnUiThread(() -> loadingDialog.dismiss());
            return;
        }
        // Reached only after all six uploads have finished without failure, so every URL field and
        // upFile is final at this point.
        uploadAll();
    }



    private void uploadAll() {
        String url;
        // The choice of endpoint follows editMode only; both use the same argument list below.
        if(editMode==1) {
            url = "https://webapi.portal.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.UpdateKPCY_Project";
        }else{
            //新建项目
            url = "https://webapi.portal.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.InsertKPCY_Project";
        }
        // The request is enqueued, so ProgressTask finishes right after this call while the reply
        // is still pending; the dialog stays up until a callback dismisses it. The three sb
        // location ids, the type, the two sb edits and the phone and identity from Userinfo are
        // passed in the order the call expects.
        baseDataInterface.InsertorUploadProject(PK_GUID,Userid, sb.getName(), sb.getProvinceID(),
                sb.getCityID(), sb.getAreaID(), sb.getPjtType(),
                scrollImageUrl, sb.getEdit1(), sb.getEdit2(),
                upFile, demand1.getText().toString().trim(), projectImageUrl,
                demand2.getText().toString().trim(), teamImageUrl, demand3.getText().toString().trim(),
                productImageUrl, demand4.getText().toString().trim(), financingImageUrl,
                Userinfo.getidentity(getApplicationContext()),Userinfo.getUserinfo(getApplicationContext()).get("phone"),url                ).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // OkHttp callbacks run off the main thread, so toasts and the dialog are handled
                // through runOnUiThread.
                runOnUiThread(()->{
                    ToastUtil.show(getApplicationContext(), "服务器出现错误" + e);
                    loadingDialog.dismiss();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // A non-2xx status ends the submit here without reading the body.
                if(!response.isSuccessful()){
                    runOnUiThread(()->{
                        ToastUtil.show(getApplicationContext(), "code出现错误，请稍后再试");
                        loadingDialog.dismiss();
                    });
                    return;
                }
                String string = response.body().string();
                // Only the string "false" counts as success; any other result, null included,
                // takes the error branch and keeps the screen open.
                String hasError=jsonUtil.hasError(string,raw);
                runOnUiThread(()->{
                    loadingDialog.dismiss();
                    if("false".equals(hasError)){
                        ToastUtil.show(getApplicationContext(),"提交成功");
                        MessageWrap msg = new MessageWrap();
                        msg.setSuccess("ok");
                        // Subscribers receive the "ok" MessageWrap before this activity finishes.
                        EventBus.getDefault().post(msg);
                        finish();
                    }else {
                        ToastUtil.show(getApplicationContext(), "提交出现错误，请稍后再试");
                        Log.i("check","error:"+jsonUtil.error(string,raw));
                    }
                });
            }
        });
    }

    /**
     * With a BP file in sb, the file is uploaded and the data string of the reply is stored in
     * upFile. Without one, edit mode keeps the record's BPUpload value, and a new project leaves
     * upFile null.
     */
    private void uploadfile(CountDownLatch countDownLatch) {
        //BP文件不为空,上传
        if(sb.getFile()!=null){
            baseDataInterface.uploadFile(sb.getFile()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The flag is set before the countdown, so the waiting thread sees the failure
                    // once the latch opens.
                    uploadFailed = true;
                    runOnUiThread(()->{
                        ToastUtil.show(getApplicationContext(), "服务器出现错误" + e);
                        countDownLatch.countDown();
                    });
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if(!response.isSuccessful()){
                        uploadFailed = true;
                        runOnUiThread(()->{
                            ToastUtil.show(getApplicationContext(), "BP出现错误，上传失败");
                        });
                        countDownLatch.countDown();
                        return;
                    }else{
                        String string = response.body().string();
                        // upFile is read by uploadAll only after the latch reaches zero.
                        upFile = jsonUtil.getDataString(string, raw);
                        Log.i("check","file="+upFile);
                        countDownLatch.countDown();
                    }
                }
            });
        }else{
            if(slist!=null&&IsEmpty.emp(slist.getBPUpload())){
                upFile =slist.getBPUpload();}
            // This branch has no network call, so it counts down at once to keep the total at six.
            countDownLatch.countDown();
        }
    }

    /**
     * flag picks the field that receives the returned URL: 0 project, 1 team, 2 product, 3
     * financing, and any other value the scroll images. A null or "" payload makes no request and
     * counts down at once, so the field keeps whatever upload set, for example the record's
     * existing value in edit mode.
     */
    private void callback(String img,int flag,CountDownLatch countDownLatch) {
        if(img!=null&&!"".equals(img)) {
                // Each group goes up as one request carrying its joined Base64 payload.
                baseDataInterface.Sendjson(img, "1", "https://webapi.portal.example:81/DFHandler.ashx?action=DynamicForm.Interfaces.Kopu_industryInterface.UploadImageFile")
                        .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        uploadFailed = true;
                        runOnUiThread(()->{
                            ToastUtil.show(getApplicationContext(), "服务器出现错误" + e);
                            countDownLatch.countDown();
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if(!response.isSuccessful()){
                            uploadFailed = true;
                            runOnUiThread(()->{
                                // The toast shows the flag number, so a failure of the team group
                                // reads as image 1.
                                ToastUtil.show(getApplicationContext(), flag+" 号图片出现错误，上传失败");
                            });
                            countDownLatch.countDown();
                            return;
                        }
                        // The body is read once here and parsed with the shared raw object for
                        // whichever field flag selects.
                        String string = response.body().string();
                            if (flag == 0) {
                                projectImageUrl = jsonUtil.getDataString(string, raw);
                                Log.i("check", "a=" + projectImageUrl);
                            } else if (flag == 1) {
                                teamImageUrl = jsonUtil.getDataString(string, raw);
                                Log.i("check", "b=" + teamImageUrl);
                            } else if (flag == 2) {
                                productImageUrl = jsonUtil.getDataString(string, raw);
                                Log.i("check", "c=" + productImageUrl);
                            } else if (flag == 3) {
                                financingImageUrl = jsonUtil.getDataString(string, raw);
                                Log.i("check", "d=" + financingImageUrl);
                            } else {
                                scrollImageUrl = jsonUtil.getDataString(string, raw);
                                Log.i("check", "e=" + scrollImageUrl);
                            }
                        // Every successful reply counts down once after its field is set, whatever
                        // the flag.
                        countDownLatch.countDown();
                    }
                });
        }else{
            countDownLatch.countDown();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 1) {
                    // The returned list replaces the group's earlier selection entirely, and a new
                    // adapter replaces whatever the grid showed, including the record's images in
                    // edit mode.
                    Aimages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    // The cell size passed in is a third of rcv1's width to fit three columns; for
                    // a 900 px grid each cell gets 300 px.
                    imageItemAdapter addPjtAdapter = new imageItemAdapter(this, Aimages, imagePicker,rcv1.getWidth()/3);
                    rcv1.setAdapter(addPjtAdapter);
            }
            if (requestCode == 2) {
                    Bimages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    imageItemAdapter addPjtAdapter = new imageItemAdapter(this, Bimages, imagePicker,rcv1.getWidth()/3);
                    rcv2.setAdapter(addPjtAdapter);
            }
            if (requestCode == 3) {
                    Cimages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    imageItemAdapter addPjtAdapter = new imageItemAdapter(this, Cimages, imagePicker,rcv1.getWidth()/3);
                    rcv3.setAdapter(addPjtAdapter);
            }
            if (requestCode == 4) {
                    Dimages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    imageItemAdapter addPjtAdapter = new imageItemAdapter(this, Dimages, imagePicker,rcv1.getWidth()/3);
                    rcv4.setAdapter(addPjtAdapter);
            }

        }
    }

    /**
     * onPreExecute shows the dialog on the main thread before doInBackground starts the upload
     * chain. The returned string is only logged in onPostExecute.
     */
    private class ProgressTask extends AsyncTask<Void, Integer, String> {

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.i("check", "onPostExecute");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // upload blocks this thread on the latch until all six uploads finish, so the main
                // thread stays free meanwhile.
                upload();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return "上传结束";
        }

    }
}
