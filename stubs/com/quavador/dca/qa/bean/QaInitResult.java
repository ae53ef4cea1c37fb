/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): QaInitResult, a bean of its JSON.
 */
package com.quavador.dca.qa.bean;

import java.io.Serializable;
import java.util.List;

public class QaInitResult implements Serializable {
    private String productId;
    private List<String> skillIds;
    private List<String> topicIds;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public List<String> getSkillIds() {
        return skillIds;
    }

    public void setSkillIds(List<String> skillIds) {
        this.skillIds = skillIds;
    }

    public List<String> getTopicIds() {
        return topicIds;
    }

    public void setTopicIds(List<String> topicIds) {
        this.topicIds = topicIds;
    }
}
