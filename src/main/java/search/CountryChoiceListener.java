/*
 * When the Vinted country dialog is confirmed, copies the picked id and label from the dialog's
 * hidden fields into the search screen and sets the matching flag icon.
 */
package search;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import app.search.SearchActivity;

import util.ChoiceDialogBuilder;

import rstu.vintalerts.R;

/**
 * Done of the Vinted country dialog: stores the picked country, shows its label and its flag.
 */
public class CountryChoiceListener implements DialogInterface.OnClickListener {
    public final SearchActivity activity;

    public CountryChoiceListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog alert = (AlertDialog) dialog;
        TextView selectedValueText = alert.findViewById(R.id.choice_selected_value);
        // The id goes into the value field and the label into the visible input, in the form
        // ChoiceDialogBuilder kept them.
        activity.vintedCountryValue.setText(selectedValueText.getText());
        TextView selectedTextText = alert.findViewById(R.id.choice_selected_text);
        activity.vintedCountryInput.setText(selectedTextText.getText());
        // The country data is parsed again only to look up the icon of the picked id.
        ChoiceDialogBuilder countries = new ChoiceDialogBuilder(activity.vintedCountries, activity);
        activity.vintedCountryIcon.setImageResource(countries.choices.get(selectedValueText.getText().toString()).icon);
    }
}
