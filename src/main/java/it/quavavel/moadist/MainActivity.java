/*
 * Takes a distance from txtMt and fills two result tables. The moa rows hold 1/21600 of the
 * circumference of a circle of that radius, times 1000, then halved down to 1/8. The mil rows hold
 * the distance times the sine of 0.001 radian, in the same fractions plus 1/10. A switch selects
 * the metric or the imperial formulas and labels, saves the choice under "imperiale" in the
 * "MiePref" preferences that DistanceActivity reads, and clears all results through pulisci. Each
 * calculation stores base values in fields, and each row's plus and minus buttons keep a count
 * from 1 to 99 and show that base times the count. The menu opens DistanceActivity.
 */
package it.quavavel.moadist;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;

public class MainActivity extends AppCompatActivity {
    EditText txtMt;
    TextView txtmoa1,txtmoa2,txtmoa3,txtmoa4,txtmil1,txtmil2,txtmil3,txtmil4,txtmil5, txtDescMtYD,txtCol3,txtCol4;
    /**
     * These views hold each row's count as text. The handlers parse that text back with
     * Integer.parseInt, so it has to stay an integer. The shown code writes into them only "1" or
     * a count it has already clamped.
     */
    TextView txtcls1,txtcls12,txtcls14,txtcls18,txtmcls1,txtmcls12,txtmcls14,txtmcls18,txtmcls10;
    /**
     * Pi rounded to five decimals, used by both moa formulas. Changing it shifts every moa result
     * and every value derived from them.
     */
    double pigreco=3.14159;
    /**
     * Base values from the last calculation. The counter handlers multiply these rather than
     * re-reading the distance field. Before any calculation, and after pulisci, they are 0.0, so a
     * counter click then shows 0.
     */
    double moa1,moa2,moa3,moa4;
    double mil1,mil2,mil3,mil4,mil5;
    Button cmdCalc,cmd1mp,cmd1mm,cmd12mp,cmd12mm,cmd14mp,cmd14mm,cmd18mp,cmd18mm;
    Button   cmdm1mp,cmdm1mm,cmdm12mp,cmdm12mm,cmdm14mp,cmdm14mm,cmdm18mp,cmdm18mm,cmdm10mm,cmdm10mp;
    /**
     * Set from the saved preference in onCreate and then by the switch. It chooses between calcola
     * and calcolaImperiale and picks the labels.
     */
    boolean imperiale;
    private AdView mAdView;
    SharedPreferences preferences;
    Switch impSwitch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        impSwitch=(Switch)findViewById(R.id.swImperial);
        txtDescMtYD=(TextView) findViewById(R.id.txtDesc);
        txtCol3=(TextView) findViewById(R.id.txtcol3);
        txtCol4=(TextView) findViewById(R.id.txtcol4);
        preferences = getApplicationContext().getSharedPreferences("MiePref", MODE_PRIVATE);

