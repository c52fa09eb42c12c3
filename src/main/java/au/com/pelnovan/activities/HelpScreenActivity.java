/*
 * Shows a six-page onboarding carousel whose pages are drawables named screen_1 to screen_6, each
 * paired with a header and footer string at the same index. getIntentData fills the image list
 * first; the pager adapter, the page-indicator dots and the next-button logic all size themselves
 * from that list, so it must be ready before they are built. Paging updates the shared
 * currentPosition field, which drives the texts, indicator images and button states. Every exit
 * path (skip, continue, or next on the last page) opens LoginActivity and finishes this activity,
 * while the policy links open a content screen on top of it.
 */
package au.com.pelnovan.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import au.com.pelnovan.BuildConfig;
import au.com.pelnovan.R;
import au.com.pelnovan.theme.ThemeSettings;
import au.com.pelnovan.transformer.ReaderViewPagerTransformer;
import au.com.pelnovan.ui.roboto.RobotoTextView;

import java.util.ArrayList;

public class HelpScreenActivity extends AppCompatActivity {

    private View view;
    /**
     * Five bottom tabs in fixed order; initTabItems relies on index 0 being the docs tab.
     */
    protected RelativeLayout[] tabElements = new RelativeLayout[5];
    /**
     * Drawable resource ids, one per page; its size is the page count used by the adapter, the
     * indicators and the buttons.
     */
    private ArrayList<Integer> imageList = new ArrayList<>();
    private ArrayList<ImageView> imageViews;
    private LinearLayout bottomLayout;
    private RobotoTextView headerText;
    private RobotoTextView footerText;
    private ViewPager viewPager;
    /**
     * Pixel sizes read from dimension resources in onCreate; the indicator dots use margin for
     * spacing and selectedHeight for their width and height.
     */
    private int margin, height, selectedHeight;
    protected RelativeLayout tabDocs, tabGuide, tabMessage, tabMaps, tabInfo;
    /**
     * Index of the page last selected, kept in step with the pager by onPageSelected and read by
     * the next and previous buttons.
     */
    private int currentPosition = 0;
    private RobotoTextView previousButton;
    private RobotoTextView nextButton;
    private Resources resources;
    private boolean isTablet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        view = getLayoutInflater().inflate(R.layout.help_veiw_pager, null, false);
        setContentView(view);

        resources = getResources();
        // Tablets are locked to landscape and phones to portrait.
        isTablet = resources.getBoolean(R.bool.isTablet);

        setOrientation();

        imageViews = new ArrayList<>();
        margin = getResources().getDimensionPixelSize(R.dimen.padding_twodp);
        height = getResources().getDimensionPixelOffset(R.dimen.padding_fourdp);

