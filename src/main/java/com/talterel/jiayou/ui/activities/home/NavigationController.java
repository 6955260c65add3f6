/*
 * Switches the main screen's tabs inside R.id.main_container. Each switch hides every fragment the
 * manager holds, then shows the one tagged with the tab class's name, or adds a new instance under
 * that tag the first time. The transaction is committed at once, so the next switch finds the
 * fragment by its tag.
 */
package com.talterel.jiayou.ui.activities.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.talterel.jiayou.R;
import com.talterel.jiayou.ui.activities.found.FoundFragment;
import com.talterel.jiayou.ui.activities.mine.MineFragment;

import javax.inject.Inject;

/**
 * 首页的三个标签页：每个 Fragment 只创建一次，切换时显示一个、隐藏其余
 */
public class NavigationController {

    private final FragmentManager fragmentManager;

    @Inject
    public NavigationController(MainActivity mainActivity) {
        // Uses the activity's support FragmentManager, so fragments survive tab switches as long
        // as that activity does.
        this.fragmentManager = mainActivity.getSupportFragmentManager();
    }

    public void navigateToHome() {
        show(HomeFragment.class);
    }

    public void navigateToFound() {
        show(FoundFragment.class);
    }

    public void navigateToMine() {
        show(MineFragment.class);
    }

    private void show(Class<? extends Fragment> tab) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hides every fragment the manager knows, not only the three tabs.
        for (Fragment fragment : fragmentManager.getFragments()) {
            transaction.hide(fragment);
        }
        // The tag is the class's full name, so each tab class has at most one fragment here.
        Fragment fragment = fragmentManager.findFragmentByTag(tab.getName());
        if (fragment == null) {
            try {
                // newInstance() needs a public no-argument constructor; any failure there is
                // rethrown unchecked.
                transaction.add(R.id.main_container, tab.newInstance(), tab.getName());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            transaction.show(fragment);
        }
        // Committed synchronously so a following show() call sees this fragment by tag instead of
        // adding a second one.
        transaction.commitNow();
    }
}
