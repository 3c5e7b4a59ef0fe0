/*
 * Download listener for ProfileFragment: on success it sets the fragment's changed flag and passes
 * the saved file, as a file Uri, to DisplayImageFromGallery; errors are only printed.
 */
package com.mm.androidapp;

import android.net.Uri;

import com.mm.utils.DownloadAndSave.DownloadCompleteListener;

import java.io.File;

class ProfileFragment$14
	implements DownloadCompleteListener
{

	ProfileFragment$14(ProfileFragment profilefragment)
	{
		fragment = profilefragment;
	}

	@Override
	public void onDownloadComplete(File file)
	{
		fragment.changed = true;
		fragment.DisplayImageFromGallery(Uri.fromFile(file));
	}

	@Override
	public void onError(Exception exception)
	{
		exception.printStackTrace();
	}

	final ProfileFragment fragment;
}