        selectedHeight = getResources().getDimensionPixelSize(R.dimen.padding_sixdp);
        // Must run after the dimensions are read, since setPointerImages inside initView sizes the
        // dots from them.
        initView();
    }

    private void setOrientation() {
        if (isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void initView() {

        // Fills imageList before the adapter and indicators are created, because both read its
        // size.
        getIntentData();

        bottomLayout = view.findViewById(R.id.viewpager_bottom);
        FrameLayout viewPagerFrame = view.findViewById(R.id.view_pager_frame);
        viewPager = view.findViewById(R.id.image_view_pager);
        headerText = view.findViewById(R.id.header_text);
        headerText.setTextColor(ThemeSettings.getColor(0));
        footerText = view.findViewById(R.id.footer_text);
        tabDocs = view.findViewById(R.id.tab_docs);
        tabGuide = view.findViewById(R.id.tab_guide);
        tabMessage = view.findViewById(R.id.tab_message);
        tabMaps = view.findViewById(R.id.tab_maps);
        tabInfo = view.findViewById(R.id.tab_info);
        LinearLayout bottomTabLayout = view.findViewById(R.id.bottom_layout_tab);
        RobotoTextView continueToLogin = view.findViewById(R.id.continue_to_login);
        RobotoTextView termsOfService = view.findViewById(R.id.terms_of_service);
        RobotoTextView privacyPolicy = view.findViewById(R.id.privacy_policy);
        nextButton = view.findViewById(R.id.next_button);
        previousButton = view.findViewById(R.id.previous_button);
        RobotoTextView skipButton = view.findViewById(R.id.skip_button);

        viewPagerFrame.setBackgroundColor(ThemeSettings.getColorPrimary(this));

        SpannableString termsOfServiceContent = new SpannableString("Terms of Service");
        // The span ends at 16, the length of "Terms of Service", so the whole label is underlined;
        // the privacy span below uses 14 for "Privacy Policy".
        termsOfServiceContent.setSpan(new UnderlineSpan(), 0, 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        termsOfService.setText(termsOfServiceContent);

        SpannableString privacyPolicyContent = new SpannableString("Privacy Policy");
        privacyPolicyContent.setSpan(new UnderlineSpan(), 0, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        privacyPolicy.setText(privacyPolicyContent);

        tabElements[0] = tabDocs;
        tabElements[1] = tabGuide;
        tabElements[2] = tabMessage;
        tabElements[3] = tabMaps;
        tabElements[4] = tabInfo;
        initTabItems();

        // Six entries each, matching the six screen drawables, so onPageSelected can index them
        // directly by page position.
        final ArrayList<String> header = new ArrayList<>();
        final ArrayList<String> footer = new ArrayList<>();
        header.add(resources.getString(R.string.t1));
        header.add(resources.getString(R.string.t2));
        header.add(resources.getString(R.string.t3));
        header.add(resources.getString(R.string.t4));
        header.add(resources.getString(R.string.t5));
        header.add(resources.getString(R.string.t6));
        footer.add(resources.getString(R.string.f1));
        footer.add(resources.getString(R.string.f2));
        footer.add(resources.getString(R.string.f3));
        footer.add(resources.getString(R.string.f4));
        footer.add(resources.getString(R.string.f5));
        footer.add(resources.getString(R.string.f6));

        // Texts for page 0, matching the initial currentPosition.
        footerText.setText(footer.get(0));

        headerText.setText(header.get(0));

        viewPager.setPageTransformer(true, new ReaderViewPagerTransformer(ReaderViewPagerTransformer.TransformType.DEPTH));
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(imagePagerAdapter);

        // Finishing here removes the carousel from the back stack, so Back from the login screen
        // does not return to it; the skip button does the same.
        continueToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HelpScreenActivity.this, LoginActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                finish();
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HelpScreenActivity.this, LoginActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                finish();
            }
        });
        // Keeps texts, dots and buttons in step with whichever page is shown, whether reached by
        // swipe, dot tap or button.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                headerText.setText(header.get(position));
                footerText.setText(footer.get(position));
                currentPosition = position;
                int count = imageList.size();

                // Exactly one dot shows the selected image; imageViews is filled by
                // setPointerImages in the same order as the pages.
                for (int i = 0; i < count; i++) {
                    int imgRes = (i == position) ? R.drawable.view_pager_indicator_selected : R.drawable.view_pager_indicator_unselect;

                    imageViews.get(i).setImageResource(imgRes);
                }

                if (currentPosition == 0) {
                    previousButton.setVisibility(View.INVISIBLE);
                } else {
                    previousButton.setVisibility(View.VISIBLE);
                }

                // With six pages, position 5 changes the next button to "LOGIN" in the primary
                // colour; moving back restores "NEXT".
                if (currentPosition == imageList.size() - 1) {
                    nextButton.setText("LOGIN");
                    nextButton.setTextColor(ThemeSettings.getColorPrimary(HelpScreenActivity.this));
                } else {
                    nextButton.setText("NEXT");
                    nextButton.setTextColor(ThemeSettings.getColorMainText());
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // The dots are created only after imageList is filled, one per page, and the first one
        // starts selected.
        setPointerImages();
        viewPager.setCurrentItem(currentPosition);

        // This screen is not finished, so Back from the policy page returns to the carousel; the
        // "section" extra tells the content screen which text to show.
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HelpScreenActivity.this, HelpScreenContentActivity.class);
                intent.putExtra("section", "Privacy Policy");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });

        termsOfService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HelpScreenActivity.this, HelpScreenContentActivity.class);
                intent.putExtra("section", "Terms of Service");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the last page (for example position 5 of 6) the button leaves for login;
                // otherwise it advances one page, which fires onPageSelected.
                if (currentPosition >= imageList.size() - 1) {
                    Intent intent = new Intent(HelpScreenActivity.this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                    finish();
                } else if (currentPosition < imageList.size()) {
                    viewPager.setCurrentItem(currentPosition + 1);
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing on the first page, where the button is also hidden.
                if (currentPosition > 0) {
                    viewPager.setCurrentItem(currentPosition - 1);
                }
            }
        });

    }

    /**
     * The first tab gets the dark primary colour and the rest the plain primary colour.
     */
    private void initTabItems() {
        int count = tabElements.length;
        for (int position = 0; position < count; position++) {
            int mainColor = (position == 0) ? ThemeSettings.getColorPrimaryDark(this) : ThemeSettings.getColorPrimary(this);
            tabElements[position].setBackgroundColor(mainColor);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated page view itself as its key, so identity
            // comparison is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View view = getLayoutInflater().inflate(R.layout.image_pager_item, container, false);
            final ImageView imageView = view.findViewById(R.id.main_image);
            imageView.setImageResource(imageList.get(position));

            // Both corner logos load the same drawable named by COMPANY_LOGO_IMAGE, looked up by
            // name at run time.
            int companyLogoLeftId = getResources().getIdentifier(BuildConfig.COMPANY_LOGO_IMAGE, "drawable", getPackageName());
            ImageView companyLogoImgViewLeft = view.findViewById(R.id.company_logo_1);
            ImageView companyLogoImgViewRight = view.findViewById(R.id.company_logo_6);
            companyLogoImgViewLeft.setImageResource(companyLogoLeftId);
            companyLogoImgViewRight.setImageResource(companyLogoLeftId);

            // Both logos start hidden; the left one shows on the first page and the right one on
            // the last, and with a single page only the left one would show.
            companyLogoImgViewLeft.setVisibility(View.GONE);
            companyLogoImgViewRight.setVisibility(View.GONE);
            if (position == 0) companyLogoImgViewLeft.setVisibility(View.VISIBLE);
            else if (position ==  imageList.size() - 1) companyLogoImgViewRight.setVisibility(View.VISIBLE);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem added, since that view is the key object.
            container.removeView((View) object);
        }
    }

    private void setPointerImages() {
        int count = imageList.size();
        for (int position = 0; position < count; position++) {
            // Each dot jumps straight to its page when tapped; finalPosition captures the loop
            // index for the listener.
            ImageView imgView = new ImageView(this);
            imgView.setImageResource(R.drawable.view_pager_indicator_unselect);

            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(margin, margin);
            // The width and height of 0 passed at construction are overwritten, so each dot is
            // selectedHeight square with margin on every side.
            imgParams.width = imgParams.height = selectedHeight;
            imgParams.setMargins(margin, margin, margin, margin);
            imgView.setLayoutParams(imgParams);
            final int finalPosition = position;
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(finalPosition);
                }
            });
            bottomLayout.addView(imgView);
            imageViews.add(imgView);
            if (position == 0) {
                imgView.setImageResource(R.drawable.view_pager_indicator_selected);
            }
        }
    }

    /**
     * Reads nothing from the intent; it rebuilds the page list from drawable names screen_1 to
     * screen_6 in order, and getIdentifier returns 0 for any name with no matching drawable.
     */
    private void getIntentData() {
        if (imageList == null) {
            imageList = new ArrayList<>();
        } else {
            imageList.clear();
        }
        int[] screen = {1, 2, 3, 4, 5, 6};
        int screenCount = screen.length;
        for (int i = 0; i < screenCount; i++) {
            String imgName = "screen_" + Integer.toString(screen[i]);
            int imgResId = getResources().getIdentifier(imgName, "drawable", getPackageName());
            imageList.add(imgResId);
        }

        // Resets the page so texts and dots begin on the first screen.
        currentPosition = 0;
    }
}
