/*
 * Drives the help screen the way a user would and checks what it shows. Each test launches the
 * manifest's launcher activity afresh, taps views by id, and lets the main looper run posted work
 * before asserting. Paging, tab and logo colours, the routes to login and the section links are
 * checked on the activity. The page transformer is checked directly with hand-picked positions.
 */
package au.com.pelnovan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import au.com.pelnovan.BuildConfig;
import au.com.pelnovan.R;
import au.com.pelnovan.transformer.ReaderViewPagerTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpScreenActivityTest {

    /** Starts the manifest's launcher activity as a phone's launcher does. */
    private HelpScreenActivity launch() throws Exception {
        // Going through the package manager ties the test to the manifest: whatever it marks as
        // launcher must be HelpScreenActivity or a subclass, or asSubclass throws
        // ClassCastException.
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends HelpScreenActivity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(HelpScreenActivity.class);
        // setup() runs the activity through create, start and resume, so it is fully laid out and
        // registered as the current screen.
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    private static String text(HelpScreenActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper runs the work a click posts, such as page changes and activity
     * starts, before the caller asserts.
     */
    private static void click(HelpScreenActivity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pagesMoveWithNextPreviousAndDots() throws Exception {
        HelpScreenActivity activity = launch();
        ViewPager pager = activity.findViewById(R.id.image_view_pager);
        ViewGroup dots = activity.findViewById(R.id.viewpager_bottom);
        // Six pages and six indicator dots; the last page index is therefore 5, used below.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(6, dots.getChildCount());
        // On launch, only dot 0 is drawn from the selected indicator drawable.
        assertEquals(R.drawable.view_pager_indicator_selected, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.t1), text(activity, R.id.header_text));
        // Previous is INVISIBLE, not GONE, on page 0, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.previous_button).getVisibility());

        // Next advances one page, and the header and footer texts change to the second page's
        // strings.
        click(activity, R.id.next_button);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(activity.getString(R.string.t2), text(activity, R.id.header_text));
        assertEquals(activity.getString(R.string.f2), text(activity, R.id.footer_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.previous_button).getVisibility());
        click(activity, R.id.previous_button);
        assertEquals(0, pager.getCurrentItem());

        // Tapping a dot jumps straight to its page, here from 0 to the last page, 5.
        dots.getChildAt(5).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(5, pager.getCurrentItem());
        // On the last page, next becomes a LOGIN button drawn in the primary theme colour.
        assertEquals("LOGIN", text(activity, R.id.next_button));
        assertEquals(Color.parseColor(BuildConfig.THEME_COLOR_PRIMARY), ((TextView) activity.findViewById(R.id.next_button)).getCurrentTextColor());
        assertEquals(R.drawable.view_pager_indicator_selected, shadowOf(((ImageView) dots.getChildAt(5)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tabBarsAndLogosFollowTheTheme() throws Exception {
        HelpScreenActivity activity = launch();
        // Tab order matters: the first tab, docs, takes the secondary theme colour and the other
        // four take the primary.
        int[] tabs = {R.id.tab_docs, R.id.tab_guide, R.id.tab_message, R.id.tab_maps, R.id.tab_info};
        for (int i = 0; i < tabs.length; i++) {
            int expected = Color.parseColor(i == 0 ? BuildConfig.THEME_COLOR_SECONDARY : BuildConfig.THEME_COLOR_PRIMARY);
            assertEquals(expected, ((ColorDrawable) activity.findViewById(tabs[i]).getBackground()).getColor());
        }
        // The header text uses the button colour, not a text colour.
        assertEquals(Color.parseColor(BuildConfig.BUTTON_COLOR), ((TextView) activity.findViewById(R.id.header_text)).getCurrentTextColor());
        PagerAdapter adapter = ((ViewPager) activity.findViewById(R.id.image_view_pager)).getAdapter();
        // Each row holds a page index, then the expected visibility of logo 1 and of logo 6: page
        // 0 shows only logo 1, page 5 shows only logo 6, and page 2 shows neither.
        int[][] logosByPage = {{0, View.VISIBLE, View.GONE}, {2, View.GONE, View.GONE}, {5, View.GONE, View.VISIBLE}};
        for (int[] logos : logosByPage) {
            // Pages are built through the adapter into a throwaway container, so pages away from
            // the current one can be inspected.
            View page = (View) adapter.instantiateItem(new FrameLayout(activity), logos[0]);
            assertEquals(logos[1], page.findViewById(R.id.company_logo_1).getVisibility());
            assertEquals(logos[2], page.findViewById(R.id.company_logo_6).getVisibility());
        }
    }

    @Test
    public void continueSkipAndLastNextOpenLogin() throws Exception {
        // A fresh activity for each of the three ways into login; next only leads to login from
        // the last page, so the pager is moved to 5 first.
        for (int id : new int[]{R.id.continue_to_login, R.id.skip_button, R.id.next_button}) {
            HelpScreenActivity activity = launch();
            if (id == R.id.next_button) ((ViewPager) activity.findViewById(R.id.image_view_pager)).setCurrentItem(5);
            click(activity, id);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
            // Besides starting LoginActivity, each route finishes the help screen.
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void linksShowTheirSection() throws Exception {
        // Each row pairs a link view with the string the content screen must then show.
        int[][] links = {{R.id.terms_of_service, R.string.terms_of_service_text}, {R.id.privacy_policy, R.string.privacy_policy_text}};
        for (int[] link : links) {
            HelpScreenActivity activity = launch();
            click(activity, link[0]);
            Intent started = shadowOf(activity).getNextStartedActivity();
            // The intent the link started is replayed into HelpScreenContentActivity, which takes
            // its title from the intent's section extra.
            HelpScreenContentActivity content = Robolectric.buildActivity(HelpScreenContentActivity.class, started).setup().get();
            // The title must equal the link's own text. That also picks the body, because the
            // content screen shows the privacy text only when the section is exactly Privacy
            // Policy.
            assertEquals(text(activity, link[0]), ((TextView) content.findViewById(R.id.section_title)).getText().toString());
            assertEquals(activity.getString(link[1]), ((TextView) content.findViewById(R.id.section_text)).getText().toString());
        }
    }

    @Test
    public void depthTransformerBranches() {
        View page = new View(RuntimeEnvironment.getApplication());
        ReaderViewPagerTransformer transformer = new ReaderViewPagerTransformer(ReaderViewPagerTransformer.TransformType.DEPTH);
        transformer.transformPage(page, -1.5f);
        assertEquals(0f, page.getAlpha(), 0f);
        transformer.transformPage(page, -0.5f);
        assertEquals(1f, page.getAlpha(), 0f);
        assertEquals(1f, page.getScaleX(), 0f);
        // Laying the page out gives it a width of 100, which the right-hand branch needs for its
        // translation.
        page.layout(0, 0, 100, 100);
        transformer.transformPage(page, 0.5f);
        // At 0.5: translation is 100 × -0.5 = -50, alpha is 1 - 0.5, and scale is 0.75 + 0.25 ×
        // 0.5 = 0.875.
        assertEquals(-50f, page.getTranslationX(), 0f);
        assertEquals(0.5f, page.getAlpha(), 0f);
        assertEquals(0.875f, page.getScaleY(), 1e-6f);
        transformer.transformPage(page, 1.5f);
        assertEquals(0f, page.getAlpha(), 0f);
    }
}
