/*
 * Robolectric test of the information tab: three LIFE entries are stored, the tab is opened from
 * the services tab's top bar, and typing into its search box must narrow the adapter and clearing
 * it must restore every entry.
 */
package com.belvara.iot.serve;

import com.belvara.iot.presentation.ui.serve.InformationFragment;
import com.belvara.iot.presentation.ui.serve.ServeFragment;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Job: the real-time information tab: the cloud's "LIFE" entries, filtered by the search box and
 * listed whole again once it is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class RealTimeInfoTest extends ServeTestSupport {

    @Test
    public void searchFiltersTheEntriesAndClearingListsThemAll() {
        for (String title : new String[]{"Weather today", "Traffic news", "Weather tomorrow"}) {
            JsonObject entry = new JsonObject();
            entry.addProperty("type", "LIFE");
            entry.addProperty("title", title);
            com.google.gson.JsonArray images = new com.google.gson.JsonArray();
            images.add("https://img.example/info.png");
            entry.add("images", images);
            store.insert("advertising", entry);
        }
        ServeFragment tab = mainTab(R.id.tab_serve).serveFragment;
        tap(tab.mTopTab.findViewById(R.id.top_tab_information));
        InformationFragment info = tab.informationFragment;
        waitFor("the entries", () -> info.adapter != null && info.adapter.getCount() == 3);

        info.mEtSearch.setText("Weather");
        // Counts are read right after setText without waiting, so filtering runs as the text
        // changes: Weather matches 2 of the 3 titles.
        assertEquals(2, info.adapter.getCount());
        // An empty search restores all 3 entries.
        info.mEtSearch.setText("");
        assertEquals(3, info.adapter.getCount());
    }
}
