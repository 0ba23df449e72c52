/*
 * Shows background images grouped by category, lets the user pick one, downloads it and passes it
 * to the uCrop cropper before opening the background editor. onCreate binds views and calls
 * setimg, which fills the outer list at once from the shared BeautyConstant.wallpaperlist or after
 * fetching it. Each outer row parses its category's JSON image list into a horizontal
 * imgRecyclerAdapter. A tap there runs DownloadFile, which writes to downloadedFile, asks the
 * media scanner for a content Uri and starts the crop. onActivityResult stores the cropped Uri in
 * BeautyConstant, shows an interstitial, starts the editor from the ad callback and deletes
 * downloadedFile.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seltezo.beautyplus.beautymakeup.BeautyFullScreenAds.BeautyAppNextAD;
import com.seltezo.beautyplus.beautymakeup.BeautyModel.Beautywallpaper;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyConstant;
import com.seltezo.beautyplus.beautymakeup.R;
import com.yalantis.ucrop.UCrop;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeautyActivityListofBackground extends AppCompatActivity {

    /**
     * Bound by ButterKnife in onCreate; holds one row per category.
     */
    @BindView(R.id.Rvcategory)
    RecyclerView Rvcategory;
    /**
     * Target of the latest download. DownloadFile writes it on a worker thread; onPostExecute and
     * onActivityResult read it later to scan and then delete the file.
     */
    File downloadedFile;
    /**
     * File path of the image that getImageUri inserted into MediaStore. It is null until that
     * method runs, and onResume reads it to delete the file.
     */
    Uri tempuri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listof_images);
        // Must run after setContentView so Rvcategory exists before setimg and the nested
        // scrolling call use it.
        ButterKnife.bind(this);
        setimg();
        Rvcategory.setNestedScrollingEnabled(false);
        loadAd();
    }

    private void loadAd() {
        LinearLayout adContainerView;
        adContainerView = findViewById(R.id.rl_adview);
        BeautyAppNextAD.getInstance().addbanner(this, adContainerView);
    }

    public void BackPress(View v) {
        onBackPressed();
    }

    public void setimg() {

        // Progress is shown in both branches. It is hidden in the fetch callback, or at once when
        // the cached list is already filled, so a second visit skips the fetch.
        BeautyConstant.getInstance().showprogress(this);
        if (BeautyConstant.wallpaperlist.size() == 0) {
            BeautyConstant.geWallpapers(new BeautyConstant.MyCallback() {
                @Override
                public void callbackCall(boolean response) {
                    BeautyConstant.getInstance().hideprogress();
                    // The adapter is attached only when the callback passes false; on true the
                    // progress is hidden but the list stays empty.
                    if (response == false) {
                        // A span count of 1 makes the grid a single column, one row per category.
                        Rvcategory.setLayoutManager(new GridLayoutManager(BeautyActivityListofBackground.this, 1));
                        Rvcategory.setHasFixedSize(true);
                        RecyclerAdapter recyclerAdapter = new RecyclerAdapter(BeautyActivityListofBackground.this, BeautyConstant.wallpaperlist);
                        Rvcategory.setAdapter(recyclerAdapter);
                    }
                }
            });

        } else {
            BeautyConstant.getInstance().hideprogress();
            Rvcategory.setLayoutManager(new GridLayoutManager(BeautyActivityListofBackground.this, 1));
            Rvcategory.setHasFixedSize(true);
            RecyclerAdapter recyclerAdapter = new RecyclerAdapter(BeautyActivityListofBackground.this, BeautyConstant.wallpaperlist);
            Rvcategory.setAdapter(recyclerAdapter);
        }

    }

    /**
     * Outer adapter with one row per Beautywallpaper: the capitalised category name, a new label
     * when is_new is "1", and the category's own horizontal image list. It holds the same list
     * object passed in, here BeautyConstant.wallpaperlist.
     */
    public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ReyclerViewHolder> {

        private LayoutInflater layoutInflater;
        private Context context;
        ArrayList<Beautywallpaper> alImage;

        public RecyclerAdapter(Context context, ArrayList<Beautywallpaper> wallpapers) {
            this.layoutInflater = LayoutInflater.from(context);
            this.context = context;
            alImage = wallpapers;
        }

        @Override
        public ReyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = this.layoutInflater.inflate(R.layout.listitem_img, parent, false);
            ReyclerViewHolder myViewHolder = new ReyclerViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(ReyclerViewHolder holder, int position) {

            String stCatName = alImage.get(position).getCategory();
            // Upper-cases only the first character, so "hair" becomes "Hair" and the rest keeps
            // its case.
            stCatName = stCatName.substring(0, 1).toUpperCase() + stCatName.substring(1);
            holder.tvCatName.setText(stCatName);


            if (alImage.get(position).getIs_new().equals("1")) {
                holder.lblnew.setVisibility(View.VISIBLE);
            } else {
                holder.lblnew.setVisibility(View.GONE);
            }
            ArrayList images = new ArrayList();
            try {
                // images holds a JSON array of objects, each with a "url" string:
                // [{"url":"a"},{"url":"b"}] yields ["a","b"]. On a JSONException no new inner
                // adapter is set for the row.
                JSONArray array = new JSONArray(alImage.get(position).images);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    images.add(object.getString("url"));
                }
                // Shuffled on every bind, so a row scrolled off and back shows its images in a new
                // order.
                Collections.shuffle(images);
                holder.Rvimg.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.Rvimg.setHasFixedSize(true);
                imgRecyclerAdapter imgRecyclerAdapter = new imgRecyclerAdapter(context, images);
                holder.Rvimg.setAdapter(imgRecyclerAdapter);


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return alImage.size();
        }

        class ReyclerViewHolder extends RecyclerView.ViewHolder {
            private TextView tvCatName;
            RecyclerView Rvimg;
            TextView lblnew;

            private ReyclerViewHolder(View itemView) {
                super(itemView);
                tvCatName = (TextView) itemView.findViewById(R.id.tvCatName);
                Rvimg = (RecyclerView) itemView.findViewById(R.id.Rvimg);
                lblnew = (TextView) itemView.findViewById(R.id.lblnew);
            }
        }
    }

    /**
     * Inner adapter for one category. Each cell shows one background URL, with the current crop
     * bitmap from BeautyConstant loaded into a second image view.
     */
    public class imgRecyclerAdapter extends RecyclerView.Adapter<imgRecyclerAdapter.ReyclerViewHolder> {

        private LayoutInflater layoutInflater;
        private Context context;
        private ArrayList<String> items;

        public imgRecyclerAdapter(Context context, ArrayList<String> imageUrls) {
            this.layoutInflater = LayoutInflater.from(context);
            this.context = context;
            items = imageUrls;
        }

        @Override
        public ReyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = this.layoutInflater.inflate(R.layout.listitem_catimg, parent, false);
            ReyclerViewHolder myViewHolder = new ReyclerViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(final ReyclerViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            Glide.with(context)
                    .load(items.get(position))
                    .into(holder.imgShape);

            // skipMemoryCache keeps Glide from serving an earlier crop from memory after
            // Cropbitmap has changed.
            Glide.with(context)
                    .load(BeautyConstant.getInstance().Cropbitmap)
                    .skipMemoryCache(true)
                    .into(holder.imgcrop);


            holder.imgShape.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // An AsyncTask instance can execute only once, so each tap creates a new
                        // DownloadFile.
                        DownloadFile downloadFile = new DownloadFile();
                        downloadFile.execute(items.get(position));
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();

                        }
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        class ReyclerViewHolder extends RecyclerView.ViewHolder {
            private ImageView imgShape, imgcrop;
            ProgressBar progressBar;

            private ReyclerViewHolder(View itemView) {
                super(itemView);
                imgShape = (ImageView) itemView.findViewById(R.id.imgShape);
                imgcrop = (ImageView) itemView.findViewById(R.id.imgcrop);
                progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            }
        }
    }

    /**
     * Downloads one URL to a fixed file, then scans it and opens uCrop. Progress shows from
     * onPreExecute until onPostExecute.
     */
    private class DownloadFile extends AsyncTask<String, Integer, String> {
        /**
         * Name of the crop output in the cache dir; every crop overwrites the same file.
         */
        final String destinationFileName = "destination.jpg";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            BeautyConstant.getInstance().showprogress(BeautyActivityListofBackground.this);
        }

        /**
         * Returns the downloaded file's path, or null when the download failed.
         */
        @Override
        protected String doInBackground(String... aurl) {
            InputStream input = null;
            OutputStream output = null;
            try {
                int count;
                URL url = new URL(aurl[0]);
                // This connection is used only to read the content length; the bytes come from a
                // second stream opened by url.openStream().
                URLConnection conexion = url.openConnection();
                conexion.connect();
                int lenghtOfFile = conexion.getContentLength();
                input = new BufferedInputStream(url.openStream());
                // Every download writes tempImg.jpg in the same folder, replacing the previous
                // one.
                File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Share Images" + File.separator + "sent" + File.separator);
                dir.mkdirs();
                downloadedFile = new File(dir, "tempImg.jpg");

                output = new FileOutputStream(downloadedFile);

                byte data[] = new byte[1024];
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // The multiply happens in long before the int cast, so large files don't
                    // overflow. For example, 512 of 2048 bytes gives 25.
                    publishProgress((int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
                // On success the streams close here; the catch below closes whichever stream
                // opened before a failure and falls through to return null.
                return downloadedFile.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (output != null) {
                        output.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String downloadedPath) {
            super.onPostExecute(downloadedPath);
            try {
                BeautyConstant.getInstance().hideprogress();
                // A failed download is neither scanned nor cropped.
                if (downloadedPath == null) {
                    Toast.makeText(BeautyActivityListofBackground.this, "Please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Scanning first gives a MediaStore content Uri, and onScanCompleted hands that
                // Uri to uCrop as its source.
                MediaScannerConnection.scanFile(BeautyActivityListofBackground.this, new String[]{downloadedFile.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {

                            @Override
                            public void onScanCompleted(final String path, final Uri uri) {

                                Uri destinationUri = Uri.fromFile(new File(getCacheDir(), destinationFileName));
                                UCrop.of(uri, destinationUri)
                                        .start(BeautyActivityListofBackground.this);
                            }

                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Both checks are needed, because only a successful uCrop result carries an output
            // Uri.
            if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                // The editor reads the cropped image from this shared field, so it is set before
                // the ad and the editor start.
                BeautyConstant.getInstance().uri = resultUri;
                BeautyAppNextAD.getInstance().showad(this, new BeautyAppNextAD.MyCallbackfinal() {
                    @Override
                    public void callbackCallfinal() {
                        Intent intent = new Intent(BeautyActivityListofBackground.this, BeautyActivityBackgroundEditor.class);
                        startActivity(intent);
                    }
                });

                // This activity finishes right away with RESULT_OK; the editor starts later from
                // the ad callback.
                Intent intent1 = new Intent();
                setResult(RESULT_OK, intent1);
                finish();

                try {
                    // The downloaded copy is no longer needed once uCrop has written its output to
                    // the cache dir.
                    if (downloadedFile.exists()) {
                        downloadedFile.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                UCrop.getError(data);
                Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the bitmap to MediaStore, records its file path in tempuri for onResume to delete, and
     * returns the content Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        tempuri = Uri.parse(getRealPathFromURI(Uri.parse(path)));
        return Uri.parse(path);
    }

    /**
     * Reads the DATA column of the first row for a MediaStore Uri. Returns an empty string when
     * there is no resolver or the query gives no cursor.
     */
    public String getRealPathFromURI(Uri uri) {

        if (getContentResolver() != null) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String ret = cursor.getString(idx);
                cursor.close();
                return ret;
            }
        }
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removes the temporary image stored by getImageUri, if any
        try {
            // Before getImageUri has run, tempuri is null, and the resulting exception is caught
            // below.
            File tempFile = new File(tempuri.getPath());
            tempFile.delete();
            // Rescanning the deleted path lets the media store drop its entry for it.
            MediaScannerConnection.scanFile(this,
                    new String[]{tempFile.getAbsolutePath()},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
