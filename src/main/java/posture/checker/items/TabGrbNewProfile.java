/*
 * Starts NewProfileReg as this tab group's child activity under the id "NewProfile" on creation.
 */
package posture.checker.items;

import android.content.Intent;
import android.os.Bundle;

public class TabGrbNewProfile extends TabGroupActivity
{
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        startChildActivity("NewProfile", new Intent(this, NewProfileReg.class));
    }
}
