/*
 * Inflates the main_mine layout under AppTheme inside a plain Application and checks that the
 * toolbar and head views come out as the library view classes.
 */
package com.talterel.jiayou;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import de.hdodenhof.circleimageview.CircleImageView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void layoutWithLibraryViewsInflates() {
        // The ContextThemeWrapper applies AppTheme to the inflated views, and the null parent
        // gives them no layout params from a container.
        View root = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(R.layout.main_mine, null);
        assertTrue(root.findViewById(R.id.toolbar) instanceof Toolbar);
        assertTrue(root.findViewById(R.id.mine_head) instanceof CircleImageView);
    }
}
