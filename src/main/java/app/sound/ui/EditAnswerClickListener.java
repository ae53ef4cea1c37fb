/*
 * Opens CreateAnswerActivity to edit one saved entry, passing the activity's initResult as JSON,
 * the entry's knowledge id and true. Entries that lack a question or an answer are ignored.
 */
package app.sound.ui;

import android.view.View;

import com.belvara.iot.presentation.ui.customanswer.CreateAnswerActivity;

import app.common.json.JsonUtils2;

public class EditAnswerClickListener implements View.OnClickListener {
    public final CustomAnswerAdapter adapter;

    public final int position;

    public EditAnswerClickListener(CustomAnswerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String initResult = JsonUtils2.toJson(adapter.activity.initResult);
        // The entry needs both a question and an answer; otherwise the click does nothing.
        if (adapter.qaList.get(position).getQuestion().isEmpty() || adapter.qaList.get(position)
                .getAnswer().isEmpty()) {
            return;
        }
        CreateAnswerActivity.startWithOptions(adapter.activity, initResult,
                adapter.qaList.get(position).getTopicKnowledgeModel().getKId(), true);
    }
}
