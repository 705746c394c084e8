/*
 * WorkManager worker that asks DataRepository how many items have a warranty expiring within 7
 * days. If there are any, it posts a notification showing that count, and tapping it opens
 * WarrantyAlertDetailsActivity. On Android O and later it creates the notification channel first;
 * creating an existing channel again does not add a second one. It always reports success, so
 * finding no items is not treated as a failure.
 */
package net.obbevik.homeinventory.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import net.obbevik.homeinventory.R;
import net.obbevik.homeinventory.activities.WarrantyAlertDetailsActivity;
import net.obbevik.homeinventory.database.DataRepository;

/**
 * The weekly warranty check that HomeInventoryApp schedules: when items have a warranty ending
 * within the coming 7 days, it posts a notification that opens WarrantyAlertDetailsActivity.
 */
public class ItemsWarrantyMonitor extends Worker {
    /**
     * Used both when creating the channel and in the builder. On Android O and later the two must
     * match, or the notification has no channel to post to.
     */
    private static final String CHANNEL_ID = "warranty_alerts";

    public ItemsWarrantyMonitor(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // 7 is the look-ahead, in days, passed to the repository.
        int count = DataRepository.getInstance().getItemsWithExpiringWarrantyCount(7);
        if (count > 0) {
            Context context = getApplicationContext();
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.warranty_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across runs.
            // FLAG_IMMUTABLE is required from Android 12 onwards.
            PendingIntent intent = PendingIntent.getActivity(context, 0,
                    new Intent(context, WarrantyAlertDetailsActivity.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The fixed id 1 means each run replaces the previous notification instead of adding
            // another. Auto-cancel removes the notification once it is tapped.
            manager.notify(1, new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(context.getString(R.string.warranty_notification_title))
                    .setContentText(context.getString(R.string.warranty_notification_text, count))
                    .setContentIntent(intent)
                    .setAutoCancel(true)
                    .build());
        }
        return Result.success();
    }
}
