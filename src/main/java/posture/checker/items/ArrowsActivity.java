/*
 * Shows the new_user_registration layout when created and defines no other behaviour.
 */
package posture.checker.items;

import android.app.Activity;
import android.os.Bundle;

public class ArrowsActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_user_registration);

    }
}
