/*
 * Final screen of the editing flow. It shows the bitmap the editor left in
 * LogoMakerActivity.finishBitmap and lets the user save it to the gallery, share it, rate the app,
 * start a new project or go back. Saving goes through save(), which stores the new MediaStore URI
 * in myUri. Share reuses that URI and calls save() only while myUri is null. Save and share both
 * need write-storage permission; without it they only request it. onCreate loads a banner at once,
 * and the ad manager's onNativeLoaded callback may later hide that banner and show a native ad in
 * its place.
 */
package com.example.logomakerapp;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Implements the ad manager's listener so its callbacks reach this activity. Only onNativeLoaded
 * does work; the other callbacks are empty.
 */
public class FinishActivity extends AppCompatActivity implements WebelinxAdManager.AdManagerListener {

    /**
     * The image shown and saved. onCreate takes this reference from the editor's static field
     * rather than making a copy here.
     */
    Bitmap myBitmap;

    ImageView back, new_project, save, share, rateApp,finish_bitmap,saved;

    /**
     * Gallery URI of the last successful save. It stays null until save() succeeds, and share
     * reads null as "not saved yet".
     */
    Uri myUri;

    AVLoadingIndicatorView avl;

    private UnifiedNativeAdView nativeHolder;

    private boolean nativeLoaded = false;

