/*
 * Shows a photo cut out by a remote mask over a coloured or picture backdrop, with a tinted "drip"
 * overlay band that the user can drag and pinch. onCreate writes the shared BeautyConstant
 * Cropbitmap to a temp JPEG. After a delay it installs the image fragment, pings the network off
 * the main thread and posts the file. ResponseHandler decodes the reply as a mask, and
 * createWithMask uses it to replace Cropbitmap. dripEffect then sets isReady and draws the first
 * frame. After that, palette taps and touch gestures on ivDripItem change the shared colour,
 * overlay, matrix and offsets, and repaint through paintBitmaps. The done button renders the
 * screen, stores it back into Cropbitmap and opens the editor.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.seltezo.beautyplus.beautymakeup.BeautyAdapter.BeautyBackgroundAdapter;
import com.seltezo.beautyplus.beautymakeup.BeautyAdapter.BeautyColorAdapter;
import com.seltezo.beautyplus.beautymakeup.BeautyAdapter.BeautyDripAdapter;
import com.seltezo.beautyplus.beautymakeup.BeautyFullScreenAds.BeautyAppNextAD;
import com.seltezo.beautyplus.beautymakeup.BeautyModel.BeautyBackgroundModel;
import com.seltezo.beautyplus.beautymakeup.BeautyModel.BeautyColorModel;
import com.seltezo.beautyplus.beautymakeup.BeautyModel.BeautyDripModel;
import com.seltezo.beautyplus.beautymakeup.BeautyRestAPI.BeautyApiClient;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyConstant;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyMultiTouchListener;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyShareUtils;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyUtils;
import com.seltezo.beautyplus.beautymakeup.R;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Receives the item taps from the three palette adapters through colorItemCall, dripItemCall and
 * backgroundItemCall. Each tap ends in the same paintBitmaps repaint.
 */
public class BeautyDripPhotoEditorActivity extends AppCompatActivity implements BeautyColorAdapter.ColorCallback, BeautyDripAdapter.DripCallback, BeautyBackgroundAdapter.BackgroundCallback {

  BeautyBackgroundAdapter bAdapter;
  /**
   * The masked photo as it was when dripEffect ran, passed as the under bitmap to every
   * paintBitmaps call. It stays null before then, which is harmless only because paintBitmaps
   * returns at once while isReady is false.
   */
  Bitmap cropBtimap;
  @BindView(R.id.ivDripItem)
  ImageView ivDripItem;
  @BindView(R.id.ivDone)
  LinearLayout ivDone;
  @BindView(R.id.ivBack)
  ImageView ivBack;
  @BindView(R.id.ivDripImage)
  FrameLayout ivDripImage;
  @BindView(R.id.ivDripBackground)
  ImageView ivDripBackground;
  @BindView(R.id.ivColor)
  MaterialRippleLayout ivColor;
  @BindView(R.id.ivBackground)
  MaterialRippleLayout ivBackground;
  @BindView(R.id.ivDrip)
  MaterialRippleLayout ivDrip;
  @BindView(R.id.rvColorLayout)
  RecyclerView rvColorLayout;
  @BindView(R.id.rvDripLayout)
  RecyclerView rvDripLayout;
  @BindView(R.id.rvBackgroundLayout)
  RecyclerView rvBackgroundLayout;
  @BindView(R.id.viewBackground)
  View viewBackground;
  @BindView(R.id.viewColor)
  View viewColor;
  @BindView(R.id.viewDrip)
  View viewDrip;
  @BindView(R.id.Rlscreen)
  RelativeLayout Rlscreen;
  @BindView(R.id.rlProgress)
  RelativeLayout rlProgress;
  /**
   * A DST_IN paint built once when the instance is created. createWithMask draws the mask with it,
   * so only the mask's alpha decides what survives.
   */
  private final Paint PAINT_FOR_MASK = createPaintForMask();

  /**
   * The folder for the single temp_image.jpg written by saveBitmap. Each visit overwrites that
   * same file.
   */
  public File storage_folder_temp;
  /**
   * Gate for paintBitmaps, set only in dripEffect. Until the mask arrives, palette taps still
   * change the backdrop view but never redraw the photo.
   */
  public boolean isReady = false;
  /**
   * The drip colour. It starts as opaque white.
   */
  int currentColor = Color.WHITE;
  /**
   * Transform of the drip band. It stays null until dripEffect takes the ImageView's matrix.
   * paintBitmaps reads its horizontal scale and swaps in an identity matrix when passed scale -1.
   * onTouch1 rebuilds it from savedMatrix on every move.
   */
  public Matrix matrix = null;
  /**
   * The overlay asset last chosen. paintBitmaps draws nothing, and does not update the fragment
   * image, while this is null.
   */
  public Bitmap currentImgOverLay = null;
  /**
   * Sum of drag offsets since the last non-move paint. paintBitmaps resets it to 0 whenever isMove
   * is false.
   */
  int underHeight = 0;
  /**
   * Top-left corner of the overlay inside the composed bitmap, in bitmap pixels. Drags add to both
   * values. A non-move paint resets ax to 0, but recomputes ay only when the horizontal scale is
   * exactly 1.
   */
  float ax = 0f;
  float ay = 0f;
  /**
   * Horizontal drag total since the last reset. Its magnitude widens the right-hand fill so the
   * colour still reaches the edge after the band moves left.
   */
  int leftDx = 0;
  /**
   * Set to the pinch midpoint, in view pixels, on every zoom move; -1 until the first pinch.
   */
  public float XX = -1f;
  public float YY = -1f;

  BeautyColorAdapter cAdapter;
  BeautyDripAdapter dAdapter;


