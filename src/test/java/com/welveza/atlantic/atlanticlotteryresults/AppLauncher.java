/*
 * Reads the JSON file named by the data property, hands it to Screens.serve, then opens
 * MainActivity and, in turn, each id listed in the open property. Each id is first tried as a view
 * to click and otherwise as a menu item, and the next started intent is described. Explicit
 * intents are also opened and shown. show prints the view tree and any visible alert, then draws
 * the window and the alert into one PNG.
 */
package com.welveza.atlantic.atlanticlotteryresults;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welveza.atlantic.atlanticlotteryresults.Utils.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: runs the app under Robolectric against the API stand-in, prints each screen it opens
 * and saves it as target/screens/NAME.png.
 * mvn -q test -Dtest=AppLauncher [-Dopen=ID[,ID...]] [-Ddata=FILE]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1000dp")
public class AppLauncher {

    @Test
    public void run() throws Exception {
        // The path is relative to the working directory, and this default is used when -Ddata is
        // absent.
        String data = System.getProperty("data", "stubs/draws.json");
        Screens.serve(new JSONObject(new String(Files.readAllBytes(Paths.get(data)), StandardCharsets.UTF_8)));
        MainActivity main = Screens.open(MainActivity.class, null);
        show(main);
        // Without -Dopen, "".split(",") yields one empty string, which the check below skips.
        for (String name : System.getProperty("open", "").split(",")) {
            if (name.isEmpty()) {
                continue;
            }
            // getIdentifier returns 0 for an unknown name. Nothing is then clicked, and the report
            // usually reads "nothing started".
            int id = main.getResources().getIdentifier(name, "id", main.getPackageName());
            View button = id == 0 ? null : main.findViewById(id);
            if (button != null) {
                button.performClick();
            } else if (id != 0) {
                shadowOf(main).clickMenuItem(id);
            }
            // Taking the intent also removes it from the queue, so each name reports only what its
            // own click started.
            Intent intent = shadowOf(main).getNextStartedActivity();
            System.out.println("\n" + name + " -> " + (intent == null ? "nothing started" : describe(intent)));
            if (intent != null && Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                // A chooser wraps the real intent, such as an ACTION_SEND share. That inner intent
                // is printed, but because it has no component it is not opened.
                intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("  chooser around: " + describe(intent));
            }
            if (intent != null && intent.getComponent() != null) {
                show(Screens.open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent));
            }
        }
    }

    private static String describe(Intent intent) {
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        // Implicit intents are described by action, data, type and every extra, with one extra per
        // line.
        StringBuilder text = new StringBuilder("action=" + intent.getAction() + " data=" + intent.getData() + " type=" + intent.getType());
        Bundle extras = intent.getExtras();
        for (String key : extras == null ? new String[0] : extras.keySet().toArray(new String[0])) {
            text.append("\n    ").append(key).append(" = ").append(String.valueOf(extras.get(key)).trim());
        }
        return text.toString();
    }

    private static void show(Activity activity) throws Exception {
        System.out.println("\n== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        print(activity.findViewById(android.R.id.content));
        SweetAlertDialog dialog = Message.sweetAlertDialog;
        // The alert is read from Message's static field, so it reflects whichever dialog was shown
        // last, and only if it is still showing.
        boolean dialogShown = dialog != null && dialog.isShowing();
        if (dialogShown) {
            System.out.println("dialog: " + dialog.getTitleText() + ": " + dialog.getContentText());
        }

        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's pixel size, so the PNG covers the whole window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialogShown) {
            // The alert has its own window outside the activity's decor view, so it is drawn
            // separately and centred. For example, with a 1080 px wide root and a 900 px wide
            // dialog, it is shifted right by 90 px.
            View dialogView = dialog.getWindow().getDecorView();
            canvas.translate((root.getWidth() - dialogView.getWidth()) / 2f, (root.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // Files are named by simple class name, so showing the same screen twice overwrites its
        // PNG.
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    private static void print(View view) {
        // RecyclerView is checked before ViewGroup because it is one. Its rows are printed through
        // Screens.rows instead of by walking its children.
        if (view instanceof RecyclerView) {
            System.out.println(name(view) + " =");
            for (String row : Screens.rows((RecyclerView) view)) {
                System.out.println("  " + row);
            }
        } else if (view instanceof TextView && view.getId() != View.NO_ID) {
            System.out.println(name(view) + " = " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String name(View view) {
        // Gives the id's entry name, for example rv for R.id.rv.
        return view.getResources().getResourceEntryName(view.getId());
    }
}
