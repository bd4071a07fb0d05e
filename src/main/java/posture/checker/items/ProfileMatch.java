/*
 * Shows the user's camera photo, read from a file path, beside the reference posture image for the
 * posture number received, then opens the matching program list. The number picks one of ten
 * drawables, and the match button passes it to ListPrograms through the parent TabGroupActivity.
 * Path and number are kept across recreation through onSaveInstanceState.
 */
package posture.checker.items;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ProfileMatch extends Activity implements View.OnClickListener{
	
	private String postureNo = "1";
	private String CameraImg = null;
	private String postureImg = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_match);
		
		// With no extras the number falls back to "1"; with extras but no postureno key it becomes
		// null.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras(); 
			if(extras == null) {
				CameraImg = null;
				postureNo = "1";
			} else {
				CameraImg = extras.getString("cameraimg");
				postureNo = extras.getString("postureno"); 
			}
		} else {
			CameraImg = (String) savedInstanceState.getSerializable("cameraimg");
			postureNo = (String) savedInstanceState.getSerializable("postureno");
		}
		
		// A null path or missing file leaves fis null; decodeStream then yields null and the photo
		// view stays empty.
		FileInputStream fis = null;
		try {
			if (CameraImg != null) {
				fis = new FileInputStream(new File(CameraImg));
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		ImageView ivCameraImg = (ImageView) this.findViewById(R.id.ivCameraImg);
		Bitmap myBitmap = BitmapFactory.decodeStream(fis);
		try {
			if (fis != null) fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		ivCameraImg.setImageBitmap(myBitmap);
		
		ImageView ivPostureImg = (ImageView) this.findViewById(R.id.ivPostureImg);
		// The number must parse as an integer or parseInt throws. Values 1 to 10 select posture_1
		// to posture_10, and anything else, such as 0 or 11, shows the new_profile_pic_size
		// drawable.
		switch(Integer.parseInt(postureNo)) {
			case 1: 
				ivPostureImg.setImageResource(R.drawable.posture_1);
				break;
			case 2:
				ivPostureImg.setImageResource(R.drawable.posture_2);
				break;
			case 3:
				ivPostureImg.setImageResource(R.drawable.posture_3);
				break;
			case 4:
				ivPostureImg.setImageResource(R.drawable.posture_4);
				break;
			case 5:
				ivPostureImg.setImageResource(R.drawable.posture_5);
				break;
			case 6:
				ivPostureImg.setImageResource(R.drawable.posture_6);
				break;
			case 7:
				ivPostureImg.setImageResource(R.drawable.posture_7);
				break;
			case 8:
				ivPostureImg.setImageResource(R.drawable.posture_8);
				break;
			case 9:
				ivPostureImg.setImageResource(R.drawable.posture_9);
				break;
			case 10:
				ivPostureImg.setImageResource(R.drawable.posture_10);
				break;
			default:
				ivPostureImg.setImageResource(R.drawable.new_profile_pic_size);
				break;
		}
		
		ImageButton btnProgram = (ImageButton) findViewById(R.id.ibMatchButton);
		btnProgram.setOnClickListener(this);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// onCreate reads these back when the screen is recreated.
		outState.putString("cameraimg", CameraImg);
		outState.putString("postureno", postureNo);
	}

	/**
	 * Only the match button leads on; clicks from other views are ignored.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibMatchButton:
			callListPrograms();
			break;
		default:
			break;
		}
	}
	
	  public void callListPrograms(){
		 // The intent is built on the parent activity and started through it, so this screen must
		 // be hosted by a TabGroupActivity.
		 Intent progIns = new Intent(getParent(),ListPrograms.class);
		 progIns.putExtra("postureno", postureNo);
		 ((TabGroupActivity)getParent()).startChildActivity("listprograms", progIns);

	  }
}
