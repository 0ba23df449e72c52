/*
 * Loads a Facebook native ad and builds its view, passing the view to the caller through a
 * callback instead of attaching it. NativeAds picks the path, and only adtype 1 loads an ad. When
 * the load finishes, inflateAd fills the native_ad_container layout inside a NativeAdLayout,
 * registers the title and call-to-action as clickable, and hands over the layout. The single
 * shared instance holds the latest ad and callback, so a newer request replaces both.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyFullScreenAds;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.seltezo.beautyplus.beautymakeup.R;

import java.util.ArrayList;
import java.util.List;

public class BeautyFacebookNative {

    private static BeautyFacebookNative mInstance = null;
    /**
     * Latest requested ad; onAdLoaded compares the loaded ad against it to ignore results from
     * earlier requests.
     */
    private NativeAd nativeAd;
    private NativeBannerAd nativeBannerAd;
    private LinearLayout adView;
    /**
     * Callback of the most recent NativeAds call; this class never calls its callbackCallClose.
     */
    private MyCallback myCallback;

    public static BeautyFacebookNative getInstance() {
        if (mInstance == null) {
            mInstance = new BeautyFacebookNative();
        }
        return mInstance;
    }

    /**
     * adtype 1 loads from the given placement id, and any other value fails at once with an empty
     * message.
     */
    public void NativeAds(final Activity activity, int adtype, String ads_key, final MyCallback callback) {
        myCallback = callback;
        if (adtype == 1) {
            FacebookAds(activity, ads_key);
        } else {
            if (myCallback != null) {
                myCallback.callbackCallFail("");
            }
        }
    }


    private void FacebookAds(final Activity activity, String placementId) {
        nativeAd = new NativeAd(activity, placementId);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("Facebook Ads", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The SDK's error message goes to the caller before it is logged.
                if (myCallback != null) {
                    myCallback.callbackCallFail(adError.getErrorMessage());
                }
                // Native ad failed to load
                Log.e("Facebook Ads", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    // A result for an ad other than the latest request is dropped without any
                    // callback.
                    return;
                }
                inflateAd(nativeAd, activity);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("Facebook Ads", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("Facebook Ads", "Native ad impression logged!");
                // Native ad impression
            }
        };
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Clears any earlier view registration on the ad before binding new views, and inflates a
     * fresh layout on every call.
     */
    private void inflateAd(NativeAd nativeAd, final Activity activity) {
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout = (NativeAdLayout) inflater.inflate(R.layout.native_new_ads, null, false);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_container, nativeAdLayout, false);
        // adView is inflated with nativeAdLayout as parent only for its layout params, so it is
        // attached here explicitly.
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
        // The container is cleared first, so repeated inflation leaves exactly one options view at
        // index 0.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);

        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

        // The caller receives the NativeAdLayout, not adView, and must add it to its own
        // container.
        if (myCallback != null) {
            myCallback.callbackCallSuccess(nativeAdLayout);
        }

    }

    /**
     * A success call carries the built ad layout; a failure call carries the SDK error message or
     * an empty string.
     */
    public interface MyCallback {
        void callbackCallSuccess(View nativeAdLayout);

        void callbackCallFail(String msg);

        void callbackCallClose();
    }


}
