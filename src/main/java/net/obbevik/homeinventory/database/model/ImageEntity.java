package net.obbevik.homeinventory.database.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.room.ColumnInfo;

import java.io.ByteArrayOutputStream;

/**
 * Base of the entities that keep a picture: the image column holds the bitmap as PNG bytes.
 */
public abstract class ImageEntity {
    @ColumnInfo(name = "image", typeAffinity = ColumnInfo.BLOB)
    private byte[] image;

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    /**
     * Null when no image is stored.
     */
    public Bitmap getBitmap() {
        return image == null ? null : BitmapFactory.decodeByteArray(image, 0, image.length);
    }

    /**
     * Scaled to width x height; a size of 0 (a view not laid out yet) keeps the stored size.
     */
    public Bitmap getBitmap(int width, int height) {
        Bitmap bitmap = getBitmap();
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            image = null;
            return;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        image = stream.toByteArray();
    }
}
