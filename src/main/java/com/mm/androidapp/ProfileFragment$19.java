package com.mm.androidapp;

import android.app.Dialog;
import android.view.View;

class ProfileFragment$19
	implements android.view.View.OnClickListener
{

	ProfileFragment$19(ProfileFragment profilefragment, int i, Dialog dialog1)
	{
		fragment = profilefragment;
		id = i;
		dialog = dialog1;
	}

	@Override
	public void onClick(View view)
	{
		int i = 0;
		switch (id)
		{
		case 2131624080:
			i = 1;
			break;
		case 2131624081:
			i = 2;
			break;
		case 2131624082:
			i = 3;
			break;
		case 2131624083:
			i = 4;
			break;
		case 2131624084:
			i = 5;
			break;
		case 2131624085:
			i = 6;
			break;
		default:
			break;
		}
		fragment.showGalleryCameraPopup(id, i);
		dialog.dismiss();
	}

	private final Dialog dialog;
	final ProfileFragment fragment;
	private final int id;
}
