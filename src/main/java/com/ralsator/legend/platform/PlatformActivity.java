/*
 * Entry activity that opens the identity-auth dialog as soon as it is created; platformInfo is a
 * static slot for the platform info, shared across the process.
 */
package com.ralsator.legend.platform;

import android.app.Activity;
import android.os.Bundle;

import com.belnedor.sdk.dialog.IdentityAuthDialog;
import com.ralsator.GamePlatformInfo;

public class PlatformActivity extends Activity {
    public static GamePlatformInfo platformInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every onCreate, including re-creation after a configuration change, so each one
        // opens a new dialog.
        new IdentityAuthDialog().showDialog(this);
    }
}
