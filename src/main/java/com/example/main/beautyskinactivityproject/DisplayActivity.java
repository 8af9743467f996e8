/*
 * Shows the BMI result screen. It reads the values that the launching intent carries, converts
 * height to feet and inches and weight to pounds, and picks a weight category from the fat value
 * and the age group. It then fills the text views and a matching list of diet tips. Alongside that
 * it runs an in-app purchase: a tap on the ad-close view starts the flow, and a successful or
 * already-owned purchase writes "check" = false to the "StopAd" preferences and clears
 * MainActivity.check. The banner ad is requested only while MainActivity.check is true, and its
 * container stays hidden until an ad has loaded.
 */
package com.example.main.beautyskinactivityproject;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.List;

import static android.content.ContentValues.TAG;

public class DisplayActivity extends Activity {
    /**
     * tv1 carries the category heading or the child disclaimer, tv3 the weight and height line,
     * tv4 the ideal weight, tv5 the current BMI, tv6 the target BMI and tv2 the tips text.
     */
    TextView tv1, tv2, tv4, tv5, tv6, tv7, tv3;
    /**
     * age decides which block below runs: 0, 1 to 18, or above 18. ft is the whole-feet part of
     * the height.
     */
    int age, rate, ft;
    EditText weight1, height, age1;
    /**
     * Holds the inches left over after whole feet, as a rounded whole-number string produced by
     * dft.
     */
    String in;
    /**
     * bmistatus1 holds the two-line heading shown to adults in the normal band in place of the
     * plain category name.
     */
    String gender, bmistatus1;
    /**
     * bmistatus is the category name that the tips selection at the end of onCreate matches
     * against, ignoring case.
     */
    String height1, bmistatus;
    /**
     * All of these come from intent extras except feet and inch, which are derived from hgt in
     * centimetres. weight and ideal_weight are kilograms and are multiplied by 2.2046 to get
     * pounds.
     */
    double bmivalue, idealbmi, ideal_weight, weight, hgt, fat, inch, feet, bmivalue1;
    Button btn_id;
    /**
     * AdsCross1 is the tap target that starts the purchase. linearads1 wraps the banner and is
     * hidden until an ad loads.
     */
    LinearLayout AdsCross1, linearads1;
    public AdView mAdView1;
    AdRequest adRequest;

    SharedPreferences pref;
    BillingClient mBillingClient;
    /**
     * Preferences file "StopAd"; its boolean "check" is set to false once the ad-removal purchase
     * succeeds, is already owned, or is consumed.
     */
    SharedPreferences sharedPreferencesStopAd;
    /**
     * Two fixed decimals for kilograms, pounds and BMI, so 70 kg times 2.2046, which is 154.322,
     * prints as 154.32.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Container to which the child branches append their extra supervision note.
     */
    LinearLayout ll;


