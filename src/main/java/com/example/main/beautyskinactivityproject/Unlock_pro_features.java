/*
 * Offer screen for the pro unlock. It connects a billing client and starts the in-app purchase of
 * ProFeatures.ITEM_SKU2 when yes is tapped. On a successful purchase result it clears the unlock
 * flag and restarts the app at MainActivity; no just closes the screen.
 */
package com.example.main.beautyskinactivityproject;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public class Unlock_pro_features extends Activity {
    BillingClient mBillingClient;
    SharedPreferences sp1;
    Button yes;
    TextView no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profeatures_dialog);
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);

        // Purchase results arrive only through this listener, not as a return value of
        // launchBillingFlow, so the unlock happens here.
        mBillingClient = BillingClient.newBuilder(this).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("lock", false);
                    // commit writes synchronously, so the cleared lock is already stored before
                    // the relaunched MainActivity reads unlock/lock in its onCreate.
                    editor.commit();
                    MainActivity.check1 = false;
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    // NEW_TASK combined with CLEAR_TASK drops every screen on the back stack, so
                    // back cannot return to the screens that were shown while pro was locked.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    // Any code other than OK, such as a cancelled purchase, is only logged, and
                    // unlock/lock stays true.
                    Log.i("ContentValues", "onPurchasesUpdated() got resultCode: " + responseCode);
                }
            }
        }).build();
        // Both connection callbacks are empty. The billing flow launched by yes relies on this
        // connection having been started here first.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        yes = (Button) findViewById(R.id.yes);
        no = (TextView) findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSku(ProFeatures.ITEM_SKU2)
                        .setType(BillingClient.SkuType.INAPP)
                        .build();
                mBillingClient.launchBillingFlow(Unlock_pro_features.this, flowParams);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
