/*
 * Supplies a new fragment for each page of a pager: position 0 gets AutoChatFragment and every
 * other position gets CustomChatFragment. The page count is fixed by the constructor.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.fragments.AutoChatFragment;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.fragments.CustomChatFragment;

/**
 * The hub's pages, one per tab: 0 Auto Chat, 1 Custom Chat.
 */
public class ChatTypeAdapter extends FragmentPagerAdapter {
    public int count;

    public ChatTypeAdapter(Context context, FragmentManager fm, int count) {
        // Only the page on screen is moved to the resumed state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.count = count;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new AutoChatFragment() : new CustomChatFragment();
    }

    @Override
    public int getCount() {
        return count;
    }
}