    /**
     * Wraps text in a font tag for Html.fromHtml, e.g. ("Disclaimer :", "#E32636") gives <font
     * color=#E32636>Disclaimer :</font>. The text is inserted as given, so it must not contain
     * markup of its own.
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);
        sharedPreferencesStopAd = getSharedPreferences("StopAd", MODE_PRIVATE);
        // Whole-number formatter used only for the leftover inches, so 6.93 inches prints as 7.
        DecimalFormat dft = new DecimalFormat("0");

        pref = getSharedPreferences("payment", MODE_PRIVATE);



        // This listener receives the result of every purchase flow launched on this client,
        // including the one started from startInAppPurchase.
        mBillingClient = BillingClient.newBuilder(this).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {

                // On success the ad flag is cleared in two places: in preferences, so it survives
                // a restart, and in the static MainActivity.check, so code already running sees it
                // at once.
                if (responseCode == BillingClient.BillingResponse.OK) {


                    Purchase.PurchasesResult oderId = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                    oderId.getPurchasesList().get(0).getOrderId();


                    android.content.SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("check", false);
                    editor.apply();
                    MainActivity.check = false;

                    // NEW_TASK together with CLEAR_TASK finishes the current back stack and starts
                    // MainActivity fresh, so it is rebuilt with ads turned off.
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                    Log.w(TAG, "onPurchasesUpdated() Success : " + responseCode);


                } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
                    // A cancelled flow changes no flag, so ads stay on.
                    Log.i(TAG, "onPurchasesUpdated() – user cancelled the purchase flow – skipping");


                } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {

                    // An owned item clears the flag the same way as a new purchase but does not
                    // restart MainActivity, so a banner already shown on this screen stays until
                    // the screen is rebuilt.
                    android.content.SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("check", false);
                    editor.apply();
                    MainActivity.check = false;

                    Log.w(TAG, "onPurchasesUpdated() got Already : " + responseCode);

                } else {
                    // Any other response code, such as a service or network error, is only logged.
                    Log.w(TAG, "onPurchasesUpdated() got unknown resultCode: " + responseCode);
                }
            }

        }).build();


        // Connects to the billing service. Both callbacks take no action, so nothing here waits
        // for or reports the connection before the ad-close tap uses the client.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {

            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });


        AdsCross1 = findViewById(R.id.AdsCross1);
        linearads1 = findViewById(R.id.linearads1);
        // Hidden up front so the empty ad area takes no space; the ad listener below shows it
        // again.
        linearads1.setVisibility(View.GONE);

        AdsCross1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string passed here becomes the product id that the billing flow buys.
                startInAppPurchase("stop.ads");

            }
        });


        // Ads are requested only while the static flag is true; a purchase handled above sets it
        // to false.
        if (MainActivity.check) {


            // Test mode #string.appid
            new AdRequest.Builder().addTestDevice(String.valueOf(R.string.appid)).build();
            mAdView1 = findViewById(R.id.adView1);
            // The view stays GONE until onAdLoaded, so a request that never loads leaves nothing
            // on screen.
            mAdView1.setVisibility(View.GONE);
            // Request Normal Mode
            AdRequest normalRequest = new AdRequest.Builder().build();
            mAdView1.loadAd(normalRequest);
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Both the view and its container must be made visible, because the container
                    // was hidden during setup.
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);

                }
            });
        }

        btn_id = (Button) findViewById(R.id.image_button);
        //adding on click listener to button
        btn_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the Consult screen without passing any extras.
                Intent i = new Intent(getApplicationContext(), Consult.class);
                startActivity(i);
            }
        });


        // Any exception from here on is caught at the end. The billing and ad setup above is
        // already done by then, and whatever text was set before the failure stays on screen.
        try {

            // If the intent carries no extras, every field keeps its default of 0 or null, so age
            // is 0 and the first branch below runs.
            Bundle extras = getIntent().getExtras();
            //The key argument here must match that used in the other activity
            if (extras != null) {
                // A missing key yields null from getString and 0 from the numeric getters, so a
                // sender that skips a key shows zeros rather than failing.
                gender = extras.getString("gender");//get gender selected
                age = extras.getInt("age");//gets age entered
                bmivalue = extras.getDouble("bmivalue");//gets data out of the intent extras
                idealbmi = extras.getDouble("idealbmi");
                fat = extras.getDouble("fat");//gets data out of the intent extras
                weight = extras.getDouble("weight");
                ideal_weight = extras.getDouble("ideal_weight");
                hgt = extras.getDouble("hgt");
            }


            // Worked example: hgt 170 cm gives feet 5.577, inch 66.93, ft 5 and in "7", which is
            // shown as 5 ft 7inch.
            feet = hgt / 30.48;//converts height from cm to feet
            inch = feet * 12;//converts height from cm to inch
            // The cast truncates, so 66.93 inches gives 5 whole feet rather than 6.
            ft = (int) (inch / 12);//whole feet of the height
            in = (dft.format(inch % 12));//remaining inches of the height

            // All lookups happen before the branches because each branch writes into these views.
            ll = findViewById(R.id.text_value);
            tv1 = (TextView) findViewById(R.id.textvalue);
            tv3 = (TextView) findViewById(R.id.textvalue1);
            tv4 = (TextView) findViewById(R.id.textvalue2);
            tv5 = (TextView) findViewById(R.id.textvalue3);
            tv6 = (TextView) findViewById(R.id.textvalue4);
            tv7 = (TextView) findViewById(R.id.text_tip);
            tv2 = (TextView) findViewById(R.id.text_tip_statement);

            // bmistatus is forced to Normal so the tips at the end show the normal list; the age
            // blocks below need age above 0, so none of them overrides it. This disclaimer gets
            // wider side margins (25) than the child branches (10).
            if (age == 0) {//if age is not entered the BMI is not shown
                bmistatus = "Normal";
                bmivalue = 0.0;//BMI value is skipped
                // For example, an idealbmi of 22 gives fat -22 here.
                fat = bmivalue - idealbmi;//difference between the BMI value and the ideal BMI
                String red = "#E32636";
                String black = "#000000";

                String t1 = "Disclaimer :";
                String t2 = "Doesn't Apply to Children";
                // Builds a red label followed by black text as one HTML string.
                tv1.setText(Html.fromHtml(getColoredSpanned(t1, red) + " " + getColoredSpanned(t2, black)));
                // The cast holds only while tv1 sits inside a LinearLayout; otherwise the
                // ClassCastException goes to the catch at the end.
                LinearLayout.LayoutParams prms = (LinearLayout.LayoutParams) tv1.getLayoutParams();
                prms.setMargins(25, 5, 25, 5);//left,top,right,bottom
                tv1.setLayoutParams(prms);

                // With weight 70 and hgt 170 this reads 70.00 kg (154.32 lbs) and 170.0cm (5 ft
                // 7inch).
                tv3.setText("Your current weight is " + df.format(weight) + " kg (" + (df.format(weight * 2.2046)) + " lbs).\nAs per your height " + hgt + "cm (" + ft + " ft " + in + "inch)"
                        + "and age " + age + " and Gender (" + gender + ")."
                       );
                tv3.setGravity(Gravity.CENTER);

                tv4.setText("your ideal weight should be " + df.format(ideal_weight) + " kg (" + (df.format(ideal_weight * 2.2046)) + " lb)");
                // In this branch the line always shows 0.00, since bmivalue was reset above.
                tv5.setText("Your current BMI is " + df.format(bmivalue));
                // idealbmi is printed with Java's default double formatting rather than df, e.g.
                // 22.0.
                tv6.setText("Your BMI should be " + idealbmi);
            }


            // Children: fat picks the category. Each branch shows the red disclaimer in tv1, the
            // same weight and BMI lines, and appends a supervision note to ll. Bands, all with
            // strict comparisons: below -4 severely underweight, -4 to -3 underweight, -3 to 2
            // normal, 2 to 5 overweight, 5 to 8 obesity, above 8 severe obesity.
            if (age > 0 && age <= 18) {
                // For example, a fat of -4.5 lands here.
                if (fat < -4.000000000) {
                    bmistatus = "Severely underweight";
                    String red = "#E32636";
                    String black = "#000000";

                    String t1 = "Disclaimer :";
                    String t2 = "Doesn't Apply to Children";
                    tv1.setText(Html.fromHtml(getColoredSpanned(t1, red) + " " + getColoredSpanned(t2, black)));
                    LinearLayout.LayoutParams prms = (LinearLayout.LayoutParams) tv1.getLayoutParams();
                    prms.setMargins(10, 5, 10, 5);//left,top,right,bottom
                    tv1.setLayoutParams(prms);

                    tv3.setText("Your current weight is " + df.format(weight) + " kg (" + (df.format(weight * 2.2046)) + " lbs).\nAs per your height " + hgt + "cm (" + ft + " ft " + in + "inch)"
                            + "and age " + age + " and Gender (" + gender + ")."
                    );
                    tv3.setGravity(Gravity.CENTER);

                    tv4.setText("your ideal weight should be " + df.format(ideal_weight) + " kg (" + (df.format(ideal_weight * 2.2046)) + " lb)");
                    tv5.setText("Your current BMI is " + df.format(bmivalue));
                    tv6.setText("Your BMI should be " + idealbmi);



                    // A new TextView is created on each run of onCreate and appended after the
                    // existing children of ll, so the note appears once per screen build.
                    TextView RText = new TextView(this);
                    RText.setText("Should Be Done Under Adult SuperVision");
                    ll.addView(RText);
                    RText.setTextColor(Color.BLACK);
                    RText.setGravity(Gravity.CENTER_HORIZONTAL);

                } else if (fat < -3.000000000 && fat > -4.000000000) {
                    bmistatus = "Underweight";
                    String red = "#E32636";
                    String black = "#000000";

                    String t1 = "Disclaimer :";
                    String t2 = "Doesn't Apply to Children";
                    tv1.setText(Html.fromHtml(getColoredSpanned(t1, red) + " " + getColoredSpanned(t2, black)));
                    LinearLayout.LayoutParams prms = (LinearLayout.LayoutParams) tv1.getLayoutParams();
                    prms.setMargins(10, 5, 10, 5);//left,top,right,bottom
                    tv1.setLayoutParams(prms);

                    tv3.setText("Your current weight is " + df.format(weight) + " kg (" + (df.format(weight * 2.2046)) + " lbs).\nAs per your height " + hgt + "cm (" + ft + " ft " + in + "inch)"
                            + "and age " + age + " and Gender (" + gender + ")."
                    );
                    tv3.setGravity(Gravity.CENTER);
                    tv4.setText("your ideal weight should be " + df.format(ideal_weight) + " kg (" + (df.format(ideal_weight * 2.2046)) + " lb)");
                    tv5.setText("Your current BMI is " + df.format(bmivalue));
                    tv6.setText("Your BMI should be " + idealbmi);
                    TextView RText = new TextView(this);
                    RText.setText("Should Be Done Under Adult SuperVision");
                    ll.addView(RText);
                    RText.setTextColor(Color.BLACK);
                    RText.setGravity(Gravity.CENTER_HORIZONTAL);

                } else if (fat > -3.000000000 && fat < 2.000000000) {
                    bmistatus = "Normal";
                    String red = "#E32636";
                    String black = "#000000";

                    String t1 = "Disclaimer :";
                    String t2 = "Doesn't Apply to Children";
                    tv1.setText(Html.fromHtml(getColoredSpanned(t1, red) + " " + getColoredSpanned(t2, black)));
                    LinearLayout.LayoutParams prms = (LinearLayout.LayoutParams) tv1.getLayoutParams();
                    prms.setMargins(10, 5, 10, 5);//left,top,right,bottom
                    tv1.setLayoutParams(prms);

                    tv3.setText("Your current weight is " + df.format(weight) + " kg (" + (df.format(weight * 2.2046)) + " lbs).\nAs per your height " + hgt + "cm (" + ft + " ft " + in + "inch)"
                            + "and age " + age + " and Gender (" + gender + ")."
                    );

                    tv3.setGravity(Gravity.CENTER);
                    tv4.setText("your ideal weight should be " + df.format(ideal_weight) + " kg (" + (df.format(ideal_weight * 2.2046)) + " lb)");
                    tv5.setText("Your current BMI is " + df.format(bmivalue));
                    tv6.setText("Your BMI should be " + idealbmi);
                    TextView RText = new TextView(this);
                    RText.setText("Should Be Done Under Adult SuperVision");
                    ll.addView(RText);
                    RText.setTextColor(Color.BLACK);
                    RText.setGravity(Gravity.CENTER_HORIZONTAL);
                } else if (fat > 2.000000000 && fat < 5.000000000) {
                    bmistatus = "Overweight";
                    String red = "#E32636";
                    String black = "#000000";

                    String t1 = "Disclaimer :";
                    String t2 = "Doesn't Apply to Children";
                    tv1.setText(Html.fromHtml(getColoredSpanned(t1, red) + " " + getColoredSpanned(t2, black)));
                    LinearLayout.LayoutParams prms = (LinearLayout.LayoutParams) tv1.getLayoutParams();
                    prms.setMargins(10, 5, 10, 5);//left,top,right,bottom
                    tv1.setLayoutParams(prms);

                    tv3.setText("Your current weight is " + df.format(weight) + " kg (" + (df.format(weight * 2.2046)) + " lbs).\nAs per your height " + hgt + "cm (" + ft + " ft " + in + "inch)"
                            + "and age " + age + " and Gender (" + gender + ")."
                   );
                    tv3.setGravity(Gravity.CENTER);
                    tv4.setText("your ideal weight should be " + df.format(ideal_weight) + " kg (" + (df.format(ideal_weight * 2.2046)) + " lb)");
                    tv5.setText("Your current BMI is " + df.format(bmivalue));
                    tv6.setText("Your BMI should be " + idealbmi);
                    TextView RText = new TextView(this);
                    RText.setText("Should Be Done Under Adult SuperVision");
                    ll.addView(RText);
                    RText.setTextColor(Color.BLACK);
                    RText.setGravity(Gravity.CENTER_HORIZONTAL);


                } else if (fat > 5.000000000 && fat < 8.000000000) {
                    bmistatus = "Obesity";
                    String red = "#E32636";
                    String black = "#000000";

                    String t1 = "Disclaimer :";
                    String t2 = "Doesn't Apply to Children";
                    tv1.setText(Html.fromHtml(getColoredSpanned(t1, red) + " " + getColoredSpanned(t2, black)));

                    LinearLayout.LayoutParams prms = (LinearLayout.LayoutParams) tv1.getLayoutParams();
                    prms.setMargins(10, 5, 10, 5);//left,top,right,bottom
                    tv1.setLayoutParams(prms);

                    tv3.setText("Your current weight is " + df.format(weight) + " kg (" + (df.format(weight * 2.2046)) + " lbs).\nAs per your height " + hgt + "cm (" + ft + " ft " + in + "inch)"
                            + "and age " + age + " and Gender (" + gender + ")."
                    );
                    tv3.setGravity(Gravity.CENTER);
                    tv4.setText("your ideal weight should be " + df.format(ideal_weight) + " kg (" + (df.format(ideal_weight * 2.2046)) + " lb)");
                    tv5.setText("Your current BMI is " + df.format(bmivalue));
                    tv6.setText("Your BMI should be " + idealbmi);
                    TextView RText = new TextView(this);
                    RText.setText("Should Be Done Under Adult SuperVision");
                    ll.addView(RText);
                    RText.setTextColor(Color.BLACK);
                    RText.setGravity(Gravity.CENTER_HORIZONTAL);

                } else if (fat > 8.000000000) {
                    // Any fat above 8, e.g. 9.1, lands here.
                    bmistatus = "Severe Obesity";

                    String red = "#E32636";
                    String black = "#000000";

                    String t1 = "Disclaimer :";
                    String t2 = "Doesn't Apply to Children";
                    tv1.setText(Html.fromHtml(getColoredSpanned(t1, red) + getColoredSpanned(t2, black)));
                    LinearLayout.LayoutParams prms = (LinearLayout.LayoutParams) tv1.getLayoutParams();
                    prms.setMargins(10, 5, 10, 5);//left,top,right,bottom
                    tv1.setLayoutParams(prms);

                    tv3.setText("Your current weight is " + df.format(weight) + " kg (" + (df.format(weight * 2.2046)) + " lbs).\nAs per your height " + hgt + "cm (" + ft + " ft " + in + "inch)"
                            + "and age " + age + " and Gender (" + gender + ")."
                    );
                    tv3.setGravity(Gravity.CENTER);
                    tv4.setText("your ideal weight should be " + df.format(ideal_weight) + " kg (" + (df.format(ideal_weight * 2.2046)) + " lb)");
                    tv5.setText("Your current BMI is " + df.format(bmivalue));
                    tv6.setText("Your BMI should be " + idealbmi);
                    TextView RText = new TextView(this);
                    RText.setText("Should Be Done Under Adult SuperVision");
                    ll.addView(RText);
                    RText.setTextColor(Color.BLACK);
                    RText.setGravity(Gravity.CENTER_HORIZONTAL);

                }
            }
            // Adults: the same fat bands as for children, but tv1 shows the category name instead
            // of the disclaimer, its margins are left as laid out, and no supervision note is
            // added. The BMI lines here add a colon after "is" and "be".
            if (age > 18) {
                if (fat < -4.000000000) {
                    bmistatus = "Severely underweight";

                    // The heading is the category name in title case; bmistatus keeps the spelling
                    // that the tips selection expects.
                    tv1.setText("Severely Underweight");


                    tv3.setText("Your current weight is " + df.format(weight) + " kg (" + (df.format(weight * 2.2046)) + " lbs).\nAs per your height " + hgt + "cm (" + ft + " ft " + in + "inch)"
                            + "and age " + age + " and Gender (" + gender + ")."
                    );
                    tv3.setGravity(Gravity.CENTER);
                    tv4.setText("your ideal weight should be " + df.format(ideal_weight) + " kg (" + (df.format(ideal_weight * 2.2046)) + " lb)");


                    tv5.setText("Your current BMI is: " + df.format(bmivalue));
                    tv6.setText("Your BMI should be: " + idealbmi);

                } else if (fat < -3.000000000 && fat > -4.000000000) {
                    bmistatus = "Underweight";

                    tv1.setText("Underweight");


                    tv3.setText("Your current weight is " + df.format(weight) + " kg (" + (df.format(weight * 2.2046)) + " lbs).\nAs per your height " + hgt + "cm (" + ft + " ft " + in + "inch)"
                            + "and age " + age + " and Gender (" + gender + ")."
                    );

                    tv3.setGravity(Gravity.CENTER);
                    tv4.setText("your ideal weight should be " + df.format(ideal_weight) + " kg (" + (df.format(ideal_weight * 2.2046)) + " lb)");

                    tv5.setText("Your current BMI is: " + df.format(bmivalue));
                    tv6.setText("Your BMI should be: " + idealbmi);

                } else if (fat > -3.000000000 && fat < 2.000000000) {
                    // The heading shown for the normal band differs from the key; bmistatus still
                    // holds Normal, so the tips match.
                    bmistatus1 = "Good Shape ! You're almost \n        in ideal weight range";
                    bmistatus = "Normal";

                    tv1.setText(bmistatus1);

                    tv3.setText("Ideal weight as per your Height should be: " + df.format(ideal_weight) + " kg (" + (df.format(ideal_weight * 2.2046)) + " lb)");
                    tv3.setText("Your current weight is " + df.format(weight) + " kg (" + (df.format(weight * 2.2046)) + " lbs).\nAs per your height " + hgt + "cm (" + ft + " ft " + in + "inch)"
                            + "and age " + age + " and Gender (" + gender + ")."
                    );
                    tv4.setText("your ideal weight should be " + df.format(ideal_weight) + " kg (" + (df.format(ideal_weight * 2.2046)) + " lb)");

                    tv5.setText("Your current BMI is: " + df.format(bmivalue));
                    tv6.setText("Your BMI should be: " + idealbmi);

                } else if (fat > 2.000000000 && fat < 5.000000000) {
                    bmistatus = "Overweight";

                    tv1.setText("Overweight");


                    tv3.setText("Your current weight is " + df.format(weight) + " kg (" + (df.format(weight * 2.2046)) + " lbs).\nAs per your height " + hgt + "cm (" + ft + " ft " + in + "inch)"
                            + "and age " + age + " and Gender (" + gender + ")."
                     );
                    tv3.setGravity(Gravity.CENTER);

                    tv4.setText("your ideal weight should be " + df.format(ideal_weight) + " kg (" + (df.format(ideal_weight * 2.2046)) + " lb)");


                    tv5.setText("Your current BMI is: " + df.format(bmivalue));
                    tv6.setText("Your BMI should be: " + idealbmi);

                } else if (fat > 5.000000000 && fat < 8.000000000) {
                    bmistatus = "Obesity";

                    // For example, a fat of 6.2 shows Obesity here and the Obesity tips below.
                    tv1.setText("Obesity");

                    tv3.setText(
                            "Your current weight is " + df.format(weight) + " kg (" + (df.format(weight * 2.2046)) + " lbs).\nAs per your height " + hgt + "cm (" + ft + " ft " + in + "inch)"
                                    + "and age " + age + " and Gender (" + gender + ")."
                    );
                    tv3.setGravity(Gravity.CENTER);
                    tv4.setText("your ideal weight should be " + df.format(ideal_weight) + " kg (" + (df.format(ideal_weight * 2.2046)) + " lb)");

                    tv5.setText("Your current BMI is: " + df.format(bmivalue));
                    tv6.setText("Your BMI should be: " + idealbmi);


                } else if (fat > 8.000000000) {
                    bmistatus = "Severe Obesity";

                    tv1.setText("Severe Obesity");


                    tv3.setText(
                            "Your current weight is " + df.format(weight) + " kg (" + (df.format(weight * 2.2046)) + " lbs).\nAs per your height " + hgt + "cm (" + ft + " ft " + in + "inch)"
                                    + "and age " + age + " and Gender (" + gender + ")."
                    );
                    tv3.setGravity(Gravity.CENTER);
                    tv4.setText("your ideal weight should be " + df.format(ideal_weight) + " kg (" + (df.format(ideal_weight * 2.2046)) + " lb)");

                    tv5.setText("Your current BMI is: " + df.format(bmivalue));

                    tv6.setText("Your BMI should be: " + idealbmi);

                }

            }
            // Tips are chosen from bmistatus ignoring case, so "Severely underweight" set above
            // matches "Severely Underweight". bmistatus must have been set by one of the branches
            // above. If it is still null, this call throws and the catch leaves tv2 as the layout
            // defined it.
            if (bmistatus.equalsIgnoreCase("Severely Underweight")) {
                tv2.setText("*  Firstly, go for a health check up with your physician to figure out if there is some problem related to stress, IBS, previous medication, thyroid imbalance any food allergy etc.\n\n" +
                        "*  If everything comes out to be normal, follow a high calorie, high protein and high calcium diet plan.\n\n" +
                        "*  Include more of milk and milk products e.g. milk and protein shakes, yogurt, smoothies, cottage cheese etc.\n\n" +
                        "*  Include peanut butter, walnuts, almonds, raisins and other dry fruits in your diet.\n\n" +
                        "*  Include potatoes, sweet potatoes, yam, colocasia, white rice, sago and other high calorie items.\n\n" +
                        "*  If prefer non vegetarian, include red meat, chicken Fish, Eggs.\n\n" +
                        "*  Eat more of vegetables and fruits especially bananas, mangoes, watermelon, pomegranate, carrots, beans, broccoli, spinach, grapes, beetroot etc.\n\n" +
                        "*  Include good quality MUFA & PUFA rich oils.\n\n" +
                        "*  Drink plenty of water.\n\n" +
                        "*  Follow a small frequent meal pattern.\n\n" +
                        "*  Remember eating junk food only adds to your calories not to the nutrition. So be wise to yourself and choose healthy.\n\n" +

                        "*  Light exercise will help you strengthen your body stamina and muscles. So do some walk or yoga or any other exercises.");

            } else if (bmistatus.equalsIgnoreCase("Underweight")) {
                tv2.setText("*  Drink plenty of water.\n\n" +
                        "*  High calorie high protein diet is recommended.\n\n" +
                        "*  Consume your food in frequent small meals and eat at a regular interval of 2 hours.\n\n" +
                        "*  Include nuts like almonds, walnuts, cashews, raisins, coconut etc.\n\n" +
                        "*  Use high calorie items e.g. peanut butter cheese, coconut chutney.\n\n" +
                        "*  Increase consumption of potatoes, sweet potatoes, colocasia beans, and other vegetables.\n\n" +
                        "*  If you are anemic include pomegranate, watermelon, spinach and beetroot in your diet.\n\n" +
                        "*  Include eggs, Chicken, Fish.\n\n" +
                        "*  Include high calorie fruits like banana, mango, grapes, custard apple etc.\n\n" +
                        "*  Use full cream milk and its products, milk shake, banana shake, protein shakes etc.\n\n" +
                        "*  Exercises and yoga are not only meant for weight reduction it also helps you increase your body stamina, so include some workout accordingly.\n\n" +
                        "*  Go for regular health checkups with your physician.");


            } else if (bmistatus.equalsIgnoreCase("Normal")) {
                // Also shown in the age 0 case, because that branch sets bmistatus to Normal.
                tv2.setText("*  Include more of high fiber food as in Multigrain Atta, whole grains cereal and pulses e.g. kidney beans, black grams, chickpea etc.\n\n" +
                        "*  Use toned milk and its products.\n\n" +
                        "*  Include leafy vegetables, carrots, cucumber, beetroot, broccoli, bitter gourd, pumpkin, tomatoes in your diet.\n\n" +
                        "*  Include more of high fiber fruits like apples, orange, guava, watermelon, Muskmelon, papaya etc and lower the intake of banana, mango, Sapodilla, grapes etc.\n\n" +
                        "*  Avoid all kind of packaged and canned drinks and foods.\n\n" +
                        "*  Use healthy cooking methods like boiling, stewing, baking and grilling instead of deep frying.\n\n" +
                        "*  Make use of MUFA and PUFA rich oils and avoid hydrogenated fats and Trans Fats.\n\n" +
                        "*  Include almonds, walnuts and Flax seeds in your diet.\n\n" +
                        "*  Low salt and low sugar.\n\n" +
                        "*  Drink plenty of water.\n\n" +
                        "*  Do 30-45 minutes exercise or yoga or brisk walk daily.\n");

            } else if (bmistatus.equalsIgnoreCase("Overweight")) {
                // Reached for the Overweight band, fat between 2 and 5.
                tv2.setText("*  Drink plenty of water especially start your day with 2 glasses of Luke warm lime water.\n\n" +
                        "*  Include high fiber, low calorie food items in your diet.\n\n" +
                        "*  Avoid excess intake tea and coffee; instead choose for herbal and green tea.\n\n" +
                        "*  Avoid all kind of bottled beverages and canned food items.\n\n" +
                        "*  Avoid all kind of sweets and desserts.\n\n" +
                        "*  Include high fiber rich vegetables, fruits and avoid potatoes, sweet potatoes yam and lower intake of mango, banana and other sugar rich fruits.\n\n" +
                        "*  Avoid all kind of sauces, pickles, cheese and butter etc.\n\n" +
                        "*  Avoid all kind of refined wheat flour preparations e.g. noodles, pastas, rolls etc.\n\n" +
                        "*  Use Multigrain flour, husked or wholegrain pulses and cereals.\n\n" +
                        "*  Do regular exercise for about 30-45 minutes a day.");

            } else if (bmistatus.equalsIgnoreCase("Obesity")) {
                tv2.setText("*  Obesity is generally considered home to critical diseases like diabetes, High BP, cardiac problems etc and can be controlled with proper guidance and self control.\n\n" +
                        "*  Strictly avoid all kind of ready-made juices, shakes, ice-creams, candies, jelly, jam, bread spreads, sauces, cheese, butter, chutneys, cold drinks, chips and other preserved and canned items.\n\n" +
                        "*  Strictly include more of fiber rich food items like whole grain and husked pulses, Multigrain flour, sprouts, beans, peas etc.\n\n" +
                        "*  Avoid potatoes, sweet potatoes, yam and other starchy vegetables.\n\n" +
                        "*  Consume more of green leafy vegetables, carrots, beetroot, pumpkin, peas, cauliflower, broccoli, ladyfingers, lettuce, and other fiber rich vegetables.\n\n" +
                        "*  Eat oranges, apples, melons, guava, berries, and avoid banana, mango, litchi, grapes and other sugary fruits.\n\n" +
                        "*  Moderately include almonds, walnuts and flax seeds inure diet.\n\n" +
                        "*  Fish, chicken, egg whites can be consumed in moderation.\n\n" +
                        "*  Include healthy oils e.g. olive, mustard, sunflower oil.\n\n" +
                        "*  Strictly avoid deep frying food items and prefer healthy cooking options like baking, grilling, stewing etc.\n\n" +
                        "*  Drink 2-3 liters water in a day; include other liquids as well e.g. herbal tea, lemon tea, lemonade, coconut water etc.\n\n" +
                        "*  Use minimum of salt and sugar during cooking.\n\n" +
                        "*  Must do exercise, yoga, running, walking, aerobic, dancing or other workouts.\n");
            } else {
                // Reached for Severe Obesity, the only category set above that has no branch of
                // its own.
                tv2.setText("*  Remember there is no easy way to lose weight so set a goal and encourage yourself.\n\n" +
                        "*  Generally obese people are more prone to be attacked by serious diseases like BP, cardiac problems, diabetes etc so get your health check up done to figure out if everything else is well with you.\n\n" +
                        "*  Strictly follow no fat and very low calorie diet plan.\n\n" +
                        "*  Exercise is must though it is very difficult to move your body in particular manner because of excess fat but once you start doing it your body itself become habitual to it. So do workout daily.\n\n" +
                        "*  No sugar and very low salt is recommended.\n\n" +
                        "*  Try to consume only heart healthy oils e.g. omega 3, MUFA & PUFA rich oils.\n\n" +
                        "*  Drink lots and lots of liquids including water, tender coconut water, lime water etc.\n\n" +
                        "*  Eat raw, boiled or baked vegetables; add more of leafy vegetables, beans, broccoli etc in your diet.\n\n" +
                        "*  Include apple, oranges, papaya, melons and guava in your diet.\n\n" +

                        "*  Minimize the amount of salt intake to enhance the taste of food use roasted cumin seed powder, black pepper powder, lemon juice mint and other herbs.\n\n" +
                        "*  A strict no to all junk food, bottled and packaged drinks & beverages, shakes, sauces, refined wheat flour preparations, chips, chocolates, pickles, sweets.\n\n" +
                        "*  Use wholegrain pulses and cereals.");

            }

        } catch (Exception e) {
            // Only prints the stack trace; the activity stays open with whatever had been filled
            // in before the failure.
            e.printStackTrace();
        }

    }

    /**
     * Called with "stop.ads" from the ad-close tap. Launches the purchase flow for that product,
     * then consumes every in-app purchase the client reports as owned; each successful consumption
     * writes "check" = false to "StopAd". The flow's own result arrives separately in
     * onPurchasesUpdated.
     */
    private void startInAppPurchase(String Mode) {

        mBillingClient.consumeAsync("", new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {

            }
        });

        // Mode is used as the product id, and the INAPP type marks a one-time product rather than
        // a subscription.
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSku(Mode).setType(BillingClient.SkuType.INAPP)
                .build();
        // This call returns once the purchase screen is launched, so the query below runs before
        // the user finishes and reflects only the purchases owned at this moment.
        mBillingClient.launchBillingFlow(this, flowParams);
        final Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);

        // One listener is shared by every consume call in the loop. On OK it updates preferences
        // only, not MainActivity.check.
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    android.content.SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("check", false);
                    editor.apply();
                }
            }
        };
        // Guards against a null result, a null list and an empty list; with nothing owned, no
        // consume call is made.
        if (purchasesResult != null && purchasesResult.getPurchasesList() != null && purchasesResult.getPurchasesList().size() > 0) {
            for (int i = 0; i < purchasesResult.getPurchasesList().size(); i++) {
                // Consumption is asynchronous, with one call per purchase token; each result comes
                // back to the listener above.
                mBillingClient.consumeAsync(purchasesResult.getPurchasesList().get(i).getPurchaseToken(), listener);
            }
        }
    }

}