  /**
   * Snapshot of matrix taken at each finger-down. Every move rebuilds matrix from it, so translate
   * and scale apply relative to the gesture start and do not compound.
   */
  Matrix savedMatrix = new Matrix();
  /**
   * start holds the last touch point in view pixels and drives the matrix translation. startMove
   * holds the same point mapped through the inverted image matrix and gives paintBitmaps its
   * offsets in image pixels.
   */
  PointF start = new PointF();
  PointF startMove = new PointF();

  final int NONE = 0;
  final int DRAG = 1;
  final int ZOOM = 2;
  /**
   * Touch state: DRAG after one finger goes down, ZOOM after a second, NONE after any finger
   * lifts.
   */
  int mode = NONE;

  // For Zooming
  float scale = 1f;
  /**
   * Finger spacing when the second finger went down. Each zoom move divides the current spacing by
   * it to get the scale.
   */
  float oldDist = 1f;
  PointF mid = new PointF();

  /**
   * Null until the first two-finger touch; rotation is applied only once it is set.
   */
  float[] lastEvent;
  float newRot;
  /**
   * rotationDelta is the twist in degrees since the second finger went down. It is applied about
   * the view centre.
   */
  float rotationDelta = -1, startAngle, lastXDistance;


  /**
   * Filled once in onCreate. The adapters render from these lists, and each item callback rewrites
   * every select flag so exactly the tapped entry is marked.
   */
  ArrayList<BeautyColorModel> colorItemList = new ArrayList<>();
  ArrayList<BeautyDripModel> dripItemList = new ArrayList<>();
  ArrayList<BeautyBackgroundModel> backgroundItemList = new ArrayList<>();

