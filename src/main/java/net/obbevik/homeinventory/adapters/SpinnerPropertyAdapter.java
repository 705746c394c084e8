/*
 * Feeds a spinner of properties in the order the caller gives them, without sorting. The closed
 * spinner shows a property's name and address. Each drop-down row also shows a picture scaled to
 * the image view's current size, or a placeholder when the property yields no bitmap.
 */
package net.obbevik.homeinventory.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.obbevik.homeinventory.R;
import net.obbevik.homeinventory.database.model.Property;

public class SpinnerPropertyAdapter extends ArrayAdapter<Property> {

    private List<Property> propertyList;
    private Context context;

    public SpinnerPropertyAdapter(Context context, int resource, List<Property> propList) {
        super(context, resource, propList);
        this.propertyList = propList;
        this.context = context;
    }

    /**
     * Fills the closed spinner's view; a null view is inflated from the closed-row layout,
     * otherwise the passed view is refilled with this position's name and address.
     */
    public View getView(int pos, View view, ViewGroup viewGroup)
    {
        if(view==null) view = LayoutInflater.from(context).inflate(R.layout.spinner_property_closed_row, null, true);
        Property selectedItem = propertyList.get(pos);

        TextView tv = view.findViewById(R.id.propertyName);
        tv.setText(selectedItem.getName());
        TextView tv2 = view.findViewById(R.id.propertyAddress);
        tv2.setText(selectedItem.getAddress());

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if(convertView==null) convertView = LayoutInflater.from(context).inflate(R.layout.spinner_property_row, null, true);

        Property dataItem = propertyList.get(position);

        TextView tv = convertView.findViewById(R.id.propertyName);
        tv.setText(dataItem.getName());
        // The same variable is reused for the address view of the drop-down row.
        tv = convertView.findViewById(R.id.propertyAddress);
        tv.setText(dataItem.getAddress());

        ImageView itemImageView = convertView.findViewById(R.id.propertyImage);
        // These sizes come from the view's last layout, so a row that has just been inflated and
        // not yet laid out passes 0 for both to getBitmap.
        int imgHeight = itemImageView.getHeight();
        int imgWidth = itemImageView.getWidth();

        Bitmap bitmap = dataItem.getBitmap(imgWidth, imgHeight);

        // A null bitmap shows the placeholder, not the image of the property the row showed before.
        if (bitmap != null)
            itemImageView.setImageBitmap(bitmap);
        else
            itemImageView.setImageResource(R.drawable.image_placeholder);

        return convertView;
    }

}
