/*
 * Picture-in-picture screen: onCreate shows the shared Cropbitmap in both the background and the
 * inner image views and puts the first frame on top. The thumbnail strip lists the same frames
 * array the frame view draws from, so a thumbnail's position is the frame it applies.
 * callsaveimage renders flPip as laid out into a bitmap, saves it to the app folder and opens the
 * output screen with the file's path.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyConstant;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyFileUtils;
import com.seltezo.beautyplus.beautymakeup.R;

import java.io.File;

/**
 * Picture in picture: the picture fills the background, and again sits inside the chosen frame's
 * window. The thumbnails change the frame; save writes what is shown and opens the output screen.
 */
public class BeautyActivityPipCamera extends AppCompatActivity {
    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.Rvthumbnails)
    RecyclerView Rvthumbnails;
    @BindView(R.id.flPip)
    FrameLayout flPip;
    /**
     * Looked up with findViewById after binding rather than through ButterKnife.
     */
    ImageView imgPipFrame;
    /**
     * Frame drawables; the thumbnail count and the default frame both come from this array, so
     * adding an entry here also adds a thumbnail.
     */
    static final int[] frames = {R.drawable.pip_frame_1, R.drawable.pip_frame_2, R.drawable.pip_frame_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pip_camera);
        ButterKnife.bind(this);
        // Both image views get the same bitmap object.
        Bitmap bitmap = BeautyConstant.getInstance().Cropbitmap;
        ((ImageView) findViewById(R.id.imgPipBackground)).setImageBitmap(bitmap);
        ((ImageView) findViewById(R.id.imgPipInner)).setImageBitmap(bitmap);
        imgPipFrame = findViewById(R.id.imgPipFrame);
        imgPipFrame.setImageResource(frames[0]);
        Rvthumbnails.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        Rvthumbnails.setAdapter(new ThumbnailAdapter());
    }

    public void callonback() {
        finish();
    }

    public void callsaveimage() {
        // The bitmap matches flPip's laid-out size in pixels.
        Bitmap bitmap = Bitmap.createBitmap(flPip.getWidth(), flPip.getHeight(), Bitmap.Config.ARGB_8888);
        flPip.draw(new Canvas(bitmap));
        File file = BeautyFileUtils.saveImage(this, bitmap, BeautyFileUtils.appFolder(this), "Pip");
        if (file != null) {
            // A null file from a failed save keeps the user on this screen with no message.
            startActivity(new Intent(this, BeautyActivityOutput.class).putExtra("path", file.getAbsolutePath()));
        }
    }

    public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {

        @Override
        public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            // 64 dp in pixels, for example 128 px at density 2.0, with a margin of size / 8 (16 px
            // there) on each side.
            int size = Math.round(64 * getResources().getDisplayMetrics().density);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            view.setLayoutParams(params);
            return new ThumbnailHolder(view);
        }

        @Override
        public void onBindViewHolder(ThumbnailHolder holder, final int position) {
            ((ImageView) holder.itemView).setImageResource(frames[position]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgPipFrame.setImageResource(frames[position]);
                }
            });
        }

        @Override
        public int getItemCount() {
            return frames.length;
        }

        class ThumbnailHolder extends RecyclerView.ViewHolder {
            ThumbnailHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
