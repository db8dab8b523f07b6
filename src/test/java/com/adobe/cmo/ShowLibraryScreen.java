/*
 * Boots the application, sets up LibraryActivity and then prints the view tree of the screen it
 * shows, with ids, texts, hints and list row counts. It also renders the decor view at 480 by 800
 * pixels into a bitmap and writes that bitmap out as a PNG. Native graphics mode is used so the
 * drawing produces real pixels.
 */
package com.adobe.cmo;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start under its host (the README's start command, not part of the test run): boots
 * MainApplication, launches LibraryActivity, prints what the library screen shows and saves it as
 * target/library-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowLibraryScreen
{
    @Test
    public void show() throws Exception
    {
        LibraryActivity activity = Robolectric.setupActivity(LibraryActivity.class);
        // Gives background start-up work a second to finish, then runs whatever it posted to the
        // main looper before the screen is read.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.fragment_container);
        // Shows which viewer version the upgrade step stored, read from the same preferences file
        // the upgrade uses.
        System.out.println("Upgrade recorded viewer version: " + activity.getSharedPreferences("UpgradePrefs", 0).getString("oldViewerVersion", null));
        System.out.println("Library screen: " + fragment.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        print(root, "  ");
        // The view tree is measured with exact specs, laid out and drawn at the same 480 by 800
        // size as the bitmap, so the drawing fills the image exactly.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // folder does not exist. Try-with-resources closes the stream even if compressing fails.
        try (FileOutputStream out = new FileOutputStream("target/library-screen.png"))
        {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/library-screen.png");
    }

    /**
     * Prints the tree depth-first. Each level is indented two more spaces than its parent.
     */
    private static void print(View view, String indent)
    {
        // Every TextView, including EditText and Button, gets its text and hint in quotes. A null
        // hint is printed as null.
        String text = (view instanceof TextView) ? " \"" + ((TextView)view).getText() + "\" hint \"" + ((TextView)view).getHint() + "\"" : "";
        String rows = (view instanceof ListView) ? " rows: " + ((ListView)view).getCount() : "";
        // The text part is never empty for a TextView, so each one prints. Any other view prints
        // only if it has an id. Children of a view that is skipped are still visited.
        if (view.getId() != View.NO_ID || !text.isEmpty())
        {
            System.out.println(indent + view.getClass().getSimpleName() + (view.getId() != View.NO_ID ? " " + view.getResources().getResourceEntryName(view.getId()) : "") + text + rows);
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
            {
                print(((ViewGroup)view).getChildAt(i), indent + "  ");
            }
        }
    }
}
