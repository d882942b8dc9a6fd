/*
 * Shows either the privacy policy or the service agreement, both from string resources, chosen by
 * the int extra "xy"; back closes the screen.
 */
package com.example.administrator.qypackages;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 服务协议与隐私政策："xy" 为 1 显示隐私政策，为 2 显示服务协议
 */
public class ServiceAgreementandPrivacyPolicy extends AppCompatActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.text)
    TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_agreementand_privacy_policy);
        ButterKnife.bind(this);
        // A missing "xy" defaults to 2, and any value other than 1 shows the service agreement;
        // for example 3 also shows it.
        if (getIntent().getIntExtra("xy", 2) == 1) {
            title.setText("隐私政策");
            text.setText(R.string.privacy_policy);
        } else {
            title.setText("服务协议");
            text.setText(R.string.service_agreement);
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        finish();
    }
}
