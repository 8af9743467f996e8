/*
 * A tips screen that also runs ads, in-app purchases and timed prompts. Its buttons open the
 * order, consult and promo screens or a web page. Ad banners load only while MainActivity.check is
 * true, and each stays hidden until its ad arrives. Buying "stop.ads" or "unlock.pro" through the
 * Play Billing client writes false to "check" in the "StopAd" preferences and to
 * MainActivity.check. Fifteen seconds after creation, MainActivity.check1, MainActivity.check and
 * a persisted prompt counter decide whether the contact dialog or the unlock-pro dialog appears.
 * Back press shows a rating dialog when the stored rate is 2.
 */
package com.example.main.beautyskinactivityproject;

import static android.content.ContentValues.TAG;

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

public class Tips_for_normal_skin extends Activity {
    /**
     * Rating state loaded from "My Pref"/"key". A value of 2 makes back press open the rating
     * dialog, which then stores 3 (awesome or not great) or 0 (later).
     */
    int rate;
    FrameLayout frameLayout;
    AlertDialog dialog, dialog1, dialog2;
    Boolean check;
    Button btn, btn1, btn3, btn4;
    /**
     * Store page opened when the user picks "awesome" in the rating dialog.
     */
    String applink = "https://play.google.com/store/apps/details?id=skin.care.tips_diet";
    private AdView mAdView, mAdView1, mAdView2;
    boolean sub;
    LinearLayout linearads1, linearads2, linearads3, AdsCross1, AdsCross2, AdsCross3;

