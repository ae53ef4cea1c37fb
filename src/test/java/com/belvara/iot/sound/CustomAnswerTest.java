package com.belvara.iot.sound;

import android.content.Intent;
import android.view.View;

import com.belvara.iot.presentation.ui.customanswer.AddAskActivity;
import com.belvara.iot.presentation.ui.customanswer.CreateAnswerActivity;
import com.belvara.iot.presentation.ui.customanswer.CustomAnswerActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job: custom questions and answers — create one from its question and answer, and see it listed.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomAnswerTest extends SoundTestSupport {

    /** Adds a question (kind 0) or an answer (kind 1) through the add screen that the row opens. */
    public static void add(CreateAnswerActivity create, int position, int id, String text) {
        row(create.mRecyclerview, position).findViewById(id).performClick();
        AddAskActivity ask = (AddAskActivity) openNext(AddAskActivity.class);
        ask.edt.setText(text);
        ask.findViewById(R.id.tv_baocun).performClick();
        idle();
    }

    @Test
    public void aSpaceTypedAfterAWordStaysForTheNextWord() {
        AddAskActivity ask = launch(AddAskActivity.class, new Intent());
        ask.edt.append("Who ");
        ask.edt.append("sings");
        assertEquals("Who sings", ask.edt.getText().toString());
    }

    /** Signed in with a speaker and the user's Q&A product, which holds one entry k1. */
    public JsonObject qaProduct() {
        dcaSignIn();
        speaker("speaker-9");
        JsonObject product = JsonParser.parseString("{\"productId\":\"p-qa\",\"skillIds\":[\"s1\"],\"topicIds\":[\"t1\"]}").getAsJsonObject();
        product.addProperty("userId", Store.text(dcaUser, "userId"));
        store.insert("qa_products", product);
        store.insert("qa_infos", JsonParser.parseString("{\"productId\":\"p-qa\",\"kId\":\"k1\","
                + "\"question\":[{\"questionName\":\"What time is it\"}],\"answer\":[{\"answerName\":\"Late\"}]}").getAsJsonObject());
        return product;
    }

    @Test
    public void createAQuestionAndAnswerAndSeeItListed() {
        // the user's Q&A product with an earlier entry (the create screen opens once the list is loaded)
        JsonObject product = qaProduct();
        CustomAnswerActivity list = launch(CustomAnswerActivity.class, new Intent());
        waitFor("the Q&A list", () -> list.qaInfos.size() == 1);
        assertEquals(View.GONE, list.nodataRoot.getVisibility()); // no empty state beside a full list

        list.findViewById(R.id.add_iv).performClick();
        CreateAnswerActivity create = (CreateAnswerActivity) openNext(CreateAnswerActivity.class);
        add(create, 1, R.id.ask_tv, "Who sings tonight");
        add(create, create.talks.size() - 1, R.id.re_tv, "The moon does");
        assertEquals("Who sings tonight", create.talks.get(1).getMyStr());

        row(create.mRecyclerview, create.talks.size() - 1).findViewById(R.id.tv_sync2).performClick();
        waitFor("the list to show it", () -> list.qaInfos.size() == 2);
        assertTrue(create.isFinishing());

        assertEquals("p-qa", Store.text(store.table("qa_infos").get(1), "productId"));
        assertEquals("Who sings tonight", list.qaInfos.get(1).getQuestion().get(0).getQuestionName());
        assertEquals("The moon does", list.qaInfos.get(1).getAnswer().get(0).getAnswerName());
        // both entries took effect on the speaker
        assertEquals(2, product.get("effective").getAsInt());
    }

    @Test
    public void aDeleteTheCloudRefusesClosesTheLoading() {
        qaProduct();
        CustomAnswerActivity list = launch(CustomAnswerActivity.class, new Intent());
        waitFor("the Q&A list", () -> list.qaInfos.size() == 1);
        list.onRightClick();
        store.remove("qa_infos", "kId", "k1"); // deleted meanwhile on another phone

        row(list.recyclerView, 0).findViewById(R.id.rl_delete).performClick();
        waitFor("the refusal", () -> "no such entry".equals(toast()));
        assertNull(list.loadingDialog);
    }
}
