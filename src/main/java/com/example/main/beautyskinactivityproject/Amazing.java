/*
 * Shows a scrolling list of 16 apps, each with a name and an icon, and opens a fixed web address
 * when a row is tapped. The list position ties three things together: the name array, the icon
 * array and the click switch. MyAdapter reads the first two arrays by position to build each row.
 * The click listener maps the same position to one hard-coded address and hands it to the system
 * as a view request. Adding, removing or reordering an entry therefore means changing all three in
 * step.
 */
package com.example.main.beautyskinactivityproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class Amazing extends Activity {
    ListView amzinglist;
    /**
     * Row titles in display order. The index must match appImages and the case number in the click
     * switch, so an entry moved here must move there too.
     */
    String[] name = {
            "Piano Keyboard Classic Music (FREE)",
            "Barcode labels Maker Software",
            "Thank You Greeting Card Images (FREE)",
            "Sorry Cards & Picture Messages (FREE)",
            "DDR Data Recovery Software",
            "Purchase Order PO PDF Maker (FREE)",
            "Love Lab True Love Tester (FREE)",
            "Acme Bulk SMS Software",
            "Invoice PDF Maker for Mobile (FREE)",
            "Healthy Diet Help Guide FULL (FREE)",
            "Acme Employee Planner & Payroll Software",
            "Get Well Soon Cards Greetings (FREE)",
            "Daily Horoscope & Tarot Cards (FREE)",
            "Acme Excel to Phonebook Converter",
            "Birthday Wishes Greetings Pics (FREE)",
            "Anniversary Greetings & Wishes (FREE)"

    };

    /**
     * Drawable ids laid out in the same order and count (16) as name. getView indexes both arrays
     * with one position, so a shorter array here would throw for the last rows.
     */
    Integer[] appImages = {R.drawable.logopiano , R.drawable.logobarcode,R.drawable.logothank_you,R.drawable.logosorry,
            R.drawable.logodata_recovery,R.drawable.logopurchase_order,R.drawable.logolove_lab,R.drawable.logobulk_sms,
            R.drawable.logoinvoice,R.drawable.logohealthy_diet_full,R.drawable.logoemployee_planner,R.drawable.logoget_well_soon,
            R.drawable.logohoroscope,R.drawable.logoexcel_phonebook,R.drawable.logobirthday,R.drawable.logoanniversery
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the ListView with id amzing, or the findViewById cast below
        // yields null.
        setContentView(R.layout.activity_amazing);

        amzinglist = (ListView)findViewById(R.id.amzing);
        // ArrayAdapter takes its row count from the array passed in, so the list shows exactly
        // name.length rows. The layout id given here is not used to draw rows, because getView
        // inflates amazingitem itself.
        MyAdapter adapter = new MyAdapter(this ,R.layout.amazingitem, name );
        amzinglist.setAdapter(adapter);
        amzinglist .setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // Each case builds an ACTION_VIEW intent for one fixed address and starts it, and
                // the system chooses a browser or store app to handle it. There is no default
                // branch, so a position outside 0 to 15 does nothing.
                switch (position) {
                    // Position 0 is the first row, the piano entry, and opens its store page.
                    // Every other case follows the same pattern with its own index.
                    case 0:
                        Intent i2 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.Piano.Keyboard.Classic_Music"));
                        startActivity(i2);
                        break;
                    case 1:
                        // Not every entry points to a store page; this row and a few others open
                        // an ordinary website instead.
                        Intent i1 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://www.acme-labels.example/"));
                        startActivity(i1);
                        break;
                    case 2:
                        Intent i3 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.examplegreetings.ThankYouGreetings"));
                        startActivity(i3);
                        break;
                    case 3:
                        Intent i4 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.examplegreetings.SorryCardsGreetings"));
                        startActivity(i4);
                        break;
                    case 4:
                        Intent i5 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://www.acme-recovery.example/"));
                        startActivity(i5);
                        break;
                    case 5:
                        Intent i6 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=purchase.order.pdf.maker"));
                        startActivity(i6);
                        break;
                    case 6:
                        Intent i7 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.acme.lovelab"));
                        startActivity(i7);
                        break;
                    case 7:
                        Intent i8 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://www.examplegreetings.example/"));
                        startActivity(i8);
                        break;
                    case 8:
                        Intent i9 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=invoice.pdf.maker"));
                        startActivity(i9);
                        break;
                    case 9:
                        Intent i10 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=healthy.diet.help.guide"));
                        startActivity(i10);
                        break;
                    case 10:
                        Intent i11 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://www.acme-billing.example/billing/employee-planner.html "));
                        startActivity(i11);
                        break;
                    case 11:
                        Intent i12 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.examplegreetings.GetWellSoonFull"));
                        startActivity(i12);
                        break;
                    case 12:
                        Intent i13 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.examplegreetings.HoroscopeTarotCards"));
                        startActivity(i13);
                        break;
                    case 13:
                        Intent i14 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://www.acme-database.example/"));
                        startActivity(i14);
                        break;
                    case 14:
                        Intent i15 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=birthday.wishes.greetings.images.full"));
                        startActivity(i15);
                        break;
                    case 15:
                        Intent i16 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.examplegreetings.AnniversaryGreetingsFull"));
                        startActivity(i16);
                        break;


                }
            }

        });
    }
    /**
     * Inner, non-static adapter, so it reads the enclosing activity's name and appImages arrays
     * and uses its layout inflater.
     */
    class MyAdapter extends ArrayAdapter<String> {

        public MyAdapter(Context context, int textViewResourceId,
                         String[] objects) {
            // The superclass keeps the array only to report the row count; the text shown comes
            // from name in getView.
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new amazingitem row for this position. That layout must hold a TextView
            // with id appname and an ImageView with id appimg.
            View row = getLayoutInflater().inflate(R.layout.amazingitem, null);
            TextView tv = (TextView) row.findViewById(R.id.appname);
            ImageView img = (ImageView) row.findViewById(R.id.appimg);
            // The same position selects both title and icon, so position 3 shows name[3] with
            // appImages[3].
            tv.setText(name[position]);
            img.setImageResource(appImages[position]);
            return row;

        }

    }
}