  BeautyDripFragmentImage fragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_drip_photo_editor);
    ButterKnife.bind(this);
    // The folder sits under the public Pictures directory. mkdirs runs only when the folder is
    // missing.
    storage_folder_temp = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/Background Remover Pro/.temp");
    if (!storage_folder_temp.exists()) {
      storage_folder_temp.mkdirs();
    }
    ivDone.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Rlscreen must already be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(Rlscreen.getWidth(), Rlscreen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rlscreen.draw(canvas);
        // Doubles the snapshot in each dimension, for example 540 x 720 view pixels become a 1080
        // x 1440 bitmap. The result replaces the shared Cropbitmap, and getResizedBitmap recycles
        // the snapshot.
        BeautyConstant.getInstance().Cropbitmap = getResizedBitmap(bitmap, Rlscreen.getWidth() * 2f, Rlscreen.getHeight() * 2f);
        // The next screen is started only from the callback passed to showad, and this activity
        // finishes right after starting it.
        BeautyAppNextAD.getInstance().showad(BeautyDripPhotoEditorActivity.this, new BeautyAppNextAD.MyCallbackfinal() {
          @Override
          public void callbackCallfinal() {
            Intent intent = new Intent(BeautyDripPhotoEditorActivity.this, BeautyActivityEditor.class);
            startActivity(intent);
            finish();
          }
        });

      }
    });
    // The temp JPEG is written on the main thread before the delayed work. Its path is kept final
    // so the upload closure can use it.
    final String path = saveBitmap(BeautyConstant.getInstance().Cropbitmap);
    // fragment stays null until this runs 500 ms later. Anything that touches fragment.imgBg
    // depends on it having run first, so the upload, whose answer does, starts after it.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        setimage();
        // The upload runs only if the ping succeeds. Otherwise there is no mask, dripEffect never
        // runs, and every paintBitmaps call returns early. The ping waits off the UI thread.
        new Thread(new Runnable() {
          @Override
          public void run() {
            // isOnline blocks on a child process, which is why it runs on this worker thread.
            if (isOnline()) {
              // Back on the main thread, because auto_remove_detect builds a ResponseHandler whose
              // constructor changes view visibility.
              runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  auto_remove_detect(path);
                }
              });
            }
          }
        }).start();
      }
    }, 500);

    // The photo container gets the shared multi-touch utility. ivDripItem gets its own handler
    // later, in dripEffect, so the two gestures stay separate.
    ivDripImage.setOnTouchListener(new BeautyMultiTouchListener(false));
    ivBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });
    ivDrip.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Each tab first hides all three trays and their indicators, so only the tapped tray is
        // visible.
        hideItem();
        viewDrip.setVisibility(View.VISIBLE);
        rvDripLayout.setVisibility(View.VISIBLE);
      }
    });
    ivBackground.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        hideItem();
        viewBackground.setVisibility(View.VISIBLE);
        rvBackgroundLayout.setVisibility(View.VISIBLE);
      }
    });
    ivColor.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        hideItem();
        viewColor.setVisibility(View.VISIBLE);
        rvColorLayout.setVisibility(View.VISIBLE);
      }
    });
    // Each adapter is attached while its list is still empty. The prepare method that follows
    // fills the list and calls notifyDataSetChanged.
    cAdapter = new BeautyColorAdapter(colorItemList, this, this);
    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
    rvColorLayout.setLayoutManager(mLayoutManager);
    rvColorLayout.setItemAnimator(new DefaultItemAnimator());
    rvColorLayout.setAdapter(cAdapter);
    prepareColorData();
    dAdapter = new BeautyDripAdapter(dripItemList, this, this);
    RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
    rvDripLayout.setLayoutManager(mLayoutManager2);
    rvDripLayout.setItemAnimator(new DefaultItemAnimator());
    rvDripLayout.setAdapter(dAdapter);
    prepareDripData();
    bAdapter = new BeautyBackgroundAdapter(backgroundItemList, this, this);
    RecyclerView.LayoutManager mLayoutManager3 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
    rvBackgroundLayout.setLayoutManager(mLayoutManager3);
    rvBackgroundLayout.setItemAnimator(new DefaultItemAnimator());
    rvBackgroundLayout.setAdapter(bAdapter);
    prepareBackgroundData();
  }


  /**
   * Scales bm to exactly newWidth by newHeight through a scale matrix; a factor of 2 on each axis
   * doubles both sides. Filtering is off, so pixels are sampled nearest-neighbour. bm is recycled,
   * so callers must not use it afterwards.
   */
  private Bitmap getResizedBitmap(Bitmap bm, float newWidth, float newHeight) {
    int width = bm.getWidth();
    int height = bm.getHeight();
    float scaleWidth = newWidth / width;
    float scaleHeight = newHeight / height;
    // create a matrix for the manipulation
    Matrix matrix = new Matrix();
    // resize the bit map
    matrix.postScale(scaleWidth, scaleHeight);
    // recreate the new Bitmap
    Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    bm.recycle();
    return resizedBitmap;
  }


  void setimage() {
    try {
      // Rlscreen fills and centres in its parent before the fragment is placed in the ivDripImage
      // container.
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      Rlscreen.setLayoutParams(layoutParams);

      fragment = new BeautyDripFragmentImage();
      FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      // Replaces whatever fragment the container held. commitAllowingStateLoss lets the commit go
      // through even after the state has been saved. Any exception is printed and swallowed, which
      // leaves fragment as it was.
      fragmentTransaction.replace(R.id.ivDripImage, fragment);
      fragmentTransaction.commitAllowingStateLoss();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The height and width arguments are not read. Rlscreen takes the container's last measured
   * size, and requestLayout schedules a pass that will see the new values.
   */
  public void setlayout(int height, int width) {
    Rlscreen.requestLayout();
    Rlscreen.getLayoutParams().width = ivDripImage.getMeasuredWidth();
    Rlscreen.getLayoutParams().height = ivDripImage.getMeasuredHeight();
  }

  private void prepareColorData() {

    // Index 0 acts as the picker button in colorItemCall and is never applied as a colour
    // directly; every other index applies its own colour. The select flags here are only the
    // initial state.
    BeautyColorModel item = new BeautyColorModel(Color.parseColor("#FFFFFF"), true);
    colorItemList.add(item);
    BeautyColorModel item2 = new BeautyColorModel(Color.parseColor("#FFFFFF"), true);
    colorItemList.add(item2);
    BeautyColorModel item1 = new BeautyColorModel(Color.parseColor("#EC5252"), false);
    colorItemList.add(item1);
    BeautyColorModel item3 = new BeautyColorModel(Color.parseColor("#ECE453"), false);
    colorItemList.add(item3);
    BeautyColorModel item4 = new BeautyColorModel(Color.parseColor("#C453ED"), false);
    colorItemList.add(item4);
    BeautyColorModel item5 = new BeautyColorModel(Color.parseColor("#EC53D7"), false);
    colorItemList.add(item5);
    BeautyColorModel item6 = new BeautyColorModel(Color.parseColor("#2196F3"), false);
    colorItemList.add(item6);
    BeautyColorModel item7 = new BeautyColorModel(Color.parseColor("#FF5722"), false);
    colorItemList.add(item7);
    BeautyColorModel item8 = new BeautyColorModel(Color.parseColor("#E91E63"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#542EFF"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#5AF894"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#C84646"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#C1BA44"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#A144C3"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#A53796"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#010101"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#D1D1D1"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#438DE0"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#FF643C"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#DD6666"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#FFEF01"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#B77AE4"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#FFDA01"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#1C7DC9"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#BF451E"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#CD1956"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#391CB8"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#42B96E"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#191818"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#595959"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#BF523A"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#B0643B"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#BB8449"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#B2AB4F"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#738E4B"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#629E5D"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#30905E"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#158883"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#3C5286"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#241868"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#92C41B"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#AB2126"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#D22FFA"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#23C7E1"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#F6999E"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#2C1E84"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#290132"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#9F015E"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#DB5D94"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#DB5D94"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#3FC921"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#F7FF01"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#A86DDA"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#B3FFFC"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#FFF89A"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#FFD867"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#DBD3D8"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#59C3C3"), false);
    colorItemList.add(item8);
    item8 = new BeautyColorModel(Color.parseColor("#FFD900"), false);
    colorItemList.add(item8);
    cAdapter.notifyDataSetChanged();
  }

  private void prepareDripData() {

    // The first entry, the only one flagged selected, also names a11.png, the overlay that
    // dripEffect loads at start. dripItemCall loads whatever getDripImage returns from
    // drip/effect/.
    BeautyDripModel item = new BeautyDripModel("block.png", "a11.png", true);
    dripItemList.add(item);
    item = new BeautyDripModel("3_icon.webp", "3.webp", false);
    dripItemList.add(item);
    item = new BeautyDripModel("9_icon.webp", "9.webp", false);
    dripItemList.add(item);
    item = new BeautyDripModel("10_icon.webp", "10.webp", false);
    dripItemList.add(item);
    item = new BeautyDripModel("11_icon.webp", "11.webp", false);
    dripItemList.add(item);
    item = new BeautyDripModel("12_icon.webp", "12.webp", false);
    dripItemList.add(item);
    item = new BeautyDripModel("14_icon.webp", "14.webp", false);
    dripItemList.add(item);
    item = new BeautyDripModel("15_icon.webp", "15.webp", false);
    dripItemList.add(item);
    item = new BeautyDripModel("21_icon.webp", "21.webp", false);
    dripItemList.add(item);
    dAdapter.notifyDataSetChanged();
  }

  private void prepareBackgroundData() {

    // backgroundItemCall loads getDripImage from background/effect/ and resets the drip colour to
    // white.
    BeautyBackgroundModel item = new BeautyBackgroundModel("white.webp", "block.webp", true);
    backgroundItemList.add(item);
    item = new BeautyBackgroundModel("a.webp", "a.webp", false);
    backgroundItemList.add(item);
    item = new BeautyBackgroundModel("b.webp", "b.webp", false);
    backgroundItemList.add(item);
    item = new BeautyBackgroundModel("c.webp", "c.webp", false);
    backgroundItemList.add(item);
    item = new BeautyBackgroundModel("d.webp", "d.webp", false);
    backgroundItemList.add(item);
    item = new BeautyBackgroundModel("e.webp", "e.webp", false);
    backgroundItemList.add(item);
    item = new BeautyBackgroundModel("f.webp", "f.webp", false);
    backgroundItemList.add(item);
    item = new BeautyBackgroundModel("g.webp", "g.webp", false);
    backgroundItemList.add(item);
    item = new BeautyBackgroundModel("h.webp", "h.webp", false);
    backgroundItemList.add(item);
    item = new BeautyBackgroundModel("i.webp", "i.webp", false);
    backgroundItemList.add(item);
    item = new BeautyBackgroundModel("j.webp", "j.webp", false);
    backgroundItemList.add(item);
    item = new BeautyBackgroundModel("k.webp", "k.webp", false);
    backgroundItemList.add(item);
    item = new BeautyBackgroundModel("l.webp", "l.webp", false);
    backgroundItemList.add(item);
    item = new BeautyBackgroundModel("m.webp", "m.webp", false);
    backgroundItemList.add(item);
    item = new BeautyBackgroundModel("n.webp", "n.webp", false);
    backgroundItemList.add(item);
    item = new BeautyBackgroundModel("o.webp", "o.webp", false);
    backgroundItemList.add(item);
    item = new BeautyBackgroundModel("p.webp", "p.webp", false);
    backgroundItemList.add(item);
    item = new BeautyBackgroundModel("q.webp", "q.webp", false);
    backgroundItemList.add(item);
    item = new BeautyBackgroundModel("r.webp", "r.webp", false);
    backgroundItemList.add(item);
    item = new BeautyBackgroundModel("s.webp", "s.webp", false);
    backgroundItemList.add(item);
    item = new BeautyBackgroundModel("t.webp", "t.webp", false);
    backgroundItemList.add(item);
    bAdapter.notifyDataSetChanged();
  }

  /**
   * Hides all three trays and their indicator views. The tab listeners call this before showing
   * one pair.
   */
  public void hideItem() {
    viewDrip.setVisibility(View.GONE);
    viewBackground.setVisibility(View.GONE);
    viewColor.setVisibility(View.GONE);
    rvColorLayout.setVisibility(View.GONE);
    rvDripLayout.setVisibility(View.GONE);
    rvBackgroundLayout.setVisibility(View.GONE);
  }

  /**
   * Writes a quality-100 JPEG into a folder named after the app under the external storage root,
   * then asks the media scanner to index it. The scan broadcast is sent even when the write threw.
   */
  private void savefinalImage(Bitmap bitmap) {
    String root = Environment.getExternalStorageDirectory().toString();

    File myDir = new File(root + "/" + getString(R.string.app_name));
    myDir.mkdirs();
    // yyyyMMdd_HHmmss has one-second resolution. A second save in the same second deletes and
    // replaces the first file.
    String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    String fname = ("Drip" + "_" + timestamp + ".jpg");

    File file = new File(myDir, fname);
    if (file.exists()) {
      file.delete();
    }
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
      out.flush();
    } catch (Exception e) {
      e.printStackTrace();
    }
    refreshGallery(file.getAbsolutePath(), BeautyDripPhotoEditorActivity.this);
  }

  private static void refreshGallery(String path, Context context) {
    // ACTION_MEDIA_SCANNER_SCAN_FILE with the file Uri makes the media scanner add the image to
    // the gallery.
    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
    intent.setData(Uri.fromFile(new File(path)));
    context.sendBroadcast(intent);
  }

  // Uploads the image to the background removal service; the response is used as a mask.
  public void auto_remove_detect(String path) {
    try {
      // RequestParams.put adds multipart form fields, so these four names travel in the request
      // body beside the file, not as HTTP headers.
      RequestParams params = new RequestParams();
      params.put("User-Agent", "Dalvik/2.1.0 (Linux; U; Android 5.1; 1201 Build/LMY47I)");
      params.put("Host", "segment.example");
      params.put("Connection", "Keep-Alive");
      params.put("Accept-Encoding", "gzip");
      // A null path from saveBitmap throws here. The catch below logs it and shows the try-again
      // dialog; no request is sent.
      params.put("file", new File(path));
      AsyncHttpClient client = new AsyncHttpClient();
      // Sixty-second timeout, given in milliseconds.
      client.setTimeout(60000);
      // The handler's constructor shows the progress overlay at the moment the request is posted.
      // Its callbacks come back on the main thread that created it.
      client.post(BeautyApiClient.url("https://segment.example/NewGrabcut"), params, new ResponseHandler());
    } catch (Exception e) {
      Log.e("Exception : ", ": " + e);
      // A fresh handler is built just to report the error. Its constructor shows the progress
      // overlay and onFailure hides it again, then offers the try-again dialog.
      new ResponseHandler().onFailure(0, null, null, e);
    }
  }

  @Override
  public void colorItemCall(int position) {
    for (int i = 0; i < colorItemList.size(); i++) {
      if (position == i) {
        colorItemList.get(i).setSelect(true);
      } else {
        colorItemList.get(i).setSelect(false);
      }
    }
    cAdapter.notifyDataSetChanged();
    if (position == 0) {
      ColorPickerDialogBuilder
          .with(this)
          .setTitle("Choose color")
          .initialColor(currentColor)
          .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
          .density(12)
          .setOnColorSelectedListener(new OnColorSelectedListener() {
            // Live wheel changes are ignored; only the OK button applies a colour.
            @Override
            public void onColorSelected(int selectedColor) {

            }
          })
          .setPositiveButton("ok", new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
              currentColor = selectedColor;

              Bitmap background = createImage(BeautyConstant.getInstance().Cropbitmap.getWidth(),
                  BeautyConstant.getInstance().Cropbitmap.getHeight(), currentColor);
              ivDripBackground.setImageBitmap(background);

              mainBitmapColor = Bitmap.createScaledBitmap(BeautyUtils.getBitmapFromAsset(BeautyDripPhotoEditorActivity.this, "b1.png"),
                  BeautyConstant.getInstance().Cropbitmap.getWidth(), BeautyConstant.getInstance().Cropbitmap.getHeight(), true);
              paintBitmaps(0, 0, false, -1, -3, mainBitmapColor, cropBtimap);
            }
          })
          .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            // Cancel changes nothing except the selection, which has already moved to index 0.
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
          })
          .build()
          .show();
    } else {
      currentColor = colorItemList.get(position).getColor();

      Bitmap background = createImage(BeautyConstant.getInstance().Cropbitmap.getWidth(),
          BeautyConstant.getInstance().Cropbitmap.getHeight(), colorItemList.get(position).getColor());
      ivDripBackground.setImageBitmap(background);

      mainBitmapColor = Bitmap.createScaledBitmap(BeautyUtils.getBitmapFromAsset(BeautyDripPhotoEditorActivity.this, "b1.png"),
          BeautyConstant.getInstance().Cropbitmap.getWidth(), BeautyConstant.getInstance().Cropbitmap.getHeight(), true);
      paintBitmaps(0, 0, false, -1, -3, mainBitmapColor, cropBtimap);
    }
  }

  @Override
  public void dripItemCall(int position) {
    for (int i = 0; i < dripItemList.size(); i++) {
      if (position == i) {
        dripItemList.get(i).setSelect(true);
      } else {
        dripItemList.get(i).setSelect(false);
      }
    }
    dAdapter.notifyDataSetChanged();
    currentImgOverLay = BeautyUtils.getBitmapFromAsset(BeautyDripPhotoEditorActivity.this, "drip/effect/" + dripItemList.get(position).getDripImage());
    paintBitmaps(0, 0, false, -1, -3, mainBitmapColor, cropBtimap);
  }

  @Override
  public void backgroundItemCall(int position) {
    for (int i = 0; i < backgroundItemList.size(); i++) {
      if (position == i) {
        backgroundItemList.get(i).setSelect(true);
      } else {
        backgroundItemList.get(i).setSelect(false);
      }
    }
    bAdapter.notifyDataSetChanged();

    Bitmap bitmap = Bitmap.createScaledBitmap(BeautyUtils.getBitmapFromAsset(BeautyDripPhotoEditorActivity.this, "background/effect/" + backgroundItemList.get(position).getDripImage()),
        BeautyConstant.getInstance().Cropbitmap.getWidth(), BeautyConstant.getInstance().Cropbitmap.getHeight(), true);
    ivDripBackground.setImageBitmap(bitmap);

    mainBitmapColor = Bitmap.createScaledBitmap(BeautyUtils.getBitmapFromAsset(BeautyDripPhotoEditorActivity.this, "b1.png"),
        BeautyConstant.getInstance().Cropbitmap.getWidth(), BeautyConstant.getInstance().Cropbitmap.getHeight(), true);
    currentColor = Color.parseColor("#FFFFFF");
    paintBitmaps(0, 0, false, -1, -3, mainBitmapColor, cropBtimap);
  }

  /**
   * Solid fill in the given colour.
   */
  public static Bitmap createImage(int width, int height, int color) {
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint();
    paint.setColor(color);
    // The paint uses the default fill style, so the whole bitmap takes the given colour, including
    // its alpha.
    canvas.drawRect(0F, 0F, width, height, paint);
    return bitmap;
  }

  /**
   * Handles the reply to the mask upload. It is always constructed on the main thread, where its
   * constructor shows the progress overlay.
   */
  class ResponseHandler extends AsyncHttpResponseHandler {

    ResponseHandler() {
      rlProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
      super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
      Log.e("autoresponse", "onsuccess");
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inMutable = true;
      Bitmap mask = responseBody == null ? null : BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length, options);
      if (mask == null) {
        onFailure(statusCode, headers, responseBody, null);
        return;
      }
      // The mask is drawn at its own size from the top-left corner, with no scaling to the photo.
      // The masked result replaces the shared Cropbitmap.
      BeautyConstant.getInstance().Cropbitmap = createWithMask(BeautyConstant.getInstance().Cropbitmap, mask);
      fragment.imgBg.setImageBitmap(BeautyConstant.getInstance().Cropbitmap);
      rlProgress.setVisibility(View.GONE);

      // Only a decoded mask leads to dripEffect, so only this path makes the editor interactive.
      dripEffect();

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
      rlProgress.setVisibility(View.GONE);
      fragment.imgBg.setImageBitmap(BeautyConstant.getInstance().Cropbitmap);
      Log.e("autoresponse", "failure");


      final Dialog dialog = new Dialog(BeautyDripPhotoEditorActivity.this);
      LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(BeautyDripPhotoEditorActivity.this).inflate(R.layout.try_again_dialog, null);
      dialog.setContentView(dialogLayout);
      // A transparent window background lets the inflated layout's own shape show.
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      TextView tvTry = (TextView) dialog.findViewById(R.id.tvTry);
      tvTry.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          finish();
          dialog.dismiss();
        }
      });
      dialog.show();
    }
  }

  /**
   * Draws the photo into a new ARGB_8888 bitmap of its size, then draws the mask over it with
   * DST_IN. Each pixel keeps its colour and has its alpha multiplied by the mask's alpha. A mask
   * alpha of 0 clears the pixel, and 128 roughly halves it; the mask's colour channels are
   * ignored.
   */
  public final Bitmap createWithMask(Bitmap bitmap, Bitmap mask) {
    Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(result);
    canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
    canvas.drawBitmap(mask, 0.0f, 0.0f, PAINT_FOR_MASK);
    return result;
  }

  /**
   * Always targets the same temp_image.jpg in the temp folder.
   */
  public String saveBitmap(Bitmap bitmap) {
    return saveBitmap(bitmap, storage_folder_temp.toString() + "/temp_image.jpg");
  }

  /**
   * Runs one ping to the host of the URL from BeautyApiClient.url and waits for it to exit. Exit
   * code 0 means reachable; a non-zero code, or any exception while starting or waiting, gives
   * false.
   */
  public Boolean isOnline() {
    try {
      Process process = Runtime.getRuntime().exec("ping -c 1 " + Uri.parse(BeautyApiClient.url("https://www.google.com")).getHost());
      return process.waitFor() == 0;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Only IOException is caught. A null bitmap throws out of this method. The file is closed either
   * way.
   */
  public String saveBitmap(Bitmap bitmap, String path) {
    try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(path))) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
      bufferedOutputStream.flush();
      // The boolean from compress is not checked, so the path comes back whenever no IOException
      // was thrown.
      return path;
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Static so that the field initialiser can call it before the instance is fully set up.
   */
  private static final Paint createPaintForMask() {
    Paint paint = new Paint();
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    return paint;
  }

  /**
   * Runs once the mask has been applied. The order matters: it installs the touch handler, sets a
   * white backdrop and the b1.png base at Cropbitmap's size, captures the masked photo, takes the
   * matrix and sets isReady. Only then does the first paintBitmaps call get past its guard.
   */
  public void dripEffect() {
    ivDripItem.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        onTouch1(view, motionEvent);
        return true;
      }
    });

    Bitmap background = createImage(BeautyConstant.getInstance().Cropbitmap.getWidth(),
        BeautyConstant.getInstance().Cropbitmap.getHeight(), Color.WHITE);
    ivDripBackground.setImageBitmap(background);
    mainBitmapColor = Bitmap.createScaledBitmap(BeautyUtils.getBitmapFromAsset(BeautyDripPhotoEditorActivity.this, "b1.png"),
        BeautyConstant.getInstance().Cropbitmap.getWidth(), BeautyConstant.getInstance().Cropbitmap.getHeight(), true);


    cropBtimap = BeautyConstant.getInstance().Cropbitmap;

    // The matrix is taken only when none exists yet, so a second call keeps the current transform.
    if (matrix == null) {
      matrix = ivDripItem.getImageMatrix();
    }
    isReady = true;
    currentImgOverLay = BeautyUtils.getBitmapFromAsset(BeautyDripPhotoEditorActivity.this, "drip/effect/a11.png");
    paintBitmaps(0, 0, false, -1, -3, mainBitmapColor, cropBtimap);
  }

  /**
   * The b1.png asset scaled to Cropbitmap's size. paintBitmaps copies it for every frame, so it is
   * never drawn on directly.
   */
  Bitmap mainBitmapColor;
  /**
   * Holds the canvas of the most recent frame drawn with an overlay.
   */
  Canvas canvas3;

  /**
   * Builds one frame. It copies the base, draws the photo b at the bottom centre, then draws the
   * overlay tinted with currentColor at (ax, ay). The area beneath and beside the band is filled
   * with the same colour, and the frame is shown in fragment.imgBg. dx and dy are image-pixel
   * offsets used only when isMove is true. scale is only compared with -1, which resets the
   * matrix. type -3 draws without the guide line.
   */
  public void paintBitmaps(int dx, int dy, boolean isMove, float scale, int type, Bitmap mainBitmapColor, Bitmap b) {

    if (!isReady) {
      return;
    }
    Bitmap mainBitmap = mainBitmapColor.copy(Bitmap.Config.ARGB_8888, true);
    Canvas canvas = new Canvas(mainBitmap);
    int mainBitmapHeight = mainBitmap.getHeight();
    int underBitmapHeight = b.getHeight();
    int mainWidth = mainBitmap.getWidth();

    // Centred horizontally and bottom-aligned, using integer division. Example: a 1000-wide base
    // and an 800-wide photo of the same height put the photo at x 100, y 0.
    canvas.drawBitmap(b, (mainWidth - b.getWidth()) / 2, mainBitmapHeight - underBitmapHeight, null);


    Paint paint = new Paint();
    // SRC_IN turns every visible overlay pixel into currentColor while keeping that pixel's alpha.
    paint.setColorFilter(new PorterDuffColorFilter(currentColor, PorterDuff.Mode.SRC_IN));
    float[] mat = new float[9];
    matrix.getValues(mat);
    // MSCALE_X is scale times the cosine of any rotation. Scale 2 turned 90 degrees gives about 0,
    // and a 180-degree turn gives a negative value. Both fail the 10 dp check below, so such
    // frames are not redrawn.
    float scale1 = mat[Matrix.MSCALE_X];

    // onTouch1 passes -scale on lift, so a drag with no pinch, where scale is still 1, resets the
    // matrix to identity here.
    if (scale == -1) {
      matrix = new Matrix();
      scale1 = 1;
    }

    Bitmap overlayBitmap = currentImgOverLay;


    if (overlayBitmap != null) {
      float overlayWidth = scale1 * mainWidth;


      // The band must be wider and taller than 10 dp. Otherwise the method ends without updating
      // the displayed image.
      if (overlayWidth > BeautyShareUtils.dpToPx(10)) {
        // the overlay is 30% of the under bitmap's height, scaled with the matrix
        double overlayHeight = 0.3 * underBitmapHeight * scale1;
        if (overlayHeight > BeautyShareUtils.dpToPx(10)) {

          // The original overlay is scaled afresh on every call, so repeated frames never compound
          // the scaling.
          overlayBitmap = Bitmap.createScaledBitmap(overlayBitmap, (int) overlayWidth, (int) overlayHeight, true);

          // A non-move paint places the band at the left edge. With scale1 at 1 it sits flush with
          // the bottom. Example: a 1000 x 1200 photo gives a 1000 x 360 band at ay = 1200 - 360 =
          // 840.
          if (!isMove) {
            ax = 0;

            if (scale1 == 1) {
              ay = mainBitmapHeight - (int) overlayHeight;
            }

            underHeight = 0;
            leftDx = 0;
          } else {
            // Offsets accumulate because onTouch1 resets its reference point after each move and
            // sends only the step since the last one.
            ax = ax + dx;
            ay = ay + dy;
            leftDx = leftDx + dx;
            underHeight = underHeight + dy;
            Log.d("dxx==", "" + dx);
            if (Math.abs(underHeight) != 0 && overlayBitmap == null) {
              return;
            }
          }
          if (overlayBitmap != null) {

            // -4 is sent while dragging or pinching, -5 on finger lift and -3 by the palette
            // callbacks and dripEffect.
            if (type != -3) {
              Log.d("wwwwwwwidth", "=" + overlayBitmap.getWidth());
              Log.d("wwwwwwwidth2scale2", "=" + scale1);

              // The three paths cover everything from the band's top edge down to the bottom:
              // below the band, to its left and to its right. Only the band's own rectangle is
              // left for the tinted overlay, so the drip edge runs into a solid block of colour.
              Path pathUnder = new Path();
              canvas3 = canvas;
              canvas.drawBitmap(overlayBitmap, ax, ay, paint);
              int firstHeight = overlayBitmap.getHeight();
              int secondWidth = mainBitmapColor.getWidth();

              pathUnder.moveTo(ax, ay + firstHeight);
              pathUnder.lineTo(secondWidth, ay + firstHeight);
              pathUnder.lineTo(mainBitmapColor.getWidth(), mainBitmapColor.getHeight());
              pathUnder.lineTo(ax, mainBitmapColor.getHeight());
              pathUnder.lineTo(ax, ay + firstHeight);

              Path pathLeft = new Path();
              pathLeft.moveTo(0, ay);
              pathLeft.lineTo(ax, ay);
              pathLeft.lineTo(ax, mainBitmapColor.getHeight());
              pathLeft.lineTo(0, mainBitmapColor.getHeight());
              pathLeft.lineTo(0, ay);

              Path pathRight = new Path();
              pathRight.moveTo(ax + overlayBitmap.getWidth(), ay);
              // The right fill reaches past the base width by the size of the horizontal drag
              // total, so it still meets the edge after the band is dragged.
              pathRight.lineTo(mainBitmapColor.getWidth() + Math.abs(leftDx), ay);
              pathRight.lineTo(mainBitmapColor.getWidth() + Math.abs(leftDx), mainBitmapColor.getHeight());
              pathRight.lineTo(ax + overlayBitmap.getWidth(), mainBitmapColor.getHeight());
              pathRight.lineTo(ax + overlayBitmap.getWidth(), ay);

              Paint p = new Paint();
              p.setColor(currentColor);
              p.setStyle(Paint.Style.FILL);
              // The blue guide line at ay is left out only when type is -5 and both offsets are 0,
              // which is exactly the lift repaint. It therefore shows while a gesture runs and
              // disappears when the finger leaves.
              if (type == -4 || dx != 0 || dy != 0 || type != -5) {
                Paint pw = new Paint();
                pw.setColor(Color.BLUE);
                pw.setStrokeWidth(BeautyShareUtils.dpToPx(1));
                canvas.drawLine(0, ay, mainBitmapColor.getWidth(), ay, pw);
              }
              canvas.drawPath(pathUnder, p);
              canvas.drawPath(pathLeft, p);
              canvas.drawPath(pathRight, p);
            } else {
              Log.d("wwwwwwwidth", "=" + overlayBitmap.getWidth());
              Log.d("wwwwwwwidth2scale2", "=" + scale1);

              Path pathUnder = new Path();
              canvas3 = canvas;
              canvas.drawBitmap(overlayBitmap, ax, ay, paint);
              int firstHeight = overlayBitmap.getHeight();
              int secondWidth = mainBitmapColor.getWidth();

              pathUnder.moveTo(ax, ay + firstHeight);
              pathUnder.lineTo(secondWidth, ay + firstHeight);
              pathUnder.lineTo(mainBitmapColor.getWidth(), mainBitmapColor.getHeight());
              pathUnder.lineTo(ax, mainBitmapColor.getHeight());
              pathUnder.lineTo(ax, ay + firstHeight);

              Path pathLeft = new Path();
              pathLeft.moveTo(0, ay);
              pathLeft.lineTo(ax, ay);
              pathLeft.lineTo(ax, mainBitmapColor.getHeight());
              pathLeft.lineTo(0, mainBitmapColor.getHeight());
              pathLeft.lineTo(0, ay);

              Path pathRight = new Path();
              pathRight.moveTo(ax + overlayBitmap.getWidth(), ay);
              pathRight.lineTo(mainBitmapColor.getWidth() + Math.abs(leftDx), ay);
              pathRight.lineTo(mainBitmapColor.getWidth() + Math.abs(leftDx), mainBitmapColor.getHeight());
              pathRight.lineTo(ax + overlayBitmap.getWidth(), mainBitmapColor.getHeight());
              pathRight.lineTo(ax + overlayBitmap.getWidth(), ay);

              Paint p = new Paint();
              p.setColor(currentColor);
              p.setStyle(Paint.Style.FILL);
              canvas3.drawPath(pathUnder, p);
              canvas3.drawPath(pathLeft, p);
              canvas3.drawPath(pathRight, p);
            }
          }
          // Each frame is a fresh copy of the base, so earlier bands never remain.
          fragment.imgBg.setImageBitmap(mainBitmap);
        }
      }
    }
  }

  /**
   * Maps the touch through the inverse of the ImageView matrix to get image-pixel coordinates. The
   * matrix itself is moved in view pixels, while the offsets sent to paintBitmaps use image
   * pixels. Every branch returns true, so the view keeps receiving the whole gesture.
   */
  public boolean onTouch1(View view, MotionEvent event) {
    Matrix m = new Matrix();
    ivDripItem.getImageMatrix().invert(m);
    float[] touchPoint = new float[]{event.getX(), event.getY()};
    m.mapPoints(touchPoint);
    int ix = (int) touchPoint[0];
    int iy = (int) touchPoint[1];

    ImageView imageView = (ImageView) view;
    Log.d("hhhhhhhhhhh3=", "" + imageView.getHeight());

    switch (event.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
        savedMatrix.set(matrix);

        start.set(event.getX(), event.getY());
        startMove.set(ix, iy);

        mode = DRAG;

        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        oldDist = spacing(event);
        // lastXDistance is recorded here but does not feed into the transform.
        lastXDistance = event.getX(0) - event.getX(1);
        savedMatrix.set(matrix);
        midPoint(mid, event);
        mode = ZOOM;

        lastEvent = new float[4];
        lastEvent[0] = event.getX(0);
        lastEvent[1] = event.getX(1);
        lastEvent[2] = event.getY(0);
        lastEvent[3] = event.getY(1);
        startAngle = rotation(event);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_POINTER_UP:

        mode = NONE;
        // A lift repaints with the current offsets kept. Example: after a pinch to 2 the call
        // passes -2 and the matrix stays; with no pinch it passes -1 and the matrix is reset to
        // identity.
        paintBitmaps(0, 0, true, -scale, -5, mainBitmapColor, cropBtimap);
        break;

      case MotionEvent.ACTION_MOVE:

        if (mode == DRAG) {
          matrix.set(savedMatrix);
          // Rebuilt from the snapshot and translated by the step since the previous move; start is
          // then reset so the next step starts here.
          matrix.postTranslate(event.getX() - start.x, event.getY()
              - start.y);

          paintBitmaps((int) (ix - startMove.x), (int) (iy - startMove.y), true, scale, -4, mainBitmapColor, cropBtimap);

          start.set(event.getX(), event.getY());
          startMove.set(ix, iy);
        } else if (mode == ZOOM) {
          float newDist = spacing(event);

          float newXDistance = event.getX(0) - event.getX(1);

          // Finger spacing of 10 pixels or less is ignored, which keeps the ratio away from tiny
          // divisors. Example: fingers 100 apart at the start and 150 now give scale 1.5, about
          // their midpoint.
          if (newDist > 10f) {
            matrix.set(savedMatrix);
            scale = newDist / oldDist;
            XX = mid.x;
            YY = mid.y;
            matrix.postScale(scale, scale, mid.x, mid.y);
            if (lastEvent != null) {
              newRot = rotation(event);
              rotationDelta = newRot - startAngle;
              // Rotation is about the view's centre, not the pinch midpoint.
              matrix.postRotate(rotationDelta, imageView.getMeasuredWidth() / 2, imageView.getMeasuredHeight() / 2);
            }

            lastXDistance = newXDistance;

            paintBitmaps(0, 0, true, scale, -4, mainBitmapColor, cropBtimap);
          }
        }
        break;
    }

    return true; // indicate event was handled

  }

  /**
   * The angle in degrees of the line from the second finger to the first, from atan2, so it lies
   * between -180 and 180. Horizontal with the first finger to the right gives 0; the first finger
   * directly below gives 90.
   */
  private float rotation(MotionEvent event) {
    double delta_x = (event.getX(0) - event.getX(1));
    double delta_y = (event.getY(0) - event.getY(1));
    double radians = Math.atan2(delta_y, delta_x);
    return (float) Math.toDegrees(radians);
  }

  /**
   * Straight-line distance between the first two pointers. Offsets of 3 and 4 give 5.
   */
  private float spacing(MotionEvent event) {
    float x = event.getX(0) - event.getX(1);
    float y = event.getY(0) - event.getY(1);
    return (float) Math.sqrt(x * x + y * y);
  }

  /**
   * Calculate the mid point of the first two fingers
   */
  private void midPoint(PointF point, MotionEvent event) {
    float x = event.getX(0) + event.getX(1);
    float y = event.getY(0) + event.getY(1);
    // Example: fingers at (0, 0) and (100, 50) give (50, 25).
    point.set(x / 2, y / 2);

  }

  @Override
  public void onBackPressed() {
    ExitDialog();
  }

  public void ExitDialog() {
    final Dialog dialog = new Dialog(this);
    // requestWindowFeature must come before setContentView, or the window rejects it.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.exitdialog);
    // Not cancelable, so back or an outside tap cannot close it; only the two buttons can.
    dialog.setCancelable(false);
    RelativeLayout tvNo = (RelativeLayout) dialog.findViewById(R.id.no);


    RelativeLayout tvYes = (RelativeLayout) dialog.findViewById(R.id.yes);
    TextView txt = (TextView) dialog.findViewById(R.id.txt);
    // This message replaces the layout's own text.
    txt.setText("Are you sure you want to discard?");

    tvNo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });

    tvYes.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Confirming finishes the activity and discards the edit; nothing is saved.
        finish();

        dialog.dismiss();
      }
    });
    dialog.show();


  }
}
