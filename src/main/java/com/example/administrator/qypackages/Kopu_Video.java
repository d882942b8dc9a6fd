/*
 * Plays a video under a title and description, all taken from the launching intent's extras
 * "videoTitle", "videoDetail" and "videoURL"; back closes the screen.
 */
package com.example.administrator.qypackages;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 孵化中心视频播放：标题、简介，播放 videoURL 中的第一个地址
 */
public class Kopu_Video extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.videoView)
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kopu_video);
        ButterKnife.bind(this);

        title.setText(getIntent().getStringExtra("videoTitle"));
        detail.setText(getIntent().getStringExtra("videoDetail"));
        String url = getIntent().getStringExtra("videoURL");
        // With no URL, the texts are still shown but the player is never started.
        if (url != null && !"".equals(url)) {
            videoView.setMediaController(new MediaController(this));
            // videoURL may list several addresses separated by commas, and only the first is
            // played; for example "a.mp4,b.mp4" plays a.mp4.
            videoView.setVideoURI(Uri.parse(url.split(",")[0]));
            videoView.start();
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
