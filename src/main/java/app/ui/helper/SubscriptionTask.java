/*
 * Adds or removes a group address on each default-subscription model of one mesh node, one model
 * per call. subscribeNextModel sends a message for modelList[modelIndex], and SubscriptionQueue
 * advances the index on reply. A model without a matching element is skipped at once. After the
 * last model, the node's subList is updated, the mesh info saved and event 72 posted with the node
 * UUID in hex.
 */
package app.ui.helper;

import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.mesh.NodeInfo;
import com.telink.ble.mesh.core.message.MeshSigModel;
import com.telink.ble.mesh.core.message.config.ModelSubscriptionSetMessage;
import com.telink.ble.mesh.foundation.MeshService;
import com.telink.ble.mesh.util.Arrays;

import app.common.cache.EventBus2;
import app.iot.common.event.message.EventMessage2;

public class SubscriptionTask {

    public MeshSigModel[] modelList;
    public int modelIndex;
    public boolean finished;
    public Integer address;
    public NodeInfo node;
    /**
     * 0 adds address to subList at the end, and any other value removes it; the same value goes
     * into the message as its operation.
     */
    public int operation;

    public SubscriptionTask(Integer address, NodeInfo node, int operation) {
        this.modelList = MeshSigModel.getDefaultSubList();
        this.modelIndex = 0;
        this.finished = false;
        this.address = address;
        this.node = node;
        this.operation = operation;
    }

    public void subscribeNextModel() {
        // With 3 models, for example, index 3 ends the task.
        if (this.modelIndex > this.modelList.length - 1) {

            if(operation == 0) {
                this.node.subList.add(address);
            } else {
                this.node.subList.remove(address);
            }

            this.finished = true;
            // runNextTask runs before the save and the event, so the next task's first message is
            // already sent by then.
            SubscriptionQueue.runNextTask();

            MeshManager.getInstance().meshInfo.saveOrUpdate(MainApplication.sInstance);

            EventMessage2 event = new EventMessage2();
            event.code = 72;
            event.data = "" + Arrays.bytesToHexString(node.deviceUUID);
            EventBus2.post(event);
            return;
        }

        MeshSigModel model = this.modelList[this.modelIndex];
        int elementAdr = this.node.getTargetEleAdr(model.modelId);
        if (elementAdr == -1) {
            this.modelIndex++;
            subscribeNextModel();
            return;
        }
        ModelSubscriptionSetMessage setMessage = ModelSubscriptionSetMessage.getSimple(this.node.meshAddress, operation, elementAdr, address, this.modelList[this.modelIndex].modelId, true);
        MeshService.getInstance().sendMeshMessage(setMessage);
    }
}
