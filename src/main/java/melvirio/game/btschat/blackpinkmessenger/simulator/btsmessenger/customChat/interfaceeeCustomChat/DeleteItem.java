package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.interfaceeeCustomChat;

/**
 * Told the tb_savemsg id of a message the user long-pressed, so it can be deleted.
 */
public interface DeleteItem {
    /**
     * This is the table row id, not a position in any list.
     */
    void deleted(int messageId);
}
