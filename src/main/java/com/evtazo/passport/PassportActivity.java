package com.evtazo.passport;

import android.content.Intent;
import android.os.Bundle;

import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;

/**
 * Login entry that every screen opens when a login is needed: it offers SMS login and
 * registration (LoginActivity2) and password login (LoginActivity). A login there returns 591,
 * which this screen passes on to its caller; leaving without a login returns FINISH_CODE, on which
 * a web page that asked for the login closes itself.
 */
public class PassportActivity extends BaseActivity {

    /**
     * The request code and result code are both 591, and onActivityResult checks both, so changing
     * one stops a login from being passed on.
     */
    private static final int REQUEST_LOGIN = 591;
    private static final int RESULT_LOGIN = 591;
    private static final int FINISH_CODE = 9999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passport);

        findViewById(R.id.close_btn).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_phone_login).setOnClickListener(v -> {
            // Mode 3 is the regular phone login of LoginActivity2.
            Intent intent = new Intent(this, LoginActivity2.class);
            intent.putExtra("extra_type", 3);
            startActivityForResult(intent, REQUEST_LOGIN);
        });
        // Without extra_type, LoginActivity2 opens in its default mode, used here for
        // registration.
        findViewById(R.id.tv_register).setOnClickListener(v ->
                startActivityForResult(new Intent(this, LoginActivity2.class), REQUEST_LOGIN));
        findViewById(R.id.tv_password_login).setOnClickListener(v ->
                startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel, leaves this screen open so the user can pick another
        // way.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_LOGIN) {
            setResult(RESULT_LOGIN);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super, because super.onBackPressed finishes the activity.
        setResult(FINISH_CODE);
        super.onBackPressed();
    }
}
