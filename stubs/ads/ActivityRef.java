// Stand-in for the ads SDK's holder of the activity a dialog was shown from.
package ads;

import android.content.Context;

public class ActivityRef {

    public Context context;

    public ActivityRef(Context context) {
        this.context = context;
    }
}
