/*
 * Holds shared state and helpers for the image-editing screens: a lazily created instance carrying
 * the working bitmaps, static lists filled from remote JSON for wallpapers, stickers and emoji,
 * and fixed tables that setcroplist turns into crop and editor tool lists. The three list loaders
 * each store the caller's listener in the one static myCallback and send a Retrofit request only
 * when their list is empty. On the response they fill the list, then call and clear that listener.
 * auto_remove_detect uploads an image file, takes the returned picture as a mask and cuts
 * Cropbitmap down with createWithMask, with showprogress and hideprogress around the wait; those
 * two share one static dialog. requestPermission asks for storage and camera access and points the
 * user to the app settings page when any of them is permanently denied.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyUtils;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.seltezo.beautyplus.beautymakeup.BeautyInstaCollage.BeautyShowpopup;
import com.seltezo.beautyplus.beautymakeup.BeautyModel.Beautywallpaper;
import com.seltezo.beautyplus.beautymakeup.BeautyModel.Crop.Beautycropmodel;
import com.seltezo.beautyplus.beautymakeup.BeautyRestAPI.BeautyApiClient;
import com.seltezo.beautyplus.beautymakeup.BeautyRestAPI.BeautyApiInterface;
import com.seltezo.beautyplus.beautymakeup.R;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

/**
 * Everything here is static except the three fields reached through getInstance, so all callers in
 * the process see the same lists, dialog and listener.
 */
public class BeautyConstant {
    /**
     * The one progress dialog that hideprogress can dismiss; each showprogress call replaces it,
     * so after two calls in a row only the second dialog can still be closed here.
     */
    static AlertDialog alertDialog;
    public static final String DIRECTORY_PATH = "/Blur Background";
    public static final String DIRECTORY_PATH_TEMP = "/Auto Blur Background-Temp";
    private static BeautyConstant mInstance=null;
    public Bitmap bitmap;
    /**
     * The image that auto_remove_detect masks and replaces; it must be set before that upload
     * succeeds, because createWithMask reads its width and height.
     */
    public Bitmap Cropbitmap;
    public static final String SPACE = " ";
    public static Uri uri;
    public File file;
    /**
     * Single slot shared by all four network methods: each call overwrites it, and the first
     * response to arrive reports to whatever listener is stored then and clears it, so a listener
     * replaced by a later call is not told.
     */
    public static MyCallback myCallback;
    /**
     * Declared as Integer[] rather than int[], so each drawable id is a boxed value that fits
     * generic collections such as ArrayList<Integer> without conversion.
     */
    public static final Integer[] artifactsIds = {R.drawable.latest, R.drawable.filte_57_hd, R.drawable.filte_58_hd,
            R.drawable.filte_59_hd, R.drawable.filte_60_hd, R.drawable.filte_61_hd, R.drawable.filte_62_hd,
            R.drawable.filte_63_hd, R.drawable.filte_64_hd, R.drawable.filte_65_hd, R.drawable.filte_66_hd,
            R.drawable.filte_67_hd, R.drawable.filte_68_hd, R.drawable.filte_69_hd, R.drawable.filte_70_hd,
            R.drawable.filte_71_hd, R.drawable.filte_72_hd, R.drawable.filte_73_hd, R.drawable.filte_74_hd,
            R.drawable.filte_75_hd, R.drawable.filte_76_hd, R.drawable.filte_77_hd, R.drawable.filte_78_hd,
            R.drawable.filte_79_hd, R.drawable.filte_80_hd, R.drawable.filte_81_hd, R.drawable.filte_82_hd,
            R.drawable.filte_83_hd, R.drawable.filte_84_hd, R.drawable.filter_3_th_hd, R.drawable.filter_4_th_hd,
            R.drawable.filter_5_th_hd, R.drawable.filter_6_th_hd, R.drawable.filter_7_th_hd, R.drawable.filter_8_th_hd,
            R.drawable.filter_9_th_hd, R.drawable.filter_10_th_hd, R.drawable.filter_11_th_hd,
            R.drawable.filter_12_th_hd, R.drawable.filter_13_th_hd, R.drawable.filter_14_th_hd,
            R.drawable.filter_15_th_hd, R.drawable.filter_16_th_hd, R.drawable.filter_17_th_hd,
            R.drawable.filter_18_th_hd, R.drawable.filter_19_th_hd, R.drawable.filter_20_th_hd,
            R.drawable.filter_21_th_hd, R.drawable.filter_22_th_hd, R.drawable.filter_23_th_hd,
            R.drawable.filter_24_th_hd, R.drawable.filter_25_th_hd, R.drawable.filter_26_th_hd,
            R.drawable.filter_27_th_hd, R.drawable.filter_28_th_hd, R.drawable.filter_29_th_hd,
            R.drawable.filter_30_th_hd, R.drawable.filter_33_th_hd, R.drawable.filter_34_th_hd,
            R.drawable.filter_35_th_hd, R.drawable.filter_36_th_hd, R.drawable.filter_37_th_hd,
            R.drawable.filter_38_th_hd, R.drawable.filter_39_th_hd, R.drawable.filter_40_th_hd, R.drawable.filter_41_hd,
            R.drawable.filter_42_hd, R.drawable.filter_43_hd, R.drawable.filter_44_hd, R.drawable.filter_45_hd,
            R.drawable.filter_46_hd, R.drawable.filter_47_hd, R.drawable.filter_48_hd, R.drawable.filter_49_hd,
            R.drawable.filter_50_hd, R.drawable.filter_51_hd, R.drawable.filter_52_hd, R.drawable.filter_53_hd,
            R.drawable.filter_54_hd, R.drawable.filter_55_hd, R.drawable.filter_56_hd, R.drawable.filter_57_hd,
            R.drawable.filter_58_hd, R.drawable.filter_59_hd, R.drawable.filter_60_hd, R.drawable.filter_61_hd,
            R.drawable.filter_62_hd, R.drawable.flame3_th_hd, R.drawable.molnia2_th_hd, R.drawable.plast7_hd,
            R.drawable.z18_hd};
    /**
     * Filled only inside geWallpapers' response callback and returned by reference, so a caller
     * holding the list sees items appear once the request completes; emojilist and stickerlist
     * work the same way for their loaders.
     */
    public static ArrayList<Beautywallpaper> wallpaperlist = new ArrayList<>();
    public static ArrayList<Beautywallpaper> emojilist = new ArrayList<>();
    public static ArrayList<Beautywallpaper> stickerlist = new ArrayList<>();
    /**
     * Rebuilt by setcroplist: croplist gets one entry per crop ratio, Editorlist one per editor
     * tool.
     */
    public static ArrayList<Beautycropmodel> croplist = new ArrayList<>();
    public static ArrayList<Beautycropmodel> Editorlist = new ArrayList<>();
    /**
     * Lazy singleton: the first call creates the instance and later calls return that same one, so
     * bitmap, Cropbitmap and file are shared by every caller.
     */
    public static BeautyConstant getInstance(){

        if(mInstance==null){
            mInstance=new BeautyConstant();
        }
        return mInstance;
    }
    // Keeps only the source pixels where the mask is opaque
    private static  final Paint PAINT_FOR_MASK  = createPaintForMask();

