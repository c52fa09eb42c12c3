package au.com.pelnovan.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transition of the help screen. DEPTH: the page leaving to the left slides as usual, the
 * page coming from the right holds its place, fades in and grows from MIN_SCALE.
 */
public class ReaderViewPagerTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    public enum TransformType {
        DEPTH
    }

    /**
     * DEPTH is the only type, so the transformer needs nothing else from it.
     */
    public ReaderViewPagerTransformer(TransformType transformType) {
    }

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
        } else if (position <= 0) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            page.setAlpha(1 - position);
            page.setTranslationX(page.getWidth() * -position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
