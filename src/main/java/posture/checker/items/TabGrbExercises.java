/*
 * Starts ListExercises as this tab group's child activity under the id "ListExercises" when the
 * tab is created.
 */
package posture.checker.items;

import android.content.Intent;
import android.os.Bundle;

public class TabGrbExercises extends TabGroupActivity
{
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startChildActivity("ListExercises", new Intent(this, ListExercises.class));
    }
}
