/*
 * Robolectric tests of the product description screens: products and description rows go into the
 * cloud store, the tile opens a list of categories, a category row opens its descriptions, and a
 * description row starts the web view on the description's content. A second test reaches the same
 * screen by searching the services tab for the tile's label and clicking the first grid item.
 */
package com.belvara.iot.serve;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvara.iot.presentation.ui.common.WebViewActivity;
import com.belvara.iot.presentation.ui.serve.ProductDescriptionActivity;
import com.belvara.iot.presentation.ui.serve.ProductDescriptionChildrenActivity;
import com.belvara.iot.presentation.ui.serve.ServeChildrenFragment;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Job: product descriptions: the catalogue's categories, then the descriptions of one category's
 * products, each opening its instructions; the tile opens them also when found by the tab's search.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDescriptionTest extends ServeTestSupport {

    /**
     * Each product gets a distinct pid from store.id(); products sharing a categoryId are expected
     * to count as one category, so c1, c1, c2 give the 2 categories waited for below.
     */
    void product(String categoryId, String categoryName, String name) {
        JsonObject product = new JsonObject();
        product.addProperty("pid", "p" + store.id());
        product.addProperty("name", name);
        product.addProperty("categoryId", categoryId);
        product.addProperty("categoryName", categoryName);
        store.insert("products", product);
    }

    /**
     * A description belongs to a category by its category id, and its content is the address the
     * row later opens.
     */
    void description(String category, String title, String content) {
        JsonObject row = new JsonObject();
        row.addProperty("category", category);
        row.addProperty("title", title);
        row.addProperty("logo", "");
        row.addProperty("content", content);
        store.insert("product_describe", row);
    }

    @Test
    public void listsCategoriesThenTheDescriptionsOfOne() {
        product("c1", "Lights", "Bulb");
        product("c1", "Lights", "Strip");
        product("c2", "Sockets", "Plug");
        description("c2", "Smart plug", "https://docs.example/plug");
        description("c1", "Smart bulb", "https://docs.example/bulb");

        ProductDescriptionActivity categories = serveTile(1, ProductDescriptionActivity.class);
        waitFor("the categories", () -> categories.tabBeans.size() == 2);
        // Row 1 reads Sockets, so categories follow the order of their first product: Lights (c1)
        // then Sockets (c2).
        View second = categories.adapter.getView(1, null, categories.mProductListView);
        assertEquals("Sockets", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());

        clickRow(categories.mProductListView, 1);
        ProductDescriptionChildrenActivity products = next(ProductDescriptionChildrenActivity.class);
        // Only the c2 description is expected, so the c1 one stored alongside must be filtered out
        // by category.
        waitFor("the descriptions", () -> products.describeResponses.size() == 1);
        assertEquals("Sockets", products.mViewTitle.mTitleTv.getText().toString());
        View row = products.adapter.getView(0, null, products.mProductListView);
        assertEquals("Smart plug", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        clickRow(products.mProductListView, 0);
        Intent opened = org.robolectric.Shadows.shadowOf(products).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The description's content field travels as the url extra of the started web view.
        assertEquals("https://docs.example/plug", opened.getStringExtra("url"));
    }

    @Test
    public void theTileFoundBySearchOpensTheDescriptions() {
        ServeChildrenFragment serve = mainTab(R.id.tab_serve).serveFragment.childrenFragment;
        // Typing the tile's own label filters the grid, so the description tile is expected at
        // position 0, though it sits at 1 in the full grid.
        serve.mEtSearch.setText(text(R.string.product_description));
        clearStarted();
        serve.mGridView.performItemClick(null, 0, 0);
        started(ProductDescriptionActivity.class);
    }
}
