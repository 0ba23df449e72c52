/*
 * Home screen that shows a banner ad and starts each editing tool. Most tools pick one image from
 * the gallery with RxImagePicker, turn the returned Uri into a Bitmap, and store it in
 * BeautyConstant.getInstance().Cropbitmap, the holder that BeautyDripFragmentImage reads. They
 * then start the next screen from the callbackCallfinal handed to BeautyAppNextAD.showad. The
 * automatic cut tool instead uses a system pick with request code 33. That result, and a crop
 * result identified by UCrop.REQUEST_CROP, are handled in onActivityResult.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.mlsdev.rximagepicker.RxImageConverters;
import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;
import com.seltezo.beautyplus.beautymakeup.BeautyBaseActivity;
import com.seltezo.beautyplus.beautymakeup.BeautyFullScreenAds.BeautyAppNextAD;
import com.seltezo.beautyplus.beautymakeup.BeautyInstaCollage.BeautyActivityCollage;
import com.seltezo.beautyplus.beautymakeup.BeautyTouchblur.BeautySLBlurActivity;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyConstant;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyFileUtils;
import com.seltezo.beautyplus.beautymakeup.R;
import com.yalantis.ucrop.UCrop;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;

public class BeautyMainActivity extends BeautyBaseActivity {
    /**
     * Kept so that a reload or onDestroy can destroy the current banner; null when none exists.
     */
    AdView bannerAdView;

    /**
     * Queries the content resolver for the DATA column of the given Uri and returns the first
     * row's value. It returns the literal string "Not found" instead of null when there is no
     * cursor, no row or a null value, so a File built from the result is then tested with
     * exists(). A missing DATA column throws IllegalArgumentException to the caller.
     */
    public static String getPath(Context context, Uri uri) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                }
            } finally {
                // The cursor is closed whether or not a row was found, and when reading throws.
                cursor.close();
            }
        }
        if (path != null) {
            return path;
        }
        return "Not found";
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set here and used by the pickers and toasts, so those click handlers rely on onCreate
        // having run.
        this.activity = this;
        loadAd();

    }

    private void loadAd() {
        loadAdView((LinearLayout) findViewById(R.id.banner));
    }

    /**
     * Builds a fresh 50 dp high banner from the fb_banner string id and adds it to the layout only
     * once it has loaded, so the layout stays as it was while loading.
     */
    private void loadAdView(final LinearLayout layout) {
        // Any existing banner is destroyed before it is replaced, so its resources are released.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        bannerAdView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        bannerAdView.loadAd(bannerAdView.buildLoadAdConfig().withAdListener(new AdListener() {
            public void onAdLoaded(Ad ad) {
                // Clearing the layout first leaves the banner as its only child.
                layout.removeAllViews();
                layout.addView(bannerAdView);
            }

            public void onLoggingImpression(Ad ad) {
            }

            public void onError(Ad ad, AdError adError) {
                // On failure the layout is emptied and the SDK's message is logged under the tag
                // ErrorFb.
                layout.removeAllViews();
                Log.e("ErrorFb", adError.getErrorMessage());
            }

            public void onAdClicked(Ad ad) {
            }
        }).build());
    }

    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner's resources together with the screen.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
    }

    /**
     * Two results are handled, each only with RESULT_OK. A crop result puts its output Uri in
     * BeautyConstant.uri before the editor starts. The code-33 pick from editor() decodes the
     * chosen file and runs auto_remove_detect on it. Any other code, or a cancelled pick, does
     * nothing beyond the superclass call.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 33 is the code used by editor().
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            try {
                // UCrop.getOutput reads the cropped image's Uri from the result Intent.
                BeautyConstant.uri = UCrop.getOutput(data);
                // The editor is started only from callbackCallfinal, after the Uri has been
                // stored.
                BeautyAppNextAD.getInstance().showad(this, new BeautyAppNextAD.MyCallbackfinal() {
                    public void callbackCallfinal() {
                        Intent i = new Intent(BeautyMainActivity.this, BeautyActivityEditor.class);
                        BeautyMainActivity.this.startActivity(i);
                    }
                });
            } catch (Exception e) {
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 33) {
            try {
                // getPath turns the picked content Uri into a file path. A null data Intent or a
                // missing column throws here, and the catch below shows a toast instead.
                final File f = new File(getPath(this, data.getData()));
                if (f.exists()) {
                    // Default options decode the whole image at full size, with no sampling.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    BeautyConstant.getInstance().Cropbitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
                    // auto_remove_detect receives this callback, the file path and this activity;
                    // its boolean result decides between opening the background list and asking
                    // the user to retry.
                    BeautyConstant.auto_remove_detect(new BeautyConstant.MyCallback() {
                        public void callbackCall(boolean value) {
                            // The progress display is hidden on both outcomes before branching.
                            BeautyConstant.hideprogress();
                            if (value) {
                                BeautyAppNextAD.getInstance().showad(BeautyMainActivity.this, new BeautyAppNextAD.MyCallbackfinal() {
                                    public void callbackCallfinal() {
                                        BeautyMainActivity.this.startActivity(new Intent(BeautyMainActivity.this, BeautyActivityListofBackground.class));
                                    }
                                });
                                // Returning skips the retry toast below, which is only for a false
                                // result.
                                return;
                            }
                            Toast.makeText(BeautyMainActivity.this.activity, "Please try again", Toast.LENGTH_SHORT).show();
                        }
                    }, f.getAbsolutePath(), this);
                }
            } catch (Exception e) {
                // The toast is wrapped in its own try so that a failure while showing it cannot
                // escape onActivityResult.
                try {
                    e.printStackTrace();
                    Toast.makeText(this, "Image not found,Please try another image", Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * The same object as this, kept as a field so the anonymous callbacks can reach the activity
     * as a Context.
     */
    Activity activity;

    /**
     * Error consumer of every picker: a pick that fails, or a picture that can't be opened or
     * decoded, gets a message instead of reaching the global error handler.
     */
    final Consumer<Throwable> pickerror = new Consumer<Throwable>() {
        public void accept(Throwable throwable) throws Exception {
            Toast.makeText(BeautyMainActivity.this.activity, "Image not found,Please try another image", Toast.LENGTH_SHORT).show();
        }
    };

    public void BackPres(View view) {
        onBackPressed();
    }

    /**
     * Unlike the other picker tools, this one also stores the picked Uri in BeautyConstant.uri
     * before converting it, and it opens BeautyActivityArtifact.
     */
    public void artistfilter(View view) {
        // requestImage emits the picked Uri, and flatMap swaps it for the Observable of the
        // decoded Bitmap. The subscriber therefore receives a Bitmap, and a failure in either step
        // reaches pickerror.
        RxImagePicker.with(this.activity).requestImage(Sources.GALLERY).flatMap(new Function<Uri, ObservableSource<Bitmap>>() {
            public ObservableSource<Bitmap> apply(Uri uri) throws Exception {
                BeautyConstant.uri = uri;
                return RxImageConverters.uriToBitmap(BeautyMainActivity.this.activity, uri);
            }
        }).subscribe(new Consumer<Bitmap>() {
            public void accept(Bitmap bitmap) throws Exception {
                BeautyConstant.getInstance().Cropbitmap = bitmap;
                BeautyAppNextAD.getInstance().showad(BeautyMainActivity.this, new BeautyAppNextAD.MyCallbackfinal() {
                    public void callbackCallfinal() {
                        BeautyMainActivity.this.startActivity(new Intent(BeautyMainActivity.this, BeautyActivityArtifact.class));
                    }
                });
            }
        }, pickerror);
    }

    /**
     * No image is picked here; the collage screen is opened straight from the ad callback.
     */
    public void createcollage(View view) {
        BeautyAppNextAD.getInstance().showad(this, new BeautyAppNextAD.MyCallbackfinal() {
            public void callbackCallfinal() {
                BeautyMainActivity.this.startActivity(new Intent(BeautyMainActivity.this, BeautyActivityCollage.class));
            }
        });
    }

    public void glitcheffect(View view) {
        // A one-element array lets the Uri seen in flatMap be read later in the subscriber, since
        // anonymous classes can capture only effectively final locals.
        final Uri[] urioriginal = new Uri[1];
        RxImagePicker.with(this.activity).requestImage(Sources.GALLERY).flatMap(new Function<Uri, ObservableSource<Bitmap>>() {
            public ObservableSource<Bitmap> apply(Uri uri) throws Exception {
                urioriginal[0] = uri;
                return RxImageConverters.uriToBitmap(BeautyMainActivity.this.activity, urioriginal[0]);
            }
        }).subscribe(new Consumer<Bitmap>() {
            public void accept(Bitmap bitmap) throws Exception {
                // The glitch screen receives the file path and the bitmap directly, and Cropbitmap
                // is left unchanged.
                gotoGlitchImage(BeautyMainActivity.this, BeautyFileUtils.getPath(BeautyMainActivity.this, urioriginal[0]), bitmap);
            }
        }, pickerror);
    }

    /**
     * Starts the system pick flow, whose result arrives in onActivityResult under code 33.
     */
    public void AutoCutEditor(View view) {
        editor();
    }

    /**
     * Stores the bitmap in Cropbitmap and opens BeautyActivityEraser. The colorsplash, blurimage,
     * calleditor, pipimage and dripphotoeditor handlers below take the same steps and differ only
     * in the screen they start.
     */
    public void AutoErasorEditor(View view) {
        RxImagePicker.with(this.activity).requestImage(Sources.GALLERY).flatMap(new Function<Uri, ObservableSource<Bitmap>>() {
            public ObservableSource<Bitmap> apply(Uri uri) throws Exception {
                return RxImageConverters.uriToBitmap(BeautyMainActivity.this.activity, uri);
            }
        }).subscribe(new Consumer<Bitmap>() {
            public void accept(Bitmap bitmap) throws Exception {
                BeautyConstant.getInstance().Cropbitmap = bitmap;
                BeautyAppNextAD.getInstance().showad(BeautyMainActivity.this, new BeautyAppNextAD.MyCallbackfinal() {
                    public void callbackCallfinal() {
                        BeautyMainActivity.this.startActivity(new Intent(BeautyMainActivity.this, BeautyActivityEraser.class));
                    }
                });
            }
        }, pickerror);
    }

    public void colorsplash(View view) {
        RxImagePicker.with(this.activity).requestImage(Sources.GALLERY).flatMap(new Function<Uri, ObservableSource<Bitmap>>() {
            public ObservableSource<Bitmap> apply(Uri uri) throws Exception {
                return RxImageConverters.uriToBitmap(BeautyMainActivity.this.activity, uri);
            }
        }).subscribe(new Consumer<Bitmap>() {
            public void accept(Bitmap bitmap) throws Exception {
                BeautyConstant.getInstance().Cropbitmap = bitmap;
                BeautyAppNextAD.getInstance().showad(BeautyMainActivity.this, new BeautyAppNextAD.MyCallbackfinal() {
                    public void callbackCallfinal() {
                        BeautyMainActivity.this.startActivity(new Intent(BeautyMainActivity.this, BeautyActivityColorSplash.class));
                    }
                });
            }
        }, pickerror);
    }

    public void blurimage(View view) {
        RxImagePicker.with(this.activity).requestImage(Sources.GALLERY).flatMap(new Function<Uri, ObservableSource<Bitmap>>() {
            public ObservableSource<Bitmap> apply(Uri uri) throws Exception {
                return RxImageConverters.uriToBitmap(BeautyMainActivity.this.activity, uri);
            }
        }).subscribe(new Consumer<Bitmap>() {
            public void accept(Bitmap bitmap) throws Exception {
                BeautyConstant.getInstance().Cropbitmap = bitmap;
                BeautyAppNextAD.getInstance().showad(BeautyMainActivity.this, new BeautyAppNextAD.MyCallbackfinal() {
                    public void callbackCallfinal() {
                        BeautyMainActivity.this.startActivity(new Intent(BeautyMainActivity.this, BeautySLBlurActivity.class));
                    }
                });
            }
        }, pickerror);
    }

    public void calleditor(View view) {
        RxImagePicker.with(this.activity).requestImage(Sources.GALLERY).flatMap(new Function<Uri, ObservableSource<Bitmap>>() {
            public ObservableSource<Bitmap> apply(Uri uri) throws Exception {
                return RxImageConverters.uriToBitmap(BeautyMainActivity.this.activity, uri);
            }
        }).subscribe(new Consumer<Bitmap>() {
            public void accept(Bitmap bitmap) throws Exception {
                BeautyConstant.getInstance().Cropbitmap = bitmap;
                BeautyAppNextAD.getInstance().showad(BeautyMainActivity.this, new BeautyAppNextAD.MyCallbackfinal() {
                    public void callbackCallfinal() {
                        BeautyMainActivity.this.startActivity(new Intent(BeautyMainActivity.this, BeautyActivityEditor.class));
                    }
                });
            }
        }, pickerror);
    }

    public void pipimage(View view) {
        RxImagePicker.with(this.activity).requestImage(Sources.GALLERY).flatMap(new Function<Uri, ObservableSource<Bitmap>>() {
            public ObservableSource<Bitmap> apply(Uri uri) throws Exception {
                return RxImageConverters.uriToBitmap(BeautyMainActivity.this.activity, uri);
            }
        }).subscribe(new Consumer<Bitmap>() {
            public void accept(Bitmap bitmap) throws Exception {
                BeautyConstant.getInstance().Cropbitmap = bitmap;
                BeautyAppNextAD.getInstance().showad(BeautyMainActivity.this, new BeautyAppNextAD.MyCallbackfinal() {
                    public void callbackCallfinal() {
                        BeautyMainActivity.this.startActivity(new Intent(BeautyMainActivity.this, BeautyActivityPipCamera.class));
                    }
                });
            }
        }, pickerror);
    }

    /**
     * The drip editor's image fragment reads the bitmap stored here when it creates its view.
     */
    public void dripphotoeditor(View view) {
        RxImagePicker.with(this.activity).requestImage(Sources.GALLERY).flatMap(new Function<Uri, ObservableSource<Bitmap>>() {
            public ObservableSource<Bitmap> apply(Uri uri) throws Exception {
                return RxImageConverters.uriToBitmap(BeautyMainActivity.this.activity, uri);
            }
        }).subscribe(new Consumer<Bitmap>() {
            public void accept(Bitmap bitmap) throws Exception {
                BeautyConstant.getInstance().Cropbitmap = bitmap;
                BeautyAppNextAD.getInstance().showad(BeautyMainActivity.this, new BeautyAppNextAD.MyCallbackfinal() {
                    public void callbackCallfinal() {
                        BeautyMainActivity.this.startActivity(new Intent(BeautyMainActivity.this, BeautyDripPhotoEditorActivity.class));
                    }
                });
            }
        }, pickerror);
    }

    /**
     * Opens the saved-files screen from the ad callback, without picking an image.
     */
    public void myfolder(View view) {
        BeautyAppNextAD.getInstance().showad(this, new BeautyAppNextAD.MyCallbackfinal() {
            public void callbackCallfinal() {
                BeautyMainActivity.this.startActivity(new Intent(BeautyMainActivity.this, BeautyMyFileActivity.class));
            }
        });
    }

    public void editor() {
        // ACTION_PICK on the external images collection returns a content Uri in data.getData(),
        // which onActivityResult passes to getPath.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 33);
    }
}
