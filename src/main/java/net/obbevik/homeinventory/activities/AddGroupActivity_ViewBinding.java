/*
 * Attaches AddGroupActivity's four annotated view fields to views found by id and detaches them
 * again. The constructor looks each view up, checks its type and assigns it. unbind then clears
 * the fields and can only run once per binding.
 */
package net.obbevik.homeinventory.activities;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import net.obbevik.homeinventory.R;

public class AddGroupActivity_ViewBinding implements Unbinder {
    private AddGroupActivity target;

    @UiThread
    public AddGroupActivity_ViewBinding(AddGroupActivity target) {
        // Searches the whole window's decor view, so any id in the content layout is found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddGroupActivity_ViewBinding(AddGroupActivity target, View source) {
        this.target = target;

        // Throws when the view is missing or of another type, naming the field in the message.
        target.groupName = Utils.findRequiredViewAsType(source, R.id.new_group_name, "field 'groupName'", TextInputEditText.class);
        target.inputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'inputLayout'", TextInputLayout.class);
        target.propertySpinner = Utils.findRequiredViewAsType(source, R.id.propertyName, "field 'propertySpinner'", Spinner.class);
        target.groupImage = Utils.findRequiredViewAsType(source, R.id.group_img, "field 'groupImage'", CircleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddGroupActivity target = this.target;
        // A second unbind throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupName = null;
        target.inputLayout = null;
        target.propertySpinner = null;
        target.groupImage = null;
    }
}
