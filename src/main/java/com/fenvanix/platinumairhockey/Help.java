/*
 * Help screen that shows the help layout in reverse portrait orientation. Tapping its back button
 * closes it, and tapping the logo opens a fixed web address outside the game.
 */
package com.fenvanix.platinumairhockey;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.altarel.glow.soccer.dual.airhockey.R;

public class Help extends Activity implements View.OnClickListener{

private Button back_btn;

ImageView logo;

@Override
public void onCreate(Bundle savedInstanceState) 
{
	super.onCreate(savedInstanceState);
	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
	requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide title

	setContentView(R.layout.help);
	back_btn = (Button)findViewById(R.id.backBtn);
	// back_listener only finishes this activity, which returns to the screen that started it, such
	// as the venue menu.
	back_btn.setOnClickListener(back_listener);
	
	logo = (ImageView) findViewById(R.id.imageView1);
	// The address goes to an ACTION_VIEW intent, and this activity stays underneath, so returning
	// from the browser comes back here.
	logo.setOnClickListener(new View.OnClickListener()
	{
		public void onClick(View arg0){
			Uri uri = Uri.parse("http://www.game-site.example");
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(browserIntent);
		}
	});
}

	View.OnClickListener back_listener = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			System.out.println(" manual lis : comes in back_listener...");
			finish();
		}
	};
	
	@Override
	public void onClick(View v) {
		try{
		switch (v.getId())
		{
			
		
		}
		}catch (Exception e) {
			System.out.println("Exception--------Exception");
		} 
	}

}
