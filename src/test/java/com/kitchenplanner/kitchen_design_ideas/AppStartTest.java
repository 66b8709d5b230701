package com.kitchenplanner.kitchen_design_ideas;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

import support.Harness;

/**
 * The app's start, also run by the README's start command: launches the app against the stand-in
 * store, prints the texts that the screen shows and saves it as target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1600dp")
public class AppStartTest {

    @Test
    public void startsAndShowsTheStoresProducts() throws Exception {
        Kitchen_Ideas_MainActivity activity = Harness.launch();
        Harness.waitFor(() -> Harness.screenTexts(activity).contains("Induction Hob"));

        List<String> texts = Harness.screenTexts(activity);
        System.out.println("The screen shows: " + String.join(" | ", texts));
        assertTrue(texts.contains("Latest products"));

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
