/*
 * Fills a horizontal list whose items depend on the "task" string in the fragment arguments: "1"
 * uses BeautyConstant's croplist, "2" uses BeautyShowpopup's texturedrawables and "3" uses its
 * framedrawables, each handed to BeautyCropAdapter with the matching mode 1, 2 or 3. Only task "2"
 * also shows the seekbar, and each of its progress values goes to the host BeautyActivityEditor
 * through setalpha. ButterKnife binds the two views before anything touches them.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityEditor;
import com.seltezo.beautyplus.beautymakeup.BeautyAdapter.BeautyCropAdapter;
import com.seltezo.beautyplus.beautymakeup.BeautyInstaCollage.BeautyShowpopup;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyConstant;
import com.seltezo.beautyplus.beautymakeup.R;

public class BeautyFragmentCrop extends Fragment {

    @BindView(R.id.rvCropList)
    RecyclerView rvCropList;
    @BindView(R.id.seekBaralpha)
    SeekBar seekBaralpha;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crop, container, false);
        ButterKnife.bind(this, view);
        RecyclerView.Adapter adapter = null;
        String task = null;
        // With no arguments bundle, getArguments() returns null and the call throws; the catch
        // leaves task null, so neither the seekbar branch nor any adapter branch runs.
        try {
            task = getArguments().getString("task");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Comparing from the literal side keeps a null task from throwing.
        if ("2".equals(task)) {
            seekBaralpha.setVisibility(View.VISIBLE);
            seekBaralpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // The cast requires the host activity to be BeautyActivityEditor. fromUser is not
                // checked, so progress set from code is forwarded as well.
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    ((BeautyActivityEditor) getActivity()).setalpha(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }

        rvCropList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvCropList.setHasFixedSize(true);
        if ("1".equals(task)) {
            adapter = new BeautyCropAdapter(getActivity(), BeautyConstant.getInstance().croplist, 1);
        } else if ("2".equals(task)) {
            adapter = new BeautyCropAdapter(getActivity(), BeautyShowpopup.getInstance().texturedrawables, 2);
        } else if ("3".equals(task)) {
            adapter = new BeautyCropAdapter(getActivity(), BeautyShowpopup.getInstance().framedrawables, 3);
        }
        // For any task other than "1" to "3", adapter is still null here and the list shows no
        // items.
        rvCropList.setAdapter(adapter);
        return view;
    }
}
