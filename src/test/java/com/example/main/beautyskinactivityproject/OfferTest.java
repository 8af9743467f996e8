/*
 * Checks the offer dialog that appears on the oily and normal tips screens after 15 seconds. The
 * offer count in MyPref1/key1, together with the unlock and ad states, decides which dialog shows.
 * The unlock offer has a no view and the contact offer does not, and each showing adds one to the
 * count.
 */
package com.example.main.beautyskinactivityproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OfferTest extends Screens {

    /** Opens oily or normal tips with the given offer count and waits the 15 s. */
    static Activity wait15(int homeButton, Class<? extends Activity> screen, int count) {
        // Seeding the count before the screen opens chooses which showing this one is.
        prefs("MyPref1").edit().putInt("key1", count).commit();
        Activity tips = open(home(), homeButton, screen);
        // Advances the main looper's clock by 15 seconds, so the delayed offer is posted without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        return tips;
    }

    static int count() {
        return prefs("MyPref1").getInt("key1", 0);
    }

    @Test
    public void lockedProGetsTheUnlockOfferWhoseYesBuysIt() {
        Activity oily = wait15(R.id.oily, Activity3.class, 0);
        AlertDialog unlock = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(unlock.findViewById(R.id.no));
        BillingClient.setPaid(true);
        unlock.findViewById(R.id.yes).performClick();
        idle();
        assertFalse(unlock.isShowing());
        // The count moved from 0 to 1 for this showing.
        assertEquals(1, count());
        assertEquals(MainActivity.class.getName(), shadowOf(oily).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fifthShowingWithAdsOnIsTheContactOfferWhoseYesOpensOrder() {
        Activity normal = wait15(R.id.normal, Tips_for_normal_skin.class, 5);
        AlertDialog contact = ShadowAlertDialog.getLatestAlertDialog();
        // At count 5, with ads on and pro locked, the contact offer shows rather than the unlock
        // offer.
        assertNull(contact.findViewById(R.id.no));
        contact.findViewById(R.id.yes).performClick();
        assertEquals(Order.class.getName(), shadowOf(normal).getNextStartedActivity().getComponent().getClassName());
        assertEquals(6, count());
    }

    @Test
    public void withAdsOffLockedProGetsTheUnlockOfferAndUnlockedProNone() {
        stopAds();
        wait15(R.id.oily, Activity3.class, 10);
        AlertDialog unlock = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("locked, tenth showing, ads off: the unlock offer", unlock.findViewById(R.id.no));
        unlock.findViewById(R.id.no).performClick();
        assertFalse(unlock.isShowing());
        assertEquals(11, count());

        unlockPro();
        wait15(R.id.normal, Tips_for_normal_skin.class, 0);
        // assertSame proves that no new dialog appeared, because the latest dialog is still the
        // one from earlier in this test.
        assertSame("unlocked, ads off: no offer", unlock, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withAdsOnUnlockedProGetsTheContactOffer() {
        unlockPro();
        wait15(R.id.normal, Tips_for_normal_skin.class, 0);
        AlertDialog contact = ShadowAlertDialog.getLatestAlertDialog();
        assertNull(contact.findViewById(R.id.no));
        contact.findViewById(R.id.later).performClick();
        assertFalse(contact.isShowing());
        assertEquals(1, count());
    }
}
