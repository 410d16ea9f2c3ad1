/*
 * Asks the system media scanner to index one saved file. The constructor connects,
 * onMediaScannerConnected scans the path, and onScanCompleted disconnects.
 */
package dk.meltatec.getcurrentwallpaper;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    final SaveWallpaperTask task;

    private MediaScannerConnection mediaScannerConnection;
    private String path;

    MediaScanner(SaveWallpaperTask task, Context context, String path) {
        this.task = task;
        this.path = path;
        mediaScannerConnection = new MediaScannerConnection(context, this);
        mediaScannerConnection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // The scan can only be requested after the connection callback. A null MIME type lets the
        // scanner infer the type from the file extension.
        mediaScannerConnection.scanFile(path, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        mediaScannerConnection.disconnect();
    }
}
