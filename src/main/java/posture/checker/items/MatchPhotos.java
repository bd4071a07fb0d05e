/*
 * Lets the user pick which of ten reference posture images matches their photo. The photo is
 * decoded from the file path passed in and shown above a ViewPager of the drawables. The match
 * button forwards the path, the chosen one-based index, and the name and email to SaveProfile.
 * Path, name and email are kept across recreation through onSaveInstanceState.
 */
package posture.checker.items;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MatchPhotos extends Activity {
	
	private String currentImgFile = null;
	private String txtName = null;
	private String txtEmail = null;
	ViewPager viewPager = null;
	
	public static final String CURRENT_IMG = "currentimg";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.match_photos);
		
		// A start with no extras leaves all three values null; only a recreation reads them from
		// the saved bundle.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras(); 
			if(extras == null) {
				currentImgFile = null;
			} else {
				currentImgFile = extras.getString(CURRENT_IMG);
				txtName = extras.getString("name");
				txtEmail = extras.getString("email");
				
			}
		} else {
			currentImgFile = (String) savedInstanceState.getSerializable(CURRENT_IMG);
			txtName = (String) savedInstanceState.getSerializable("name");
			txtEmail = (String) savedInstanceState.getSerializable("email");
		}
		Log.d("Match",String.valueOf(txtName));
		// A missing file, or no path at all, leaves fis null; decodeStream then returns null and the
		// image view shows nothing.
		FileInputStream fis = null;
		try {
			if (currentImgFile != null) {
				fis = new FileInputStream(new File(currentImgFile));
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		ImageView currentImage = (ImageView) this.findViewById(R.id.ivCameraImg);
		// Decoding reads the stream to its end before returning, so the stream can be closed right
		// after.
		Bitmap myBitmap = BitmapFactory.decodeStream(fis);
		try {
			if (fis != null) fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		currentImage.setImageBitmap(myBitmap);
		
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		ImagePagerAdapter adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);

		View ibMatchButton = findViewById(R.id.ibMatchButton);
		ibMatchButton.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v) {
        		// Pages are zero-based but the index sent is one-based: the first page sends 1 and
        		// the last, page 9, sends 10, matching the drawable suffixes.
        		int m = viewPager.getCurrentItem() + 1;
        		Log.d("IMGINDEX",String.valueOf(m));
        		Intent i = new Intent(MatchPhotos.this, SaveProfile.class);
				i.putExtra(CURRENT_IMG, currentImgFile);
				i.putExtra("matchIndex",String.valueOf(m));
				i.putExtra("name", txtName);
				i.putExtra("email", txtEmail);
				startActivity(i);
        	}
        });
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// onCreate reads these back when the screen is recreated.
		outState.putString(CURRENT_IMG, currentImgFile);
		outState.putString("name", txtName);
		outState.putString("email", txtEmail);
	}
	
	/**
	 * Builds each page as a fresh ImageView for the drawable at that position. The view itself is
	 * the page key, which is why isViewFromObject compares by identity and destroyItem removes it
	 * directly.
	 */
	private class ImagePagerAdapter extends PagerAdapter {
		
		/**
		 * Array order fixes the page index: page n shows posture_(n+1).
		 */
		private int[] mImages = new int[] {
        	R.drawable.posture_1,
        	R.drawable.posture_2,
        	R.drawable.posture_3,
            R.drawable.posture_4,
            R.drawable.posture_5,
            R.drawable.posture_6,
            R.drawable.posture_7,
            R.drawable.posture_8,
            R.drawable.posture_9,
            R.drawable.posture_10
        };

        @Override
        public int getCount() {
            return mImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(MatchPhotos.this);
            // Padding comes from a dimension resource, converted to pixels for the current screen.
            int padding = getResources().getDimensionPixelSize(R.dimen.padding_medium);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(mImages[position]);
            container.addView(imageView, 0);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Called for pages the ViewPager drops; removing the view undoes the add in
            // instantiateItem.
            container.removeView((ImageView) object);
        }

    }

}
