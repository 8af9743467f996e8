/*
 * Sells a dietitian consultation token through the Play Billing library and helps the buyer email
 * the order number to support. The order number and an instruction line are kept in the "bob"
 * preferences under "dietitian" and "info". These two values are shared state: the purchase and
 * consume callbacks write them, onCreate reads them to decide whether to show them, and returning
 * from the email app clears them. The purchase icon gets its listener in onStart, and that
 * listener calls startInAppPurchase, which launches the billing flow. startInAppPurchase then
 * consumes every owned in-app purchase so the same product can be bought again.
 */
package com.example.main.beautyskinactivityproject;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import static android.content.ContentValues.TAG;

public class Consult extends Activity {
    ImageView button;
    Button button2,btn3,btn4;
    ImageView works;
    SharedPreferences sp;
    BillingClient mBillingClient;
    String orderId,Info,appname;
    TextView orderid,info;
    Application applicationContext;


    /**
     * Product id requested from the billing flow; it must match the product defined in the store.
     */
    static final String ITEM_SKU = "dietitian.consultation";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult);

        works=(ImageView)findViewById(R.id.howitworks);
        works.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "how it works" image opens the How_can_order_dietchart screen.
                Intent i= new Intent(getApplicationContext(),How_can_order_dietchart.class);
                startActivity(i);
            }
        });
        button2 = (Button)findViewById(R.id.contact2);
        button = (ImageView)findViewById(R.id.contact);
        btn4 = (Button)findViewById(R.id.btn4);
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://www.healthpartner.example";
                Intent i2 = new Intent(Intent.ACTION_VIEW);
                i2.setData(Uri.parse(url));
                startActivity(i2);
            }
        });
        appname = getResources().getString(R.string.app_name);

        // An empty "dietitian" value means no order is waiting to be emailed.
        sp = getSharedPreferences("bob", MODE_PRIVATE);
        orderId = sp.getString("dietitian","");
        Info = sp.getString("info","");

        orderid = (TextView)findViewById(R.id.orderid);
        info = (TextView)findViewById(R.id.info);
        orderid.setText(orderId);
        info.setText(Info);

        // With no stored order number, both the number and its instruction text are hidden. An
        // example is right after onActivityResult has cleared them.
        if (orderId.equals("")){
            orderid.setVisibility(View.GONE);
            info.setVisibility(View.GONE);
        }
        else{
            orderid.setVisibility(View.VISIBLE);
            info.setVisibility(View.VISIBLE);
        }

         // This listener receives the outcome of every purchase flow started through
         // mBillingClient.
         mBillingClient = BillingClient.newBuilder(this)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {

                        // 0 is BillingResponse.OK. The order id is read from the first entry of
                        // the client's cached in-app purchase list rather than from the purchases
                        // argument.
                        if (responseCode == 0) {
                            Purchase.PurchasesResult purchaseresult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                            orderId = purchaseresult.getPurchasesList().get(0).getOrderId();

                            SharedPreferences.Editor orderEdit = sp.edit();
                            orderEdit.putString("dietitian", orderId);
                            orderEdit.putString("info", "you need to email this order number to our support" +
                                    " team.Please press following Button to send us your order number :-");
                            // commit writes to disk synchronously, so the values are saved before
                            // the task is replaced below.
                            orderEdit.commit();
                            orderId = sp.getString("dietitian", " ");
                            Info = sp.getString("info", " ");


                            Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes this activity and the
                            // others in its task, leaving MainActivity alone. When Consult is
                            // opened again, onCreate reads the saved order number and shows it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            Log.w(TAG, "onPurchasesUpdated() Success : " + responseCode);
                        } else if (responseCode == 1) {
                            Log.i(TAG, "onPurchasesUpdated() \u2013 user cancelled the purchase flow \u2013 skipping");
                        } else {
                            Log.w(TAG, "onPurchasesUpdated() got unknown resultCode: " + responseCode);
                        }
                    }
                }).build();

        // The connection opens asynchronously, and neither callback acts on its result.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@BillingClient.BillingResponse int billingResponseCode) {

            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@healthpartner.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, "Dietician Consultation Token Details from "+appname);
                // The body inserts the current orderId field, which holds whatever onCreate loaded
                // or a callback last stored.
                email.putExtra(Intent.EXTRA_TEXT, "Dear healthpartner.example Support Team\n" +
                        "I Purchased consultation Token from "+appname+" with following order Details:\n" +"\"Order number: " +orderId+
                        "\n"+"\"Date of Purchase:"+"\n \n \n" +
                        "My Details are as follows:\n" +
                        " \n" + "Age:\n" + "Height:\n" + "Weight:\n"+ "Gender (Male/Female/Other):\n"+" \n \n" +
                        "I have following Query:\n" + " \n \n\n ");

                try {
                    // Request code 1 is what onActivityResult checks. ActivityNotFoundException is
                    // thrown when no installed app handles message/rfc822.
                    startActivityForResult(email, 1);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(Consult.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    @Override
    public void onStart() {
        super.onStart();
     // Runs each time the activity becomes visible. It looks up the views again and sets the
     // purchase listener, and setting it again replaces the previous one.
     button = (ImageView)findViewById(R.id.contact);
     button2 = (Button)findViewById(R.id.contact2);

       button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                try {
                    startInAppPurchase(ITEM_SKU);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    Toast.makeText(Consult.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                }

            }
       });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any return from the email app clears both stored values.
        // The TextViews keep their current text until onCreate runs again and hides them.
        if (requestCode == 1) {
            SharedPreferences.Editor orderEdit = sp.edit();
            orderEdit.putString("dietitian", "");
            orderEdit.putString("info","");
            orderEdit.commit();
            orderId = sp.getString("dietitian","");
            Info = sp.getString("info","");
        }
    }

    /**
     * Starts the purchase flow for the given product, then consumes the purchases already owned.
     */
    private void startInAppPurchase(String Item_sku) {
        mBillingClient.consumeAsync("", new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {

            }
        });
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSku(Item_sku)
                .setType(BillingClient.SkuType.INAPP)
                .build();
        // Returns without waiting; the purchase result arrives later in onPurchasesUpdated.
        mBillingClient.launchBillingFlow(Consult.this, flowParams);

        // Reads the owned in-app purchases cached at this moment, before the flow just launched
        // has finished.
        Purchase.PurchasesResult check = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);

        ConsumeResponseListener listener = new ConsumeResponseListener() {

                    @Override
                    public void onConsumeResponse(int responseCode, String
                            purchaseToken) {
                        // On a successful consume, stores the current orderId field, not the
                        // consumed token, together with the instruction text, and shows both
                        // TextViews.
                        if (responseCode == BillingClient.BillingResponse.OK) {

                            SharedPreferences.Editor orderEdit = sp.edit();
                            orderEdit.putString("dietitian", orderId);
                            orderEdit.putString("info", "you need to email this order number to our support" +
                                    " team.Please press following Button to send us your order number :-");
                            orderEdit.commit();
                            orderId = sp.getString("dietitian", " ");
                            Info = sp.getString("info", " ");

                            orderid.setVisibility(View.VISIBLE);
                            info.setVisibility(View.VISIBLE);
                        }
                    }
                 };


            // Consume every owned in-app purchase so the token can be bought again
            if (check != null ) {
                 if(check.getPurchasesList() != null ) {
                     if(check.getPurchasesList().size() > 0) {
                         // One consumeAsync call per owned purchase. For example, two owned items
                         // cause two calls, and the listener runs once for each response, writing
                         // the same orderId each time.
                         for (int k = 0; k < check.getPurchasesList().size(); k++) {
                             String purchasetoken = check.getPurchasesList().get(k).getPurchaseToken();
                             mBillingClient.consumeAsync(purchasetoken,listener);
                         }
                     }
                 }
            }

    }
}
