// Stand-in for the ads SDK's client singleton, whose intent launcher opens an address in a browser.
package adsclient;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class GameHost {

    public static GameHost instance = new GameHost();

    public IntentLauncher intentLauncher = new IntentLauncher();

    public static class IntentLauncher {
        public void launch(Context context, Uri uri) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
