/*
 * Shows Appnext full-screen and banner ads through one shared instance, and hands control back to
 * the caller through callbacks once an ad is closed or cannot be shown. loadintertialads must run
 * first to create the interstitial. displayInterstitial then shows a two-second loading dialog
 * before either showing the ad or calling back. showad alternates each call between this
 * interstitial and the Unity one, and openPortal and openPortalQ run a web launch after whichever
 * ad finishes. After each close or load error, showing pauses for 15 seconds and a reload starts,
 * while a failed Appnext banner is replaced by a local clickable card.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyFullScreenAds;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.VpnNetworkActivity;
import com.seltezo.beautyplus.beautymakeup.R;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BeautyAppNextAD {

    /**
     * Lazily created on the first getInstance call and shared by every caller afterwards.
     */
    private static BeautyAppNextAD mInstance = null;
    ProgressDialog progressDialog;
    /**
     * Created by loadintertialads and null until then, in which case displayInterstitial goes
     * straight to the callback.
     */
    private Interstitial interstitial;
    /**
     * Continuation for the current display; each path clears it right after calling it, so it runs
     * at most once per display.
     */
    MyCallback1 myCallback1;
    /**
     * True from a loadAd call until its loaded or error callback, which keeps displayInterstitial
     * from starting a second load.
     */
    boolean isloading = false;
    /**
     * False during the 15-second cool-down after a close or error; while false,
     * displayInterstitial calls back without showing anything.
     */
    boolean show = true;
    /**
     * Holds 0 or 1 and selects which network showad uses next, flipping on each call.
     */
    int adtype = 0;
    /**
     * Continuation given to showad, wrapped so it fires once whichever network ran.
     */
    MyCallbackfinal myCallbackfinal;
    boolean isfbbanner = false;


    public static BeautyAppNextAD getInstance() {
        if (mInstance == null) {
            mInstance = new BeautyAppNextAD();
        }
        return mInstance;
    }


    /**
     * Builds a new Interstitial for the placement id in the app_next string resource and starts
     * loading it; a second call replaces the earlier object and its callbacks.
     */
    public void loadintertialads(final Activity activity) {

        interstitial = new Interstitial(activity, activity.getString(R.string.app_next));
        interstitial.loadAd();
        isloading = true;
        // After the user closes the ad, the stored continuation runs and the cool-down starts,
        // which also preloads the next ad.
        interstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                try {
                    if (myCallback1 != null) {
                        myCallback1.callbackCall1();
                        myCallback1 = null;
                    }
                    setdelay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A failed load clears isloading and starts the same cool-down, so the retry comes 15
        // seconds later rather than at once.
        interstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
                isloading = false;

                setdelay();
            }
        });
        interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
                isloading = false;
                Log.d("AdStatus", "FB Ad loaded");
            }
        });

    }

    /**
     * Stores the continuation and calls it at once during cool-down. Otherwise, after 2000 ms with
     * the loading dialog, a loaded ad is shown and the continuation waits for onAdClosed. An idle,
     * unloaded ad starts a load and calls back. A load already running, or no interstitial, calls
     * back directly.
     */
    public void displayInterstitial(Activity activity, MyCallback1 myCallback1) {
        this.myCallback1 = myCallback1;
        if (!show) {
            if (myCallback1 != null) {
                myCallback1.callbackCall1();
                this.myCallback1 = null;

            }
        } else {
            showprogress(activity);
            // The no-argument Handler binds to the calling thread's Looper, so this must be called
            // on a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideprogress();

                    if (interstitial != null) {
                        if (interstitial.isAdLoaded()) {
                            // The continuation is not called here; it stays in myCallback1 until
                            // onAdClosed runs it.
                            interstitial.showAd();
                        } else if (!isloading) {
                            interstitial.loadAd();
                            Log.d("AdStatus", "Ad Load");
                            isloading = true;
                            if (BeautyAppNextAD.this.myCallback1 != null) {
                                BeautyAppNextAD.this.myCallback1.callbackCall1();
                                BeautyAppNextAD.this.myCallback1 = null;
                            }
                        } else {
                            if (BeautyAppNextAD.this.myCallback1 != null) {
                                BeautyAppNextAD.this.myCallback1.callbackCall1();
                                BeautyAppNextAD.this.myCallback1 = null;
                            }
                        }
                    } else {
                        if (BeautyAppNextAD.this.myCallback1 != null) {
                            BeautyAppNextAD.this.myCallback1.callbackCall1();
                            BeautyAppNextAD.this.myCallback1 = null;
                        }
                    }
                }
            }, 2000);
        }
    }

    /**
     * With adtype 0 the Appnext path runs and adtype becomes 1; the next call goes through
     * BeautyUnityFullScreenAd and resets it to 0, so three calls go Appnext, Unity, Appnext. Unity
     * itself falls back to Appnext when it has no ad ready.
     */
    public void showad(Activity activity, MyCallbackfinal myCallbackfinal) {
        this.myCallbackfinal = myCallbackfinal;
        if (adtype == 0) {
            adtype = 1;
            BeautyAppNextAD.getInstance().displayInterstitial(activity, new MyCallback1() {
                @Override
                public void callbackCall1() {
                    if (BeautyAppNextAD.this.myCallbackfinal != null) {
                        BeautyAppNextAD.this.myCallbackfinal.callbackCallfinal();
                        BeautyAppNextAD.this.myCallbackfinal = null;
                    }
                }
            });

        } else {
            adtype = 0;
            BeautyUnityFullScreenAd.getInstance().displayInterstitial(activity, new BeautyUnityFullScreenAd.MyCallback1() {
                @Override
                public void callbackCall1() {
                    if (BeautyAppNextAD.this.myCallbackfinal != null) {
                        BeautyAppNextAD.this.myCallbackfinal.callbackCallfinal();
                        BeautyAppNextAD.this.myCallbackfinal = null;
                    }
                }
            });
        }
    }

    /**
     * Blocks showing for 15000 ms, then re-enables it and begins a new load; only the
     * interstitial's own callbacks call this, so interstitial is set by then.
     */
    private void setdelay() {
        show = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                show = true;
                interstitial.loadAd();
                isloading = true;
            }
        }, 15000);
    }

    public interface MyCallback1 {
        void callbackCall1();
    }

    AlertDialog alertDialog;

    /**
     * Builds a non-cancelable dialog from the adloader layout with a transparent window. The field
     * keeps only the latest dialog, and that is the one hideprogress dismisses.
     */
    public void showprogress(Activity activity) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View promptsView = inflater.inflate(R.layout.adloader, null);
        TextView lbltitle = (TextView) promptsView.findViewById(R.id.lbltitle);
        lbltitle.setText("Showing Ads...");
        mBuilder.setView(promptsView);
        alertDialog = mBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();
    }


    /**
     * Dismisses the latest dialog if it is showing; any exception from dismissing is logged and
     * swallowed.
     */
    public void hideprogress() {
        try {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface MyCallbackfinal {
        void callbackCallfinal();
    }


    /**
     * Shows the next alternating ad and, once it finishes, opens a fixed address in a Custom Tab
     * pinned to one browser package, with a toolbar in the primary color.
     */
    public void openPortal(final Activity activity) {

        getInstance().showad(activity, new MyCallbackfinal() {
            @Override
            public void callbackCallfinal() {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(activity, Uri.parse("https://www.gamezop.com/?id=GAMEZOP_PARTNER_ID"));
            }
        });

    }

    /**
     * Follows the same flow as openPortal with a different fixed address; the banner fallback card
     * also uses it.
     */
    public void openPortalQ(final Activity activity) {
        getInstance().showad(activity, new MyCallbackfinal() {
            @Override
            public void callbackCallfinal() {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(activity, Uri.parse("https://play44.qureka.com"));
            }
        });
    }

    /**
     * Delegates to callotherbanner, which fills the layout with a standard-size banner or with its
     * fallback card.
     */
    public void addbanner(final Activity activity, LinearLayout layout) {
        callotherbanner(activity, layout);
    }

    /**
     * On success the medium-rectangle banner replaces the layout's contents; on error the layout
     * is emptied and hidden.
     */
    public void addmedium(final Activity activity, LinearLayout layout) {
        final BannerView banner = new BannerView(activity);
        banner.setPlacementId(activity.getString(R.string.app_next));
        banner.setBannerSize(BannerSize.MEDIUM_RECTANGLE);
        banner.loadAd(new BannerAdRequest());
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onAdLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
                super.onAdLoaded(s, appnextAdCreativeType);
                layout.removeAllViews();
                layout.addView(banner);
            }

            @Override
            public void onError(AppnextError error) {
                super.onError(error);
                layout.removeAllViews();
                layout.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Until the banner loads, the layout keeps its previous contents. On error it shows the
     * row_ads card, whose click runs openPortalQ, so a failed load still fills the slot.
     */
    void callotherbanner(final Activity activity, LinearLayout layout) {

        final BannerView appnextBannerView = new BannerView(activity);
        appnextBannerView.setPlacementId(activity.getString(R.string.app_next));
        appnextBannerView.setBannerSize(BannerSize.BANNER);
        appnextBannerView.loadAd(new BannerAdRequest());
        appnextBannerView.setBannerListener(new BannerListener() {
            @Override
            public void onAdLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
                super.onAdLoaded(s, appnextAdCreativeType);
                layout.removeAllViews();
                layout.addView(appnextBannerView);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onError(AppnextError error) {
                super.onError(error);
                View view = LayoutInflater.from(activity).inflate(R.layout.row_ads, null, false);
                CardView callmyapp = view.findViewById(R.id.callmyapp);
                callmyapp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BeautyAppNextAD.this.openPortalQ(activity);
                    }
                });
                layout.removeAllViews();
                layout.addView(view);
            }

            @Override
            public void adImpression() {
                super.adImpression();

            }
        });
    }

    /**
     * Collects the names of interfaces that are up and reports a VPN when one of them is tun0,
     * also starting VpnNetworkActivity. Any failure while listing interfaces returns false, so an
     * error counts as no VPN.
     */
    public boolean isvpn(Activity activity) {
        Log.e("CHeckVpn", "Yes");
        List<String> networkList = new ArrayList<String>();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp()) {
                    networkList.add(networkInterface.getName());
                }
            }
            // An active "tun0" interface is treated as a running VPN
            if (networkList.contains("tun0")) {
                try {
                    // A failed launch of the warning screen is logged, and the method still
                    // returns true.
                    activity.startActivity(new Intent(activity, VpnNetworkActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else {
                Log.e("CHeckVpn", "flase");
                return false;
            }
        } catch (Exception ex) {
            Log.d("isvpn1", ex.toString());
            return false;
        }
    }
}
