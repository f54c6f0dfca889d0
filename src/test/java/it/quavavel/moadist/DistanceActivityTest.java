package it.quavavel.moadist;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DistanceActivityTest {
    private DistanceActivity activity;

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
        activity = Robolectric.setupActivity(DistanceActivity.class);
        assertEquals(activity.getString(R.string.lblMisura), text(R.id.textView6));
        assertEquals(activity.getString(R.string.lblMt), text(R.id.txtDist));
        assertEquals("250.00   MT", calc("50", "2"));
        // an empty mils field divides by zero, which a double gives as infinity, not an exception
        assertEquals("\u221e   MT", calc("50", ""));
    }

    @Test
    public void imperialDistanceFromInchesAndMils() {
        RuntimeEnvironment.getApplication().getSharedPreferences("MiePref", Context.MODE_PRIVATE)
                .edit().putBoolean("imperiale", true).commit();
        activity = Robolectric.setupActivity(DistanceActivity.class);
        assertEquals(activity.getString(R.string.lblmisurapol), text(R.id.textView6));
        assertEquals(activity.getString(R.string.lblyd), text(R.id.txtDist));
        assertEquals("500.00   YARDS", calc("36", "2"));
    }
}