    String appname;
    SharedPreferences pref, pref2, sharedPreferences, sharedPreferencesStopAd;
    ImageView imageView1, subscribe, promo;
    MemoryCache memoryCache = new MemoryCache();
    BillingClient mBillingClient;
    InterstitialAd mInterstitialAd;
    /**
     * Prompt counter persisted under "MyPref1"/"key1". Every button in the unlock-pro and contact
     * dialogs adds one, and the delayed check compares it with 5, 10 and 15.
     */
    int con = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_for_normal_skin);
        // Opened before the billing client is built, because the purchase and consume listeners
        // write the ad flag into these preferences.
        sharedPreferencesStopAd = getSharedPreferences("StopAd", MODE_PRIVATE);

        imageView1 = findViewById(R.id.image1);
        promo = findViewById(R.id.promo);

        pref2 = getSharedPreferences("MyPref1", MODE_PRIVATE);
        // The counter value read here is the one the 15-second check uses, so it reflects clicks
        // from earlier visits.
        con = pref2.getInt("key1", 0);

        imageView1.setImageResource(R.drawable.d1);

        appname = getResources().getString(R.string.app_name);

        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);

        promo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent promo = new Intent(Tips_for_normal_skin.this, Amazing.class);
                startActivity(promo);
            }
        });



        // Requests garbage collection and empties memoryCache before the rest of the screen is set
        // up.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        btn = findViewById(R.id.btn);
        btn1 = findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent oder = new Intent(getApplicationContext(), Order.class);
                startActivity(oder);
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent consult = new Intent(getApplicationContext(), Consult.class);
                startActivity(consult);
            }
        });


        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent consult = new Intent(getApplicationContext(), Consult.class);
                startActivity(consult);
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("http://www.beauty-clinic.example");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }


        });


        // The purchase listener handles results of launchBillingFlow. On OK it reads the first
        // cached INAPP purchase, clears the ad flag in preferences and in MainActivity.check, then
        // restarts MainActivity. ITEM_ALREADY_OWNED clears the same flags without a restart.
        // Cancel and other codes are only logged.
        mBillingClient = BillingClient.newBuilder(this)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase>
                            purchases) {

                        if (responseCode == BillingClient.BillingResponse.OK) {
                            Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                            Purchase purchase = result.getPurchasesList().get(0);
                            purchase.getOrderId();

                            SharedPreferences.Editor editorStopAd = sharedPreferencesStopAd.edit();
                            editorStopAd.putBoolean("check", false);
                            editorStopAd.apply();
                            MainActivity.check = false;
                            Intent iHome = new Intent(getApplicationContext(), MainActivity.class);
                            // NEW_TASK with CLEAR_TASK drops this activity and every earlier one,
                            // so back never returns to screens that were built with ads still on.
                            iHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(iHome);
                            Log.w(TAG, "onPurchasesUpdated() Success : " + responseCode);
                        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
                            Log.i(TAG, "onPurchasesUpdated() – user cancelled the purchase flow – skipping");
                        } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
                            SharedPreferences.Editor editorStopAd = sharedPreferencesStopAd.edit();
                            editorStopAd.putBoolean("check", false);
                            editorStopAd.apply();
                            MainActivity.check = false;
                            Log.w(TAG, "onPurchasesUpdated() got Already : " + responseCode);
                        } else {
                            Log.w(TAG, "onPurchasesUpdated() got unknown resultCode: " + responseCode);
                        }
                    }
                })
                .build();
        // Connects the billing client. No action is taken when setup finishes or the service
        // disconnects.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);

        // All three ad containers start hidden. The first two are shown by their banner's
        // onAdLoaded, and the third is handed to AdMethod.ShowAds.
        linearads1 = findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);

        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);

        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);


        // Each of the three cross buttons starts the same "stop.ads" purchase.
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

        // Ads load only while MainActivity.check is true. A successful purchase sets it to false,
        // so later screens skip this block.
        if (MainActivity.check) {
            AdRequest adrequest = new AdRequest.Builder().addTestDevice(String.valueOf(R.string.appid)).build();


            mAdView1 = (AdView) findViewById(R.id.adView1);
            // The banner stays GONE until onAdLoaded, so a failed load leaves no empty space in
            // the layout.
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder()
                    .build();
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
            AdRequest adRequest2 = new AdRequest.Builder()
                    .build();
            mAdView2.loadAd(adRequest2);

            mAdView2.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);

                }
            });

            frameLayout=findViewById(R.id.fl_adplaceholder);
            // The native placeholder frame and the third container go to AdMethod.ShowAds.
            AdMethod.ShowAds(Tips_for_normal_skin.this,frameLayout,linearads3);

        }

        // After 15000 ms one dialog may appear. When check1 is true and con is 5, 10 or 15, ads-on
        // users get the contact dialog and others get unlock-pro. Any other con gives unlock-pro.
        // When check1 is false, only ads-on users get the contact dialog. For example, check1
        // true, check true, con 10 gives contact_dialog, while con 3 gives unlock_pro.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (MainActivity.check1 == true) {
                    if (con == 5 || con == 10 || con == 15) {
                        if (MainActivity.check) {
                            // The activity may have been closed during the delay. This check keeps
                            // a dialog from opening on a finishing activity.
                            if (!isFinishing()) {
                                contact_dialog();
                            }

                        } else {
                            if (!isFinishing()) {
                                unlock_pro();
                            }
                        }
                    } else {
                        if (!isFinishing()) {
                            unlock_pro();
                        }

                    }
                } else {
                    if (MainActivity.check) {
                        if (!isFinishing()) {
                            contact_dialog();
                        }
                    }

                }


            }
        }, 15000);


    }

    /**
     * Shows the non-cancelable rating dialog. Each choice writes a new rate and finishes this
     * activity, and "awesome" or "not great" also hands off to the store or to email.
     */
    public void rateus() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            // show() runs before setContentView, so the custom layout replaces the content that
            // AlertDialog installs when it is first shown.
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);

            LinearLayout awesome = dialog.findViewById(R.id.awesome);
            LinearLayout notgreat = dialog.findViewById(R.id.notgreat);
            LinearLayout later = dialog.findViewById(R.id.later);

            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Tips_for_normal_skin.this.finish();
                    // Storing 3 means rate is no longer 2, so back press exits without asking
                    // again.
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
            notgreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Tips_for_normal_skin.this.finish();
                    rate = 3;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    // Builds a feedback email addressed to support, with the app name in the
                    // subject and body, for the user to send from a mail app.
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    String mailMessage = "Hey There! \nI downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:";
                    emailIntent.setType("message/rfc822");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@beauty-clinic.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, mailMessage);

                    // If no activity can handle the chooser, the user sees a toast and no
                    // exception is thrown.
                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Tips_for_normal_skin.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tips_for_normal_skin.this.finish();
                    // "Later" stores 0, which is not 2, so back press also stops showing the
                    // dialog.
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
        // Only a stored rate of exactly 2 intercepts back. Every other value finishes at once.
        if (rate == 2) {
            rateus();
        } else {
            finish();
        }
    }

    /**
     * Non-cancelable offer to unlock pro features. Both buttons raise con by one and save it with
     * commit, which writes synchronously, so the next launch reads the new count. For example, con
     * 4 becomes 5, and the next visit with check1 and check true gets the contact dialog.
     */
    private void unlock_pro() {
        dialog2 = new AlertDialog.Builder(this).create();
        dialog2.show();
        dialog2.setContentView(R.layout.profeatures_dialog);
        dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog2.setCancelable(false);
        dialog2.setTitle("");


        final TextView no = (TextView) dialog2.findViewById(R.id.no);
        Button yes = (Button) dialog2.findViewById(R.id.yes);


        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
                con = con + 1;
                pref2 = getSharedPreferences("MyPref1", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref2.edit();
                editor.putInt("key1", con);
                editor.commit();
                Log.e("con", "Conn Value" + con);
                // Starts the billing flow for the "unlock.pro" item. The result arrives in the
                // purchase listener set up in onCreate.
                startInAppPurchase("unlock.pro");
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                con = con + 1;
                pref2 = getSharedPreferences("MyPref1", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref2.edit();
                editor.putInt("key1", con);
                editor.commit();
                Log.e("con", "Conn Value" + con);
                dialog2.dismiss();
            }
        });

    }

    /**
     * Non-cancelable contact prompt. "Yes" opens the order screen, and both choices raise and
     * commit con exactly like the unlock-pro dialog does.
     */
    private void contact_dialog() {
        dialog1 = new AlertDialog.Builder(this).create();
        dialog1.show();
        dialog1.setContentView(R.layout.contact_dialog);
        dialog1.setCancelable(false);
        dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog1.setTitle("");

        final TextView later = (TextView) dialog1.findViewById(R.id.later);
        Button yes = (Button) dialog1.findViewById(R.id.yes);


        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                Intent oder = new Intent(getApplicationContext(), Order.class);
                startActivity(oder);
                con = con + 1;
                pref2 = getSharedPreferences("MyPref1", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref2.edit();
                editor.putInt("key1", con);
                editor.commit();
                Log.e("con", "Conn Value" + con);
            }
        });

        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                con = con + 1;
                pref2 = getSharedPreferences("MyPref1", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref2.edit();
                editor.putInt("key1", con);
                editor.commit();
                Log.e("con", "Conn Value" + con);
            }
        });

    }//end contact dialog

    /**
     * Empties the in-memory cache held by this activity.
     */
    public void clearCache() {
        memoryCache.clear();
    }


    //start in app purchase

    private void startInAppPurchase(String purchase) {
        mBillingClient.consumeAsync("", new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {

            }
        });
        // Launches the Play purchase screen for the given INAPP sku. It then reads the INAPP
        // purchases already cached by the client and consumes each one, which lets the item be
        // bought again.
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSku(purchase)
                .setType(BillingClient.SkuType.INAPP)
                .build();

        mBillingClient.launchBillingFlow(this, flowParams);
        Purchase.PurchasesResult query = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);

        // Each successful consume writes false to "check" in the "StopAd" preferences. It leaves
        // MainActivity.check unchanged.
        final ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String outToken) {
                if (responseCode == BillingClient.BillingResponse.OK) {

                    SharedPreferences.Editor editorStopAd = sharedPreferencesStopAd.edit();
                    editorStopAd.putBoolean("check", false);
                    editorStopAd.apply();
                }
            }
        };

        // The loop runs only when the query returned a non-empty list, so a null result or one
        // with no purchases consumes nothing.
        if (query != null && query.getPurchasesList() != null && query.getPurchasesList().size() > 0) {
            for (int j = 0; j < query.getPurchasesList().size(); j++) {
                mBillingClient.consumeAsync(query.getPurchasesList().get(j).
                        getPurchaseToken(), listener);
            }
        }


    }

    // end in app purchase

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the image on destroy drops the view's reference to the large tips drawable.
        imageView1.setImageResource(0);
    }
}
