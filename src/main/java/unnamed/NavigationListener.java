package unnamed;

import android.view.View;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.activities.DrawerActivity;

/**
 * Toolbar navigation icon: opens the slide menu when it is hidden, closes it otherwise.
 */
public class NavigationListener implements View.OnClickListener {
    public DrawerActivity activity;

    public NavigationListener(DrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // menuHidden is only read here, so showMenu and hideMenu must update it, or every tap does
        // the same thing.
        if (activity.menuHidden) {
            activity.showMenu(activity.contentCard);
        } else {
            activity.hideMenu(activity.contentCard);
        }
    }
}
