/*
 * Activity where the user buys the one-time "diet.chart" in-app product through the Play Billing
 * client and then emails the resulting order number to support. The order ID and an instruction
 * text are kept in the "orderprefs" preference file, which also feeds How_can_order_dietchart.
 * onCreate shows or hides them, builds the billing client with its purchase listener and starts
 * the connection. onStart then wires the purchase button to startInAppPurchase. A successful
 * purchase stores the order ID and restarts MainActivity as a new task. Returning from the order
 * email (request code 1) or consuming an owned purchase clears both stored values.
 */
package com.example.main.beautyskinactivityproject;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class Order extends Activity{
    Button button1;
    String appname;
    Button button2;
    ImageView works;
    TextView info, orderid;
    ImageView button3;
    SharedPreferences sp;
    BillingClient mBillingClient;
    String orderId;
    String Info;
    Application applicationContext;
    /**
     * Used both as the billing product ID and as the preference key for the order ID, so the other
     * screen reading "diet.chart" gets the same value.
     */
    final static String ITEM_SKU = "diet.chart";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        button1=(Button)findViewById(R.id.nxt);
        works=findViewById(R.id.howitworks);
        works.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),How_can_order_dietchart.class);
                startActivity(intent);
            }
        });
        appname = getResources().getString(R.string.app_name);
        sp = getSharedPreferences("orderprefs", MODE_PRIVATE);
        orderId = sp.getString("diet.chart","");
        Info=sp.getString("info1","");
        orderid = findViewById(R.id.orderid);
        info = findViewById(R.id.info);
        orderid.setText(orderId);
        info.setText(Info);
        // An empty stored ID means no pending order, so the order number and instruction views are
        // hidden; any other value shows both.
        if(orderId.equals("")){
            orderid.setVisibility(View.GONE);
            info.setVisibility(View.GONE);
        } else {
            orderid.setVisibility(View.VISIBLE);
            info.setVisibility(View.VISIBLE);
        }
        mBillingClient = BillingClient
                .newBuilder(this)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                        // On OK, the order ID comes from the first entry of the in-app purchase
                        // list that the client queries locally, not from the purchases argument.
                        if (responseCode == BillingClient.BillingResponse.OK) {
                            // Handle the successful purchase.
                            Purchase.PurchasesResult nridura = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                            orderId = nridura.getPurchasesList().get(0).getOrderId();
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString(ITEM_SKU, orderId);
                            editor.putString("info1","you need to email this order number to our support" +
                                    " team.Please press following Button to send us your order number :-");
                            // commit() writes synchronously, so the reads right after it return
                            // the values just saved.
                            editor.commit();
                            orderId = sp.getString(ITEM_SKU,"");
                            Info = sp.getString("info1", "");
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes every activity in the
                            // current task, this one included, and starts MainActivity as the
                            // task's only activity.
                            intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            Log.w("ContentValues", "onPurchasesUpdated() Success : "+responseCode);
                        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
                            // Handle an error caused by a user cancelling the purchase flow.
                            Log.i("ContentValues", "onPurchasesUpdated() – user cancelled the purchase flow – skipping");
                        } else {
                            // Handle any other error codes.
                            Log.w("ContentValues", "onPurchasesUpdated() got unknown resultCode: "+responseCode);
                        }
                    }
                })
                .build();
        // The connection is begun here in onCreate, before onStart wires the purchase button, so
        // startInAppPurchase runs against a client that has already been asked to connect.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponse) {
            }
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
        button2=(Button)findViewById(R.id.contact2);
        button3 = (ImageView) findViewById(R.id.contact3);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "next" button leads to the Consult screen.
                Intent intent =new Intent(Order.this,Consult.class);
                startActivity(intent);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL,
                        new String[] {"support@vitalhub.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT,
                        "Diet Chart Token Details from " + appname);
                // The body includes the current orderId field, which the purchase listener
                // updates, so a purchase made in this session shows up even though the views were
                // filled earlier.
                intent.putExtra(Intent.EXTRA_TEXT,
                        "Dear vitalhub.example Support Team" + "\n"
                                + "I Paid for Diet Chart from " + appname
                                + " with following order Details:"
                                + "\n\"Order number: " + "\n" + orderId
                                + "\"\nDate of Purchase:\n \n \n"
                                + "My Details are as follows:" + "\n" + " \n"
                                + "Age:\n"
                                + "Height:\n"
                                + "Weight:\n"
                                + "Gender (Male/Female/Other):\n"
                                + " \n"
                                + "I have following Query:\n \n"+"\n "
                );
                try
                {
                    // Request code 1 routes the return from the email app to onActivityResult,
                    // which then clears the stored order.
                    startActivityForResult(intent, 1);
                }
                catch (ActivityNotFoundException e)
                {
                    Toast.makeText(Order.this,
                            "There are no email clients installed.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The views are looked up again and the purchase listener is set each time the activity
        // becomes visible; setting it again replaces the previous listener.
        button2=(Button)findViewById(R.id.contact2);
        button3=(ImageView)findViewById(R.id.contact3);
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startInAppPurchase(ITEM_SKU);
                } catch (IllegalStateException e){
                    e.printStackTrace();
                    Toast.makeText(Order.this,
                            "Please add your google account",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any return with request code 1 clears the order ID and instruction text, whatever the
        // result code. Example: after the order email is sent and the user comes back, the stored
        // ID is "". The next onCreate hides both views, and the other screen's email shows an
        // empty order number.
        if (requestCode == 1)
        {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("diet.chart","");
            editor.putString("info1","");
            editor.commit();
            orderId = sp.getString("diet.chart","");
            Info = sp.getString("info1", "");
        }
    }



    /**
     * Opens the purchase screen for the given product. It then consumes every in-app purchase the
     * client currently returns, so a one-time product that was already owned can be bought again.
     */
    private void startInAppPurchase(String Sku) {
        ConsumeResponseListener listener1 = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String outToken) {

            }
        };
        mBillingClient.consumeAsync("", listener1);

        // The product is requested as the INAPP type, meaning a one-time product rather than a
        // subscription.
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSku(Sku)
                .setType(BillingClient.SkuType.INAPP)
                .build();

        mBillingClient.launchBillingFlow(this, flowParams);

        // The query runs right after the billing flow is launched and returns the in-app purchases
        // the client knows of at that moment.
        Purchase.PurchasesResult queryPurchaseResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String outToken) {
                // When a consume succeeds, the stored order ID and text are cleared and the two
                // views are made visible, now holding whatever text they were last given.
                if (responseCode == BillingClient.BillingResponse.OK) {
                    // Handle the success of the consume operation.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString(ITEM_SKU,"");
                    editor.putString("info1", "");
                    editor.commit();
                    orderId = sp.getString(ITEM_SKU,"");
                    Info = sp.getString("info1", "");
                    orderid.setVisibility(View.VISIBLE);
                    info.setVisibility(View.VISIBLE);
                }
            }
        };

        if(queryPurchaseResult!=null){
            // Each purchase in a non-empty list is consumed by its token; each one calls the
            // listener above, so with two owned purchases the preferences are cleared twice.
            if(queryPurchaseResult.getPurchasesList() != null && queryPurchaseResult.getPurchasesList().size()>0){
                for(int i=0; i<queryPurchaseResult.getPurchasesList().size();i++){
                    mBillingClient.consumeAsync(queryPurchaseResult.getPurchasesList().get(i).getPurchaseToken(), listener);
                }
            }
        }
    }
}
