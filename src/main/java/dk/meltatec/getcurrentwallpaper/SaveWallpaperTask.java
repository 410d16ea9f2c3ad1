/*
 * Reads the current static wallpaper off the UI thread, writes it as a JPEG into a folder under
 * the public Pictures directory, and hands the bitmap to a BitmapCallback. doInBackground calls
 * loadAndSaveWallpaper, which returns null on any failure. onPostExecute then passes that result
 * through deliverResult to the callback on the UI thread. A successful write also starts a media
 * scan of the file and stores its absolute path in default shared preferences, where the share
 * action reads it.
 */
package dk.meltatec.getcurrentwallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveWallpaperTask extends AsyncTask<Object, Void, Bitmap> {

    BitmapCallback callback;
    Context context;

    @Override
    protected void onPostExecute(Bitmap result) {
        deliverResult(result);
    }

    SaveWallpaperTask(BitmapCallback callback) {
        this.callback = callback;

        // Uses the application context, not the callback, for wallpaper, storage and preference
        // access; it is null if MainApplication.onCreate has not run.
        context = MainApplication.getAppContext();
        Log.d("TaskGetCurrentWallpaper", "Creating task to get current wallpaper");
    }

    @Override
    protected Bitmap doInBackground(Object... params) {
        return loadAndSaveWallpaper(params);
    }

    protected void deliverResult(Bitmap bitmap) {
        super.onPostExecute(bitmap);

        Log.d("TaskGetCurrentWallpaper", "Saved current wallpaper");

        callback.onBitmapReady(bitmap);
    }

    protected Bitmap loadAndSaveWallpaper(Object ... params) {
        Bitmap bitmap = null;


        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);

        // A non-null WallpaperInfo marks a live wallpaper, which has no static image to read, so
        // the method returns null.
        if (wallpaperManager.getWallpaperInfo() != null) {
            //The wallpaper is a live wallpaper, we cannot retrieve the background
            Log.d("TaskGetCurrentWallpaper", "Current wallpaper is a live wallpaper.");
            return bitmap;
        }


        // peekDrawable returns null when no wallpaper is set, hence the check below.
        Drawable wallpaperDrawable = wallpaperManager.peekDrawable();

        if(wallpaperDrawable == null) {
            //The wallpaper manager may have no drawable registered
            Log.d("TaskGetCurrentWallpaper", "There is no wallpaper registered in the wallpaper manager.");
            return bitmap;
        }

        bitmap = ((BitmapDrawable)wallpaperDrawable).getBitmap();

        if (bitmap == null) {
            //The bitmap of the drawable can be null.
            Log.d("TaskGetCurrentWallpaper", "The bitmap in the wallpaper was null.");
            return bitmap;
        }

        // The file name suffix comes from pixel content, so saving the same wallpaper again
        // targets the same file and overwrites it instead of adding a copy.
        String id = WallpaperHasher.hashBitmap(bitmap);

        File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getString(R.string.directory_name));

        // The folder counts as available if it already exists or mkdirs creates it; otherwise the
        // result is null and nothing is written.
        if (! (mediaStorage.exists() || mediaStorage.mkdirs())){
            Log.d("TaskGetCurrentWallpaper", "Required media storage does not exist");
            bitmap = null;
        } else {
            // Create a media file name
            String fileName = context.getString(R.string.file_name_prefix) + "_" + id;
            // Example: a prefix of wp and a hash of 12345 give wp_12345.jpg inside the folder.
            File mediaFile = new File(mediaStorage.getPath() + File.separator + fileName + ".jpg");

            Log.d("TaskGetCurrentWallpaper", "Saving the current wallpaper to file: " + fileName + " || " + mediaFile.getName() + " || " + mediaFile.getAbsolutePath());

            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(mediaFile);
                // Quality 100 is the highest JPEG quality. A false return from compress becomes an
                // IOException, so the catch below nulls the bitmap as it does for any other write
                // error.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                    throw new IOException("Could not write " + mediaFile.getAbsolutePath());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Null both signals failure to the callback and keeps the finally block from
                // scanning the file or recording its path.
                bitmap = null;
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }

                    // Only a file that was written is scanned and recorded.
                    if (bitmap != null) {
                        new MediaScanner(this, context, mediaFile.getAbsolutePath());

                        // commit writes the preference synchronously, which runs here on the
                        // background thread. The stored path is what ShareHelper later shares.
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(MainApplication.CURRENT_WALLPAPER_PATH_KEY, mediaFile.getAbsolutePath()).commit();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed close also counts as failure; because close comes first in this
                    // try, the scan and path steps are skipped when it throws.
                    bitmap = null;
                }
            }

        }

        // On success this is the wallpaper's own bitmap; every failure path returns null.
        return bitmap;
    }
}
