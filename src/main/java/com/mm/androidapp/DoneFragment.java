/*
 * Shows the completion screen. Each time its view is created it hides the host's back arrow, logs
 * a crash-report entry and starts UpdateAnswersAsync with the screen's progress bar and the host's
 * isRetake flag.
 */
package com.mm.androidapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.mm.async.UpdateAnswersAsync;

public class DoneFragment extends Fragment {

	MainActivity activity;
	
	public DoneFragment (){
		
	}
	
	public DoneFragment(MainActivity activity){
	  this.activity = activity;
	}
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		/** Setting layout view */
		View rootView = inflater.inflate(R.layout.fragment_done, container,
				false);
		
		/** finding progressbar */
		ProgressBar progressBar = (ProgressBar)rootView.findViewById(R.id.progressBarDone);
		
		// Overwrites any activity passed to the constructor, so the host attached at view creation
		// is the one used, even when the fragment was rebuilt through the no-argument constructor.
		activity = (MainActivity)getActivity();
		
		/** Setting visible = GONE */
        try{
        	activity.arrowBack.setVisibility(View.GONE);
        }catch(Exception e){
        	e.printStackTrace();
        }
        
		/** Logging for crash reports */
		MMApplication.logCrashes(StringDecryptor.decrypt(""));

		/** calling asyncTask for updating the answers */
		new UpdateAnswersAsync(activity, progressBar, StringDecryptor.decrypt(""), activity.isRetake).execute();
		
		return rootView;
	}

	
}
