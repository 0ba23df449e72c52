/*
 * Saved-pictures screen: getfiles gathers the .jpg and .png files from the app folder and the blur
 * folder and sorts them newest first, and FileAdapter shows them in a three-column grid. The list
 * is built once in onCreate, so pictures saved later appear only when the screen is created again.
 * A tap sends the file's absolute path to the output screen as its "path" extra.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyFileUtils;
import com.seltezo.beautyplus.beautymakeup.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Grid of the pictures saved in the app folder and the touch-blur folder, newest first; a tap opens the output screen.
 */
public class BeautyMyFileActivity extends AppCompatActivity {
    RecyclerView rvMyFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myfile);
        rvMyFile = findViewById(R.id.rvMyFile);
        rvMyFile.setLayoutManager(new GridLayoutManager(this, 3));
        rvMyFile.setAdapter(new FileAdapter(this, getfiles()));
    }

    /**
     * Both folders are added before sorting, so their order here does not affect the result.
     */
    private ArrayList<File> getfiles() {
        ArrayList<File> files = new ArrayList<>();
        // The editors save in the app folder, touch blur under DIRECTORY_PATH.
        for (File folder : new File[]{BeautyFileUtils.appFolder(this), BeautyFileUtils.blurFolder()}) {
            File[] list = folder.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // Lower-casing first means names such as IMG.JPG or a.Png also pass; other
                    // endings such as .jpeg are left out.
                    String lower = name.toLowerCase();
                    return lower.endsWith(".jpg") || lower.endsWith(".png");
                }
            });
            // A missing folder gives null: it adds nothing.
            if (list != null) {
                files.addAll(Arrays.asList(list));
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b before a sorts by descending time: a file modified at 2000 ms comes
                // before one at 1000 ms. Equal times keep their listing order, because
                // Collections.sort is stable.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return files;
    }

    public class FileAdapter extends RecyclerView.Adapter<FileAdapter.ReyclerViewHolder> {
        private Context context;
        private ArrayList<File> items;

        public FileAdapter(Context context, ArrayList<File> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public ReyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.listitem_myfile, parent, false);
            return new ReyclerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ReyclerViewHolder holder, int position) {
            // Glide takes the File itself and decodes the thumbnail away from the main thread.
            Glide.with(context).load(items.get(position)).into(holder.imgMyFile);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens rather than at bind time, so the
                    // path matches the cell that was tapped even after rebinding.
                    File file = items.get(holder.getAdapterPosition());
                    startActivity(new Intent(BeautyMyFileActivity.this, BeautyActivityOutput.class)
                            .putExtra("path", file.getAbsolutePath()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ReyclerViewHolder extends RecyclerView.ViewHolder {
            ImageView imgMyFile;

            private ReyclerViewHolder(View itemView) {
                super(itemView);
                imgMyFile = itemView.findViewById(R.id.imgMyFile);
            }
        }
    }
}
