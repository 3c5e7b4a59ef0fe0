/*
 * Starts camera and gallery activities for a photo and turns what comes back into a file path.
 * Camera launches first create an empty target file under the public Pictures directory, named
 * from the caller's timestamp. They store that path on fields of the calling screen so it can find
 * the photo later. handleGalleryResult resolves a picked Uri through getPath, falling back to the
 * Uri's own path, and a missing handler activity is reported with a toast.
 */
package com.mm.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.widget.Toast;

import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.MyMessageConversationActivity;
import com.mm.androidapp.ProfileFragment;
import com.mm.androidapp.R;
import com.mm.androidapp.UpdateProfileIntermediate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class GalleryAndPhotoUtils {

	// ====================================
	// Global Constants
	// ====================================
	public static final int PICK_FROM_FILE = 5678;
	/**
	 * Must differ from PICK_FROM_FILE, because the result callback tells the two launches apart
	 * only by request code.
	 */
	public static final int TAKE_PICTURE = 8765; // Key to get the image from
													// camera

	@SuppressLint("NewApi")
	private static String getPath(Activity activity, Uri uri) {
		// Returns null for a null Uri, a null cursor or an empty result; otherwise it returns the
		// one projected column of the first row.
		if (uri == null) {
			return null;
		}

		Cursor cursor;
		String[] projection = { StringLookupOne.decrypt("") };

		// If returned uri still needs to be resolved
		if (Build.VERSION.SDK_INT > 19) {
			// Above SDK 19, the Uri is treated as a document Uri and the part of its id after the
			// decoded separator is looked up in the external images table. A non-document Uri, or
			// an id with fewer than two parts, throws, and the catch queries the Uri itself.
			try {
				String wholeID = DocumentsContract.getDocumentId(uri);
				String id = wholeID.split(StringLookupOne.decrypt(""))[1];
				String sel = StringLookupOne.decrypt("");

				cursor = activity.getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						projection, sel, new String[] { id }, null);
			} catch (Exception e) {
				e.printStackTrace();
				// Fall back to querying the uri directly
				cursor = activity.getContentResolver().query(uri, projection,
						null, null, null);
			}
		} else {
			cursor = activity.getContentResolver().query(uri, projection, null,
					null, null);
		}

		String path = null;
		try {
			// A null cursor from either query throws NullPointerException here, which becomes a
			// null path.
			int column_index = cursor
					.getColumnIndex(StringLookupOne.decrypt(""));
			if (cursor.moveToFirst())
				path = cursor.getString(column_index).toString();
			cursor.close();
		} catch (NullPointerException e) {
			path = null;
		}
		return path;
	}

	/**
	 * Only the directories are created, so the returned File does not exist yet. Two calls with
	 * the same timestamp give the same file.
	 */
	public static File getPhotoFile(long currentTimeMillis) {
		String name = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
				+ StringLookupOne.decrypt("");
		File dirs = new File(name);
		dirs.mkdirs();
		String fileName = name + currentTimeMillis + StringLookupOne.decrypt("");
		return new File(fileName);
	}

	/**
	 * Builds the name with StringDecryptor rather than StringLookupOne, so it matches getPhotoFile
	 * only when both decode to the same text.
	 */
	public static Uri getPhotoFileUri(long currentTimeMillis) {
		String name = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
				+ StringDecryptor.decrypt("");
		File dirs = new File(name);
		dirs.mkdirs();
		String fileName = name + currentTimeMillis + StringDecryptor.decrypt("");
		return Uri.fromFile(new File(fileName));
	}

	/**
	 * data must be non-null. When getPath finds nothing, the raw Uri path is returned only if an
	 * input stream opens; a FileNotFoundException leaves the result null.
	 */
	public static String handleGalleryResult(Activity activity, Intent data) {
		Uri clipdata = data.getData();
		Uri originalPhotoStreamUri = clipdata;
		String path = getPath(activity, originalPhotoStreamUri);
		if (path == null) {
			try {
				activity.getContentResolver().openInputStream(originalPhotoStreamUri);
				path = originalPhotoStreamUri.getPath();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		return path;
	}

	public static void takePicFromCamera(Activity activity, long currentTimeMillis,int indexImage) {
		String name = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
				+ StringDecryptor.decrypt("");
		File dirs = new File(name);
		dirs.mkdirs();
		File photo = null;
		String fileName = name + currentTimeMillis + StringDecryptor.decrypt("");
		photo = new File(fileName);

		// The target path is kept only for these two screen types; for any other activity the
		// camera still starts but no path is stored.
		if (activity instanceof UpdateProfileIntermediate) {
			((UpdateProfileIntermediate) activity).linkCamera = fileName;
			((UpdateProfileIntermediate) activity).isProfile = true;
			((UpdateProfileIntermediate) activity).indexImage = indexImage;
		}
		if (activity instanceof MyMessageConversationActivity) {
			((MyMessageConversationActivity) activity).linkCamera = fileName;
		}
		// A failed create is only logged, and the camera is launched anyway.
		try {
			photo.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Uri imgLocation = Uri.fromFile(photo);
		Intent takePictureIntent = new Intent(StringDecryptor.decrypt(""));
		takePictureIntent.putExtra(StringDecryptor.decrypt(""), imgLocation);
		try {
			activity.startActivityForResult(takePictureIntent, TAKE_PICTURE);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(activity,
					activity.getResources().getString(R.string.external_storage_problem),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Starting from the fragment sends the result to the fragment, while the path and image index
	 * are kept on the HomeActivity, which also shows the error toast.
	 */
	public static void takePicFromCameraFragment(ProfileFragment activity, long currentTimeMillis, HomeActivity activity2,int indexImage) {
		String name = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
				+ StringLookupOne.decrypt("");
		File dirs = new File(name);
		dirs.mkdirs();
		File photo = null;
		String fileName = name + currentTimeMillis + StringLookupOne.decrypt("");
		photo = new File(fileName);
		try {
			photo.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Uri imgLocation = Uri.fromFile(photo);
		activity2.linkCamera = fileName;
		activity2.isProfile = true;
		activity2.indexImage = indexImage;
		Intent takePictureIntent = new Intent(StringLookupOne.decrypt(""));
		takePictureIntent.putExtra(StringLookupOne.decrypt(""), imgLocation);
		try {
			activity.startActivityForResult(takePictureIntent, TAKE_PICTURE);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(activity2,
					activity2.getResources().getString(R.string.external_storage_problem),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Sends a picker intent with a decoded type filter and a decoded boolean extra set to true.
	 */
	public static void takePictureFromGallery(Activity activity) {
		try {
			Intent intent = new Intent(StringDecryptor.decrypt(""));
			intent.putExtra(StringDecryptor.decrypt(""), true);
			intent.setType(StringDecryptor.decrypt(""));
			activity.startActivityForResult(intent, PICK_FROM_FILE);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(activity,
					activity.getResources().getString(R.string.external_storage_problem),
					Toast.LENGTH_SHORT).show();
		}
	}

	public static void takePictureFromGalleryFragment(ProfileFragment fragment) {
		try {
			Intent intent = new Intent(StringLookupOne.decrypt(""));
			intent.putExtra(StringLookupOne.decrypt(""), true);
			intent.setType(StringLookupOne.decrypt(""));
			fragment.startActivityForResult(intent, PICK_FROM_FILE);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(fragment.getActivity(),
					fragment.getActivity().getResources().getString(R.string.external_storage_problem),
					Toast.LENGTH_SHORT).show();
		}
	}
}
