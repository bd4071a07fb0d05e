/*
 * Shows a captured posture image with a name and email handed over by the launching screen, and
 * offers two actions: store the record locally, or store it and also upload it. The four inputs
 * come from intent extras on a fresh launch and from saved state after recreation. The image is
 * decoded once in onCreate into the bitmap field, which the upload task later compresses to JPEG.
 * The save button runs SavingTask, which inserts a row through DatabaseHandler on a worker thread
 * and then ends the activity after a pause. The email button inserts the row on the calling thread
 * via callSaveProfile, shows a progress dialog and runs ImageUploadTask, which posts a multipart
 * request and shows the server's status before closing.
 */
package posture.checker.items;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONObject;

import posture.checker.items.database.DatabaseHandler;
import posture.checker.items.database.PostureTblContract.PostureTblStructure;

@SuppressWarnings("unused")
public class SaveProfile extends Activity implements View.OnClickListener {
	/**
	 * Path of the image on disk; it is also what gets stored in the filename column.
	 */
	private String currentImgFile = null;
	private String txtName = null;
	private String txtEmail = null;
	/**
	 * Sent as the "postureno" form field and stored in the postureno column.
	 */
	private String index = null;
	private ImageButton btnSave = null;
	private ImageButton btnSaveEmail = null;
	/**
	 * Set in onCreate and read later by ImageUploadTask on its worker thread; null when the file
	 * could not be decoded.
	 */
	private Bitmap bitmap;
	/**
	 * Assigned in onClick before ImageUploadTask starts, so the task's dismiss calls always see a
	 * dialog.
	 */
	private ProgressDialog dialog;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.save_profile);
        // A null bundle means a fresh launch, so the values come from the intent; otherwise they
        // are restored from what onSaveInstanceState wrote.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // With no extras all four fields stay null: the texts are empty and no image file is
            // opened.
            if(extras == null) {
                currentImgFile= null;
            } else {
                currentImgFile= extras.getString("currentimg");
                index= extras.getString("matchIndex");
                txtName= extras.getString("name");
                txtEmail= extras.getString("email");
            }
        } else {
        	// Reading with getSerializable and casting works because the values were stored as
        	// Strings, which are Serializable.
        	currentImgFile= (String) savedInstanceState.getSerializable("currentimg");
        	index= (String) savedInstanceState.getSerializable("matchIndex");
        	txtName= (String) savedInstanceState.getSerializable("name");
        	txtEmail= (String) savedInstanceState.getSerializable("email");
        }
        
        // If there is no path or the file cannot be opened, fis stays null, and that null is what
        // goes on to decodeStream.
        FileInputStream fis = null;
 		try {
 			if (currentImgFile != null) {
 				fis = new FileInputStream (new File(currentImgFile));
 			}
 		} catch (FileNotFoundException e) {
 			e.printStackTrace();
 		}
 		
        
        ImageView currentImage = (ImageView)findViewById(R.id.ivCameraImg);
        // BitmapFactory returns null when the data cannot be decoded, so bitmap may be null from
        // here on.
        bitmap= BitmapFactory.decodeStream(fis);
        try {
            // The stream is closed right after decoding; the Bitmap already holds the pixels.
            if (fis != null) fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        currentImage.setImageBitmap(bitmap);
        
        TextView textviewName = (TextView) findViewById(R.id.textviewName);
        textviewName.setText(txtName);
        
        TextView textviewEmail = (TextView) findViewById(R.id.textviewEmail);
        textviewEmail.setText(txtEmail);
        
        
        
        // Both buttons route to this activity's onClick, which tells them apart by view id.
        btnSave = (ImageButton) this.findViewById(R.id.imgBtnSave);
        btnSave.setOnClickListener(this);
        
        btnSaveEmail = (ImageButton) this.findViewById(R.id.imgBtnSaveEmail);
        btnSaveEmail.setOnClickListener(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// onCreate reads these four back when the screen is recreated.
		outState.putString("currentimg", currentImgFile);
		outState.putString("matchIndex", index);
		outState.putString("name", txtName);
		outState.putString("email", txtEmail);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imgBtnSave:
				 // Local save only; nothing is uploaded on this path.
				 new SavingTask().execute();
				
				 break;
			case R.id.imgBtnSaveEmail:
				// The row is written before the upload starts, so it is kept even if the upload
				// later fails.
				callSaveProfile();
				dialog= ProgressDialog.show(this,"Sending...", "Please wait...", true);
				new ImageUploadTask().execute();
				break;
			default:
				break;
		}
	}
 
	/**
	 * Builds the row from the four fields plus the login name kept under "login" in the
	 * "loginusername" preferences, falling back to "posture" when none is stored. The text
	 * returned by saveProfiles ("Saved!" or "Error!") is shown as a toast. No id is supplied, so
	 * each call adds a new row and pressing twice stores two rows.
	 */
	public void callSaveProfile(){
		SharedPreferences usersaved = getSharedPreferences("loginusername", MODE_PRIVATE);
		String username = usersaved.getString("login", "posture");
		
		ContentValues values = new ContentValues();
		values.put(PostureTblStructure.COLUMN_NAME_NAME, txtName);
		values.put(PostureTblStructure.COLUMN_NAME_EMAIL, txtEmail);
		values.put(PostureTblStructure.COLUMN_NAME_FILENAME, currentImgFile);
		values.put(PostureTblStructure.COLUMN_NAME_POSTURENO, index);
		values.put(PostureTblStructure.COLUMN_NAME_POSTUREUSER, username);
		 
		// A new helper per call; saveProfiles closes the database itself.
		DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		String txt = db.saveProfiles(values);
		Toast.makeText(getApplicationContext(), txt, Toast.LENGTH_LONG).show();
	}
	
	
	/**
	 * Blocks whichever thread calls it for 3000 ms before finishing: SavingTask's worker thread.
	 * If interrupted, finish is skipped.
	 */
	public void closeMe(){
	    try{
	        Thread.sleep(3000); // the number is the time you want it to sleep
	        this.finish();  // this finishes the activity
	    }
	    catch(InterruptedException e){
	        e.printStackTrace();
	    }
	}



    /**
     * doInBackground returns the first line of the response body, or null after any exception;
     * onPostExecute expects that line to be a JSON object with a "status" field.
     */
    class ImageUploadTask extends AsyncTask<Void, Void, String>{

        @Override
        protected String doInBackground(Void... unused) {
            try{
                HttpClient httpClient = new DefaultHttpClient();
                HttpContext localContext = new BasicHttpContext();
                // The API's address is a setting, read the way the login name is read.
                SharedPreferences apisaved = getSharedPreferences("postureapi", MODE_PRIVATE);
                HttpPost httpPost = new HttpPost(apisaved.getString("url", "https://posture-api.example/posturechk/apijson.php"));
                // Browser-compatible multipart mode, the form a web form upload uses.
                MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                 
                   
                /*
                 * Compress the bitmap down to jpeg
                 * 
                 * */
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Quality 100 keeps the most detail and gives the largest file; the bitmap is sent
                // at full resolution.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                /*
                 * Put the data in the multi pary request params
                 * 
                 * */
                byte[] data = bos.toByteArray();

                // Three parts: the posture number and email as text fields, and the JPEG bytes as
                // a file named postureImg.jpg.
                entity.addPart("postureno", new StringBody(index));
                entity.addPart("email", new StringBody(txtEmail));
                entity.addPart("picture", new ByteArrayBody(data, "postureImg.jpg"));

                httpPost.setEntity(entity);
                 
                 
                HttpResponse response_pic = httpClient.execute(httpPost,
                         localContext);
                 
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(
                        		response_pic.getEntity().getContent(), "UTF-8"));
                 
                // Only the first line is read, so the server must put the whole JSON reply on one
                // line or parsing in onPostExecute fails.
                String sResponse = reader.readLine();

                return sResponse;
            }catch(Exception e){
                // UI work must run on the main thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(dialog.isShowing()){
                            dialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Errors POSTs", Toast.LENGTH_LONG).show();
                    }
                });
                Log.e(e.getClass().getName(), e.getMessage(), e);

            }

            // Reached only after the catch; a null result makes onPostExecute skip parsing.
            return null;

        }

        @Override
        protected void onProgressUpdate(Void... unused) {

        }

        @Override
        protected void onPostExecute(String sResponse) {
            Log.d("response", String.valueOf(sResponse));
            try {
                // The error runnable may already have dismissed the dialog, hence the isShowing
                // check.
                if (dialog.isShowing()) {
                	dialog.dismiss();
                }
                
                // A null response means the request failed and its error toast is already shown;
                // the activity stays open.
                if (sResponse != null){
                    JSONObject json =new JSONObject(sResponse);
                    String strStatus = json.getString("status");
                    
                    
                    Toast.makeText(getApplicationContext(), strStatus , Toast.LENGTH_LONG).show();
                    
                    // A response without "status" throws before this point and ends in the catch
                    // below, so the activity stays open. Else it closes 3 s later, without blocking
                    // the main thread meanwhile.
                    btnSaveEmail.postDelayed(new Runnable() {
                        public void run() {
                            finish();
                        }
                    }, 3000);
                }

            } catch (Exception e) {
            	Toast.makeText(getApplicationContext(), "Errors at post2", Toast.LENGTH_LONG).show();
                Log.e(e.getClass().getName(), e.getMessage(), e);

            }
        }
    }
    
    
