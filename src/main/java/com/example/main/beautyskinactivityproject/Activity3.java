/*
 * Shows a screen whose buttons open ordering, consultation, a promo screen and a web page, and
 * adds banner ads, in-app purchases and timed prompts around them. onCreate restores two persisted
 * numbers: the rating state ("My Pref"/"key") and a dialog counter ("MyPref1"/"key1"). It then
 * builds a BillingClient whose purchase listener clears the "check" flag in both the "StopAd"
 * preferences and MainActivity.check, and loads ads only while that flag is true. Fifteen seconds
 * later a posted task chooses between the pro-upgrade dialog and the contact dialog; each dialog
 * button raises the counter and saves it. Back press shows the rating dialog only when the stored
 * rating state is 2.
 */
package com.example.main.beautyskinactivityproject;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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

public class Activity3 extends Activity {

    private AdView mAdView, mAdView1, mAdView2;
    SharedPreferences sharedPreferences;
    ImageView imageView1, imageView2, subscribe, promo;
    boolean sub;
    AlertDialog dialog, dialog1,dialog2;
    /**
     * Rating state read from "My Pref"/"key"; onBackPressed compares it with 2, and rateus
     * overwrites it with 3 or 0.
     */
    int rate;
    /**
     * Store page opened when the user picks the positive answer in the rating dialog.
     */
    String appname, applink = "https://play.google.com/store/apps/details?id=skin.care.tips_diet";
    SharedPreferences pref, pref2;
    /**
     * Holds the boolean "check" that billing callbacks set to false once a purchase succeeds, an
     * item is already owned or a consume succeeds.
     */
    SharedPreferences sharedPreferencesStopAd;
    Boolean check;
    /**
     * Built and connected in onCreate; the purchase listener and startInAppPurchase both go
     * through this client.
     */
    BillingClient mBillingClient;
    ImageView img1;
    Button btn, btn1, btn3, btn4;
    InterstitialAd mInterstitialAd;
    MemoryCache memoryCache = new MemoryCache();
    FrameLayout frameLayout;
    /**
     * Number of answered upgrade/contact dialog buttons, kept across launches in "MyPref1"/"key1";
     * the values 5, 10 and 15 change which dialog the delayed task shows.
     */
    int con=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_3);
        sharedPreferencesStopAd = getSharedPreferences("StopAd", MODE_PRIVATE);
        imageView1 = (ImageView) findViewById(R.id.consult);
        promo = (ImageView) findViewById(R.id.promo);

        pref2 = getSharedPreferences("MyPref1", MODE_PRIVATE);
        // Restoring the counter here lets the 5/10/15 checks in the delayed task span several
        // visits to this screen.
        con = pref2.getInt("key1", 0);
        appname = getResources().getString(R.string.app_name);
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);

        promo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent promo = new Intent(Activity3.this, Amazing.class);
                startActivity(promo);
            }
        });

        System.gc();
        Runtime.getRuntime().gc();

        // Empties memoryCache, which this class touches only through clearCache.
        clearCache();
        img1 = (ImageView) findViewById(R.id.img1);
        // onDestroy sets this view's image to resource 0 to drop the drawable when the screen goes
        // away.
        img1.setImageResource(R.drawable.imgo1);


        btn = (Button) findViewById(R.id.btn);
        btn1 = (Button) findViewById(R.id.btn1);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iOrder = new Intent(getApplicationContext(), Order.class);
                startActivity(iOrder);

            }
        });
        // btn and btn3 both open Consult with identical listeners.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iBook = new Intent(getApplicationContext(), Consult.class);
                startActivity(iBook);
            }
        });

        btn3 = (Button) findViewById(R.id.btn3);
        btn4 = (Button) findViewById(R.id.btn4);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iBook = new Intent(getApplicationContext(), Consult.class);
                startActivity(iBook);
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("http://www.skincare-app.example");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });


        // On OK the listener takes the first cached INAPP purchase, clears the stop-ad flag in
        // preferences and in MainActivity, then restarts MainActivity. On ITEM_ALREADY_OWNED it
        // clears the same flags without restarting. USER_CANCELED and every other code are only
        // logged.
        mBillingClient = BillingClient.newBuilder(this).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    Purchase purchase = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().get(0);
                    purchase.getOrderId();
                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("check", false);
                    editor.apply();
                    MainActivity.check = false;
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    // NEW_TASK together with CLEAR_TASK empties the back stack, so this screen is
                    // closed and MainActivity starts fresh.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    Log.w("ContentValues", "onPurchasesUpdated() Success : " + responseCode);
                } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
                    Log.i("ContentValues", "onPurchasesUpdated() – user cancelled the purchase flow – skipping");
                } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("check", false);
                    editor.apply();
                    MainActivity.check = false;
                    Log.w("ContentValues", "onPurchasesUpdated() got Already : " + responseCode);
                } else {
                    Log.w("ContentValues", "onPurchasesUpdated() got unknown resultCode: " + responseCode);
                }
            }
        }).build();


        // Both callbacks are empty, so nothing here reacts to setup finishing or to the connection
        // dropping.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

        // Each of the three cross containers starts the same "stop.ads" purchase when tapped.
        AdsCross1 = (LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2=(LinearLayout)findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout) findViewById(R.id.AdsCross3);



        // All three ad containers start hidden; only a loaded ad makes linearads1 or linearads2
        // visible.
        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);

        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);


        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        AdsCross1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startInAppPurchase("stop.ads");
            }
        });

        AdsCross2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startInAppPurchase("stop.ads");
            }
        });
        AdsCross3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startInAppPurchase("stop.ads");
            }
        });


        // Ads are requested only while MainActivity.check is true; a completed or already-owned
        // stop-ad purchase sets it to false.
        if (MainActivity.check) {
            new AdRequest.Builder()
                    .addTestDevice(String.valueOf(R.string.appid))
                    .build();

            mAdView1 = (AdView) findViewById(R.id.adView1);
            // The banner stays GONE until onAdLoaded shows it and its container, so a failed load
            // leaves no empty space.
            mAdView1.setVisibility(View.GONE);

            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest1);

            mAdView1.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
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
            // The third container and the placeholder frame go to AdMethod.ShowAds; this class
            // never sets linearads3 visible itself.
            AdMethod.ShowAds(Activity3.this, frameLayout, linearads3);
        }


        // After a delay, show either the pro upgrade offer or the contact dialog
        Handler handler = new Handler();
        // Runs once per onCreate, 15000 ms later, on the thread that created the Handler. Example:
        // check1 true and con 5 gives contact_dialog when check is true and unlock_pro when it is
        // false. check1 true and con 3 gives unlock_pro whatever check is. check1 false gives
        // contact_dialog only when check is true, and otherwise nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {


                if(MainActivity.check1)
                {

                    if (con==5 || con==10 || con==15 )
                    {
                        if (MainActivity.check)
                        {
                            // Each branch skips the dialog if the activity is already finishing,
                            // so no dialog is attached to a screen that is closing.
                            if (!Activity3.this.isFinishing())
                            {
                                contact_dialog();

                            }
                        }
                        else
                        {
                            if (!Activity3.this.isFinishing())
                            {
                                unlock_pro();

                            }

                        }

                    }
                    else
                    {
                        if (!Activity3.this.isFinishing())
                        {

                            unlock_pro();
                        }
                    }
                }
                else
                {
                    if (MainActivity.check) {
                        if (!Activity3.this.isFinishing()) {
                            contact_dialog();

                        }
                    }
                }

            }
        }, 15000L);

    }

    /**
     * Shows a non-cancelable custom rating dialog with three choices, and each choice finishes
     * this activity. "awesome" and "notgreat" store rate 3, and "later" stores 0. Because neither
     * value is 2, back presses on later visits simply finish. If anything inside the try throws,
     * the stack trace is printed and the activity is not finished.
     */
    public void rateus() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            // The layout is set after show(), and the findViewById calls below look up views in
            // this layout.
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);

            LinearLayout awesome = (LinearLayout) dialog.findViewById(R.id.awesome);
            LinearLayout notgreat = (LinearLayout) dialog.findViewById(R.id.notgreat);
            LinearLayout later = (LinearLayout) dialog.findViewById(R.id.later);

            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();

                    rate = 3;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);

                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();

                    // Opens the store page held in applink.
                    Uri uri = Uri.parse(applink);
                    Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(gotoMarket);
                }
            });
            notgreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                    rate = 3;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);

                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    // Opens a chooser for a prefilled complaint e-mail; if no app can handle it, a
                    // toast is shown instead.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("message/rfc822");
                    sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@skincare-app.example"});
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");
                    try {
                        startActivity(Intent.createChooser(sendIntent, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Activity3.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "later" saves 0 rather than 3.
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
        // This class itself writes only 3 or 0 to "key", so this branch needs a value of 2 that
        // was already stored there.
        if (rate == 2) {
            rateus();
        } else {
            finish();
        }
    }

    /**
     * Shows the non-cancelable pro-features dialog. Both buttons raise con and save it; "yes" then
     * starts the "unlock.pro" purchase flow.
     */
    private void unlock_pro()
    {
        dialog2 = new AlertDialog.Builder(Activity3.this).create();

        dialog2.show();
        dialog2.setContentView(R.layout.profeatures_dialog);
        dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog2.setCancelable(false);
        dialog2.setTitle("");
        TextView no = (TextView) dialog2.findViewById(R.id.no);
        Button yes=(Button)dialog2.findViewById(R.id.yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.dismiss();
                con++;
                pref2 = getSharedPreferences("MyPref1", MODE_PRIVATE);
                SharedPreferences.Editor editor=pref2.edit();
                editor.putInt("key1",con);
                // commit() writes synchronously, so the new counter is on disk before the purchase
                // flow starts.
                editor.commit();
                Log.e("con", "Conn Value" + con);
                startInAppPurchase("unlock.pro");
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                con++;
                pref2 = getSharedPreferences("MyPref1", MODE_PRIVATE);
                SharedPreferences.Editor editor=pref2.edit();
                editor.putInt("key1",con);
                editor.commit();
                Log.e("con", "Conn Value" + con);
                dialog2.dismiss();

            }
        });


    }
    /**
     * Shows the non-cancelable contact dialog. "yes" opens Order, "later" just dismisses it, and
     * both raise con and save it synchronously.
     */
    private void contact_dialog()
    {
        dialog1 = new AlertDialog.Builder(Activity3.this).create();

        dialog1.show();
        dialog1.setContentView(R.layout.contact_dialog);
        dialog1.setCancelable(false);
        dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog1.setTitle("");
        // The decline control uses the id later in this layout, not no.
        TextView no = (TextView) dialog1.findViewById(R.id.later);
        Button yes=(Button)dialog1.findViewById(R.id.yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
                Intent i = new Intent(getApplicationContext(), Order.class);
                startActivity(i);
                con++;
                pref2 = getSharedPreferences("MyPref1", MODE_PRIVATE);
                SharedPreferences.Editor editor=pref2.edit();
                editor.putInt("key1",con);
                editor.commit();
                Log.e("con", "Conn Value" + con);
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
                con++;
                pref2 = getSharedPreferences("MyPref1", MODE_PRIVATE);
                SharedPreferences.Editor editor=pref2.edit();
                editor.putInt("key1",con);
                editor.commit();
                Log.e("con", "Conn Value" + con);
            }
        });


    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the image set in onCreate so the view no longer holds the drawable after
        // destruction.
        img1.setImageResource(0);
    }


    /**
     * Only caller is onCreate, before any image is set.
     */
    public void clearCache() {

        memoryCache.clear();
    }

    /**
     * Ad containers: the first two are made visible by their banners' onAdLoaded, and the third is
     * handed to AdMethod.ShowAds.
     */
    LinearLayout linearads1, linearads2, linearads3;

    /**
     * Tap targets that each start the "stop.ads" purchase.
     */
    LinearLayout AdsCross1;
    LinearLayout AdsCross2;
    LinearLayout AdsCross3;

    /**
     * Launches the billing flow for the given sku as an INAPP item. It then immediately reads the
     * client's cached INAPP purchases and consumes each one, without waiting for the flow to
     * finish. Because of this, the consumes act on purchases that were already cached when the
     * flow was launched.
     */
    private void startInAppPurchase(String iap) {
        mBillingClient.consumeAsync("", new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String outToken) {
            }
        });

        BillingFlowParams skuPurchase = BillingFlowParams.newBuilder()
                .setSku(iap)
                .setType(BillingClient.SkuType.INAPP) // SkuType.INAPP or SkuType.SUBSCRIPTION
                .build();
        mBillingClient.launchBillingFlow(Activity3.this, skuPurchase);

        Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        // A successful consume clears "check" only in the "StopAd" preferences; MainActivity.check
        // is left unchanged here.
        ConsumeResponseListener responseListener = new ConsumeResponseListener() {
            public void onConsumeResponse(int responseCode, String purchaseToken) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("check", false);
                    editor.apply();

                }
            }
        };

        // A null result, a null list or an empty list means nothing is consumed.
        if (purchasesResult != null && purchasesResult.getPurchasesList() != null && purchasesResult.getPurchasesList().size() > 0) {
            for (int i = 0; i < purchasesResult.getPurchasesList().size(); i++) {
                mBillingClient.consumeAsync(purchasesResult.getPurchasesList().get(i).getPurchaseToken(), responseListener);
            }
        }
    }


}
