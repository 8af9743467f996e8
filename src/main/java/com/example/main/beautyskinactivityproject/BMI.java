/*
 * Collects age, gender, height and weight, shows live unit conversions while the user types, and
 * on the button press computes a BMI. It then picks a reference BMI and weight from a height-band
 * table by gender and passes everything to DisplayActivity in a Bundle. onCreate binds views
 * through init, attaches listeners through setListener, then sets up a BillingClient whose
 * purchase results clear the "check" flag in the StopAd preferences and MainActivity.check. Height
 * and weight intermediates live in shared fields that the text watchers and the click handler both
 * overwrite, so the click handler recomputes them from the current text. Banner ads load only
 * while MainActivity.check is true, and tapping AdsCross1 starts the in-app purchase of
 * "stop.ads".
 */
package com.example.main.beautyskinactivityproject;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;
import java.util.List;

public class BMI extends Activity {
    /**
     * Unit and gender radio buttons whose checked state decides which conversion branch runs, both
     * on every keystroke and on the button press; radio_male and radio_female sit in age_group,
     * which the click handler reads for gender.
     */
    RadioButton radio_male, radio_female, radio_cm, radio_ft, radio_kg, radio_lb;
    EditText edit_age, edit_height, edit_height1, edit_weight, edit_height2;
    TextView tv, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8;
    RadioGroup age_group, weight_group, height_group;
    /**
     * Intermediate values shared by the watchers and the click handler. In feet mode
     * heightininches is feet times 12, heightinft is that times 2.54, and heightininches1 is the
     * inch box times 2.54, so heightincm is the sum of the last two. heightinmeter is set only
     * inside the click handler.
     */
    double heightincm, heightinmeter, heightininches, heightinft, heightininches1, val_height_ft, val_height1_inches, val_height2, weightinkg, weightinlb;
    RelativeLayout ll_editbox;
    /**
     * Holds the boolean "check" that the purchase and consume callbacks set to false.
     */
    SharedPreferences sharedPreferencesStopAd;
    Button clicktoknow;
    /**
     * Two-decimal format used by the live weight preview and by the feet-to-cm preview in the main
     * height watcher; several branches shadow it with a local whole-number format.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    int val_age;
    double val_weight;
    ImageView image1, image;
    /**
     * Loaded from the "My Pref" preferences in onCreate, and 0 when nothing is stored there.
     */
    int rate;
    String appname;
    Context context;

    AlertDialog dialog;
    LinearLayout AdsCross1, linearads1;
    String age, weight, height, height1, height2;
    String gender;
    /**
     * Results of the last successful button press, sent to DisplayActivity; fat is bmiValue minus
     * ideal_bmi, so it is negative when the BMI is below the reference value.
     */
    double bmiValue = 0, ideal_bmi = 0, ideal_weight = 0,fat=0;
    /**
     * Height in centimetres, used only to choose the reference band; in feet mode it is first
     * rounded to a whole number, while in cm mode it is the typed value as is.
     */
    double hgt;

    SharedPreferences pref;
    SharedPreferences sp, sp1;
    String applink = "https://play.google.com/store/apps/details?id=eyes.health.beauty.diet";
    BillingClient mBillingClient;

