/*
 * Covers the home menu and the four skin-type tips screens. The tests check which screen each
 * button opens and the launch counter kept in My Pref/key. They check the ad strips, which appear
 * once an ad loads and stay hidden after ads are stopped or bought off. They also check the rating
 * dialog shown on back and the list of other apps. HOME_BUTTONS and TIPS are parallel arrays:
 * index i of one opens index i of the other.
 */
package com.example.main.beautyskinactivityproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeAndTipsTest extends Screens {
    static final int[] HOME_BUTTONS = {R.id.dry, R.id.oily, R.id.combination, R.id.normal};
    static final Class<?>[] TIPS = {Activity2.class, Activity3.class, Tips_for_combination_skin.class, Tips_for_normal_skin.class};
    static final int[] STRIPS = {R.id.linearads1, R.id.linearads2, R.id.linearads3};

    /**
     * The cast is unchecked because TIPS is typed Class<?>, but every entry in it is an Activity
     * subclass.
     */
    @SuppressWarnings("unchecked")
    static Activity tips(int i) {
        return open(home(), HOME_BUTTONS[i], (Class<Activity>) TIPS[i]);
    }

    @Test
    public void homeMenuOpensEachScreenAndCountsLaunchesUpToTwo() {
        MainActivity home = home();
        // Robolectric starts each test with empty preferences, so the first home launch stores 1.
        assertEquals(1, prefs("My Pref").getInt("key", 0));
        for (int i = 0; i < TIPS.length; i++) {
            assertEquals(TIPS[i].getName(), click(home, HOME_BUTTONS[i]).getComponent().getClassName());
        }
        assertEquals(BMI.class.getName(), click(home, R.id.bmi).getComponent().getClassName());
        // Two more launches: the first raises the counter to 2, and the second finds it at 2 and
        // leaves it there.
        home();
        home();
        assertEquals(2, prefs("My Pref").getInt("key", 0));
    }

    @Test
    public void tipsScreenButtonsOpenConsultOrderWebPageAndOtherApps() {
        for (int i = 0; i < TIPS.length; i++) {
            Activity tips = tips(i);
            assertEquals(Consult.class.getName(), click(tips, R.id.btn).getComponent().getClassName());
            assertEquals(Consult.class.getName(), click(tips, R.id.btn3).getComponent().getClassName());
            assertEquals(Order.class.getName(), click(tips, R.id.btn1).getComponent().getClassName());
            Intent web = click(tips, R.id.btn4);
            assertEquals(Intent.ACTION_VIEW, web.getAction());
            // Only the scheme and host prefix of the web address is checked.
            assertTrue(web.getData().toString().startsWith("http://www."));
            assertEquals(Amazing.class.getName(), click(tips, R.id.promo).getComponent().getClassName());
        }
    }

    @Test
    public void adStripsShowOnceLoadedOnlyWhileAdsAreOn() {
        for (int i = 0; i < TIPS.length; i++) {
            Activity tips = tips(i);
            // Running the main looper lets the ad loads complete, so their listeners can reveal
            // the strips.
            idle();
            for (int strip : STRIPS) {
                assertEquals(View.VISIBLE, tips.findViewById(strip).getVisibility());
            }
        }
        Activity bmi = open(home(), R.id.bmi, BMI.class);
        idle();
        assertEquals(View.VISIBLE, bmi.findViewById(R.id.linearads1).getVisibility());

        // Once ads are stopped, the same strips stay hidden even after idling.
        stopAds();
        Activity tips = tips(0);
        idle();
        for (int strip : STRIPS) {
            assertEquals(View.GONE, tips.findViewById(strip).getVisibility());
        }
    }

    @Test
    public void removeAdsUnpaidChangesNothingPaidStopsAdsForGood() {
        Activity tips = tips(0);
        // Without a paid purchase the cross starts nothing, and StopAd/check keeps its default of
        // true.
        assertNull(click(tips, R.id.AdsCross1));
        assertTrue(prefs("StopAd").getBoolean("check", true));

        BillingClient.setPaid(true);
        Intent restart = click(tips, R.id.AdsCross2);
        assertFalse(prefs("StopAd").getBoolean("check", true));
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Starting MainActivity from the restart intent reloads the static check flag from
        // preferences, and that is what keeps the strips hidden on the next tips screen.
        MainActivity home = start(MainActivity.class, restart);
        Activity oily = open(home, R.id.oily, Activity3.class);
        idle();
        for (int strip : STRIPS) {
            assertEquals(View.GONE, oily.findViewById(strip).getVisibility());
        }
    }

    @Test
    public void backAtLaunchCountTwoAsksForRatingOnEachTipsScreen() {
        home();
        for (int i = 0; i < TIPS.length; i++) {
            Activity tips = tips(i);
            // At count 2, back shows the rating dialog instead of finishing, and later then
            // finishes the screen.
            tips.onBackPressed();
            AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(rate.isShowing());
            assertFalse(tips.isFinishing());
            rate.findViewById(R.id.later).performClick();
            assertTrue(tips.isFinishing());
            // later resets the counter to 0, so the test puts it back to 2 for the next screen to
            // ask again.
            prefs("My Pref").edit().putInt("key", 2).commit();
        }
    }

    @Test
    public void rateAnswersAwesomeNeverAgainNotGreatMailsLaterAfterTwoLaunches() {
        home();
        Activity oily = tips(1);
        oily.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.awesome).performClick();
        // awesome raises the counter to 3 and opens the store details page. At 3, back finishes
        // the screen with no dialog.
        assertEquals(3, prefs("My Pref").getInt("key", 0));
        assertTrue(shadowOf(oily).getNextStartedActivity().getData().toString().contains("details?id="));
        Activity again = tips(1);
        again.onBackPressed();
        assertTrue(again.isFinishing());

        // Setting 1 and then opening tips(0) through home raises the counter to 2 again before
        // back is pressed.
        prefs("My Pref").edit().putInt("key", 1).commit();
        Activity dry = tips(0);
        dry.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.notgreat).performClick();
        assertEquals(3, prefs("My Pref").getInt("key", 0));
        Intent chooser = shadowOf(dry).getNextStartedActivity();
        // not great opens a chooser whose wrapped intent is the send action for a mail.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());

        prefs("My Pref").edit().putInt("key", 1).commit();
        Activity normal = tips(3);
        normal.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.later).performClick();
        // The -1 default shows that later stores an actual 0 rather than removing the key, so two
        // more launches are needed to reach 2.
        assertEquals(0, prefs("My Pref").getInt("key", -1));
        home();
        home();
        assertEquals(2, prefs("My Pref").getInt("key", 0));
    }

    @Test
    public void otherAppsListsSixteenAppsAndTapOpensItsPage() {
        Activity amazing = open(tips(2), R.id.promo, Amazing.class);
        ListView list = (ListView) amazing.findViewById(R.id.amzing);
        assertEquals(16, list.getAdapter().getCount());
        // Taps the last of the sixteen rows, index 15, which opens a web page.
        Intent page = tapRow(amazing, R.id.amzing, 15);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getData().toString().endsWith("AnniversaryGreetingsFull"));
    }
}
