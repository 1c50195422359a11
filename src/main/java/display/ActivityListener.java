/*
 * Declares two operations: dispatching a Callback and showing for a given Activity.
 */
package display;

import android.app.Activity;

public interface ActivityListener {

   void dispatch(Callback callback);

   void show(Activity activity);
}
