package com.dalvotix.bufu.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalvotix.bufu.tools.DatabaseManager;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's application is Tinker's AnnotationApplication; Robolectric creates it, and it
 * hands its start on to CustomApplication by name.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void manifestApplicationStartsCustomApplication() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AnnotationApplication);

        CustomApplication custom = CustomApplication.getInstance();
        assertNotNull(custom);
        assertSame(app, custom.getApplication());
        assertSame(app, CustomApplication.getAppContext());

        // What CustomApplication.onCreate and its parents set up.
        assertNotNull(custom.getRefWatcher());
        assertTrue(Hawk.isBuilt());
        assertNotNull(DatabaseManager.getInstance());
    }
}
