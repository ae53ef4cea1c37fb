/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca.qa.bean): one custom question-and-answer entry (its
 * questions, its answers, and the knowledge entry that the cloud keeps it under).
 */
package com.quavador.dca.qa.bean;

import java.io.Serializable;
import java.util.List;

public class QaInfo implements Serializable {
    private String productId;
    private String skillId;
    private String topicId;
    private String kId;
    private List<QuestionBean> question;
    private List<AnswerBean> answer;
    private TopicKnowledgeModel topicKnowledgeModel;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getKId() {
        return kId;
    }

    public void setKId(String kId) {
        this.kId = kId;
    }

    public List<QuestionBean> getQuestion() {
        return question;
    }

    public void setQuestion(List<QuestionBean> question) {
        this.question = question;
    }

    public List<AnswerBean> getAnswer() {
        return answer;
    }

    public void setAnswer(List<AnswerBean> answer) {
        this.answer = answer;
    }

    public TopicKnowledgeModel getTopicKnowledgeModel() {
        return topicKnowledgeModel;
    }

    public void setTopicKnowledgeModel(TopicKnowledgeModel topicKnowledgeModel) {
        this.topicKnowledgeModel = topicKnowledgeModel;
    }

    public static class QuestionBean implements Serializable {
        private String questionName;

        public String getQuestionName() {
            return questionName;
        }

        public void setQuestionName(String questionName) {
            this.questionName = questionName;
        }
    }

    public static class AnswerBean implements Serializable {
        private String answerName;

        public String getAnswerName() {
            return answerName;
        }

        public void setAnswerName(String answerName) {
            this.answerName = answerName;
        }
    }

    public static class TopicKnowledgeModel implements Serializable {
        private String kId;

        public String getKId() {
            return kId;
        }

        public void setKId(String kId) {
            this.kId = kId;
        }
    }
}
