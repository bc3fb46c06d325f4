/*
 * Maps one JSON task object into fields bound by @SerializedName, with plain accessors that store
 * and return values unchanged. Keys absent from the object leave their field null.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.wallpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Task {

    /**
     * taskId, priority and waitAdmin are boxed Integer, so they are null when missing and unboxing
     * them then throws; values past the int range fail the parse.
     */
    @SerializedName("task_id")
    @Expose
    public Integer taskId;
    /**
     * cmd, color and status arrive as text; Gson's String adapter also accepts a JSON number there
     * and keeps its digits.
     */
    @SerializedName("cmd")
    @Expose
    public String cmd;
    @SerializedName("priority")
    @Expose
    public Integer priority;
    @SerializedName("wait_admin")
    @Expose
    public Integer waitAdmin;
    @SerializedName("color")
    @Expose
    public String color;
    @SerializedName("status")
    @Expose
    public String status;

    public String getCmd() {
        return cmd;
    }

    public String getColor() {
        return color;
    }

    public Integer getPriority() {
        return priority;
    }

    public String getStatus() {
        return status;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public Integer getWaitAdmin() {
        return waitAdmin;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public void setWaitAdmin(Integer waitAdmin) {
        this.waitAdmin = waitAdmin;
    }

}
