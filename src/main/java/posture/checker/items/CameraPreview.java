/*
 * Shows a full-screen camera preview with an overlay and a photo button, and turns one shot into a
 * cropped photo file that it hands to MatchPhotos. The surface callbacks drive the camera:
 * surfaceCreated opens it, surfaceChanged calls initCamera to configure and start the preview, and
 * surfaceDestroyed releases it and closes the activity. A tap calls takePicture. myJpegCallback
 * then rotates, scales and crops the JPEG, saves it through saveJpeg, and starts MatchPhotos with
 * the path plus the name and email from the launching intent. IsPreview and myCamera are the
 * shared state that these steps check and update.
 */
package posture.checker.items;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CameraPreview extends Activity implements SurfaceHolder.Callback {

	/**
	 * True while the preview runs. It is set after startPreview in initCamera and on the retry
	 * after a failed save, and cleared wherever the preview is stopped. The click handler and
	 * initCamera rely on it.
	 */
	private boolean IsPreview = false;
	
	private SurfaceView mPreviewSV = null;
	private SurfaceHolder mySurfaceHolder = null;
	private Button mPhotoImgBtn = null;
	
	private static final String tag = "CAMRECT";
	/**
	 * Opened in surfaceCreated and set back to null wherever it is released, so null here means no
	 * camera is held.
	 */
	private Camera myCamera = null;
	private Camera.AutoFocusCallback  myAutoFocusCallback = null;
	
    LayoutInflater controlInflater = null;
    
    /**
     * Read from the launching intent in onCreate and passed on unchanged to MatchPhotos with the
     * photo.
     */
    private String txtName = null;
    private String txtEmail = null;
    
    
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because the framework rejects window features
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final int FLAG_FULLSCREEN = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        Window myWindow =  this.getWindow();
        myWindow.setFlags(FLAG_FULLSCREEN, FLAG_FULLSCREEN);
        setContentView(R.layout.camera_preview);
        
        this.mPreviewSV = (SurfaceView)findViewById(R.id.previewSV);
        this.mySurfaceHolder = this.mPreviewSV.getHolder();
        this.mySurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        
        // The camera is opened and configured from the surface callbacks registered here, not from
        // onCreate.
        this.mySurfaceHolder.addCallback(this);
        // Older Android versions need this type for a camera preview surface; newer ones set it
        // themselves and ignore the call.
        this.mySurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        
        // custom camera control view
        controlInflater = LayoutInflater.from(getBaseContext());  
        View viewControl = controlInflater.inflate(R.layout.control, null);
        ViewGroup.LayoutParams layoutParamsControl  = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
        // Layers the control layout over the preview at full window size.
        this.addContentView(viewControl, layoutParamsControl);
        
        // Layer Panel        
        DrawImageView mDrawIV = (DrawImageView)findViewById(R.id.drawIV);
        mDrawIV.draw(new android.graphics.Canvas());

        //Caremra AutoFocus callback
        this.myAutoFocusCallback = new Camera.AutoFocusCallback()
        {
			@Override
			public void onAutoFocus(boolean success, Camera camera) {
				if(success)
		    		Log.i(tag, "myAutoFocusCallback: Success ...");
			    else
			    	Log.i(tag, "myAutoFocusCallback: failed ...");
			}
        };
        
		// Photo Button
        this.mPhotoImgBtn = (Button)findViewById(R.id.photoImgBtn);
        this.mPhotoImgBtn.setOnClickListener(new PhotoOnClickListener());
        
        
        /// Get user information
        Intent i = getIntent();
         
        // Receiving the Data
        txtName = i.getStringExtra("name"); 
        txtEmail = i.getStringExtra("email"); 
       
         
        //Display Received Data
        Log.d("First",txtName);

    }
    
    public void onDestory(){
    	Log.d("DESCAM","Closing Camera!");
    	System.gc();
    	super.onDestroy();
    	
    }
    
    /**
     * Builds a path in a subfolder named after the package under the shared Pictures folder,
     * creating that folder if needed; the file itself is not created here. The name is IMG_ plus
     * the time to the second, so two shots in the same second get the same path and the later
     * write replaces the earlier one. Returns null only when the folder cannot be created.
     */
    private String getOutputPhotoFile() {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File directory = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getPackageName());
        // This location works best if you want the created images to be shared
        // between applications and persist after your app has been uninstalled.

        // Create the storage directory if it does not exist
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                Log.e("CAM", "Failed to create storage directory.");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyMMdd_HHmmss",
                Locale.US).format(new Date());

        String filePath = directory.getPath() + File.separator + "IMG_"+ timeStamp + ".jpg";

        return filePath;
    }
    
    public class PhotoOnClickListener implements View.OnClickListener
    { 
        @Override
        public void onClick(View v)
        {
            // Taps are ignored when no preview runs or no camera is held, since takePicture needs
            // a running preview. No raw callback is passed; the shutter callback logs and the JPEG
            // callback does the rest.
            if(IsPreview && myCamera != null)
    		{
    			myCamera.takePicture(myShutterCallback, null, myJpegCallback);
    		}
        }
    }

    /**
     * Runs on every size or format change of the surface, so the camera is reconfigured and the
     * preview restarted each time. If surfaceCreated could not open a camera, initCamera changes
     * nothing.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int width,int height)
    {  
        Log.i(tag, "SurfaceHolder.Callback: surfaceChanged!");  
        initCamera();
    }  
  
    public void surfaceCreated(SurfaceHolder holder)
    {  
        // Opens the first back-facing camera. It is held until surfaceDestroyed or the photo
        // callback releases it. A busy or absent camera throws, and myCamera stays null.
        try {
			myCamera = Camera.open(); 
			myCamera.setPreviewDisplay(mySurfaceHolder);
			Log.i(tag, "SurfaceHolder.Callback: surfaceCreated!"); 
		} 
        catch (IOException | RuntimeException e) {  
                        if (myCamera != null) {  
                                myCamera.release();  
                                myCamera = null;  
                        }  
                        e.printStackTrace();  
        }  
    }  
  
    public void surfaceDestroyed(SurfaceHolder holder)
    {  
        Log.i(tag, "SurfaceHolder.Callback: Surface Destroyed");
        // Losing the surface ends the activity: the preview callback is cleared, the camera
        // released and the activity finished. With no camera held, only the collection below runs
        // and the activity stays.
        if(myCamera != null){
        	myCamera.setPreviewCallback(null);
        	myCamera.stopPreview();  
        	this.IsPreview = false;

        	myCamera.release();
        	this.myCamera = null;
        	this.finish();
        }
        System.gc();
    }
    
    /**
     * Stops a running preview before changing parameters. It then sets JPEG output at quality 30,
     * a landscape hint, a 90-degree display rotation and the picture size, and starts the preview
     * and autofocus. With no camera held it changes nothing.
     */
    public void initCamera()
    {  
        if(this.IsPreview)
        {
        	this.myCamera.stopPreview();
        }
    
        if(myCamera != null){
            Camera.Parameters myParam = myCamera.getParameters();
            myParam.set("jpeg-quality",30);
            myParam.setPictureFormat(PixelFormat.JPEG);
            myParam.set("orientation", "landscape");
            myCamera.setDisplayOrientation( 90);
            int Max=0;
        
            // pick the supported picture size with the largest height
            List<Camera.Size> resolution = myParam.getSupportedPictureSizes();
            Camera.Size MR= resolution.get(0);
            // Keeps the first size with the greatest height. For 640x480, 1280x720 and 960x720 the
            // result is 1280x720, because 720 is not greater than 720. Max starts at 0, so any
            // positive height replaces the initial pick.
            for (Camera.Size size : resolution) {
            	if(Max < size.height)
            	{
            		MR = size;
            		Max = size.height;
            	}
            }
            myParam.setPictureSize(MR.width, MR.height);
       
            myCamera.setParameters(myParam); 
            myCamera.startPreview(); 
            // Autofocus runs once per configuration and its callback only logs, so a tap does not
            // wait for focus.
            myCamera.autoFocus(this.myAutoFocusCallback);
    
            this.IsPreview = true;
        }
    }
    
	/**
	 * Passed to takePicture; it logs at the shutter moment and does no image work.
	 */
	Camera.ShutterCallback  myShutterCallback  = new Camera.ShutterCallback()
	{
		public void onShutter() 
		{
		    Log.i(tag, "myShutterCallback: onShutter ...");
		    System.gc();
		    
		}
	};
    
	Camera.PictureCallback myRawCallback = new Camera.PictureCallback()
	{
		public void onPictureTaken(byte[] data, Camera camera)
		{
		    Log.i(tag, "myRawCallback: onPictureTaken ...");  
		    System.gc();
		}
	}; 
    
	Camera.PictureCallback myJpegCallback = new Camera.PictureCallback()
	{
		// Turns the captured JPEG into the saved photo, then either hands it to MatchPhotos or
		// resumes the preview.
		public void onPictureTaken(byte[] data, Camera camera)
		{
		    Log.i(tag, "myJpegCallback: onPictureTaken ...");
		    
	    	Bitmap mBitmap = null;
	    	Bitmap rectBitmap = null;
	    	
	    	try {
		        if(data != null)
		        {
		        	mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length );
		    		myCamera.stopPreview();
		    		// Clearing the flag keeps taps and initCamera from treating the preview as
		    		// running while the image is processed.
		    		IsPreview = false;
		    		
		    		Matrix matrix=new Matrix();
		    	    matrix.postRotate(90);
		    	    // rotate image
		    	    rectBitmap=Bitmap.createBitmap(mBitmap,0,0,mBitmap.getWidth(),mBitmap.getHeight(),matrix,false);
		    	    // resize image
		    	    int newWidth=500;
		    	    int newHeight=800;
		    	    rectBitmap = Bitmap.createScaledBitmap(rectBitmap, newWidth, newHeight, true);
		    	    // crop image
		    		int x = 150, y = 100;
		    		// Keeps the 200x450 area from (150,100) to (350,550), which lies inside the
		    		// 500x800 image.
		    		rectBitmap = Bitmap.createBitmap(rectBitmap, x, y, 200, 450);
		    		
		    		// The rotated copy no longer needs the decoded original. The finally block
		    		// recycles it again, which has no effect on an already recycled bitmap.
		    		mBitmap.recycle();
		        }
		    }
		    catch(Exception ex) {
		        // Any failure, including a null from decodeByteArray that fails at getWidth,
		        // leaves rectBitmap at whatever stage it had reached, possibly still null.
		        Log.e("ERRORIMG", "saveJPEGBitmapToMediaStore: failed to save image", ex);
		    }
		    finally {
		        if(mBitmap != null)
		            mBitmap.recycle();
		        System.gc();
		    }
	    	// With no bitmap from the steps above, or no file saved from it, preview restarts so the
	    	// user can shoot again. saveJpeg recycles rectBitmap.
	    	String jpegName = (rectBitmap != null) ? saveJpeg(rectBitmap) : null;
	    	if(jpegName != null){
				
				// release the camera and hand the photo over to MatchPhotos
	    		if(myCamera != null){
	            	// The camera is released before MatchPhotos starts because this activity
	            	// finishes right after and does not return to the preview.
	            	myCamera.setPreviewCallback(null);
	            	myCamera.stopPreview();  
	            	IsPreview = false;

	            	myCamera.release();
	            	myCamera = null;
	            }
	    	    Intent i1 = new Intent(CameraPreview.this, MatchPhotos.class);
	        	i1.putExtra("currentimg", jpegName);
				i1.putExtra("name", txtName); 
				i1.putExtra("email", txtEmail); 
	        	startActivity(i1);
	        	finish();

	    	}
	    	else
	    	{
	    		myCamera.startPreview();
	    		IsPreview = true;
	    	}
		}
	}; 
    
    /**
     * Writes bm as JPEG at quality 30 and always recycles it, so callers must not use bm
     * afterwards. Returns the path, or null when the folder could not be made or the write failed.
     */
    public String saveJpeg(Bitmap bm)
	{
		BufferedOutputStream bos = null;
		FileOutputStream fout = null;
		
	    // Start Write JPEG File
	    String jpegName = getOutputPhotoFile();
	    
	    Log.i(tag, "saveJpeg: jpegName -" + jpegName);
	    
		try {
			// A missing folder becomes an IOException, so the single catch sets the null result
			// and the finally block still recycles bm.
			if (jpegName == null) {
				throw new FileNotFoundException("No folder for the photo");
			}
			fout = new FileOutputStream(jpegName);
			bos = new BufferedOutputStream(fout);
			bm.compress(Bitmap.CompressFormat.JPEG, 30, bos);
			bos.flush();
			// Closing bos also closes fout, so the fout calls after it have no further effect.
			bos.close();
			fout.flush();
			fout.close();
	    	Log.i(tag, "saveJpeg: Storage finished!");
		}
		catch(IOException ioe)
		{
    		Log.i(tag, "saveJpeg: store failed!");
			ioe.printStackTrace();
			jpegName = null;
		}
		finally
		{
			bm.recycle();
			// Closes the file on the failure path too; a second close does nothing.
			try {
				if (fout != null) fout.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// End Write JPEG File
		return jpegName;
	}
    
    public void onBackPressed()
    {		
    	super.onBackPressed();
    	// The default back handling already finishes the activity, so this second finish call
    	// changes nothing.
    	this.finish();

    }
}
