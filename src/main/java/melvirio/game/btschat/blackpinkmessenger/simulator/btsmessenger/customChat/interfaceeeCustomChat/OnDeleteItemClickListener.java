package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.customChat.interfaceeeCustomChat;

/**
 * Told the list position of a saved video whose "delete" entry was picked.
 */
public interface OnDeleteItemClickListener {
    /**
     * This indexes the adapter's list as it is shown, not a file.
     */
    void deleteClick(int position);
}
