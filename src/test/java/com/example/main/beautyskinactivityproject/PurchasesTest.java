/*
 * Tests the paid flows: the dietitian consultation order, the diet chart order, the how-it-works
 * page, and the pro features list with its unlock purchase. After BillingClient.setPaid(true),
 * each purchase stores an order number in preferences and restarts the app at MainActivity.
 * Reopening the screen shows that number. Once the order mail returns with a result, the stored
 * number is cleared. unlockPro is used to reach the unlocked state without buying.
 */
package com.example.main.beautyskinactivityproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PurchasesTest extends Screens {

    /**
     * Consult is reached through btn on the oily tips screen.
     */
    static Consult consult() {
        return open(open(home(), R.id.oily, Activity3.class), R.id.btn, Consult.class);
    }

    /**
     * Order is reached through btn1 on the combination tips screen.
     */
    static Order order() {
        return open(open(home(), R.id.combination, Tips_for_combination_skin.class), R.id.btn1, Order.class);
    }

    /** Sends the order mail with the given button, checks that it carries the order number, and returns from it. */
    static void mailAndReturn(Activity activity, int button, String orderNumber) {
        // The mail is started for a result, which lets the screen react when the mail returns.
        activity.findViewById(button).performClick();
        ShadowActivity.IntentForResult mail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_SEND, mail.intent.getAction());
        assertTrue(mail.intent.getStringExtra(Intent.EXTRA_TEXT).contains(orderNumber));
        // Feeding RESULT_OK back runs the screen's result handling; the asserts that follow expect
        // the stored number to be cleared.
        shadowOf(activity).receiveResult(mail.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void paidConsultationShowsAndMailsItsOrderNumberUntilTheMailReturns() {
        // Unpaid, the contact click starts nothing and no order number is stored.
        assertNull(click(consult(), R.id.contact));
        assertEquals("", prefs("bob").getString("dietitian", ""));

        BillingClient.setPaid(true);
        assertEquals(MainActivity.class.getName(), click(consult(), R.id.contact).getComponent().getClassName());
        String orderNumber = prefs("bob").getString("dietitian", "");
        assertTrue(orderNumber.contains("dietitian.consultation"));

        Consult consult = consult();
        assertEquals(orderNumber, text(consult, R.id.orderid));
        assertEquals(View.VISIBLE, consult.findViewById(R.id.info).getVisibility());
        mailAndReturn(consult, R.id.contact2, orderNumber);
        // The x default shows that the key now holds an empty string rather than being removed.
        assertEquals("", prefs("bob").getString("dietitian", "x"));
        // A fresh Consult, with the number cleared, hides the order id again.
        assertEquals(View.GONE, consult().findViewById(R.id.orderid).getVisibility());
    }

    @Test
    public void paidDietChartShowsAndMailsItsOrderNumberUntilTheMailReturns() {
        BillingClient.setPaid(true);
        assertEquals(MainActivity.class.getName(), click(order(), R.id.contact3).getComponent().getClassName());
        String orderNumber = prefs("orderprefs").getString("diet.chart", "");
        assertTrue(orderNumber.contains("diet.chart"));

        Order order = order();
        assertEquals(orderNumber, text(order, R.id.orderid));
        assertTrue(text(order, R.id.info).startsWith("you need to email this order number"));
        assertEquals(Consult.class.getName(), click(order, R.id.nxt).getComponent().getClassName());
        mailAndReturn(order, R.id.contact2, orderNumber);
        assertEquals("", prefs("orderprefs").getString("diet.chart", "x"));
    }

    @Test
    public void howItWorksMailsTheDietChartOrderAndLinksEverywhere() {
        BillingClient.setPaid(true);
        click(order(), R.id.contact3);
        String orderNumber = prefs("orderprefs").getString("diet.chart", "");
        // Opening the page from Consult only checks that the link works; the instance opened from
        // Order is the one used next.
        open(consult(), R.id.howitworks, How_can_order_dietchart.class);
        How_can_order_dietchart how = open(order(), R.id.howitworks, How_can_order_dietchart.class);
        mailAndReturn(how, R.id.order, orderNumber);

        Intent channel = click(how, R.id.youtube);
        assertEquals(Intent.ACTION_VIEW, channel.getAction());
        // Opening the channel stores subscribe/channel as false.
        assertFalse(prefs("subscribe").getBoolean("channel", true));
        Intent support = click(how, R.id.sendmail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, support.getAction());
        assertEquals(Intent.ACTION_VIEW, click(how, R.id.visitwebsite).getAction());
        assertEquals(Consult.class.getName(), click(how, R.id.dietician).getComponent().getClassName());
        assertEquals(Order.class.getName(), click(how, R.id.dietchart).getComponent().getClassName());
        assertEquals(ProFeatures.class.getName(), click(how, R.id.unlock).getComponent().getClassName());
        // With pro still locked, the unlock image has no drawable; after unlockPro below, it has
        // one.
        assertNull(((ImageView) how.findViewById(R.id.unlock)).getDrawable());

        BillingClient.setPaid(false);
        unlockPro();
        how = open(order(), R.id.howitworks, How_can_order_dietchart.class);
        assertNotNull(((ImageView) how.findViewById(R.id.unlock)).getDrawable());
    }

    @Test
    public void lockedRowBuysUnlockProWhichSurvivesRestartsAndOpensEachRow() {
        ProFeatures pro = proFeatures();
        assertEquals(9, ((ListView) pro.findViewById(R.id.listview)).getAdapter().getCount());
        // Row 4 is locked: unpaid, tapping it starts nothing and unlock/lock stays true.
        assertNull(tapRow(pro, R.id.listview, 4));
        idle();
        assertTrue(prefs("unlock").getBoolean("lock", true));

        BillingClient.setPaid(true);
        tapRow(pro, R.id.listview, 4);
        idle();
        // Paid, the same tap buys the unlock and restarts the app at MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(pro).getNextStartedActivity().getComponent().getClassName());
        // Payment is switched off again, so the rows below open through the stored unlocked state
        // rather than a new purchase.
        BillingClient.setPaid(false);

        pro = proFeatures();
        Class<?>[] screens = {DailyDiet.class, AvoidFood.class, AvoidFood.class, AvoidFood.class, AvoidFood.class,
                AvoidFood.class, AvoidFood.class, Food_to_avoid_for_healthyskin_pro.class, AvoidFood.class};
        // Each row passes its own key extra. Row 7 reads 0, which is the value getIntExtra returns
        // when the extra is absent.
        int[] keys = {1, 2, 3, 4, 5, 6, 7, 0, 8};
        for (int row = 0; row < screens.length; row++) {
            Intent intent = tapRow(pro, R.id.listview, row);
            assertEquals(screens[row].getName(), intent.getComponent().getClassName());
            assertEquals(keys[row], intent.getIntExtra("key", 0));
        }
        assertEquals(Unlock_pro_features.class.getName(), click(pro, R.id.linearpro).getComponent().getClassName());
    }

    @Test
    public void proScreensShowTheirContentAboutAndBack() {
        unlockPro();
        ProFeatures pro = proFeatures();
        DailyDiet diet = start(DailyDiet.class, tapRow(pro, R.id.listview, 0));
        assertEquals(diet.getString(R.string.diet10), text(diet, R.id.dayname));
        assertEquals(diet.getString(R.string.diet16), text(diet, R.id.postdinner));
        Aboutus about = open(diet, R.id.imgabout, Aboutus.class);
        // The about layout's root is the first child of the content frame, and the first child of
        // that root holds the app name.
        ViewGroup page = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(about.getString(R.string.app_name), ((TextView) page.getChildAt(0)).getText().toString());
        diet.findViewById(R.id.imgback).performClick();
        assertTrue(diet.isFinishing());

        int[] titles = {R.string.diet20, R.string.diet30, R.string.diet40, R.string.diet50, R.string.diet60, R.string.diet70};
        for (int row = 1; row <= 6; row++) {
            AvoidFood avoid = start(AvoidFood.class, tapRow(pro, R.id.listview, row));
            assertEquals(avoid.getString(titles[row - 1]), text(avoid, R.id.dayname));
            assertTrue(text(avoid, R.id.earlymorning).length() > 0);
        }
        AvoidFood routine = start(AvoidFood.class, tapRow(pro, R.id.listview, 8));
        assertEquals(routine.getString(R.string.diet80), text(routine, R.id.dayname));
        // The test expects no literal <br in the shown text, so the string is rendered rather than
        // shown raw.
        assertFalse(text(routine, R.id.earlymorning).contains("<br"));

        Food_to_avoid_for_healthyskin_pro food = start(Food_to_avoid_for_healthyskin_pro.class, tapRow(pro, R.id.listview, 7));
        for (int image : new int[]{R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6}) {
            assertNotNull(((ImageView) food.findViewById(image)).getDrawable());
        }
        assertEquals(Aboutus.class.getName(), click(food, R.id.imgabout).getComponent().getClassName());
    }

    @Test
    public void unlockProScreenBuysUnlockPro() {
        Unlock_pro_features unlock = open(proFeatures(), R.id.linearpro, Unlock_pro_features.class);
        // Unpaid, yes starts nothing and unlock/lock stays true; no then finishes the screen.
        assertNull(click(unlock, R.id.yes));
        assertTrue(prefs("unlock").getBoolean("lock", true));
        unlock.findViewById(R.id.no).performClick();
        assertTrue(unlock.isFinishing());

        BillingClient.setPaid(true);
        unlock = open(proFeatures(), R.id.linearpro, Unlock_pro_features.class);
        // The intent started by yes is launched as MainActivity. Afterwards both the stored lock
        // and the static check1 read false, and row 0 opens DailyDiet.
        start(MainActivity.class, click(unlock, R.id.yes));
        assertFalse(prefs("unlock").getBoolean("lock", true));
        assertFalse(MainActivity.check1);
        assertEquals(DailyDiet.class.getName(), tapRow(proFeatures(), R.id.listview, 0).getComponent().getClassName());
    }
}
