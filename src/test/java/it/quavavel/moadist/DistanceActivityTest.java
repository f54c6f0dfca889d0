/*
 * Drives DistanceActivity through the real path from MainActivity, then checks the distance it
 * computes from a target size and a mil reading. open() sets the unit switch on MainActivity,
 * opens the menu entry and builds the screen from the intent that was recorded; calc() fills both
 * inputs, presses the button and returns the output text. Each test must call open() first, since
 * activity is null until then.
 */
package it.quavavel.moadist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DistanceActivityTest {
    private DistanceActivity activity;

    /** Opens DistanceActivity as a user does: from MainActivity's menu, after setting the unit switch. */
    private void open(boolean imperial) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        if (imperial) main.findViewById(R.id.swImperial).performClick();
        shadowOf(main).clickMenuItem(R.id.mnuCalcDist);
        // Robolectric only records the intent from the menu click, so it is replayed here to
        // actually create and resume DistanceActivity.
        activity = Robolectric.buildActivity(DistanceActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String calc(String size, String mils) {
        ((EditText) activity.findViewById(R.id.txtCmDist)).setText(size);
        ((EditText) activity.findViewById(R.id.txtMils)).setText(mils);
        activity.findViewById(R.id.cmdCalc).performClick();
        return text(R.id.txtDist);
    }

    @Test
    public void metricDistanceFromCentimetresAndMils() {
        open(false);
        assertEquals(activity.getString(R.string.lblMisura), text(R.id.textView6));
        assertEquals(activity.getString(R.string.lblMt), text(R.id.txtDist));
        // 50 cm is 0.5 m, and 0.5 × 1000 / 2 mils gives 250, shown with two decimals, three spaces
        // and the unit.
        assertEquals("250.00   MT", calc("50", "2"));
        assertEquals(activity.getString(R.string.errMils), calc("50", ""));
        assertEquals(activity.getString(R.string.errNumero), calc(".", "2"));
        assertEquals(activity.getString(R.string.errNumero), calc("50", "-"));
    }

    @Test
    public void imperialDistanceFromInchesAndMils() {
        open(true);
        assertEquals(activity.getString(R.string.lblmisurapol), text(R.id.textView6));
        assertEquals(activity.getString(R.string.lblyd), text(R.id.txtDist));
        // 36 inches is 1 yard, and 1 × 1000 / 2 mils gives 500 yards.
        assertEquals("500.00   YARDS", calc("36", "2"));
    }
}