    private RelativeLayout banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_finish);

        new WebelinxAdManager(this, false);
        // getInstance() is null-checked here, so registering the listener and requesting ads are
        // skipped when no instance exists.
        if (WebelinxAdManager.getInstance() != null) {
            // The listener is set before the native ad request so the onNativeLoaded callback can
            // reach this activity.
            WebelinxAdManager.getInstance().setAdManagerListener(this);

            WebelinxAdManager.getInstance().getNativeAd();
            WebelinxAdManager.getInstance().loadUnityExitAd(this);
        }
        nativeHolder = findViewById(R.id.nativeAdHolder);

        // Each new screen starts unsaved, so the first share on it inserts the image before
        // sending.
        myUri = null;
        MobileAds.initialize(this, getApplicationContext().getString(R.string.AdMobAppID));
        banner = findViewById(R.id.banner);
        // A smart banner is built in code and added to the banner container. onNativeLoaded hides
        // that container when a native ad arrives.
        AdView bnr = new AdView(this);
        bnr.setAdSize(AdSize.SMART_BANNER);

        bnr.setAdUnitId(getString(R.string.bannerAd));

        AdRequest request = new AdRequest.Builder().build();
        bnr.loadAd(request);
        banner.addView(bnr);

        // The editor must set finishBitmap before starting this activity. The same reference feeds
        // both the preview and save().
        myBitmap = LogoMakerActivity.finishBitmap;
        finish_bitmap = findViewById(R.id.finish_bitmap);
        finish_bitmap.setImageBitmap(myBitmap);

        init();

    }

    private void init() {
        back = findViewById(R.id.back_to_editor);
        new_project = findViewById(R.id.new_project);
        save = findViewById(R.id.save);
        share = findViewById(R.id.share);
        rateApp = findViewById(R.id.rateApp);
        avl = findViewById(R.id.avi);
        saved = findViewById(R.id.saved);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the ad for the Back placement, then closes this screen. onBackPressed does
                // the same.
                WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
                finish();
            }
        });

        new_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(FinishActivity.this);

                ViewGroup viewGroup = findViewById(android.R.id.content);

                // The content view only supplies layout params. Passing attachToRoot false keeps
                // the dialog view detached until the builder takes it.
                final View dialogViewQues = LayoutInflater.from(view.getContext()).inflate(R.layout.question_dialog, viewGroup, false);
                builder.setView(dialogViewQues);
                final AlertDialog alertDialog = builder.create();

                TextView ad = dialogViewQues.findViewById(R.id.ad);
                // The dialog layout's ad label is hidden for this confirmation question.
                ad.setVisibility(View.GONE);
                TextView title = dialogViewQues.findViewById(R.id.title);
                title.setText(FinishActivity.this.getResources().getString(R.string.new_project));

                ImageView yes = dialogViewQues.findViewById(R.id.yes);
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent home = new Intent(FinishActivity.this, HomeActivity.class);
                        // NEW_TASK with CLEAR_TASK removes every activity in the current task,
                        // editor included, so back from the home screen does not return to this
                        // logo.
                        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        FinishActivity.this.startActivity(home);
                        WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
                        alertDialog.dismiss();
                        finish();
                    }
                });

                ImageView no = dialogViewQues.findViewById(R.id.no);
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();

            }
        });

        rateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First tries the app's own store link from resources. If no app handles it, a web
                // store page built from this package name is tried. If that fails too, only a
                // toast is shown.
                try {
                    Uri uri = Uri.parse(getString(R.string.link_to_app));
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    try {
                        Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // These flags open the web page as a separate document that is not kept in
                        // history.
                        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException d) {
                        Toast.makeText(FinishActivity.this, "Please, rate app on Play Store.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int hasWriteStoragePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
                    // Saves only when nothing is saved yet, so repeated shares reuse one gallery
                    // entry. If save() fails, myUri stays null, nothing is shared and save()'s
                    // toast is the only feedback.
                    if (myUri == null)
                        save();
                    if (myUri != null) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, myUri);
                        // The chooser lets the user pick the target app each time instead of using
                        // a default.
                        Intent chooser = Intent.createChooser(shareIntent, "Share via");
                        startActivity(chooser);
                    }
                } else {
                    // Request code 1 asks for both storage permissions. This tap does nothing
                    // else, so once access is granted, sharing happens on the next tap.
                    ActivityCompat.requestPermissions(FinishActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int hasWriteStoragePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Unlike share, this calls save() on every tap. Each tap inserts another gallery
                // entry and replaces myUri with the newest one.
                if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
                    // A failed save shows only its toast. Otherwise the feedback is timed: a
                    // 2000 ms spinner, then the saved mark for 1000 ms, 3 s in total.
                    if (!save())
                        return;
                    avl.setVisibility(View.VISIBLE);
                    new CountDownTimer(2000, 1000) {

                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            avl.setVisibility(View.GONE);
                            saved.setVisibility(View.VISIBLE);
                            new CountDownTimer(1000, 1000) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    saved.setVisibility(View.GONE);
                                }
                            }.start();
                        }
                    }.start();
                } else {
                    // Same request as share: the save happens only on a tap after access is
                    // granted.
                    ActivityCompat.requestPermissions(FinishActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }

            }
        });
    }

    /**
     * Inserts myBitmap into the MediaStore image collection with an empty title and description. A
     * null result and an IllegalStateException end in the same toast, leave myUri unchanged and
     * return false.
     */
    private boolean save() {
        try {
            // insertImage returns the new item's content URI as a string, or null when the insert
            // fails.
            String imgUrl = MediaStore.Images.Media.insertImage(getContentResolver(), myBitmap, "", "");
            if (imgUrl == null) {
                Toast.makeText(getApplicationContext(), "Something is wrong with your storage.", Toast.LENGTH_SHORT).show();
            } else {
                myUri = Uri.parse(imgUrl);
                return true;
            }
        } catch (IllegalStateException e) {
            Toast.makeText(getApplicationContext(), "Something is wrong with your storage.", Toast.LENGTH_SHORT).show();
        }
        return false;
    }


    @Override
    public void onNativeLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Needs both a non-null ad and the holder view. Otherwise the holder is hidden and the
        // banner stays visible.
        if (unifiedNativeAd != null && nativeHolder != null) {
            nativeLoaded = true;
            // Banner and native ad are not shown together. Once a native ad is placed, the banner
            // container is hidden.
            banner.setVisibility(View.GONE);
            // Inflated with a null parent because it is added to nativeHolder by hand below.
            UnifiedNativeAdView nativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_ad, null);

            // The asset views are registered before setNativeAd is called with the ad.
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.contentad_headline));
            nativeAdView.setMediaView(nativeAdView.findViewById(R.id.contentad_image));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.contentad_body));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.contentad_call_to_action));

            ((TextView) nativeAdView.getHeadlineView()).setText(reformatText(unifiedNativeAd.getHeadline(), 30));
            ((TextView) nativeAdView.getBodyView()).setText(reformatText(unifiedNativeAd.getBody(), 90));
            ((TextView) nativeAdView.getCallToActionView()).setText(reformatText(unifiedNativeAd.getCallToAction(), 15));
            nativeAdView.setNativeAd(unifiedNativeAd);

            // Clearing first keeps a single native ad in the holder if this callback fires more
            // than once.
            nativeHolder.removeAllViews();
            nativeHolder.setVisibility(View.VISIBLE);
            nativeHolder.addView(nativeAdView);
            Log.v("NATIVE_TEST", "object received");
        } else {
            if (nativeHolder != null)
                nativeHolder.setVisibility(View.GONE);
            Log.v("NATIVE_TEST", "object NOT received");
        }
    }

    @Override
    public void onNativeClicked() {

    }

    @Override
    public void onInterstitialShow(String s) {

    }

    @Override
    public void onInterstitialClose(String s) {

    }

    @Override
    public void onBannerLoaded() {

    }

    @Override
    public void onBannerClicked() {

    }

    @Override
    public void onBannerFailedToLoad() {

    }

    /**
     * Cuts text longer than maxLength to its first maxLength characters plus "...". For example, a
     * 40-character headline with maxLength 30 becomes 30 characters plus the ellipsis, 33 in all.
     * Text of exactly maxLength is kept whole, and null gives an empty string.
     */
    public CharSequence reformatText(CharSequence text, int maxLength) {
        if (text != null) {
            return (text.length() > maxLength) ? (text.subSequence(0, maxLength) + "...") : text;
        }
        return "";
    }

    @Override
    public void onBackPressed() {
        WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
        finish();
    }

}
