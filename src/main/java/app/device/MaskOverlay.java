package app.device;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The mask laid over the game's content view: a transparent view filling the content, added once.
 */
public class MaskOverlay {

    private static final MaskOverlay instance = new MaskOverlay();

    private View mask;

    public static MaskOverlay getInstance() {
        return instance;
    }

    public void attach(Activity activity, View contentView) {
        if (mask != null && mask.getParent() == contentView) {
            return;
        }
        mask = new View(activity);
        ((ViewGroup) contentView).addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
