package net.obbevik.homeinventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Spinner;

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
        spinner.setSelection(1);
        latestDialog().findViewById(R.id.ok_button).performClick();
        idle();
        assertEquals("EUR", Constants.CurrentCurrency);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertTrue(prefs.getBoolean("CurrencyInitialized", false));

        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(1, repository.getAllProperties().blockingGet().size());
        assertFalse(latestDialog().isShowing());
    }
}
