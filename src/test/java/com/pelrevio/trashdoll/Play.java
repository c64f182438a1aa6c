package com.pelrevio.trashdoll;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The start host: runs the game under Robolectric, the phone's stand-in, and plays the lines of the
 * file named by -Dplay.script: `tap X Y`, `wait MS`, `button positive|negative|ID` (a button of the
 * showing dialog), `key back`. After each line it writes the screen as a numbered PNG file into the
 * folder it prints, and it prints each dialog's message and buttons and each intent the game starts.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    @Rule
    public GameDriver game = new GameDriver();

    private Dialog shown;

    @Test
    public void play() throws Exception {
        List<String> lines = Files.readAllLines(new File(System.getProperty("play.script")).toPath());
        File out = Files.createTempDirectory("trashdoll-screens").toFile();
        System.out.println("screens: " + out);
        game.launch();
        int n = 0;
        for (String line : lines) {
            String[] w = line.trim().split("\\s+");
            switch (w[0]) {
                case "tap": game.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
                case "wait": game.waitMs(Long.parseLong(w[1])); break;
                case "key": game.back(); break;
                case "button": press(w[1]); break;
                default: continue;
            }
            report();
            game.save(new File(out, String.format("%03d.png", ++n)));
            System.out.println(String.format("%03d %s", n, line.trim()));
        }
    }

    private void press(String which) {
        Dialog dialog = GameDriver.dialog();
        if (which.equals("positive") || which.equals("negative")) {
            game.button(which.equals("positive"));
        } else {
            int id = game.activity.getResources().getIdentifier(which, "id", game.activity.getPackageName());
            dialog.findViewById(id).performClick();
            game.waitMs(50);
        }
    }

    private void report() {
        Intent intent;
        while ((intent = game.nextIntent()) != null) {
            System.out.println("intent: " + intent + " " + intent.getExtras());
        }
        Dialog dialog = GameDriver.dialog();
        if (dialog != null && dialog != shown) {
            StringBuilder s = new StringBuilder("dialog:");
            if (dialog instanceof AlertDialog) {
                CharSequence message = Shadows.shadowOf((AlertDialog) dialog).getMessage();
                if (message != null) {
                    s.append(" \"").append(message).append('"');
                }
            }
            buttons(dialog.getWindow().getDecorView(), s);
            System.out.println(s);
        }
        shown = dialog;
    }

    private void buttons(View view, StringBuilder s) {
        if (view instanceof Button && view.getVisibility() == View.VISIBLE) {
            String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "?";
            s.append(" [").append(id).append(": ").append(((Button) view).getText()).append(']');
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                buttons(group.getChildAt(i), s);
            }
        }
    }
}
