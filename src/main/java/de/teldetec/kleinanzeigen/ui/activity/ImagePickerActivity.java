/*
 * Shows a two-row list, camera and gallery, and returns picture paths to the calling activity. A
 * tap checks storage permission, asks for it (behind a rationale dialog when the system suggests
 * one), then launches the camera app or a multi-picture chooser. Results come back through
 * onActivityResult; if the caller asked for validation, ImageUtil checks pictures against the
 * minimum width, height and size taken from the intent extras. Accepted paths go back in
 * EXTRA_PIC_FILE_PATH or EXTRA_MULTI_PIC_FILE_PATHS before the activity finishes. The camera
 * output URI is kept in instance state because the activity may be recreated while the camera app
 * is in front.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.util.imagehandling.ImageUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class ImagePickerActivity extends ListActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

	public static final String TAG = "ImagePickerActivity";

	/**
	 * Bundle key under which cameraPicFileUri survives recreation.
	 */
	private static final String KEY_CAMERA_PIC_FILE_PATH = "ImagePickerActivity.keyCameraPicFilePath";
	/**
	 * Codes for startActivityForResult; onActivityResult routes on them.
	 */
	private static final int REQUEST_CODE_CAMERA_PIC = 1;
	private static final int REQUEST_CODE_GALLERY_PIC = 2;
	/**
	 * Result extras read by the caller: one path for the camera, a list of paths for the gallery.
	 */
	public static final String EXTRA_PIC_FILE_PATH = "ImagePickerActivity.extraPicFilePath";
	public static final String EXTRA_MULTI_PIC_FILE_PATHS = "ImagePickerActivity.extraMultiPicFilePaths";

	/**
	 * Input extras; missing ones default to 0 or false, so validation is off unless requested.
	 */
	public static final String EXTRA_MIN_IMAGE_WIDTH = "ImagePickerActivity.minImageWidth";
	public static final String EXTRA_MIN_IMAGE_HEIGHT = "ImagePickerActivity.minImageHeight";
	public static final String EXTRA_MIN_IMAGE_SIZE = "ImagePickerActivity.minImageSize";
	public static final String EXTRA_VALIDATE_IMAGES = "ImagePickerActivity.validateImages";

	private List<PictureSource> picSources;
	private EventBus eventBus;

	private int minImageWidth;
	private int minImageHeight;
	private int minImageSize;
	private boolean validateImages;
	/**
	 * Passed in by the caller and forwarded unchanged to the chooser in startGallery.
	 */
	private int chosenPicCount;
	private int maxPicCount;
	private ImageUtil imageHelper;
	/**
	 * Set in startCamera before the camera launches, restored in onCreate and read in
	 * handleCameraPicResult.
	 */
	private String cameraPicFileUri;
	/**
	 * These share values 1 and 2 with the activity request codes without clashing, since
	 * permission results arrive in onRequestPermissionsResult instead.
	 */
	private static final int PERMISSION_REQUEST_STORAGE_CAM = 1;
	private static final int PERMISSION_REQUEST_STORAGE_GALLERY = 2;
	/**
	 * Assigned from the app component in onCreate; the members injector can also write it.
	 */
	@Inject
	Analytics mAnalytics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fetched before any result handler can call trackEvent on it.
		mAnalytics = ComponentInstance.getComponent().newAnalytics();
		setContentView(R.layout.activity_picture_source);
		minImageWidth = getIntent().getIntExtra(EXTRA_MIN_IMAGE_WIDTH, 0);
		minImageHeight = getIntent().getIntExtra(EXTRA_MIN_IMAGE_HEIGHT, 0);
		minImageHeight = getIntent().getIntExtra(EXTRA_MIN_IMAGE_HEIGHT, 0);
		minImageSize = getIntent().getIntExtra(EXTRA_MIN_IMAGE_SIZE, 0);
		imageHelper = new ImageUtil(this, minImageWidth, minImageHeight, minImageSize);
		eventBus = EventBus.getDefault();
		// These keys match the ones startGallery writes, so counts pass through unchanged.
		chosenPicCount = getIntent().getIntExtra("MultiPicChooserActivity.chosenPicCount", 0);
		maxPicCount = getIntent().getIntExtra("MultiPicChooserActivity.maxPicCount", 0);
		validateImages = getIntent().getBooleanExtra(EXTRA_VALIDATE_IMAGES, false);
		// Must come before the adapter is created, because its constructor and getView both read
		// picSources.
		picSources = initPicSources();
		setListAdapter(new PictureSourceAdapter());
		// Only a recreated activity has a saved URI; on first start it stays null until
		// startCamera runs.
		if (savedInstanceState != null) {
			cameraPicFileUri = savedInstanceState.getString(KEY_CAMERA_PIC_FILE_PATH);
		}
	}

	/**
	 * @return the picture sources offered to the user: camera and gallery
	 */
	private List<PictureSource> initPicSources() {
		ArrayList<PictureSource> sources = new ArrayList<>(3);
		PictureSource cameraPicSource = new PictureSource(R.drawable.ic_camera_36dp, R.string.camera, PictureSource.PIC_SOURCE_CAMERA);
		PictureSource galleryPicSource = new PictureSource(R.drawable.ic_gallery_36dp, R.string.gallery, PictureSource.PIC_SOURCE_GALLERY);
		sources.add(cameraPicSource);
		sources.add(galleryPicSource);
		return sources;
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CAMERA_PIC_FILE_PATH, cameraPicFileUri);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Position indexes the same list that backs the adapter, so row 0 is the camera and row 1
		// the gallery.
		switch (picSources.get(position).sourceType) {
			case PictureSource.PIC_SOURCE_CAMERA:
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
						== PackageManager.PERMISSION_GRANTED) {           // If permission already granted: open camera app
					startCamera();
				} else if (ActivityCompat.shouldShowRequestPermissionRationale(this,    // Where to explain permission if necessary
						Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					// The request is made only after the user dismisses the rationale; the answer
					// comes back through onRequestPermissionsResult with the camera code.
					new AlertDialog.Builder(this)
							.setMessage(R.string.storage_permission_rationale_cam)
							.setNeutralButton(R.string.common_button_ok, (dialog, which) -> {
								ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
										PERMISSION_REQUEST_STORAGE_CAM);
							})
							.show();
				} else {                                                // Request permission
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
							PERMISSION_REQUEST_STORAGE_CAM);
				}
				break;
			// Mirrors the camera branch but uses its own rationale text and request code, so the
			// grant opens the gallery.
			case PictureSource.PIC_SOURCE_GALLERY:
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
						== PackageManager.PERMISSION_GRANTED) {           // If permission already granted: open gallery app
					startGallery();
				} else if (ActivityCompat.shouldShowRequestPermissionRationale(this,    // Where to explain permission if necessary
						Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					new AlertDialog.Builder(this)
							.setMessage(R.string.storage_permission_rationale_multi)
							.setNeutralButton(R.string.common_button_ok, (dialog, which) -> {
								ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
										PERMISSION_REQUEST_STORAGE_GALLERY);
							})
							.show();
				} else {                                                // Request permission
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
							PERMISSION_REQUEST_STORAGE_GALLERY);
				}
				break;
		}
	}

	/**
	 * Used by {@link androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback} interface
	 * Used to handle the result of the request for storage permission
	 *
	 * @param requestCode  int: The request code passed in requestPermissions(android.app.Activity, String[], int)
	 * @param permissions  String: The permissions requested
	 * @param grantResults int: The grant results for the corresponding permissions which is either PERMISSION_GRANTED or PERMISSION_DENIED. Never null
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
		// Only the first result is checked because a single permission is requested; a denial does
		// nothing, and the user can tap again.
		switch (requestCode) {
			case PERMISSION_REQUEST_STORAGE_CAM:            // If request is cancelled, the result arrays are empty
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					startCamera();
				}
				break;
			case PERMISSION_REQUEST_STORAGE_GALLERY:        // If request is cancelled, the result arrays are empty
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					startGallery();
				}
				break;
			default:
				// Codes this activity did not issue go to the superclass.
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	/**
	 * Starts the camera app, letting it write the picture into a newly created output file
	 */
	private void startCamera() {
		// If the output file cannot be created, a toast appears and the camera is not launched.
		File pictureFile = imageHelper.getOutputMediaFile();
		if (pictureFile == null) {
			Toast.makeText(this, R.string.file_not_created, Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera app gets a content URI from the FileProvider registered under this
			// authority, not a raw file path.
			Uri photoUri = FileProvider.getUriForFile(this, "de.teldetec.kleinanzeigen.provider", pictureFile);
			// Stored before launching so the result handler knows where the picture was written,
			// even after recreation.
			cameraPicFileUri = photoUri.toString();
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(intent, REQUEST_CODE_CAMERA_PIC);
		}
	}

	/**
	 * Starts the multiple picture chooser with the current and maximum picture count
	 */
	private void startGallery() {
		// The chooser is reached through this custom action and gets the caller's current and
		// maximum picture counts.
		Intent intent = new Intent("de.teldetec.kleinanzeigen.ACTION_MULTIPLE_PICK");
		intent.putExtra("MultiPicChooserActivity.chosenPicCount", chosenPicCount);
		intent.putExtra("MultiPicChooserActivity.maxPicCount", maxPicCount);
		startActivityForResult(intent, REQUEST_CODE_GALLERY_PIC);
	}

	/**
	 * Used by the Android framework for passing data between Activity and handling what happens next according to user action
	 *
	 * @param requestCode int: Action that will be taken
	 * @param resultCode  int: Result that happened
	 * @param data        Intent: carries the Uris
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes other than the two below are ignored.
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case REQUEST_CODE_CAMERA_PIC:
				handleCameraPicResult(resultCode);
				break;
			case REQUEST_CODE_GALLERY_PIC:
				handleMultiPicResult(resultCode, data);
				break;
		}
	}

	private void handleMultiPicResult(int resultCode, Intent data) {
		// RESULT_OK with null data fails this test and, since it is not a cancel, falls through to
		// the unknown-error toast.
		if (resultCode == RESULT_OK && data != null) {
			mAnalytics.trackEvent("Ads", "Select Picture", "");
			boolean invalidPicRemoved = false;
			ArrayList<String> chosenImages = data.getStringArrayListExtra("MultiPicChooserActivity.images");
			// Taken before validation so a shrink can be detected: 4 chosen with 1 invalid returns
			// 3 and shows the skipped-images toast.
			int initialPictureCount = chosenImages.size();
			if (validateImages) {
				invalidPicRemoved = removeInvalidPics(chosenImages);
			}
			if (chosenImages.size() > 0) {
				if (initialPictureCount != chosenImages.size()) {
					Toast.makeText(this, R.string.skipped_invalid_images, Toast.LENGTH_LONG).show();
				}

				Intent intent = new Intent();
				intent.putExtra(EXTRA_MULTI_PIC_FILE_PATHS, chosenImages);
				setResult(Activity.RESULT_OK, intent);
				finish();
			} else {
				// all pictures invalid
				if (invalidPicRemoved) {
					Toast.makeText(this, R.string.invalid_image, Toast.LENGTH_LONG).show();
				}
			}
		} else if (resultCode != RESULT_CANCELED) {
			// A plain cancel returns silently to the source list.
			Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Removes failing paths in place through the iterator, which allows removal during the loop; a
	 * read error counts as invalid, and the return value tells whether anything was dropped.
	 */
	private boolean removeInvalidPics(ArrayList<String> chosenImages) {
		boolean invalidPicRemoved = false;
		Iterator<String> imagesIter = chosenImages.iterator();
		while (imagesIter.hasNext()) {
			boolean isValid;
			try {
				isValid = imageHelper.isPictureValidForUpload(imagesIter.next());
			} catch (IOException e) {
				isValid = false;
			}
			if (!isValid) {
				invalidPicRemoved = true;
				imagesIter.remove();
			}
		}
		return invalidPicRemoved;
	}

	private void handleCameraPicResult(int resultCode) {
		if (resultCode == RESULT_OK) {
			mAnalytics.trackEvent("Ads", "Take Picture", "");
			try {
				// With validation off the check short-circuits and the file is never read.
				boolean valid = !validateImages || imageHelper.isPictureValidForUpload(cameraPicFileUri);
				if (valid) {
					// add camera picture to android gallery
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(cameraPicFileUri)));
					// The path handed back is the content URI string recorded in startCamera.
					Intent intent = new Intent();
					intent.putExtra(EXTRA_PIC_FILE_PATH, cameraPicFileUri);
					setResult(Activity.RESULT_OK, intent);
					finish();
				} else {
					Toast.makeText(this, R.string.invalid_image, Toast.LENGTH_LONG).show();
				}
			} catch (IOException e) {
				// Any read failure during validation leaves the activity open with an error toast.
				Toast.makeText(this, R.string.image_processing_error, Toast.LENGTH_LONG).show();
			}
		} else if (resultCode != RESULT_CANCELED) {
			// Cancelling the camera just returns to the source list.
			Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * This inner class provides how each picture source item should look like.Used in {@link ImagePickerActivity.PictureSourceAdapter}
	 */
	private class PictureSource {
		/**
		 * Type constants matched by the switch in onListItemClick.
		 */
		public static final int PIC_SOURCE_CAMERA = 1;
		public static final int PIC_SOURCE_GALLERY = 2;
		public int imageResId;
		public int textResId;
		public int sourceType;

		public PictureSource(int imageResId, int textResId, int sourceType) {
			this.imageResId = imageResId;
			this.textResId = textResId;
			this.sourceType = sourceType;
		}
	}

	/**
	 * This inner class used to set image-text pairs to ListView of picture sources
	 * Each row shows the source's icon as left compound drawable of its TextView
	 */
	private class PictureSourceAdapter extends ArrayAdapter<PictureSource> {

		public PictureSourceAdapter() {
			super(ImagePickerActivity.this, R.layout.row_pic_chooser_item, picSources);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The base adapter inflates row_pic_chooser_item or reuses convertView; the cast
			// requires that row's root to be a TextView.
			TextView textView = (TextView) super.getView(position, convertView, parent);
			PictureSource source = picSources.get(position);
			// Replaces the text the base adapter would set from the item's toString.
			textView.setText(source.textResId);
			textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ImagePickerActivity.this,
					source.imageResId), null, null, null);
			// The dimension resource is converted to pixels and truncated to an int.
			textView.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.pic_source_drawable_padding));
			return textView;
		}
	}
}
