/*
 * Robolectric tests that put adverts into the cloud store, open the main screen on the services
 * tab, wait for the banner's pager to fill, then tap a page and check which web page it starts.
 * Each test waits on the pager's page count, which gives one page per image of each kitchen
 * advert. Started intents are cleared right before the tap, so the next started activity read back
 * is the one the tap launched.
 */
package com.belvara.iot.scenes;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.belvara.iot.presentation.ui.common.WebViewActivity;
import com.belvara.iot.presentation.ui.serve.ServeChildrenFragment;
import com.belvara.iot.presentation.ui.serve.ServeFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: the scene banner (advertising): the kitchen scene's adverts from the cloud paged in the
 * banner, a tap opening the advert's page.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneBannerTest extends ScenesTestSupport {

    /**
     * Stores one advertising row whose images array holds each given image in order, so an advert
     * with two images yields two banner pages.
     */
    void advert(String type, String title, String url, String... images) {
        JsonObject ad = new JsonObject();
        ad.addProperty("type", type);
        ad.addProperty("title", title);
        ad.addProperty("url", url);
        JsonArray list = new JsonArray();
        for (String image : images) list.add(image);
        ad.add("images", list);
        store.insert("advertising", ad);
    }

    @Test
    public void showsTheKitchenAdvertsAndOpensOne() {
        advert("KITCHEN", "Cooker deal", "https://ads.example/cooker", "https://img.example/c.png");
        advert("SECURITY", "Camera deal", "https://ads.example/camera", "https://img.example/s.png");
        ServeFragment tab = mainTab(R.id.tab_serve).serveFragment;
        ServeChildrenFragment serve = tab.childrenFragment;
        ViewPager pages = (ViewPager) serve.mServeBanner.getChildAt(0);
        // Only the kitchen advert is expected to be paged: the security advert is stored too, yet
        // the count must be exactly 1, its one image.
        waitFor("the adverts", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 1);

        // Drains the intents started while the main screen opened, so getNextStartedActivity below
        // returns the one the tap caused.
        clearStarted();
        tap(pages.getChildAt(0));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://ads.example/cooker", opened.getStringExtra("url"));
        assertEquals("Cooker deal", opened.getStringExtra("title"));
    }

    @Test
    public void theSecondImageOfAnAdvertOpensThatAdvert() {
        advert("KITCHEN", "Cooker deal", "https://ads.example/cooker", "https://img.example/c1.png", "https://img.example/c2.png");
        advert("KITCHEN", "Oven deal", "https://ads.example/oven", "https://img.example/o.png");
        ServeFragment tab = mainTab(R.id.tab_serve).serveFragment;
        ViewPager pages = (ViewPager) tab.childrenFragment.mServeBanner.getChildAt(0);
        // The cooker's two images plus the oven's one give 3 pages, one per image rather than one
        // per advert.
        waitFor("the adverts", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);

        clearStarted();
        // the pages next to the first are built with it, in order: child 1 is the cooker's second image
        tap(pages.getChildAt(1));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://ads.example/cooker", opened.getStringExtra("url"));
    }
}
