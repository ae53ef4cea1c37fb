/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): AddQuickResult, a bean of its JSON.
 */
package com.quavador.dca.entity.device;

public class AddQuickResult {
    private String instructionId;

    public String getInstructionId() {
        return instructionId;
    }

    public void setInstructionId(String instructionId) {
        this.instructionId = instructionId;
    }
}
