/*
 * Starts ListProfiles as this tab group's child activity under the id "ListProfiles" on creation.
 */
package posture.checker.items;

import android.content.Intent;
import android.os.Bundle;

public class TabGrbListProfiles extends TabGroupActivity
{
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		startChildActivity("ListProfiles", new Intent(this, ListProfiles.class));
    }
	
}
