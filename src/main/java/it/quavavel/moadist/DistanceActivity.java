/*
 * Estimates a distance from a target size typed in txtCm and its angle typed in txtMils: the size,
 * converted for the unit system, times 1000, divided by the angle, shown with two decimals. The
 * unit system is read in onCreate from the "imperiale" key of the "MiePref" preferences, which
 * MainActivity writes. It picks both the labels set by settaLabel and the formula used in calcola.
 * The button runs calcola, and the ad view is paused, resumed and destroyed along with the
 * activity.
 */
package it.quavavel.moadist;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;

public class DistanceActivity extends AppCompatActivity {
    private AdView mAdView;
    SharedPreferences preferences;
    EditText txtCm, txtMils;
    TextView txtdist, txtDescMtYD,txtDistanza;
    Button cmdCalc;
    /**
     * Read only in onCreate, so a switch change made in MainActivity applies here only when this
     * activity is created again.
     */
    boolean imperiale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distance);

        preferences = getApplicationContext().getSharedPreferences("MiePref", MODE_PRIVATE);
        imperiale = preferences.getBoolean("imperiale",false);

         mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();


        mAdView.loadAd(adRequest);


        txtCm = (EditText) findViewById(R.id.txtCmDist);
        txtMils=(EditText) findViewById(R.id.txtMils);
        txtdist=(TextView)findViewById(R.id.txtDist);
        txtDescMtYD=(TextView)findViewById(R.id.textView6);
        // Uses the same view id as txtdist, so the unit label settaLabel puts here is replaced by
        // whatever calcola writes, whether that is a result or an error message.
        txtDistanza=(TextView) findViewById(R.id.txtDist);
        cmdCalc=(Button) findViewById(R.id.cmdCalc);
        cmdCalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calcola();
            }
        });
        settaLabel();
    }


    private void calcola()
    {
        double cm = 0.0;
        double mil = 0.0;
        double dist;
        // An empty field stays 0.0. Non-numeric text, or an angle of 0 that would divide by zero,
        // shows a message in place of the distance.
        try {
            if (txtCm.getText().length() > 0)
                cm = Double.parseDouble(txtCm.getText().toString());

            if (txtMils.getText().length() > 0)
                mil = Double.parseDouble(txtMils.getText().toString());
        } catch (NumberFormatException e) {
            txtdist.setText(R.string.errNumero);
            return;
        }
        if (mil == 0.0) {
            txtdist.setText(R.string.errMils);
            return;
        }

        DecimalFormat df = new DecimalFormat("0.00");
        if (imperiale) {
            // Divides the size by 36 rather than 100. Example: 72 and 2 give 72 × 0.02777778 ×
            // 1000 / 2 ≈ 1000.0001, shown as "1000.00   YARDS".
            dist = ((cm * 0.02777778) * 1000.0) / mil;
            txtdist.setText(df.format(dist)+"   YARDS");
        }
        else {
            // Example: 180 and 2 give 1.8 × 1000 / 2 = 900, shown as "900.00   MT". Only an angle
            // of exactly 0 is rejected above, so a negative angle gives a negative distance.
            dist = ((cm / 100.0) * 1000.0) / mil;
            txtdist.setText(df.format(dist)+"   MT");
        }
    }


    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The ad view is released before the activity's own teardown runs.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }



    private void   settaLabel(){
        if (imperiale) {
            txtDescMtYD.setText(R.string.lblmisurapol);
            txtDistanza.setText(R.string.lblyd);
        }
        else {
            txtDescMtYD.setText(R.string.lblMisura);
            txtDistanza.setText(R.string.lblMt);
        }
    }
}
