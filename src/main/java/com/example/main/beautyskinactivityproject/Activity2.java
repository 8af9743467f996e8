/*
 * Hosts a screen with an image, buttons that open other screens or a web page, a paid ad-removal
 * purchase and banner ads. onCreate wires every view and connects the billing client. Tapping any
 * ad-cross container calls startInAppPurchase, whose purchase result arrives in the
 * PurchasesUpdatedListener; that listener writes false under "check" in the "StopAd" preferences
 * and into the static MainActivity.check. That same flag decides in onCreate whether ads load. The
 * "key" value in "My Pref" is read into rate, which decides whether pressing back opens the rating
 * dialog from rateus or just finishes.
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

 public class Activity2 extends Activity {
     /**
      * Store page opened when the user picks the "awesome" option in the rating dialog.
      */
     String applink = "https://play.google.com/store/apps/details?id=skin.care.tips_diet";
     ImageView imageView1;
     String appname;
     AlertDialog dialog;
     /**
      * Mirrors the int stored under "key" in "My Pref", defaulting to 0; onBackPressed shows the
      * rating dialog only when it equals 2, and the dialog options overwrite it with 3 or 0.
      */
     int rate;
     SharedPreferences pref;
     Button btn,btn1, btn3, btn4;
     ImageView img1;
     FrameLayout frameLayout;
     Boolean check;
     /**
      * Emptied from onCreate through clearCache each time the activity is created.
      */
     MemoryCache memoryCache = new MemoryCache();
     private AdView mAdView;
     private AdView mAdView1;
     private AdView mAdView2;
     LinearLayout AdsCross1, AdsCross2, AdsCross3, linearads1, linearads2, linearads3;
     ImageView subscribe, promo;
     SharedPreferences sharedPreferences;
     boolean sub ;
     BillingClient mBillingClient;
     AlertDialog dialog1;
     /**
      * "StopAd" preferences, where a successful, already-owned or consumed purchase records false
      * under "check".
      */
     SharedPreferences sharedPreferencesStopAd;
     InterstitialAd mInterstitialAd ;


     @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_2);
         // Opened before the billing listener is built, because that listener and the consume
         // listener in startInAppPurchase both write to these preferences.
         sharedPreferencesStopAd = getSharedPreferences("StopAd", MODE_PRIVATE);

         imageView1 = (ImageView)findViewById(R.id.consult);

         promo = (ImageView) findViewById(R.id.promo);
         appname = getResources().getString(R.string.app_name);


         pref = getSharedPreferences("My Pref", MODE_PRIVATE);
         // A missing key yields 0, so on first launch back simply finishes the activity.
         rate = pref.getInt("key", 0);

         promo.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Intent intent = new Intent(Activity2.this, Amazing.class);
                 startActivity(intent);
             }
         });

         // Requests garbage collection and clears the memory cache before the large drawable below
         // is set.
         System.gc();
         Runtime.getRuntime().gc();
         clearCache();

         img1=(ImageView)findViewById(R.id.img1);
         img1.setImageResource(R.drawable.imgd1);

         btn=(Button)findViewById(R.id.btn);
         btn1=(Button)findViewById(R.id.btn1);
         btn1.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 Intent i=new Intent(getApplicationContext(), Order.class);
                 startActivity(i);
             }
         });


         btn.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 Intent i=new Intent(getApplicationContext(), Consult.class);
                 startActivity(i);
             }
         });
         btn3 = (Button) findViewById(R.id.btn3);
         btn4 = (Button) findViewById(R.id.btn4);
         btn3.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 Intent i=new Intent(getApplicationContext(), Consult.class);
                 startActivity(i);
             }
         });
         btn4.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 Uri u= Uri.parse("http://www.vendor.example");
                 Intent i= new Intent(Intent.ACTION_VIEW, u);
                 startActivity(i);
             }
         });

         // The listener receives the outcome of every launchBillingFlow call made from
         // startInAppPurchase, on the main thread.
         mBillingClient = BillingClient.newBuilder(this)
                 .setListener(new PurchasesUpdatedListener() {
                     @Override
                     public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                         // Local flag, always false here, that is copied into MainActivity.check
                         // on success or when the item is already owned.
                         Boolean check = false;

                         if (responseCode == BillingClient.BillingResponse.OK) {
                             // Reads owned in-app purchases from the client's cache; the order id
                             // is taken from the first entry but not used further.
                             List<Purchase> purchaseList = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP).
                                     getPurchasesList();
                             String orderId = purchaseList.get(0).getOrderId();
                             SharedPreferences.Editor editor1 = sharedPreferencesStopAd.edit();
                             editor1.putBoolean("check", false);
                             editor1.apply();
                             MainActivity.check = check;
                             Intent i = new Intent(getApplicationContext(), MainActivity.class);
                             // NEW_TASK together with CLEAR_TASK removes this activity and the
                             // rest of the task, so MainActivity restarts and rereads the cleared
                             // ad flag.
                             i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                     Intent.FLAG_ACTIVITY_CLEAR_TASK);
                             startActivity(i);
                             Log.w("ContentValues", "onPurchasesUpdated() Success : " + responseCode);
                         }
                         else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
                             Log.i("ContentValues", "onPurchasesUpdated() – user cancelled the purchase flow – skipping");
                         }
                         else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
                             // An already-owned item is treated like a success and also turns ads
                             // off, but the user stays on this screen.
                             SharedPreferences.Editor editor1 = sharedPreferencesStopAd.edit();
                             editor1.putBoolean("check", false);
                             editor1.apply();

                             MainActivity.check = check;
                             Log.w("ContentValues", "onPurchasesUpdated() got Already : " + responseCode);
                         }
                         else {
                             Log.w("ContentValues", "onPurchasesUpdated() got unknown resultCode: " + responseCode);
                         }
                     }
                 }).build();


         //start the connection after initializing the billing client
         mBillingClient.startConnection(new BillingClientStateListener() {
             @Override
             public void onBillingSetupFinished(int billingResponse) {
             }

             @Override
             public void onBillingServiceDisconnected() {
             }
         });

         AdsCross1 = (LinearLayout) findViewById(R.id.AdsCross1);
         AdsCross2 = (LinearLayout) findViewById(R.id.AdsCross2);
         AdsCross3 = (LinearLayout) findViewById(R.id.AdsCross3);

         linearads1 = (LinearLayout) findViewById(R.id.linearads1);
         // The three ad containers start hidden and become visible only from onAdLoaded, so a
         // failed or skipped load leaves no empty space.
         linearads1.setVisibility(View.GONE);
         linearads2 = (LinearLayout) findViewById(R.id.linearads2);
         linearads2.setVisibility(View.GONE);
         linearads3 = (LinearLayout) findViewById(R.id.linearads3);
         linearads3.setVisibility(View.GONE);

         // All three cross buttons start the same purchase, with "stop.ads" as the product id.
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

        // Ads load only while MainActivity.check is true; after a purchase it is false, so none of
        // the ad views is touched.
        if (MainActivity.check) {  // Ads
             AdRequest adRequest1 = new AdRequest.Builder()
                     .addTestDevice(String.valueOf(R.string.appid))
                     .build();
             mAdView1 = findViewById(R.id.adView1);
             // Kept hidden until its ad arrives; onAdLoaded then shows both the AdView and its
             // container.
             mAdView1.setVisibility(View.GONE);
             AdRequest adRequest = new AdRequest.Builder().build();
             mAdView1.loadAd(adRequest);
             mAdView1.setAdListener(new AdListener() {
                 public void onAdLoaded() {
                     super.onAdLoaded();
                     mAdView1.setVisibility(View.VISIBLE);
                     linearads1.setVisibility(View.VISIBLE);
                 }
             });
             mAdView2 = findViewById(R.id.adView2);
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
             // The third slot is filled by AdMethod with the placeholder frame, and linearads3 is
             // handed over as that slot's container.
             AdMethod.ShowAds(Activity2.this, frameLayout, linearads3);
         }

    }

    public void rateus() {
        {
         try{
          // show() is called before setContentView because an AlertDialog lays out its own content
          // when shown; setting the custom layout afterwards replaces it.
          AlertDialog dialog = new AlertDialog.Builder(Activity2.this).create();
                dialog.show();
                dialog.setContentView(R.layout.rateus);
                // Not cancelable, so the dialog closes only through one of the three options.
                dialog.setCancelable(false);
                LinearLayout awesome = (LinearLayout) dialog.findViewById(R.id.awesome);
                LinearLayout notgreat = (LinearLayout) dialog.findViewById(R.id.notgreat);
                LinearLayout later = (LinearLayout) dialog.findViewById(R.id.later);

                awesome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        finish();
                        // Storing 3 stops the dialog from reappearing, since onBackPressed tests
                        // for exactly 2.
                        rate = 3;
                        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("key", rate); //key is work as a tag
                        editor.apply();
                        // The store page is opened after finish(); the new activity still starts
                        // because finishing only ends this one.
                        Uri u = Uri.parse(applink);
                        Intent i = new Intent(Intent.ACTION_VIEW, u);
                        startActivity(i);
                    }
                });
                notgreat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        finish();
                        rate = 3;

                        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        //key is work as a tag
                        editor.putInt("key", rate);
                        editor.apply();
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        // The "message/rfc822" type narrows the chooser to apps that handle email.
                        intent.setType("message/rfc822");
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@vendor.example"});
                        intent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                        intent.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");

                        // With no app able to send mail, createChooser still yields an intent, but
                        // the catch keeps a failed start from crashing and shows a toast.
                        try {
                            startActivity(Intent.createChooser(intent, "Send mail..."));
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(Activity2.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                later.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                        // Resetting to 0 also ends prompting, because only the value 2 opens the
                        // dialog on back.
                        rate = 0;
                        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        //key is work as a tag
                        editor.putInt("key", rate);
                        editor.apply();
                        dialog.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        }

    @Override
    public void onBackPressed() {
        // Example: a stored "key" of 2 opens the dialog; 0 or 3 closes the screen at once.
        if (rate == 2) {
            rateus();
        } else {
            finish();
        }
    }

     public void clearCache() {
         memoryCache.clear();
     }

     private void startInAppPurchase(String type) {
         // Consumes with an empty token and an empty listener, so its result is ignored.
         mBillingClient.consumeAsync("", new ConsumeResponseListener() {
             @Override
             public void onConsumeResponse(int responseCode, String purchaseToken) {

             }
         });

         BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                 .setSku(type)
                 .setType(BillingClient.SkuType.INAPP) // SkuType.SUBS for subscription
                 .build();
         // Opens the purchase screen; the return code is not checked, and the real outcome comes
         // later through onPurchasesUpdated.
         int responseCode = mBillingClient.launchBillingFlow(this, flowParams);

         // Queried right after the flow is launched, so it reflects purchases already owned before
         // this tap, not the one just started.
         Purchase.PurchasesResult purchases = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);

         // Each successful consume records false under "check", the same ad flag the purchase
         // listener writes.
         ConsumeResponseListener listener = new ConsumeResponseListener() {
             public void onConsumeResponse(int responseCode, String purchaseToken) {
                 if (responseCode == BillingClient.BillingResponse.OK) {

                     SharedPreferences.Editor editor1 = sharedPreferencesStopAd.edit();
                     editor1.putBoolean("check",false);
                     editor1.apply();
                 }
             }
         };
         // Guards against a null result or list so an empty purchase history skips the loop.
         if (purchases != null) {
             if (purchases.getPurchasesList()!=null) {
                 if (purchases.getPurchasesList().size() > 0) {
                     /**Consume all purchases*/
                     for(int i=0;i<purchases.getPurchasesList().size();i++){
                         // Consuming each owned in-app item releases it, so the same product can
                         // be bought again; every consume reports to the shared listener above.
                         mBillingClient.consumeAsync(purchases.getPurchasesList().get(i).getPurchaseToken(), listener);
                     }
                 }
             }
         }
     }

     @Override
     protected void onDestroy() {
         super.onDestroy();
         // Passing 0 clears the drawable, so the large image is released with the activity.
         img1.setImageResource(0);
     }
 }
