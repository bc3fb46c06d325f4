/*
 * Shows a bare ProgressBar as the whole dialog, sized by the container it is given; the screen
 * that shows it must also dismiss it.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

/**
 * A loading spinner shown while a screen waits for the server.
 */
public class CustomProgressDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back presses and outside taps cannot close it, so only a dismiss call from code ends the
        // wait.
        setCancelable(false);
        return new ProgressBar(requireContext());
    }
}
