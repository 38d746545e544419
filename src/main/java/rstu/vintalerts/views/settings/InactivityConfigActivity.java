/*
 * Lets the user tick any of 24 numbered options and turn the inactivity feature on or off, keeping
 * both in the LocationSettings record read from MainActivity's realm. onCreate finds the 24
 * checkboxes, restores their ticks from the stored comma-separated string and hides the disabled
 * notice when the feature is on. onCreateOptionsMenu puts a switch in the toolbar that mirrors and
 * writes the enabled flag. CheckboxChange rebuilds the string from all boxes, stores it, derives
 * the flag from it and passes that flag to the toolbar switch. The switch's listener then updates
 * the notice.
 */
package rstu.vintalerts.views.settings;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.migration.LocationSettings;

import rstu.vintalerts.R;
import rstu.vintalerts.views.MainActivity;

import styles.SearchViewStyler;

public class InactivityConfigActivity extends AppCompatActivity
{

    /**
     * Rebuilds the whole string from every box on each call rather than applying one change. Each
     * ticked box appends its index and a comma, so the string ends in a comma: with boxes 0, 3 and
     * 7 ticked it is "0,3,7,", and with none ticked it is empty.
     */
    public void CheckboxChange(View view)
    {
        // comma-separated indices of the checked boxes
        String options = "";

        if(optionBox0.isChecked()) {options += "0,"; }
        if(optionBox1.isChecked()) {options += "1,"; }
        if(optionBox2.isChecked()) {options += "2,"; }
        if(optionBox3.isChecked()) {options += "3,"; }
        if(optionBox4.isChecked()) {options += "4,"; }
        if(optionBox5.isChecked()) {options += "5,"; }
        if(optionBox6.isChecked()) {options += "6,"; }
        if(optionBox7.isChecked()) {options += "7,"; }
        if(optionBox8.isChecked()) {options += "8,"; }
        if(optionBox9.isChecked()) {options += "9,"; }
        if(optionBox10.isChecked()) {options += "10,";}
        if(optionBox11.isChecked()) {options += "11,";}
        if(optionBox12.isChecked()) {options += "12,";}
        if(optionBox13.isChecked()) {options += "13,";}
        if(optionBox14.isChecked()) {options += "14,";}
        if(optionBox15.isChecked()) {options += "15,";}
        if(optionBox16.isChecked()) {options += "16,";}
        if(optionBox17.isChecked()) {options += "17,";}
        if(optionBox18.isChecked()) {options += "18,";}
        if(optionBox19.isChecked()) {options += "19,";}
        if(optionBox20.isChecked()) {options += "20,";}
        if(optionBox21.isChecked()) {options += "21,";}
        if(optionBox22.isChecked()) {options += "22,";}
        if(optionBox23.isChecked()) {options += "23,";}

        LocationSettings settings = LocationSettings.getSettings(MainActivity.getRealm());

        io.realm.BaseRealm realm = rstu.vintalerts.views.MainActivity.getRealm();
        // update the settings inside a transaction
        realm.beginTransaction();
        settings.setInactivityOptions(options);
        // The flag is derived from the stored string, so ticking any box turns the feature on and
        // clearing every box turns it off.
        settings.setInactivityEnabled(!settings.getInactivityOptions().isEmpty());
        // The commit comes before the switch is updated because a change of switch state makes its
        // listener open its own transaction. When the flag is unchanged, setChecked fires no
        // listener.
        realm.commitTransaction();
        // The toolbar switch shows the new flag, and its listener shows or hides disabledText.
        toolbarSwitch.setChecked(settings.isInactivityEnabled());
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inactivity_config);