/****************************** ASYCRONOUS CLASS STARTS HERE ******************************************************/
    class SavingTask extends AsyncTask<Void, Void, Boolean> {

    	/**
    	 * Created when the task is constructed in onClick, bound to this activity; shown in
    	 * onPreExecute and dismissed in onPostExecute.
    	 */
    	private ProgressDialog dialogx = new ProgressDialog(SaveProfile.this);

		@Override
		protected void onPreExecute() {
			dialogx.setMessage("Please wait");
			dialogx.show();
		}
		
		@Override
		protected Boolean doInBackground(Void... params) {
			// Same row as callSaveProfile builds, but the returned status string is discarded and
			// no toast is shown.
			SharedPreferences usersaved = getSharedPreferences("loginusername", MODE_PRIVATE);
			String username = usersaved.getString("login", "posture");
				
			ContentValues values = new ContentValues();
			values.put(PostureTblStructure.COLUMN_NAME_NAME, txtName);
			values.put(PostureTblStructure.COLUMN_NAME_EMAIL, txtEmail);
			values.put(PostureTblStructure.COLUMN_NAME_FILENAME, currentImgFile);
			values.put(PostureTblStructure.COLUMN_NAME_POSTURENO, index);
			values.put(PostureTblStructure.COLUMN_NAME_POSTUREUSER, username);
			 
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			db.saveProfiles(values);
			// The 3 s wait runs here on the worker thread, so the dialog stays visible meanwhile
			// and onPostExecute runs only after finish has been requested.
			SaveProfile.this.closeMe();
			return true;
		}

		@Override
		protected void onPostExecute(final Boolean success) {

			// The result is always true and is not read; only the dialog is dismissed.
			if (dialogx.isShowing()) {
				dialogx.dismiss();
			}
		}

	}
/****************************** ASYCRONOUS CLASS ENDS HERE ******************************************************/	
}