        imperiale = preferences.getBoolean("imperiale",false);
        // setChecked runs before the listener is attached, so restoring the saved state does not
        // clear the results or write the preference again.
        impSwitch.setChecked(imperiale);
        impSwitch.setText(imperiale ? R.string.lblimp : R.string.lblmet);
        // Must come after the three label views are found above, because settaLabel writes into
        // them.
        settaLabel();
        impSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches do the same steps in the same order: switch text, flag, labels, a
                // full clear, then the saved preference. commit writes synchronously, and its
                // boolean result is ignored.
                if (isChecked) {
                    impSwitch.setText(R.string.lblimp);
                    imperiale=true;
                    settaLabel();
                    pulisci();
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("imperiale",true);
                    editor.commit();

                    }
                else {
                    impSwitch.setText(R.string.lblmet);
                    imperiale = false;
                    settaLabel();
                    pulisci();
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("imperiale",false);
                    editor.commit();

                }
            }
        });

         mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();


        mAdView.loadAd(adRequest);

        txtMt=(EditText) findViewById(R.id.txtMt);
        txtmoa1=(TextView) findViewById(R.id.txtmoa1);
        txtmoa2=(TextView) findViewById(R.id.txtmoa2);
        txtmoa3=(TextView) findViewById(R.id.txtmoa3);
        txtmoa4=(TextView) findViewById(R.id.txtmoa4);
        txtmil1=(TextView) findViewById(R.id.txtmil1);
        txtmil2=(TextView) findViewById(R.id.txtmil2);
        txtmil3=(TextView) findViewById(R.id.txtmil3);
        txtmil4=(TextView) findViewById(R.id.txtmil4);
        txtmil5=(TextView) findViewById(R.id.txtmil5);
        txtcls1=(TextView) findViewById(R.id.txtcls1);
        txtcls12=(TextView) findViewById(R.id.txtcls12);
        txtcls14=(TextView) findViewById(R.id.txtcls14);
        txtcls18=(TextView) findViewById(R.id.txtcls18);
        txtmcls1=(TextView) findViewById(R.id.txtmcls1);
        txtmcls12=(TextView) findViewById(R.id.txtmcls12);
        txtmcls14=(TextView) findViewById(R.id.txtmcls14);
        txtmcls18=(TextView) findViewById(R.id.txtmcls18);
        txtmcls10=(TextView) findViewById(R.id.txtmcls10);
        cmdCalc=(Button) findViewById(R.id.cmdCalc);

        cmdCalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first means that a parse failure, which returns early, leaves zeros and
                // counts of 1 rather than results from the previous distance.
                pulisci();
                if (imperiale) {
                    calcolaImperiale();
                }
                else
                {
                    calcola();
                }
            }
        });

        cmd1mp=(Button) findViewById(R.id.cmd1mp);
        cmd1mp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every counter handler follows this pattern. It reads the row's count from its
                // text, steps it by one, clamps it to 1..99, writes it back, and redraws only that
                // row from the stored base value.
                int cls=Integer.parseInt(txtcls1.getText().toString())+1;
                if (cls > 99) cls =99;
                String s=String.valueOf(cls);
                txtcls1.setText(s);
                // The displayed value is the stored base times the new count, not the previous
                // display times a step. So repeated clicks do not build up rounding.
                clickMoa1(cls);
            }
        });

        cmd1mm=(Button) findViewById(R.id.cmd1mm);
        cmd1mm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus buttons stop at 1, so a row never shows zero or a negative multiple.
                int cls=Integer.parseInt(txtcls1.getText().toString())-1;
                if (cls < 1) cls =1;
                String s=String.valueOf(cls);
                txtcls1.setText(s);
                clickMoa1(cls);
            }
        });

        cmd12mp=(Button) findViewById(R.id.cmd12mp);
        cmd12mp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cls=Integer.parseInt(txtcls12.getText().toString())+1;
                if (cls > 99) cls =99;
                String s=String.valueOf(cls);
                txtcls12.setText(s);
                clickMoa12(cls);
            }
        });

        cmd12mm=(Button) findViewById(R.id.cmd12mm);
        cmd12mm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cls=Integer.parseInt(txtcls12.getText().toString())-1;
                if (cls < 1) cls =1;
                String s=String.valueOf(cls);
                txtcls12.setText(s);
                clickMoa12(cls);
            }
        });

        cmd14mp=(Button) findViewById(R.id.cmd14mp);
        cmd14mp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cls=Integer.parseInt(txtcls14.getText().toString())+1;
                if (cls > 99) cls =99;
                String s=String.valueOf(cls);
                txtcls14.setText(s);
                clickMoa14(cls);
            }
        });

        cmd14mm=(Button) findViewById(R.id.cmd14mm);
        cmd14mm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cls=Integer.parseInt(txtcls14.getText().toString())-1;
                if (cls < 1) cls =1;
                String s=String.valueOf(cls);
                txtcls14.setText(s);
                clickMoa14(cls);
            }
        });

        cmd18mp=(Button) findViewById(R.id.cmd18mp);
        cmd18mp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cls=Integer.parseInt(txtcls18.getText().toString())+1;
                if (cls > 99) cls =99;
                String s=String.valueOf(cls);
                txtcls18.setText(s);
                clickMoa18(cls);
            }
        });

        cmd18mm=(Button) findViewById(R.id.cmd18mm);
        cmd18mm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cls=Integer.parseInt(txtcls18.getText().toString())-1;
                if (cls < 1) cls =1;
                String s=String.valueOf(cls);
                txtcls18.setText(s);
                clickMoa18(cls);
            }
        });



        // The mil counters repeat the moa pattern, each one scaling its own stored mil field.
        cmdm1mp=(Button) findViewById(R.id.cmdm1mp);
        cmdm1mp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cls=Integer.parseInt(txtmcls1.getText().toString())+1;
                if (cls > 99) cls =99;
                String s=String.valueOf(cls);
                txtmcls1.setText(s);
                clickMil1(cls);
            }
        });

        cmdm1mm=(Button) findViewById(R.id.cmdm1mm);
        cmdm1mm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cls=Integer.parseInt(txtmcls1.getText().toString())-1;
                if (cls < 1) cls =1;
                String s=String.valueOf(cls);
                txtmcls1.setText(s);
                clickMil1(cls);
            }
        });

        cmdm12mp=(Button) findViewById(R.id.cmdm12mp);
        cmdm12mp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cls=Integer.parseInt(txtmcls12.getText().toString())+1;
                if (cls > 99) cls =99;
                String s=String.valueOf(cls);
                txtmcls12.setText(s);
                clickMil12(cls);
            }
        });

        cmdm12mm=(Button) findViewById(R.id.cmdm12mm);
        cmdm12mm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cls=Integer.parseInt(txtmcls12.getText().toString())-1;
                if (cls < 1) cls =1;
                String s=String.valueOf(cls);
                txtmcls12.setText(s);
                clickMil12(cls);
            }
        });

        cmdm14mp=(Button) findViewById(R.id.cmdm14mp);
        cmdm14mp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cls=Integer.parseInt(txtmcls14.getText().toString())+1;
                if (cls > 99) cls =99;
                String s=String.valueOf(cls);
                txtmcls14.setText(s);
                clickMil14(cls);
            }
        });

        cmdm14mm=(Button) findViewById(R.id.cmdm14mm);
        cmdm14mm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cls=Integer.parseInt(txtmcls14.getText().toString())-1;
                if (cls < 1) cls =1;
                String s=String.valueOf(cls);
                txtmcls14.setText(s);
                clickMil14(cls);
            }
        });

        cmdm18mp=(Button) findViewById(R.id.cmdm18mp);
        cmdm18mp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cls=Integer.parseInt(txtmcls18.getText().toString())+1;
                if (cls > 99) cls =99;
                String s=String.valueOf(cls);
                txtmcls18.setText(s);
                clickMil18(cls);
            }
        });

        cmdm18mm=(Button) findViewById(R.id.cmdm18mm);
        cmdm18mm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cls=Integer.parseInt(txtmcls18.getText().toString())-1;
                if (cls < 1) cls =1;
                String s=String.valueOf(cls);
                txtmcls18.setText(s);
                clickMil18(cls);
            }
        });

        // The 1/10 mil counter goes through clickMil10, which scales mil5.
        cmdm10mm=(Button) findViewById(R.id.cmdm10mm);
        cmdm10mm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cls=Integer.parseInt(txtmcls10.getText().toString())-1;
                if (cls < 1) cls =1;
                String s=String.valueOf(cls);
                txtmcls10.setText(s);
                clickMil10(cls);
            }
        });

        cmdm10mp=(Button) findViewById(R.id.cmdm10mp);
        cmdm10mp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cls=Integer.parseInt(txtmcls10.getText().toString())+1;
                if (cls > 99) cls =99;
                String s=String.valueOf(cls);
                txtmcls10.setText(s);
                clickMil10(cls);
            }
        });

    }



    /**
     * Counters go back to "1", results back to "0" and the stored base values moa1 to mil5 back to
     * 0.0, so a counter click no longer scales values of the other unit system.
     */
    private void pulisci()
    {
        txtcls1.setText("1");txtcls12.setText("1");txtcls14.setText("1");txtcls18.setText("1");
        txtmcls1.setText("1");txtmcls12.setText("1");txtmcls14.setText("1");txtmcls18.setText("1");
        txtmcls10.setText("1");
        moa1=moa2=moa3=moa4=0.0;mil1=mil2=mil3=mil4=mil5=0.0;
        txtmoa1.setText("0");txtmoa2.setText("0");txtmoa3.setText("0");txtmoa4.setText("0");
        txtmil1.setText("0");txtmil2.setText("0");txtmil3.setText("0");txtmil4.setText("0");txtmil5.setText("0");
    }

    /**
     * Example for 100: 2 × 3.14159 × 100 / 21600 × 1000 ≈ 29.0888, so the moa rows read 29.089,
     * 14.544, 7.272 and 3.636.
     */
    private void calcola()
    {
        double mt=0.0;
        // An empty field counts as distance 0 and gives all zeros. Non-numeric text is marked on
        // the field and leaves the results that pulisci cleared.
        if (txtMt.getText().length() > 0)
            try {
                mt=Double.parseDouble(txtMt.getText().toString());
            } catch (NumberFormatException e) {
                txtMt.setError(getString(R.string.errNumero));
                return;
            }

        // Three decimals. DecimalFormat built from a pattern uses the default locale's symbols, so
        // the decimal separator follows the device settings.
        DecimalFormat df = new DecimalFormat("0.000");
        moa1 = ((2.0 *pigreco * mt) /21600.0) * 1000.0;
        moa2 = moa1 / 2.0;
        moa3 = moa1 / 4.0;
        moa4 = moa1 /8.0;
        txtmoa1.setText(df.format(moa1));
        txtmoa2.setText(df.format(moa2));
        txtmoa3.setText(df.format(moa3));
        txtmoa4.setText(df.format(moa4));
        // Math.sin works in radians. Example for 100: 100 × 0.00099999983 × 100 ≈ 9.99999983, so
        // the mil rows read 10.000, 5.000, 2.500, 1.250 and 1.000.
        mil1=mt * Math.sin(0.001) * 100.0;
        mil2=mil1/2.0;
        mil3=mil1/4.0;
        mil4=mil1/8.0;
        mil5=mil1/10;
        txtmil1.setText(df.format(mil1));
        txtmil2.setText(df.format(mil2));
        txtmil3.setText(df.format(mil3));
        txtmil4.setText(df.format(mil4));
        txtmil5.setText(df.format(mil5));
    }

    private void   settaLabel(){
      if (imperiale) {
          txtDescMtYD.setText(R.string.lblDescY);
          txtCol3.setText(R.string.lblPollici);
          txtCol4.setText(R.string.lblPollici);
      }
      else {
          txtDescMtYD.setText(R.string.lblDesc);
          txtCol3.setText(R.string.lblcol3);
          txtCol4.setText(R.string.lblcol4);
      }
    }

    /**
     * Reads and checks the input the same way as calcola. It writes into the same base fields,
     * which the counter handlers then scale. Example for 100: 2 × 3.14159 × 100 × 3600 =
     * 2261944.8, divided by 21600 and then by 100 gives about 1.0472. The moa rows read 1.047,
     * 0.524, 0.262 and 0.131.
     */
    private void calcolaImperiale(){
        double mt=0.0;
        double calc;
        double calc2;
        if (txtMt.getText().length() > 0)
            try {
                mt=Double.parseDouble(txtMt.getText().toString());
            } catch (NumberFormatException e) {
                txtMt.setError(getString(R.string.errNumero));
                return;
            }

        DecimalFormat df = new DecimalFormat("0.000");
        calc = (2.0 *pigreco * mt * 3600.0);
        moa1=(calc/21600.0)/100.0;
        moa2=moa1/2.0;
        moa3=moa1/4.0;
        moa4=moa1/8.0;
        txtmoa1.setText(df.format(moa1));
        txtmoa2.setText(df.format(moa2));
        txtmoa3.setText(df.format(moa3));
        txtmoa4.setText(df.format(moa4));

        // Example for 100: 100 × 0.00099999983 × 1000 ≈ 99.99998, times 0.036 ≈ 3.6. The mil rows
        // read 3.600, 1.800, 0.900, 0.450 and 0.360.
        calc2 = mt * Math.sin(0.001) * 1000.0;
        mil1=calc2 * 0.036;
        mil2=mil1/2.0;
        mil3=mil1/4.0;
        mil4=mil1/8.0;
        mil5=mil1/10.0;
        txtmil1.setText(df.format(mil1));
        txtmil2.setText(df.format(mil2));
        txtmil3.setText(df.format(mil3));
        txtmil4.setText(df.format(mil4));
        txtmil5.setText(df.format(mil5));
    }
    /**
     * Example: after calcola with 100, moa1 is about 29.0888, and a count of 3 shows 87.266.
     * Before any calculation, or after pulisci, the base is 0.0, so this shows 0.000.
     */
    private void clickMoa1(int cls){
        DecimalFormat df = new DecimalFormat("0.000");
        txtmoa1.setText(df.format(moa1 * cls));
    }
    private void clickMoa12(int cls){
        DecimalFormat df = new DecimalFormat("0.000");
        txtmoa2.setText(df.format(moa2 * cls));
    }

    private void clickMoa14(int cls){
        DecimalFormat df = new DecimalFormat("0.000");
        txtmoa3.setText(df.format(moa3 * cls));
    }

    private void clickMoa18(int cls){
        DecimalFormat df = new DecimalFormat("0.000");
        txtmoa4.setText(df.format(moa4 * cls));
    }

    private void clickMil1(int cls){
        DecimalFormat df = new DecimalFormat("0.000");
        txtmil1.setText(df.format(mil1 * cls));
    }

    private void clickMil12(int cls){
        DecimalFormat df = new DecimalFormat("0.000");
        txtmil2.setText(df.format(mil2 * cls));
    }

    private void clickMil14(int cls){
        DecimalFormat df = new DecimalFormat("0.000");
        txtmil3.setText(df.format(mil3 * cls));
    }

    private void clickMil18(int cls){
        DecimalFormat df = new DecimalFormat("0.000");
        txtmil4.setText(df.format(mil4 * cls));
    }

    private void clickMil10(int cls){
        DecimalFormat df = new DecimalFormat("0.000");
        txtmil5.setText(df.format(mil5 * cls));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only mnuCalcDist is handled here. It opens DistanceActivity, and every other item goes
        // to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.mnuCalcDist) {
            Intent intent=new Intent(this,DistanceActivity.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The ad is paused before the superclass pause and resumed after the superclass resume, so
        // it runs only while the activity is in the foreground.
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
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
