package com.example.main.beautyskinactivityproject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Follows the app from screen to screen as a user's clicks do. */
abstract class Screens {

    @Before
    public void unpaid() {
        BillingClient.setPaid(false);
    }

    static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks the view and returns the intent that the click started, or null. */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks the view and starts the screen that it opens, which must be the given one. */
    static <T extends Activity> T open(Activity activity, int id, Class<T> screen) {
        Intent intent = click(activity, id);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    static Intent tapRow(Activity activity, int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    static ProFeatures proFeatures() {
        Order order = open(open(home(), R.id.dry, Activity2.class), R.id.btn1, Order.class);
        return open(open(order, R.id.howitworks, How_can_order_dietchart.class), R.id.unlock, ProFeatures.class);
    }

    /** Buys unlock.pro through the billing stand-in, set paid for this purchase alone. */
    static void unlockPro() {
        BillingClient.setPaid(true);
        tapRow(proFeatures(), R.id.listview, 0);
        idle();
        BillingClient.setPaid(false);
    }

    /** Buys stop.ads through the billing stand-in, set paid for this purchase alone. */
    static void stopAds() {
        BillingClient.setPaid(true);
        click(open(home(), R.id.dry, Activity2.class), R.id.AdsCross1);
        BillingClient.setPaid(false);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Activity.MODE_PRIVATE);
    }
}
