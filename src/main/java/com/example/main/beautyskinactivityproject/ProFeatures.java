/*
 * Lists pro content categories and, on each tap, either starts the purchase flow for the
 * "unlock.pro" item or opens the matching content screen. The choice depends on the static check1
 * flag, which onStart loads from the "lock" entry of the "unlock" preferences. When a purchase
 * succeeds, the purchase listener built in onCreate writes lock=false and restarts MainActivity in
 * a cleared task. startInAppPurchase launches the billing flow and then consumes any owned in-app
 * purchases, and a successful consume also writes lock=false. onCreate builds the views and the
 * billing client, and onStart must then set sp1 and check1 before any row click or billing
 * callback reads them.
 */
package com.example.main.beautyskinactivityproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public class ProFeatures extends Activity {
    /**
     * Product id that every locked row passes to startInAppPurchase.
     */
    static  final String  ITEM_SKU2= "unlock.pro";
    ListView listView;
    String[] category;
    TextView tv;
    /**
     * Row icons indexed by list position in getView. The nine entries match switch cases 0 to 8,
     * so the category array must not hold more than nine items.
     */
    Integer[]  img={R.drawable.icon1,R.drawable.icon2,R.drawable.icon3,R.drawable.icon4,
            R.drawable.icon5, R.drawable.icon6,R.drawable.icon9,R.drawable.icon7,R.drawable.icon8};
    ImageView imgabout,imgback;
    SharedPreferences sp1;
    /**
     * True means the pro content is locked. It is set in onStart from preferences and cleared by
     * the purchase listener, and both the row clicks and the billing callbacks read it.
     */
    public static Boolean check1;
    LinearLayout linearpro;

    /**
     * Built and connected in onCreate, then used by the purchase listener and by
     * startInAppPurchase.
     */
    BillingClient mBillingClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);
        listView = (ListView) findViewById(R.id.listview);
        category = getResources().getStringArray(R.array.category);
        tv = (TextView) findViewById(R.id.text_weightmeasure);
        tv.setText("PRO Features");
        linearpro= (LinearLayout)findViewById(R.id.linearpro);
        // Tapping the whole pro banner opens Unlock_pro_features without checking check1.
        linearpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProFeatures.this, Unlock_pro_features.class);
                startActivity(intent);
            }
        });
        imgabout = (ImageView) findViewById(R.id.imgabout);
        imgback = (ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Aboutus.class);
                startActivity(intent);
            }
        });
        // This listener receives the outcome of launchBillingFlow. On OK it queries the cached
        // in-app purchases and reads the first one's order id before unlocking; cancel and other
        // codes are only logged.
        mBillingClient = BillingClient.newBuilder(this).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    Purchase.PurchasesResult  products=mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                    String  orderid= products.getPurchasesList().get(0).getOrderId();
                    // Runs only while still locked. It saves lock=false, clears check1 and starts
                    // MainActivity with NEW_TASK|CLEAR_TASK, so the existing back stack, this
                    // screen included, is replaced.
                    if (check1){
                        SharedPreferences.Editor editor99 = sp1.edit();
                        editor99.putBoolean("lock", false);
                        editor99.commit();
                        check1=false;
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

                    Log.w("ContentValues", "onPurchasesUpdated() Success : " + responseCode);

                } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
                    Log.i("ContentValues", "onPurchasesUpdated() \u2013 user cancelled the purchase flow \u2013 skipping");
                } else {
                    Log.w("ContentValues", "onPurchasesUpdated() got unknown resultCode: " + responseCode);
                }
            }
        }).build();
        // The connection is started once here. Both callbacks are empty, so no field records
        // whether setup finished or the service later disconnected.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@BillingClient.BillingResponse int billingResponseCode) {

            }
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
        // The adapter takes its text from category and its icons from img, both indexed by row
        // position.
        MyAdapter adapter=new MyAdapter(this,R.layout.vitaminlist,category);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every case follows one pattern. While locked it starts the purchase and turns an
                // IllegalStateException into a toast; once unlocked it opens a screen. Position 0
                // opens DailyDiet with key 1, and positions 1 to 6 open AvoidFood with keys 2 to
                // 7.
                switch (position) {

                    case 0:

                        if (check1) {

                    // The IllegalStateException caught here can come from anything
                    // startInAppPurchase calls; the user only sees the account toast.
                    try {
                        startInAppPurchase(ITEM_SKU2);
                    }catch (IllegalStateException e){
                        e.printStackTrace();
                        Toast.makeText(ProFeatures.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                    }
                } else if (!check1){

                    Intent intent = new Intent(ProFeatures.this, DailyDiet.class);
                    // The key is the one-based row number, so the first row sends 1.
                    intent.putExtra("key",position+1);
                    startActivity(intent);
                }
                break;
                        case 1:

                            if (check1){
                                try {
                                    startInAppPurchase(ITEM_SKU2);
                                }catch (IllegalStateException e){
                                    e.printStackTrace();
                                    Toast.makeText(ProFeatures.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                                }
                            } else if (!check1){
                                // Rows 1 to 6 share the AvoidFood screen and differ only in key, 2
                                // to 7 here.
                                Intent intent = new Intent(ProFeatures.this, AvoidFood.class);
                                intent.putExtra("key",position+1);
                                startActivity(intent);
                            }
                    break;
                    case 2:

                        if (check1){
                    try {
                        startInAppPurchase(ITEM_SKU2);
                    }catch (IllegalStateException e){
                        e.printStackTrace();
                        Toast.makeText(ProFeatures.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                    }
                        } else if (!check1){
                        Intent intent = new Intent(ProFeatures.this, AvoidFood.class);
                        intent.putExtra("key",position+1);
                        startActivity(intent);
                    }

                    break;
                    case 3:

                        if (check1){
                    try {
                        startInAppPurchase(ITEM_SKU2);
                    }catch (IllegalStateException e){
                        e.printStackTrace();
                        Toast.makeText(ProFeatures.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                    }
                        } else if (!check1){
                        Intent intent = new Intent(ProFeatures.this, AvoidFood.class);
                        intent.putExtra("key",position+1);
                        startActivity(intent);
                    }

                    break;
                    case 4:

                        if (check1){
                            try {
                                startInAppPurchase(ITEM_SKU2);
                            }catch (IllegalStateException e){
                                e.printStackTrace();
                                Toast.makeText(ProFeatures.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                            }
                        } else if (!check1){
                            Intent intent = new Intent(ProFeatures.this, AvoidFood.class);
                            intent.putExtra("key",position+1);
                            startActivity(intent);
                        }

                        break;
                    case 5:

                        if (check1){
                        try {
                            startInAppPurchase(ITEM_SKU2);
                        }catch (IllegalStateException e){
                            e.printStackTrace();
                            Toast.makeText(ProFeatures.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                        }
                        } else if (!check1){
                            Intent intent=new Intent(ProFeatures.this, AvoidFood.class);
                            intent.putExtra("key",position+1);
                    startActivity(intent);
                        }
                    break;
                    case 6:
                        if (check1){
                            try {
                                startInAppPurchase(ITEM_SKU2);
                            }catch (IllegalStateException e){
                                e.printStackTrace();
                                Toast.makeText(ProFeatures.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                            }
                        } else if (!check1){

                            Intent intent=new Intent(ProFeatures.this, AvoidFood.class);
                            intent.putExtra("key",position+1);
                            startActivity(intent);

                        }
                        break;
                    case 7:
                        if (check1){
                            try {
                                startInAppPurchase(ITEM_SKU2);
                            }catch (IllegalStateException e){
                                e.printStackTrace();
                                Toast.makeText(ProFeatures.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                            }
                        } else if (!check1){

                            // Row 7 opens a dedicated screen and passes no key.
                            Intent intent=new Intent(ProFeatures.this, Food_to_avoid_for_healthyskin_pro.class);
                            startActivity(intent);
                        }
                        break;
                    case 8:

                        if (check1){
                            try {
                                startInAppPurchase(ITEM_SKU2);
                            }catch (IllegalStateException e){
                                e.printStackTrace();
                                Toast.makeText(ProFeatures.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                            }
                        } else if (!check1){

                            Intent intent=new Intent(ProFeatures.this, AvoidFood.class);
                        // This row passes the fixed key 8, not position+1, which would give 9.
                        intent.putExtra("key",8);
                        startActivity(intent);
                    }
                    break;

                }
            }
        });
    }

    @Override
    public void onStart(){
        super.onStart();
        // Reread every time the activity becomes visible, so a value changed elsewhere is picked
        // up on return. Because the default is true, a missing entry counts as locked.
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1=sp1.getBoolean("lock",true);
    }

    //inapp
    private void startInAppPurchase( String ITEM_SKU) {
        mBillingClient.consumeAsync("",new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {
            }
        });

        // Builds a flow for the given SKU as an in-app product. launchBillingFlow shows the
        // purchase screen, and the result of the purchase itself arrives in the listener set in
        // onCreate.
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSku(ITEM_SKU)
                .setType(BillingClient.SkuType.INAPP)
                .build();
        int responseCode = mBillingClient.launchBillingFlow(ProFeatures.this, flowParams);

        // Consume any owned purchases so the item can be bought again
        Purchase.PurchasesResult purchase1 = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        // One listener serves every consume call below. On OK while locked it saves lock=false,
        // but unlike the purchase listener it neither clears check1 nor restarts MainActivity, so
        // the flag stays true until the next onStart.
        ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(final int responseCode, final String outToken) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    if (check1==true) {
                        SharedPreferences.Editor editor = sp1.edit();
                        editor.putBoolean("lock", false);
                        editor.commit();

                    }
                }
            }
        };
        // The null and empty checks skip consumption when there is no result or no owned purchase.
        // Otherwise each owned purchase token is consumed asynchronously, for example two owned
        // purchases give two consumeAsync calls and two callbacks, and either callback can write
        // lock=false.
        if (purchase1!=null) {
            if (purchase1.getPurchasesList() != null) {
                if (purchase1.getPurchasesList().size() > 0) {
                    for (int i = 0; i < purchase1.getPurchasesList().size(); i++) {
                        mBillingClient.consumeAsync(purchase1.getPurchasesList().get(i).getPurchaseToken(), consumeResponseListener);
                    }
                }
            }
        }
    }


/**
 * An inner class, so getView can read the activity's img and category arrays and call
 * getLayoutInflater.
 */
private class MyAdapter extends ArrayAdapter<String> {
    public MyAdapter(Context context, int vitaminlist, String[] items) {
        super(context, vitaminlist, items);
        }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater=getLayoutInflater();
        // Each call inflates a fresh row rather than reusing convertView. Passing a null parent
        // means the row is not attached to the list during inflation.
        View row=inflater.inflate(R.layout.vitaminlist,null);
        TextView rowText=(TextView)row.findViewById(R.id.vitaminname);
        ImageView rowImg=(ImageView)row.findViewById(R.id.appimg);
        // Position indexes both arrays, so row 3 shows icon4 with category[3].
        rowImg.setImageResource(img[position]);
        rowText.setText(category[position]);
        return row;
    }
}
}
