package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * The Auto Chat page: empty, since the hub itself lists the auto chats while this page shows.
 */
public class AutoChatFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty container is returned; the hub lists the auto chats itself while this page
        // shows.
        return new FrameLayout(inflater.getContext());
    }
}
