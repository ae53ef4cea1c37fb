/*
 * Extends StateResult with a list of problem entries, each a title and its text. Only the nested
 * entry type is declared Serializable here.
 */
package com.belvara.iot.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of common problems.
 */
public class CommonProblemResponse extends com.belvara.iot.api.common.StateResult {
    public List<CommonProblemBean> content;

    public List<CommonProblemBean> getContent() {
        return content;
    }

    public static class CommonProblemBean implements Serializable {
        public String title;
        /**
         * Shares its name with the outer content list but holds one entry's text, not a list.
         */
        public String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}

