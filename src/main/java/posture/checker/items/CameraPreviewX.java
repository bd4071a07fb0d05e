/*
 * Shows a full-screen camera preview and, on a tap, saves a cropped photo made from the latest
 * preview frame instead of from takePicture. It then opens MatchPhotos with the file path and the
 * name and email from the launching intent. surfaceCreated opens the camera and queues mBuffer as
 * the single preview buffer; surfaceChanged stores mParameters, resizes the buffer and starts the
 * preview; surfaceDestroyed releases the camera. The tap runs getPic and savePhoto on a new thread
 * that reads mBuffer and mParameters, so both must have been set by surfaceChanged before a tap.
 * The activity stays open after MatchPhotos starts.
 */
package posture.checker.items;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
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
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CameraPreviewX extends Activity implements SurfaceHolder.Callback {

	/**
	 * Read and set only by initCamera.
	 */
	private boolean IsPreview = false;
	
	private SurfaceView mPreviewSV = null;
	private SurfaceHolder mySurfaceHolder = null;
	private Button mPhotoImgBtn = null;
	
	private static final String tag = "CAMRECT";
	/**
	 * Set in surfaceCreated, and released and set to null in surfaceDestroyed or when setup in
	 * surfaceCreated fails. The tap handler and surfaceChanged return early without it.
	 */
	private Camera mCamera = null;
	private Camera.AutoFocusCallback  myAutoFocusCallback = null;
	
    LayoutInflater controlInflater = null;
    
    private String txtName = null;
    private String txtEmail = null;
    
    /**
     * The only buffer queued to the camera, so each preview frame overwrites it and getPic reads
     * the most recent frame from it.
     */
    private byte[] mBuffer;
    
    /**
     * Camera settings fetched in surfaceChanged; getPic takes the preview size from them to
     * interpret mBuffer.
     */
    private Camera.Parameters mParameters;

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
		public void onPictureTaken(byte[] data, Camera camera)
		{
		    Log.i(tag, "myJpegCallback: onPictureTaken ...");
		    System.gc();
		    Camera.Size mSize = mParameters.getPreviewSize();
		    // convert the NV21 frame to JPEG and decode it
		    YuvImage yuvimage = new YuvImage(
		            data,
		            ImageFormat.NV21,
		            mSize.width,
		            mSize.height,
		            null);
		    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		    yuvimage.compressToJpeg(new Rect(0, 0, mSize.width, mSize.height), 100, outStream);
		    BitmapFactory.decodeByteArray(outStream.toByteArray(), 0, outStream.size());
		    Intent i1 = new Intent(CameraPreviewX.this, MatchPhotos.class);
		    i1.putExtra("name", txtName);
		    i1.putExtra("email", txtEmail);
		    startActivity(i1);
		    System.gc();
		}
	};

    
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
        // Kept only to pass on to MatchPhotos together with the saved photo.
        txtEmail = i.getStringExtra("email"); 
       
         
        //Display Received Data
        Log.d("First",txtName);

    }
    
    // Allocates a preview buffer large enough for one frame in the current preview format
    private void updateBufferSize() {
        
        // The old array is dropped before the new allocation so it can be collected first.
        mBuffer = null;
        System.gc();
        
        int h = mCamera.getParameters().getPreviewSize().height;
        int w = mCamera.getParameters().getPreviewSize().width;
        int bpp = ImageFormat.getBitsPerPixel(mCamera.getParameters().getPreviewFormat());

        // A 640x480 preview in NV21, at 12 bits per pixel, gives 640*480*12/8 = 460800 bytes. The
        // parameters are read from the camera three times, so mCamera must be open when this runs.
        mBuffer = new byte[h * w * bpp / 8];
    }
    
    public void onDestory(){
    	Log.d("DESCAM","Closing Camera!");
    	System.gc();
    	super.onDestroy();
    	
    }
    
    /**
     * Builds a path in a subfolder named after the package under the shared Pictures folder,
     * creating that folder if needed. The name is IMG_ plus the time to the second, so saves in
     * the same second share one path and the later write replaces the earlier one. Returns null
     * only when the folder cannot be created.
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
        	
        	Log.d("Kss","sdfsd");
        	// With no camera there is no frame to take.
        	if (mCamera == null) {
        		return;
        	}

        	// Each tap starts its own thread for the frame conversion, crop and file write,
        	// keeping that work off the UI thread.
        	Thread tGetPic = new Thread (new Runnable() {

        	public void run() {
        		// The saved image is whatever crop getPic makes from the latest frame in mBuffer.
        		String jpegName = savePhoto(getPic(150,100,200,450));
        		// Without a saved photo the preview stays, so the user can shoot again.
        		if (jpegName == null) {
        			return;
        		}
        		Intent i = new Intent(CameraPreviewX.this, MatchPhotos.class);
        		i.putExtra("currentimg", jpegName);
        		i.putExtra("name", txtName); 
        		i.putExtra("email", txtEmail);
        		 
        		// MatchPhotos gets the file path under "currentimg". This activity and its camera
        		// stay open until the surface goes away.
        		startActivity(i);
        	}
        	});
        	tGetPic.start();
        }
    }

    public void surfaceCreated(SurfaceHolder holder)
    {  
        try {
                // If open throws, mCamera is not set, and the NullPointerException from
                // setPreviewDisplay is caught below, so no camera is held.
                mCamera = Camera.open();
        } catch (RuntimeException exception) {
                Log.i("CAMERA", "Exception on Camera.open(): " + exception.toString());
        }
        
        try {
                mCamera.setPreviewDisplay(mySurfaceHolder);
                // Sized from the parameters at open time; surfaceChanged resizes the buffer again
                // after changing them.
                updateBufferSize();
                mCamera.addCallbackBuffer(mBuffer);
                // keep re-queuing the same buffer so it always holds the latest frame
                mCamera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
                        // Each frame queues whatever array mBuffer holds at that moment, so after
                        // updateBufferSize replaces it the new array is filled from the next frame
                        // on.
                        public synchronized void onPreviewFrame(byte[] data, Camera camera) {
                                if (mCamera != null) {
                                        mCamera.addCallbackBuffer(mBuffer);
                                }
                        }
                });
        } catch (Exception exception) {
                // Any setup failure releases the camera, so surfaceChanged later returns early and
                // taps do nothing.
                if (mCamera != null) {
                        mCamera.release();
                        mCamera = null;
                }
        }
    }
    
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i(tag, "SurfaceHolder.Callback: surfaceChanged!");  
            // The camera could not be opened: there is nothing to set up.
            if (mCamera == null) {
                return;
            }
            try {
	                // Stores the parameters that getPic later uses for the preview size.
	                // setRotation only affects JPEGs returned by takePicture, not preview frames.
	                // Any error here is ignored and the preview still starts.
	                mParameters = mCamera.getParameters();
	                
	                mParameters.set("orientation", "landscape");
	                mParameters.setRotation(90);
	                mCamera.setDisplayOrientation(90);

 	                mCamera.setParameters(mParameters);
            } catch (Exception exception) {
            }   
            // The new array is not queued here; the next frame callback queues it in place of the
            // old one.
            updateBufferSize();
            mCamera.startPreview();  
            mCamera.autoFocus(this.myAutoFocusCallback);
}

 
    
    public void surfaceDestroyed(SurfaceHolder holder)
    {  
        // Releases the camera without finishing the activity, so a new surface reopens it through
        // surfaceCreated.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
    
    public void initCamera()
    {  
        if(this.IsPreview)
        {
        	this.mCamera.stopPreview();
        }
    
        if(mCamera != null){
            Camera.Parameters myParam = mCamera.getParameters();
            myParam.set("jpeg-quality",30);
            myParam.setPictureFormat(PixelFormat.JPEG);
            myParam.set("orientation", "landscape");
            mCamera.setDisplayOrientation( 90);
            int Max=0;
            
            // pick the supported picture size with the largest height
            List<Camera.Size> resolution = myParam.getSupportedPictureSizes();
            Camera.Size MR= resolution.get(0);
            for (Camera.Size size : resolution) {
            	if(Max < size.height)
            	{
            		MR = size;
            		Max = size.height;
            	}
            }
            myParam.setPictureSize(MR.width, MR.height);
       
            mCamera.setParameters(myParam); 
            mCamera.startPreview(); 
            mCamera.autoFocus(this.myAutoFocusCallback);
    
            this.IsPreview = true;
        }
    }
    
  
    /**
     * Reads mBuffer as an NV21 frame at the preview size in mParameters, encodes it to JPEG at
     * quality 100 in memory, and decodes that into a bitmap. The result is rotated 90 degrees,
     * stretched to 500x800, and cropped to 220x600 starting at (140,50); the x, y, width and
     * height arguments do not change this. Returns null when decoding gives no bitmap.
     */
    public Bitmap getPic(int x, int y, int width, int height)
    {
    	Bitmap rectBitmap = null;
    	System.gc();
    	Camera.Size mSize = mParameters.getPreviewSize();
        YuvImage yuvimage = new YuvImage(
                mBuffer,
                ImageFormat.NV21,
                mSize.width,
                mSize.height,
                null);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        yuvimage.compressToJpeg(new Rect(0, 0, mSize.width, mSize.height), 100, outStream);
        Bitmap b = BitmapFactory.decodeByteArray(outStream.toByteArray(), 0, outStream.size());
        if(b != null)
        {
    		Matrix matrix=new Matrix();
    	    matrix.postRotate(90);
    	    // rotate image
    	    rectBitmap=Bitmap.createBitmap(b,0,0,mSize.width,mSize.height,matrix,false);
    	    // resize image
    	    int newWidth=500;
    	    int newHeight=800;
    	    rectBitmap = Bitmap.createScaledBitmap(rectBitmap, newWidth, newHeight, true);
    	    // crop image
    		x = 140;
    		y = 50;
    	    // The area from (140,50) to (360,650) lies inside the 500x800 image.
    	    rectBitmap = Bitmap.createBitmap(rectBitmap, x, y, 220, 600);
        }
        System.gc();
        return rectBitmap;
    }
    
    /**
     * Writes bm at quality 100 to a new timestamped file and returns that path, or null when there
     * is no bitmap, no folder for the file, or the write failed.
     */
    private String savePhoto(Bitmap bm) {
        FileOutputStream image = null;
        String filename = getOutputPhotoFile(); 
        if (bm == null || filename == null) {
            return null;
        }
         
        try {
            image = new FileOutputStream(filename);
            // Writes straight to the file stream at quality 100, and unlike saveJpeg it leaves the
            // bitmap unrecycled.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, image);
            image.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return filename;
    }
    
    /**
     * Quality 30, bm always recycled, path returned even when the write failed.
     */
    public String saveJpeg(Bitmap bm)
	{
		BufferedOutputStream bos = null;
		FileOutputStream fout = null;
		
	    // Start Write JPEG File
	    String jpegName = getOutputPhotoFile();
	    
	    Log.i(tag, "saveJpeg: jpegName -" + jpegName);
	    
		try {
			fout = new FileOutputStream(jpegName);
			bos = new BufferedOutputStream(fout);
			bm.compress(Bitmap.CompressFormat.JPEG, 30, bos);
			bos.flush();
			bos.close();
			fout.flush();
			fout.close();
	    	Log.i(tag, "saveJpeg: Storage finished!");
		}
		catch(IOException ioe)
		{
    		Log.i(tag, "saveJpeg: store failed!");
			ioe.printStackTrace();
		}
		finally
		{
			bm.recycle();
		}
		// End Write JPEG File
		return jpegName;
	}
    
    public void onBackPressed()
    {		
    	super.onBackPressed();
    }
}
