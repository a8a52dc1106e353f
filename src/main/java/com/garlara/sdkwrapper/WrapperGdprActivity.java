package com.garlara.sdkwrapper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.garlara.sdkwrapper.vivo.VivoHelper;

/**
 * The first-run privacy screen SDKWrapper.initSDK opens. Agreeing stores the answer and goes on
 * to the permission request; disagreeing leaves the app.
 */
public class WrapperGdprActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wrapper_gdpr_layout);
        findViewById(R.id.gdpr_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.setAgreePrivacyAgreement(WrapperGdprActivity.this, true);
                if (SDKWrapperConfig.getInstance().isUseVivo()) {
                    VivoHelper.agreePrivacy(WrapperGdprActivity.this);
                }
                // Finishing first hands the current activity back to the game's, which asks for
                // the permissions and gets their result.
                finish();
                SDKWrapper.requestPermission();
            }
        });
        findViewById(R.id.gdpr_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.setAgreePrivacyAgreement(WrapperGdprActivity.this, false);
                finishAffinity();
            }
        });
    }
}
