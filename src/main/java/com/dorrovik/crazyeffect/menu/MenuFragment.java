/*
 * Home menu screen in which every icon sends its click to this fragment's onClick, which
 * dispatches on the view id. Each of the six feature icons records a code from 1 to 6 in
 * pendingAction. Depending on the icon, it then swaps in a fragment, sets static fields on Mantid
 * and calls one of its start methods, or opens another activity. For the editor, light likes and
 * my work icons, a loaded interstitial is shown first, and its dismissal callback replays the
 * recorded action. Share, rate and privacy open a chooser, a store page or a privacy fragment.
 */
package com.dorrovik.crazyeffect.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorrovik.crazyeffect.Cantista.Jentalmenata;
import com.dorrovik.crazyeffect.Cantista.Mantid;
import com.dorrovik.crazyeffect.R;
import com.dorrovik.crazyeffect.helper.MenuHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class MenuFragment extends Fragment implements View.OnClickListener {

    ImageView photoEditorIcon, photoFrameIcon, galleryIcon, myWorkIcon, lightLikesIcon, photoFilterIcon;
    /**
     * Created and loaded in onCreateView; onClick reads isAdLoaded, so it must exist before any of
     * the ad-gated icons are tapped.
     */
    InterstitialAd interstitialAd;
    // Menu entry to open once the interstitial ad is dismissed
    int pendingAction = 0;
    private ImageView shareIcon, rateIcon, privacyIcon;
    public static int sharedCounter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_main1, container, false);
        // A failure in binding or in MenuHelper is printed, and the view is still returned; icons
        // after the failing step get no listener.
        try {
            bindViews(view);
            new MenuHelper(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This call sits outside the try, so the ad loads even if binding failed, and any
        // exception it throws is not caught here.
        loadInterstitialAd();
        return view;
    }

    private void bindViews(View view) {
        photoEditorIcon = view.findViewById(R.id.LL_PhotoEditor);
        galleryIcon = view.findViewById(R.id.LL_Gallary);
        myWorkIcon = view.findViewById(R.id.LL_Mywork);
        lightLikesIcon = view.findViewById(R.id.LL_LightLikes);
        photoFrameIcon = view.findViewById(R.id.LL_PhotoFrame);
        photoFilterIcon = view.findViewById(R.id.LL_PhotoFilter);

        shareIcon = view.findViewById(R.id.iv_share);
        rateIcon = view.findViewById(R.id.iv_reta);
        privacyIcon = view.findViewById(R.id.iv_privecy);

        shareIcon.setOnClickListener(this);
        rateIcon.setOnClickListener(this);
        privacyIcon.setOnClickListener(this);

        myWorkIcon.setOnClickListener(this);
        lightLikesIcon.setOnClickListener(this);
        photoFrameIcon.setOnClickListener(this);
        photoEditorIcon.setOnClickListener(this);
        galleryIcon.setOnClickListener(this);
        photoFilterIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The manager from getFragmentManager is used only by the photo frame and privacy
        // branches.
        FragmentManager fragmentManager = getFragmentManager();
        // Any exception in a branch is printed and swallowed, so that tap simply does nothing
        // visible.
        try {
            switch (view.getId()) {
                case (R.id.LL_PhotoFrame):
                    // The code is recorded even though the frame opens at once; the dismissal
                    // handler's case 1 is empty.
                    pendingAction = 1;
                    PhotoFrameFragment frameFragment = new PhotoFrameFragment();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.MainContainer, frameFragment);
                    // Adding the transaction to the back stack lets Back return to this menu.
                    ft.addToBackStack(null);
                    ft.commit();
                    break;
                case (R.id.LL_PhotoEditor):
                    pendingAction = 2;
                    // With an ad ready, the launch waits for onInterstitialDismissed case 2.
                    // Otherwise it runs now with the same values: selectedOption 2, then
                    // launchFlag 1, then startSelectedOption.
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        Mantid.selectedOption = 2;
                        Mantid.launchFlag = 1;
                        Mantid.startSelectedOption();
                    }

                    break;
                case (R.id.LL_PhotoFilter):
                    // The filter option launches directly without checking for an ad; dismissal
                    // case 3 is empty.
                    pendingAction = 3;
                    Mantid.selectedOption = 3;
                    Mantid.launchFlag = 1;
                    Mantid.startSelectedOption();
                    break;
                case (R.id.LL_LightLikes):
                    pendingAction = 4;
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        Mantid.selectedOption = 4;
                        Mantid.launchFlag = 1;
                        Mantid.startSelectedOption();
                    }
                    break;
                case (R.id.LL_Gallary):
                    pendingAction = 5;
                    Mantid.selectedOption = 5;
                    Mantid.launchFlag = 1;
                    // The gallery goes through startGallery rather than startSelectedOption.
                    Mantid.startGallery();
                    break;
                case (R.id.LL_Mywork):
                    pendingAction = 6;
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        startActivity(new Intent(getActivity(), Jentalmenata.class));
                        // finish runs after startActivity so the menu's activity does not stay
                        // behind the new screen. overridePendingTransition then applies the slide
                        // animations to this switch.
                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                    break;

                case R.id.iv_reta:
                    // The store page is built from the running package name; if nothing can handle
                    // the view intent, the outer catch prints the error.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));

                    break;
                case R.id.iv_share:
                    try {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        // The shared link uses this fixed package string, unlike the rate branch,
                        // which reads getPackageName().
                        String appPackage = "com.dorrovik.crazyeffect";
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                        shareIntent.putExtra(Intent.EXTRA_TEXT,
                                "\nLet me recommend you this application" +
                                        "\n\n" +
                                        "https://play.google.com/store/apps/details?id="
                                        + appPackage + "\n\n");
                        // The chooser lets the user pick the target app; any failure is swallowed
                        // by the inner catch without logging.
                        startActivity(Intent.createChooser(shareIntent, "choose one"));
                    } catch (Exception e) {
                    }

                    break;

                case R.id.iv_privecy:
                    PrivacyFragment fragment = new PrivacyFragment();
                    // ft is the variable declared in the photo frame case; all cases of a switch
                    // share one scope, so it is assigned here rather than declared again.
                    ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.MainContainer, fragment);
                    ft.addToBackStack(null);
                    ft.commit();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadInterstitialAd() {
        // Built with the application context and the placement id from the fb_full string; the
        // result of loading arrives later through the listener.
        interstitialAd = new InterstitialAd(getActivity().getApplicationContext(), getString(R.string.fb_full));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Load errors are only logged; with no ad loaded, the gated icons take their
                // direct path.
                Log.i("error", "msg-->" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            // Replays the action recorded before the ad was shown. Only codes 2, 4 and 6 do
            // anything, which matches the only branches that show the ad. For example, tapping the
            // editor with an ad ready stores 2, shows the ad, and on dismissal sets selectedOption
            // 2 and launchFlag 1, then starts the option.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                Toast.makeText(getActivity(), "Add Closed", Toast.LENGTH_SHORT).show();
                switch (pendingAction) {
                    case 1:

                        break;
                    case 2:
                        Mantid.selectedOption = 2;
                        Mantid.launchFlag = 1;
                        Mantid.startSelectedOption();
                        break;
                    case 3:
                        break;
                    case 4:
                        Mantid.selectedOption = 4;
                        Mantid.launchFlag = 1;
                        Mantid.startSelectedOption();
                        break;
                    case 5:
                        break;
                    case 6:
                        // Same sequence as the direct my work path: start the activity, finish
                        // this one, then set the transition.
                        startActivity(new Intent(getActivity(), Jentalmenata.class));
                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        break;
                }
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

        });

        // Started once per onCreateView, after the listener is attached, so no callback can be
        // missed.
        interstitialAd.loadAd();
    }
}
