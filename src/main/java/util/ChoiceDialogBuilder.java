/*
 * Parses choice entries into a map keyed by id that keeps their order, then builds a list dialog.
 * After every tap the dialog copies its ticks into two text views inside its own view, as ids and
 * labels joined by "|". Callers read those views back from the dialog when it is confirmed. The
 * two-argument constructor only parses; build needs the five-argument one, which also sets the
 * title, the preselected ids and single or multiple choice.
 */
package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rstu.vintalerts.R;

/**
 * Reads choices data, a JSON array of {"id", "label", "icon"} entries, and builds the dialog that
 * picks one or several of them. The dialog keeps the picked ids joined by "|" in
 * R.id.choice_selected_value and their labels joined by "|" in R.id.choice_selected_text.
 */
public class ChoiceDialogBuilder {
    /**
     * LinkedHashMap keeps the data's order for the list rows; a repeated id replaces the earlier
     * entry's value but keeps its first position.
     */
    public final Map<String, Choice> choices = new LinkedHashMap<>();
    private final Activity activity;
    private String title;
    private List<String> selected;
    private boolean multiple;

    public static class Choice {
        public final String id;
        public final String label;
        public final int icon;

        Choice(String id, String label, int icon) {
            this.id = id;
            this.label = label;
            this.icon = icon;
        }
    }

    public ChoiceDialogBuilder(String choicesData, Activity activity) {
        this.activity = activity;
        try {
            JSONArray entries = new JSONArray(choicesData);
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                String icon = entry.optString("icon");
                // An entry with no icon gets 0, and so does a drawable name that getIdentifier
                // cannot find in the package.
                int iconId = icon.isEmpty() ? 0
                        : activity.getResources().getIdentifier(icon, "drawable", activity.getPackageName());
                choices.put(entry.getString("id"), new Choice(entry.getString("id"), entry.getString("label"), iconId));
            }
        } catch (JSONException e) {
            // Malformed choice data makes the constructor fail instead of giving an empty list.
            throw new IllegalArgumentException(e);
        }
    }

    public ChoiceDialogBuilder(String title, String choicesData, String selected, boolean multiple, Activity activity) {
        this(choicesData, activity);
        this.title = title;
        // The pipe is escaped because split takes a regular expression: "es|fr" gives [es, fr],
        // and null or "" gives [""], which ticks the empty-id choice.
        this.selected = Arrays.asList((selected == null ? "" : selected).split("\\|"));
        this.multiple = multiple;
    }

    public AlertDialog.Builder build() {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_choices, null);
        final ListView list = view.findViewById(R.id.choice_list);
        final TextView selectedValue = view.findViewById(R.id.choice_selected_value);
        final TextView selectedText = view.findViewById(R.id.choice_selected_text);
        // entries fixes one order, so list row i always stands for entries.get(i).
        final List<Choice> entries = new ArrayList<>(choices.values());
        List<String> labels = new ArrayList<>();
        for (Choice choice : entries) {
            labels.add(choice.label);
        }
        list.setChoiceMode(multiple ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(activity, multiple ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, labels));
        for (int i = 0; i < entries.size(); i++) {
            list.setItemChecked(i, selected.contains(entries.get(i).id));
        }
        AdapterView.OnItemClickListener update = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                List<String> ids = new ArrayList<>();
                List<String> texts = new ArrayList<>();
                for (int i = 0; i < entries.size(); i++) {
                    // The empty id ("any") and the other choices exclude each other: the one just
                    // picked unticks the others.
                    if (multiple && position >= 0 && list.isItemChecked(position) && i != position
                            && (entries.get(i).id.isEmpty() || entries.get(position).id.isEmpty())) {
                        list.setItemChecked(i, false);
                    }
                    if (list.isItemChecked(i)) {
                        ids.add(entries.get(i).id);
                        texts.add(entries.get(i).label);
                    }
                }
                // The value field is then empty, just as when only the empty id is ticked.
                if (ids.isEmpty()) {
                    // Nothing ticked stores the empty id: its label ("Any") is shown
                    texts.add(choices.get("").label);
                }
                selectedValue.setText(TextUtils.join("|", ids));
                selectedText.setText(TextUtils.join("|", texts));
            }
        };
        // Run once with INVALID_POSITION so both fields hold the preselection before any tap;
        // position -1 skips the exclusion step.
        update.onItemClick(list, null, AdapterView.INVALID_POSITION, AdapterView.INVALID_ROW_ID);
        list.setOnItemClickListener(update);
        // No buttons are set here; the caller adds them to the returned builder.
        return new AlertDialog.Builder(activity).setTitle(title).setView(view);
    }
}
