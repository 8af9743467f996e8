/*
 * Activity screen that explains how to order a diet chart and links out to email, a video channel,
 * a website and other screens of the app. On creation it reads two preference files: "orderprefs",
 * whose "diet.chart" key holds the purchase order ID that Order stores, and "subscribe", whose
 * "channel" flag it reads here and clears when the video link is tapped. Each image view gets a
 * click listener that builds an Intent, either to another activity in the app or to an outside
 * app. No state leaves the activity except the two preference files.
 */
package com.example.main.beautyskinactivityproject;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

public class How_can_order_dietchart extends Activity {
    ImageView about;
    ImageView youtube;
    ImageView sendmail;
    ImageView dietchart;
    ImageView dietician;
    ImageView back;
    ImageView button2;
    String appname;
    /**
     * Order ID copied from preferences once in onCreate; the order email uses this copy, so an ID
     * stored later appears only after the activity is created again.
     */
    String orderId;
    SharedPreferences sp;
    ImageView unlock;
    SharedPreferences sharedPreferences;
    /**
     * Copy of the "channel" flag as it was when the activity was created.
     */
    boolean sub;
    ImageView visitwebsite;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_can_order_dietchart);
        youtube=findViewById(R.id.youtube);
        sharedPreferences=getSharedPreferences("subscribe",MODE_PRIVATE);
        // The default of true applies when the key has never been written; the only write in this
        // class sets it to false.
        sub=sharedPreferences.getBoolean("channel",true);
        visitwebsite=findViewById(R.id.visitwebsite);
        sendmail=findViewById(R.id.sendmail);
        unlock=findViewById(R.id.unlock);
        dietchart=findViewById(R.id.dietchart);
        dietician=findViewById(R.id.dietician);
        appname = getResources().getString(R.string.app_name);
        sp = getSharedPreferences("orderprefs", MODE_PRIVATE);
        // Same file and key that Order writes after a successful purchase; the value is an empty
        // string when no order is stored, and the email then shows an empty order number line.
        orderId=sp.getString("diet.chart","");
        about=findViewById(R.id.imgabout);
        button2 = (ImageView)findViewById(R.id.order);
        back=findViewById(R.id.imgback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as the system back key, finishing this screen and returning to the previous
                // one on the stack.
                onBackPressed();
            }
        });
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent aboutusintent=new Intent(getApplicationContext(),Aboutus.class);
                startActivity(aboutusintent);
            }
        });

        // Builds a prefilled order email with the stored order ID and blank fields for age,
        // height, weight and gender for the user to fill in.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The "message/rfc822" type limits the handlers to apps that accept email
                // messages.
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL,
                        new String[] {"support@vitalhub.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT,
                        "Diet Chart Token Details from " + getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT,
                        "Dear vitalhub.example Support Team" + "\n"
                                + "I Paid for Diet Chart from " + getResources().getString(R.string.app_name)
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
                    // The intent starts directly, without a chooser, so Android resolves the
                    // handler itself; when no installed app accepts the type, the catch below
                    // shows a toast.
                    startActivityForResult(intent, 1);
                }
                catch (ActivityNotFoundException e)
                {
                    Toast.makeText(How_can_order_dietchart.this,
                            "There are no email clients installed.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        // When the static MainActivity.check1 flag is true, the layout's default image stays;
        // otherwise the unlock button shows the pro feature image. The listener further down opens
        // ProFeatures in both cases.
        if(MainActivity.check1){

        }else {

            unlock.setImageResource(R.drawable.go_to_pro_feature);
        }
        dietician.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(How_can_order_dietchart.this,Consult.class);
                startActivity(intent);
            }
        });
        dietchart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(How_can_order_dietchart.this,Order.class);
                startActivity(intent);
            }
        });
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(How_can_order_dietchart.this,ProFeatures.class);
                startActivity(intent);
            }
        });
        youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before the view intent is sent, so any later read of "channel"
                // sees false even if no app opens the link. apply() writes in the background.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("channel", false);
                editor.apply();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The sub_confirmation parameter in the channel URL asks the viewer to confirm a
                // subscription.
                intent.setData(Uri.parse("https://www.youtube.com/channel/CHANNEL_ID?sub_confirmation=1"));
                startActivity(intent);
            }
        });
        sendmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL,
                        new String[] {"support@vitalhub.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT,
                        "User Enquiry From App: " + getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT,
                        "Dear vitalhub.example Technical Support" + "\n"
                                + "I downloaded your App " + getResources().getString(R.string.app_name)
                                + " . My Details are as"
                                + "\nfollows:" + "\n\n" + "Age:\n"
                                + "Height:\n"
                                + "Weight:\n"
                                + "Gender (Male/Female/Other):\n"
                                + "\n"
                                + "I have following Query:" + "\n\n"
                );
                try
                {
                    // Here the email goes through a system chooser; if nothing can handle it, the
                    // exception is caught and nothing is shown.
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                }
                catch (ActivityNotFoundException e)
                {

                }
            }
        });

        visitwebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with an http URI lets the default browser open the site.
                Uri uri = Uri.parse("http://www.vitalhub.example");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }
}
