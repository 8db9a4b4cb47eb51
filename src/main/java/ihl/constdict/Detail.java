package ihl.constdict;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shows the word that MainActivity's row click passed in, and speaks it through TTSService. Back
 * reopens MainActivity, which finished itself when this screen opened.
 */
public class Detail extends Activity {
	private String engItem;
	private String chiItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.detail);

		engItem = getIntent().getStringExtra("EngItem");
		chiItem = getIntent().getStringExtra("ChiItem");
		((TextView) findViewById(R.id.engText)).setText(engItem);
		((TextView) findViewById(R.id.chiText)).setText(chiItem);

		Button buttonSpeak = findViewById(R.id.speak);
		buttonSpeak.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// TTSService speaks the word, then queues the meaning.
				Intent myIntent = new Intent(Detail.this, TTSService.class);
				myIntent.putExtra(TTSService.EXTRA_WORD, engItem);
				myIntent.putExtra(TTSService.EXTRA_MEANING, chiItem);
				startService(myIntent);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// MainActivity restores the kept search text from Variables in onCreate.
		Intent intent = new Intent();
		intent.setClass(Detail.this, MainActivity.class);
		startActivity(intent);
		finish();
	}
}