    public AdView mAdView1;
    public InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmi);
        // Opened before the billing client is built, because both purchase callbacks and the
        // consume listener write to it.
        sharedPreferencesStopAd = getSharedPreferences("StopAd", MODE_PRIVATE);

        // init must run before setListener, because setListener dereferences every view that init
        // binds.
        init();
        setListener();

        // Receives the outcome of launchBillingFlow. On OK it re-reads owned in-app purchases,
        // marks ads as stopped in StopAd and in MainActivity.check, and restarts MainActivity with
        // a cleared task, so the back stack including this screen is dropped. ITEM_ALREADY_OWNED
        // sets the same flags without restarting, and a cancel or any other code only logs.
        mBillingClient = BillingClient.newBuilder(BMI.this).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                    String orderId = purchasesResult.getPurchasesList().get(0).getOrderId();
                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("check", false);
                    editor.apply();
                    // The static flag is updated together with the stored one, so code in this
                    // process that reads MainActivity.check sees the change without reloading
                    // preferences.
                    MainActivity.check = false;
                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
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
        // Opens the connection once per onCreate; the setup and disconnect callbacks are empty, so
        // nothing retries after a disconnect.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@BillingClient.BillingResponse int resultCode) {

            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

        AdsCross1 = (LinearLayout) findViewById(R.id.AdsCross1);
        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        // The ad container starts hidden and becomes visible only from onAdLoaded, so a user with
        // check false, or a banner that never loads, shows no empty strip.
        linearads1.setVisibility(View.GONE);
        AdsCross1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product id handed to the purchase flow.
                startInAppPurchase("stop.ads");
            }
        });

        // MainActivity.check true means ads are still on; the purchase callbacks above flip it to
        // false.
        if(MainActivity.check) {
            //Add Banner
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(String.valueOf(R.string.appid))
                    .build();
            mAdView1 = (AdView) findViewById(R.id.adView1);
            // Hidden until the ad has actually loaded; the listener below then reveals both the
            // view and its container linearads1.
            mAdView1.setVisibility(View.GONE);

            AdRequest adRequest1 = new AdRequest.Builder().build();

            mAdView1.loadAd(adRequest1);
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);
                }
            });
        }
        // Reads an int stored under "key" in "My Pref", falling back to 0 when it is absent.
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);
        mInterstitialAd = new InterstitialAd(this);
        appname = getResources().getString(R.string.app_name);
    }

    /**
     * Binds layout views to fields and must be called after setContentView. edit_height2 is not
     * bound here; the cm branches look it up by id and get the same view as edit_height.
     */
    public void init() {
        clicktoknow = (Button) findViewById(R.id.btn_click);
        ll_editbox = (RelativeLayout) findViewById(R.id.ll_edit_box);
        edit_age = (EditText) findViewById(R.id.edit_age);
        edit_height = (EditText) findViewById(R.id.edit_height);
        edit_weight = (EditText) findViewById(R.id.edit_weight);
        edit_height1 = (EditText) findViewById(R.id.edit_height1);
        image1 = (ImageView) findViewById(R.id.image__dietian_strip);
        age_group = (RadioGroup) findViewById(R.id.radiogroupage);
        height_group = (RadioGroup) findViewById(R.id.radiogroupheight);
        weight_group = (RadioGroup) findViewById(R.id.radiogroupweight);

        radio_male = (RadioButton) findViewById(R.id.radiobuttonmale);
        radio_female = (RadioButton) findViewById(R.id.radibuttonfemale);
        radio_ft = (RadioButton) findViewById(R.id.radiobuttonft);
        radio_cm = (RadioButton) findViewById(R.id.radiobuttoncm);

        radio_kg = (RadioButton) findViewById(R.id.radiobuttonKG);
        radio_lb = (RadioButton) findViewById(R.id.radiobuttonLB);
        tv = (TextView) findViewById(R.id.text_value);
        tv1 = (TextView) findViewById(R.id.text_value1);
        tv2 = (TextView) findViewById(R.id.text_example1);
        tv3 = (TextView) findViewById(R.id.text_example2);

        // Unit labels beside the input boxes, rewritten by the radio-group listeners when the unit
        // changes.
        tv5 = (TextView) findViewById(R.id.text_ft);
        tv6 = (TextView) findViewById(R.id.text_fin);
        tv7 = (TextView) findViewById(R.id.text_kg);
    }

    /**
     * Wires every input. The watchers update the live previews in tv and tv1, the button runs the
     * full calculation, and the radio groups relabel and clear the boxes on a unit change; all of
     * them write the same height and weight fields.
     */
    public void setListener() {

        image1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the Consult screen when the strip image is tapped, with no extras.
                Intent i = new Intent(getApplicationContext(), Consult.class);
                startActivity(i);


            }
        });

        edit_height.addTextChangedListener(new TextWatcher() {

            // Runs on every edit of the main height box. In feet mode both boxes must parse; while
            // the inch box is empty Double.valueOf throws and the catch leaves tv as it was.
            // Example: 5 ft and 6 in gives 60 in, then 152.4 cm plus 15.24 cm, shown as 167.64 cm.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (radio_ft.isChecked()) {
                        height1 = edit_height1.getText().toString();
                        height = edit_height.getText().toString();
                        val_height_ft = Double.valueOf(edit_height.getText().toString());
                        val_height1_inches = Double.valueOf(edit_height1.getText().toString());
                        heightininches = val_height_ft * 12;
                        heightininches1 = val_height1_inches * 2.54;
                        heightinft = heightininches * 2.54;
                        heightincm = heightinft + heightininches1;
                        tv.setText(df.format(heightincm) + " cm ");
                    }

                    // Example in cm mode: 170 cm is 66.93 in, so (int)(66.93 / 12) gives 5 ft and
                    // 66.93 % 12 = 6.93 rounds to 7, shown as 5 ft 7 in.
                    if (radio_cm.isChecked()) {
                        edit_height2 = (EditText) findViewById(R.id.edit_height);
                        height2 = edit_height2.getText().toString();
                        val_height2 = Double.parseDouble(edit_height.getText().toString());
                        double heightInInches = val_height2 / 2.54;
                        double heightInFeet = heightInInches / 12;
                        double heightleftoverInches = heightInInches % 12;
                        DecimalFormat df = new DecimalFormat("0");
                        tv.setText((int) heightInFeet + " ft " + df.format(heightleftoverInches) + " in ");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edit_height.getText().length() == 0) {
                    tv.setText(" ");
                }
            }
        });

        edit_height1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Recomputes the feet preview when the inch box changes, so the cm value follows
            // either box. This watcher shows whole centimetres while the main height watcher shows
            // two decimals, and inch edits in cm mode never touch tv because only a feet branch
            // exists here.
            @Override
            public void afterTextChanged(Editable s) {

                try {
                    if (radio_ft.isChecked()) {
                        height1 = edit_height1.getText().toString();
                        height = edit_height.getText().toString();
                        val_height_ft = Double.valueOf(edit_height.getText().toString());
                        val_height1_inches = Double.valueOf(edit_height1.getText().toString());
                        heightininches = val_height_ft * 12;
                        heightininches1 = val_height1_inches * 2.54;
                        heightinft = heightininches * 2.54;
                        heightincm = heightinft + heightininches1;
                        DecimalFormat df = new DecimalFormat("0");
                        tv.setText(df.format(heightincm) + " cm ");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        edit_weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // kg mode shows pounds at 2.2046 lb per kg, so 70 kg gives 154.32 lb; lb mode divides
            // instead, so 154 lb gives 69.85 kg. An empty or unparsable box throws inside each try
            // and leaves tv1 unchanged.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (radio_kg.isChecked()) {
                    try {
                        weight = edit_weight.getText().toString();
                        val_weight = Double.valueOf(edit_weight.getText().toString());

                        weightinlb = val_weight * 2.2046;

                        tv1.setText(df.format(weightinlb) + " lb ");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (radio_lb.isChecked()) {
                    try {
                        weight = edit_weight.getText().toString();
                        val_weight = Double.valueOf(edit_weight.getText().toString());
                        weightinkg = val_weight / 2.2046;
                        tv1.setText(df.format(weightinkg) + " kg ");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edit_weight.getText().length() == 0) {
                    tv1.setText(" ");
                }
            }
        });

        clicktoknow.setOnClickListener(new View.OnClickListener() {
            // Converts height to metres and weight to kilograms, computes the BMI, looks up
            // reference values by gender and height band, and starts DisplayActivity. Any
            // NumberFormatException from the parses jumps to the catch, so DisplayActivity starts
            // only after age, height, weight and, in feet mode, the inch box have all parsed.
            public void onClick(View v) {
                try {
                    age = edit_age.getText().toString();
                    weight = edit_weight.getText().toString();
                    height = edit_height.getText().toString();
                    height1 = edit_height1.getText().toString();

                    // These checks only mark errors and move focus; execution continues and the
                    // parses below throw on the empty text. Because they run in the order weight,
                    // height, age, focus ends on the last empty box in that order, so age takes
                    // precedence.
                    if (edit_weight.getText().toString().trim().equalsIgnoreCase("")) {
                        edit_weight.setError("Please enter the valid Weight");
                        edit_weight.requestFocus();
                    }
                    if (edit_height.getText().toString().trim().equalsIgnoreCase("")) {
                        edit_height.setError("Please enter the valid Height");
                        edit_height.requestFocus();
                    }
                    if (edit_age.getText().toString().trim().equalsIgnoreCase("")) {
                        edit_age.setError("Please enter the valid Age");
                        edit_age.requestFocus();
                    }

                    if (edit_height1.getText().toString().equalsIgnoreCase("")) {
                        edit_height1.setText("");
                    }

                    // These parses double as validation: an empty or non-numeric age, height or
                    // weight throws here before bmiValue or any reference value is touched.
                    val_age = Integer.parseInt(age);
                    val_height_ft = Double.parseDouble(height);
                    val_weight = Double.parseDouble(weight);

                    int selectedId = height_group.getCheckedRadioButtonId();
                    switch (selectedId) {
                        case R.id.radiobuttonft:
                            // An empty inch box is written back as 0, so a height in whole feet
                            // can be submitted; this setText also fires the inch watcher and
                            // refreshes the cm preview.
                            if (edit_height1.getText().toString().equalsIgnoreCase("")) {
                                edit_height1.setText("0");
                            }
                            height = edit_height.getText().toString();
                            height1 = edit_height1.getText().toString();

                            val_height_ft = Double.valueOf(height);
                            val_height1_inches = Double.valueOf(height1);

                            // Example: 5 ft 6 in gives heightincm 167.64 and heightinmeter 1.6764.
                            heightininches = val_height_ft * 12;
                            heightininches1 = val_height1_inches * 2.54;
                            heightinft = heightininches * 2.54;
                            heightincm = heightinft + heightininches1;
                            heightinmeter = heightincm / 100;
                            DecimalFormat df = new DecimalFormat("0");
                            // Rounds to whole centimetres by formatting and parsing, so 167.64
                            // becomes 168 and band edges are compared against whole numbers.
                            hgt = Double.parseDouble(df.format(heightincm));
                            break;

                        // cm input is used directly, so 170 gives heightinmeter 1.70 and hgt 170
                        // with no rounding; the inch box is hidden in this mode and its text is
                        // ignored.
                        case R.id.radiobuttoncm:
                            edit_height2 = (EditText) findViewById(R.id.edit_height);
                            height2 = edit_height2.getText().toString();
                            val_height2 = Double.parseDouble(edit_height2.getText().toString());
                            edit_height1.setEnabled(true);
                            val_height2 = Double.valueOf(height);
                            heightincm = val_height2;
                            heightinmeter = val_height2 / 100;
                            hgt = heightincm;

                            break;

                    }

                    // Converts the weight to kilograms for the BMI, so 154 lb becomes 69.85 kg.
                    // weight still holds the text read at the top of onClick, so both branches
                    // parse the current box.
                    int selectedId2 = weight_group.getCheckedRadioButtonId();
                    switch (selectedId2) {
                        case R.id.radiobuttonKG:
                            weight = edit_weight.getText().toString();
                            val_weight = Double.valueOf(weight);
                            weightinkg = val_weight;
                            break;

                        case R.id.radiobuttonLB:
                            val_weight = Double.valueOf(weight);
                            weightinkg = val_weight / 2.2046;
                            break;
                    }

                    // BMI is kilograms over metres squared: 70 kg at 1.6764 m gives 70 / 2.8103 =
                    // 24.91. A height of 0 yields Infinity rather than an exception, because this
                    // is double division.
                    bmiValue = weightinkg / (heightinmeter * heightinmeter);

                    // age_group holds the gender buttons. Each gender has a table of bands tested
                    // top to bottom with hgt < bound, so the first bound above hgt wins. Inside
                    // the table both values are fixed, while below 142 and from 214 up
                    // ideal_weight is ideal_bmi times the height in metres squared.
                    int selectedId3 = age_group.getCheckedRadioButtonId();
                    switch (selectedId3) {
                        case R.id.radiobuttonmale:
                            gender = "Male";
                            // Example: a male with hgt 168 first matches hgt < 169, giving
                            // ideal_bmi 22.61 and ideal_weight 63.83; with a BMI of 24.91, fat is
                            // 2.30.
                            if (hgt < 142) {
                                ideal_bmi = 22.39;
                                ideal_weight = ideal_bmi * heightinmeter * heightinmeter;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 143) {
                                ideal_bmi = 22.39;
                                ideal_weight = 45.16;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 146) {
                                ideal_bmi = 22.37;
                                ideal_weight = 47.03;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 149) {
                                ideal_bmi = 22.62;
                                ideal_weight = 48.90;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 151) {
                                ideal_bmi = 22.56;
                                ideal_weight = 50.76;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 153) {
                                ideal_bmi = 22.78;
                                ideal_weight = 52.63;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 156) {
                                ideal_bmi = 22.68;
                                ideal_weight = 54.50;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 159) {
                                ideal_bmi = 22.86;
                                ideal_weight = 56.36;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 161) {
                                ideal_bmi = 22.74;
                                ideal_weight = 58.23;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 164) {
                                ideal_bmi = 22.62;
                                ideal_weight = 60.10;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 166) {
                                ideal_bmi = 22.76;
                                ideal_weight = 61.96;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 169) {
                                ideal_bmi = 22.61;
                                ideal_weight = 63.83;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 171) {
                                ideal_bmi = 22.73;
                                ideal_weight = 65.70;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 174) {
                                ideal_bmi = 22.57;
                                ideal_weight = 67.56;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 176) {
                                ideal_bmi = 22.67;
                                ideal_weight = 69.43;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 179) {
                                ideal_bmi = 22.49;
                                ideal_weight = 71.26;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 181) {
                                ideal_bmi = 22.56;
                                ideal_weight = 73.10;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 184) {
                                ideal_bmi = 22.39;
                                ideal_weight = 75.00;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 186) {
                                ideal_bmi = 22.45;
                                ideal_weight = 76.86;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 189) {
                                ideal_bmi = 22.27;
                                ideal_weight = 78.73;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 191) {
                                ideal_bmi = 22.09;
                                ideal_weight = 80.60;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 194) {
                                ideal_bmi = 22.14;
                                ideal_weight = 82.46;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 197) {
                                ideal_bmi = 21.95;
                                ideal_weight = 84.33;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 199) {
                                ideal_bmi = 21.98;
                                ideal_weight = 86.20;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 202) {
                                ideal_bmi = 21.79;
                                ideal_weight = 88.06;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 204) {
                                ideal_bmi = 21.82;
                                ideal_weight = 89.93;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 207) {
                                ideal_bmi = 21.63;
                                ideal_weight = 91.80;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 209) {
                                ideal_bmi = 21.65;
                                ideal_weight = 93.66;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 212) {
                                ideal_bmi = 21.45;
                                ideal_weight = 95.53;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 214) {
                                ideal_bmi = 21.46;
                                ideal_weight = 97.40;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt >= 214) {
                                ideal_bmi = 21.46;
                                ideal_weight = ideal_bmi * heightinmeter * heightinmeter;
                                fat = bmiValue - ideal_bmi;
                            }
                            break;
                        // Uses the same band edges as the male table with lower reference values;
                        // hgt 168 lands in the band below 169, giving ideal_bmi 21.18 and
                        // ideal_weight 59.80.
                        case R.id.radibuttonfemale:
                            gender = "Female";
                            if (hgt < 142) {
                                ideal_bmi = 20.81;
                                // Example: hgt 140 at 1.40 m gives 20.81 × 1.96 = 40.79.
                                ideal_weight = ideal_bmi * heightinmeter * heightinmeter;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 143) {
                                ideal_bmi = 20.81;
                                ideal_weight = 41.96;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 146) {
                                ideal_bmi = 20.80;
                                ideal_weight = 43.73;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 149) {
                                ideal_bmi = 21.07;
                                ideal_weight = 45.53;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 151) {
                                ideal_bmi = 21.02;
                                ideal_weight = 47.30;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 153) {
                                ideal_bmi = 21.25;
                                ideal_weight = 49.1;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 156) {
                                ideal_bmi = 21.17;
                                ideal_weight = 50.86;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 159) {
                                ideal_bmi = 21.36;
                                ideal_weight = 52.66;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 161) {
                                ideal_bmi = 21.27;
                                ideal_weight = 54.40;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 164) {
                                ideal_bmi = 21.16;
                                ideal_weight = 56.23;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 166) {
                                ideal_bmi = 21.31;
                                ideal_weight = 58.03;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 169) {
                                ideal_bmi = 21.18;
                                ideal_weight = 59.80;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 171) {
                                ideal_bmi = 21.31;
                                ideal_weight = 61.60;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 174) {
                                ideal_bmi = 21.17;
                                ideal_weight = 63.36;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 176) {
                                ideal_bmi = 21.27;
                                ideal_weight = 65.16;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 179) {
                                ideal_bmi = 21.13;
                                ideal_weight = 66.96;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 181) {
                                ideal_bmi = 21.21;
                                ideal_weight = 68.73;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 184) {
                                ideal_bmi = 21.05;
                                ideal_weight = 70.50;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 186) {
                                ideal_bmi = 21.11;
                                ideal_weight = 72.26;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 189) {
                                ideal_bmi = 20.94;
                                ideal_weight = 74.03;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 191) {
                                ideal_bmi = 20.77;
                                ideal_weight = 75.80;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 194) {
                                ideal_bmi = 20.83;
                                ideal_weight = 77.60;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 197) {
                                ideal_bmi = 20.65;
                                ideal_weight = 79.36;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 199) {
                                ideal_bmi = 20.70;
                                ideal_weight = 81.16;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 202) {
                                ideal_bmi = 20.53;
                                ideal_weight = 82.96;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 204) {
                                ideal_bmi = 20.56;
                                ideal_weight = 84.73;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 207) {
                                ideal_bmi = 20.39;
                                ideal_weight = 86.53;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 209) {
                                ideal_bmi = 20.41;
                                ideal_weight = 88.3;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 212) {
                                ideal_bmi = 20.23;
                                ideal_weight = 90.10;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt < 214) {
                                ideal_bmi = 20.24;
                                ideal_weight = 91.86;
                                fat = bmiValue - ideal_bmi;
                            } else if (hgt >= 214) {
                                ideal_bmi = 20.24;
                                ideal_weight = ideal_bmi * heightinmeter * heightinmeter;
                                fat = bmiValue - ideal_bmi;
                            }
                            break;
                    }

                    // Sends the typed text of each box alongside the computed values. "weight"
                    // carries kilograms whichever unit was typed, while "weight1" is the box text
                    // and "height1" may be the 0 written above.
                    Intent i = new Intent(BMI.this, DisplayActivity.class);
                    Bundle b = new Bundle();
                    b.putString("age1", edit_age.getText().toString());
                    b.putString("height", edit_height.getText().toString());
                    b.putString("height1", edit_height1.getText().toString());
                    b.putString("weight1", edit_weight.getText().toString());
                    b.putInt("age", val_age);
                    b.putDouble("bmivalue", bmiValue);
                    b.putDouble("idealbmi", ideal_bmi);
                    b.putDouble("hgt", hgt);
                    b.putDouble("fat", fat);
                    b.putDouble("ideal_weight", ideal_weight);
                    b.putDouble("weight", weightinkg);
                    b.putString("gender", gender);

                    i.putExtras(b);
                    startActivity(i);


                } catch (NumberFormatException e) {
                    val_age = 0;
                    val_height1_inches = 0;
                    val_height_ft = 0;
                    val_weight = 0;

                    heightininches1 = 0;
                    heightininches = 0;
                    heightinft = 0;
                    heightincm = 0;
                    heightinmeter = 0;
                    e.printStackTrace();

                }
            }
        });

        // A unit change clears the height boxes and the preview, so a number typed for one unit is
        // never read in the other; clearing edit_height fires its watcher, whose afterTextChanged
        // blanks tv again. Feet mode shows the inch box, and cm mode hides it and relabels tv6 as
        // cm.
        height_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (radio_ft.isChecked()) {
                    tv2.setText(" (e.g. 5 ft 6 in )");
                    edit_height1.setVisibility(View.VISIBLE);
                    tv5.setText("ft");
                    tv6.setText("in");
                    edit_height.setText("");
                    edit_height1.setText("");
                    tv.setText("");

                }
                if (radio_cm.isChecked()) {
                    edit_height1.setVisibility(View.GONE);
                    tv2.setText("(e.g. 124 cm)");
                    tv6.setText("cm");
                    tv5.setText("");
                    edit_height.setText("");
                    edit_height.requestFocus();
                    tv.setText("");
                }
            }
        });

        // Relabels the hint and unit text and clears the weight box on a unit change, for the same
        // reason as the height group.
        weight_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (radio_kg.isChecked()) {
                    tv3.setText("(e.g. 124 kg)");
                    tv7.setText("kg");
                    edit_weight.setText("");
                    tv1.setText("");
                }
                if (radio_lb.isChecked()) {
                    tv3.setText("(e.g. 124 lb)");
                    tv7.setText("lb");
                    edit_weight.setText("");
                    tv1.setText("");
                }
            }
        });
    }

    /**
     * Launches the purchase flow for the given in-app product, then consumes every in-app purchase
     * the client reports as owned. launchBillingFlow returns without waiting for the user, so the
     * query that follows does not reflect this flow's outcome; that result arrives through the
     * listener built in onCreate.
     */
    private void startInAppPurchase(String id) {

        ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@BillingClient.BillingResponse int responseCode, String purchaseToken) {

            }
        };
        mBillingClient.consumeAsync("", consumeResponseListener);

        // launch billing flow
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSku(id)
                .setType(BillingClient.SkuType.INAPP)
                .build();
        mBillingClient.launchBillingFlow(this, flowParams);

        Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);

        // Consuming releases ownership so the product can be bought again. A successful consume
        // writes check=false to StopAd but leaves MainActivity.check unchanged.
        ConsumeResponseListener ConsumptionListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@BillingClient.BillingResponse int responseCode, String purchaseToken) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("check", false);
                    editor.apply();

                }
            }
        };

        // Skips consuming when the result or its list is null or empty; otherwise it issues one
        // asynchronous consume per owned purchase token, each reporting back to
        // ConsumptionListener.
        if (purchasesResult != null && purchasesResult.getPurchasesList() != null && purchasesResult.getPurchasesList().size() > 0) {
            for (int i = 0; i < purchasesResult.getPurchasesList().size(); i++) {
                mBillingClient.consumeAsync(purchasesResult.getPurchasesList().get(i).getPurchaseToken(), ConsumptionListener);
            }
        }
    }
}
