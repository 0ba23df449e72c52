// Replacement for RxImagePicker (not served here): only the members the app calls. It really starts a gallery pick and emits the chosen Uri.
package com.mlsdev.rximagepicker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxImagePicker {
    private static PublishSubject<Uri> publishSubject;
    private final Context context;

    private RxImagePicker(Context context) {
        this.context = context;
    }

    public static RxImagePicker with(Context context) {
        return new RxImagePicker(context);
    }

    /** Opens HiddenActivity, which asks the gallery for a picture; the Observable emits its Uri. */
    public Observable<Uri> requestImage(Sources source) {
        publishSubject = PublishSubject.create();
        context.startActivity(new Intent(context, HiddenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return publishSubject.take(1);
    }

    static void onImagePicked(Uri uri) {
        if (publishSubject != null) {
            publishSubject.onNext(uri);
            publishSubject.onComplete();
        }
    }
}
