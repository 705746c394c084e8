/*
 * Shows a dialog whose OK button saves the spinner's selected entry as the currency string, marks
 * the currency as chosen, reloads Constants from the same preferences, closes itself and refreshes
 * the list of the hosting MainActivity.
 */
package net.obbevik.homeinventory.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Spinner;

import net.obbevik.homeinventory.MainActivity;
import net.obbevik.homeinventory.R;
import net.obbevik.homeinventory.utils.Constants;

public class CurrencySelector extends Dialog {
    private Context context;

    private SharedPreferences prefs;

    public CurrencySelector(Context context, SharedPreferences prefs) {

        super(context, R.style.Theme_AppCompat_Light_Dialog);
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.currency_select_dialog);

        this.findViewById(R.id.ok_button).setOnClickListener(view -> {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("CurrencyInitialized", true);
            edit.putString("CurrencyString", ((Spinner) this.findViewById(R.id.spinner)).getSelectedItem().toString());
            // commit writes synchronously, so both values are stored before Constants.LoadSettings
            // reads the preferences.
            edit.commit();

            Constants.LoadSettings(prefs);

            // The context passed to the constructor must be a MainActivity, or the cast after
            // dismiss throws ClassCastException.
            this.dismiss();
            ((MainActivity) this.context).refreshList();
        });
    }
}
