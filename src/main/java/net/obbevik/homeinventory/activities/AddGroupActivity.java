/*
 * Screen for creating a Group, made up of a name, the Property it belongs to and an optional
 * picture. onCreate binds the views, then loads the properties asynchronously into the spinner and
 * preselects the current one. Tapping the picture opens a single-image picker once the camera and
 * storage permissions are granted, and the result is drawn into the circle view. The save action
 * checks the name and the selected property, copies the displayed bitmap into the Group, hands it
 * to DataRepository and closes the screen. compositeDisposable holds the property subscription
 * until onDestroy.
 */
package net.obbevik.homeinventory.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import net.obbevik.homeinventory.R;
import net.obbevik.homeinventory.adapters.SpinnerPropertyAdapter;
import net.obbevik.homeinventory.database.DataRepository;
import net.obbevik.homeinventory.database.model.Group;
import net.obbevik.homeinventory.database.model.Property;

public class AddGroupActivity extends AppCompatActivity {
    /**
     * Holds the subscription from UpdateSpinner so that onDestroy can dispose it. Without that,
     * onSuccess could still touch the spinner after the activity is gone.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * The generated binding fills these fields when ButterKnife.bind runs, so they must not be
     * private.
     */
    @BindView(R.id.new_group_name)
    TextInputEditText groupName;
    @BindView(R.id.textInputLayout)
    TextInputLayout inputLayout;
    @BindView(R.id.propertyName)
    Spinner propertySpinner;
    @BindView(R.id.group_img)
    CircleImageView groupImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_create_group);
        // Binding must come before UpdateSpinner and the click listener, because both use the
        // bound views.
        ButterKnife.bind(this);
        UpdateSpinner();

        groupImage.setOnClickListener(l -> {
            // The picker opens directly only when all three permissions are granted. Otherwise all
            // three are requested with code 50, and the answer arrives in
            // onRequestPermissionsResult.
            if ((ContextCompat.checkSelfPermission(AddGroupActivity.this,
                    Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED)
                    &&
                    ContextCompat.checkSelfPermission(AddGroupActivity.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(AddGroupActivity.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                    PackageManager.PERMISSION_GRANTED)
                ImagePicker.create(this).includeVideo(false).single().start();
            else
                ActivityCompat.requestPermissions(AddGroupActivity.this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                }, 50);
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // The code 50 matches the one passed to requestPermissions in the picture click
            // listener.
            case 50: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Only the first result is read here, which is CAMERA in the requested order,
                    // before the permissions are checked again.
                    CheckPermissionsAndRun();
                }
            }
        }
    }

    /**
     * Runs after the permission dialog returns and opens the picker for a single image, excluding
     * video.
     */
    private void CheckPermissionsAndRun() {
        if ((ContextCompat.checkSelfPermission(AddGroupActivity.this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED)
                ||
                ContextCompat.checkSelfPermission(AddGroupActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(AddGroupActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_GRANTED)
            ImagePicker.create(this).includeVideo(false).single().start();
    }

    private void UpdateSpinner() {
        // getAllProperties yields a single list. Results move to the main thread because the
        // adapter and spinner may only be changed there.
        compositeDisposable.add(DataRepository.getInstance().getAllProperties()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<List<Property>>() {
                    @Override
                    public void onSuccess(List<Property> properties) {
                        SpinnerPropertyAdapter spinnerPropertyAdapter =
                                new SpinnerPropertyAdapter(AddGroupActivity.this,
                                        R.layout.spinner_property_row,
                                        properties);
                        propertySpinner.setAdapter(spinnerPropertyAdapter);

                        if (spinnerPropertyAdapter.getCount() > 0) {
                            // Position of the first current property, e.g. [A, B(current), C]
                            // gives 1; with none current, the first property.
                            int position = 0;
                            for (Property property: properties) {
                                if (property.isCurrent())
                                    break;
                                position++;
                            }
                            // When no property is current, the loop runs to the end, for example
                            // position 3 for [A, B, C]. That fails the size check, so the first
                            // entry is selected.
                            propertySpinner.setSelection(position < properties.size() ? position : 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load is only logged. The spinner then has no adapter and no
                        // selection, so saving stops at the null check below.
                        Crashlytics.logException(e);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy ensures no callback reaches views that are being torn
        // down.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // shouldHandle ignores results that did not come from the picker. getFirstImageOrNull
        // returns null when nothing was chosen, in which case the current picture stays.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            Image image = ImagePicker.getFirstImageOrNull(data);
            if (image != null)
                Glide.with(this).load(image.getPath()).into(groupImage);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        // The menu supplies the action_save item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.add_item_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // An empty name shows an error under the field and returns without saving, so the
            // screen stays open for correction.
            if (groupName.getText().toString().isEmpty()) {
                inputLayout.setError(getResources().getText(R.string.error_group_name_empty));
                return super.onOptionsItemSelected(item);
            }

            // Nothing is saved while no property is selected, e.g. before the list has loaded.
            if (propertySpinner.getSelectedItem() == null)
                return super.onOptionsItemSelected(item);
            // The cast relies on SpinnerPropertyAdapter holding the Property objects it was given.
            int propertyId = ((Property) propertySpinner.getSelectedItem()).getId();

            Group group = new Group();
            group.setName(groupName.getText().toString());
            group.setPropertyId(propertyId);
            // The group stores the bitmap currently shown in the circle view, not the picked file
            // path.
            if (groupImage != null && groupImage.getDrawable() != null)
                group.setBitmap(((BitmapDrawable) groupImage.getDrawable()).getBitmap());

            // The screen closes right after handing the group over, without waiting for any result
            // here.
            DataRepository.getInstance().addGroup(group);

            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