        Toolbar myToolbar = findViewById(R.id.inactivity_config_toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setTitle(R.string.settings_inactivity_msg);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LocationSettings settings = LocationSettings.getSettings(MainActivity.getRealm());
        boolean inactivityEnabled = settings.isInactivityEnabled();

        TextView headerMessage = findViewById(R.id.inactity_message1);
        TextView bodyMessage = findViewById(R.id.inactity_message2);
        // Kept as a field because the toolbar switch listener changes its visibility later.
        disabledText = findViewById(R.id.disabled_textview);

        SearchViewStyler.TITLE.apply(MainActivity.instance, headerMessage);
        SearchViewStyler.DETAIL.apply(MainActivity.instance, bodyMessage);
        SearchViewStyler.DETAIL_SECONDARY.apply(MainActivity.instance, disabledText);

        // The notice is only hidden here; when the feature is off, the view keeps the visibility
        // the layout gives it.
        if (inactivityEnabled)
            disabledText.setVisibility(View.GONE);

        // Box N is found by R.id.cbN. The lookups come before the null check below so that the
        // fields are filled even when nothing is restored.
        optionBox0 = findViewById(R.id.cb0);
        optionBox1 = findViewById(R.id.cb1);
        optionBox2 = findViewById(R.id.cb2);
        optionBox3 = findViewById(R.id.cb3);
        optionBox4 = findViewById(R.id.cb4);
        optionBox5 = findViewById(R.id.cb5);
        optionBox6 = findViewById(R.id.cb6);
        optionBox7 = findViewById(R.id.cb7);
        optionBox8 = findViewById(R.id.cb8);
        optionBox9 = findViewById(R.id.cb9);
        optionBox10 = findViewById(R.id.cb10);
        optionBox11 = findViewById(R.id.cb11);
        optionBox12 = findViewById(R.id.cb12);
        optionBox13 = findViewById(R.id.cb13);
        optionBox14 = findViewById(R.id.cb14);
        optionBox15 = findViewById(R.id.cb15);
        optionBox16 = findViewById(R.id.cb16);
        optionBox17 = findViewById(R.id.cb17);
        optionBox18 = findViewById(R.id.cb18);
        optionBox19 = findViewById(R.id.cb19);
        optionBox20 = findViewById(R.id.cb20);
        optionBox21 = findViewById(R.id.cb21);
        optionBox22 = findViewById(R.id.cb22);
        optionBox23 = findViewById(R.id.cb23);

        String options = settings.getInactivityOptions();

        // With no stored string, no box is ticked by this method.
        if (options == null)
            return;

        // split drops trailing empty strings, so "0,3,7," yields "0", "3" and "7". An empty string
        // yields one empty token, which matches no case, as does any token outside 0 to 23. Boxes
        // are only ticked here, never cleared.
        for (String option : options.split(",")) {
            switch(option) {
                case "0": optionBox0.setChecked(true); break;
                case "1": optionBox1.setChecked(true); break;
                case "2": optionBox2.setChecked(true); break;
                case "3": optionBox3.setChecked(true); break;
                case "4": optionBox4.setChecked(true); break;
                case "5": optionBox5.setChecked(true); break;
                case "6": optionBox6.setChecked(true); break;
                case "7": optionBox7.setChecked(true); break;
                case "8": optionBox8.setChecked(true); break;
                case "9": optionBox9.setChecked(true); break;
                case "10": optionBox10.setChecked(true); break;
                case "11": optionBox11.setChecked(true); break;
                case "12": optionBox12.setChecked(true); break;
                case "13": optionBox13.setChecked(true); break;
                case "14": optionBox14.setChecked(true); break;
                case "15": optionBox15.setChecked(true); break;
                case "16": optionBox16.setChecked(true); break;
                case "17": optionBox17.setChecked(true); break;
                case "18": optionBox18.setChecked(true); break;
                case "19": optionBox19.setChecked(true); break;
                case "20": optionBox20.setChecked(true); break;
                case "21": optionBox21.setChecked(true); break;
                case "22": optionBox22.setChecked(true); break;
                case "23": optionBox23.setChecked(true); break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_inactivity, menu);

        menu.findItem(R.id.switch_inactivty_toolbar).setActionView(R.layout.actionbar_switch);

        SwitchCompat enabledSwitch = (SwitchCompat) menu.findItem(R.id.switch_inactivty_toolbar).getActionView().findViewById(R.id.switchForActionBar);
        // The switch takes the stored flag before its listener is attached, so this initial state
        // is not written back and does not touch disabledText.
        enabledSwitch.setChecked(LocationSettings.getSettings(MainActivity.getRealm()).isInactivityEnabled());
        // Stored so that CheckboxChange can move the switch when the string empties or fills.
        toolbarSwitch = enabledSwitch;
        enabledSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Flipping the switch changes only the enabled flag, in its own transaction. The
                // option string and the checkboxes stay as they are, so the feature can be on with
                // no box ticked.
                disabledText.setVisibility(isChecked ? View.GONE : View.VISIBLE);

                LocationSettings settings = LocationSettings.getSettings(MainActivity.getRealm());
                io.realm.BaseRealm realm = rstu.vintalerts.views.MainActivity.getRealm();
                // update the settings inside a transaction
                realm.beginTransaction();
                settings.setInactivityEnabled(isChecked);
                realm.commitTransaction();
            }
        });

        return true;
    }

    /**
     * Notice whose visibility follows the enabled flag; assigned in onCreate.
     */
    public TextView disabledText;

    /**
     * Null until onCreateOptionsMenu has run.
     */
    public SwitchCompat toolbarSwitch;

    /**
     * optionBoxN stands for option index N, both in R.id.cbN and in the stored string.
     */
    public CheckBox optionBox0, optionBox1, optionBox2, optionBox3, optionBox4, optionBox5, optionBox6,
             optionBox7, optionBox8, optionBox9, optionBox10, optionBox11, optionBox12, optionBox13,
             optionBox14, optionBox15, optionBox16, optionBox17, optionBox18, optionBox19, optionBox20,
             optionBox21, optionBox22, optionBox23;
}
