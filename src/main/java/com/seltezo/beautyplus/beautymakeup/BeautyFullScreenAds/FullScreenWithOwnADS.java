/*
 * Shows the app's own full-screen promotion in a dialog and returns to the caller through a stored
 * callback once the user closes it or acts on it. showprogress fills the row_full_scrren_ads
 * layout from a BeautyBannerAd when one is passed, then animates it in. The play button then opens
 * that ad's link, or a fixed web address in a Custom Tab when no banner was passed. The single
 * shared instance carries the latest dialog, banner and callback from showprogress to the click
 * handlers.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyFullScreenAds;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.seltezo.beautyplus.beautymakeup.BeautyModel.BeautyBannerAd;
import com.seltezo.beautyplus.beautymakeup.R;

public class FullScreenWithOwnADS {

    private static FullScreenWithOwnADS mInstance = null;
    int Adsshow = 0;
    MyCallback1 myCallback1;

    public static FullScreenWithOwnADS getInstance() {
        if (mInstance == null) {
            mInstance = new FullScreenWithOwnADS();
        }
        return mInstance;
    }


    /**
     * Shows nothing and only calls the given callback at once, then clears it.
     */
    public void displayInterstitial(final Activity activity, MyCallback1 myCallback1) {
        this.myCallback1 = myCallback1;
        if (myCallback1 != null) {
            myCallback1.callbackCall1();
            this.myCallback1 = null;
        }
    }


    /**
     * Banner of the current dialog, which the play handler reads when clicked.
     */
    BeautyBannerAd bannerAd = null;

    /**
     * An adObj of any type other than BeautyBannerAd leaves the layout's default contents, and
     * play then opens the fixed address.
     */
    public void showprogress(final Activity activity, Object adObj, MyCallback1 myCallback) {
        this.myCallback1 = myCallback;
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity, R.style.MyDialogTheme);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View promptsView = inflater.inflate(R.layout.row_full_scrren_ads, null);
        Button btnclose = promptsView.findViewById(R.id.BtnClose);
        Button btnplay = promptsView.findViewById(R.id.btnPlay);
        ImageView ivtop = promptsView.findViewById(R.id.ivTop);
        TextView tvappName = promptsView.findViewById(R.id.tvAppName);
        TextView tvdesc = promptsView.findViewById(R.id.tvDec);
        ImageView ivlogo = promptsView.findViewById(R.id.ivLogo);
        ImageView ivbg = promptsView.findViewById(R.id.ivBlur);
        RelativeLayout llmain = promptsView.findViewById(R.id.rlAnimation);
        mBuilder.setView(promptsView);
        alertDialog = mBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        // With both cancel paths off, only the two buttons, through hideprogress, close the
        // dialog.
        alertDialog.setCancelable(false);
        // The dialog covers the screen.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        // The content block slides up while the logo bounces, both starting once the dialog is
        // shown.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.activity_animation_up);
        llmain.startAnimation(animation);
        Animation bounceAnim = AnimationUtils.loadAnimation(activity, R.anim.custom_dialog_bounce_anim);
        ivlogo.startAnimation(bounceAnim);
        // A banner left from an earlier call is dropped, so play follows this call's object.
        bannerAd = null;
        if (adObj instanceof BeautyBannerAd) {
            bannerAd = (BeautyBannerAd) adObj;
            Glide.with(activity).load(bannerAd.getBanner()).into(ivtop);
            // Loads a 2x2-pixel copy of the banner into ivbg, which, when scaled up, gives a
            // blurred backdrop.
            Glide.with(activity).load(bannerAd.getBanner()).override(2, 2).into(ivbg);
            Glide.with(activity).load(bannerAd.getLogo()).into(ivlogo);
            tvappName.setText(bannerAd.getName());
            // Both text views show the ad's name.
            tvdesc.setText(bannerAd.getName());
            btnplay.setText("Install");
        }
        // Close dismisses the dialog and runs the callback once.
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideprogress();
                if (myCallback1 != null) {
                    myCallback1.callbackCall1();
                    myCallback1 = null;
                }
            }
        });

        btnplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideprogress();
                if (bannerAd != null) {
                    String url = bannerAd.getUrl();
                    // The callback fires before the external launch, so the caller continues while
                    // the link opens, and also when there is no link to open.
                    if (myCallback1 != null) {
                        myCallback1.callbackCall1();
                        myCallback1 = null;
                    }
                    if (url != null && !url.equalsIgnoreCase("")) {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bannerAd.getUrl())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } catch (ActivityNotFoundException anfe) {
                            // No app opens the link: the caller has gone on already.
                            anfe.printStackTrace();
                        }
                    }
                } else {
                    // On a successful launch the callback stays pending; it runs here only if
                    // launching throws.
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    try {
                        customTabsIntent.launchUrl(activity, Uri.parse("https://play44.qureka.com"));
                    } catch (ActivityNotFoundException anfe) {
                        // That browser is not installed: the caller goes on as after close.
                        if (myCallback1 != null) {
                            myCallback1.callbackCall1();
                            myCallback1 = null;
                        }
                    }
                }
            }
        });
    }

    /**
     * Latest dialog built by showprogress; hideprogress dismisses only this one.
     */
    AlertDialog alertDialog;

    public void hideprogress() {
        try {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface MyCallback1 {
        void callbackCall1();
    }


}
