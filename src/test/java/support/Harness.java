package support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kitchenplanner.kitchen_design_ideas.Kitchen_Ideas_MainActivity;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.StoreServer;

/**
 * What the tests share: the stand-in store on the port that woocommerce_url names, the app's start
 * as Android does it, and waiting for the store's answers on the main looper.
 */
public final class Harness {

    /**
     * The running store is kept in the system properties, which every Robolectric sandbox of the
     * test run shares.
     */
    private static final String STORE = "standin.store";

    public static void startStore() throws IOException {
        if (!System.getProperties().containsKey(STORE)) {
            System.getProperties().put(STORE, new StoreServer(Path.of("stubs/store.tsv")).start(StoreServer.PORT));
        }
    }

    public static void stopStore() {
        ((HttpServer) System.getProperties().remove(STORE)).stop(0);
    }

    /**
     * Starts the launcher activity with the launcher intent, as Android does; Android starts the
     * manifest's content providers first, so Picasso's is set up here.
     */
    public static Kitchen_Ideas_MainActivity launch() throws IOException {
        startStore();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.kitchenplanner.kitchendesignideas", Kitchen_Ideas_MainActivity.class.getName());
        return Robolectric.buildActivity(Kitchen_Ideas_MainActivity.class, intent).setup().get();
    }

    /**
     * Runs the main looper, 100 ms of its clock at a time, until the condition holds; fails after
     * ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("Timed out waiting");
    }

    public static RecyclerView list(Activity activity) {
        return activity.findViewById(com.kitchenplanner.kitchendesignideas.R.id.list);
    }

    /**
     * The texts of the shown TextViews under the view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static List<String> screenTexts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Builds the activity that the app last started, from the intent that it started it with.
     */
    public static <T extends Activity> T startNext(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
