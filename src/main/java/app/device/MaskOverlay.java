package app.device;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The mask laid over the game's content view: a transparent view filling the content.
 */
public class MaskOverlay {

    private static final MaskOverlay instance = new MaskOverlay();

    public static MaskOverlay getInstance() {
        return instance;
    }

    public void attach(Activity activity, View contentView) {
        ((ViewGroup) contentView).addView(new View(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
