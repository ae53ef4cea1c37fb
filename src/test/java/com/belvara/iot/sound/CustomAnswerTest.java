package com.belvara.iot.sound;

import android.content.Intent;

import com.belvara.iot.presentation.ui.customanswer.AddAskActivity;
import com.belvara.iot.presentation.ui.customanswer.CreateAnswerActivity;
import com.belvara.iot.presentation.ui.customanswer.CustomAnswerActivity;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloud.Store;

import static org.junit.Assert.assertEquals;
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
    public void createAQuestionAndAnswerAndSeeItListed() {
        dcaSignIn();
        speaker("speaker-9");
        CustomAnswerActivity list = launch(CustomAnswerActivity.class, new Intent());
        waitFor("the Q&A product", () -> list.initResult != null);

        list.findViewById(R.id.add_iv).performClick();
        CreateAnswerActivity create = (CreateAnswerActivity) openNext(CreateAnswerActivity.class);
        add(create, 1, R.id.ask_tv, "Who sings tonight");
        add(create, create.talks.size() - 1, R.id.re_tv, "The moon does");
        assertEquals("Who sings tonight", create.talks.get(1).getMyStr());

        row(create.mRecyclerview, create.talks.size() - 1).findViewById(R.id.tv_sync2).performClick();
        waitFor("the list to show it", () -> list.qaInfos.size() == 1);
        assertTrue(create.isFinishing());

        JsonObject stored = store.table("qa_infos").get(0);
        assertEquals(list.initResult.getProductId(), Store.text(stored, "productId"));
        assertEquals("Who sings tonight", list.qaInfos.get(0).getQuestion().get(0).getQuestionName());
        assertEquals("The moon does", list.qaInfos.get(0).getAnswer().get(0).getAnswerName());
        // the entries took effect on the speaker
        assertEquals(1, store.first("qa_products", "productId", list.initResult.getProductId()).get("effective").getAsInt());
    }
}
