/*
 * Registration screen that collects a name and email. When the photo button is pressed with both
 * filled in, it opens CameraPreviewX carrying them as extras; otherwise it shows an error alert.
 */
package posture.checker.items;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

public class NewProfileReg extends Activity implements View.OnClickListener  {

	public static final String TAG = "NEWPROFILE";
	EditText txtName 	= null;
	EditText txtEmail = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_user_registration);

		View snaphoto = findViewById(R.id.ibsnaphoto);
		snaphoto.setOnClickListener(this);
		txtName = (EditText) findViewById(R.id.etusername);
		txtEmail = (EditText) findViewById(R.id.etemail);
	}

	public void onClick(View v) { 
		int id = v.getId();
		switch (id) {
		case R.id.ibsnaphoto: 
			// Both fields are trimmed before the length check, so an entry of only spaces counts
			// as empty and raises the alert.
			if(txtEmail.getText().toString().trim().length() == 0 || txtName.getText().toString().trim().length() == 0) {
				callAlert();		
			} else {
				callCameraView();
			}
			break;
		default:
			Log.d(TAG, "Default stuffs");
			break;
		}
	}
	
	public void callCameraView(){
		Log.d(TAG, "Calling camera view now...");
		Intent i = new Intent(this, CameraPreviewX.class);
		// The extras carry the untrimmed text, so any surrounding spaces pass through to the next
		// screen.
		i.putExtra("name",txtName.getText().toString());
		i.putExtra("email", txtEmail.getText().toString());
		startActivity(i);
	}
	
	public void callAlert() {
		AlertDialog alertDialog = new AlertDialog.Builder(NewProfileReg.this).create();
		alertDialog.setTitle(getResources().getString(R.string.alerttitleerror));
		alertDialog.setMessage(getResources().getString(R.string.alertMsg));
		alertDialog.setIcon(R.drawable.posturechecker_logo);
		// The button only logs; the dialog closes by itself when a button is pressed.
		alertDialog.setButton(getResources().getString(R.string.alertbtn), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Log.d("Invaild input", "Invalid Input");
			}
		});
		alertDialog.show();
	}

}
