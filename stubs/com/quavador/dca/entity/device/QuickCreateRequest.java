/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): QuickCreateRequest, a bean of its JSON.
 */
package com.quavador.dca.entity.device;

import java.util.List;

public class QuickCreateRequest {
    private List<String> commands;
    private List<String> sentences;

    public List<String> getCommands() {
        return commands;
    }

    public void setCommands(List<String> commands) {
        this.commands = commands;
    }

    public List<String> getSentences() {
        return sentences;
    }

    public void setSentences(List<String> sentences) {
        this.sentences = sentences;
    }
}