    /**
     * Three parallel arrays read by index in setcroplist: CROP_RATIO gives the icon, name the
     * label and ratio the aspect string. All three hold 17 entries and must keep the same order
     * and length; for example, index 2 pairs ratio_ins_story with the label "Ins story" and the
     * aspect "9:16".
     */
    public static int[] CROP_RATIO = {R.drawable.ratio_1_1, R.drawable.ratio_4_5,
            R.drawable.ratio_ins_story,R.drawable.ratio_5_4, R.drawable.ratio_3_4, R.drawable.ratio_4_3, R.drawable.ratio_fb_post, R.drawable.ratio_fb_cover,
            R.drawable.ratio_pin_post, R.drawable.ratio_3_2, R.drawable.ratio_2_3, R.drawable.ratio_9_16, R.drawable.ratio_16_9,
            R.drawable.ratio_1_2, R.drawable.ratio_youtube_cover, R.drawable.ratio_twitter_post, R.drawable.ratio_twitter_header};

    public static String[] name = {"1:1", "4:5","Ins story","5:4", "3:4","4:3","Fb post", "Fb cover","Pin post","3:2", "2:3", "9:16", "16:9", "1:2","Ytb cover", "Tw post", "Tw header"};
    /**
     * Several labels share one aspect: "Fb post" and "Tw post" are both "2:1", and "Fb cover" and
     * "Ytb cover" are both "16:9".
     */
    public static String[] ratio = {"1:1", "4:5", "9:16", "5:4",  "3:4","4:3", "2:1", "16:9", "2:3","3:2", "2:3","9:16", "16:9", "1:2","16:9", "2:1", "3:1"};

