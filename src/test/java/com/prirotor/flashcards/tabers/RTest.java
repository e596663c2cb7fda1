/*
 * Robolectric tests that walk every nested class of the generated R by reflection and check that
 * each resource id resolves to a usable resource. The ids helper collects a class's field values
 * so each test can iterate one resource kind and load it through its own Android API: strings,
 * colors, drawables, layouts, animations, menus and raw streams.
 */
package com.prirotor.flashcards.tabers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.PopupMenu;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    /**
     * getFields returns only public fields, and getInt(null) reads them as static values, so any
     * non-static or non-int field here would throw.
     */
    private static List<Integer> ids(Class<?> type) throws IllegalAccessException {
        List<Integer> ids = new ArrayList<>();
        for (Field field : type.getFields()) {
            ids.add(field.getInt(null));
        }
        return ids;
    }

    @Test
    public void everyIdNamesItsResource() throws IllegalAccessException {
        int count = 0;
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                // The field name is the assertion message, so a failure names the offending field;
                // a field in R.layout must report the type name "layout".
                assertEquals(field.getName(), type.getSimpleName(), resources.getResourceTypeName(id));
                assertEquals(field.getName(), resources.getResourceEntryName(id));
                count++;
            }
        }
        // The total is counted across all resource types, so adding or removing any single
        // resource changes it and fails this test.
        assertEquals(481, count);
    }

    @Test
    public void stringsGiveTexts() throws IllegalAccessException {
        for (int id : ids(R.string.class)) {
            assertFalse(resources.getString(id).isEmpty());
        }
        assertEquals("Flashcards", resources.getString(R.string.app_name));
    }

    @Test
    public void colorsGiveColors() throws IllegalAccessException {
        for (int id : ids(R.color.class)) {
            // There is no assertion here; the loop passes as long as no lookup throws.
            resources.getColor(id, null);
        }
        assertEquals(Color.RED, resources.getColor(R.color.solid_red, null));
        assertEquals(Color.BLACK, resources.getColor(R.color.solid_black, null));
    }

    @Test
    public void drawablesLoad() throws IllegalAccessException {
        for (int id : ids(R.drawable.class)) {
            assertNotNull(resources.getDrawable(id, null));
        }
    }

    @Test
    public void layoutsInflate() throws IllegalAccessException {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int id : ids(R.layout.class)) {
            assertNotNull(inflater.inflate(id, null));
        }
    }

    @Test
    public void animationsLoad() throws IllegalAccessException {
        for (int id : ids(R.anim.class)) {
            assertNotNull(AnimationUtils.loadAnimation(context, id));
        }
    }

    @Test
    public void menusInflateWithSettings() throws IllegalAccessException {
        for (int id : ids(R.menu.class)) {
            // A fresh menu for each id keeps items from an earlier menu file from satisfying
            // findItem.
            Menu menu = new PopupMenu(context, new View(context)).getMenu();
            new MenuInflater(context).inflate(id, menu);
            assertNotNull(menu.findItem(R.id.menu_settings));
        }
    }

    @Test
    public void rawResourcesOpen() throws Exception {
        for (int id : ids(R.raw.class)) {
            try (InputStream stream = resources.openRawResource(id)) {
                // A first read of -1 means every raw resource is required to be empty.
                assertEquals(-1, stream.read());
            }
        }
    }
}
