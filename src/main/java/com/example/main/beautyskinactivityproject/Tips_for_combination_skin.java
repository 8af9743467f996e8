/*
 * Shows a tips screen with four fixed images and buttons that open other screens or a web page,
 * and sells ad removal through Play Billing. Tapping any of the three cross layouts calls
 * startInAppPurchase, whose result comes back to the PurchasesUpdatedListener built in onCreate.
 * Ad removal is stored as "check" = false in the "StopAd" preferences and in the static
 * MainActivity.check, which also decides whether banners load here. On back press, the stored
 * "key" value in "My Pref" decides whether the rating dialog from rateus appears, and each dialog
 * choice writes a new value there.
 */
package com.example.main.beautyskinactivityproject;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class Tips_for_combination_skin extends Activity {

    ImageView imageView1, imageView2, imageView3, imageView4, subscribe, promo;
    BillingClient mBillingClient;

    private AdView mAdView, mAdView1, mAdView2;
    LinearLayout AdsCross1, AdsCross2, AdsCross3;
    LinearLayout linearads1, linearads2, linearads3;
    InterstitialAd mInterstitialAd;
    /**
     * Emptied through clearCache during onCreate; nothing else in this class reads it.
     */
    MemoryCache memoryCache = new MemoryCache();
    SharedPreferences sharedPreferencesStopAd;
    Boolean check;
    int rate;
    Button btn, btn1, btn3, btn4;
    FrameLayout frameLayout;
    SharedPreferences pref, sharedPreferences;
    String appname;
    AlertDialog dialog, dialog1;
    /**
     * Store page opened when the user picks the "awesome" row in the rating dialog.
     */
    String applink = "https://play.google.com/store/apps/details?id=" + "skin.care.tips_diet";
    boolean sub;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_for_combination_skin);
        // Billing and consume callbacks write "check" = false here once ad removal is bought or
        // already owned.
        sharedPreferencesStopAd = getSharedPreferences("StopAd", MODE_PRIVATE);

        imageView1 = (ImageView) findViewById(R.id.image1);
        imageView2 = (ImageView) findViewById(R.id.image2);
        imageView3 = (ImageView) findViewById(R.id.image3);
        imageView4 = (ImageView) findViewById(R.id.image4);

        sharedPreferences = getSharedPreferences("subscribe", MODE_PRIVATE);
        // Defaults to true when the "channel" key has never been written.
        sub = sharedPreferences.getBoolean("channel", true);

        promo = (ImageView) findViewById(R.id.promo);

        imageView1.setImageResource(R.drawable.b1);
        imageView2.setImageResource(R.drawable.b2);
        imageView3.setImageResource(R.drawable.b3);
        imageView4.setImageResource(R.drawable.b4);

        appname = getResources().getString(R.string.app_name);
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        // On first launch "key" is absent, so rate is 0 and a back press finishes without showing
        // the rating dialog.
        rate = pref.getInt("key", 0);


        promo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Tips_for_combination_skin.this, Amazing.class);
                startActivity(intent);
            }
        });


        // Both calls only request a collection, which the runtime may ignore; the cache is then
        // emptied before the rest of the views are wired.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        btn = (Button) findViewById(R.id.btn);
        btn1 = (Button) findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iGo = new Intent(getApplicationContext(), Order.class);
                startActivity(iGo);
            }
        });
        // btn and btn3 lead to the same Consult screen.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iGo = new Intent(getApplicationContext(), Consult.class);
                startActivity(iGo);
            }
        });
        btn3 = (Button) findViewById(R.id.btn3);
        btn4 = (Button) findViewById(R.id.btn4);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iGo = new Intent(getApplicationContext(), Consult.class);
                startActivity(iGo);
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri1 = Uri.parse("http://www.skincare-app.example");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri1);
                startActivity(intent);
            }
        });

        // The listener receives the outcome of every launchBillingFlow started from
        // startInAppPurchase, as the response code plus any purchases.
        mBillingClient = BillingClient.newBuilder(this)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                        if (responseCode == BillingClient.BillingResponse.OK) {
                            // Instead of the purchases argument, it reads the client's cached
                            // INAPP purchases and takes the first entry.
                            Purchase purchase = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().get(0);
                            purchase.getOrderId();
                            // Writing the preference keeps ads off after a restart, and setting
                            // the static flag makes the change visible at once to code in this
                            // process that reads it.
                            SharedPreferences.Editor editorstopAd = sharedPreferencesStopAd.edit();
                            editorstopAd.putBoolean("check", false);
                            editorstopAd.apply();
                            MainActivity.check = false;

                            Intent iGoMain = new Intent(getApplicationContext(), MainActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes this activity and any
                            // others in the task, so MainActivity starts alone and builds its
                            // screen with check now false.
                            iGoMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(iGoMain);

                            Log.w("ContentValues", "onPurchasesUpdated() Success : " + responseCode);
                        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
                            Log.i("ContentValues", "onPurchasesUpdated() – user cancelled the purchase flow – skipping");

                        } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
                            // Already owned gets the same ad-off flags as a success, but the user
                            // stays on this screen.
                            SharedPreferences.Editor editorstopAd = sharedPreferencesStopAd.edit();
                            editorstopAd.putBoolean("check", false);
                            editorstopAd.apply();
                            MainActivity.check = false;
                            Log.w("ContentValues", "onPurchasesUpdated() got Already : " + responseCode);
                        } else {
                            Log.w("ContentValues", "onPurchasesUpdated() got unknown resultCode: " + responseCode);
                        }
                    }
                }).build();
        // The connection is started once in onCreate, and both callbacks are empty, so setup
        // results and disconnects are not acted on here.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@BillingClient.BillingResponse int billingResponseCode) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        AdsCross1 = (LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout) findViewById(R.id.AdsCross3);

        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        // All three containers start hidden; the first two appear only from onAdLoaded, and the
        // third is handed to AdMethod.ShowAds.
        linearads1.setVisibility(View.GONE);
        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        // All three crosses start the same purchase flow for the "stop.ads" product.
        AdsCross1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startInAppPurchase("stop.ads");
            }
        });
        AdsCross2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startInAppPurchase("stop.ads");

            }
        });
        AdsCross3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startInAppPurchase("stop.ads");

            }
        });

        // When the static flag is false, no ad requests are made and every ad container stays
        // GONE.
        if (MainActivity.check) {
            new AdRequest.Builder().addTestDevice(String.valueOf(R.string.appid)).build();

            mAdView1 = (AdView) findViewById(R.id.adView1);
            // The banner stays hidden until its ad loads; if loading fails, it and linearads1
            // remain GONE.
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest1);
            mAdView1.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The view and its surrounding container are both revealed, because the
                    // container was hidden separately above.
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);

                }
            });

            mAdView2 = (AdView) findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);
            AdRequest adRequest2 = new AdRequest.Builder().build();
            mAdView2.loadAd(adRequest2);
            mAdView2.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);
                }
            });

            frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);

            // The third slot is filled by AdMethod.ShowAds using the placeholder frame and
            // linearads3.
            AdMethod.ShowAds(this,frameLayout,linearads3);

        }
    }


    /**
     * Builds a non-cancelable dialog, so it closes only through one of its three rows. The layout
     * is set after show() because AlertDialog installs its own content when it is first shown.
     * Every choice finishes this activity and stores a new rate.
     */
    public void rateus() {
        try {
            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            final AlertDialog dialog = adb.create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            LinearLayout awesome, notgreat, later;
            awesome = (LinearLayout) dialog.findViewById(R.id.awesome);
            notgreat = (LinearLayout) dialog.findViewById(R.id.notgreat);
            later = (LinearLayout) dialog.findViewById(R.id.later);

            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Storing 3 means later back presses finish straight away, because
                    // onBackPressed prompts only for 2; the store page then opens from applink.
                    dialog.dismiss();
                    finish();
                    rate = 3;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                }
            });
            // Also stores 3, then opens an email chooser addressed to support, with a subject and
            // body that include the app name.
            notgreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                    rate = 3;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    // The message/rfc822 type limits the chooser to apps that handle email.
                    emailIntent.setType("message/rfc822");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{
                            "support@skincare-app.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");

                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));

                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Tips_for_combination_skin.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Storing 0 matches the first-launch default, so back press finishes without a
                    // prompt until "key" holds 2 again.
                    finish();
                    rate = 0;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Only a stored 2 shows the rating dialog; for example, 0 from first launch or "later", or
        // 3 after a choice, finishes at once.
        if (rate == 2) {
            rateus();
        } else {
            finish();
        }
    }

    /**
     * Called from onCreate after the garbage-collection requests.
     */
    public void clearCache() {
        memoryCache.clear();
    }

    /**
     * launchBillingFlow returns before the user finishes buying, and its result arrives in
     * onPurchasesUpdated. The query that follows reads purchases the client already has cached,
     * and each one is consumed so the same product can be bought again.
     */
    private void startInAppPurchase(String ItemName) {

        mBillingClient.consumeAsync("", new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {

            }
        });

        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSku(ItemName)
                .setType(BillingClient.SkuType.INAPP)
                .build();
        mBillingClient.launchBillingFlow(Tips_for_combination_skin.this, flowParams);

        // The query runs right after the flow is launched, so it reflects purchases cached before
        // this flow completes.
        Purchase.PurchasesResult queryPurchases = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {
                // A successful consume writes only the "check" preference; unlike the billing
                // listener, it leaves MainActivity.check unchanged and starts no activity.
                if (responseCode == BillingClient.BillingResponse.OK) {
                    SharedPreferences.Editor editorstopAd = sharedPreferencesStopAd.edit();
                    editorstopAd.putBoolean("check", false);
                    editorstopAd.apply();
                }
            }
        };

        // Consume every owned in-app purchase
        if (queryPurchases != null && queryPurchases.getPurchasesList() != null && queryPurchases.getPurchasesList().size() > 0) {
            // Each consume runs asynchronously, so the listener may fire once per purchase in any
            // order; every success writes the same false value.
            for (int i = 0; i < queryPurchases.getPurchasesList().size(); i++) {
                Purchase purchaseItem = queryPurchases.getPurchasesList().get(i);
                mBillingClient.consumeAsync(purchaseItem.getPurchaseToken(), listener);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting resource 0 removes each image so the views no longer hold the drawables once the
        // activity is destroyed.
        imageView1.setImageResource(0);
        imageView2.setImageResource(0);
        imageView3.setImageResource(0);
        imageView4.setImageResource(0);
    }
}