    /**
     * Editor tool labels and their icons, paired by index in setcroplist; both arrays have five
     * entries.
     */
    public static String[] funname = {"Text", "BeautyEmoji", "Sticker", "Blender", "Frame"};
    public static int[] funimg = {R.mipmap.ic_text, R.mipmap.ic_emoji, R.mipmap.ic_sticker, R.mipmap.ic_blender, R.mipmap.ic_frame};
    /**
     * Inflates the loading layout into a new dialog on every call and keeps it in alertDialog.
     * Touching outside does not close it, but the back key still can because the dialog stays
     * cancelable; the transparent window background leaves only the layout's own content visible.
     */
    public static void showprogress(Activity activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.imageloading, null);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    /**
     * Does nothing when no dialog exists or it is already closed, so two calls in a row, as the
     * upload path can make, close the dialog once.
     */
    public static void hideprogress() {
        try {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        } catch (Exception e) {
            // Exceptions from dismiss, such as the window having been detached along with its
            // activity, are printed rather than thrown.
            e.printStackTrace();
        }
    }

    /**
     * Runs during class initialisation to build PAINT_FOR_MASK. DST_IN keeps the pixels already on
     * the canvas and scales their alpha by the alpha of whatever is drawn with this paint.
     */
    private static final Paint createPaintForMask() {
        Paint p = new Paint();
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        return p;
    }
    /**
     * Single-method listener whose flag means different things by caller: the list loaders pass
     * true on error, while auto_remove_detect passes true once the mask has been applied.
     */
    public interface MyCallback {
        public void callbackCall(boolean iserror);
    }
    /**
     * Returns the shared wallpaperlist at once. When the list already holds items, no request is
     * sent and the stored listener is not called. Otherwise the list comes back empty, is filled
     * later in the response callback, and then the listener hears whether an error occurred.
     */
    public static ArrayList<Beautywallpaper> geWallpapers(MyCallback callbackcall) {
        myCallback = callbackcall;
        if (wallpaperlist.size() <= 0) {
            // An array so that the anonymous callback can write the flag, since a captured local
            // boolean would have to be effectively final.
            final boolean[] isError = {false};
            BeautyApiInterface service = BeautyApiClient.getClient().create(BeautyApiInterface.class);
            Call call = service.getwallpaperlist(BeautyApiClient.url("https://images.example/photo-editor/Images/images-api.php"), "YOUR_API_KEY");
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        try {
                            // The body is turned back into JSON text with Gson and reparsed with
                            // org.json, so only its "data" array of objects is read.
                            String json = new Gson().toJson(response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // A request sent before an earlier one has answered refills
                                // the list rather than adding to it.
                                wallpaperlist.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject item = jsonArray.getJSONObject(i);
                                    Beautywallpaper wallpaper = new Beautywallpaper();
                                    // Only items whose category is one of these five names are
                                    // kept. An item without a "category" key makes getString throw
                                    // JSONException, which ends the loop.
                                    if (item.getString("category").equals("Nature") || item.getString("category").equals("Wall") || item.getString("category").equals("Boat")
                                            || item.getString("category").equals("Forest") || item.getString("category").equals("Road")) {
                                        wallpaper.setCategory(item.getString("category"));
                                        wallpaper.setIs_new(item.getString("is_new"));
                                        wallpaper.setPriority(item.getString("priority"));
                                        wallpaper.setImages(item.getString("images"));
                                        wallpaperlist.add(wallpaper);

                                    }
                                }
                            } catch (JSONException e) {
                                // A JSONException is only printed and isError stays false, so the
                                // listener is told of success while the list keeps whatever was
                                // added before the bad item.
                                e.printStackTrace();
                            }
                            isError[0] = false;
                        } catch (Exception e) {
                            isError[0] = true;
                        }
                    } else {
                        // A non-2xx status leaves the list as it was and reports true to the
                        // listener.
                        isError[0] = true;
                    }
                    // The listener is cleared after one call so that no later response can call it
                    // again.
                    if (myCallback != null) {
                        myCallback.callbackCall(isError[0]);
                        myCallback = null;
                    }
                }

                @Override
                public void onFailure(Call call,Throwable t) {
                    // Retrofit reaches this on a network error or when building the request or
                    // converting the body throws; the listener gets true.
                    if (myCallback != null) {
                        myCallback.callbackCall(true);
                        myCallback = null;
                    }
                }
            });
        }
        return wallpaperlist;
    }
    /**
     * Same flow as geWallpapers, but the endpoint and header come from the BeautyShowpopup
     * instance, no category filter applies, and each item's "stickers" value is stored as its
     * image.
     */
    public static ArrayList<Beautywallpaper> getsticker(MyCallback callbackcall) {
        myCallback = callbackcall;
        if (stickerlist.size() <= 0) {
            final boolean[] isError = {false};
            BeautyApiInterface service = BeautyApiClient.getClient().create(BeautyApiInterface.class);
            Call call = service.getstickerlist(BeautyShowpopup.getInstance().stickerapi, BeautyShowpopup.getInstance().header);
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        try {
                            String json = new Gson().toJson(response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                stickerlist.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject item = jsonArray.getJSONObject(i);
                                    Beautywallpaper wallpaper = new Beautywallpaper();
                                    wallpaper.setCategory(item.getString("category"));
                                    wallpaper.setIs_new(item.getString("is_new"));
                                    wallpaper.setPriority(item.getString("priority"));
                                    wallpaper.setImages(item.getString("stickers"));
                                    stickerlist.add(wallpaper);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            isError[0] = false;
                        } catch (Exception e) {
                            isError[0] = true;
                        }
                    } else {
                        isError[0] = true;
                    }
                    if (myCallback != null) {
                        myCallback.callbackCall(isError[0]);
                        myCallback = null;
                    }
                }

                @Override
                public void onFailure(Call call,Throwable t) {
                    if (myCallback != null) {
                        myCallback.callbackCall(true);
                        myCallback = null;
                    }
                }
            });
        }
        return stickerlist;
    }
    /**
     * Same flow again, with emoji entries read from "images". The request also carries an
     * Authorization value built from a user:password pair, plus the endpoint and header from
     * BeautyShowpopup.
     */
    public static ArrayList<Beautywallpaper> getemoji(MyCallback callbackcall) {
        myCallback = callbackcall;
        if (emojilist.size() <= 0) {
            final boolean[] isError = {false};
            String credentials = "user@mail.example" + ":" + "YOUR_PASSWORD";
            // Basic scheme: the pair is Base64-encoded with NO_WRAP so that no line break ends up
            // inside the header value.
            String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
            BeautyApiInterface service = BeautyApiClient.getClient().create(BeautyApiInterface.class);
            Call call = service.getemojilist(BeautyShowpopup.getInstance().emojiapi,auth, BeautyShowpopup.getInstance().emojiheader);
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        try {
                            String json = new Gson().toJson(response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                emojilist.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject item = jsonArray.getJSONObject(i);
                                    Beautywallpaper emoji = new Beautywallpaper();
                                    emoji.setCategory(item.getString("category"));
                                    emoji.setIs_new(item.getString("is_new"));
                                    emoji.setPriority(item.getString("priority"));
                                    emoji.setImages(item.getString("images"));
                                    emojilist.add(emoji);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            isError[0] = false;
                        } catch (Exception e) {
                            isError[0] = true;
                        }
                    } else {
                        isError[0] = true;
                    }
                    if (myCallback != null) {
                        myCallback.callbackCall(isError[0]);
                        myCallback = null;
                    }
                }

                @Override
                public void onFailure(Call call,Throwable t) {
                    if (myCallback != null) {
                        myCallback.callbackCall(true);
                        myCallback = null;
                    }
                }
            });
        }
        return emojilist;

    }
    /**
     * Asks for storage read and write plus camera in one request. The listener acts only when any
     * permission is permanently denied; a grant or an ordinary denial leaves the activity as it
     * is.
     */
    public static void requestPermission(Activity activity) {
        // onSameThread, at the end of the chain, delivers listener calls on the thread that runs
        // check() instead of the main thread.
        Dexter.withActivity(activity).withPermissions(permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE, permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // The dialog cannot be dismissed with back or an outside touch and has
                        // only the SETTINGS button, so the user's one way out is the system
                        // settings page for this package.
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("Change Permissions in Settings");
                            builder.setMessage(
                                    "\n" + "Click SETTINGS to Manually Set\n"
                                            + "Permissions to use this app").setCancelable(false)
                                    .setPositiveButton("SETTINGS", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            Intent intent = new Intent(ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                            intent.setData(uri);
                                            // Request code 1000 is the value the activity's
                                            // onActivityResult receives when the user comes back
                                            // from settings.
                                            activity.startActivityForResult(intent, 1000);
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.show();
                        }

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // No explanation is shown; continuing lets the system prompt appear again.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }
    /**
     * Clears both lists first, so repeated calls rebuild them instead of appending; on the emptied
     * lists, add(i, item) places each item at the end.
     */
    public static void setcroplist() {
        Editorlist.clear();
        croplist.clear();
        // Loops over CROP_RATIO's length and indexes name and ratio with the same i, so a shorter
        // name or ratio array throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < CROP_RATIO.length; i++) {
            Beautycropmodel cropItem = new Beautycropmodel();
            cropItem.setName(name[i]);
            cropItem.setRation_name(ratio[i]);
            cropItem.setRatio(CROP_RATIO[i]);
            // Every crop entry starts unselected.
            cropItem.setIsselected(false);
            croplist.add(i, cropItem);
        }
        for (int i = 0; i < funname.length; i++) {
            Beautycropmodel editorItem = new Beautycropmodel();
            editorItem.setName(funname[i]);
            // Editor entries get only a name and an icon id, stored through setRatio; their ratio
            // name and selection flag keep whatever value Beautycropmodel starts with.
            editorItem.setRatio(funimg[i]);
            Editorlist.add(i, editorItem);
        }
    }
    /**
     * Draws source, then draws mask over it with DST_IN, so each result pixel keeps the source
     * colour with its alpha multiplied by the mask's alpha. A fully opaque source pixel under mask
     * alpha 128 ends at about 128, and under mask alpha 0 it becomes transparent. The mask is
     * drawn unscaled at the top-left, so it lines up pixel for pixel only when both bitmaps are
     * the same size.
     */
    public static final Bitmap createWithMask(Bitmap source, Bitmap mask) {
        // ARGB_8888 keeps the alpha channel that the mask step writes.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(result);
        c.drawBitmap(source, 0.0f, 0.0f, null);
        c.drawBitmap(mask, 0.0f, 0.0f, PAINT_FOR_MASK);

        return result;
    }

    /**
     * Uploads the image at path as a multipart form and shows the loading dialog during the wait.
     * When the reply decodes as a picture, Cropbitmap is replaced with its masked copy. The
     * listener receives true after the mask is applied and false when the file, the upload or the
     * reply fails.
     */
    public static void auto_remove_detect(MyCallback callbackcall, String path, Activity activity) {
        myCallback = callbackcall;
        try {
            BeautyConstant.showprogress(activity);
            RequestParams params = new RequestParams();
            // RequestParams carries body parameters, so these four entries travel as form fields
            // beside the file part.
            params.put("User-Agent", "Dalvik/2.1.0 (Linux; U; Android 5.1; 1201 Build/LMY47I)");
            params.put("Host", "prodml.dexati.com");
            params.put("Connection", "Keep-Alive");
            params.put("Accept-Encoding", "gzip");
            // A missing file makes put throw FileNotFoundException, which is handled by the catch
            // at the end.
            params.put("file", new File(path));
            AsyncHttpClient client = new AsyncHttpClient();
            // 60000 ms, a one-minute limit applied to both connecting and waiting for the reply.
            client.setTimeout(60000);
            client.post(BeautyApiClient.url("https://prodml.dexati.com/DexNewGrabcut"), params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    BeautyConstant.hideprogress();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inMutable = true;
                    // A null body and bytes that do not decode as an image both give a null mask.
                    Bitmap mask = responseBody == null ? null : BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length, options);
                    // An answer that is no picture is a failure, as in the drip editor.
                    if (mask == null) {
                        onFailure(statusCode, headers, responseBody, null);
                        return;
                    }
                    // Cropbitmap must already be set; its masked copy replaces it on the shared
                    // instance.
                    BeautyConstant.getInstance().Cropbitmap = BeautyConstant.createWithMask(BeautyConstant.getInstance().Cropbitmap, mask);
                     if (myCallback != null) {
                        myCallback.callbackCall(true);
                        myCallback = null;
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // When reached from onSuccess, hideprogress has already run, and its isShowing
                    // check makes this second call do nothing.
                    BeautyConstant.hideprogress();
                    if (myCallback != null) {
                        myCallback.callbackCall(false);
                        myCallback = null;
                    }

                }
            });

        } catch (Exception e) {
            // Errors while building the request, such as the missing file, are logged, the dialog
            // opened by showprogress is closed, and the listener gets false.
            Log.e("Exception : ",": "+e);
            hideprogress();
            if (myCallback != null) {
                myCallback.callbackCall(false);
                myCallback = null;
            }
        }
    }



}
