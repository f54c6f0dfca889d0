/*
 * Checks MainActivity's MOA/mil table for a distance typed in txtMt, including how it behaves on
 * bad input. It also checks the unit switch, how that switch is saved in SharedPreferences, the
 * per-row multiplier counters, the menu link to DistanceActivity, and ad lifecycle forwarding.
 * Each test calls launch() to build a fresh, resumed activity. The helpers then set text, click
 * views and read labels by id.
 */
package it.quavavel.moadist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Output cells in column order. The first MOA cell and each later one stand at 1, 1/2, 1/4,
     * 1/8; the mil cells stand at 1, 1/2, 1/4, 1/8, 1/10. This matches the counters cls1, cls12,
     * cls14, cls18 and mcls10.
     */
    private static final int[] MOA = {R.id.txtmoa1, R.id.txtmoa2, R.id.txtmoa3, R.id.txtmoa4};
    private static final int[] MIL = {R.id.txtmil1, R.id.txtmil2, R.id.txtmil3, R.id.txtmil4, R.id.txtmil5};

    private MainActivity activity;

    private void launch() {
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id, int times) {
        for (int i = 0; i < times; i++) activity.findViewById(id).performClick();
    }

    private void calc(String distance) {
        ((EditText) activity.findViewById(R.id.txtMt)).setText(distance);
        click(R.id.cmdCalc, 1);
    }

    /**
     * String.valueOf turns a missing error into "null", so a failed check reads clearly.
     */
    private String error() {
        return String.valueOf(((EditText) activity.findViewById(R.id.txtMt)).getError());
    }

    private void assertValues(int[] ids, String... expected) {
        for (int i = 0; i < ids.length; i++) assertEquals(expected[i], text(ids[i]));
    }

    /**
     * Reads the same file and key the activity writes, and gives false when the key was never
     * stored.
     */
    private boolean savedImperial() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("MiePref", Context.MODE_PRIVATE).getBoolean("imperiale", false);
    }

    @Test
    public void launchShowsScreenActionBarAndMenu() {
        launch();
        assertNotNull(activity.getSupportActionBar());
        assertEquals(activity.getString(R.string.lblmet), text(R.id.swImperial));
        assertEquals(activity.getString(R.string.lblDesc), text(R.id.txtDesc));
        assertEquals(activity.getString(R.string.lblcol3), text(R.id.txtcol3));
        // Runs pending main-looper tasks so the toolbar's menu has been built before the item is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar bar = activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        assertNotNull(bar.getMenu().findItem(R.id.mnuCalcDist));
    }

    @Test
    public void relaunchRestoresSavedUnitIntoSwitchAndLabels() {
        // commit() writes the preference at once, so the activity that launches next sees imperial
        // already saved.
        RuntimeEnvironment.getApplication().getSharedPreferences("MiePref", Context.MODE_PRIVATE)
                .edit().putBoolean("imperiale", true).commit();
        launch();
        Switch sw = activity.findViewById(R.id.swImperial);
        assertTrue(sw.isChecked());
        assertEquals(activity.getString(R.string.lblimp), sw.getText().toString());
        assertEquals(activity.getString(R.string.lblDescY), text(R.id.txtDesc));
        assertEquals(activity.getString(R.string.lblPollici), text(R.id.txtcol4));
    }

    @Test
    public void metricCalculationEmptyAndNonNumericDistance() {
        launch();
        calc("100");
        // At 100 m, the 29.089 in the first column halves into 14.544, 7.272 and 3.636. The mils
        // go 10 → 5 → 2.5 → 1.25, then 10 / 10 = 1.
        assertValues(MOA, "29.089", "14.544", "7.272", "3.636");
        assertValues(MIL, "10.000", "5.000", "2.500", "1.250", "1.000");
        // Empty input yields zeros with three decimals rather than an error.
        calc("");
        assertValues(MOA, "0.000", "0.000", "0.000", "0.000");
        assertValues(MIL, "0.000", "0.000", "0.000", "0.000", "0.000");
        // A non-number sets the field error and leaves the cells as bare "0", unlike the "0.000"
        // of the empty case.
        calc(".");
        assertEquals(activity.getString(R.string.errNumero), error());
        assertValues(MOA, "0", "0", "0", "0");
    }

    @Test
    public void unitSwitchRelabelsClearsAndSaves() {
        launch();
        calc("100");
        click(R.id.cmd1mp, 2);
        // Switching the unit also puts the cmd1mp counter back to 1, even though two clicks had
        // raised it to 3, and it blanks every cell to "0".
        click(R.id.swImperial, 1);
        assertTrue(savedImperial());
        assertEquals(activity.getString(R.string.lblimp), text(R.id.swImperial));
        assertEquals(activity.getString(R.string.lblDescY), text(R.id.txtDesc));
        assertEquals(activity.getString(R.string.lblPollici), text(R.id.txtcol3));
        assertEquals(activity.getString(R.string.lblPollici), text(R.id.txtcol4));
        assertEquals("1", text(R.id.txtcls1));
        assertValues(MOA, "0", "0", "0", "0");
        assertValues(MIL, "0", "0", "0", "0", "0");
        // a counter before the next calculation must not scale the other unit's values
        click(R.id.cmd1mp, 1);
        click(R.id.cmdm10mp, 1);
        assertEquals("0.000", text(R.id.txtmoa1));
        assertEquals("0.000", text(R.id.txtmil5));

        click(R.id.swImperial, 1);
        assertFalse(savedImperial());
        assertEquals(activity.getString(R.string.lblmet), text(R.id.swImperial));
        assertEquals(activity.getString(R.string.lblDesc), text(R.id.txtDesc));
        assertEquals(activity.getString(R.string.lblcol3), text(R.id.txtcol3));
        assertEquals(activity.getString(R.string.lblcol4), text(R.id.txtcol4));
    }

    @Test
    public void imperialCalculation() {
        launch();
        click(R.id.swImperial, 1);
        calc("100");
        // At 100 yards a minute spans 1.047 and a mil 3.600. Each then splits by the same
        // fractions as in metric.
        assertValues(MOA, "1.047", "0.524", "0.262", "0.131");
        assertValues(MIL, "3.600", "1.800", "0.900", "0.450", "0.360");
        calc("-");
        assertEquals(activity.getString(R.string.errNumero), error());
        assertValues(MIL, "0", "0", "0", "0", "0");
    }

    @Test
    public void countersScaleOwnValueOnly() {
        launch();
        calc("100");
        click(R.id.cmd12mp, 2);
        assertEquals("3", text(R.id.txtcls12));
        // Two clicks take the counter from 1 to 3, so 14.544 × 3 = 43.633 (rounded from the
        // unrounded half value).
        assertEquals("43.633", text(R.id.txtmoa2));
        // Four clicks give 5, so 1.000 × 5; the minus click then takes it back to 4.
        click(R.id.cmdm10mp, 4);
        assertEquals("5", text(R.id.txtmcls10));
        assertEquals("5.000", text(R.id.txtmil5));
        click(R.id.cmdm10mm, 1);
        assertEquals("4.000", text(R.id.txtmil5));
        assertValues(MOA, "29.089", "43.633", "7.272", "3.636");
        assertValues(MIL, "10.000", "5.000", "2.500", "1.250", "4.000");
    }

    @Test
    public void countersClampAt99And1() {
        launch();
        calc("100");
        // 120 clicks stop at 99, so 10 × 99 = 990.000.
        click(R.id.cmdm1mp, 120);
        assertEquals("99", text(R.id.txtmcls1));
        assertEquals("990.000", text(R.id.txtmil1));
        // The counter starts at 1 and does not go below it, so the value stays at the base 3.636.
        click(R.id.cmd18mm, 3);
        assertEquals("1", text(R.id.txtcls18));
        assertEquals("3.636", text(R.id.txtmoa4));
    }

    @Test
    public void calcResetsEveryCounter() {
        launch();
        calc("100");
        int[] plus = {R.id.cmd1mp, R.id.cmd12mp, R.id.cmd14mp, R.id.cmd18mp,
                R.id.cmdm1mp, R.id.cmdm12mp, R.id.cmdm14mp, R.id.cmdm18mp, R.id.cmdm10mp};
        // Raising every counter to 5 and then calculating again has to reset all nine to 1 and
        // restore the base values.
        for (int id : plus) click(id, 4);
        calc("100");
        int[] counters = {R.id.txtcls1, R.id.txtcls12, R.id.txtcls14, R.id.txtcls18,
                R.id.txtmcls1, R.id.txtmcls12, R.id.txtmcls14, R.id.txtmcls18, R.id.txtmcls10};
        for (int id : counters) assertEquals("1", text(id));
        assertValues(MIL, "10.000", "5.000", "2.500", "1.250", "1.000");
    }

    @Test
    public void menuItemOpensDistanceActivity() {
        launch();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.mnuCalcDist));
        // The started intent is only recorded, so it is built by hand to show that
        // DistanceActivity inflates its layout.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DistanceActivity.class.getName(), started.getComponent().getClassName());
        DistanceActivity distance = Robolectric.buildActivity(DistanceActivity.class, started).setup().get();
        assertNotNull(distance.findViewById(R.id.txtCmDist));
    }

    @Test
    public void bothScreensDriveTheirAdView() {
        for (Class<? extends android.app.Activity> screen : java.util.Arrays.asList(MainActivity.class, DistanceActivity.class)) {
            // setup() runs create, start and resume, so the ad has been handed a request and then
            // resumed. The controller's pause, resume and destroy must then reach the view in the
            // same order.
            ActivityController<? extends android.app.Activity> controller = Robolectric.buildActivity(screen).setup();
            AdView ad = controller.get().findViewById(R.id.adView);
            assertNotNull(ad.getAdRequest());
            assertEquals("resumed", ad.getState());
            controller.pause();
            assertEquals("paused", ad.getState());
            controller.resume();
            assertEquals("resumed", ad.getState());
            controller.pause().stop().destroy();
            assertEquals("destroyed", ad.getState());
        }
    }
}
