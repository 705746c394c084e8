package net.obbevik.homeinventory.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import net.obbevik.homeinventory.R;
import net.obbevik.homeinventory.database.DataRepository;

/**
 * Shows the picture of the item whose id comes as the "ItemId" extra.
 */
public class ImageViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        ImageView imageView = findViewById(R.id.img);
        imageView.setImageBitmap(DataRepository.getInstance().getItem(getIntent().getIntExtra("ItemId", 0)).getBitmap());
    }
}
