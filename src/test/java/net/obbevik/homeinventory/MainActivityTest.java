/*
 * Tests for what MainActivity does on first start and when a property is added. First start must
 * create a current property with its "No group" and "No room" and ask for the currency once. The
 * currency choice goes into Constants.CurrentCurrency and the "CurrencyInitialized" preference,
 * and a second start creates no new property and shows no open dialog. An added property becomes
 * current, empties the item list and appears in the add-group property spinner.
 */
package net.obbevik.homeinventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.obbevik.homeinventory.activities.AddGroupActivity;
import net.obbevik.homeinventory.database.DataRepository;
import net.obbevik.homeinventory.database.model.Property;
import net.obbevik.homeinventory.dialogs.CurrencySelector;
import net.obbevik.homeinventory.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void firstStartCreatesACurrentPropertyAndAsksTheCurrencyOnce() {
        MainActivity activity = startApp();
        DataRepository repository = DataRepository.getInstance();
        Property property = repository.getCurrentProperty();
        assertNotNull(property);
        assertEquals(1, repository.findGroupInProperty(property.getId(), "No group").size());
        assertEquals(1, repository.findRoomInProperty(property.getId(), "No room").size());

        assertTrue(latestDialog() instanceof CurrencySelector);
        Spinner spinner = latestDialog().findViewById(R.id.spinner);
        // Entry 1 of the spinner is EUR, as the assertion below checks.
        spinner.setSelection(1);
        latestDialog().findViewById(R.id.ok_button).performClick();
        idle();
        assertEquals("EUR", Constants.CurrentCurrency);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // This preference records that the currency has been chosen.
        assertTrue(prefs.getBoolean("CurrencyInitialized", false));

        // A second MainActivity is started in the same app to check that start-up does not repeat.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(1, repository.getAllProperties().blockingGet().size());
        // The latest dialog is not showing, so the second start leaves no open dialog.
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void anAddedPropertyBecomesCurrentAndIsOfferedWhereGroupsAreAdded() {
        MainActivity main = startApp();
        addItem("Sofa", 100, 1, "");
        main.refreshList();
        idle();
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.main_list)).getAdapter().getItemCount());

        shadowOf(main).clickMenuItem(R.id.action_add_property);
        ((TextView) latestDialog().findViewById(R.id.new_property_name)).setText("Cabin");
        ((TextView) latestDialog().findViewById(R.id.new_property_address)).setText("Lake road 1");
        clickPositive();
        // The new property is current and has no items, so the item list is empty.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.main_list)).getAdapter().getItemCount());

        shadowOf(main).clickMenuItem(R.id.action_add_group);
        AddGroupActivity addGroup = open(main, AddGroupActivity.class);
        Spinner properties = addGroup.findViewById(R.id.propertyName);
        assertEquals(2, properties.getAdapter().getCount());
        // The selected entry is the new property, identified here by its address.
        assertEquals("Lake road 1", ((Property) properties.getSelectedItem()).getAddress());
    }
}
