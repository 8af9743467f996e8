/*
 * Drives the BMI screen through Robolectric. The tests type into the age, height and weight
 * fields, check the live unit conversions, and press Click to know to check the extras it sends to
 * DisplayActivity. They then start DisplayActivity with hand-made extras to test the status bands,
 * the advice text and the child case. The tests read the return value of click as the intent that
 * the click started, or null when nothing started.
 */
package com.example.main.beautyskinactivityproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BmiTest extends Screens {

    /**
     * setText fires any text watchers on the field; the tests rely on this to refresh the
     * conversion labels they read.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Enters age, height in cm and weight in kg for the given gender and returns what Click to know hands on. */
    static Bundle know(int gender, String age, String cm, String kg) {
        // Choosing centimetres turns height into a single field. Weight stays in the default unit,
        // which the first test shows is kilograms.
        BMI bmi = open(home(), R.id.bmi, BMI.class);
        bmi.findViewById(gender).performClick();
        bmi.findViewById(R.id.radiobuttoncm).performClick();
        type(bmi, R.id.edit_age, age);
        type(bmi, R.id.edit_height, cm);
        type(bmi, R.id.edit_weight, kg);
        return click(bmi, R.id.btn_click).getExtras();
    }

    /**
     * Bypasses the BMI form and starts DisplayActivity with only age, fat and gender, so each
     * status band can be hit exactly.
     */
    static DisplayActivity display(int age, double fat) {
        Intent intent = new Intent().putExtra("age", age).putExtra("fat", fat).putExtra("gender", "Female");
        return start(DisplayActivity.class, intent);
    }

    @Test
    public void typedFeetInchesAndKilosConvertAndClickToKnowHandsOnTheBmi() {
        BMI bmi = open(home(), R.id.bmi, BMI.class);
        type(bmi, R.id.edit_age, "30");
        type(bmi, R.id.edit_height, "5");
        type(bmi, R.id.edit_height1, "6");
        // 5 ft 6 in is 66 in, and 66 × 2.54 gives 167.64 cm, shown rounded as 168 cm. No unit
        // radio was clicked, so feet and inches are the default height unit.
        assertEquals("168 cm ", text(bmi, R.id.text_value));
        type(bmi, R.id.edit_weight, "60");
        // 60 kg times about 2.2046 lb per kg gives 132.28 lb.
        assertEquals("132.28 lb ", text(bmi, R.id.text_value1));

        Intent result = click(bmi, R.id.btn_click);
        assertEquals(DisplayActivity.class.getName(), result.getComponent().getClassName());
        Bundle b = result.getExtras();
        // The BMI uses the exact 1.6764 m from 66 in, not the rounded 168 cm label: 60 / 2.8103 is
        // about 21.35.
        assertEquals(60 / (1.6764 * 1.6764), b.getDouble("bmivalue"), 0.001);
        // These ideal figures are compared with zero tolerance, so they must already be rounded to
        // two decimals.
        assertEquals(22.61, b.getDouble("idealbmi"), 0);
        assertEquals(63.83, b.getDouble("ideal_weight"), 0);
        // No gender radio was clicked, so the extras carry the default, Male.
        assertEquals("Male", b.getString("gender"));
        assertEquals(30, b.getInt("age"));

        // The same intent is passed to DisplayActivity to check what it shows for a BMI of about
        // 21.35.
        DisplayActivity display = start(DisplayActivity.class, result);
        assertTrue(text(display, R.id.textvalue).startsWith("Good Shape"));
        assertTrue(text(display, R.id.textvalue1).contains("60.00 kg"));
        assertTrue(text(display, R.id.text_tip_statement).startsWith("*  Include more of high fiber"));
        assertEquals(Consult.class.getName(), click(display, R.id.image_button).getComponent().getClassName());
    }

    @Test
    public void emptyWeightShowsItsErrorAndOpensNothing() {
        BMI bmi = open(home(), R.id.bmi, BMI.class);
        type(bmi, R.id.edit_age, "30");
        type(bmi, R.id.edit_height, "5");
        // With the weight left empty, the click starts nothing and the error is set on the weight
        // field.
        assertNull(click(bmi, R.id.btn_click));
        assertEquals("Please enter the valid Weight", ((EditText) bmi.findViewById(R.id.edit_weight)).getError().toString());
    }

    @Test
    public void centimetresAndPoundsConvertBothWays() {
        BMI bmi = open(home(), R.id.bmi, BMI.class);
        bmi.findViewById(R.id.radiobuttoncm).performClick();
        // In centimetre mode the inches field is hidden, so edit_height holds the whole height.
        assertEquals(View.GONE, bmi.findViewById(R.id.edit_height1).getVisibility());
        assertEquals("(e.g. 124 cm)", text(bmi, R.id.text_example1));
        type(bmi, R.id.edit_height, "170");
        // 170 cm is 66.93 in, which is 5 ft and 6.93 in, shown rounded as 7 in.
        assertEquals("5 ft 7 in ", text(bmi, R.id.text_value));
        bmi.findViewById(R.id.radiobuttonLB).performClick();
        assertEquals("(e.g. 124 lb)", text(bmi, R.id.text_example2));
        type(bmi, R.id.edit_weight, "132.28");
        // 132.28 lb divided by about 2.2046 gives back 60.00 kg.
        assertEquals("60.00 kg ", text(bmi, R.id.text_value1));
        type(bmi, R.id.edit_age, "30");
        Intent result = click(bmi, R.id.btn_click);
        // The looser 0.01 tolerance allows for the pound round trip, which lands on about 60.001
        // kg rather than exactly 60.
        assertEquals(60.0 / (1.7 * 1.7), result.getExtras().getDouble("bmivalue"), 0.01);
        assertTrue(text(start(DisplayActivity.class, result), R.id.textvalue1).contains("60.00 kg (132.28 lbs)"));
    }

    @Test
    public void idealWeightBracketsAtTheirEdges() {
        // These are the edges of the men's ideal-weight range. At 141 cm and 214 cm the result is
        // a BMI factor times height squared, for example 22.39 × 1.41² ≈ 44.51 kg. At 142 cm and
        // 213 cm it is a fixed two-decimal value.
        assertEquals(22.39 * 1.41 * 1.41, know(R.id.radiobuttonmale, "30", "141", "60").getDouble("ideal_weight"), 0.001);
        assertEquals(45.16, know(R.id.radiobuttonmale, "30", "142", "60").getDouble("ideal_weight"), 0);
        assertEquals(97.40, know(R.id.radiobuttonmale, "30", "213", "60").getDouble("ideal_weight"), 0);
        assertEquals(21.46 * 2.14 * 2.14, know(R.id.radiobuttonmale, "30", "214", "60").getDouble("ideal_weight"), 0.001);
        // Women use their own values: 41.96 kg at 142 cm, and 20.24 × 2.14² at 214 cm.
        Bundle female = know(R.id.radibuttonfemale, "30", "142", "60");
        assertEquals("Female", female.getString("gender"));
        assertEquals(41.96, female.getDouble("ideal_weight"), 0);
        // fat is the BMI minus a reference figure: 60 / 1.42² ≈ 29.76, and subtracting 20.81 gives
        // about 8.95.
        assertEquals(60 / (1.42 * 1.42) - 20.81, female.getDouble("fat"), 0.001);
        assertEquals(20.24 * 2.14 * 2.14, know(R.id.radibuttonfemale, "30", "214", "60").getDouble("ideal_weight"), 0.001);
    }

    @Test
    public void statusThresholdsForAdults() {
        // Both lists run in band order from the lowest fat value up. Each advice entry is a prefix
        // of that band's tip text.
        String[] status = {"Severely Underweight", "Underweight", "Good Shape", "Overweight", "Obesity", "Severe Obesity"};
        String[] advice = {"*  Firstly", "*  Drink plenty of water.", "*  Include more", "*  Drink plenty of water especially",
                "*  Obesity", "*  Remember"};
        // The values sit either side of, or just above, each cutoff. -4.01 and -3.99 straddle -4,
        // and 1.99 and 2.01 straddle 2. 5.01 and 8.01 sit just past 5 and 8.
        double[] fat = {-4.01, -3.99, 1.99, 2.01, 5.01, 8.01};
        for (int i = 0; i < fat.length; i++) {
            DisplayActivity display = display(30, fat[i]);
            assertTrue(status[i], text(display, R.id.textvalue).startsWith(status[i]));
            assertTrue(status[i], text(display, R.id.text_tip_statement).startsWith(advice[i]));
        }
    }

    @Test
    public void childrenGetTheDisclaimerAndAdultSupervisionLine() {
        // At age 12 with fat 6, DisplayActivity shows the children disclaimer and the obesity
        // advice. It also appends a supervision line as the last child of the value list.
        DisplayActivity display = display(12, 6);
        assertEquals("Disclaimer : Doesn't Apply to Children", text(display, R.id.textvalue));
        LinearLayout values = (LinearLayout) display.findViewById(R.id.text_value);
        TextView last = (TextView) values.getChildAt(values.getChildCount() - 1);
        assertEquals("Should Be Done Under Adult SuperVision", last.getText().toString());
        assertTrue(text(display, R.id.text_tip_statement).startsWith("*  Obesity"));

        // Age 0 entered through the form makes DisplayActivity report a BMI of 0.00 and give the
        // Good Shape advice.
        DisplayActivity noAge = start(DisplayActivity.class, new Intent().putExtras(know(R.id.radiobuttonmale, "0", "170", "60")));
        assertEquals("Your current BMI is 0.00", text(noAge, R.id.textvalue3));
        assertTrue(text(noAge, R.id.text_tip_statement).startsWith("*  Include more"));
    }
}
