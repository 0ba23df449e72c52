/*
 * Adds one file path to the Android media index. setScanner must supply the connection before it
 * connects, and connecting triggers the scan.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyTouchblur;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class BeautyMyMediaConnectorClient implements MediaScannerConnection.MediaScannerConnectionClient {

    MediaScannerConnection scanner;
    String filePath;

    public BeautyMyMediaConnectorClient(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void onMediaScannerConnected() {
        scanner.scanFile(filePath, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // The connection closes only when the scan for this exact path completes. Results for
        // other paths leave it open.
        if (path.equals(filePath)) scanner.disconnect();
    }

    public void setScanner(MediaScannerConnection scanner) {
        this.scanner = scanner;
    }

}
