/*
 * Dismiss-only listener; pressing the button does nothing beyond closing.
 */
package app.bitmap;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
